/*
 * Table type passing Master a fixed name, RecordLayouts.shopNameLayout and 61.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class ShipTable : Master("Shp0", RecordLayouts.shopNameLayout, 61) {
}
