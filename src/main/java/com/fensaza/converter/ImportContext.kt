package com.fensaza.converter

/**
 * State of one import run, handed to the field setters of the converted tables.
 */
class ImportContext
