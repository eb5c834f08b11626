/*
 * Reuses the GET builder's url, tag, params, headers and id but builds a request with the HEAD
 * method.
 */
package com.vellarex.sdk.spider.okhttp.builder;

import com.vellarex.sdk.spider.okhttp.request.OtherRequest;
import com.vellarex.sdk.spider.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
