/*
 * Loads home-screen data through HomeApi and pushes it into a HomeContract.View. Each request runs
 * on the schedulers from SchedulersCompat and is bound to the DESTROY lifecycle event, and its
 * BaseObserver turns the response into view callbacks. getData splits one home-page response into
 * banners, the announcement and recommended columns. getDefaultBanner fills the banner without any
 * request.
 */
package com.ixrivan.moblie.buss.home.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.HomeModel;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.HomeApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends RxPresenter implements HomeContract.Presenter {
    private HomeContract.View mView;
    private HomeApi homeApi;
    public HomePresenter(HomeContract.View view){
        mView = view;
        homeApi = Services.createAPI(HomeApi.class);
    }

    @Override
    public void getDefaultBanner() {
        // Builds one BannerModel with an empty banner URL and delivers it straight away on the
        // calling thread, with no network call.
        List<BannerModel> bannerModels = new ArrayList<>();
        BannerModel model = new BannerModel();
        model.setBanner_url("");
        bannerModels.add(model);
        mView.getBannerSuccess(bannerModels);
    }

    @Override
    public void getData() {
        // retry(1) resubscribes once after an error, so at most two requests are made before
        // onError reaches getDataFailed.
        homeApi.getHomePageData(new EmptyParams()).retry(1).compose(SchedulersCompat.<HomeModel>applyIoSchedulers())
                .compose(this.<HomeModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<HomeModel>() {
                    @Override
                    protected void onSuccess(HomeModel result) {
                        List<BannerModel> bannerModels = new ArrayList<>();
                        // A null banner list yields an empty list, so getBannerSuccess is still
                        // called.
                        if(result.getBanner() != null){
                            for(HomeModel.BannerBean bannerBean : result.getBanner()){
                                // BeanConvertor copies each BannerBean into a new BannerModel,
                                // keeping the server order.
                                BannerModel bannerModel = BeanConvertor.fromBean(bannerBean, new BannerModel());
                                bannerModels.add(bannerModel);
                            }
                        }
                        mView.getBannerSuccess(bannerModels);
                        // The announcement and the columns are passed on as received and may be
                        // null.
                        mView.getNotifiySuccess(result.getAnnouncement());
                        mView.getRecommendSuccess(result.getColumn());
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        mView.getDataFailed();
                    }
                });
    }

    @Override
    public void getMessageList() {
        homeApi.getMessageList(new EmptyParams()).compose(SchedulersCompat.<List<MessageModel>>applyIoSchedulers())
                .compose(this.<List<MessageModel>>bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<MessageModel>>() {
                    @Override
                    protected void onSuccess(List<MessageModel> result) {
                        // Unlike getData there is no retry here, and the list is passed on
                        // unchanged.
                        mView.getMessageListSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });

    }


}
