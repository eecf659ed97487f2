/*
 * Declares an empty generic listener type with no methods.
 */
package com.telrovan.witbook.base.baseadapter;

public interface OnItemClickListener<T> {
}
