/*
 * Carries one search's input type and query text as public fields, set by the constructor and
 * mutable afterwards.
 */
package com.fensaza.searchinput;

import com.mitator.mealrecognition.track.search.TrackSearchInputType;

/**
 * description 封装统计中搜索的参数
 */

public class TrackSearchInput {

    public TrackSearchInputType type;
    public String query;

    public TrackSearchInput(TrackSearchInputType type, String query) {
        this.type = type;
        this.query = query;
    }
}
