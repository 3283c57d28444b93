/*
 * Carries one WeChat login result over the event bus: the copied response fields plus the state,
 * which authLogin compares with the state it sent.
 */
package com.ixrivan.moblie.wxapi.wechat;

import com.ixrivan.moblie.wxapi.wechat.model.BocWXAuthModel;

public class BocWXAuthEvent {

	private BocWXAuthModel authModel;

	private String state;
	
	public BocWXAuthModel getAuthModel() {
		return authModel;
	}

	public void setAuthModel(BocWXAuthModel authModel) {
		this.authModel = authModel;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public BocWXAuthEvent(){}
}
