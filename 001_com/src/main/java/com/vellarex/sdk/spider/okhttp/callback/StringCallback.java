package com.vellarex.sdk.spider.okhttp.callback;

import okhttp3.Call;

/**
 * The answer to a request, as text. id tells requests apart (0 for every request here).
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
