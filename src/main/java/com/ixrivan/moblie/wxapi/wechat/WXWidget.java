/*
 * Static helpers that start WeChat login or payment and turn the later answer into a single
 * listener call. authLogin and pay each build an IWXAPI, check that WeChat is installed, and
 * subscribe to RxEventBus for their event type before sending the request, so an answer posted
 * quickly is not missed. Each subscription has its own RxLifecycleManager, and sending DESTROY to
 * it ends the wait after the first answer, after a stream error, or at once if sendReq returns
 * false. Login matches answers to requests by a random state string, while payment takes the first
 * WXPayEvent. The boolean returned is whether WeChat accepted the request, not the outcome.
 */
package com.ixrivan.moblie.wxapi.wechat;

import android.app.Activity;
import android.content.Context;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.buss.Constants;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.base.rx.lifecyle.RxLifecycleManager;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;
import com.ixrivan.moblie.wxapi.wechat.model.BocWXAuthModel;
import com.ixrivan.moblie.wxapi.wechat.model.WXPayMode;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 
 * 微信微件
 *
 */
public class WXWidget {

    /**
     * 
     * 打开小程序
     * @param activity 上下文
     * @param userName 小程序的用户名(原始ID)
     * @param path 拉起小程序页面的可带参路径
     * @return	始终为 false
     */
    public static boolean openMiniProgram(Activity activity, String userName, String path){
        boolean ret = false;
        if (activity == null || activity.isFinishing() || StringUtil.isEmptyOrNull(userName)){
            return ret;
        }
        return ret;
    }
	
