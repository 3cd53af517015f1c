/*
 * Declares a Master with tag "Tbt", number 176 and imageDataLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class TbtMaster : Master("Tbt", 176, ScaleRecordLayouts.imageDataLayout)
