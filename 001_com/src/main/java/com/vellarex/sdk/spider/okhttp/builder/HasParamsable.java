/*
 * Builders accepting form parameters as a map or one pair at a time.
 */
package com.vellarex.sdk.spider.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
