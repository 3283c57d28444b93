/*
 * Pairs the feed screen's view and presenter interfaces: the presenter takes page, comment and
 * delete requests, and the view receives the loaded page model, a load failure, comment success,
 * and the list position of a deleted item.
 */
package com.ixrivan.moblie.buss.dynamic.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.dynamic.model.DynamicModel;

public interface DynamicContract {

    interface View extends IBasicView{

        void onDynamicList(DynamicModel dynamicModel);

        void onDynamicFaile();

        void commentSuccess();

        void dynamicDeleteSuccess(int position);
    }

    interface Presenter extends IBasicPresenter{

        void getDynamicList(int currentPage,String farm_id);

        void comment(String contentText, String dynamic_id,String comment_id);

        void dynamicDelete(String dynamicId,int position);

    }
}
