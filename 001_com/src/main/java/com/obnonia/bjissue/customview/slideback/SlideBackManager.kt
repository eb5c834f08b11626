/*
 * Keeps a process-wide stack of views for the slide-back feature, and makes an activity's window
 * translucent by calling Activity's hidden convertToTranslucent method through reflection.
 * pushView normally adds views on top, getPreviousView and getViewAt read them back, and
 * removeView, removeLastView and clearViews shrink the stack. The backing ArrayList has no
 * synchronization.
 */
package com.obnonia.bjissue.customview.slideback

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityOptions
import android.os.Build
import android.view.View

object SlideBackManager {

    /**
     * Index 0 is the bottom of the stack and the last index is the top.
     */
    private val viewStack = ArrayList<View>()

    /**
     * On API 21 and above the two-argument variant is used, which also passes the activity's
     * options; below that the one-argument variant is used.
     */
    fun convertToTranslucent(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            convertToTranslucentApi21(activity)
        } else {
            convertToTranslucentLegacy(activity)
        }
    }

    private fun convertToTranslucentLegacy(activity: Activity) {

        try {
            // The listener type is found by name among Activity's nested classes, so the code
            // needs no compile-time reference to it. A null listener is then passed, and any
            // reflection failure is only printed.
            val classes = Activity::class.java.declaredClasses
            val translucentConversionListenerClazz: Class<*>? = classes.firstOrNull {
                it.simpleName.contains("TranslucentConversionListener")
            }
            val method = Activity::class.java.getDeclaredMethod(
                    "convertToTranslucent",
                    translucentConversionListenerClazz
            )
            method.isAccessible = true
            method.invoke(
                    activity,
                    null as Any?
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun convertToTranslucentApi21(activity: Activity) {
        try {

            // The options are read through the hidden getActivityOptions and passed on to the
            // conversion call.
            val method = Activity::class.java.getDeclaredMethod("getActivityOptions")
            method.isAccessible = true
            val options = method.invoke(activity)


            val classes = Activity::class.java.declaredClasses
            val translucentConversionListenerClazz: Class<*>? = classes.firstOrNull {
                it.simpleName.contains("TranslucentConversionListener")
            }
            val convertMethod = Activity::class.java.getDeclaredMethod(
                    "convertToTranslucent",
                    translucentConversionListenerClazz,
                    ActivityOptions::class.java
            )
            convertMethod.setAccessible(true)
            convertMethod.invoke(
                    activity,
                    null,
                    options
            )

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }


    /**
     * Returns the entry just below the top, or null when fewer than two views are stacked. For a
     * stack of three, size minus two is index 1.
     */
    fun getPreviousView(): View? {
        return viewStack.getOrNull(viewStack.size - 2)
    }

    fun getViewAt(index: Int): View? {
        return viewStack.getOrNull(index)
    }

    val viewCount: Int
        get() = viewStack.size

    /**
     * 将view压入栈，isKillActivity为true时放到栈底
     */
    fun pushView(view: View, isKillActivity: Boolean) {
        if (!isKillActivity) {
            if (!viewStack.contains(view)) {
                viewStack.add(view)
            }
        } else {
            // On an empty stack the name is empty, so the view is inserted at the bottom.
            val className = if (viewStack.size > 0) viewStack[0].context.javaClass.simpleName else ""

            if ("MainActivity" == className) {//MainActivity一直处于viewStack第一个，此处作为标记
                viewStack[0] = view
            } else {
                viewStack.add(0, view)
            }
        }
    }


    /**
     * A null argument pops the top view. A non-null view changes nothing unless it is present in
     * the stack.
     */
    fun removeView(view: View?) {
        if (view == null) {
            if (!viewStack.isEmpty()) {
                viewStack.removeAt(viewStack.size - 1)
            }
        } else {
            if (!viewStack.isEmpty() && viewStack.contains(view)) {
                val count = viewStack.size
                if (viewStack[count - 1] == view) {
                    viewStack.remove(view)
                } else {
                    viewStack.remove(viewStack[count - 1])
                }
            }
        }
    }

    fun clearViews() {
        viewStack.clear()
    }

    fun removeLastView() {
        val length = viewStack.size
        if (length > 0) {
            viewStack.removeAt(length - 1)
        }
    }
}