	/**
	 * 认证登录
	 * @param activity	上下文
	 * @param listener	回调监听
	 */
	public static boolean authLogin(Activity activity, final IAuthLoginListener listener){
        boolean ret = false;
		// These early returns never call the listener; every later failure does.
		if (activity == null || activity.isFinishing() || listener == null){
			return ret;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);

		// When WeChat is missing, checkWeChatInstalled shows a toast and the caller hears null at
		// once, with no request sent.
		if (!checkWeChatInstalled(activity, api)){
			listener.onResult(null);
			return ret;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// 130 random bits written in base 32 give a state of at most 26 digits (130 / 5 bits per
		// digit); the value 33, for example, prints as "11". WXEntryActivity copies the echoed
		// state into the event, so it can be compared below.
		final String state = new BigInteger(130, new SecureRandom()).toString(32);
		req.state = state;
		// A new manager on each call ties the DESTROY events below to this subscription alone.
		final RxLifecycleManager rxLifecycleManager = new RxLifecycleManager();
		RxEventBus.getInstance().getObservable()
				.ofType(BocWXAuthEvent.class)
				.compose(SchedulersCompat.<BocWXAuthEvent>applyIoSchedulers())
				//绑定生命周期事件
				.compose(rxLifecycleManager.<BocWXAuthEvent>bindUntilEvent(LifecyleEvent.DESTROY))
				.subscribe(new Observer<BocWXAuthEvent>() {
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(BocWXAuthEvent payEvent) {
                    // A null event or one whose state differs is reported as null, and the DESTROY
                    // that follows still ends the wait, so a mismatched answer uses up this login.
                    listener.onResult(payEvent == null || !state.equals(payEvent.getState())
                            ? null : payEvent.getAuthModel());
                    rxLifecycleManager.sendEvent(LifecyleEvent.DESTROY);
                }

                @Override
                public void onError(Throwable e) {
                    // A stream error is reported as a null model, the same result as a mismatched
                    // login.
                    listener.onResult(null);
                    rxLifecycleManager.sendEvent(LifecyleEvent.DESTROY);
                }

                @Override
                public void onComplete() {}
            });
		// Sent only after subscribing, so the event that WXEntryActivity posts finds a subscriber.
		ret = api.sendReq(req);
		// A request WeChat never took gets no answer, so nothing waits for one.
		if (!ret) {
			rxLifecycleManager.sendEvent(LifecyleEvent.DESTROY);
		}
		return ret;
	}

	/**
	 * 支付
	 * @param activity	上下文
	 * @param payMode	微信支付信息
	 * @param listener	回调监听
	 */
	public static boolean pay(Activity activity, WXPayMode payMode, final IPayListener listener){
        boolean ret = false;
		if (activity == null || activity.isFinishing() || listener == null){
			return ret;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);
		if (!checkWeChatInstalled(activity, api)){
			// -100 is passed for a missing WeChat, for one too old to pay and for a stream error,
			// so the listener gets the same value for all three.
			listener.onResult(-100);
			return ret;
		}
		// The installed app's API level must reach the SDK's payment minimum; below that, no
		// request is sent.
		boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
		if (!isPaySupported) {
            listener.onResult(-100);
            return ret;
        }

		// Every field is copied from payMode as it is, including sign, and nothing is computed
		// here; unlike activity and listener, payMode is not checked for null.
		final PayReq req = new PayReq();
		req.appId = payMode.getAppid();
		req.partnerId = payMode.getPartnerid();
		req.prepayId = payMode.getPrepayid();
		req.packageValue = payMode.getPackageX();
		req.nonceStr = payMode.getNoncestr();
		req.timeStamp = payMode.getTimestamp();
		req.sign = payMode.getSign();
		final RxLifecycleManager rxLifecycleManager = new RxLifecycleManager();
		// The subscription is made before the request is sent, and there is no state check, so
		// any WXPayEvent on the bus is taken as this payment's result.
		RxEventBus.getInstance().getObservable()
				.ofType(WXPayEvent.class)
				.compose(SchedulersCompat.<WXPayEvent>applyIoSchedulers())
				//绑定生命周期事件
				.compose(rxLifecycleManager.<WXPayEvent>bindUntilEvent(LifecyleEvent.DESTROY))
				.subscribe(new Observer<WXPayEvent>() {
			@Override
			public void onSubscribe(Disposable d) {}

			@Override
			public void onNext(WXPayEvent payEvent) {
				// The code is passed on unchanged, so the listener sees whatever value was put
				// into the WXPayEvent.
				listener.onResult(payEvent.errCode);
				rxLifecycleManager.sendEvent(LifecyleEvent.DESTROY);
			}

			@Override
			public void onError(Throwable e) {
				listener.onResult(-100);
				rxLifecycleManager.sendEvent(LifecyleEvent.DESTROY);
			}

			@Override
			public void onComplete() {}
		});
		ret = api.sendReq(req);
		// A request WeChat never took gets no answer, so nothing waits for one.
		if (!ret) {
			rxLifecycleManager.sendEvent(LifecyleEvent.DESTROY);
		}
		return ret;
	}
	
	/**
	 * Receives null when WeChat is missing, the stream fails or the state does not match;
	 * otherwise it gets the model built by WXEntryActivity.
	 */
	public interface IAuthLoginListener{
		/**获取授权结果
		 * @param authModel 认证模型
		 */
		public void onResult(BocWXAuthModel authModel);
	}
	
	/**
	 * Receives the WXPayEvent's errCode, or -100 for the failures handled in pay.
	 */
	public interface IPayListener{
		/**获取支付结果
		 * @param errCode 支付结果
		 */
		public void onResult(int errCode);
	}
	
	/**
	 * 判断是否安装了微信
	 * @param context	上下文
	 */
	public static boolean isWeChatInstalled(Context context){
		// Shows no toast; a null api gives false.
		IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
		if (api != null && api.isWXAppInstalled()){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * 判断是否安装了微信
	 * @param activity	上下文
	 * @param api 微信支付IWXAPI
	 * @return true 安装了, false 没有安装
	 */
	private static boolean checkWeChatInstalled(Activity activity, IWXAPI api){
		// Only a non-null api that reports WeChat absent gives false, and a toast is shown first.
		if (api != null && !api.isWXAppInstalled()){
			SToast.showToast(activity.getString(R.string.wx_share_message));
			return false;
		}
		return true;
	}
}
