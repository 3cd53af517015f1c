package com.fensaza.format

/**
 * Wrapper class for scale status bit Info
 *
 * @property Name name of the scale record property this status bit contains
 * @property Byte the index of the byte this StatusBit can be found
 * @property Bit a string representing the bits of this statusBit byte.
 */
data class StatusBit(val Name:String, val Byte:Int,val Bit:String)
