/*
 * Runs goods searches and category lookups through HomeApi for a SearchContract.View. Each request
 * goes through SchedulersCompat's schedulers and is bound to the DESTROY event before a
 * BaseObserver turns the result into a view callback. Categories are reshaped into PopwinowModel
 * entries before they reach the view.
 */
package com.ixrivan.moblie.buss.home.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.home.model.GoodsModel;
import com.ixrivan.moblie.buss.home.model.PopwinowModel;
import com.ixrivan.moblie.buss.home.model.ProductCategory;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.HomeApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends RxPresenter implements SearchContract.Presenter {
    private SearchContract.View mView;
    private HomeApi homeApi;
    public SearchPresenter(SearchContract.View view){
        mView = view;
        homeApi = Services.createAPI(HomeApi.class);
    }

    @Override
    public void getSearchResultList(String keywords,String category_id,String sort) {
        // Keywords, category id and sort go straight into the API call. Here the lifecycle binding
        // is composed before the scheduler transformer, the reverse of the order in the other
        // requests.
        homeApi.getHomePageData(keywords,category_id,sort).compose(this.<List<GoodsModel>>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<List<GoodsModel>>applyIoSchedulers())
                .subscribe(new BaseObserver<List<GoodsModel>>() {
                    @Override
                    protected void onSuccess(List<GoodsModel> result) {
                        // Delivers results first, then closes the loading indicator. This method
                        // does not show the indicator itself; it only closes it, on success and on
                        // error alike.
                        mView.getSearchSuccess(result);
                        mView.closeLoading();
                    }


                    @Override
                    protected void onError(ResultException exception) {
                        mView.closeLoading();
                    }
                });
    }

    @Override
    public void getProductCategory() {
        homeApi.getProductCategory(new EmptyParams()).compose(SchedulersCompat.<List<ProductCategory>>applyIoSchedulers())
                .compose(this.<List<ProductCategory>>bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<ProductCategory>>() {
                    @Override
                    protected void onSuccess(List<ProductCategory> result) {
                        List<PopwinowModel> popwinowModels = new ArrayList<>();
                        // A null result gives an empty list, so getTypeListSuccess is still
                        // called.
                        if(result != null){
                            for(ProductCategory productCategory : result){
                                PopwinowModel model = new PopwinowModel();
                                // Each category becomes one entry, in the same order, with its id
                                // as the tag and its category name as the content.
                                model.setTag(productCategory.getId());
                                model.setContent(productCategory.getCategory_name());
                                popwinowModels.add(model);
                            }
                        }
                        mView.getTypeListSuccess(popwinowModels);
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }
}
