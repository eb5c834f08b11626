/*
 * Subclasses the X5 SDK WebViewClient without overriding anything, so every callback keeps its
 * default behaviour.
 */
package com.obnonia.bjissue.customview.x5;

import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {
}
