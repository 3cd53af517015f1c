/*
 * Product record from the price-label service: id, item code, name, department, price, unit kind,
 * two label ids, a barcode id and valid days, each with a getter and setter.
 */
package com.mitator.mealrecognition.network.dns.entity;

/**
 * 价签服务的商品：price 单位元，unitid 为 0 时称重
 */
public class PluResponse {

    /**
     * The numeric id is held apart from the string itemcode, so the two identifiers are never
     * interchangeable.
     */
    private int id;
    private String itemcode;
    private String name1;
    private int departmentid;
    /**
     * The price is a double in yuan, so code that needs integer cents must round it, e.g.
     * Math.round(12.5 * 100) gives 1250.
     */
    private double price;
    /**
     * This class gives meaning only to the value 0 and stores every other value exactly as
     * received.
     */
    private int unitid;
    private int label1id;
    private int label2id;
    private int barcode1id;
    private int validdays;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public int getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(int departmentid) {
        this.departmentid = departmentid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public int getLabel1id() {
        return label1id;
    }

    public void setLabel1id(int label1id) {
        this.label1id = label1id;
    }

    public int getLabel2id() {
        return label2id;
    }

    public void setLabel2id(int label2id) {
        this.label2id = label2id;
    }

    public int getBarcode1id() {
        return barcode1id;
    }

    public void setBarcode1id(int barcode1id) {
        this.barcode1id = barcode1id;
    }

    public int getValiddays() {
        return validdays;
    }

    public void setValiddays(int validdays) {
        this.validdays = validdays;
    }
}
