package com.obnonia.bjissue.utils

import java.io.File

object FileUtils {

    /** Copies the file at sourcePath to targetPath, replacing what is there. */
    fun copyFile(sourcePath: String, targetPath: String) {
        File(sourcePath).copyTo(File(targetPath), overwrite = true)
    }
}
