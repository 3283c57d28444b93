/*
 * Runs the payment flow behind the IPayProvider route. showPayWayChoose opens the way-picker page
 * with the PayModel, and pay then charges through the Alipay SDK or WXWidget. Two callback fields
 * carry state between these calls and the pages. Each entry point sets its own field and clears
 * the other, so at most one is non-null. The picker and result pages fetch this provider through
 * the router and read the callbacks back through the getters, and cancel notifies whichever one is
 * still set. A result goes either to the result page or straight to the caller's callback.
 */
package com.ixrivan.moblie.widget.pay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.ixrivan.moblie.base.baseapp.ActivityManager;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;
import com.ixrivan.moblie.widget.pay.alipay.PayResult;
import com.ixrivan.moblie.widget.pay.model.PayModel;
import com.ixrivan.moblie.widget.pay.ui.PayResultFragment;
import com.ixrivan.moblie.wxapi.wechat.WXWidget;
import com.ixrivan.moblie.wxapi.wechat.model.WXPayMode;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

@Route(path = "/baseFunc/pay")
public class PayServiceImpl implements IPayProvider {


    /**
     * Set by showPayWayChoose and read by the picker page when the user confirms. Cleared by pay
     * and by cancel.
     */
    private PayWayChooseCallBack payWayChooseCallBack;
    /**
     * Set by pay. The result page reads it on back press, and cancel calls its onCancel.
     */
    private PayRequestCallback callback;

    @Override
    public void init(Context context) {

    }

    @Override
    public void showPayWayChoose(PayModel payMode, PayWayChooseCallBack callBack) {

        payWayChooseCallBack = callBack;
        // A new payment starts: the callback of an earlier one is not told about this one.
        callback = null;
        // The PayModel goes in under KEY_PayModel, the same key PayFragment reads from its
        // arguments.
        FunctionRouter.getInstance()
                .build("/baseFunc/payChoose")
                .withParams("KEY_PayModel", payMode).navigation();
    }

    @Override
    public void pay(PayWay payway, PayModel payModel, final boolean showPayResultView, final PayRequestCallback callback) {
        // Stored before branching, so a cancel during the SDK flow reaches this payment's
        // callback.
        this.callback = callback;
        // The way is chosen; cancelling from here on concerns this payment only.
        payWayChooseCallBack = null;
        if (payway == PayWay.ALI_PAY) {//支付宝支付

            String orderInfo = payModel.getOrderInfo();


            // An empty order string ends the payment with a toast and a false result, without
            // starting the SDK.
            if (StringUtil.isEmpty(orderInfo)) {
                SToast.showToast("参数有误!");
                callback.onPayResult(false);
            } else {
                Observable.just(orderInfo)
                        .map(new Function<String, Map<String, String>>() {
                            @Override
                            public Map<String, String> apply(String s) throws Exception {
                                // PayTask binds to whichever activity is on top at the moment the
                                // chain runs.
                                PayTask alipay = new PayTask(ActivityManager.getAppManager().currentActivity());
                                // payV2 blocks until the Alipay flow returns. The thread it runs
                                // on is set by the applyIoSchedulers transformer below, not by the
                                // caller.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                return result;
                            }
                        })
                        .map(new Function<Map<String, String>, PayResult>() {
                            @Override
                            public PayResult apply(Map<String, String> stringStringMap) throws Exception {
                                PayResult payResult = new PayResult(stringStringMap);
                                return payResult;
                            }
                        })
                        .compose(SchedulersCompat.<PayResult>applyIoSchedulers())
                        .subscribe(new Consumer<PayResult>() {
                            @Override
                            public void accept(PayResult payResult) throws Exception {
                                payResult.getResult();// 同步返回需要验证的信息
                                String resultStatus = payResult.getResultStatus();

                                // 判断resultStatus 为9000则代表支付成功
                                boolean isSucces = TextUtils.equals(resultStatus, "9000");
                                // When the result page is shown, the caller is not called here.
                                // PayResultFragment reports the outcome to the stored callback
                                // when the user backs out of that page.
                                if (showPayResultView) {
                                    FunctionRouter.getInstance()
                                            .build("/baseFunc/payResult")
                                            .withParams(PayResultFragment.KEY_STATE, isSucces ? PayResultFragment.STATE_SUC : PayResultFragment.STATE_FAIL).navigation();
                                } else {
                                    // Without the result page, the outcome goes straight to the
                                    // caller.
                                    callback.onPayResult(isSucces);
                                }
                            }
                        });
            }

        } else if (payway == PayWay.WECHART_PAY) {//微信支付

            // The PayModel is converted to a WXPayMode for WXWidget, and the payment runs against
            // the current top activity.
            WXWidget.pay(ActivityManager.getAppManager().currentActivity(), BeanConvertor.toBean(payModel, new WXPayMode()), new WXWidget.IPayListener() {
                @Override
                public void onResult(int errorCode) {
                    // Only an error code of 0 counts as success; any other code, for example 1 or
                    // -2, counts as failure.
                    boolean isSucces = (errorCode == 0);
                    if (showPayResultView) {
                        FunctionRouter.getInstance()
                                .build("/baseFunc/payResult")
                                .withParams(PayResultFragment.KEY_STATE, isSucces ? PayResultFragment.STATE_SUC : PayResultFragment.STATE_FAIL).navigation();
                    } else {
                        callback.onPayResult(isSucces);
                    }
                }
            });

        }
    }

    @Override
    public PayWayChooseCallBack getPayWayChooseCallBack() {
        return payWayChooseCallBack;
    }

    @Override
    public PayRequestCallback getPayResultCallback() {
        // Null until pay runs, and null again after showPayWayChoose or cancel.
        return callback;
    }

    /**
     * Both callbacks are checked because either phase can be pending. Each one is nulled after it
     * is notified, so a second cancel does nothing.
     */
    @Override
    public void cancel() {
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
        if (payWayChooseCallBack != null) {
            payWayChooseCallBack.onCancel();
            payWayChooseCallBack = null;
        }
    }

}
