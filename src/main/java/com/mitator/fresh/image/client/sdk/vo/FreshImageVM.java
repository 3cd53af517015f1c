/*
 * A product's code, PLU and name together with an image URL; FreshImageReq sends a list of these,
 * and FreshFuzzyResp returns them.
 */
package com.mitator.fresh.image.client.sdk.vo;

import java.io.Serializable;

/**
 * 商品与其图片地址
 */
public class FreshImageVM implements Serializable {
    private String code;
    private String plu;
    private String name;
    /**
     * A plain String that is neither checked nor parsed as a URL here.
     */
    private String imageUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
