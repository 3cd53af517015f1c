package com.fensaza.format

/**
 * Super class to be extended by transcoding classes.
 * Subclasses must override one or more of the interface methods
 * to add functionality
 */
open class Transcoder
{
    /*
        DATA STORE METHODS
     */
    open fun toCsv(_transient:Any,encoding_config:Any,parsed_value:Any):Any
    {
        // Base versions pass the value through unchanged, so a codec only overrides the directions
        // it changes.
        return _transient
    }
    open fun parseCsv(_transient:Any,encoding_config:Any,parsed_value:Any):Any
    {
        return _transient
    }
    /*
        SCALE DATA METHODS
     */

    open fun encodeHex(value:Any, hexWidth:Any, record:Any):Any
    {
        //because this method does nothing/throws no exception,
        // its return value should always be non-null
        return value
    }

    open fun decodeHex(value:Any, hexWidth:Any, record:Any):Any
    {
        //because this method does nothing/throws no exception,
        // its return value should always be non-null
        return value
    }
}
