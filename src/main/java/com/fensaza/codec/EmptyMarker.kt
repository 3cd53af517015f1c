/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.fensaza.codec

class EmptyMarker
