/*
 * Body of DCService.getSyncFilesObjname: the device fields plus a file type, a description and the
 * original name of one uploaded log or data package. All three are Strings that stay null until
 * they are set.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

/**
 * 上传文件（日志、数据包）的说明
 */
public class FileUploadVM extends FreshSyncBaseEntity {
    private String appFileType;
    private String description;
    private String originalFilename;

    public String getAppFileType() {
        return appFileType;
    }

    public void setAppFileType(String appFileType) {
        this.appFileType = appFileType;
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
}
