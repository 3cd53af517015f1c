/*
 * Declares PltRecord as a Master given "Plt", 38 and pluTotalLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.pluTotalLayout
import com.pelviza.internal.sm110.Master

class PltRecord : Master("Plt", 38, pluTotalLayout)
