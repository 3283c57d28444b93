/*
 * Payment provider contract: four route paths in the /baseFunc group, a pay call that takes the
 * payment way, the order model, a confirmation flag and a result callback, and a pay-way picker
 * with its own callback. Two getters return those callback types, and each callback interface
 * reports either a result or a cancellation.
 */
package com.ixrivan.moblie.router.provider;

import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

public interface IPayProvider extends IBaseProvider {
    String INDEX = "/baseFunc/index";
    String PAY = "/baseFunc/pay";
    String PAY_CHOOSE = "/baseFunc/payChoose";
    String PAY_RESULT = "/baseFunc/payResult";

    void pay(PayWay payWay, final PayModel payModel, boolean needConfirm, PayRequestCallback callBack);

    void showPayWayChoose(PayModel payModel, PayWayChooseCallBack callBack);

    void cancel();

    PayWayChooseCallBack getPayWayChooseCallBack();

    PayRequestCallback getPayResultCallback();

    interface PayWayChooseCallBack {
        void onPayWayChoose(PayWay content);
        void onCancel();
    }

    interface PayRequestCallback {
        void onPayResult(boolean isSucess);
        void onCancel();
    }

}
