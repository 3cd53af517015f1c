package com.fensaza.event;

/**
 * Posted when label data arrived from the cloud.
 */
public class LabelDataReceivedEvent {
}
