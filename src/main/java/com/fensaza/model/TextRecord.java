package com.fensaza.model;

import com.fensaza.record.AccRecord;

/**
 * A text record as its parser names it; the fields are AccRecord's.
 */
public class TextRecord extends AccRecord {
}
