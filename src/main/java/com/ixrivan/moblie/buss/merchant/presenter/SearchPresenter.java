/*
 * Runs a goods search for the given keywords and hands the matching items to the view as RightBean
 * entries. The request is bound to the DESTROY lifecycle event and moved to IO schedulers. Its
 * error handler is empty, so a failed search produces no view call.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MerchantApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class SearchPresenter extends RxPresenter implements SearchContract.Presenter {

    private SearchContract.View mView;
    private MerchantApi merchantApi;

    public SearchPresenter(SearchContract.View mView) {
        this.mView = mView;
        merchantApi = Services.createAPI(MerchantApi.class);
    }

    @Override
    public void getGoodsSearchResult(String keywords) {
        // keywords goes to the API unchanged; this presenter does not trim it or check it for null
        // or empty.
        merchantApi.goodsSearch(keywords)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<RightBean>>() {
                    @Override
                    protected void onSuccess(List<RightBean> result) {
                        mView.getSearchSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });

    }
}
