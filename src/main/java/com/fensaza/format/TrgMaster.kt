/*
 * Declares a Master with tag "Trg", number 87 and meatTraceLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class TrgMaster : Master("Trg", 87, ScaleRecordLayouts.meatTraceLayout)
