package com.fensaza.base;

import com.mitator.mvvm.base.IModel;

/**
 * Description：M 用来表示数据模型
 */
public class BaseModel implements IModel {
}
