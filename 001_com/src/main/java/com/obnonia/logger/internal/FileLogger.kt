package com.obnonia.logger.internal

import java.io.File

/**
 * Appends one line, prefix then the value, to the file, creating its folder when absent.
 */
object FileLogger {

    fun write(file: File, prefix: String, t: Any) {
        file.parentFile?.mkdirs()
        file.appendText(prefix + ConsoleLogger.format(t) + "\n")
    }
}
