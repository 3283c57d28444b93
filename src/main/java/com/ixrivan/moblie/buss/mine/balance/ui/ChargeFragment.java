/*
 * Runs the top-up screen: the user picks one of four preset amounts in a two-column grid or types
 * an amount, chooses a pay way, and confirms. Confirm sends the amount and pay way to
 * BalanceDetailPresenter.topUp. The recharge callback then hands the PayModel it receives to the
 * pay provider found through MyRouter. A preset and a typed amount exclude each other: tapping a
 * preset blanks the field, and typing non-empty text clears the preset selection. After a
 * successful payment, a short-lived MinePresenter reloads the balance shown at the top.
 */
package com.ixrivan.moblie.buss.mine.balance.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.listview.OnItemClickListener;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.balance.adapter.ChargeAmountAdapter;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.ChargeAmountModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceContract;
import com.ixrivan.moblie.buss.mine.balance.presenter.BalanceDetailPresenter;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.presenter.MineContact;
import com.ixrivan.moblie.buss.mine.presenter.MinePresenter;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.EditTextUtils;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;
import com.ixrivan.moblie.widget.pay.ui.PayWayChooseWidget;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends MvpBussFragment<BalanceDetailPresenter> implements BalanceContract.View {

    private RecyclerView recyclerView;
    private EditText etAmount;
    private TextView tvConfirm;
    private ChargeAmountAdapter adapter;
    private PayWayChooseWidget payWayChooseWidget;
    private TextView tvBalance;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_charge;
    }

    @Override
    public void initView() {
        tvBalance = $(R.id.tvBalance);
        recyclerView = $(R.id.rvAmountSelector);
        payWayChooseWidget = $(R.id.viewPayWay);
        etAmount = $(R.id.etAmount);
        tvConfirm = $(R.id.tvConfirm);
    }

    @Override
    public void initData() {
        mTitleBarView.setTitle("充值");
        EditTextUtils.setPriceMode(etAmount, 2);
        // The cached profile gives the balance; without one the balance stays blank.
        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
        String balance = personInfoModel == null ? "" : personInfoModel.getAccount_balance();
        // With no cached profile, an empty string is formatted instead of the balance.
        tvBalance.setText(MoneyUtils.transMoneyFormat(balance));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new ChargeAmountAdapter(mContext);
        recyclerView.setAdapter(adapter);
        List<ChargeAmountModel> datas = new ArrayList<>(4);
        // The third argument marks "100" as selected from the start, so confirming without
        // touching anything charges the first preset.
        datas.add(new ChargeAmountModel("充100", "100", true));
        datas.add(new ChargeAmountModel("充300", "300"));
        datas.add(new ChargeAmountModel("充500", "500"));
        datas.add(new ChargeAmountModel("充1000", "1000"));
        adapter.setDatas(datas);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Blanking the field fires afterTextChanged with empty text, which skips
                // clearSelected, so the selection made below survives.
                etAmount.setText("");
                // Focus moves to the grid so the amount field gives up focus once its text is
                // cleared.
                recyclerView.setFocusable(true);
                recyclerView.setFocusableInTouchMode(true);
                recyclerView.requestFocus();
                // Only the tapped item stays selected; every other item is reset, then the whole
                // grid is redrawn.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    adapter.getItem(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "50" after choosing "300" clears the selection, so
                // getSelectedAmount is empty and confirm falls back to "50".
                if (!TextUtils.isEmpty(s)) {
                    adapter.clearSelected();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The toast shows only when both sources are empty, and text of only spaces counts
                // as empty because of the trim.
                if (TextUtils.isEmpty(etAmount.getText().toString().trim()) && TextUtils.isEmpty(adapter.getSelectedAmount())) {
                    SToast.showToast("请输入充值金额");
                } else {
                    // A selected preset takes precedence over the field. For example, preset "300"
                    // with an empty field sends "300".
                    String amount = TextUtils.isEmpty(adapter.getSelectedAmount()) ? etAmount.getText().toString().trim() : adapter.getSelectedAmount();
                    showLoading();
                    // No payment starts here; the provider's pay call is made later in recharge.
                    getPresenter().topUp(amount, payWayChooseWidget.getPayway());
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
    protected BalanceDetailPresenter initPresenter() {
        return new BalanceDetailPresenter(this);
    }

    @Override
    public void onBalancDetailSucess(List<BalanceDetailModel> records) {

    }

    @Override
    public void withdrawSuccess() {

    }


    @Override
    public void withdrawDetailSuccess(WithdrawDetailModel detailModel) {

    }

    @Override
    public void recharge(PayModel payMode, PayWay payway) {
        showLoading();
        // The pay provider is looked up at call time, and when the router returns null no payment
        // is made.
        IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
        if (payProvider != null) {
            // The cancel callback and the result callback both close the loading state and show a
            // toast.
            payProvider.pay(payway, payMode, false, new IPayProvider.PayRequestCallback() {
                @Override
                public void onCancel() {
                    closeLoading();
                    SToast.showToast("取消了支付！");
                }

                @Override
                public void onPayResult(boolean success) {
                    closeLoading();
                    SToast.showToast(success ? "充值成功" : "充值失败");
                    if (success) {
                        //充值成功之后刷新余额
                        MinePresenter presenter = new MinePresenter(new MineContact.View() {
                            @Override
                            public void onPersonInfoSucc(PersonInfoModel personInfoModel) {
                                // Reads the balance from UserManager rather than from the callback
                                // argument, so the label changes only if the refreshed profile was
                                // stored there.
                                String balance = UserManager.getInstance().getPersonInfoModel().getAccount_balance();
                                tvBalance.setText(MoneyUtils.transMoneyFormat(balance));
                            }

                            @Override
                            public void updateInformationSuccess(String nickName, String headImage) {

                            }

                            @Override
                            public void showLoading() {

                            }

                            @Override
                            public void closeLoading() {
                                ChargeFragment.this.closeLoading();
                            }
                        });
                        presenter.getPersonInfo();
                    }
                }
            });
        }
    }
}
