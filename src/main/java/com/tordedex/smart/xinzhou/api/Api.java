package com.tordedex.smart.xinzhou.api;

import android.content.Context;

import com.tordedex.smart.xinzhou.app.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's service for a host. The "server_url" setting, when set, replaces the host
 * that a model names.
 */
public class Api {
    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getDefault(Context context, String host) {
        String serverUrl = AppConfig.getInstance().getString("server_url", "");
        String baseUrl = ("".equals(serverUrl) ? host : serverUrl) + "/";
        ApiService service = services.get(baseUrl);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
