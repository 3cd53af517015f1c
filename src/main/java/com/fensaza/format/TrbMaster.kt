/*
 * Declares a Master with tag "Trb", number 179 and barcodeDataLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class TrbMaster : Master("Trb", 179, ScaleRecordLayouts.barcodeDataLayout)
