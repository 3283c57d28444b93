package com.ixrivan.moblie.router.provider;

/**
 * 个人中心
 */
public interface IMineProvider extends IBaseProvider {
    //个人数据
    String PERSONAL_DATA = "/mine/personalData";
    //地址管理
    String ADDRESS_MANAGER = "/mine/addressManager";
    //余额
    String BALANCE = "/mine/balance";
    //我的积分
    String JI_FEN = "/mine/jiFen";
    //推荐有奖
    String RECOMMEND = "/mine/recommend";
    //关于我们
    String ABOUNT_US = "/mine/aboutUs";
    //设置
    String SETTING = "/mine/setting";

    //我的任务
    String TASK = "/mine/task";

}
