package com.vellarex.sdk.spider.okhttp.request;

import com.vellarex.sdk.spider.okhttp.OkHttpUtils;
import com.vellarex.sdk.spider.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute sends it in the background; the callback is called on OkHttp's
 * thread with the body text, or with the failure (an HTTP status other than 2xx counts as one).
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final int id = 0;
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.onError(call, new IOException("HTTP " + response.code()), id);
                        return;
                    }
                    callback.onResponse(response.body().string(), id);
                } catch (IOException e) {
                    callback.onError(call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }
}
