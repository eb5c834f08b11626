/*
 * Draws one circle per page of the attached ViewPager, filled for the current page and outlined
 * for the rest. setViewPager makes this view the pager's page-change listener. onPageSelected
 * updates currentPage and redraws, and every callback is passed on to the optional listener.
 */
package com.obnonia.bjissue.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * A row of circles under a ViewPager, one per page, the current page's filled.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var currentPage = 0
    /**
     * 4 dp in pixels, e.g. 8 px at density 2. The stroke width and the spacing between centers
     * derive from it.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        style = Paint.Style.STROKE
        strokeWidth = radius / 3
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        invalidate()
    }

    /** Gets the pager's page changes passed on after the indicator has followed them. */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height fits one circle plus padding, e.g. 17 px for radius 8 and no padding. Width takes
        // what the spec offers.
        val height = (paddingTop + paddingBottom + radius * 2 + 1).toInt()
        setMeasuredDimension(View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                View.resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn without a pager, an adapter or any pages.
        val count = viewPager?.adapter?.count ?: return
        if (count == 0) return
        val spacing = radius * 3
        // Centers the row. With radius 8 the spacing is 24, so for 3 pages in a 200 px view startX
        // is (200 - 48) / 2 = 76, and the centers fall at 76, 100 and 124.
        val startX = (width - spacing * (count - 1)) / 2f
        val cy = height / 2f
        for (i in 0 until count) {
            val cx = startX + i * spacing
            canvas.drawCircle(cx, cy, radius, if (i == currentPage) fillPaint else strokePaint)
        }
    }
}
