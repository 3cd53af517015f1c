/*
 * Query values for a picture search; every field except word has a fixed default, so only word
 * must be set before the request is sent.
 */
package com.mitator.mealrecognition.network.bean.request;

/**
 * 图片搜索的查询参数；word 为搜索词，pn 为起始位置，rn 为条数
 */
public class SearchPictureRequest {

    public String tn = "resultjson_com";
    public String ipn = "rj";
    public String ct = "201326592";
    public String fp = "result";
    public String cl = "2";
    public String lm = "-1";
    public String ie = "utf-8";
    public String oe = "utf-8";
    public String pn = "0";
    public String rn = "30";
    public String gsm = "1e";
    public String word;
}
