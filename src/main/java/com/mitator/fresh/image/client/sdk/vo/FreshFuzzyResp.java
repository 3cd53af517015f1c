/*
 * Reply that pairs one PLU with a list of FreshImageVM, each giving a code, a PLU, a name and an
 * image URL; getters only, so it is filled by deserialisation.
 */
package com.mitator.fresh.image.client.sdk.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 模糊匹配得到的商品图片地址
 */
public class FreshFuzzyResp implements Serializable {
    private String plu;
    private List<FreshImageVM> images;

    public String getPlu() {
        return plu;
    }

    public List<FreshImageVM> getImages() {
        return images;
    }
}
