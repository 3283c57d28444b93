/*
 * Reuses the dynamic feed screen for one farm. It first loads the farm info, and only on success
 * points the feed view at the farm id and attaches it. Until that load ends, pull to refresh is
 * off. After a success a pull refreshes the feed; after a failure the pull is re-enabled so that
 * it retries the farm load. The stored farm model also gates the live-video button, which does
 * nothing before the farm is known.
 */
package com.ixrivan.moblie.buss.farm.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.buss.dynamic.ui.DynamicFragment;
import com.ixrivan.moblie.buss.farm.model.FarmModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.FarmApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.widget.video.LiveVideoActivity;

/**
 * 农场: the farm's own feed, and the entry to its live video.
 */
public class MyFarmFragment extends DynamicFragment {

    /**
     * Null until the farm info arrives; the refresh listener and the live button both branch on
     * it.
     */
    private FarmModel farmModel;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_farm;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBarView.setTitle("农场");
    }

    @Override
    public void initData() {
        // This override does not call super.initData; refresh stays off until loadFarm re-enables
        // it in either outcome.
        swipeRefreshLayout.setEnabled(false);
        loadFarm();
    }

    private void loadFarm() {
        Services.createAPI(FarmApi.class).farmInfo(new EmptyParams())
                .compose(SchedulersCompat.<FarmModel>applyIoSchedulers())
                .subscribe(new BaseObserver<FarmModel>() {
                    @Override
                    protected void onSuccess(FarmModel result) {
                        farmModel = result;
                        mTitleBarView.setTitle(result.getFarm_name());
                        // The id is set before attach, so the view already carries this farm's id
                        // when it is attached.
                        dynamicView.setFarm_id(result.getFarm_id());
                        dynamicView.attach(MyFarmFragment.this);
                        swipeRefreshLayout.setEnabled(true);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        // A pull to refresh tries again.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before a successful load there is no farm id, so a pull retries the farm load
                // instead of refreshing the feed.
                if (farmModel == null) {
                    loadFarm();
                } else {
                    dynamicView.refreshList();
                }
            }
        });
        $(R.id.tvLive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before the farm has loaded are ignored.
                if (farmModel != null) {
                    LiveVideoActivity.launch(mActivity, farmModel.getProduct_id(), farmModel.getFarm_name(),
                            farmModel.getVideo_url(), farmModel.getCover_path(), true);
                }
            }
        });
    }
}
