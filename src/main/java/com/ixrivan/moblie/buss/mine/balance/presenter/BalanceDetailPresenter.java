/*
 * Implements the balance contract by sending each request through MineApi and reporting back to
 * the view. Every call follows the same chain. It builds the request, ties the subscription to the
 * DESTROY lifecycle event and applies the scheduler transformer from SchedulersCompat. It then
 * subscribes with a BaseObserver whose onSuccess forwards the result to the matching view callback
 * and whose onError only calls closeLoading. The constructor sets the view and the API instance,
 * and all four calls share them.
 */
package com.ixrivan.moblie.buss.mine.balance.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额中心
 */

public class BalanceDetailPresenter extends RxPresenter implements BalanceContract.Presenter {

    /**
     * Held for the presenter's lifetime and used from every observer callback.
     */
    private BalanceContract.View view;

    private MineApi mineApi;

    public BalanceDetailPresenter(BalanceContract.View view) {
        this.view = view;

        // Created once for each presenter from Services and reused by all four requests.
        mineApi = Services.createAPI(MineApi.class);
    }


    @Override
    public void getBablanceDetail() {
        // The balance list endpoint takes an empty parameter object.
        EmptyParams emptyParams = new EmptyParams();
        mineApi.balanceDetails(emptyParams)
                .compose(this.<List<BalanceDetailModel>>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<List<BalanceDetailModel>>applyIoSchedulers())
                .subscribe(new BaseObserver<List<BalanceDetailModel>>() {
                    @Override
                    protected void onSuccess(List<BalanceDetailModel> result) {
                        view.onBalancDetailSucess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        // The error itself is not passed to the view; only the loading state is
                        // closed.
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void withdraw(String alipay_account, String withdraw_amount) {

        // Both values are sent unchanged under the keys alipay_account and withdraw_amount.
        Map<String, String> map = new HashMap<>();
        map.put("alipay_account", alipay_account);
        map.put("withdraw_amount", withdraw_amount);

        mineApi.withdraw(map)
                .compose(this.<Object>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<Object>applyIoSchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {

                        // The response body is not read; a successful response alone triggers
                        // withdrawSuccess.
                        view.withdrawSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {

                        view.closeLoading();
                    }
                });
    }

    @Override
    public void withdrawDetail(String withdraw_id) {

        // Here the scheduler transformer is applied before the lifecycle binding, the opposite
        // order from the other three calls.
        mineApi.withdrawDetail(withdraw_id)
                .compose(SchedulersCompat.<WithdrawDetailModel>applyIoSchedulers())
                .compose(this.<WithdrawDetailModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<WithdrawDetailModel>() {
                    @Override
                    protected void onSuccess(WithdrawDetailModel result) {

                        view.withdrawDetailSuccess(result);
                    }

                    // On failure withdrawDetailSuccess is never called; the loading is closed.
                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });

    }

    @Override
    public void topUp(String recharge_amount, final PayWay payWay) {


        // The pay way is sent as a code: "1" for PayWay.ALI_PAY and "2" for any other value. For
        // example, ALI_PAY sends "1". The payWay parameter is final so that the observer can
        // return it to view.recharge together with the PayModel.
        mineApi.recharge(recharge_amount, payWay== PayWay.ALI_PAY?"1":"2")
                .compose(this.<PayModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<PayModel>applyIoSchedulers())
                .subscribe(new BaseObserver<PayModel>() {
                    @Override
                    protected void onSuccess(PayModel result) {

                        view.recharge(result,payWay);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        // As with the other requests, a failure only closes the loading state, and
                        // recharge is not called.
                        view.closeLoading();
                    }
                });
    }


}
