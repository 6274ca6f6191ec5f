package com.tordedex.smart.xinzhou.hikvision;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * 解析视频网关的应答
 */
public class JsonUtil {
    private static final JsonUtil instance = new JsonUtil();

    public static JsonUtil getInstance() {
        return instance;
    }

    /**
     * 取流地址：code 为 "0" 时 data.url 的值，否则（或无法解析时）返回 null
     */
    public String parseRtsp(String body) {
        if (body == null) {
            return null;
        }
        try {
            JsonObject result = new JsonParser().parse(body).getAsJsonObject();
            JsonElement code = result.get("code");
            JsonElement data = result.get("data");
            if (code == null || !"0".equals(code.getAsString()) || data == null || !data.isJsonObject()) {
                return null;
            }
            JsonElement url = data.getAsJsonObject().get("url");
            return url == null || url.isJsonNull() || url.getAsString().isEmpty() ? null : url.getAsString();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }
}
