/*
 * Shows a merchant goods home page made of a banner list and a category block, both held in
 * mDataList and drawn by a MultiTypeAdapter inside a ParentRecyclerView. The first request uses
 * category "0". The first successful answer supplies the category titles and then triggers a
 * second request for the first title's id. Later answers are cached per category in categoryBean's
 * data map, and only the answer matching currentCategoryId is pushed into the visible child list.
 * Category switches, pull-to-refresh, banner taps and goods taps all work through
 * currentCategoryId or the router.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.home.adapter.MultiTypeAdapter;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.CategoryBean;
import com.ixrivan.moblie.buss.home.widget.view.ParentRecyclerView;
import com.ixrivan.moblie.buss.home.widget.view.StoreSwipeRefreshLayout;
import com.ixrivan.moblie.buss.home.widget.view.viewholder.SimpleCategoryViewHolder;
import com.ixrivan.moblie.buss.merchant.adapter.MerchantHomeListAdapter;
import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.bean.MerchantHomeModel;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.merchant.presenter.MerchantHomePresenter;
import com.ixrivan.moblie.buss.merchant.presenter.MerchantMallContact;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 * */
public class MerchantHomeFragment extends MvpBussFragment<MerchantHomePresenter> implements MerchantMallContact.View {

    /**
     * The adapter is built on this same list, so adding to it and calling notify is how items
     * appear. The banner list is always inserted at index 0, and categoryBean is appended.
     */
    private ArrayList<Object> mDataList = new ArrayList<>();
    private ParentRecyclerView javaRecyclerView;
    private StoreSwipeRefreshLayout storeSwipeRefreshLayout;
    private MultiTypeAdapter mAdapter;
    private ArrayList<BannerModel> bannerModels;
    /**
     * Starts as "0" for the first request. It then becomes the first category's id, and later the
     * id of whichever category page the user is on.
     */
    private String currentCategoryId = "0";
    /**
     * The one item holding the category titles and the per-category goods cache. It is added to
     * mDataList only once, on the first answer with empty titles.
     */
    private CategoryBean categoryBean = new CategoryBean();
    private List<MerchantHomeModel.Banner> bannerModelList;
    private View llSearch;
    private View ivBack;

    public MerchantHomeFragment() {
        mAdapter = new MultiTypeAdapter(mDataList);
    }

    @Override
    public void initView() {
        llSearch = mContentView.findViewById(R.id.llSearch);
        ivBack = mContentView.findViewById(R.id.ivBack);
        View llHeader = mContentView.findViewById(R.id.llHeader);
        // The page has no title bar of its own, so the header is moved below the status bar and
        // dark status icons are used.
        mImmersionBar.titleBarMarginTop(llHeader).statusBarDarkFont(true);
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_merchant_home;
    }

