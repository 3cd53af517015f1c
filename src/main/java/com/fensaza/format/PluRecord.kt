/*
 * Declares PluRecord as a Master given "Plu", 37 and pluLayout.
 */
package com.fensaza.format

import com.fensaza.format.ScaleRecordLayouts.pluLayout
import com.pelviza.internal.sm110.Master

public class PluRecord : Master(
    "Plu",
    37,
    pluLayout
)
