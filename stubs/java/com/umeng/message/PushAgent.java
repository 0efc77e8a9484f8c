// Stand-in for the Umeng push SDK (com.umeng.message, not part of this program): no push service;
// enable() answers at once with a device token made on the device (a random UUID kept in
// preferences).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context mContext;

    private PushAgent(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable(IUmengRegisterCallback callback) {
        SharedPreferences preferences = mContext.getSharedPreferences("PushAgent", Context.MODE_PRIVATE);
        String token = preferences.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onRegistered(token);
        }
    }
}
