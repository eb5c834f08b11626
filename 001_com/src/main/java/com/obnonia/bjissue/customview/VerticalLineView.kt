/*
 * Draws a dashed vertical line down the horizontal centre of the view, 1dp wide, with its colour
 * chosen by the current skin each time it is drawn. Every setTag call also refreshes a second tag,
 * stored under key R.id.ol, that holds the plain tag with the R.string.g9 label appended.
 */
package com.obnonia.bjissue.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.SkinHelper

class VerticalLineView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : View(context, set, defStyle) {

    var paint = Paint()
    var path = Path()
    /**
     * Dashes 10px long with 5px gaps, starting at phase 0.
     */
    val effects = DashPathEffect(floatArrayOf(10f, 5f), 0f)

    init {
        paint.style = Paint.Style.STROKE
        paint.color = resources.getColor(R.color.fe) //颜色,颜色在colors中进行配置
        paint.strokeWidth = DensityUtils.dpToPxFloat(1f)
        paint.pathEffect = effects
    }

    /**
     * setTag(key, value) is a different overload, so refreshTagLabel does not call back into this
     * method.
     */
    override fun setTag(tag: Any?) {
        super.setTag(tag)
        refreshTagLabel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width / 2f, height / 1f)
        // The colour chosen here replaces the one set in init, so a skin change shows at the next
        // redraw.
        if (AppPrefs.skin == SkinHelper.skinBlack) {
            paint.color = resources.getColor(R.color.au)
        } else {
            paint.color = resources.getColor(R.color.at)
        }
        canvas.drawPath(path, paint)
    }

    private fun refreshTagLabel() {
        if (tag != null) {
            val tagStr = tag.toString()
            // A tag "a" is stored as "a|" plus the label; a tag that already contains the label is
            // stored unchanged, and a null tag stores the label alone.
            if (!tagStr.contains(resources.getString(R.string.g9))) {
                setTag(R.id.ol, tagStr + "|" + resources.getString(R.string.g9))
            } else {
                setTag(R.id.ol, tagStr)
            }
        } else {
            setTag(R.id.ol, resources.getString(R.string.g9))
        }
    }
}
