/*
 * Declares the merchant home screen's contract. The presenter loads page data for a category or
 * supplies a default banner, and the view receives banners, the left and right lists for a
 * category, or a failure signal.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.bean.MerchantHomeModel;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;

import java.util.List;

public interface MerchantMallContact {
    interface View extends IBasicView {
        void getBannerSuccess(List<MerchantHomeModel.Banner> banners);
        void getHomeListDataSuccess(String category_id, List<LeftBean> leftBeans, List<RightBean> rightBeans);
        void getDataFailed();
    }

    interface Presenter extends IBasicPresenter {
        void getHomePageData(String categoryId);

        void getDefaultBanner();
    }
}
