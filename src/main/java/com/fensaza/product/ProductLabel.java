/*
 * Pairs a label string with an int level; level has a setter but no getter, so readers use the
 * public field.
 */
package com.fensaza.product;

public class ProductLabel {

    public int level;

    public String label;

    public ProductLabel() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
