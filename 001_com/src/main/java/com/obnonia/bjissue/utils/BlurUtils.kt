package com.obnonia.bjissue.utils

import android.graphics.Bitmap

/**
 * Blur without RenderScript: a box blur run twice (horizontally, then vertically) over the pixels.
 */
object BlurUtils {

    /**
     * Blurs with the given radius in pixels. With canReuseInBitmap the source bitmap is blurred
     * in place when it is mutable; otherwise a copy is blurred.
     */
    fun blur(source: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val bitmap = if (canReuseInBitmap && source.isMutable) source else source.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) {
            return bitmap
        }
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        boxBlur(pixels, temp, h, w, radius, 1, w)
        boxBlur(temp, pixels, w, h, radius, w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: lines are
     * lineCount lines of length pixels each, step apart within a line and lineStep apart between.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, lineCount: Int, length: Int, radius: Int, step: Int, lineStep: Int) {
        for (line in 0 until lineCount) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val p = src[base + k * step]
                    a += p ushr 24; r += p shr 16 and 0xff; g += p shr 8 and 0xff; b += p and 0xff
                    n++
                }
                dst[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }
}
