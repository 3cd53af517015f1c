/*
 * Gathers fixed values for the label engine: storage paths under external storage, default label
 * file names, special default-label settings, decimal lengths, "@" item keys, alignment bit flags,
 * and small code sets for shelf life and barcode end lines. The path constants are computed once,
 * when the class loads, from Environment.getExternalStorageDirectory(). Only AlignmentFlag holds
 * logic, and its convert and getDesc test the same bits in the same order, so the drawn alignment
 * and its caption agree.
 */
package com.mitator.label_engine.library.config;

import android.content.Context;
import android.graphics.Paint;
import android.os.Environment;

import com.fensaza.utils.AppGlobals;
import com.mitator.label_engine.library.R;

import java.io.Serializable;

public class SFLabelConstants implements Serializable {

    /**
     * DIR_SDCARD_ROOT has no trailing slash, while DIR_OUTER_ROOT ends in "/.mitator/", so names
     * append straight onto it; for a root R it is R/.mitator/.
     */
    public static final String DIR_SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mitator/";

    /**
     * Both label directories end in a slash; DIR_LABELS is the outer root plus "labels/", the same
     * text as NAME_DEFAULT_LABEL_FOLDER.
     */
    public static final String DIR_LABELS = DIR_OUTER_ROOT + "labels" + "/";

    public static final String DIR_NEW_LABELS = DIR_OUTER_ROOT + "model_labels" + "/";

    public static final String NAME_DEFAULT_LABEL = "sf_def_label.sfl";

    public static final String NAME_DEFAULT_LABEL_ENG = "sf_def_label_eng.sfl";

    public static final String NAME_NEW_MODEL_LABEL = "sf_def_label_add_model.sfl";
    //外部根标签扩展目录
    public static final String NAME_DEFAULT_LABEL_FOLDER = "labels/";
    //新增规格产品标签扩展目录
    public static final String NAME_ADD_MODEL_LABEL_FOLDER = "model_labels/";

    /**
     * Resolves to the external root plus "/.mitator/labels/sf_def_label.sfl".
     */
    public static final String FILE_DEFAULT_LABEL = DIR_LABELS + NAME_DEFAULT_LABEL;
    /**
     * Resolves to the outer root plus "model_labels/sf_def_label_add_model.sfl", mirroring
     * FILE_DEFAULT_LABEL.
     */
    public static final String FILE_ADD_NEW_MODEL_LABEL = DIR_NEW_LABELS + NAME_NEW_MODEL_LABEL;

    /**
     * Zero and -100 to -104 are six distinct values, so one int setting can hold any of these
     * choices.
     */
    public static final int SETTING_PARAM_DEFAULT_LABELNO_DEFAULT = 0;//使用默认标签打印
    public static final int SETTING_PARAM_DEFAULT_LABELNO_DISABLED = -100;//不使用默认标签,不自动打标签
    public static final int SETTING_PARAM_DEFAULT_LABELNO_WEIGHT = -101;//重量标签
    public static final int SETTING_PARAM_DEFAULT_LABELNO_PCS = -102;//计数标签
    public static final int SETTING_PARAM_DEFAULT_LABELNO_MULTI = -103;//称重多品一签
    public static final int SETTING_PARAM_DEFAULT_LABELNO_RECEIPT = -104;

    public static final int LENGTH_DECIMAL_PRICE = 2;//保留几位小数
    public static final int LENGTH_DECIMAL_WEIGHT = 3;//保留几位小数

    public static final int MILK_LABELNO_WEIGHT_DATE = 201;//奶制标签-重量 - 保质期
    public static final int MILK_LABELNO_WEIGHT = 202;//奶制标签-重量
    public static final int MILK_LABELNO_DATE = 203;//奶制标签-保质期

    /**
     * Every key starts with "@", and the exact string is the key, so editing any text changes
     * which item it names.
     */
    public static class LabelOption implements Serializable {
        public static final String CurrentDateTime = "@当前日期";
        public static final String CurrentDateTime2 = "@當前日期";
        public static final String PackageDate = "@包装日期";
        public static final String PackageTime = "@包装时间";
        public static final String StoreName = "@店名";
        public static final String Operator = "@操作员";
        public static final String TareWeight = "@皮重";
        public static final String Code = "@货号";
        public static final String ShelfLife = "@保质期";
        public static final String BestDateMillsMaterial = "@物料最佳日期";
        public static final String ShelfLifeMillsMaterial = "@物料保质期";
        public static final String Plu = "@PLU";
        public static final String ProductName = "@商品名称";
        public static final String ProductName2 = "@品名2";
        public static final String TraceCode = "@追溯码";
        public static final String Weight = "@重量/数量";
        public static final String WeightUnit = "@重量/数量单位";
        public static final String Price = "@单价";
        public static final String Amount = "@总价";
        public static final String VipPrice = "@会员价";
        public static final String VipPriceTotal = "@会员总价";
        public static final String AmountUnit = "@总价单位";
        public static final String PriceUnit = "@单价单位";
        public static final String OriginalPrice = "@原单价";
        public static final String ScaleNo = "@秤号";
        public static final String AppendInfo = "@附加信息";
        public static final String AppendInfo1 = "@附加信息1";
        public static final String AppendInfo2 = "@附加信息2";
        public static final String AppendInfo3 = "@附加信息3";
        public static final String AppendInfo4 = "@附加信息4";
        public static final String LabelNo = "@标签号";
        public static final String UnitString = "@传秤单位";
        public static final String StorageConditions = "@储存条件";

