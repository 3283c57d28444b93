package com.ixrivan.moblie.buss.home.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The outer list: the banner row, then the category row that fills the list's height, whose
 * pages scroll on their own.
 */
public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructors do not call this, so the list has no layout manager until it runs, and
     * RecyclerView lays out nothing without one.
     */
    public void initLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }
}
