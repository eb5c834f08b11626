// Stand-in for the old Weibo SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the Weibo session in the app's preferences. */
public class AccessTokenKeeper {
    private static final String PREFS = "com_weibo_sdk_android";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences p = prefs(context);
        return new Oauth2AccessToken(p.getString("uid", ""), p.getString("access_token", ""),
                p.getLong("expires_time", 0L));
    }

    /**
     * No refresh token is stored or read here, unlike Weibo's AccessTokenKeeper, which also keeps
     * refresh_token.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (token == null) return;
        prefs(context).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putLong("expires_time", token.getExpiresTime())
                .apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
