/*
 * Declares an empty class with no fields or methods.
 */
package com.telrovan.witbook.util;

public class WXUtil {
}
