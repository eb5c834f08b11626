package com.obnonia.bjissue.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as text for the browsing-history ranges. Uses GMT+08:00, the zone that
 * DeviceInfoUtils.parseDateToSeconds reads the text back in.
 */
object DateUtils {

    private val zone = TimeZone.getTimeZone("GMT+08:00")

    fun formatNow(pattern: String): String = format(Calendar.getInstance(zone), pattern)

    /** Monday of the current week, as "yyyy-MM-dd". */
    fun getWeekStartDate(): String {
        val cal = Calendar.getInstance(zone)
        // Sunday counts as the last day of the week, so it goes back six days.
        val daysFromMonday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7
        cal.add(Calendar.DAY_OF_MONTH, -daysFromMonday)
        return format(cal, "yyyy-MM-dd")
    }

    /** The first day of the current month, as "yyyy-MM-dd". */
    fun getMonthStartDate(): String {
        val cal = Calendar.getInstance(zone)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        return format(cal, "yyyy-MM-dd")
    }

    private fun format(cal: Calendar, pattern: String): String {
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        sdf.timeZone = zone
        return sdf.format(cal.time)
    }
}
