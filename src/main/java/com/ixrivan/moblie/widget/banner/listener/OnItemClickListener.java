package com.ixrivan.moblie.widget.banner.listener;

/**
 * 监听item的点击
 */
public interface OnItemClickListener {
	/**
	 * 监听item
	 */
	public void onItemClick(int position);
}
