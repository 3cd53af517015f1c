/*
 * Table type passing Master a fixed name, RecordLayouts.pluLayout and 37.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class PlumTable : Master("Plu0", RecordLayouts.pluLayout, 37) {
}
