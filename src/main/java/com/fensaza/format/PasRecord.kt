/*
 * Declares PasRecord as a Master given "Pas", 77 and modePasswordLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.modePasswordLayout
import com.pelviza.internal.sm110.Master

class PasRecord : Master("Pas", 77, modePasswordLayout)
