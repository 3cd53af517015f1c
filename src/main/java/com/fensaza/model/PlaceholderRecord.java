package com.fensaza.model;

import com.fensaza.record.TraceRecord;

/**
 * A trace record as its parser names it; the fields are TraceRecord's.
 */
public class PlaceholderRecord extends TraceRecord {
}
