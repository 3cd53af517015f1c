/*
 * Holds text settings for a product: title, remark, units, decimal patterns and a printer name.
 * Both construction and any later resetDefaults call fill them from fixed defaults and app
 * configuration.
 */
package com.fensaza.product;

import com.fensaza.helper.TextHelper;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.SettingsConfig2;

public class PrintDisplaySettings {
    public String title;
    public String weightUnit;
    public String remark;
    public String priceUnit;
    public String weightFormat;
    public String quantityFormat;
    public String tareFormat;
    public String netWeightFormat;
    public String discountFormat;
    public String totalPriceFormat;
    public String amountFormat;
    public String printerName;

    public PrintDisplaySettings() {
        resetDefaults();
    }

    /** 恢复默认值 */
    public void resetDefaults() {
        this.title = "";
        // A blank configured price unit falls back to 元; otherwise the configured value is used,
        // read from the settings singleton a second time.
        if (TextHelper.isBlank(SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit()))
            this.priceUnit = "元";
        else
            this.priceUnit = SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit();
        this.remark = "";
        // Weight, discount, tare and net weight patterns keep three decimals, the two money
        // patterns keep two, and quantity keeps none.
        this.weightFormat = "0.000";
        this.weightUnit = "kg";
        this.quantityFormat = "0";
        this.discountFormat = "0.000";
        this.tareFormat = "0.000";
        this.netWeightFormat = "0.000";
        this.totalPriceFormat = "0.00";
        this.amountFormat = "0.00";
        // printerName is taken from the price settings rather than from a fixed literal.
        this.printerName = AppConfig.PriceSettings.getAppPriceUnit2();
    }
}
