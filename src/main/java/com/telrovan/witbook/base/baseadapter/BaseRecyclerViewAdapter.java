/*
 * Adapts a caller's list to a RecyclerView using one item layout, with subclasses filling each row
 * in bindItem. onCreateViewHolder inflates layoutResId into a BaseRecyclerViewHolder, and
 * onBindViewHolder attaches click and long-click handlers before calling bindItem with the item,
 * its position and the selected flag. The handlers turn the tapped view back into a position
 * through the RecyclerView held between onAttachedToRecyclerView and onDetachedFromRecyclerView,
 * so no click reaches a listener while the adapter is detached.
 */
package com.telrovan.witbook.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrovan.witbook.R;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private Context context;
    /**
     * Kept by reference, so addItem and removeItem change the caller's own list, and changes made
     * to it elsewhere need a notify call from the caller.
     */
    private List<T> items;
    private int layoutResId; //每条数据对应的layout
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RecyclerView recyclerView;
    private boolean selected;

    public BaseRecyclerViewAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
    }

    private void onItemClick(View view) {
        if (onItemClickListener != null && view != null && recyclerView != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the view's holder is being
            // removed.
            int position = recyclerView.getChildAdapterPosition(view);
            onItemClickListener.onItemClick(recyclerView, view, position);
        }
    }

    private boolean onItemLongClick(View view) {
        if (onItemLongClickListener != null && view != null && recyclerView != null) {
            int position = recyclerView.getChildAdapterPosition(view);
            onItemLongClickListener.onItemLongClick(recyclerView, view, position);
            return true;
        }
        return false;
    }

    public abstract void bindItem(BaseRecyclerViewHolder holder, T item, int position, boolean selected);

    /**
     * 删除单个item时调用
     */
    public void removeItem(int position) {
        // A position outside 0 to size-1 makes List.remove throw before any notification is sent.
        items.remove(position);
        //刷新被删除的地方
        notifyItemRemoved(position);
        // Example: removing position 2 from 5 items leaves 4, so positions 2 and 3 are rebound;
        // removing position 4 leaves 4 items and needs no range update.
        if (position != items.size()) { //刷新被删除的数据，且下面的数据会移动到删除的位置
            notifyItemRangeChanged(position, items.size() - position);
        }

    }

    /**
     * 添加item时调用
     */
    public void addItem(T item, int position) {
        // The position may run from 0 to size; rows after it are not rebound here.
        items.add(position, item);
        //刷新被添加的地方
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        if (onItemClickListener != null) holder.itemView.setBackgroundResource(R.drawable.selector_item_background);
        /* item点击事件*/
        holder.itemView.setOnClickListener(this::onItemClick);
        holder.itemView.setOnLongClickListener(this::onItemLongClick);

        bindItem(holder, items.get(position), position, selected);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(layoutResId, parent, false);
        return BaseRecyclerViewHolder.create(context, itemView);
    }

    //点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView parent, View view, int position);

    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Needed before any click can be resolved to a position; it is cleared on detach so the
        // adapter stops holding that RecyclerView.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

}
