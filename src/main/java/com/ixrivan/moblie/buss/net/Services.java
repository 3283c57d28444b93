package com.ixrivan.moblie.buss.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixrivan.moblie.buss.Constants;
import com.ixrivan.moblie.buss.net.api.LoginAPI;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.utils.SPUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API clients. Every answer is an envelope {code, msg, data}: code "200" hands on the
 * data, any other code fails the request with a ResultException carrying the server's code and
 * message. The stored login token goes with each request in the "token" header.
 */
public final class Services {
    /**
     * Setting (a system property) that points the app at another server, such as one on this
     * machine; without it the app uses Constants.BASE_URL.
     */
    public static final String BASE_URL_SETTING = "moblie.baseUrl";
    private static final String SUCCESS = "200";
    private static final Gson gson = new Gson();
    /**
     * One client for every API, so they share its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // The token is read from storage on every request, so a new login applies without
                // rebuilding the client.
                Request request = chain.request().newBuilder()
                        .header("token", SPUtil.getString("KEY_TOKEN", ""))
                        .build();
                return chain.proceed(request);
            })
            .build();

    private Services() {
    }

    public static <T> T createAPI(Class<T> api) {
        // The setting is read on each call, so it must be set before the API is created.
        String baseUrl = System.getProperty(BASE_URL_SETTING, Constants.BASE_URL);
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(api);
    }

    public static LoginAPI createLoginService() {
        return createAPI(LoginAPI.class);
    }

    private static class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            // string() reads the whole body into memory and closes it.
            return (Converter<ResponseBody, Object>) body -> unwrap(body.string(), type);
        }
    }

    /**
     * The data of an envelope as the declared type; a missing data becomes an empty list or
     * object, never null.
     */
    static Object unwrap(String json, Type type) throws IOException {
        // A body that is not a JSON object throws a Gson exception here, not a ResultException.
        JsonObject envelope = new JsonParser().parse(json).getAsJsonObject();
        // A missing code counts as failure. A numeric 200 also passes, since getAsString gives
        // "200".
        String code = envelope.has("code") ? envelope.get("code").getAsString() : "";
        if (!SUCCESS.equals(code)) {
            String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            ResultException exception = new ResultException(msg);
            exception.setErrorCode(code);
            exception.setErrorType("server");
            throw exception;
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            // For example, List<PickLogModel> gets [] and PayModel gets {}, so subscribers never
            // receive null; Object gets an empty map.
            boolean isList = Collection.class.isAssignableFrom(TypeToken.get(type).getRawType());
            data = isList ? new JsonArray() : new JsonObject();
        }
        return gson.fromJson(data, type);
    }
}
