/*
 * Shows a list of orders. Each row is built in code as an OrderItemView rather than inflated from
 * a layout, and binding hands that view the order at its position through setData. Every view type
 * gets the same row view, and the holder keeps a typed reference to it so binding needs no view
 * lookup.
 */
package com.ixrivan.moblie.buss.merchant.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.buss.merchant.widget.OrderItemView;

public class OrderListAdapter extends BaseRecycleViewAdapter<OrderInfoMode, BaseRecycleViewAdapter.BaseViewHolder> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderItemView orderItemView = new OrderItemView(mContext);
        // The view is created without a parent, so it gets RecyclerView layout params here: full
        // width and height wrapped to content.
        orderItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(orderItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holderbase, int pos) {

        if (holderbase instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderbase;

            // The order comes from the base adapter's getItem, and setData replaces whatever a
            // recycled row showed before.
            holder.orderItemView.setData(getItem(pos));


        }
    }

    public class ViewHolder extends BaseViewHolder {
        private OrderItemView orderItemView;

        public ViewHolder(OrderItemView itemView) {
            super(itemView);
            this.orderItemView = itemView;
        }
    }
}
