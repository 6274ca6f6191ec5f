package com.tordedex.smart.xinzhou.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (the logged-in user and server_url), kept in SharedPreferences.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return AppApplication.getAppContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void clear(String key) {
        preferences().edit().remove(key).apply();
    }
}
