package com.obnonia.bjissue.utils

import android.app.Application
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageUtilsTest {

    /** A share thumbnail that stays over its size even at the lowest quality is still made, at that quality. */
    @Test
    fun aPictureTooBusyForItsSizeIsCompressedAsFarAsItGoes() {
        val random = Random(1)
        val noise = Bitmap.createBitmap(IntArray(400 * 400) { random.nextInt() or (0xFF shl 24) }, 400, 400, Bitmap.Config.ARGB_8888)
        val thumb = ImageUtils.compressAndDecode(noise, 1)
        assertEquals(400, thumb.width)
    }
}
