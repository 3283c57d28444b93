/*
 * Loads the user's addresses and submits orders for the confirmation screen, handing each server
 * result to the view given to the constructor. Both requests use the same chain: they are bound to
 * the lifecycle so they stop at DESTROY, moved onto IO schedulers, then consumed by a
 * BaseObserver. The error path of that observer closes the view's loading indicator.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MerchantApi;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

public class ConfirmOrderPresenter extends RxPresenter implements ConfirmOrderContract.Presenter {
    MineApi mineApi;
    MerchantApi merchantApi;
    private ConfirmOrderContract.View view;

    public ConfirmOrderPresenter(ConfirmOrderContract.View view) {
        this.view = view;
        // Both API clients are built once here, and every later call on this presenter goes
        // through these fields.
        mineApi = Services.createAPI(MineApi.class);
        merchantApi = Services.createAPI(MerchantApi.class);
    }

    @Override
    public void getAddresslist() {
        this.mineApi
                .getAddressList(new EmptyParams())
                .compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<AddressInfoModle>>() {
                    @Override
                    protected void onSuccess(List<AddressInfoModle> result) {
                        view.onAddressListSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        // On failure the view only has its loading closed and gets no address
                        // callback.
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void submitOrder(String goods, String type, PayWay payWay, String address_id) {
        merchantApi
                .submitOrder(goods, type, payWay == PayWay.ALI_PAY?"1":"2", address_id)
                .compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<PayModel>() {
                    @Override
                    protected void onSuccess(PayModel result) {
                        // Loading is closed before the success callback. The caller's payWay is
                        // passed back unchanged alongside the returned PayModel.
                        view.closeLoading();
                        view.submitOrderSuccess(result, payWay);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
