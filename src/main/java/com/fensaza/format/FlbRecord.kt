/*
 * Declares FlbRecord as a Master given "Flb", 20 and flagLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.flagLayout
import com.pelviza.internal.sm110.Master

class FlbRecord : Master("Flb", 20, flagLayout)
