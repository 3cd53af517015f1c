/*
 * Table type passing Master a fixed name, RecordLayouts.receiptTotalLayout and 82.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class RetryTable : Master("Rtt0", RecordLayouts.receiptTotalLayout, 82) {
}
