package com.fensaza.format

import com.pelviza.internal.sm110.Master

/**
 * No body of its own: Master gets "Kas", 65 and fileRefLayout.
 */
class KasRecord : Master("Kas", 65, fileRefLayout)
