/*
 * Shows a two-pane goods catalogue, with categories on the left and the goods of the selected
 * category on the right, both filled through MerchantHomePresenter.getHomePageData. The first
 * request, with id "0", returns the categories. getHomeListDataSuccess then selects the first
 * category and asks for its goods, and each later tap on a category clears the right list and asks
 * again. selectedCategoryId is shared between the tap handler and the callback, so only the reply
 * for the current category is shown. Search taps open the search route, back finishes the host
 * activity, and a goods tap opens the detail route with that goods' id.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.merchant.adapter.LeftAdapter;
import com.ixrivan.moblie.buss.merchant.adapter.RightAdapter;
import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.bean.MerchantHomeModel;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.merchant.presenter.MerchantHomePresenter;
import com.ixrivan.moblie.buss.merchant.presenter.MerchantMallContact;
import com.ixrivan.moblie.buss.merchant.widget.ScrollTopLayoutManager;
import com.ixrivan.moblie.router.FunctionRouter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class ClassificationFragment extends MvpBussFragment<MerchantHomePresenter> implements MerchantMallContact.View {


    private TextView etSearch;
    private RecyclerView recyclerLeft;
    private RecyclerView recyclerRight;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * Id of the category the right list should show. It is set on first load and on every left
     * tap, and compared with each reply's category_id so that a late reply for an earlier category
     * is dropped.
     */
    private String selectedCategoryId;
    private boolean clicked =false;
    private View ivBack;
    private View llSearch;
    private View tvSearch;
    private TextView tvNoData;


    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_merchent;
    }

    @Override
    public void initView() {
        recyclerLeft = mContentView.findViewById(R.id.recycler_left);
        recyclerRight = mContentView.findViewById(R.id.recycler_right);
        ivBack = mContentView.findViewById(R.id.ivBack);
        llSearch = mContentView.findViewById(R.id.llSearch);
        tvSearch = mContentView.findViewById(R.id.tvSearch);
        etSearch = mContentView.findViewById(R.id.etSearch);
        tvNoData = mContentView.findViewById(R.id.tvNoData);

        // Pushes the search bar below the status bar and switches the status bar icons to dark so
        // they stay readable.
        mImmersionBar.titleBarMarginTop(llSearch).statusBarDarkFont(true);

        // The search field behaves as a button: a tap opens the search route instead of taking
        // text here.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build("/merchant/search").navigation();
            }
        });
    }

    @Override
    public void initData() {
        // Both adapters start empty, and the empty left list is what tells getHomeListDataSuccess
        // that the next reply carries categories.
        leftAdapter = new LeftAdapter(mContext, new ArrayList<LeftBean>());
        // Category id "0" asks for the initial data; its reply goes through the category branch
        // because the left list is still empty.
        getPresenter().getHomePageData("0");
        rightAdapter = new RightAdapter(mContext, new ArrayList<RightBean>());
        initRecylerView();
    }

    @Override
    public void initListener() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionRouter.getInstance().build("/merchant/search").navigation();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, using an exit transition where the platform
                // supports one.
                ActivityCompat.finishAfterTransition(mActivity);
            }
        });

        rightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the tapped goods id as KEY_GOODS_ID, the key GoodsDetailFragment reads in
                // initData.
                FunctionRouter.getInstance().build("/merchant/detail")
                        .withParams("KEY_GOODS_ID", rightAdapter.getItem(position).getId())
                        .navigation(mContext);
            }
        });
    }

    @Override
    public void requestData() {

    }


    private void initRecylerView() {
        recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id is recorded before the request so the reply's category_id can match it,
                // and the right list is cleared so the previous category's goods are not shown
                // while the new ones load.
                leftAdapter.setSelectedPosition(position);
                selectedCategoryId = leftAdapter.getItem(position).getId();
                rightAdapter.clear();
                getPresenter().getHomePageData(leftAdapter.getItem(position).getId());

            }
        });
        recyclerRight.setLayoutManager(new ScrollTopLayoutManager(mContext));
        recyclerRight.setAdapter(rightAdapter);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected MerchantHomePresenter initPresenter() {
        return new MerchantHomePresenter(this);
    }

    @Override
    public void getBannerSuccess(List<MerchantHomeModel.Banner> bannerModelList) {

    }

    /**
     * Two-phase handling. While the left list is empty, the response fills the categories, marks
     * the first one selected and requests its goods. After that, only the response for the
     * selected category replaces the right list. An empty category list leaves the left list
     * empty, so the next response is again treated as categories.
     */
    @Override
    public void getHomeListDataSuccess(String category_id, List<LeftBean> leftBeans, List<RightBean> rightBeans) {
        if(leftAdapter.getAllData().size()==0){
            leftAdapter.clear();
            leftAdapter.addAll(leftBeans);
            if(leftBeans.isEmpty()==false){
                // Flags the first category as selected and records its id, so its goods reply
                // passes the category_id check in the branch below.
                leftBeans.get(0).setSelected(true);
                selectedCategoryId = leftBeans.get(0).getId();
                getPresenter().getHomePageData(leftBeans.get(0).getId());
            }
        }else if(TextUtils.equals(category_id, selectedCategoryId)){
            rightAdapter.clear();
            rightAdapter.addAll(rightBeans);
            // Null or empty goods replace the list with the no-data text; otherwise the list is
            // shown again, undoing the no-data state left by an earlier empty category.
            if(rightBeans==null || rightBeans.isEmpty()){
                recyclerRight.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }else{
                recyclerRight.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDataFailed() {
        // Only the loading indicator is closed; both lists keep whatever they held before the
        // failure.
        closeLoading();
    }


}
