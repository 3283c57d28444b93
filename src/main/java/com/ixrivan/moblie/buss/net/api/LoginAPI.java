/*
 * Retrofit interface for sign-in, sign-up, password reset, SMS codes, WeChat login and the
 * profile; Services.createLoginService builds it.
 */
package com.ixrivan.moblie.buss.net.api;

import com.ixrivan.moblie.buss.login.model.User;
import com.ixrivan.moblie.buss.login.model.WechatAuthModel;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.net.base.EmptyParams;

import java.util.List;
import java.util.SortedMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginAPI {
    /**
     * A SortedMap makes the form fields go out in key order; values are written with toString, and
     * Retrofit rejects a null key or value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<User> login(@FieldMap SortedMap<String, Object> params);

    /**
     * No form fields: EmptyParams goes as a JSON body, and the stored token rides in the header
     * that Services adds.
     */
    @POST("api/getPersonInfo")
    Observable<PersonInfoModel> getPersonInfo(@Body EmptyParams params);

    @FormUrlEncoded
    @POST("api/wechatLogin")
    Observable<WechatAuthModel> wechatLogin(@Field("code") String code);

    /**
     * The Java parameter code is sent as the captcha field.
     */
    @FormUrlEncoded
    @POST("api/wechatBindPhone")
    Observable<User> wechatBindPhone(@Field("openid") String openId, @Field("phone") String phone, @Field("captcha") String code);

    /**
     * Both password and confirm_password are sent; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("api/signUp")
    Observable<List<String>> signUp(@Field("phone") String phone, @Field("captcha") String captcha,
                                    @Field("password") String password, @Field("confirm_password") String confirmPassword);

    @FormUrlEncoded
    @POST("api/forgetPassword")
    Observable<List<String>> forgetPassword(@Field("phone") String phone, @Field("captcha") String captcha, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/sms")
    Observable<List<String>> sms(@Field("phone") String phone, @Field("type") String type);
}
