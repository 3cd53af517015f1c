/*
 * Flat holder of store configuration values, with one private String per setting and a plain
 * getter and setter for each. No field has an initializer and no accessor checks or converts its
 * value. An unset setting therefore reads back as null, and any string, numeric-looking or not, is
 * stored exactly as given.
 */
package com.mitator.mealrecognition.mvp.businessbean;

/**
 * 门店配置：另一台秤或云端下发的配置，键与 getStoreConfiguration 的一致
 */
public class ConfingurationBean {

    /**
     * Every field is a String, including those named for weights, units, intervals and flags.
     * Callers must parse values themselves and handle both null and text that does not parse.
     */
    private String product_version;
    private String product_no;
    private String camera_id;
    private String camera_type;
    private String camera_crop_point;
    private String printer_brand;
    private String scale_serial_port;
    private String scale_brand;
    /**
     * app_price_unit and erp_price_unit are stored independently, and this bean performs no
     * conversion between them.
     */
    private String app_price_unit;
    private String erp_price_unit;
    private String min_pricing_unit;
    /**
     * Stored verbatim: setMin_print_weight("0.05") and setMin_print_weight("abc") are both
     * accepted, and getMin_print_weight returns exactly that text.
     */
    private String min_print_weight;
    /**
     * product_code_format and product_code_format2 are two independent slots; setting one leaves
     * the other untouched.
     */
    private String product_code_format;
    private String product_code_format2;
    /**
     * Flag-like settings such as barcode_by_500g and additional_info_equal_plu are strings, not
     * booleans. The caller decides which text counts as on, and null means the setting was never
     * set.
     */
    private String barcode_by_500g;
    private String additional_info_equal_plu;
    private String product_service;
    private String product_transfer_protocol;
    private String product_service_store_id;
    /**
     * The sync interval is text with no unit recorded here, so whoever parses it must agree on the
     * unit with whoever wrote it.
     */
    private String product_service_sync_interval;
    private String product_service_ip;
    private String use_dahua_plu;
    private String min_specified_weight;
    private String weight_unit;
    private String trade_off_setting;
    /**
     * update_labels_time and labels are separate strings. Replacing labels does not change
     * update_labels_time unless that setter is also called.
     */
    private String update_labels_time;
    private String labels;

    /**
     * Each accessor below only reads or writes its own field, with no validation, trimming or
     * default substitution. A get returns the last value passed to the matching set.
     */
    public String getProduct_version() {
        return product_version;
    }

    public void setProduct_version(String product_version) {
        this.product_version = product_version;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(String camera_id) {
        this.camera_id = camera_id;
    }

    public String getCamera_type() {
        return camera_type;
    }

    public void setCamera_type(String camera_type) {
        this.camera_type = camera_type;
    }

    public String getCamera_crop_point() {
        return camera_crop_point;
    }

    public void setCamera_crop_point(String camera_crop_point) {
        this.camera_crop_point = camera_crop_point;
    }

    public String getPrinter_brand() {
        return printer_brand;
    }

    public void setPrinter_brand(String printer_brand) {
        this.printer_brand = printer_brand;
    }

    public String getScale_serial_port() {
        return scale_serial_port;
    }

    public void setScale_serial_port(String scale_serial_port) {
        this.scale_serial_port = scale_serial_port;
    }

    public String getScale_brand() {
        return scale_brand;
    }

    public void setScale_brand(String scale_brand) {
        this.scale_brand = scale_brand;
    }

    public String getApp_price_unit() {
        return app_price_unit;
    }

    public void setApp_price_unit(String app_price_unit) {
        this.app_price_unit = app_price_unit;
    }

    public String getErp_price_unit() {
        return erp_price_unit;
    }

    public void setErp_price_unit(String erp_price_unit) {
        this.erp_price_unit = erp_price_unit;
    }

    public String getMin_pricing_unit() {
        return min_pricing_unit;
    }

    public void setMin_pricing_unit(String min_pricing_unit) {
        this.min_pricing_unit = min_pricing_unit;
    }

    public String getMin_print_weight() {
        return min_print_weight;
    }

    public void setMin_print_weight(String min_print_weight) {
        this.min_print_weight = min_print_weight;
    }

    public String getProduct_code_format() {
        return product_code_format;
    }

    public void setProduct_code_format(String product_code_format) {
        this.product_code_format = product_code_format;
    }

    public String getProduct_code_format2() {
        return product_code_format2;
    }

    public void setProduct_code_format2(String product_code_format2) {
        this.product_code_format2 = product_code_format2;
    }

    public String getBarcode_by_500g() {
        return barcode_by_500g;
    }

    public void setBarcode_by_500g(String barcode_by_500g) {
        this.barcode_by_500g = barcode_by_500g;
    }

    public String getAdditional_info_equal_plu() {
        return additional_info_equal_plu;
    }

    public void setAdditional_info_equal_plu(String additional_info_equal_plu) {
        this.additional_info_equal_plu = additional_info_equal_plu;
    }

    public String getProduct_service() {
        return product_service;
    }

    public void setProduct_service(String product_service) {
        this.product_service = product_service;
    }

    public String getProduct_transfer_protocol() {
        return product_transfer_protocol;
    }

    public void setProduct_transfer_protocol(String product_transfer_protocol) {
        this.product_transfer_protocol = product_transfer_protocol;
    }

    public String getProduct_service_store_id() {
        return product_service_store_id;
    }

    public void setProduct_service_store_id(String product_service_store_id) {
        this.product_service_store_id = product_service_store_id;
    }

    public String getProduct_service_sync_interval() {
        return product_service_sync_interval;
    }

    public void setProduct_service_sync_interval(String product_service_sync_interval) {
        this.product_service_sync_interval = product_service_sync_interval;
    }

    public String getProduct_service_ip() {
        return product_service_ip;
    }

    public void setProduct_service_ip(String product_service_ip) {
        this.product_service_ip = product_service_ip;
    }

    public String getUse_dahua_plu() {
        return use_dahua_plu;
    }

    public void setUse_dahua_plu(String use_dahua_plu) {
        this.use_dahua_plu = use_dahua_plu;
    }

    public String getMin_specified_weight() {
        return min_specified_weight;
    }

    public void setMin_specified_weight(String min_specified_weight) {
        this.min_specified_weight = min_specified_weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getTrade_off_setting() {
        return trade_off_setting;
    }

    public void setTrade_off_setting(String trade_off_setting) {
        this.trade_off_setting = trade_off_setting;
    }

    public String getUpdate_labels_time() {
        return update_labels_time;
    }

    public void setUpdate_labels_time(String update_labels_time) {
        this.update_labels_time = update_labels_time;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
