/*
 * Reply of getProductLossConfig, filled by Gson. The snake_case field names are the JSON keys
 * themselves, because Gson's default naming keeps names as written.
 */
package com.mitator.saas.fresh.response;

import java.io.Serializable;

/**
 * 防损配置：监控时段、白名单、重点商品与各类异常的开关和阈值；开关为"true"/"false"文本
 */
public class ProductLossConfig implements Serializable {
    /**
     * Start and end of the monitoring window, kept as the raw strings the server sends.
     */
    private String monitoring_start_time;
    private String monitoring_end_time;
    /**
     * Declared as Object, so Gson builds generic values: a JSON array becomes an ArrayList of
     * LinkedTreeMap, with numbers as Double. Each entry has the shape of WhiteListBean or
     * KeyProductsBean and must be converted before typed use.
     */
    private Object white_list;
    private Object key_products;
    /**
     * This switch and the other exception_ switches hold text, so compare them with "true" rather
     * than reading a boolean.
     */
    private String exception_mark_switch;
    /**
     * A numeric key missing from the reply leaves 0.0, which cannot be told apart from a real zero
     * threshold.
     */
    private double mark_recognition_rate;
    private double mark_recognition_price;
    private String exception_peel;
    private double peel_weight;
    private String exception_price_adjustment;
    private double price_adjustment_range;
    private double price_adjustment_amount;
    private double total_price_adjustment_range;
    private double total_price_adjustment_amount;
    private String exception_discount;
    private double single_discount;
    private double global_discount;
    /**
     * Notification targets and channel type, passed through as strings.
     */
    private String notify_group;
    private String group;
    private String comm_type;

    public String getMonitoring_start_time() {
        return monitoring_start_time;
    }

    public String getMonitoring_end_time() {
        return monitoring_end_time;
    }

    public Object getWhite_list() {
        return white_list;
    }

    public Object getKey_products() {
        return key_products;
    }

    public String getException_mark_switch() {
        return exception_mark_switch;
    }

    public double getMark_recognition_rate() {
        return mark_recognition_rate;
    }

    public double getMark_recognition_price() {
        return mark_recognition_price;
    }

    public String getException_peel() {
        return exception_peel;
    }

    public double getPeel_weight() {
        return peel_weight;
    }

    public String getException_price_adjustment() {
        return exception_price_adjustment;
    }

    public double getPrice_adjustment_range() {
        return price_adjustment_range;
    }

    public double getPrice_adjustment_amount() {
        return price_adjustment_amount;
    }

    public double getTotal_price_adjustment_range() {
        return total_price_adjustment_range;
    }

    public double getTotal_price_adjustment_amount() {
        return total_price_adjustment_amount;
    }

    public String getException_discount() {
        return exception_discount;
    }

    public double getSingle_discount() {
        return single_discount;
    }

    public double getGlobal_discount() {
        return global_discount;
    }

    public String getNotify_group() {
        return notify_group;
    }

    public String getGroup() {
        return group;
    }

    public String getComm_type() {
        return comm_type;
    }
}
