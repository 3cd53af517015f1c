/*
 * Table type passing Master a fixed name, RecordLayouts.dataLineLayout and 56.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class TextTable : Master("Tex0", RecordLayouts.dataLineLayout, 56) {
}
