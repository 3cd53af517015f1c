/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.fensaza.data;

public class StubRecord {
}
