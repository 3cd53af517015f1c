/*
 * Holds three fixed tag arrays for marking discounted items. The first is filled once, when the
 * class is initialized, by passing seven R.string ids to AppMethods.getStringRes. The other two
 * are literal variant spellings and short markers.
 */
package com.fensaza.config2;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

public class DiscountTags {
    public static final String[] localizedTags = {
            AppMethods.getStringRes(R.string.Discount), AppMethods.getStringRes(R.string.Special_Offer),
            AppMethods.getStringRes(R.string.Price_Change), AppMethods.getStringRes(R.string.discount),
            AppMethods.getStringRes(R.string.Temporary), AppMethods.getStringRes(R.string.Promotion),
            AppMethods.getStringRes(R.string.Seasons),
    };

    /**
     * Entries are not unique: 折扣 appears twice, and both Z and z are listed, so matching is
     * case-sensitive.
     */
    public static final String[] tagVariants = {
            "打折","特价","变价","折扣","临时","促销","时令","（优","（优）","-Z","Z","（Z）","加工",
            "-加工","加工Z", "（加工）Z", "加工-z","（B）","（B）Z","B）","z","（b）","加工折扣","折扣",
            "-折扣","（X）Z","（X）","（精）","（精）Z","（精）-优", "（EA）", "（T）", "（T）Z", "（T）-优）"
    };

    public static final String[] shortTags = {
            "z","Z","优","折","折扣","加工","停"
    };

}
