/*
 * Declares the search screen contract: a search by keywords, category and sort is answered with
 * goods, and a category request is answered with a list of PopwinowModel entries.
 */
package com.ixrivan.moblie.buss.home.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.home.model.GoodsModel;
import com.ixrivan.moblie.buss.home.model.PopwinowModel;

import java.util.List;

public class SearchContract {
    public interface View extends IBasicView{
        void getSearchSuccess(List<GoodsModel> productBeans);
        void getTypeListSuccess(List<PopwinowModel> list);
    }

    public interface Presenter extends IBasicPresenter{
        void getSearchResultList(String keywords,String category_id,String sort);
        void getProductCategory();
    }
}
