package com.ixrivan.moblie.wxapi;

import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.wxapi.wechat.WXPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat opens this screen with the result of a payment; the result goes to the waiting payment
 * as a WXPayEvent.
 */
public class WXPayEntryActivity extends WXEntryActivity {

	@Override
	public void onResp(BaseResp resp) {
		// The screen closes whatever the result. A null response posts no event.
		finish();
		if (resp != null) {
			// errCode is passed on unchanged.
			RxEventBus.getInstance().post(new WXPayEvent(resp.errCode));
		}
	}
}
