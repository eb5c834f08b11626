package com.vellarex.sdk.spider.okhttp;

import com.vellarex.sdk.spider.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient that the SDK's requests run on and starts request builders.
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client given to initClient, or a default one when none was given. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** A form POST. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
