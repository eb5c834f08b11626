package com.obnonia.bjissue.extensions

import android.content.Context
import android.os.Bundle

/**
 * Opens a screen from a Context with the same transition as startActivityWithAnim.
 */
object ActivityLauncher {
    fun launch(context: Context, goalClass: Class<*>, bundle: Bundle?) = context.startActivityWithAnim(goalClass, bundle)
}
