package com.ixrivan.moblie.base.listview;

import android.view.View;

/**
 * Callback for a tap on a list item, given the tapped view and its adapter position.
 */
public interface OnItemClickListener {
    /**
     * item点击回调
     *
     * @param view
     * @param position
     */
    public void onItemClick(View view, int position);
}
