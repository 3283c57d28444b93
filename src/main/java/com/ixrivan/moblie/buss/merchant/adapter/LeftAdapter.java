/*
 * Feeds the category column of the mall page from a list of LeftBean, one LeftHolder row each, and
 * lets the page move the highlight by rewriting every item's selected flag and then redrawing the
 * list.
 */
package com.ixrivan.moblie.buss.merchant.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.viewholder.LeftHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 分类左侧列表, one row per category; the selected one is marked.
 */
public class LeftAdapter extends RecyclerArrayAdapter<LeftBean> {

    public LeftAdapter(Context context, List<LeftBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftHolder(parent);
    }

    /**
     * A position outside the items leaves no category selected; redrawing the whole list repaints
     * both the old and the new highlighted row.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }
}
