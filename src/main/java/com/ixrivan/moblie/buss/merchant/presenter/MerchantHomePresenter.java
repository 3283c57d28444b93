/*
 * Loads the merchant home page for one category and splits the response into a banner list, a
 * left-hand list of categories and a right-hand list of goods for the view. A successful response
 * triggers two view calls in order: banners first, then both lists together with the requested
 * category id. A failed one closes loading and reports failure, while getDefaultBanner feeds the
 * banner area locally without any request.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.bean.MerchantHomeModel;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MerchantApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomePresenter extends RxPresenter implements MerchantMallContact.Presenter {


    private MerchantMallContact.View view;
    private MerchantApi merchantApi;

    public MerchantHomePresenter(MerchantMallContact.View view) {
        this.view = view;
        merchantApi = Services.createAPI(MerchantApi.class);
    }

    @Override
    public void getHomePageData(String category_id) {
        merchantApi
                .getMerchantData(category_id)
                .compose(this.<MerchantHomeModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<MerchantHomeModel>applyIoSchedulers())
                .subscribe(new BaseObserver<MerchantHomeModel>() {
                    @Override
                    protected void onSuccess(MerchantHomeModel result) {
                        // Banners are delivered on their own, before either list is converted.
                        view.getBannerSuccess(result.getBanner());

                        List<RightBean> rightBeans = new ArrayList<>();
                        // Each goods model is converted into a fresh RightBean by BeanConvertor in
                        // the server's order, so three goods give three RightBeans.
                        for (MerchantModel merchantModel : result.getGoods()) {
                            rightBeans.add(BeanConvertor.toBean(merchantModel, new RightBean()));
                        }


                        List<LeftBean> leftBeans = new ArrayList<>();
                        // Categories are converted the same way into LeftBeans, index by index, so
                        // leftBeans[i] comes from category i.
                        for (int i = 0; i < result.getCategory().size(); i++) {
                            LeftBean leftBean = new LeftBean();

                            leftBeans.add(BeanConvertor.toBean(result.getCategory().get(i), leftBean));
                        }
                        // The requested category_id is passed back with both lists.
                        view.getHomeListDataSuccess(category_id, leftBeans, rightBeans);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                        view.getDataFailed();
                    }
                });
    }

    @Override
    public void getDefaultBanner() {
        // Builds a one-item banner list whose URL is an empty string and hands it straight to the
        // view, with no network call.
        List<MerchantHomeModel.Banner> bannerModels = new ArrayList<>();

        MerchantHomeModel.Banner model = new MerchantHomeModel.Banner();
        model.setBanner_url("");

        bannerModels.add(model);

        view.getBannerSuccess(bannerModels);
    }


}
