/*
 * Serializable description of one application version: an id, a name, three numeric version parts,
 * a description, the original file name and an update mode, each with a getter and setter.
 */
package com.mitator.saas.fresh.domain;

import java.io.Serializable;

/**
 * 应用版本；updateMode为1或2时自动下载
 */
public class ProductVersion implements Serializable {
    /**
     * A boxed Long, so an absent id stays null, unlike the int fields, which default to 0.
     */
    private Long id;
    private String name;
    /**
     * The three numbers are kept separately; nothing in this class combines or compares them.
     */
    private int majorVersion;
    private int minorVersion;
    private int buildNumber;
    private String description;
    private String originalFilename;
    /**
     * Values other than the two named in the class comment get no meaning in this class.
     */
    private int updateMode;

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

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }
}
