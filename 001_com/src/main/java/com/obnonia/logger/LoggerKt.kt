/*
 * Routes every logging call through dispatch, which drops all output after configure(false) and
 * otherwise chooses console printing, file writing or a flush by type. log and DBG use the default
 * type 0, so they print to the console at levels 6 and 3.
 */
@file:JvmName("LoggerKt")

package com.obnonia.logger

import com.obnonia.logger.internal.ConsoleLogger
import com.obnonia.logger.internal.FileLogger
import java.io.File

private var isLogEnabled: Boolean = true

var defaultTag: String = "QLoggerKt"
    private set

fun configure(enabled: Boolean, tag: String = defaultTag) {
    isLogEnabled = enabled
    defaultTag = tag
}

/**
 * Log to console.
 */
fun log(t: Any?, tag: String = defaultTag) = dispatch(t = t, tag = tag, level = 6)

fun String.log() = log(this)

fun Throwable.log() = log(this)

/**
 * Log to console at debug level.
 */
fun DBG(t: Any?, tag: String = defaultTag) = dispatch(t = t, tag = tag, level = 3)

private fun dispatch(
        type: Int = 0,
        t: Any? = null,
        tag: String = defaultTag,
        level: Int = 6,
        file: File? = null
) {
    if (!isLogEnabled) return
    when (type) {
        // 输出到控制台
        0 -> ConsoleLogger.print(level, t, tag)
        // 写入文件
        1 -> FileLogger.write(file!!, "", t!!)
        // 刷新
        2 -> ConsoleLogger.flush()
    }
}
