/*
 * Wraps an item view and caches its child views by id, so repeated findView calls on a recycled
 * holder skip findViewById.
 */
package com.telrovan.witbook.base.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;


    private BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        views = new SparseArray<>(8);


    }

    public static BaseRecyclerViewHolder create(Context context, View itemView) {
        return new BaseRecyclerViewHolder(context, itemView);
    }

    //findViewById多次，浪费时间
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A null result is cached too, and SparseArray.get cannot tell it from a missing key, so
        // ids absent from the layout are searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
