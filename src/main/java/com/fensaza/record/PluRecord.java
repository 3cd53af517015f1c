/*
 * Plain holder of one product's fields, grouped into keys, names, prices, grouping, weight, dates,
 * flags and other values, which parsers fill directly. The only logic is in the int constructor
 * and the label and name setters, which each write two fields at once, and in toString.
 */
package com.fensaza.record;

import com.fensaza.model.DataRecord;

/**
 * A product (PLU) sent by a scale or PC program. The three packet formats fill different fields
 * (BPRO: ProductRecordParser, RL00: ProductRecordDecoder, HH00: PluInfoParser); what a format
 * doesn't carry stays at its default.
 */
public class PluRecord extends DataRecord {
    // key
    public int id;
    public int code;

    // names and codes
    public String barcode;
    public String label;
    public String productName;
    public String name;
    public String description;
    public String codeA;
    public String codeB;
    public String numberA;
    public String numberB;
    public String numA;
    public String numB;

    // prices (in the smallest currency unit)
    public int price;
    public int unitPrice;
    public int costPrice;
    public int salePrice;
    public int memberPrice;
    public byte pricePrecision;

    // grouping and kind
    public byte unitType;
    public byte category;
    public byte subCategory;
    public byte labelType;
    public byte scaleType;
    public int groupId;
    public int deptId;
    public int storeId;
    public int stock;
    public short quantity;
    public String typeA;
    public String typeB;
    public String typeC;
    public byte levelA;
    public byte levelB;

    // weight
    public double fixedWeight;
    public String weight;
    public String weightStr;
    public String weightString;
    public String weightText;

    // dates
    public short shelfLife;
    public boolean dateFormatEnabled;
    public String dateFormat1;
    public boolean dateFormat2Enabled;
    public String dateFormat2;
    public boolean dateFormat3Enabled;
    public String dateFormat3;
    public boolean enabledA;
    public boolean enabledB;
    public boolean enabledC;
    public String dateA;
    public String dateB;
    public String dateC;
    public String dateD;
    public String dateE;
    public String unitA;
    public String unitB;
    public String unitC;

    // flags
    public String flagText;
    public int labelModeRaw;
    public int labelMode;
    public boolean discountFlag;
    public boolean discountFlagCopy;
    public boolean weightFlag;
    public boolean weightFlagCopy;
    public boolean flagBit;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public int flag0;
    public boolean flag1;
    public boolean flag5;
    public boolean flag13;
    public int flags;
    public boolean activeA;
    public boolean activeB;
    public boolean secondA;
    public boolean secondB;
    public boolean bit2;
    public boolean bit3;

    // other
    public int ext1;
    public int ext2;
    public int serial;
    public int version;
    public short tail;

    /**
     * Every field starts at its Java default: 0, false or null.
     */
    public PluRecord() {
    }

    /**
     * A record holding only its key, as for a delete.
     */
    public PluRecord(int id) {
        // id and code start equal here; nothing in the record keeps them equal if one is set
        // later.
        this.id = id;
        this.code = id;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setLabel(String label) {
        // Also overwrites barcode, so whichever of setLabel and setBarcode runs last decides
        // barcode.
        this.label = label;
        this.barcode = label;
    }

    public void setName(String name) {
        // name and productName get the same string; toString reads only productName.
        this.name = name;
        this.productName = name;
    }

    @Override
    public String toString() {
        // Falls back to description when productName is null. A record whose name field was
        // assigned directly, without setName, therefore shows description here.
        return "PluRecord{id=" + id + ", code=" + code + ", barcode=" + barcode + ", name=" + (productName != null ? productName : description)
                + ", price=" + price + ", unitPrice=" + unitPrice + "}";
    }
}
