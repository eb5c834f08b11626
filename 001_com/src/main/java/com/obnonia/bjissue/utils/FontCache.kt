/*
 * Loads one typeface from the app's assets on first use and shares it.
 */
package com.obnonia.bjissue.utils

import android.graphics.Typeface
import com.obnonia.bjissue.App

object FontCache {

    val typeface: Typeface = Typeface.createFromAsset(
            App.mApp.applicationContext.assets, "fonts/DroidSansFallback.ttf")
}
