/*
 * Declares a Master with tag "Scd", number 79 and pluLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class ScdMaster : Master("Scd", 79, ScaleRecordLayouts.pluLayout)
