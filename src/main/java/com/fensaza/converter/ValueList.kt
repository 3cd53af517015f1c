package com.fensaza.converter

/**
 * The values of one import line, handed to the field setters of the converted tables.
 */
class ValueList
