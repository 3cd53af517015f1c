/*
 * Declares a Master with tag "Mpg", number 35 and deptTaxLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class MpgMaster : Master("Mpg", 35, ScaleRecordLayouts.deptTaxLayout)
