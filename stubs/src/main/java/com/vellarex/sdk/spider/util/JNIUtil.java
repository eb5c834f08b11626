// Stand-in for the native part (JNIUtil) of the Spider SDK, which no registry serves. The real
// values live in a native library that is not here and are not reproduced: the addresses point
// at this machine, taken from the system property spider.host (default http://127.0.0.1:8080/,
// the local news server's default address); the 3DES key and IV come only from the system
// properties spider.des.key and spider.des.iv (null when unset, so nothing can be encrypted);
// the text encoding from spider.encoding (default UTF-8).
package com.vellarex.sdk.spider.util;

public class JNIUtil {
    private static final JNIUtil jniUtil = new JNIUtil();

    public static JNIUtil getJniUtil() {
        return jniUtil;
    }

    private String host() {
        String host = System.getProperty("spider.host", "http://127.0.0.1:8080/");
        return host.endsWith("/") ? host : host + "/";
    }

    /** Where the SDK asks whether an article was already submitted. */
    public String getSpiderExistLocation() {
        return host() + "spider/exist";
    }

    /** Where the SDK submits an article. */
    public String getSpiderAddLocation() {
        return host() + "spider/add";
    }

    public String getDesKey() {
        return System.getProperty("spider.des.key");
    }

    public String getDesIv() {
        return System.getProperty("spider.des.iv");
    }

    public String getEncoding() {
        return System.getProperty("spider.encoding", "UTF-8");
    }
}
