/*
 * Base for RecyclerView adapters over a list that is never null. setDatas replaces the list and
 * refreshes every row. The onBindViewHolder that takes payloads attaches a click listener to each
 * row, then hands over to the normal bind.
 */
package com.ixrivan.moblie.base.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list that is never null; a tap on a row reaches the item listener
 * with the row's adapter position.
 */
public abstract class BaseRecycleViewAdapter<T, VH extends BaseRecycleViewAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public void setDatas(List<T> datas) {
        // Null becomes an empty list; otherwise the caller's list is used directly.
        mList = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes to it show only after a notify call.
     */
    public List<T> getDatas() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position, List<Object> payloads) {
        // Installed on every bind. The listener field is read at click time, so a listener set
        // after binding still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current index, not the index at bind
                    // time. It can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // The base implementation forwards to the two-argument onBindViewHolder that subclasses
        // implement.
        super.onBindViewHolder(holder, position, payloads);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
