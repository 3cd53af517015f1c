/*
 * Declares PrfRecord as a Master given "Prf", 52 and pluRecordLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.pluRecordLayout
import com.pelviza.internal.sm110.Master

class PrfRecord : Master("Prf", 52, pluRecordLayout)
