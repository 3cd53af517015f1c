/*
 * Request body for product updates: a command string plus the list of products it applies to.
 */
package com.mitator.mealrecognition.sync.bean.request;

import com.mitator.mealrecognition.sync.bean.SFProduct;

import java.util.List;

/**
 * 更新商品请求：cmd 100 新增或修改，101 删除，102 删除全部
 */
public class UpdateProductRequest {

    public String cmd;
    public List<SFProduct> data;
}
