package com.ixrivan.moblie.buss.home.widget.view;

/**
 * 页面显示或者不显示变化监听
 */
public interface OnUserVisibleChange {
    /**
     * @param isVisibleToUser true 表示页面展示在用户面前，false表示当前页面展示不足或则说不可见了
     */
    void onUserVisibleChange(boolean isVisibleToUser);
}
