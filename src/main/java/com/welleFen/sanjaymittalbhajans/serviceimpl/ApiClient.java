/*
 * Builds the Retrofit instance that the services here use to reach the backend, and offers a
 * blocking helper for running a call in place. getClient chooses between two OkHttp setups. With a
 * header map, it installs an interceptor that stamps those headers on every request and keeps
 * OkHttp's default timeouts. With null, it uses a plain client with 60-second read and connect
 * timeouts. Both setups use a lenient Gson converter, so slightly malformed JSON replies can still
 * be parsed.
 */
package com.welleFen.sanjaymittalbhajans.serviceimpl;

import android.support.annotation.NonNull;

import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    static String BASEURL ="http://203.0.113.10:8080/app";
    /**
     * Holds the last client built; every getClient call builds a new Retrofit and overwrites this,
     * so it is not a cached singleton.
     */
    static Retrofit retrofit;

    public static Retrofit getClient(final Map<String, String> headermap) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(Constant.BASEURL);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        if (headermap != null){
            builder.client(getHeader(headermap));
        }
        else{
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.readTimeout(60, TimeUnit.SECONDS);
            httpClient.connectTimeout(60, TimeUnit.SECONDS);
            builder.client(httpClient.build());
        }
        retrofit = builder.build();
        return retrofit;
    }


    /**
     * Runs the call on the calling thread, such as an IntentService's worker, and hands its reply
     * or its failure to the callback before returning.
     */
    public static <T> void execute(Call<T> call, Callback<T> callback) {
        try {
            // execute blocks until the reply arrives. Any HTTP status, such as 404 or 500, goes to
            // onResponse. Only an IOException reaches onFailure; runtime errors propagate to the
            // caller.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }

    @NonNull
    private static OkHttpClient getHeader(final Map<String, String> header) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                // The map is read on each request rather than copied, so later changes to it show
                // up in later requests. addHeader appends, so a key already on the request is sent
                // twice.
                for (Map.Entry<String,String> entry:header.entrySet()) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
                requestBuilder.method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        return client;
    }
}
