/*
 * Retrofit interface for the home page, messages, product search and product categories.
 */
package com.ixrivan.moblie.buss.net.api;

import com.ixrivan.moblie.buss.home.model.GoodsModel;
import com.ixrivan.moblie.buss.home.model.HomeModel;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.buss.home.model.ProductCategory;
import com.ixrivan.moblie.buss.net.base.EmptyParams;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The home page, messages and product search.
 */
public interface HomeApi {
    /**
     * Sends EmptyParams as a JSON body.
     */
    @POST("api/getHomePageData")
    Observable<HomeModel> getHomePageData(@Body EmptyParams params);

    @POST("api/getMessageList")
    Observable<List<MessageModel>> getMessageList(@Body EmptyParams params);

    /**
     * Shares the name getHomePageData but posts to api/searchProduct with three form fields; the
     * argument list alone picks which request runs.
     */
    @FormUrlEncoded
    @POST("api/searchProduct")
    Observable<List<GoodsModel>> getHomePageData(@Field("keywords") String keywords, @Field("category_id") String category_id, @Field("sort") String sort);

    /**
     * Through Services.unwrap a missing data parses as an empty category list.
     */
    @POST("api/getProductCategory")
    Observable<List<ProductCategory>> getProductCategory(@Body EmptyParams params);
}
