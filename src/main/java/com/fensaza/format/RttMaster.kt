/*
 * Declares a Master with tag "Rtt", number 82 and receiptTotalLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class RttMaster : Master("Rtt", 82, ScaleRecordLayouts.receiptTotalLayout)
