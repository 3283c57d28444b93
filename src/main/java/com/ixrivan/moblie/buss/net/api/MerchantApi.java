/*
 * Retrofit interface for the mall page, goods search and detail, the cart, order submission and
 * the order list; each POST emits one parsed value.
 */
package com.ixrivan.moblie.buss.net.api;

import com.ixrivan.moblie.buss.merchant.bean.MerchantHomeModel;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The mall: categories, goods, cart and orders.
 */
public interface MerchantApi {
    /**
     * Answers with the whole page for one category: banners, the category list and its goods.
     */
    @FormUrlEncoded
    @POST("api/getMerchantData")
    Observable<MerchantHomeModel> getMerchantData(@Field("category_id") String category_id);

    /**
     * Returns RightBean, the same row type RightAdapter shows.
     */
    @FormUrlEncoded
    @POST("api/goodsSearch")
    Observable<List<RightBean>> goodsSearch(@Field("keywords") String keywords);

    @FormUrlEncoded
    @POST("api/getGoodsDetail")
    Observable<MerchantModel> getGoodsDetail(@Field("goods_id") String goods_id);

    @FormUrlEncoded
    @POST("api/addShoppingCart")
    Observable<List<String>> addShoppingCart(@Field("goods_id") String goods_id, @Field("type") String type);

    /**
     * Cart rows arrive as MerchantModel; ShoppingCarModel extends it with a local selection flag.
     */
    @POST("api/getShoppingCartList")
    Observable<List<MerchantModel>> getShoppingCartList(@Body EmptyParams params);

    /**
     * All goods go in the single goods string, so the caller must encode the whole selection into
     * it; the reply is a PayModel for the chosen payment_method.
     */
    @FormUrlEncoded
    @POST("api/submitOrder")
    Observable<PayModel> submitOrder(@Field("goods") String goods, @Field("type") String type, @Field("payment_method") String payment_method, @Field("address_id") String address_id);

    @POST("api/getOrderList")
    Observable<List<OrderInfoMode>> getOrderList(@Body EmptyParams params);
}
