/*
 * Builds composite bitmaps. createShareBitmap scales a source image to a fixed height through
 * scaleBitmap, then draws a description and a source line below it on white. blendForeground draws
 * a foreground over a nine-patch background, and the output size depends on the foreground's
 * aspect ratio. No state is kept between calls.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.obnonia.logger.log

object BitmapUtils {


    /**
     * 按比例缩放圖片
     *
     * @param origin 原圖
     * @param ratio  比例
     * @return 新的bitmap
     */
    private fun scaleBitmap(origin: Bitmap?, ratio: Float): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.preScale(ratio, ratio)
        // A 700x2100 source with ratio 0.5 comes out about 350x1050; filtering is off, so pixels
        // are sampled without smoothing.
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        return newBM
    }

    fun createShareBitmap(bitmap: Bitmap, descStr: String, sourceStr: String, context: Context): Bitmap {
        log("w:" + bitmap.width + " h:" + bitmap.height, "sourceBitmap")
        // Every image is scaled to 1050 pixels tall: a source 2100 tall gives ratio 0.5, and one
        // 525 tall gives 2.0 and is enlarged.
        val ratio = 1050.0f / bitmap.height
        val tempBitmap = scaleBitmap(bitmap, ratio)!!
        val bitmapConfig = tempBitmap.config!!
        val h = tempBitmap.height
        val w = tempBitmap.width
        log("scaleBitmap ratio:" + ratio, "sourceBitmap")
        log("scaleBitmap w:$w h:$h", "sourceBitmap")

        val paint = Paint()
        paint.color = Color.BLACK
        val titlePaint = TextPaint(paint)
        titlePaint.typeface = FontCache.typeface
        titlePaint.textSize = 32.0f
        titlePaint.isAntiAlias = true
        titlePaint.style = Paint.Style.FILL_AND_STROKE

        val sourceBasePaint = Paint()
        sourceBasePaint.color = Color.GRAY
        val sourcePaint = TextPaint(sourceBasePaint)
        val metrics = context.resources.displayMetrics
        // This writes into the metrics object held by the context's Resources, so the change
        // outlasts this call.
        metrics.scaledDensity = metrics.density

        sourceBasePaint.typeface = FontCache.typeface
        sourcePaint.textSize = 32.0f
        sourcePaint.isAntiAlias = true


        // The title wraps at w - 10 because it is drawn 10 pixels in from the left.
        val titleLayout = StaticLayout(descStr, titlePaint, w - 10,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)
        val sourceLayout = StaticLayout(sourceStr, sourcePaint, w,
                Layout.Alignment.ALIGN_NORMAL, 2.0f, 0.0f, true)
        // With h 1050, a 100-pixel title and a 60-pixel source line, the output is 40 + 1050 + 60
        // + 100 = 1250 pixels tall.
        val shareBitmap = Bitmap.createBitmap(w, 40 + h + sourceLayout.height + titleLayout.height, bitmapConfig)
        val canvas = Canvas(shareBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(tempBitmap, 0f, 0f, paint)
        canvas.translate(0f + 10, (h + 10).toFloat())
        titleLayout.draw(canvas)

        // Translations accumulate, so the source line starts 20 pixels from the left; an empty
        // description moves it down only 14 pixels instead of the title height plus 10.
        if (TextUtils.isEmpty(descStr)) {
            canvas.translate(0f + 10, (14).toFloat())
        } else {
            canvas.translate(0f + 10, (titleLayout.height + 10).toFloat())
        }
        sourceLayout.draw(canvas)


        return shareBitmap
    }

    fun blendForeground(bgBitmap: Bitmap?, foreground: Bitmap): Bitmap? {
        if (bgBitmap == null) {
            return null
        }
        val bgWidth = bgBitmap.width * 1.0f
        val bgHeight = bgBitmap.height * 1.0f

        val fgWidth = foreground.width * 1.0f
        val fgHeight = foreground.height * 1.0f

        val rect: RectF
        val rect2: RectF
        val bitmap: Bitmap

        // The negation sends a foreground taller than 1.4 times its width, or a NaN ratio, down
        // this branch: a 500-wide background gives a 500x1000 output with the foreground stretched
        // into 500x800.
        if (!(fgHeight / fgWidth <= 1.4f)) {
            val screenHeight = 1.6f * bgWidth
            rect = RectF(0f, 0f, bgWidth, screenHeight)
            rect2 = RectF(0f, 0f, bgWidth, bgWidth * 2f)
            bitmap = Bitmap.createBitmap(bgWidth.toInt(), (bgWidth * 2).toInt(), Bitmap.Config.ARGB_8888)
        } else {
            // Keeps the foreground's aspect ratio: a 100x120 foreground on a 500x900 background is
            // drawn 500x600 at the top.
            val screenHeight = fgHeight * (bgWidth / fgWidth)
            rect = RectF(0f, 0f, bgWidth, screenHeight)
            rect2 = RectF(0f, 0f, bgWidth, bgHeight)
            bitmap = Bitmap.createBitmap(bgWidth.toInt(), bgHeight.toInt(), Bitmap.Config.ARGB_8888)
        }
        //使用NinePatch来保持形变后图片边缘的清晰度
        val ninePatch = NinePatch(bgBitmap, bgBitmap.ninePatchChunk, null) //bgBitmap为传入的背景图
        val canvas = Canvas(bitmap)
        ninePatch.draw(canvas, rect2)
        canvas.drawBitmap(foreground, null, rect, null) //foreground为传入的前景图
        canvas.save()
        canvas.restore()
        return bitmap
    }


}
