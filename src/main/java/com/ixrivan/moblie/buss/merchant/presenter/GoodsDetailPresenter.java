/*
 * Fetches one goods item's details and changes its cart quantity for the goods-detail screen,
 * passing only successful results to the view. Each request is switched onto IO schedulers and
 * bound to the DESTROY lifecycle event before subscribing. Failures reach an empty error handler,
 * so the view gets no call at all when a request fails.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MerchantApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class GoodsDetailPresenter extends RxPresenter implements GoodsDetailContract.Presenter {
    private GoodsDetailContract.View view;
    private MerchantApi merchantApi;

    public GoodsDetailPresenter(GoodsDetailContract.View view) {
        this.view = view;
        this.merchantApi = Services.createAPI(MerchantApi.class);
    }


    @Override
    public void getGoodsDetail(String goods_id) {
        // Here the scheduler transformer is composed before the lifecycle binding, the reverse of
        // the order used by the other presenters in this package.
        merchantApi
                .getGoodsDetail(goods_id)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<MerchantModel>() {
                    @Override
                    protected void onSuccess(MerchantModel result) {
                        view.onGoodsDetailSucc(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }

    @Override
    public void addShoppingCart(String goods_id, boolean isInc) {
        // isInc chooses the operation string sent with the goods id: true sends "incr" and false
        // sends "decr". The returned string list is not read.
        merchantApi.addShoppingCart(goods_id, isInc? "incr" : "decr")
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onError(ResultException exception) {

                    }

                    @Override
                    protected void onSuccess(List<String> result) {
                        view.addShoppingCartSuccess();
                    }
                });
    }
}
