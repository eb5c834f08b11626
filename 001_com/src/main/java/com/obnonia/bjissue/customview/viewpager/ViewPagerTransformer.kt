/*
 * Shrinks each page the farther its centre sits from the pager's centre and shifts it toward that
 * centre. With a pager width of 1000 and a page centre at 1500, offsetRate is 0.05, the scale is
 * 0.95 and the shift is 9 dp to the left.
 */
package com.obnonia.bjissue.customview.viewpager

import android.support.v4.view.ViewPager
import android.view.View
import com.obnonia.bjissue.utils.DensityUtils

class ViewPagerTransformer : ViewPager.PageTransformer {
    private var viewPager: ViewPager? = null
    private val translationDistance = DensityUtils.dpToPxFloat(180.0f)

    override fun transformPage(page: View, position: Float) {
        if (viewPager == null) {
            // The parent pager is looked up on the first call and then reused.
            viewPager = page.parent as ViewPager
        }

        val leftInScreen = page.left - viewPager!!.scrollX
        val centerXInViewPager = leftInScreen + page.measuredWidth / 2
        val offsetX = centerXInViewPager - viewPager!!.measuredWidth / 2
//        我们规定的缩小距离 = leftInScreen + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2
//        所以，缩放梯度 = offsetX * 0.1 / viewPager.getMeasuredWidth()；
        val offsetRate = offsetX * 0.1f / viewPager!!.measuredWidth
        val scaleFactor = 1 - Math.abs(offsetRate)
        if (scaleFactor > 0) {
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.translationX = -translationDistance * offsetRate
        }
    }
}
