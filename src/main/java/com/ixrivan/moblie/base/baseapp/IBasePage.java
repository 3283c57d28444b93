package com.ixrivan.moblie.base.baseapp;

/**
 * BaseActivity calls these in the declared order: initView, initData, initListener, requestData.
 */
public interface IBasePage {
    /**
     * 初始化控件
     */
    void initView();

    /**
     * 在方法里完成主页面加载以外的所有操作 比如预加载前置页面
     * <p>
     * 避免直接再主页面内加载 造成页面卡顿等 阻塞情况 导致用户感觉页面无响应
     */
    void initData();

    /**
     * 初始化事件监听
     */
    void initListener();

    /**
     * 开始请求数据 可通过在该方法内进行是否联网查询. 将不联网缓存操作放到这里
     */
    void requestData();
}
