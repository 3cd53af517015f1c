package com.mitator.mealrecognition.config.weightunit;

/**
 * 重量单位制
 */
public enum WeightUnitSystem {
    /**
     * 国际单位制：千克、克
     */
    SI,
    /**
     * 市制：公斤、斤、两
     */
    CHINESE,
    /**
     * 英制：磅、盎司
     */
    IMPERIAL,
    /**
     * 其他单位
     */
    SPECIAL
}
