/*
 * Pairs the home screen's view callbacks with the presenter requests that trigger them. getData
 * answers through the banner, announcement and recommend callbacks or through getDataFailed;
 * getMessageList answers through getMessageListSuccess.
 */
package com.ixrivan.moblie.buss.home.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.HomeModel;
import com.ixrivan.moblie.buss.home.model.MessageModel;

import java.util.List;

public class HomeContract {
    public interface View extends IBasicView{
        void getBannerSuccess(List<BannerModel> bannerModels);
        void getNotifiySuccess(HomeModel.AnnouncementBean announcementBean);
        void getMessageListSuccess(List<MessageModel> list);
        void getRecommendSuccess(List<HomeModel.ColumnBean> columnBeans);
        void getDataFailed();
    }

    public interface Presenter extends IBasicPresenter{
        void getDefaultBanner();
        void getData();
        void getMessageList();
    }
}
