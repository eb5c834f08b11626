// Stand-in for the old Weibo SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public ImageObject imageObject;
}
