/*
 * Fetches the user's adoption store and a monthly-fee payment through AdoptApi, with each request
 * bound to DESTROY and run through the IO scheduler helper. The type string only decides which
 * part of the fetched store goes to the view, so every type makes the same request. Errors only
 * close the loading state.
 */
package com.ixrivan.moblie.buss.adopt.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.adopt.model.MyStoreModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.AdoptApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

public class MyAdoptPresenter extends RxPresenter implements MyAdoptContact.Presenter {
    private MyAdoptContact.View view;
    private AdoptApi adoptApi;

    public MyAdoptPresenter(MyAdoptContact.View view) {
        this.view = view;
        adoptApi = Services.createAPI(AdoptApi.class);
    }

    @Override
    public void getMyAdoptList(final String type) {
        adoptApi.getMyAdoptList(new EmptyParams()).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<MyStoreModel>() {
                    @Override
                    protected void onSuccess(MyStoreModel result) {
                        if ("1".equals(type)) {
                            view.onAdoptListSucc(result.getNo_egg_order());
                        } else if ("2".equals(type)) {
                            view.onAdoptListSucc(result.getHas_egg_order());
                        } else {
                            view.onAdoptListSucc(result);
                        }
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void payMonthFee(String order_id, final PayWay payWay) {
        // PayWay.ALI_PAY maps to "1"; every other PayWay, including null, maps to "2". The same
        // payWay is returned with the result.
        adoptApi.payMonthFee(order_id, payWay == PayWay.ALI_PAY ? "1" : "2")
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<PayModel>() {
                    @Override
                    protected void onSuccess(PayModel result) {
                        view.payMonthFeeResult(result, payWay);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
