/*
 * Three public booleans that start false; setAll overwrites all three at once and returns this for
 * chaining.
 */
package com.fensaza.product;

public class FlagTriple {
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;

    /** 链式设置：setAll(true/false) */
    public FlagTriple setAll(boolean v) {
        flagOne = flagTwo = flagThree = v;
        return this;
    }
}
