package com.example.data;

/**
 * One PLU of the scale: its index and unit price (in cents).
 */
public class St_Plu {
    public int m_iIndex;
    public int m_iPrice;

    /**
     * Returns its argument as it is. The sample's log texts were left empty.
     */
    public static String ALLATORIxDEMO(String text) {
        return text;
    }
}
