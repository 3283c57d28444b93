/*
 * Retrofit interface for the user's addresses, profile and avatar, recommendation, balance,
 * withdrawals, recharge, points and tasks. Each method is a POST whose Observable emits the parsed
 * data once; the Map-based calls send whatever keys the caller puts in.
 */
package com.ixrivan.moblie.buss.net.api;

import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.JiFenModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.model.PhotoModel;
import com.ixrivan.moblie.buss.mine.model.RecommendQrModel;
import com.ixrivan.moblie.buss.mine.model.RecommendRecordModel;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.task.model.TaskModel;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's addresses, profile, recommendation, balance, points and tasks.
 */
public interface MineApi {
    @POST("api/getAddressList")
    Observable<List<AddressInfoModle>> getAddressList(@Body EmptyParams params);

    /**
     * Each map entry becomes one form field; a null key or value makes Retrofit throw
     * IllegalArgumentException before any request goes out.
     */
    @FormUrlEncoded
    @POST("api/addAddressList")
    Observable<Boolean> addAddressList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/editAddress")
    Observable<Boolean> editAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/delAddress")
    Observable<List<String>> delAddress(@Field("address_id") String address_id);

    /**
     * The image travels as base64 text inside a URL-encoded form field, so its size grows by about
     * a third plus escaping.
     */
    @FormUrlEncoded
    @POST("api/avatar")
    Observable<PhotoModel> avatar(@Field("base64") String base64, @Field("ext") String ext);

    /**
     * Sends the gender as sex; the reply is the updated PersonInfoModel.
     */
    @FormUrlEncoded
    @POST("api/updateInformation")
    Observable<PersonInfoModel> updateInformation(@Field("nickname") String nickname, @Field("sex") String sex);

    @POST("api/recommendQR")
    Observable<RecommendQrModel> recommendQR(@Body EmptyParams params);

    @POST("api/recommendLog")
    Observable<List<RecommendRecordModel>> recommendLog(@Body EmptyParams params);

    @POST("api/balanceDetails")
    Observable<List<BalanceDetailModel>> balanceDetails(@Body EmptyParams params);

    /**
     * Object accepts any data shape, which Gson turns into maps or lists.
     */
    @FormUrlEncoded
    @POST("api/withdraw")
    Observable<Object> withdraw(@FieldMap Map<String, String> params);

    /**
     * Takes the id that BalanceDetailModel.getWithdraw_id exposes for a withdrawal entry.
     */
    @FormUrlEncoded
    @POST("api/withdrawDetail")
    Observable<WithdrawDetailModel> withdrawDetail(@Field("withdraw_id") String withdraw_id);

    /**
     * As with adopt and submitOrder, the reply is a PayModel for the chosen payment method.
     */
    @FormUrlEncoded
    @POST("api/recharge")
    Observable<PayModel> recharge(@Field("recharge_amount") String recharge_amount, @Field("payment_method") String payment_method);

    @POST("api/integral")
    Observable<JiFenModel> integral(@Body EmptyParams params);

    /**
     * One call per tab: type picks which task list and totals the TaskModel holds.
     */
    @FormUrlEncoded
    @POST("api/taskList")
    Observable<TaskModel> taskList(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/pickTask")
    Observable<Object> pickTask(@Field("task_id") String task_id);
}