    @Override
    public void initData() {
        showLoading();
        getPresenter().getHomePageData(currentCategoryId);
        javaRecyclerView = mContentView.findViewById(R.id.javaRecyclerView);
        storeSwipeRefreshLayout = mContentView.findViewById(R.id.swipeRefreshLayout);

        javaRecyclerView.setAdapter(mAdapter);
        javaRecyclerView.initLayoutManager(mContext);
        storeSwipeRefreshLayout.setColorSchemeColors(Color.RED);
        // Reloads whatever category is current. The spinner is stopped in getHomeListDataSuccess
        // or getDataFailed.
        storeSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getHomePageData(currentCategoryId);
            }
        });
    }

    @Override
    public void initListener() {
        // The first listener handles goods rows, and the second handles category page events
        // coming from the category view holder.
        mAdapter.setListenner(new MerchantHomeListAdapter.Listenner() {
            @Override
            public void onItemClick(int position, RightBean goodsModel) {
                FunctionRouter.getInstance().build("/merchant/detail").
                        withParams("KEY_GOODS_ID", goodsModel.getId()).
                        navigation(mContext);
            }

            @Override
            public void onBuyClick(int position, RightBean goodsModel) {
                // The cart icon leads to the goods, where it is bought or put in the cart.
                onItemClick(position, goodsModel);
            }
        }, new SimpleCategoryViewHolder.ChildViewLoadDataListener() {
            @Override
            public void onLoadData(String category_id) {
                // Only a change of category triggers a request; a repeated callback for the
                // current id is ignored.
                if (!TextUtils.equals(category_id, currentCategoryId)) {
                    currentCategoryId = category_id;
                    loadData();
                }
            }

            @Override
            public void onPageChanged(String category_id) {
                // A refresh reloads the category on screen.
                currentCategoryId = category_id;
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build("/merchant/search").
                        navigation(getContext());
            }
        });

        mAdapter.setBannerOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Before getBannerSuccess runs, bannerModels is null, and clicks past its end are
                // ignored.
                if (bannerModels != null && bannerModels.size() > position) {
                    BannerModel bannerModel = bannerModels.get(position);
                    // Type "1" with a goods id opens goods detail, and type "2" with a URL opens
                    // the web view. Any other type, or an empty field, does nothing.
                    if ("1".equals(bannerModel.getType()) && !TextUtils.isEmpty(bannerModel.getBanner_goods_id())) {
                        FunctionRouter.getInstance().build("/merchant/detail").
                                withParams("KEY_GOODS_ID", bannerModel.getBanner_goods_id()).
                                navigation(mContext);
                    } else if ("2".equals(bannerModel.getType()) && !TextUtils.isEmpty(bannerModel.getBanner_url())) {
                        FunctionRouter.getInstance().build("/base/webView")
                                .withParams("KEY_TITLE", "示例平台")
                                .withParams("KEY_URL", bannerModel.getBanner_url())
                                .navigation();
                    }
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    public void requestData() {

    }

    /**
     * Used after a category change. The loading view is closed in getHomeListDataSuccess.
     */
    private void loadData() {
        showLoading();
        getPresenter().getHomePageData(currentCategoryId);
    }

    @Override
    protected boolean isHaveTitleBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.destroy();
    }
    @Override
    protected MerchantHomePresenter initPresenter() {
        return new MerchantHomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example: the first answer for "0" arrives with titles A(id 5) and B(id 7), so the titles are
     * stored, categoryBean is added, currentCategoryId becomes 5 and "5" is requested. That first
     * answer's goods are not stored. When the "5" answer arrives and 5 is still current, it is
     * cached and shown.
     */
    @Override
    public void getHomeListDataSuccess(String category_id, List<LeftBean> leftBeans, List<RightBean> dataList) {
        closeLoading();
        if (categoryBean.getTitleBeans() == null || categoryBean.getTitleBeans().isEmpty()) {
            categoryBean.setTitleBeans(leftBeans);
            mDataList.add(categoryBean);
            mAdapter.notifyItemChanged(1);
            // With no categories, nothing more is requested and the id stays "0".
            if (!leftBeans.isEmpty()) {
                currentCategoryId = leftBeans.get(0).getId();
                loadData();
            }
        } else if (!TextUtils.equals(category_id, currentCategoryId)) {
            // An answer for a category not on screen is only kept; it shows when selected.
            categoryBean.getDataMap().put(category_id,dataList);
        } else {
            categoryBean.getDataMap().put(category_id,dataList);
            // A null or empty list shows the category's no-data view.
            mAdapter.mCategoryViewHolder.showNoData(dataList == null || dataList.isEmpty());
            // Rows are set only when the current child list uses a MerchantHomeListAdapter.
            if (mAdapter.getCurrentChildRecyclerView().getAdapter() instanceof MerchantHomeListAdapter) {
                ((MerchantHomeListAdapter) mAdapter.getCurrentChildRecyclerView().
                        getAdapter()).setDatas(dataList);
            }
        }
        // Reached on every branch, so a pull-to-refresh always ends here on success.
        storeSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getBannerSuccess(List<MerchantHomeModel.Banner> bannerModelList) {
        // Rebuilt on every call by copying each Banner into a new BannerModel, so clicks read the
        // latest banners.
        bannerModels = new ArrayList<>();
        for (MerchantHomeModel.Banner banner : bannerModelList) {
            bannerModels.add(BeanConvertor.toBean(banner, new BannerModel()));
        }
        // Example: if mDataList holds only categoryBean (size 1), the banners go before it. Once
        // both items are present (size 2), no second banner item is added.
        if (mDataList.size() < 2) {
            mDataList.add(0, bannerModels);
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void getDataFailed() {
        // Only ends the refresh spinner; the list keeps what it last showed.
        storeSwipeRefreshLayout.setRefreshing(false);
    }
}
