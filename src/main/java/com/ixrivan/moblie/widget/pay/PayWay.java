/*
 * Names the two payment channels that pay handles: Alipay and WeChat Pay.
 */
package com.ixrivan.moblie.widget.pay;

public enum PayWay {
    ALI_PAY, WECHART_PAY
}
