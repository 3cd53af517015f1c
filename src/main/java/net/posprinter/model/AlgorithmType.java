package net.posprinter.model;

/**
 * How a bitmap's pixels become dots: Threshold prints every pixel darker than mid grey, Dithering
 * spreads the grey level (Floyd-Steinberg).
 */
public enum AlgorithmType {
    Threshold,
    Dithering
}
