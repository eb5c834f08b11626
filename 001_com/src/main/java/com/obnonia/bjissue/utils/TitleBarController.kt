/*
 * Builds a title bar for a BaseSlideBackActivity, binds itself to it as the view model, and adds
 * it on top of the activity's content. The observable fields drive the bound layout. The mode
 * chosen at construction sets which of these fields start visible and how far the content is
 * pushed down. The constructor does all the work in this order: inflate and bind, reserve status
 * bar space on KitKat and later, apply the mode, attach the bar, then set the content's top
 * margin. The activity must already have set its own content before the controller is created.
 */
package com.obnonia.bjissue.utils

import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableFloat
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.binding.AbstractStatusBinding
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.listener.BackClickHelper
import com.obnonia.bjissue.web.activity.WebActivity

class TitleBarController(
        private val activity: BaseSlideBackActivity, mode: Int) {

    val title: ObservableField<String> = ObservableField(activity.getString(R.string.ai))
    val subtitle: ObservableField<String> = ObservableField(activity.getString(R.string.ai))
    val showLeft: ObservableBoolean = ObservableBoolean(true)
    val showRight: ObservableBoolean = ObservableBoolean(false)
    val showExtra: ObservableBoolean = ObservableBoolean(false)
    val showContent = ObservableBoolean(true)
    val alpha: ObservableFloat = ObservableFloat(1.0f)

    val listener: ObservableField<BackClickHelper> = ObservableField()

    /**
     * Inflated without a parent; its layout params are set below, before it is added to the
     * activity.
     */
    val view: View = LayoutInflater.from(activity).inflate(R.layout.eh, null)

    init {
        val binding: AbstractStatusBinding = DataBindingUtil.bind<AbstractStatusBinding>(view)!!
        binding.viewModel = this
        var statusBarHeight = 0
        var layoutHeight = 0f
        // Below KitKat no status bar space is reserved, so the bar is just 46dp tall and the
        // status view keeps the visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = AppPrefs.statusBarHeight
            // The status view's tag is chosen by activity type before the view is registered, so
            // web pages get a different tag string.
            if (activity is WebActivity) binding.statusView.tag = activity.getString(R.string.jn)
            else binding.statusView.tag = activity.getString(R.string.j1)
            registerSkinView(binding.statusView, true)
            binding.statusView.visibility = View.VISIBLE
        }

        when (mode) {
            TITLE_MODE_NONE -> {
                showLeft.set(false)
                showRight.set(false)
            }
            TITLE_MODE_PAGE -> {
                showLeft.set(true)
                showRight.set(false)
                layoutHeight = 46f
            }
            TITLE_MODE_RECORDER -> {
                showLeft.set(true)
                showRight.set(true)
                layoutHeight = 46f
            }
            // Transparent mode hides the bar's contents and drops the status bar space, while
            // layoutHeight stays 0, so the content is not pushed down and sits under the bar.
            TITLE_MODE_TRANS -> {
                showLeft.set(false)
                showRight.set(false)
                showContent.set(false)
                statusBarHeight = 0
            }
            TITLE_MODE_EXTRA -> {
                layoutHeight = 46f
                showExtra.set(true)
            }
            else -> layoutHeight = 46f
        }
        // The bar itself is always 46dp tall plus the status bar space
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(46f) + statusBarHeight)
        view.layoutParams = params
        activity.addContentView(view, params)

        // Only the mode's bar height is used here, not the status bar height: page mode gives a
        // 46dp top margin, while none and transparent modes give 0.
        adjustContentTopMargin(layoutHeight)

        // Gives the back button a default BackClickHelper when none has been set.
        if (listener.get() == null) {
            listener.set(BackClickHelper())
        }
    }

    /**
     * Takes the first child of the content frame, which is the activity's own layout only if that
     * layout was set before this controller added its bar; the new params replace any the layout
     * had, and for example 46f becomes DensityUtils.dpToPx(46f) pixels.
     */
    fun adjustContentTopMargin(barHeight: Float) {
        val contentGroup: ViewGroup = activity.findViewById<View>(android.R.id.content)!! as ViewGroup
        val rootView: ViewGroup = contentGroup.getChildAt(0) as ViewGroup

        val p = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        p.topMargin = DensityUtils.dpToPx(barHeight)
        rootView.layoutParams = p
        rootView.fitsSystemWindows = true
    }

    /**
     * Passed as the constructor's mode; any other value falls to the default branch, which gives
     * page mode's 46dp margin without changing which buttons show.
     */
    companion object {

        const val TITLE_MODE_NONE = 0
        const val TITLE_MODE_PAGE = 1
        const val TITLE_MODE_RECORDER = 2
        const val TITLE_MODE_TRANS = 3
        const val TITLE_MODE_EXTRA = 4
    }
}
