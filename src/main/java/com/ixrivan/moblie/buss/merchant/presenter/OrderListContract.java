/*
 * Declares the order-list screen's contract: the presenter fetches the order list and the view
 * receives it through one success callback.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;

import java.util.List;

public interface OrderListContract {
    interface View extends IBasicView {
        void getOrderListSuccess(List<OrderInfoMode> orderInfoModes);
    }

    interface Presenter extends IBasicPresenter {
        void getOrderList();
    }
}
