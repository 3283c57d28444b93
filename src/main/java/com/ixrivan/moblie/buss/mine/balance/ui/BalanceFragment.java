/*
 * Shows the account balance and rebate amount from the profile cached in UserManager, and routes
 * to the detail, charge and withdraw screens. initData never fetches anything; it only reads the
 * cached PersonInfoModel. Pull-to-refresh asks MinePresenter for a new profile and, on success,
 * calls initData again to redraw from the cache. closeLoading is overridden so the swipe spinner
 * stops together with the base loading state.
 */
package com.ixrivan.moblie.buss.mine.balance.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.presenter.MineContact;
import com.ixrivan.moblie.buss.mine.presenter.MinePresenter;
import com.ixrivan.moblie.utils.MoneyUtils;

/**
 * 余额
 */
@Route(path = "/mine/balance", extras = 1)
public class BalanceFragment extends MvpBussFragment<MinePresenter> implements View.OnClickListener, MineContact.View {

    private TextView tvBalance;
    private TextView tvRebateAmount;
    private TextView tvDetail;
    private ImageView ivBack;
    private View viewCharge;
    private View viewWithdraw;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws from the cached profile each time the fragment is shown again, with no network
        // request, so values stored while it was hidden appear when it returns.
        if (!hidden) {
            initData();
        }
    }



    public BalanceFragment() {

    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initView() {
        swipeRefreshLayout = $(R.id.swipe_refresh_layout);
        ivBack = $(R.id.ivBack);
        tvBalance = $(R.id.tvBalance);
        tvDetail = $(R.id.tvDetail);
        tvRebateAmount=$(R.id.tvRebateAmount);

        viewCharge = $(R.id.viewCharge);
        viewWithdraw = $(R.id.viewWithdraw);
        View headView = $(R.id.llHeader);

        // Pads the custom header below the status bar and keeps light status-bar icons over it.
        mImmersionBar.titleBar(headView)
                .statusBarDarkFont(false);

    }

    @Override
    public void initData() {
        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
        // With no cached profile, both text views keep whatever text the layout gives them.
        if (personInfoModel != null) {
            String money = UserManager.getInstance().getPersonInfoModel().getAccount_balance();
            tvBalance.setText(MoneyUtils.transMoneyFormat(money));

            // The balance is formatted as given, but an empty or null rebate is replaced by "0"
            // first. So a profile without a rebate still shows a formatted zero.
            String moneyrebate = UserManager.getInstance().getPersonInfoModel().getRebate_amount();
            if (TextUtils.isEmpty(moneyrebate)) moneyrebate = "0";
            tvRebateAmount.setText(MoneyUtils.transMoneyFormat(moneyrebate));
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        viewCharge.setOnClickListener(this);
        viewWithdraw.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新加载个人信息
                showLoading();
                // Refreshing is set explicitly; closeLoading clears it on success and failure.
                swipeRefreshLayout.setRefreshing(true);
                getPresenter().getPersonInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void requestData() {
    }


    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initView, and each tap pushes a
        // new fragment instance.
        if (v == ivBack) {
            titleLeftIconClick();
        } else if (v == tvDetail) {
            startFragment(new BalanceDetailFragment());
        } else if (v == viewCharge) {
            startFragment(new ChargeFragment());
        } else if (v == viewWithdraw) {
            startFragment(new WithdrawFragment());
        }
    }


    @Override
    public void closeLoading() {
        super.closeLoading();
        // Runs on every path that closes loading, so the pull indicator stops whenever the base
        // class ends its loading state, not only after a refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPersonInfoSucc(PersonInfoModel personInfoModel) {
        closeLoading();
        // The model argument is not read. initData pulls again from UserManager, so the new values
        // show only once the profile has been stored there.
        initData();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateInformationSuccess(String nickName, String headImage) {

    }
}
