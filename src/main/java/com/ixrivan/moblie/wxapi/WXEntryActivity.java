/*
 * Receives WeChat's callbacks for this app. Each launch or new intent is handed to the WeChat API,
 * which calls back into onResp. A login response is copied into a BocWXAuthModel, wrapped with its
 * state in a BocWXAuthEvent and posted on RxEventBus, where WXWidget.authLogin waits for it. Any
 * other response shows a toast chosen by its error code. Every path through onResp closes the
 * activity.
 */
package com.ixrivan.moblie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.buss.Constants;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.wxapi.wechat.BocWXAuthEvent;
import com.ixrivan.moblie.wxapi.wechat.model.BocWXAuthModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static String TAG = "MicroMsg.WXEntryActivity";
	
    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
		try {
			Intent intent = getIntent();
			// handleIntent parses the intent and calls onReq or onResp on this activity; an
			// exception here is only printed.
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Storing the new intent keeps getIntent() matching the one just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are not handled
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp == null) {
			finish();
		}else{
			// Login answers show no toast; their outcome goes to the authLogin listener instead.
			if(resp instanceof SendAuth.Resp){
				onAuthResult((SendAuth.Resp) resp);
			}else{
				String result = "";
				// For example, a user cancel shows errcode_cancel, and any code other than the
				// three listed shows errcode_unknown.
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					result = this.getResources().getString(R.string.errcode_success);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = this.getResources().getString(R.string.errcode_cancel);
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = this.getResources().getString(R.string.errcode_deny);
					break;
				default:
					result = this.getResources().getString(R.string.errcode_unknown);
					break;
				}
				SToast.showToast(result);
				finish();
			}
		}
	}

	private void onAuthResult(SendAuth.Resp resp) {
		BocWXAuthEvent event = new BocWXAuthEvent();
		BocWXAuthModel  authModel = new BocWXAuthModel();
		// With a null resp, the event would carry an empty model and a null state, and authLogin
		// reports that as null.
		if (resp != null) {
			authModel.setErrCode(resp.errCode);
			authModel.setOpenId(resp.openId);
			authModel.setErrStr(resp.errStr);
			authModel.setTransaction(resp.transaction);
			authModel.setCode(resp.code);
			authModel.setCountry(resp.country);
			authModel.setLang(resp.lang);
			authModel.setState(resp.state);
			event.setState(resp.state);
		}
		event.setAuthModel(authModel);
		finish();
		RxEventBus.getInstance().post(event);
	}

}
