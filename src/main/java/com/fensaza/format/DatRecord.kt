/*
 * Declares DatRecord as a Master given "Dat", 78 and dateTimeLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.dateTimeLayout
import com.pelviza.internal.sm110.Master

class DatRecord : Master("Dat", 78, dateTimeLayout)
