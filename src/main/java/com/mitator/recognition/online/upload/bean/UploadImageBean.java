/*
 * Holds one image upload record (a file reference, code, name, PLU, request id, image type and
 * creation time), each exposed through plain getters and setters with no validation.
 */
package com.mitator.recognition.online.upload.bean;

import com.mitator.recognition.bean.SFBaseEntity;

public class UploadImageBean extends SFBaseEntity {

    private String code;
    private String file;
    /**
     * Boxed, so it is null until set, and unboxing it while unset throws NullPointerException.
     */
    private Integer imageType;
    private String name;
    private String plu;
    private String requestId;
    /**图片生成时间*/
    private long createDate = 0;

    public String getCode() {
        return this.code;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public String getFile() {
        return this.file;
    }

    public Integer getImageType() {
        return this.imageType;
    }

    public String getName() {
        return this.name;
    }

    public String getPlu() {
        return this.plu;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setImageType(Integer imageType) {
        this.imageType = imageType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
