/*
 * Date helpers for "yyyy-MM-dd" strings: they check whether a date is today and map a date, or the
 * current day, to a single Chinese weekday character. isToday parses with a formatter cached per
 * thread. getWeekdayName builds a new formatter on each call and swallows parse errors.
 */
package com.obnonia.bjissue.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object WeekUtils {


    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val dateFormatHolder = ThreadLocal<SimpleDateFormat>()

    fun isToday(day: String): Boolean {
        val pre = Calendar.getInstance()
        val date = Date(System.currentTimeMillis())
        pre.time = date

        val cal = Calendar.getInstance()
        // A malformed day makes parse throw ParseException to the caller.
        val date1 = WeekUtils.getDateFormat().parse(day)
        cal.time = date1

        // Field 1 is Calendar.YEAR, so the result is true only when the year and the day of the
        // year both match in the default time zone.
        return cal.get(1) == pre.get(1) && cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0
    }

    fun getDateFormat(): SimpleDateFormat {
        if (dateFormatHolder.get() == null) {
            dateFormatHolder.set(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }
        return dateFormatHolder.get()
    }

    fun getWeekdayName(date: String): String {
        var weekdayName = ""
        // If parsing fails, the calendar keeps the current time, and the method returns today's
        // weekday instead.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        try {
            calendar.time = format.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Exactly one branch matches, so the result is one character, for example "一" for MONDAY.
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            weekdayName += "日"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.MONDAY) {
            weekdayName += "一"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY) {
            weekdayName += "二"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY) {
            weekdayName += "三"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY) {
            weekdayName += "四"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
            weekdayName += "五"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
            weekdayName += "六"
        }
        return weekdayName
    }

    /**
     * This applies the same mapping to the current day, so a Sunday returns "日".
     */
    fun getCurrentWeekdayName():String{
        var calendar = Calendar.getInstance()
        var weekdayName = ""
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            weekdayName += "日"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.MONDAY) {
            weekdayName += "一"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY) {
            weekdayName += "二"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY) {
            weekdayName += "三"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY) {
            weekdayName += "四"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
            weekdayName += "五"
        }
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
            weekdayName += "六"
        }
        return weekdayName
    }
}
