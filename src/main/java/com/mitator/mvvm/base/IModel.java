package com.mitator.mvvm.base;

/**
 * 数据模型的标记接口
 */
public interface IModel {
}
