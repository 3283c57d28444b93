/*
 * Shows a full-width input popup built from the live comment layout and passes the typed text to a
 * listener. showAtLocation posts a 100 ms delayed task that focuses the field and opens the soft
 * keyboard. dismiss hides the keyboard and cancels the task if it is still pending. Send shows a
 * toast for empty input. For other input it hides the keyboard, notifies the listener, dismisses
 * and then empties the field.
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

public class LiveCommentPopWindow extends PopupWindow {
	private Context mContext;

	private EditText editText;
	private View btnSend;
	private Listener listener;

	public interface Listener {
		void onSend(CharSequence text);
	}

	private Runnable showSoftRunnable = () -> {
		// Runs after the delay from showAtLocation; focus comes first because showSoftInput always
		// targets editText.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showSoftInput();
	};

	public LiveCommentPopWindow(Context context) {
		super(context);

		this.mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_live_comment, null, false);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		// Transparent background, needed for outside-touch dismissal on older Android releases.
		ColorDrawable dw = new ColorDrawable(0x0000000);
		setBackgroundDrawable(dw);
		// With focus and INPUT_METHOD_NEEDED the field can receive the keyboard; ADJUST_RESIZE
		// shrinks content to fit above it.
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
				// dismiss also cancels the delayed focus task and hides the keyboard a second
				// time.
				this.dismiss();

				// Emptied after closing, so reopening shows a blank field unless setDefaultContent
				// runs first.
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
				// Enabled only for non-empty text; the click handler repeats the empty check
				// independently.
				btnSend.setEnabled(s.length() != 0);
			}
		});

	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		btnSend.setSelected(true);
		// The 100 ms delay lets the window appear before focus and the keyboard are requested.
		editText.postDelayed(showSoftRunnable, 100);
	}

	@Override
	public void dismiss() {
		hideSoftInput(editText);
		// Stops a focus task still queued when the popup closes early, so the keyboard stays
		// hidden.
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
		// The watcher reacts to this change too, updating the send button for the new text.
		editText.setText(defaultContent);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

}
