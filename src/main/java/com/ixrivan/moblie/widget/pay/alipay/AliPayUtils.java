/*
 * Provides a standalone Alipay helper. payV2 checks the order string, runs the SDK's payV2 inside
 * an Rx chain and wraps the returned map in a PayResult. It then toasts success or failure with
 * the result text and reports the same boolean to the IPayCallBack. A static Handler applies the
 * same status check and toasts to messages tagged SDK_PAY_FLAG whose payload is the SDK's result
 * map.
 */
package com.ixrivan.moblie.widget.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

public class AliPayUtils {

    /**
     * The message code the handler matches; any other what value falls to default and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        SToast.showToast("支付成功：" + payResult);
                    } else {
                        SToast.showToast("支付失败：" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    public static void payV2(final Activity activity, final String orderInfo, final IPayCallBack callBack) {
        // Empty input reports false at once, on the caller's thread, without starting the SDK.
        if (StringUtil.isEmpty(orderInfo)) {
            SToast.showToast("参数有误!");
            callBack.onPayResult(false);
        } else {
            Observable.just(orderInfo)
                    .flatMap(new Function<String, ObservableSource<Map<String, String>>>() {
                        @Override
                        public ObservableSource<Map<String, String>> apply(String s) throws Exception {
                            // PayTask uses the passed activity, which must still be alive when the
                            // chain runs.
                            PayTask alipay = new PayTask(activity);
                            // Wrapping the blocking result in just makes this flatMap act like a
                            // map. Its thread comes from applyIoSchedulers.
                            return Observable.just(alipay.payV2(orderInfo, true));
                        }
                    })
                    .map(new Function<Map<String, String>, PayResult>() {
                        @Override
                        public PayResult apply(Map<String, String> stringStringMap) throws Exception {
                            return new PayResult(stringStringMap);
                        }
                    })
                    .compose(SchedulersCompat.<PayResult>applyIoSchedulers())
                    .subscribe(new Consumer<PayResult>() {
                        @Override
                        public void accept(PayResult payResult) throws Exception {
                            payResult.getResult();// 同步返回需要验证的信息
                            String resultStatus = payResult.getResultStatus();

                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                SToast.showToast("支付成功：" + payResult);
                            } else {
                                SToast.showToast("支付失败：" + payResult);
                            }
                            // The callback gets the same comparison as the toast, so success is
                            // reported only for status 9000.
                            callBack.onPayResult(TextUtils.equals(resultStatus, "9000"));
                        }
                    });

        }
    }


}
