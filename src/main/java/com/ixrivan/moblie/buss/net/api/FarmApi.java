/*
 * Retrofit interface for the farm feed, feed comments, live room comments and farm info; each POST
 * yields one parsed value on its Observable.
 */
package com.ixrivan.moblie.buss.net.api;

import com.ixrivan.moblie.buss.dynamic.model.DynamicModel;
import com.ixrivan.moblie.buss.farm.model.FarmModel;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.widget.video.modle.LiveModle;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The dynamic feed with its comments, and the live room comments.
 */
public interface FarmApi {
    /**
     * The int page is sent as its decimal string, e.g. 2 becomes page=2.
     */
    @FormUrlEncoded
    @POST("api/dynamicList")
    Observable<DynamicModel> dynamicList(@Field("page") int page, @Field("farm_id") String farm_id);

    /**
     * A null comment_id is left out of the form, since Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("api/dynamicComment")
    Observable<List<String>> dynamicComment(@Field("content_text") String content_text, @Field("dynamic_id") String dynamic_id, @Field("comment_id") String comment_id);

    /**
     * Object lets Gson parse any data into maps and lists; through Services.unwrap a missing data
     * becomes an empty map.
     */
    @FormUrlEncoded
    @POST("api/dynamicDelete")
    Observable<Object> dynamicDelete(@Field("dynamic_id") String dynamic_id);

    @FormUrlEncoded
    @POST("api/liveCommentList")
    Observable<LiveModle> liveCommentList(@Field("product_id") String product_id);

    @FormUrlEncoded
    @POST("api/liveComment")
    Observable<Object> liveComment(@Field("comment_text") String comment_text, @Field("product_id") String product_id);

    @POST("api/farmInfo")
    Observable<FarmModel> farmInfo(@Body EmptyParams params);
}
