/*
 * Body for createUpdateHistory, holding the product number and the previous and current versions
 * as text.
 */
package com.mitator.saas.fresh.vm;

import com.mitator.saas.fresh.domain.ProductVersion;
import java.io.Serializable;

/**
 * 应用升级记录
 */
public class AppUpdatedRecordVM implements Serializable {
    private String productNo;
    private String lastVersion;
    private String currentVersion;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Empty form for setting the fields one by one.
     */
    public AppUpdatedRecordVM() {
    }

    public AppUpdatedRecordVM(AppUpdateVM last, ProductVersion current) {
        // Joins the three parts with dots and no padding; for example, 2, 5 and 13 give "2.5.13".
        // A null argument throws NullPointerException.
        this.lastVersion = last.getMajorVersion() + "." + last.getMinorVersion() + "." + last.getBuildNumber();
        this.currentVersion = current.getMajorVersion() + "." + current.getMinorVersion() + "." + current.getBuildNumber();
    }
}
