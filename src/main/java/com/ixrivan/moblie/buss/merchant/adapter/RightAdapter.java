/*
 * Feeds the goods column of the mall page: each RightBean becomes one RightHolder row, and all
 * binding is left to the holder, as this adapter keeps no state of its own.
 */
package com.ixrivan.moblie.buss.merchant.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.merchant.viewholder.RightHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 分类右侧列表, the goods of the selected category.
 */
public class RightAdapter extends RecyclerArrayAdapter<RightBean> {

    public RightAdapter(Context context, List<RightBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightHolder(parent);
    }
}
