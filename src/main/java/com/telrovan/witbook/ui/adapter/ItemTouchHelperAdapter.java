/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.telrovan.witbook.ui.adapter;

public interface ItemTouchHelperAdapter {
}
