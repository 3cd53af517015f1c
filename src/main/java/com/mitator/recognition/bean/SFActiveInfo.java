/*
 * Store and license numbers, both null until set.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 激活参数
 */
public class SFActiveInfo implements Serializable {
    public String storeNo;
    public String licenseNo;
}
