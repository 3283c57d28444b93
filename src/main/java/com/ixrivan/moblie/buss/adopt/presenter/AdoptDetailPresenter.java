/*
 * Carries out the adoption-detail requests through AdoptApi and reports each success to the view.
 * Every call binds to the DESTROY lifecycle event and runs through
 * SchedulersCompat.applyIoSchedulers, and every call's error path only closes the loading state,
 * with no other error callback. Only pickEgg shows loading itself. In the other calls the
 * presenter only closes loading, on error and, for kill and resell, on success as well.
 */
package com.ixrivan.moblie.buss.adopt.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.adopt.model.AdoptDetailModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.AdoptApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

public class AdoptDetailPresenter extends RxPresenter implements AdoptDetailContact.Presenter {
    private AdoptDetailContact.View view;
    private AdoptApi adoptApi;

    /**
     * The view is kept for the presenter's whole life, and the API proxy is built once here from
     * Services and reused for every request.
     */
    public AdoptDetailPresenter(AdoptDetailContact.View view) {
        this.view = view;
        adoptApi = Services.createAPI(AdoptApi.class);
    }

    @Override
    public void getAdoptDetail(String orderId) {
        // Does not call showLoading itself. On success it hands the whole model to the view
        // without closing loading, and on error it only closes loading.
        adoptApi.adoptDetail(orderId)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<AdoptDetailModel>() {
                    @Override
                    protected void onSuccess(AdoptDetailModel result) {
                        view.onAdoptDetailSucc(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void adopt(String product_id, String number, String payment_method, String address_id, final PayWay payWay) {
        adoptApi.adopt(product_id, number, payment_method, address_id).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<PayModel>() {
                    @Override
                    protected void onSuccess(PayModel result) {
                        // Loading is not closed on success, so whatever handles onAdopt is left
                        // with the loading state.
                        view.onAdopt(result, payWay);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();

                    }
                });
    }

    @Override
    public void pickEgg(String orderId, String addressId) {
        // Loading is shown before the request and closed on both the success and error paths.
        view.showLoading();
        adoptApi.pickEgg(orderId, addressId).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> result) {
                        // The List<String> result is ignored; only the fact that it succeeded
                        // reaches the view.
                        view.closeLoading();
                        view.pickEggSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void kill(String order_id, String address_id) {
        // Here the schedulers are applied before the lifecycle binding, the reverse of
        // getAdoptDetail, adopt and pickEgg. The response list is ignored on success.
        adoptApi.kill(order_id, address_id).compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> result) {
                        view.closeLoading();
                        view.killSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void resell(String order_id, String price) {
        // Composes in the same order as kill. The price goes to the server as a string without
        // being checked here.
        adoptApi.resell(order_id, price).compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> result) {
                        view.closeLoading();
                        view.resellSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
