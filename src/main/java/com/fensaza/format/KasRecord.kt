/*
 * Declares KasRecord as a Master given "Kas", 65 and fileRefLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.fileRefLayout
import com.pelviza.internal.sm110.Master

class KasRecord : Master("Kas", 65, fileRefLayout)
