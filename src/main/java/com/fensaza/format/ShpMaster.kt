/*
 * Declares a Master with tag "Shp", number 61 and shopNameLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class ShpMaster : Master("Shp", 61, ScaleRecordLayouts.shopNameLayout)
