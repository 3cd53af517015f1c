/*
 * Maps a numeric search or recognize type code to a readable name; any unlisted code reads as
 * TYPE_RECOGNIZE, the same as 32.
 */
package com.fensaza.config2;

public class SearchTypeNames {

    public static String typeName(int type){
        if(16 == type){
            return "TYPE_SEARCH";
        }else if(17 == type){
            return "TYPE_SEARCH_EMPTY";
        }else if(32 == type){
            return "TYPE_RECOGNIZE";
        }else if(33 == type){
            return "TYPE_RE_RECOGNIZE";
        }else {
            return "TYPE_RECOGNIZE";
        }
    }


}
