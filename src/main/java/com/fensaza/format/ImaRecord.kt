/*
 * Declares ImaRecord as a Master given "Ima", 55 and imageLineLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.imageLineLayout
import com.pelviza.internal.sm110.Master

class ImaRecord : Master("Ima", 55, imageLineLayout)
