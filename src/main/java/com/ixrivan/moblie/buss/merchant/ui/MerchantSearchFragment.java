/*
 * Searches goods by keyword. The search button rejects empty text with a toast; otherwise it hides
 * the keyboard and sends the text to the presenter. Results come back through getSearchSuccess and
 * are shown in a MerchantHomeListAdapter with its cart icon hidden, or replaced by a no-data view
 * when nothing matches. Tapping a result opens the goods detail route with the goods id, and the
 * back icon defers to the base class's title-left handling.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.merchant.adapter.MerchantHomeListAdapter;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.merchant.presenter.SearchContract;
import com.ixrivan.moblie.buss.merchant.presenter.SearchPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;

import java.util.List;

/**
 * This is the path the home page's search bar navigates to.
 */
@Route(path = "/merchant/search")
public class MerchantSearchFragment extends MvpBussFragment<SearchContract.Presenter> implements SearchContract.View {

    private EditText etSearch;
    private View tvSearch;
    private RecyclerView rvHome;
    private View tvNoData;
    private MerchantHomeListAdapter mAdapter;
    private View ivBack;

    @Override
    public void initView() {
        rvHome = mContentView.findViewById(R.id.rv_search);
        ivBack = mContentView.findViewById(R.id.ivBack);
        tvSearch = mContentView.findViewById(R.id.tvSearch);
        etSearch = mContentView.findViewById(R.id.etSearch);
        tvNoData = mContentView.findViewById(R.id.tvNoData);
        View llSearch = $(R.id.llSearch);
        // There is no title bar, so the search bar itself is padded for the status bar.
        mImmersionBar.titleBar(llSearch);
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_merchant_search;
    }

    @Override
    public void initData() {
        rvHome.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MerchantHomeListAdapter(mContext);
        // With the cart icon hidden, the empty onBuyClick below has nothing to answer.
        mAdapter.setShowShopCarIcon(false);
        rvHome.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text raises a toast asking for a keyword, and no request is sent.
                if (StringUtil.isEmpty(etSearch.getText().toString())) {
                    SToast.showToast("请输入商品关键词");
                } else {
                    hideSoftInput();
                    // The text is read again here, the same value that just passed the check.
                    getPresenter().getGoodsSearchResult(etSearch.getText().toString());
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon reuses the base fragment's left-title-icon action, because this
                // page draws no title bar.
                titleLeftIconClick();
            }
        });

        mAdapter.setListenner(new MerchantHomeListAdapter.Listenner() {
            @Override
            public void onItemClick(int position, RightBean goodsModel) {
                FunctionRouter.getInstance().build("/merchant/detail").
                        withParams("KEY_GOODS_ID", goodsModel.getId()).
                        navigation(mContext);
            }

            @Override
            public void onBuyClick(int position, RightBean goodsModel) {

            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected boolean isHaveTitleBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the keyboard if it is still open when the page goes away.
        hideSoftInput();
    }
    @Override
    protected SearchContract.Presenter initPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getSearchSuccess(List<RightBean> goodsModels) {
        // Results are handed to the adapter even when null or empty. Visibility then picks the
        // list or the no-data view.
        mAdapter.setDatas(goodsModels);
        if (goodsModels == null || goodsModels.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            rvHome.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvHome.setVisibility(View.VISIBLE);
        }
    }
}
