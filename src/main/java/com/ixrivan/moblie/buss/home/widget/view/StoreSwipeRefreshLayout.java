/*
 * Subclasses SwipeRefreshLayout and passes both constructors through unchanged, adding no
 * behaviour of its own. The two constructors cover creation in code and creation from a layout
 * file.
 */
package com.ixrivan.moblie.buss.home.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull to refresh around the mall's ParentRecyclerView.
 */
public class StoreSwipeRefreshLayout extends SwipeRefreshLayout {

    public StoreSwipeRefreshLayout(Context context) {
        super(context);
    }

    public StoreSwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
