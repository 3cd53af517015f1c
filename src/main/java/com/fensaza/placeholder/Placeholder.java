/*
 * Declares an empty public class with no fields or methods.
 */
package com.fensaza.placeholder;

public class Placeholder {
}
