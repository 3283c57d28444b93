/*
 * Builds a two-button dialog whose message may contain tappable links. The constructor inflates
 * the layout, finds the message view and both buttons, then attaches handlers; each button cancels
 * the dialog and then calls the matching listener method if one was set. Setters return the dialog
 * so configuration can be chained, and touching outside does not close it.
 */
package com.ixrivan.moblie.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrivan.moblie.R;

/**
 * 带左右两个按钮、内容可点击链接的Dialog
 */
public class SplashDialog extends Dialog {

	private TextView contentTv;
	private Button btnLeft, btnRight;
	private OnBottomViewClickListener mListener;

	public SplashDialog(@NonNull Context context) {
		this(context, R.style.dialog_normal);
	}

	/**
	 * Same construction order as the other dialogs: content view first, then view lookup, then
	 * listeners that need the found buttons.
	 */
	public SplashDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_splash);
		initView();
		setListener();
	}

	private void initView() {
		contentTv = findViewById(R.id.tv_dialog_error_content);
		btnLeft = findViewById(R.id.btn_dialog_left);
		btnRight = findViewById(R.id.btn_dialog_right);
		setCanceledOnTouchOutside(false);
	}

	protected void setListener() {
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				if (mListener != null) {
					mListener.onRightClick();
				}
			}
		});
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				if (mListener != null) {
					mListener.onLeftClick();
				}
			}
		});
	}

	public SplashDialog setErrorData(CharSequence msg) {
		// LinkMovementMethod lets clickable spans in msg react to taps; without it, links in the
		// text would be shown but not respond.
		contentTv.setMovementMethod(LinkMovementMethod.getInstance());
		contentTv.setText(msg);
		return this;
	}

	/**
	 * Arguments come left then right; the order of the two assignments has no effect.
	 */
	public SplashDialog setBtnText(CharSequence leftContent, CharSequence rightContent) {
		btnRight.setText(rightContent);
		btnLeft.setText(leftContent);
		return this;
	}

	public SplashDialog setErrorDataTextBold(boolean isBlod) {
		contentTv.getPaint().setFakeBoldText(isBlod);
		return this;
	}

	public SplashDialog setBtnTextBold(boolean isBlod) {
		btnLeft.getPaint().setFakeBoldText(isBlod);
		btnRight.getPaint().setFakeBoldText(isBlod);
		return this;
	}

	/**
	 * 底部按钮的点击事件
	 */
	public interface OnBottomViewClickListener {
		void onRightClick();

		void onLeftClick();
	}

	public SplashDialog setOnBottomViewClickListener(OnBottomViewClickListener mListener) {
		this.mListener = mListener;
		return this;
	}

}
