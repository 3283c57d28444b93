/*
 * Runs the withdrawal screen: it shows the balance from the profile cached in UserManager, lets
 * the user type an amount or copy the whole cached balance into it, and hands the trimmed account
 * and amount to the BalanceContract presenter's withdraw. The presenter reports back through
 * withdrawSuccess. That method shows a toast and then fetches the profile again through a
 * throwaway MinePresenter. The MinePresenter's success path refreshes the UserManager cache before
 * the balance label is redrawn from it. initData and initListener use the view fields, so they
 * depend on initView having bound them first.
 */
package com.ixrivan.moblie.buss.mine.balance.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceContract;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceDetailPresenter;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.presenter.MineContact;
import com.ixrivan.moblie.buss.mine.presenter.MinePresenter;
import com.ixrivan.moblie.utils.EditTextUtils;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

/**
 * 提现
 */
public class WithdrawFragment extends MvpBussFragment<BalanceContract.Presenter> implements BalanceContract.View {
    /**
     * Formatted balance label, written in initData and again after each successful withdrawal.
     */
    private TextView tvBalance;//余额
    private TextView tvWithdrawAll;//全部提现
    private EditText etAccountNum;//提现账号
    private EditText etAmount;//提现金额
    private TextView tvConfirm;//确认提现

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("提现");
        tvBalance = $(R.id.tvBalance);
        tvWithdrawAll = $(R.id.tvWithdrawAll);
        etAccountNum = $(R.id.etAccountNum);
        etAmount = $(R.id.etAmount);
        tvConfirm = $(R.id.tvConfirm);
    }

    @Override
    public void initData() {
        EditTextUtils.setPriceMode(etAmount, 2);
        // Reads the cached profile, so the balance shown is whatever was last stored in
        // UserManager, not a fresh server value; without a profile it stays blank.
        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
        String balance = personInfoModel == null ? "" : personInfoModel.getAccount_balance();
        tvBalance.setText(MoneyUtils.transMoneyFormat(balance));
    }

    @Override
    public void initListener() {
        tvWithdrawAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
                // Copies the raw cached balance string, not the transMoneyFormat output shown in
                // tvBalance; with no cached profile the field is cleared.
                etAmount.setText(personInfoModel == null ? "" : personInfoModel.getAccount_balance());
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty amount is rejected here; the account string goes to the presenter
                // as typed after trimming, even when empty.
                if (etAmount.getText().toString().trim().isEmpty()) {
                    SToast.showToast("请输入提现金额");
                } else {
                    hideSoftInput();
                    getPresenter().withdraw(etAccountNum.getText().toString().trim(), etAmount.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    protected BalanceContract.Presenter initPresenter() {
        // The presenter built here is the one getPresenter() returns in the confirm handler, with
        // this fragment as the view that receives withdrawSuccess.
        return new BalanceDetailPresenter(this);
    }

    @Override
    public void onBalancDetailSucess(List<BalanceDetailModel> list) {

    }

    @Override
    public void withdrawSuccess() {
        SToast.showToast("提现成功");
        // A new MinePresenter is created for each success and shares no state with this screen.
        // Its showLoading is a no-op while closeLoading is forwarded, and MinePresenter calls
        // closeLoading only when the profile request fails.
        new MinePresenter(new MineContact.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {
                // Qualified with WithdrawFragment.this so the call reaches the fragment's
                // closeLoading instead of recursing into this anonymous method.
                WithdrawFragment.this.closeLoading();
            }

            @Override
            public void onPersonInfoSucc(PersonInfoModel personInfoModel) {
                // Reads the cache rather than the argument; MinePresenter stores the model in
                // UserManager before this callback, so both hold the same profile.
                String balance = UserManager.getInstance().getPersonInfoModel().getAccount_balance();
                tvBalance.setText(MoneyUtils.transMoneyFormat(balance));
            }

            @Override
            public void updateInformationSuccess(String nickname, String sex) {

            }
        }).getPersonInfo();
    }

    @Override
    public void withdrawDetailSuccess(WithdrawDetailModel model) {

    }

    @Override
    public void recharge(PayModel payModel, PayWay payWay) {

    }
}
