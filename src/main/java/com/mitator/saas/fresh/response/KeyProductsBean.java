/*
 * One key product entry. Gson reads and writes the public plu field directly.
 */
package com.mitator.saas.fresh.response;

import java.io.Serializable;

/**
 * 防损配置中的重点商品
 */
public class KeyProductsBean implements Serializable {
    public String plu;
}
