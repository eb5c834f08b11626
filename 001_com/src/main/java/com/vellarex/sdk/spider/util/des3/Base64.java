package com.vellarex.sdk.spider.util.des3;

/**
 * Base64 text for the 3DES cipher bytes, on one line so it can go into a form field.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
