/*
 * Provides the inner list of one category page: a RecyclerView that sets its own vertical linear
 * layout manager in the constructor, so a caller creating it in code needs only to give it an
 * adapter.
 */
package com.ixrivan.moblie.buss.home.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The inner list of one category page inside a ParentRecyclerView.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        // Delegates to the two-argument constructor, so both ways of creating the list get the
        // layout manager.
        this(context, null);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
