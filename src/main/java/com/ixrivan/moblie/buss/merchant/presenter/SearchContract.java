/*
 * Declares the goods-search contract as nested interfaces: the presenter searches by keywords and
 * the view receives matching goods as RightBean items.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;

import java.util.List;

public class SearchContract {

    public interface  View extends IBasicView {

        void getSearchSuccess(List<RightBean> goods);

    }

    public interface Presenter extends IBasicPresenter{
        void getGoodsSearchResult(String keywords);

    }

}
