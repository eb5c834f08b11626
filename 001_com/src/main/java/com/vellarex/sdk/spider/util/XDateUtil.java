package com.vellarex.sdk.spider.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date checks for request parameters.
 */
public class XDateUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when the text is a real date written as yyyy-MM-dd HH:mm:ss (e.g. 2018-12-04 08:30:00);
     * null, other layouts and impossible dates such as 2018-02-30 are false.
     */
    public static boolean isValidDate(String date) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            return format.format(format.parse(date)).equals(date);
        } catch (ParseException e) {
            return false;
        }
    }
}
