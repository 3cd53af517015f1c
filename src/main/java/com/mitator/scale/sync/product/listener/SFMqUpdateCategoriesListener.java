package com.mitator.scale.sync.product.listener;

/**
 * Told when the product categories changed in the cloud.
 */
public interface SFMqUpdateCategoriesListener {
    void onUpdateCategoriesLicense(String categoriesLicenseNo);
}
