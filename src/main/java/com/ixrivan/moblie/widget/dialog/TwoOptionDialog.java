/*
 * Builds a two-button confirmation dialog with plain message text. The constructor inflates the
 * layout, finds the message view and both buttons, then wires them; each button cancels the dialog
 * before calling onLeftClick or onRightClick on the listener, if one is set. Setters return this
 * for chaining, and touching outside does not dismiss it.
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
 * 带左右两个按钮的Dialog
 */
public class TwoOptionDialog extends Dialog {

	private TextView contentTv;
	private Button btnLeft, btnRight;
	private OnBottomViewClickListener mListener;

	public TwoOptionDialog(@NonNull Context context) {
		this(context, R.style.dialog_normal);
	}

	/**
	 * setContentView precedes initView so the lookups succeed, and initView precedes setListener
	 * so btnLeft and btnRight are assigned.
	 */
	public TwoOptionDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_two);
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

	/**
	 * Only the message changes; button labels and styling stay as the layout or earlier calls left
	 * them.
	 */
	public TwoOptionDialog setErrorData(CharSequence msg) {
		contentTv.setText(msg);
		return this;
	}

	public TwoOptionDialog setBtnText(CharSequence leftContent, CharSequence rightContent) {
		btnRight.setText(rightContent);
		btnLeft.setText(leftContent);
		return this;
	}

	public TwoOptionDialog setErrorDataTextBold(boolean isBlod) {
		contentTv.getPaint().setFakeBoldText(isBlod);
		return this;
	}

	/**
	 * The same bold flag goes to both buttons; there is no per-button control.
	 */
	public TwoOptionDialog setBtnTextBold(boolean isBlod) {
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

	public TwoOptionDialog setOnBottomViewClickListener(OnBottomViewClickListener mListener) {
		this.mListener = mListener;
		return this;
	}

}
