/*
 * Holds a print point in dots: TscCmd places bitmaps at x,y, and EscCmd uses only x.
 */
package com.rt.printerlibrary.bean;

/**
 * A print position in dots.
 */
public class Position {
    public int x;
    public int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
