/*
 * Route path constants for merchant pages, all under the /merchant group, with no methods; the
 * constant named INDEX holds the container path rather than an index path.
 */
package com.ixrivan.moblie.router.provider;

public interface IMerchantProvider extends IBaseProvider {
    //商超首页
    String INDEX = "/merchant/container";
    //商超列表
    String MALL = "/merchant/mall";
    //商超详情
    String DETAIL = "/merchant/detail";
    //商超购物车
    String SHOPPING_CAR = "/merchant/shoppingCar";
    //商超确认订单
    String CONFIRM_ORDER = "/merchant/confirmOrder";
    //商超订单详情
    String ORDER_DETAIL = "/merchant/orderDetail";
    //订单首页
    String ORDER = "/merchant/order";
    //我的订单
    String MY_ORDER = "/merchant/myOrder";
    //搜索
    String SEARCH = "/merchant/search";

}
