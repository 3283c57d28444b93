/*
 * Declares the points screen's contract: the presenter offers queryJiFen, and the view receives
 * the resulting JiFenModel through onJiFenSuccess.
 */
package com.ixrivan.moblie.buss.mine.balance.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.mine.balance.model.JiFenModel;

public class JiFenContract {

    public interface View extends IBasicView {

        void onJiFenSuccess(JiFenModel jiFenModel);
    }

    public interface Presenter extends IBasicPresenter {

        void queryJiFen();
    }
}
