/*
 * Serializable holder for one product's code, name, prices, weight, amount and price unit, passed
 * between recognition results and the feedback store. The fields are plain getter and setter
 * properties with no validation and no derived values, so amount is never computed from price and
 * weight here.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 商品信息；价格与金额单位为元，重量单位为千克
 */
public class SFProductInfo implements Serializable {
    private String code;
    private String name;
    private double price;
    /**
     * Set only through its setter, since none of the constructors fill it, so it stays 0.0 unless
     * assigned.
     */
    private double originalPrice;
    private double weight;
    private double amount;
    private String priceUnit;

    public SFProductInfo() {
    }

    /**
     * Leaves every numeric field at 0.0 and priceUnit null; FeedbackDatabase.findProduct uses this
     * constructor and then sets the price.
     */
    public SFProductInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public SFProductInfo(String code, String name, double price, double weight, double amount, String priceUnit) {
        this.code = code;
        this.name = name;
        this.price = price;
        this.weight = weight;
        this.amount = amount;
        this.priceUnit = priceUnit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * originalPrice is left out of the text.
     */
    @Override
    public String toString() {
        return "SFProductInfo{code='" + code + "', name='" + name + "', price=" + price + ", weight=" + weight
                + ", amount=" + amount + ", priceUnit='" + priceUnit + "'}";
    }
}
