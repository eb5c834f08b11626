/*
 * Advances the pager on a timer run by a main-looper Handler. scrollTask moves one page, wrapping
 * at the end, and then reposts itself, so it keeps running until it is removed. Starting,
 * stopping, touches and detaching only add or remove that one task. autoScrolling remembers that
 * scrolling was requested, so a detached pager stops its timer and resumes it when attached again.
 */
package com.obnonia.bjissue.customview.viewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import com.obnonia.bjissue.customview.MyViewPager

/**
 * A pager that moves on to the next page every interval once auto scroll is started. A touch
 * pauses it until the finger is lifted.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MyViewPager(context, attrs) {
    private var interval = DEFAULT_INTERVAL
    private var autoScrolling = false
    private val scrollHandler = Handler(Looper.getMainLooper())
    private val scrollTask = object : Runnable {
        override fun run() {
            // With no adapter or a single page nothing moves, but the task still reposts, so
            // paging begins once more pages arrive.
            val count = adapter?.count ?: 0
            if (count > 1) {
                // Wraps to the first page: with 3 pages, page 2 goes to page 0.
                setCurrentItem((currentItem + 1) % count, true)
            }
            scrollHandler.postDelayed(this, interval)
        }
    }

    /**
     * Takes effect at the next posting; a task already waiting keeps its old delay.
     */
    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun startAutoScroll() {
        autoScrolling = true
        // Removing first means repeated calls leave exactly one pending task.
        scrollHandler.removeCallbacks(scrollTask)
        scrollHandler.postDelayed(scrollTask, interval)
    }

    fun stopAutoScroll() {
        autoScrolling = false
        scrollHandler.removeCallbacks(scrollTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (autoScrolling) {
            when (ev.actionMasked) {
                // The timer stops while a finger is down; lifting or cancelling starts a full
                // interval again.
                MotionEvent.ACTION_DOWN -> scrollHandler.removeCallbacks(scrollTask)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollHandler.postDelayed(scrollTask, interval)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScrolling) {
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the timer without clearing autoScrolling, so onAttachedToWindow can restart it.
        scrollHandler.removeCallbacks(scrollTask)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_INTERVAL = 1500L
    }
}
