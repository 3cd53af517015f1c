/*
 * Print state that starts at code -1 with the text for "not printed".
 */
package com.fensaza.data;

public class PrintState {
    public int code = -1;
    public String text = "未打印";
}
