package com.obnonia.bjissue.customview.pullview

import android.animation.ValueAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ListView
import com.obnonia.bjissue.BR
import com.obnonia.bjissue.R
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.FirstVisiblePositionEvent
import com.obnonia.bjissue.event.FloatEvent

/**
 * A list with a picture header: pulling down at the top of the list stretches the header, and it
 * springs back to its height on release. The header is the mine_head_zoom_view picture under the
 * mine_head_view avatar and name, both bound to the model given to setViewModel.
 */
class PullToZoomListViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    private val headerBinding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dk, this, false)
    // The user's avatar and name (mine_head_view) lie over the zoom picture.
    private val contentBinding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dj, this, false)
    private val header = FrameLayout(context).apply {
        addView(headerBinding.root, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(contentBinding.root, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
    }
    private var headerHeight = 0
    private var lastY = -1f
    private var zooming = false

    init {
        addHeaderView(header)
        // The first visible row and how far the header has scrolled off go to MineFragment, which
        // fades its title bar in with them; past the header it counts as scrolled off entirely.
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, first: Int, visibleCount: Int, totalCount: Int) {
                EventBusHelper.postEvent(FirstVisiblePositionEvent(first))
                EventBusHelper.postEvent(FloatEvent(if (first == 0) (-header.top).toFloat() else Float.MAX_VALUE))
            }
        })
    }

    /** Binds the header to the model (data-binding variable 25, as everywhere in the app). */
    fun setViewModel(viewModel: Any) {
        for (binding in listOf(headerBinding, contentBinding)) {
            binding.setVariable(MODEL_VARIABLE, viewModel)
            binding.executePendingBindings()
        }
    }

    /** The header's size when not stretched. */
    fun setHeaderLayoutParams(params: AbsListView.LayoutParams) {
        headerHeight = params.height
        header.layoutParams = params
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                zooming = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                val params = header.layoutParams
                if (headerHeight > 0 && firstVisiblePosition == 0 && header.top >= 0 &&
                        (dy > 0 || params.height > headerHeight)) {
                    // Half of the finger's travel goes into the stretch.
                    params.height = (params.height + dy / 2).toInt().coerceAtLeast(headerHeight)
                    header.layoutParams = params
                    if (!zooming) {
                        // The list gives up this gesture so it is not taken as a tap or long-press.
                        zooming = true
                        cancelListTouch(ev)
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> springBack()
        }
        return super.onTouchEvent(ev)
    }

    private fun cancelListTouch(ev: MotionEvent) {
        val cancel = MotionEvent.obtain(ev)
        cancel.action = MotionEvent.ACTION_CANCEL
        super.onTouchEvent(cancel)
        cancel.recycle()
    }

    private fun springBack() {
        val params = header.layoutParams ?: return
        if (headerHeight <= 0 || params.height <= headerHeight) return
        val animator = ValueAnimator.ofInt(params.height, headerHeight)
        animator.duration = SPRING_BACK_MILLIS
        animator.addUpdateListener {
            params.height = it.animatedValue as Int
            header.layoutParams = params
        }
        animator.start()
    }

    companion object {
        private const val MODEL_VARIABLE = BR.viewModel
        private const val SPRING_BACK_MILLIS = 200L
    }
}
