/*
 * Table type passing Master a fixed name, RecordLayouts.mgTotalLayout and 36.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class MagnetTable : Master("Mgt0", RecordLayouts.mgTotalLayout, 36) {
}
