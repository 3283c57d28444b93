/*
 * Shows the JiFen balance and its record list, registered under the "/mine/jiFen" route. initData
 * only prepares an empty list, and requestData asks JiFenPresenter for data. onJiFenSuccess then
 * fills the balance, the list and the empty-state view. The charge, withdraw and exchange buttons
 * only show a toast, and the right title button opens the shared web-view route.
 */
package com.ixrivan.moblie.buss.mine.balance.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.mine.balance.adapter.JiFenBalanceAdapter;
import com.ixrivan.moblie.buss.mine.balance.model.JiFenModel;
import com.ixrivan.moblie.buss.mine.balance.presenter.JiFenContract;
import com.ixrivan.moblie.buss.mine.balance.presenter.JiFenPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SToast;

@Route(path = "/mine/jiFen", extras = 1)
public class MyJiFenFragment extends MvpBussFragment<JiFenContract.Presenter> implements JiFenContract.View {

    private RecyclerView recyclerView;

    private JiFenBalanceAdapter jiFenBalanceAdapter;
    private ImageView ivBack;
    private View titleRight;
    private TextView tvJiFenBalance;
    private View tvDuiHuan;
    private View viewCharge;
    private View viewWithdraw;
    private View tvNoData;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_jifen;
    }

    @Override
    public void initView() {
        recyclerView = $(R.id.rvJiFen);
        ivBack = $(R.id.ivBack);
        titleRight = $(R.id.titleRight);
        tvJiFenBalance = $(R.id.tvJiFenBalance);
        tvDuiHuan = $(R.id.tvDuiHuan);
        View headView = $(R.id.llHeader);
        // Pads the custom header below the status bar and keeps light status-bar icons over it.
        mImmersionBar.titleBar(headView)
                .statusBarDarkFont(false);
        viewCharge = $(R.id.viewCharge);
        viewWithdraw = $(R.id.viewWithdraw);
        tvNoData = $(R.id.tvNoData);
    }

    @Override
    public void initData() {

        // The adapter starts empty here; onJiFenSuccess writes into it, so it must exist before
        // the presenter replies.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        jiFenBalanceAdapter = new JiFenBalanceAdapter(mContext);
        recyclerView.setAdapter(jiFenBalanceAdapter);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftIconClick();
            }
        });
        viewCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SToast.showToast("暂未开放");
            }
        });
        viewWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SToast.showToast("暂未开放");
            }
        });

        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes through FunctionRouter by path string, passing the page title
                // and address as named params.
                FunctionRouter.getInstance().build("/base/webView")
                        .withParams("KEY_TITLE", "了解TYB")
                        .withParams("KEY_URL", "http://company.example/page/12")
                        .navigation();
            }
        });

        tvDuiHuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SToast.showToast("暂未开放");
            }
        });
    }


    @Override
    public void requestData() {

        // The only data request on this screen; its result arrives in onJiFenSuccess.
        getPresenter().queryJiFen();
    }

    @Override
    protected JiFenContract.Presenter initPresenter() {
        return new JiFenPresenter(this);
    }

    @Override
    public void onJiFenSuccess(JiFenModel coupons) {
        tvJiFenBalance.setText(coupons.getIntegral_num());
        // A null or empty list shows tvNoData in place of the RecyclerView. In both cases the
        // adapter is still handed the list.
        if (coupons.getList() != null && !coupons.getList().isEmpty()) {
            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        jiFenBalanceAdapter.setDatas(coupons.getList());
    }

}
