package com.ixrivan.moblie.base.baseapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment page steps. initBeforeView receives the inflated root view before initView, and data
 * loading belongs in requestData.
 */
public interface IBaseFragmentPage {

    /**
     * 设置主页面布局
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return view
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化页面前图控件
     *
     * @param rootView view
     */
    void initBeforeView(View rootView);

    /**
     * 初始化基础图控件控件. 具体数据由requestData 完成
     */
    void initView();

    /**
     * 在方法里完成主页面加载以外的所有操作 比如预加载前置页面
     */
    void initData();

    /**
     * 完成事件绑定
     */
    void initListener();

    /**
     * 开始数据请求函数
     */
    void requestData();
}
