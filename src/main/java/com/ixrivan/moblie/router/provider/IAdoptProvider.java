package com.ixrivan.moblie.router.provider;

/**
 * 认领
 */
public interface IAdoptProvider {

    /**认领详情*/
    String ADOPT_DETAIL = "/adopt/detail";

    /**认领购买订单*/
    String ADOPT_ORDER = "/adopt/order";

    /**收货信息*/
    String ADOPT_RECEIVER_INFO = "/adopt/receiverInfo";
}
