/*
 * Defines the view and presenter sides of the order-confirmation screen. The presenter loads the
 * address list and submits an order, and each result comes back through the matching view
 * callback.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

public interface ConfirmOrderContract {
    interface View extends IBasicView {
        void onAddressListSuccess(List<AddressInfoModle> addressInfoModles);

        void submitOrderSuccess(PayModel payModel, PayWay payWay);
    }

    interface Presenter extends IBasicPresenter {
        void getAddresslist();

        void submitOrder(String goods, String type, PayWay payWay, String address_id);
    }
}
