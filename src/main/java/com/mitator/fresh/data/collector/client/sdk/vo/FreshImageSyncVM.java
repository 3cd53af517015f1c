/*
 * Body of DCService.getSyncImagesObjname: the device fields plus one image's request id, product
 * code, PLU, name, image type, creation time and original file name. Every field is a String or a
 * boxed number and stays null until its setter is called, so unset fields remain null in the
 * request.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

/**
 * 一张识别图片的同步信息
 */
public class FreshImageSyncVM extends FreshSyncBaseEntity {
    private String requestId;
    private String code;
    private String plu;
    private String name;
    private Integer imageType;
    private Long createDate;
    private String originalFilename;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getImageType() {
        return imageType;
    }

    public void setImageType(Integer imageType) {
        this.imageType = imageType;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }
}
