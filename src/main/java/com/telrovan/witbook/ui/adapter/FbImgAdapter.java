/*
 * Binds each string in the list to an item_img_fb row in a RecyclerView. Glide loads the string
 * into the row's image view, and the row's delete button removes that entry through the base
 * adapter's removeItem.
 */
package com.telrovan.witbook.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrovan.witbook.R;
import com.telrovan.witbook.base.baseadapter.BaseRecyclerViewAdapter;
import com.telrovan.witbook.base.baseadapter.BaseRecyclerViewHolder;

import java.util.List;

public class FbImgAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Kept alongside the base adapter's context so that bindItem can hand it to Glide.with.
     */
    Context context2;
    public FbImgAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_img_fb);
        this.context2 = context;
    }
    private void onDeleteClicked(int position, View v) {
        removeItem(position);
    }
    @Override public void bindItem(BaseRecyclerViewHolder holder, String item, int position, boolean isScrolling) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        ImageView deleteBtn = (ImageView) holder.findView(R.id.delete_btn);
        // the "add" placeholder shows the add icon and has no delete button
        Glide.with(context2).load(item.equals("add")?R.mipmap.add_img:item).into(img);
        deleteBtn.setVisibility(item.equals("add")?View.GONE:View.VISIBLE);
        // The lambda captures the position passed at bind time and removes whatever entry sits at
        // that index when tapped.
        deleteBtn.setOnClickListener(v -> onDeleteClicked(position,v));
    }
}
