/*
 * Holds a RecyclerView row whose item view is itself the header view, kept in a field for binding.
 */
package com.ixrivan.moblie.buss.home.widget.view.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrivan.moblie.buss.merchant.widget.MerchantHomeListHeaderView;

public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    public MerchantHomeListHeaderView homeListHeaderView;

    public SimpleTextViewHolder(@NonNull View itemView) {
        super(itemView);
        // The item view must be a MerchantHomeListHeaderView, or this cast throws.
        homeListHeaderView = (MerchantHomeListHeaderView) itemView;
    }
}
