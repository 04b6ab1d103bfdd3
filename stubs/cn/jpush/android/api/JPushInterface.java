package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush client, which no registry here serves: this install's registration ID,
 * made once and kept, and a record that push is stopped.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("stopped", true).apply();
    }
}
