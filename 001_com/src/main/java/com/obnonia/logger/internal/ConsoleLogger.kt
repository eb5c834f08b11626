package com.obnonia.logger.internal

import android.util.Log

/**
 * Prints to logcat at the given android.util.Log priority; a Throwable prints with its stack trace.
 */
object ConsoleLogger {

    fun print(level: Int, t: Any?, tag: String) {
        Log.println(level, tag, format(t))
    }

    fun flush() {
        System.out.flush()
    }

    fun format(t: Any?): String = if (t is Throwable) Log.getStackTraceString(t) else t.toString()
}
