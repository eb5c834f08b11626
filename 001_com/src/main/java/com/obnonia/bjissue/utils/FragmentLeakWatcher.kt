package com.obnonia.bjissue.utils

import com.obnonia.logger.log
import java.lang.ref.WeakReference

/**
 * Keeps weak references to objects a destroyed fragment let go of, and logs how many of them are
 * still alive each time another one is added.
 */
object FragmentLeakWatcher {
    private val watched = ArrayList<WeakReference<Any>>()

    fun watch(released: Any?) {
        watched.removeAll { it.get() == null }
        if (released != null) watched.add(WeakReference(released))
        log("FragmentLeakWatcher: ${watched.size} released objects still alive")
    }
}
