/*
 * Changes only smooth scrolling of a linear list: each smoothScrollToPosition call starts a fresh
 * LinearSmoothScroller that stops with the target row against the list's top edge.
 */
package com.ixrivan.moblie.buss.merchant.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical list whose smooth scroll stops with the target row at the top.
 */
public class ScrollTopLayoutManager extends LinearLayoutManager {

    public ScrollTopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // With the default SNAP_TO_ANY a row below the view stops at the bottom edge;
                // SNAP_TO_START brings it to the top instead.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
