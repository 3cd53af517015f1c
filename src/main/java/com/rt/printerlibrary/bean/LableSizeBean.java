/*
 * Holds a label's width and height, which TscCmd writes into its SIZE command.
 */
package com.rt.printerlibrary.bean;

/**
 * Label size in millimetres.
 */
public class LableSizeBean {
    public int width;
    public int height;

    public LableSizeBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
