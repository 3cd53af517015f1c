/*
 * Empty class with no fields or methods, so an instance holds no data.
 */
package com.fensaza.event;

public class PlaceholderEvent {


}
