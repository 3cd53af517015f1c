package com.fensaza.event;

/**
 * Posted when the labels changed, so the print center reloads them.
 */
public class LabelChangedEvent {
}
