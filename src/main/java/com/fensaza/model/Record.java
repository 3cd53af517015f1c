package com.fensaza.model;

/**
 * One record of a scale transfer packet (product, text, trace, header), as a record parser
 * returns it.
 */
public interface Record {
}
