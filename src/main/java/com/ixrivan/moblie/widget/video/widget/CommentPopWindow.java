/*
 * Shows a full-width, wrap-height input popup whose text is handed to a listener. Opening it
 * through showAtLocation posts a delayed task that focuses the field and raises the soft keyboard.
 * Dismissing hides the keyboard and cancels that task if it has not yet run. Send rejects empty
 * text with a toast. Otherwise it hides the keyboard, calls the listener, dismisses and clears the
 * field, in that order.
 */
package com.ixrivan.moblie.widget.video.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.SToast;

public class CommentPopWindow extends PopupWindow {
	private Context mContext;
	private Listener listener;

	private EditText editText;
	private View btnSend;

	public interface Listener {
		void onSend(CharSequence text);
	}

	/**
	 * 获取焦点并显示软键盘
	 */
	private Runnable showSoftRunnable = () -> {
		// Runs about 100 ms after showAtLocation; the field must hold focus before showSoftInput,
		// which always targets editText.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showSoftInput();
	};

	public CommentPopWindow(Context context) {
		super(context);

		this.mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_comment, null, false);
		// Focusable together with INPUT_METHOD_NEEDED lets the field take key input and the
		// keyboard; ADJUST_RESIZE resizes the content when the keyboard opens.
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		// A non-null background lets outside touches dismiss the window on older Android releases;
		// a color value of 0 is fully transparent.
		ColorDrawable dw = new ColorDrawable(0x0000000);
		setBackgroundDrawable(dw);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setContentView(view);

		editText = view.findViewById(R.id.input);
		btnSend = view.findViewById(R.id.send);
		btnSend.setOnClickListener((v) -> {
			if (TextUtils.isEmpty(editText.getText())) {
				SToast.showToast("请输入内容");
			} else {
				hideSoftInput(editText);
				if (listener != null) {
					listener.onSend(editText.getText());
				}
				// The overridden dismiss hides the keyboard again and removes any pending focus
				// task.
				this.dismiss();

				// Cleared after dismissal, so the next showing starts empty unless
				// setDefaultContent is called first.
				editText.setText("");
			}

		});
		((EditText) view.findViewById(R.id.input)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps send enabled only while text exists; the click handler still checks for
				// empty text on its own.
				btnSend.setEnabled(s.length() != 0);
			}
		});

	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		btnSend.setSelected(true);
		// Delayed so that the popup is already on screen when focus and the keyboard are
		// requested.
		editText.postDelayed(showSoftRunnable, 100);
	}

	@Override
	public void dismiss() {
		hideSoftInput(editText);
		// If the popup closes within 100 ms of opening, the pending task is dropped so it can't
		// raise the keyboard afterwards.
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
		// Setting text fires the watcher, so the send button's enabled state follows the new
		// content.
		editText.setText(defaultContent);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

}
