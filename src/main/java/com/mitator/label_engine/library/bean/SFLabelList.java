package com.mitator.label_engine.library.bean;

import android.content.Context;
import android.text.TextUtils;

import com.fensaza.utils.AppGlobals;
import com.google.gson.annotations.SerializedName;
import com.mitator.label_engine.library.R;
import com.mitator.label_engine.library.config.SFLabelConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The label templates of one label file (JSON: {"labels":[...]}). Each Label holds its items in
 * content; an item's type says which LabelItem subclass LabelManager.parseLabelList reads it as:
 * 1 text, 2 image, 3 barcode, 4 rect, 5 multi-product text, 6 multi-product QR code, 7 QR code,
 * 8 receipt text. Sizes and positions are printer dots (8 per millimetre).
 */
public class SFLabelList implements Serializable {

    public List<Label> labels = new ArrayList<>();

    public Label getLabelByGuid(String guid) {
        if (labels == null) {
            return null;
        }
        for (Label label : labels) {
            if (label != null && TextUtils.equals(label.guid, guid)) {
                return label;
            }
        }
        return null;
    }

    /**
     * Adds labels to the list; one with the guid of a label already there takes its place.
     */
    public void addLabelList(List<Label> newLabels) {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        for (Label label : newLabels) {
            Label old = getLabelByGuid(label.guid);
            if (old != null) {
                labels.set(labels.indexOf(old), label);
            } else {
                labels.add(label);
            }
        }
    }

    /**
     * Whether a label has this template number.
     */
    public boolean haveLabel(String labelNo) {
        if (labels == null) {
            return false;
        }
        for (Label label : labels) {
            if (label != null && TextUtils.equals(label.labelNo, labelNo)) {
                return true;
            }
        }
        return false;
    }

    public static class Label implements Serializable {
        public String guid;
        public String labelNo;
        public String name;
        public int width;
        public int height;
        public int rotation;
        public int x;
        public int y;
        public String lastModifiedDate;
        public List<LabelItem> content = new CopyOnWriteArrayList<>();

        public void addLabelItem(LabelItem item) {
            if (content == null) {
                content = new CopyOnWriteArrayList<>();
            }
            content.add(item);
        }

        /**
         * The paper size in millimetres, e.g. "40x30mm".
         */
        public String getPaperDescription() {
            return (width / 8) + "x" + (height / 8) + "mm";
        }

        public String getDescription() {
            return getPaperDescription();
        }

        /**
         * The rotation as the editor lists it, e.g. "180度".
         */
        public String getRotationDescription() {
            Context context = AppGlobals.appContext;
            return rotation + (context == null ? "" : context.getString(R.string.linear_measure));
        }

        /**
         * What the template is used for, by its number: forbidden (-100), default (0), piece
         * count (-102), weight (-101), multi product (-103); a product's own number is shown as it is.
         */
        public String getUsageDescription() {
            Context context = AppGlobals.appContext;
            int usage;
            switch (labelNo == null ? "" : labelNo) {
                case "-100":
                    usage = R.string.forbid;
                    break;
                case "0":
                    usage = R.string.defaults;
                    break;
                case "-102":
                    usage = R.string.PCS;
                    break;
                case "-101":
                    usage = R.string.WEIGHT;
                    break;
                case "-103":
                    usage = R.string.MULTY;
                    break;
                default:
                    return labelNo;
            }
            return context == null ? labelNo : context.getString(usage);
        }
    }

    public static class LabelItem implements Serializable {
        public String guid;
        public int type;
        public String name;
        public int x;
        public int y;
        public int width;
        public int height;
        public int rotation;
    }

    public static class LabelItemText extends LabelItem {
        public String text;
        public int fontSize;
        @SerializedName("font-bold")
        public boolean fontBold;
        public int alignment;
        public String dateFormat;
        public boolean isBarcode;

        public LabelItemText() {
            type = 1;
        }

        public String getAlignmentDesc() {
            return SFLabelConstants.AlignmentFlag.getDesc(alignment);
        }
    }

    public static class LabelItemImage extends LabelItem {
        /**
         * The image, Base64-encoded.
         */
        public String data;

        public LabelItemImage() {
            type = 2;
        }
    }

    public static class LabelItemBarcode extends LabelItem {
        /**
         * The ordinal of an SFLabelBarcodeRule.
         */
        public int rule;
        public SFLabelCheckDigitRule checkDigitRule = SFLabelCheckDigitRule.kCDRNone;
        public String format;
        public LabelItemText text;

        public LabelItemBarcode() {
            type = 3;
        }

        public String getRuleDesc() {
            SFLabelBarcodeRule[] rules = SFLabelBarcodeRule.values();
            return rule >= 0 && rule < rules.length ? rules[rule].desc : String.valueOf(rule);
        }

        public String getCheckDigitalDesc() {
            return checkDigitRule == null ? "" : checkDigitRule.desc;
        }
    }

    public static class LabelItemRect extends LabelItem {
        public LabelItemRect() {
            type = 4;
        }
    }

    public static class LabelItemMultiProductText extends LabelItem {
        public int multiFontSize;

        public LabelItemMultiProductText() {
            type = 5;
        }
    }

    public static class LabelItemMultiProductQrCode extends LabelItem {
        public boolean multiQrcode = true;
        /**
         * The line ending between the products' lines: 0x0102 a CR code, 0x0103 "\n",
         * 0x0104 "\r", anything else "\r\n".
         */
        public int endLineType;
        public boolean appendEndLine;
        public boolean lossPreventCode;

        public LabelItemMultiProductQrCode() {
            type = 6;
        }

        public String getEndLineTypeDesc() {
            if (0x0102 == endLineType) {
                return "0x0D";
            } else if (0x0103 == endLineType) {
                return "\\n";
            } else if (0x0104 == endLineType) {
                return "\\r";
            }
            return "\\r\\n";
        }
    }

    public static class LabelItemQrcode extends LabelItem {
        public SFLabelQrcodeType qrcodeType = SFLabelQrcodeType.kBarcode;
        public String qrcodeContent;

        public LabelItemQrcode() {
            type = 7;
        }

        public String getQrcodeTypeDesc() {
            return qrcodeType == null ? "" : qrcodeType.getDesc();
        }
    }

    public static class LabelItemReceiptText extends LabelItem {
        public int receiptFontSize;

        public LabelItemReceiptText() {
            type = 8;
        }
    }
}
