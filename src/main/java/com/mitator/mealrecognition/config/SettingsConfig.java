/*
 * Exposes the keypad page's button switches as methods that read AppConfig.PermissionChecks on
 * every call, so a change in permissions takes effect at once. INSTANCE is a shared instance that
 * holds no state of its own.
 */
package com.mitator.mealrecognition.config;

/**
 * 键盘页按钮的权限开关，取自权限设置
 */
public class SettingsConfig {

    public static final SettingsConfig INSTANCE = new SettingsConfig();

    public boolean isSetTareEnabled() {
        return AppConfig.PermissionChecks.isProductTareAllowed();
    }

    public boolean isPermChangePriceEnabled() {
        return AppConfig.PermissionChecks.isPermanentlyChangePriceAllowed();
    }

    public boolean isTempChangePriceEnabled() {
        return AppConfig.PermissionChecks.isTempChangePriceAllowed();
    }

    public boolean isDiscountPriceEnabled() {
        return AppConfig.PermissionChecks.isPriceDiscountAllowed();
    }

    public boolean isTotalPriceChangeEnabled() {
        return AppConfig.PermissionChecks.isModifyAmountAllowed();
    }
}
