/*
 * Hands out one shared message: each obtain overload clears SHARED, fills the fields it takes and
 * returns it. Every caller gets the same object, so a holder must finish reading it before the
 * next obtain; create and obtainWithType just forward to obtain.
 */
package com.fensaza.product;

public class ReusableMessage {
    public String text;
    public boolean flag;
    public int code;

    public static final ReusableMessage SHARED = new ReusableMessage();

    public static ReusableMessage obtain(String text) {
        ReusableMessage m = SHARED;
        m.clear();
        m.text = text;
        return m;
    }

    public static ReusableMessage obtain(String text, boolean flag) {
        ReusableMessage m = SHARED;
        m.clear();
        m.text = text;
        m.flag = flag;
        return m;
    }

    public static ReusableMessage obtain(String text, boolean flag, int code) {
        ReusableMessage m = SHARED;
        m.clear();
        m.text = text;
        m.flag = flag;
        m.code = code;
        return m;
    }

    /**
     * Resets the fields to empty text, false and -1, which are the values an overload leaves for
     * the fields it does not take.
     */
    public final void clear() {
        this.text = "";
        this.flag = false;
        this.code = -1;
    }

    @Override
    public String toString() {
        return "{" + text + "}";
    }

    public static ReusableMessage create(String text, boolean flag) {
        return obtain(text, flag);
    }

    public static ReusableMessage obtainWithType(String text, boolean flag, int code) {
        return obtain(text, flag, code);
    }
}
