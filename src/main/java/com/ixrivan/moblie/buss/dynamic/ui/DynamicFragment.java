/*
 * Hosts a DynamicView under a title bar inside a swipe-to-refresh layout. A pull calls
 * refreshList, and the view's load-end callback stops the spinner after both a loaded page and a
 * failure. The view is attached in initData and destroyed before the fragment's own teardown.
 */
package com.ixrivan.moblie.buss.dynamic.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;

/**
 * 动态: the feed of every farm, with pull to refresh.
 */
public class DynamicFragment extends BussFragment {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected DynamicView dynamicView;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("动态");
        mTitleBarView.setLeftBtnVisible(false);
        swipeRefreshLayout = $(R.id.swipeRefreshLayout);
        dynamicView = $(R.id.dynamicView);
    }

    @Override
    public void initData() {
        dynamicView.attach(this);
    }

    @Override
    public void initListener() {
        // Fired after each loaded page and after each failed load, so the spinner never stays on.
        dynamicView.setLoadListenner(new DynamicView.Listenner() {
            @Override
            public void onLoadDataEnd() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dynamicView.refreshList();
            }
        });
    }

    /**
     * Left empty: DynamicView's own initData starts the first page load.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void onDestroy() {
        dynamicView.onDestroy();
        super.onDestroy();
    }
}
