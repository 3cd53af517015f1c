package com.fensaza.record;

import com.fensaza.model.DataRecord;

/**
 * A short (5-byte) record whose content is not kept.
 */
public class ShortRecord extends DataRecord {
}
