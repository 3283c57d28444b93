/*
 * Loads the shopping-cart list and changes one item's quantity for the cart screen. The list
 * request passes its result straight to the view. A quantity change first updates good_count in
 * place on the caller's ShoppingCarModel and then notifies the view.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.bean.ShoppingCarModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MerchantApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class ShopingCarPresenter extends RxPresenter implements ShoppingCarContract.Presenter {

    private ShoppingCarContract.View view;
    private MerchantApi merchantApi;

    public ShopingCarPresenter(ShoppingCarContract.View view) {
        this.view = view;

        merchantApi = Services.createAPI(MerchantApi.class);
    }


    @Override
    public void getShoppingCartList() {
        // On failure the view only has its loading closed and gets no list callback.
        merchantApi.getShoppingCartList(new EmptyParams())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<MerchantModel>>() {
                    @Override
                    protected void onSuccess(List<MerchantModel> result) {
                        view.shopCarSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    /**
     * Failures leave shoppingCarModel unchanged and the view redraws the unchanged count.
     */
    @Override
    public void addShoppingCart(final ShoppingCarModel shoppingCarModel, final boolean isInc) {
        // The item's id is sent with "incr" when isInc is true and "decr" otherwise; the server's
        // string list is not read.
        merchantApi.addShoppingCart(shoppingCarModel.getId(), isInc? "incr" : "decr")
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onError(ResultException exception) {
                        view.addShoppingCartSuccess();
                    }

                    @Override
                    protected void onSuccess(List<String> result) {
                        // good_count must hold a decimal integer string, or parseInt throws
                        // NumberFormatException inside this callback.
                        int count = Integer.parseInt(shoppingCarModel.getGood_count());
                        // The local count moves by exactly one step, and only after the server
                        // accepts the change.
                        if (isInc) {
                            ++count;
                        } else {
                            --count;
                        }
                        // Counts at or below zero are stored as "0". Decrementing "1" gives 0 and
                        // decrementing "0" gives -1, and both are stored as "0"; incrementing "3"
                        // gives "4".
                        shoppingCarModel.setGood_count(count<=0? "0" : count + "");
                        view.addShoppingCartSuccess();
                    }
                });
    }
}
