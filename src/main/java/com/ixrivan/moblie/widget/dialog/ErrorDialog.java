/*
 * Builds a one-button message dialog: the constructor inflates the layout, finds the message view
 * and button, and wires the button. Chained setters return the dialog itself, so the message,
 * button label, bold styling and click listener can be set in one expression before show. Touching
 * outside does not close it, and the button cancels the dialog before notifying any registered
 * listener.
 */
package com.ixrivan.moblie.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrivan.moblie.R;

/**
 * 自定义错误提示的Dialog
 */
public class ErrorDialog extends Dialog {

	private TextView contentTv;
	private Button enterBtn;
	private OnBottomViewClickListener mListener;

	public ErrorDialog(@NonNull Context context) {
		this(context, R.style.dialog_normal);
	}

	/**
	 * setContentView must run before initView so findViewById can locate the views, and initView
	 * before setListener so enterBtn is assigned.
	 */
	public ErrorDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_error);
		initView();
		setListener();
	}

	private void initView() {
		contentTv = findViewById(R.id.tv_dialog_error_content);
		enterBtn = findViewById(R.id.btn_dialog_error_enter);
		setCanceledOnTouchOutside(false);
	}

	public void setButtonColor(int color) {
		enterBtn.setTextColor(color);
	}

	protected void setListener() {
		enterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling first means the listener runs after the dialog closes; with no
				// listener set, the tap just closes it.
				cancel();
				if (mListener != null) {
					mListener.onBottomViewClick();
				}
			}
		});
	}

	/**
	 * 设置错误信息
	 */
	public ErrorDialog setErrorData(String msg) {
		contentTv.setText(msg);
		return this;
	}

	public ErrorDialog setErrorData(CharSequence msg) {
		contentTv.setText(msg);
		return this;
	}

	public ErrorDialog setBtnText(String btnText) {
		enterBtn.setText(btnText);
		return this;
	}

	public ErrorDialog setErrorDataTextBold(boolean isBlod) {
		contentTv.getPaint().setFakeBoldText(isBlod);
		return this;
	}

	public ErrorDialog setBtnTextBold(boolean isBlod) {
		enterBtn.getPaint().setFakeBoldText(isBlod);
		return this;
	}

	/**
	 * 底部按钮的点击事件
	 */
	public interface OnBottomViewClickListener {
		void onBottomViewClick();
	}

	public ErrorDialog setOnBottomViewClickListener(OnBottomViewClickListener mListener) {
		this.mListener = mListener;
		return this;
	}

}
