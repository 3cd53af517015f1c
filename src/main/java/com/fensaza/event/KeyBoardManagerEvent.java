/*
 * Mutable holder for one keyboard input: the entered string and a flag marking a deletion, both
 * set by the constructor and printed by toString.
 */
package com.fensaza.event;

public class KeyBoardManagerEvent {
    public String InputStr;
    public boolean IsDeleteFlag;
    public  KeyBoardManagerEvent(String inputStr, boolean isDeleteFlag){
        this.InputStr = inputStr;
        this.IsDeleteFlag = isDeleteFlag;
    }

    @Override
    public String toString() {
        return "KeyBordManagerEvent{" +
                "InputStr=" + InputStr +
                "IsDeleteFlag=" + IsDeleteFlag +
                '}';
    }
}
