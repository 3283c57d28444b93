/*
 * Drives the home screen list: presenter callbacks deliver banners, the announcement or latest
 * message, and the product columns, and each one pushes its part into the single HomeAdapterNew.
 * The first load requests the default banners and the main data, while pull-to-refresh requests
 * only the main data, so the banners stay as first loaded. The announcement callback decides
 * whether a second request for the message list is made, and the hasAnnouncement flag shared by
 * the two callbacks keeps an announcement ahead of a message.
 */
package com.ixrivan.moblie.buss.home.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.home.adapter.HomeAdapterNew;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.HomeModel;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.buss.home.presenter.HomeContract;
import com.ixrivan.moblie.buss.home.presenter.HomePresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.IHomeProvider;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.List;

/**
 * 首页: banners, the announcement strip, the shortcuts and the product columns, with pull to
 * refresh and the search entry. The announcement fills the strip; without one, the latest message
 * does.
 */
public class HomeFragment extends MvpBussFragment<HomePresenter> implements HomeContract.View {

    private SwipeRefreshLayout swipeRefreshLayout;
    private HomeAdapterNew homeAdapter;
    /**
     * Kept so a banner click position can be mapped back to its model; null until getBannerSuccess
     * runs.
     */
    private List<BannerModel> bannerModels;
    /**
     * Set by getNotifiySuccess and read by getMessageListSuccess.
     */
    private boolean hasAnnouncement;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Pushes the search bar below the status bar and switches to dark status-bar icons.
        mImmersionBar.titleBarMarginTop($(R.id.llSearch)).statusBarDarkFont(true);
        swipeRefreshLayout = $(R.id.swipeRefreshLayout);
        RecyclerView rvHome = $(R.id.rvHome);
        rvHome.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        homeAdapter = new HomeAdapterNew(mContext);
        rvHome.setAdapter(homeAdapter);
    }

    @Override
    public void initData() {
        getPresenter().getDefaultBanner();
        getPresenter().getData();
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getData();
            }
        });
        $(R.id.llSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build(IHomeProvider.HOME_SEARCH).navigation(mContext);
            }
        });
        homeAdapter.setBannerOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks that come before banners arrive or whose position lies beyond the
                // stored list.
                if (bannerModels == null || bannerModels.size() <= position) {
                    return;
                }
                BannerModel bannerModel = bannerModels.get(position);
                // Type "1" with a goods id opens the merchant detail page, and type "2" with a URL
                // opens the web view under a fixed title; any other type, or an empty id or URL,
                // does nothing.
                if ("1".equals(bannerModel.getType()) && !TextUtils.isEmpty(bannerModel.getBanner_goods_id())) {
                    FunctionRouter.getInstance().build("/merchant/detail")
                            .withParams("KEY_GOODS_ID", bannerModel.getBanner_goods_id())
                            .navigation(mContext);
                } else if ("2".equals(bannerModel.getType()) && !TextUtils.isEmpty(bannerModel.getBanner_url())) {
                    FunctionRouter.getInstance().build("/base/webView")
                            .withParams("KEY_TITLE", "示例平台")
                            .withParams("KEY_URL", bannerModel.getBanner_url())
                            .navigation();
                }
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void getBannerSuccess(List<BannerModel> bannerModels) {
        this.bannerModels = bannerModels;
        homeAdapter.setHeaderData(bannerModels);
    }

    @Override
    public void getNotifiySuccess(HomeModel.AnnouncementBean announcementBean) {
        // A null announcement means the strip falls back to the newest message, which needs a
        // separate request.
        hasAnnouncement = announcementBean != null;
        if (hasAnnouncement) {
            MessageModel messageModel = new MessageModel();
            messageModel.setTitle(announcementBean.getTitle());
            messageModel.setCreated_at_date(announcementBean.getCreated_at_date());
            homeAdapter.setMessageModel(announcementBean.getNotice_type(), messageModel);
        } else {
            getPresenter().getMessageList();
        }
    }

    @Override
    public void getMessageListSuccess(List<MessageModel> list) {
        if (!hasAnnouncement && list != null && !list.isEmpty()) {
            // The flag is checked again so a list reply never overwrites an announcement; only the
            // first item is shown, under the fixed label.
            homeAdapter.setMessageModel("消息", list.get(0));
        }
    }

    @Override
    public void getRecommendSuccess(List<HomeModel.ColumnBean> columnBeans) {
        // Only this callback and getDataFailed stop the refresh spinner, so a refresh ends when
        // the columns arrive or the request fails.
        swipeRefreshLayout.setRefreshing(false);
        homeAdapter.setDatas(columnBeans);
    }

    @Override
    public void getDataFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
