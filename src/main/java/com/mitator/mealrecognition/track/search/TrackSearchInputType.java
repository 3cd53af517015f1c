/*
 * Enumerates the four kinds of input a search-tracking record can hold.
 */
package com.mitator.mealrecognition.track.search;

/**
 * 搜索输入的记录类型
 */
public enum TrackSearchInputType {
    SEARCH_INPUT_EMPTY,
    SEARCH_INPUT_NUMBER,
    SEARCH_INPUT_LETTER,
    CLICK_PRODUCT
}
