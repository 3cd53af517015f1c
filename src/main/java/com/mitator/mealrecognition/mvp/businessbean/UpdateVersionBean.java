/*
 * Plain mutable bean for a version pushed from the cloud: an id, a name, a description, and a
 * version split into major, minor and build numbers. It does no validation or comparison, and
 * callers read and write it only through the getters and setters.
 */
package com.mitator.mealrecognition.mvp.businessbean;

/**
 * 云端推送的新版本
 */
public class UpdateVersionBean {

    /**
     * Boxed, so an id that was never set stays null instead of defaulting to 0.
     */
    private Long id;
    private String name;
    /**
     * The three int version parts default to 0 until they are set.
     */
    private int majorVersion;
    private int minorVersion;
    private int buildNumber;
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
