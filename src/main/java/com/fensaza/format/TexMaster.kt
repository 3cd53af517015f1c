/*
 * Declares a Master with tag "Tex", number 56 and labelNameLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class TexMaster : Master("Tex", 56, ScaleRecordLayouts.labelNameLayout)
