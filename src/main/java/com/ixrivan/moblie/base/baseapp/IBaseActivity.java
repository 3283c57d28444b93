/*
 * Activity page contract, adding layout loading ahead of IBasePage's setup steps.
 */
package com.ixrivan.moblie.base.baseapp;

public interface IBaseActivity extends IBasePage {
    /**
     * 加载页面布局
     * <p>
     * 该方法执行在initView()之前
     */
    void initContentView();
}
