/*
 * Declares the contract for the pick-record screen, where the presenter queries the pick records
 * of one order and the view receives them as a list.
 */
package com.ixrivan.moblie.buss.adopt.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;

import java.util.List;

public interface TakeRecorContract {
    interface Presenter extends IBasicPresenter {
        void queryRecord(String orderId);
    }

    interface View extends IBasicView {
        void queryRecordSuccess(List<PickLogModel> result);
    }
}
