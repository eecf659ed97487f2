/*
 * Sets RecyclerView item offsets: each item gets a left and bottom gap equal to spacing, except
 * items at the start of each row of four.
 */
package com.telrovan.witbook.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;//间距

    public SpaceItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // 每行第一个不留左边距
        if (parent.getChildLayoutPosition(view) % 4 == 0) {
            outRect.left = 0;
        }

    }
}
