/*
 * Fetches the order list for the order-list screen and passes it to the view. The request sends
 * only an EmptyParams body, is bound to the DESTROY lifecycle event and runs on IO schedulers. On
 * failure it only closes the view's loading indicator.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MerchantApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class OrderListPresenter extends RxPresenter implements OrderListContract.Presenter {

    private OrderListContract.View view;
    private MerchantApi merchantApi;

    public OrderListPresenter(OrderListContract.View view) {
        this.view = view;
        merchantApi = Services.createAPI(MerchantApi.class);
    }

    @Override
    public void getOrderList() {
        merchantApi
                .getOrderList(new EmptyParams())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<OrderInfoMode>>() {
                    @Override
                    protected void onSuccess(List<OrderInfoMode> result) {
                        // The result list goes to the view as received, and this path does not
                        // close loading.
                        view.getOrderListSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
