/*
 * Holds the shell's settings as a process-wide singleton that BaseActivity rebuilds on each
 * onCreate. Lookups check the loadData() Bundle first and fall back to the raw config resource
 * read by BasicConfig. It also keeps a random UUID in private SharedPreferences, so the same id
 * survives restarts and rebuilds.
 */
package com.ixbetro.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixbetro.util.BasicConfig;

import java.util.UUID;

/**
 * 壳的配置：res/raw/config.xml 加上 loadData() 的参数
 */
public class Config extends BasicConfig {
    private static Config instance;
    /** 首次启动时生成，之后保持不变 */
    public final String uuid;
    private final Bundle data;

    private Config(Context context, Bundle data) {
        super(context, "config", "raw");
        this.data = data == null ? new Bundle() : data;
        SharedPreferences prefs = context.getSharedPreferences("ixbetro_config", Context.MODE_PRIVATE);
        String saved = prefs.getString("uuid", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", saved).apply();
        }
        uuid = saved;
    }

    static void init(Context context, Bundle data) {
        instance = new Config(context, data);
    }

    public static Config instance() {
        return instance;
    }

    @Override
    public String getString(String name, String defValue) {
        Object value = data.get(name);
        // Any Bundle value type is turned into text, e.g. an int 1001 yields "1001". A key stored
        // with a null value also falls through to the resource.
        return value == null ? super.getString(name, defValue) : String.valueOf(value);
    }
}
