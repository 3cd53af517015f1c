/*
 * Declares a Master with tag "Ptr", number 46 and transLayout.
 */
package com.fensaza.format

import com.pelviza.internal.sm110.Master

class PtrMaster : Master("Ptr", 46, ScaleRecordLayouts.transLayout)
