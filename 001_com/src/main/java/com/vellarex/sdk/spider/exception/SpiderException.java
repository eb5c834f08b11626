/*
 * Checked exception for SDK errors; SpiderClient throws it when the key is missing and catches it
 * in initSDK.
 */
package com.vellarex.sdk.spider.exception;

/**
 * Spider Exception
 */
public class SpiderException extends Exception {

    public SpiderException(String message) {
        super(message);
    }

    public SpiderException(String message, Throwable cause) {
        super(message, cause);
    }

    public SpiderException(Throwable cause) {
        super(cause);
    }

    private static final long serialVersionUID = -6597816941287373239L;

}
