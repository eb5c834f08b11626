/*
 * Builds full-screen image pages for a welcome guide and, once a view is attached, leaves for the
 * main screen. initImages fills imageViews for callers to read and then reports success through
 * the base presenter; onViewAttached marks the guide as shown, starts MainActivity with a "source"
 * extra and finishes the current activity.
 */
package com.obnonia.bjissue.mine.model

import android.app.Activity
import android.content.Context
import android.databinding.ObservableBoolean
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.AppPrefs
import java.util.ArrayList

class WelcomePresenter(context: Context, serverResponse: ResultListener) :
        BaseLoadingPresenter(context, serverResponse) {

    private val pageCount = 3

    val imageViews: MutableList<View> = ArrayList()
    val loading = ObservableBoolean(false)
    private var initialTab: String = "0"

    fun initImages() {
        // The range is inclusive, so pageCount 3 gives indices 0, 1, 2, 3: four views, with the
        // last one matched by the pageCount branch.
        for (i in 0..pageCount) {
            val res = when {
                i == 0 -> R.drawable.h5
                i == 1 -> R.drawable.h6
                i == 2 -> R.drawable.h7
                i == pageCount -> R.drawable.h8
                else -> 0
            }
            val iv = ImageView(context)
            iv.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)
            iv.setImageResource(res)
            iv.scaleType = ImageView.ScaleType.FIT_XY
            imageViews.add(iv)
        }
        // Called once, after every view is in the list.
        onSuccess("", 0)
    }

    override fun onViewAttached(view: View) {
        val bundle = Bundle()
        bundle.putString("source", "Welcome")
        // Set before MainActivity is started.
        AppPrefs.isShowGuided = true
        // The cast below needs an Activity context; any other Context throws ClassCastException.
        context.startActivityWithAnim(MainActivity::class.java, bundle)
        (context as Activity).finish()
    }
}
