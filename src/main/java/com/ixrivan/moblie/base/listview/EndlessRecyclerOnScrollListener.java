/*
 * Remembers the direction of the last scroll step. When scrolling stops, it calls onLoadMore if
 * that step went downward and a LinearLayoutManager shows the last item completely.
 */
package com.ixrivan.moblie.base.listview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list, scrolled downwards, has come to rest on its last item.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set only by the last onScrolled call; a step with dy 0 or less clears it.
     */
    private boolean isScrollingDown;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only an idle state after downward scrolling counts, and other layout managers never
        // trigger a load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollingDown
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With 20 items, this fires only when position 19 is fully visible.
            if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isScrollingDown = dy > 0;
    }

    public abstract void onLoadMore();
}
