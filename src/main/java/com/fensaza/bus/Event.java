/*
 * Generic type with no members; EventBus2 subscriptions hold instances of it.
 */
package com.fensaza.bus;

public class Event<T> {
}