        //多品一签项目
        public static final String LabelItemMultiProductTotal = "@多品一签合计";
        /**
         * The multi-product group and the receipt group below each have a total, weight, price and
         * count key.
         */
        public static final String LabelItemMultiProductWeightTotal = "@多品一签总重量";
        public static final String LabelItemMultiProductPriceTotal = "@多品一签总价";
        public static final String LabelItemMultiProductNumTotal = "@多品一签总件数";

        //小票项目
        //小票合计
        public static final String LabelItemReceiptProductTotal = "@小票合计";
        //总重量
        public static final String LabelItemReceiptProductWeightTotal = "@小票总重量";
        //总价
        public static final String LabelItemReceiptProductPriceTotal = "@小票总价";
        //总件数
        public static final String LabelItemReceiptProductNumTotal = "@小票总件数";
    }

    /**
     * 对齐标志
     */
    public static class AlignmentFlag implements Serializable {
        /**
         * Horizontal flags use the low bits: left and leading share 0x0001, and right and trailing
         * share 0x0002.
         */
        public static final int AlignLeading = 0x0001;
        public static final int AlignLeft = AlignLeading;
        public static final int AlignTrailing = 0x0002;
        public static final int AlignRight = AlignTrailing;
        public static final int AlignHCenter = 0x0004;
        public static final int AlignJustify = 0x0008;
        /**
         * 0x001F covers left, right, hcenter, justify and absolute (0x01+0x02+0x04+0x08+0x10).
         */
        public static final int AlignHorizontal_Mask = 0x001F;

        public static final int AlignAbsolute = 0x0010;

        public static final int AlignTop = 0x0020;
        public static final int AlignBottom = 0x0040;
        public static final int AlignVCenter = 0x0080;
        /**
         * 0x01E0 spans top, bottom, vcenter and baseline (0x20+0x40+0x80+0x100).
         */
        public static final int AlignVertical_Mask = 0x01E0;

        public static final int AlignCenter = (AlignVCenter | AlignHCenter);

        public static final int AlignBaseline = 0x0100;

        /**
         * Tests left, then right, then hcenter, so a flag with both the left and right bits gives
         * LEFT, and a flag with none of the three, such as 0, AlignJustify or AlignTop, gives
         * CENTER. Example: AlignCenter, 0x0084, has neither the 0x1 nor the 0x2 bit, matches 0x4
         * and returns CENTER.
         */
        public static final Paint.Align convert(int flag) {
            if ((flag & AlignLeft) != 0) {
                return Paint.Align.LEFT;
            } else if ((flag & AlignRight) != 0) {
                return Paint.Align.RIGHT;
            } else if ((flag & AlignHCenter) != 0) {
                return Paint.Align.CENTER;
            }
            return Paint.Align.CENTER;
        }

        /**
         * Any flag without the left or right bit is described as centered, matching convert.
         */
        public static final String getDesc(int flag) {
            Context context = AppGlobals.appContext;
            // Without an application context, fixed Chinese captions replace the string resources.
            if (context == null) {
                if ((flag & AlignLeft) != 0) {
                    return "左对齐";
                } else if ((flag & AlignRight) != 0) {
                    return "右对齐";
                }
                return "居中";
            }
            if ((flag & AlignLeft) != 0) {
                return context.getString(R.string.sf_label_item_align_left);
            } else if ((flag & AlignRight) != 0) {
                return context.getString(R.string.sf_label_item_align_right);
            }
            return context.getString(R.string.sf_label_item_align_center);
        }

    }

    public static class ProductShelfLifeFormat implements Serializable {
        public static final String D = "d";
        public static final String DD = "dd";
    }

    /**
     * Method 2, NON_NATURAL_DAY, is the default calculationMethod of SFLabelProductInfo.
     */
    public static class ProductShelfLifeCalculationMethod implements Serializable {
        public static final int NATURAL_DAY = 1;
        public static final int NON_NATURAL_DAY = 2;
    }

    /**
     * 条码行类型
     */
    public static class BarcodeEndLineType implements Serializable {
        /**
         * Each type is 0x100 plus a number from 1 to 4, so the default is 0x101 (257) and the last
         * is 0x104 (260).
         */
        public static final int END_LINE_TYPE_DEFAULT = 0x00000101;
        public static final int END_LINE_TYPE_2 = 0x00000102;
        public static final int END_LINE_TYPE_3 = 0x00000103;
        public static final int END_LINE_TYPE_4 = 0x00000104;
    }
}
