package com.obnonia.bjissue.customview.x5

import android.content.Context
import com.tencent.smtt.sdk.WebChromeClient

/**
 * The X5 chrome client of the app's web views; screens subclass it to follow page progress.
 */
open class X5WebChromeClient(protected val context: Context?) : WebChromeClient()
