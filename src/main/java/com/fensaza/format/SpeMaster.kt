/*
 * Declares a Master with tag "Spe", number 45 and specDataLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class SpeMaster : Master("Spe", 45, ScaleRecordLayouts.specDataLayout)
