/*
 * Table type passing Master a fixed name, RecordLayouts.pluSalesLayout and 46.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class PointerTable : Master("Ptr0", RecordLayouts.pluSalesLayout, 46) {
}
