package com.fensaza.base;

import com.fensaza.model.Record;

/**
 * A transfer record as the transfer service goes through them.
 */
public interface Record2 extends Record {
}
