/*
 * Declares a Master with tag "Pla", number 57 and placeLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class PlaMaster : Master("Pla", 57, ScaleRecordLayouts.placeLayout)
