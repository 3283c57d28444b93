package com.ixrivan.moblie.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * banner中child的顶级接口
 */
public interface Holder<T> {
	/**
	 * 只是创建view
	 */
	View createView(Context context);

	/**
	 * 更新数据
	 */
	void UpdateUI(Context context, final int position, T data);
}
