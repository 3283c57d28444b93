/*
 * Bus event holding one payment's error code, read by WXWidget.pay.
 */
package com.ixrivan.moblie.wxapi.wechat;

public class WXPayEvent {

	public int errCode;
	
	public WXPayEvent(int errCode){
		this.errCode = errCode;
	}
}
