/*
 * Declares an empty public class with no fields or methods.
 */
package com.fensaza.placeholder2;

public class EmptyStubOne {
}
