/*
 * Retrofit interface for adoption orders; each call is a POST whose Observable emits the parsed
 * data once. When built with Services.createAPI, a non-200 code fails the stream with
 * ResultException, and a missing data becomes an empty list for the List<String> replies.
 */
package com.ixrivan.moblie.buss.net.api;

import com.ixrivan.moblie.buss.adopt.model.AdoptDetailModel;
import com.ixrivan.moblie.buss.adopt.model.MyStoreModel;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Adoption orders: the store, detail, paying, eggs, slaughter and resale.
 */
public interface AdoptApi {
    /**
     * No form here: EmptyParams goes out as a JSON body written by the Gson converter.
     */
    @POST("api/getMyAdoptList")
    Observable<MyStoreModel> getMyAdoptList(@Body EmptyParams params);

    @FormUrlEncoded
    @POST("api/adoptDetail")
    Observable<AdoptDetailModel> adoptDetail(@Field("order_id") String order_id);

    /**
     * Quantity and ids travel as form strings; a null argument is left out of the form, since
     * Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("api/adopt")
    Observable<PayModel> adopt(@Field("product_id") String product_id, @Field("number") String number, @Field("payment_method") String payment_method, @Field("address_id") String address_id);

    @FormUrlEncoded
    @POST("api/payMonthFee")
    Observable<PayModel> payMonthFee(@Field("order_id") String order_id, @Field("payment_method") String payment_method);

    /**
     * The List<String> type lets an absent data parse as an empty list instead of failing.
     */
    @FormUrlEncoded
    @POST("api/pickEgg")
    Observable<List<String>> pickEgg(@Field("order_id") String order_id, @Field("address_id") String address_id);

    @FormUrlEncoded
    @POST("api/kill")
    Observable<List<String>> kill(@Field("order_id") String order_id, @Field("address_id") String address_id);

    @FormUrlEncoded
    @POST("api/resell")
    Observable<List<String>> resell(@Field("order_id") String order_id, @Field("price") String price);

    @FormUrlEncoded
    @POST("api/pickLog")
    Observable<List<PickLogModel>> pickLog(@Field("order_id") String order_id);
}
