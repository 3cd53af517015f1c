package com.fensaza.record;

import com.fensaza.record.PluRecord;

/**
 * A product record as its parser names it; the fields are PluRecord's.
 */
public class ProductRecord extends PluRecord {

    public ProductRecord() {
    }

    public ProductRecord(int id) {
        super(id);
    }
}
