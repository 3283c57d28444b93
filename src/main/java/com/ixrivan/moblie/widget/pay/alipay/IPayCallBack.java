/*
 * Receives the boolean outcome that AliPayUtils.payV2 reports after a payment.
 */
package com.ixrivan.moblie.widget.pay.alipay;

public interface IPayCallBack{
    void onPayResult(boolean isSuccess);
}
