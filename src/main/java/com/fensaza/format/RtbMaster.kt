/*
 * Declares a Master with tag "Rtb", number 81 and receiptBufferLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class RtbMaster : Master("Rtb", 81, ScaleRecordLayouts.receiptBufferLayout)
