package com.tordedex.smart.xinzhou.hikvision;

import android.util.Log;

import com.tordedex.smart.xinzhou.app.AppConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频网关的 HTTP 请求；设置了 server_url 时请求它，否则请求网关地址
 */
public class HttpClient {
    private static final String TAG = "HttpClient";
    private static final String GATEWAY_HOST = "https://203.0.113.10:443";
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * GET path?params，返回应答内容，失败时返回 null
     */
    public static String doGet(String path, Map<String, String> params) {
        String serverUrl = AppConfig.getInstance().getString("server_url", "");
        HttpUrl url = HttpUrl.parse(("".equals(serverUrl) ? GATEWAY_HOST : serverUrl) + path);
        if (url == null) {
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(builder.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            Log.e(TAG, "doGet " + path + " failed", e);
            return null;
        }
    }
}
