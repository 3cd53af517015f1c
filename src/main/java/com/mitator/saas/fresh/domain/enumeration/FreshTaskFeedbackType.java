/*
 * Ordinals are persisted, so add new kinds only after SEARCH.
 */
package com.mitator.saas.fresh.domain.enumeration;

/**
 * 反馈类型：首次学习、识别结果中选择、搜索选择；序号存入本地库，不可调整顺序
 */
public enum FreshTaskFeedbackType {
    FIRST,
    RECOGNIZE,
    SEARCH
}
