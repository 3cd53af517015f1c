/*
 * Reply of getEdgeLatestVersion, filled by Gson through its fields since there are no setters.
 * Keys missing from the JSON leave numbers at 0 and strings null.
 */
package com.mitator.saas.fresh.domain.edge;

import java.io.Serializable;

/**
 * 边缘服务返回的最新版本
 */
public class EdgeProductVersionResponse implements Serializable {
    private int id;
    private String name;
    /**
     * The three parts of the offered build's version.
     */
    private int majorVersion;
    private int minorVersion;
    private int buildNumber;
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public String getDescription() {
        return description;
    }
}
