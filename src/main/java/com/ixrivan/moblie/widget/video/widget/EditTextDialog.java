/*
 * A dialog with a text field and two buttons: the left button dismisses it, and the right button
 * passes non-empty text to the listener or shows a toast when the field is empty. It neither
 * dismisses nor clears itself after sending, so closing is left to the caller. show() focuses the
 * field and posts the keyboard request; dismiss hides the keyboard and cancels that request.
 */
package com.ixrivan.moblie.widget.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.SToast;

public class EditTextDialog extends Dialog {
	private Context mContext;
	private Listener listener;

	private EditText editText;
	private Button btnLeft;
	private Button btnRight;

	public interface Listener {
		void onSend(CharSequence text);

	}

	private Runnable showSoftRunnable = () -> {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showSoftInput();
	};

	public EditTextDialog(Context context) {
		super(context);

		this.mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null, false);
		setContentView(view);

		editText = view.findViewById(R.id.input);
		btnLeft = view.findViewById(R.id.btn_dialog_left);
		btnRight = view.findViewById(R.id.btn_dialog_right);

		// Outside touches are ignored, so only the left button, the back key or the caller closes
		// the dialog.
		setCanceledOnTouchOutside(false);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a zero-length string is rejected; text of a single space, length 1, is
				// passed to the listener.
				if (TextUtils.isEmpty(editText.getText().toString())) {
					SToast.showToast("昵称不能为空");
				}else{
					if (listener != null) {
						listener.onSend(editText.getText());
					}
				}
			}
		});

	}

	@Override
	public void show() {
		super.show();
		editText.setFocusableInTouchMode(true);
		editText.setFocusable(true);
		editText.requestFocus();
		// Posted rather than called directly so the keyboard request runs on a later turn of the
		// message queue, after show() returns.
		editText.post(showSoftRunnable);
	}

	@Override
	public void dismiss() {
		hideSoftInput(editText);
		// Removes the posted request if the dialog closes before it runs.
		editText.removeCallbacks(showSoftRunnable);
		super.dismiss();
	}

	/**
	 * 显示软键盘
	 */
	private void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param view 任一View
	 */
	private void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void setDefaultContent(String defaultContent) {
		// No text watcher exists here, so neither button changes state when the text changes.
		editText.setText(defaultContent);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
