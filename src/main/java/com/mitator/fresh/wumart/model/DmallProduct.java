/*
 * Product record returned by DmallMQMessageClient: item code, PLU number, name, a text line,
 * department code, sales mode, unit price and a command. It has only getters, so Gson fills it.
 * unitPrice stays a String and is not parsed here. deptCode is a boxed Integer and may be null.
 */
package com.mitator.fresh.wumart.model;

import java.io.Serializable;

/**
 * 商户下发的商品；cmd为D时下架
 */
public class DmallProduct implements Serializable {
    private String itemCode;
    private String pluNo;
    private String name;
    private String line1;
    private Integer deptCode;
    private String salesMode;
    private String unitPrice;
    private String cmd;

    public String getItemCode() {
        return itemCode;
    }

    public String getPluNo() {
        return pluNo;
    }

    public String getName() {
        return name;
    }

    public String getLine1() {
        return line1;
    }

    public Integer getDeptCode() {
        return deptCode;
    }

    public String getSalesMode() {
        return salesMode;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getCmd() {
        return cmd;
    }
}
