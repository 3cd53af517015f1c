/*
 * Subclasses Encoder without overriding anything, so both conversions return their input.
 */
package com.fensaza.codec

class DefaultEncoder(enc: String) : Encoder(enc) {

}
