package com.fensaza.model;

import com.fensaza.base.Record2;

/**
 * Base of the data records a packet carries (products, texts, traces).
 */
public abstract class DataRecord implements Record2 {
}
