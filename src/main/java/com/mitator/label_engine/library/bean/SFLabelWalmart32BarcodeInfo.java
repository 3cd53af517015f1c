/*
 * Holds the text prefixes of a three-part barcode. Parts 1 and 3 have fixed defaults. Part 2
 * starts null, and PART2_PRE_17 and PART2_PRE_13 are the two ready-made prefixes kept for it.
 */
package com.mitator.label_engine.library.bean;

import java.io.Serializable;

public class SFLabelWalmart32BarcodeInfo implements Serializable {

    /**
     * Four consecutive label numbers, 10111 to 10114, kept beside the prefixes.
     */
    public static final int LABEL_NO_l10111 = 10111;
    public static final int LABEL_NO_l10112 = 10112;
    public static final int LABEL_NO_l10113 = 10113;
    public static final int LABEL_NO_l10114 = 10114;

    public static final String PART2_PRE_17 = "(17)";
    public static final String PART2_PRE_13 = "(13)";

    public String barcodePart1Pre = "(01)0";
    public String barcodePart2Pre;

    public String barcodePart3Pre = "(30)0";

    @Override
    public String toString() {
        return "SFLabelWalm32BarcodeInfo{" +
                "barcodePart1Pre='" + barcodePart1Pre + '\'' +
                ", barcodePart2Pre=" + barcodePart2Pre +
                ", barcodePart3Pre=" + barcodePart3Pre +
                '}';
    }
}
