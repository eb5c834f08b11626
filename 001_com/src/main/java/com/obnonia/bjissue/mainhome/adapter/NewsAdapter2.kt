/*
 * Binds News items to RecyclerView rows and maps fourteen view types to layouts; types 1 and 4
 * share a layout, as do 3 and 9. prepareViewModel reuses or creates the row's view model, attaches
 * the item and this adapter, then customises a few types. Type 1000 gets keyword-highlighted text,
 * 1005 gets a time, a date header and a weekday label, and types 8 and 6 get image heights. The
 * two nested listeners measure each loaded image and cache the resulting height in AppPrefs (adH,
 * specialH), so later rows start at that height instead of a dp default.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.HighlightUtils
import com.obnonia.bjissue.utils.ImageOptions
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.bjissue.utils.WeekUtils

class NewsAdapter2(data: MutableList<News>) : BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder>(data) {

    init {
        setLayoutResId(2, R.layout.b5)
        setLayoutResId(1, R.layout.b1)
        setLayoutResId(0, R.layout.b4)
        setLayoutResId(3, R.layout.b8)
        setLayoutResId(5, R.layout.b7)
        setLayoutResId(4, R.layout.b1)
        setLayoutResId(6, R.layout.b3)
        setLayoutResId(8, R.layout.ax)
        setLayoutResId(9, R.layout.b8)
        setLayoutResId(1000, R.layout.b2)
        setLayoutResId(1002, R.layout.b0)
        setLayoutResId(1003, R.layout.az)
        setLayoutResId(1004, R.layout.d4)
        setLayoutResId(2011, R.layout.b9)
    }

    override fun prepareViewModel(holder: BaseViewHolder, position: Int, viewModel: NewsItemViewModel?): NewsItemViewModel {
        val item = dataList[position]
        val itemViewModel = viewModel ?: NewsItemViewModel(context, null)
        itemViewModel.item = item
        itemViewModel.recyclerHolder = this
        when (holder.itemViewType) {
            1000 -> {
                // Category "1018" shows its content as plain text. Every other category highlights
                // AppPrefs.searchKeyword inside the content, using the current skin colour.
                if (item.cateid == "1018") {

                    holder.setText2(R.id.rm, item.content.toString())
                } else {
                    val sps = HighlightUtils.highlight(SkinHelper.getCurrentSkinColor(), item.content, AppPrefs.searchKeyword)
                    holder.setText3(R.id.rm, sps)
                }
            }
            1005 -> {

                    holder.itemView.findViewById<MyTextView>(R.id.item_time)!!.text = DeviceInfoUtils.formatTimestamp(dataList[position].sectime, "HH:mm")
                    val dateView = holder.itemView.findViewById<MyTextView>(R.id.head_date)!!
                    // The header starts visible, so the first row and any row whose previous
                    // item's date formats to empty keep it.
                    dateView.visibility = View.VISIBLE
                    // hide the date header when this item is not older than the previous one
                    if (position > 0) {
                        val dateString1 = dataList[position].sectime
                        val dateString2 = dataList[position - 1].sectime
                        val dateFormat = "yyyy-MM-dd"
                        // Formatting to yyyy-MM-dd and parsing back drops the time of day. Two
                        // items at different hours of the same day therefore give a == b.
                        val date1 = DeviceInfoUtils.formatTimestamp(dateString1, dateFormat)
                        val date2 = DeviceInfoUtils.formatTimestamp(dateString2, dateFormat)
                        if (!TextUtils.isEmpty(date2)) {
                            val a = DeviceInfoUtils.parseDateToSeconds(date1, dateFormat)
                            val b = DeviceInfoUtils.parseDateToSeconds(date2, dateFormat)
                            if (a >= b) {
                                val view = holder.itemView.findViewById<MyTextView>(R.id.head_date)!!
                                view.visibility = View.GONE
                            } else {
                                val view = holder.itemView.findViewById<MyTextView>(R.id.head_date)!!
                                view.visibility = View.VISIBLE
                            }

                        }

                    }

                    // The label reads "今天" (today) for the current day, otherwise the date string,
                    // followed by the weekday name. An empty date falls back to today's weekday.
                    val dateString = DeviceInfoUtils.formatTimestamp(dataList[position].sectime, "yyyy-MM-dd")
                    if (!TextUtils.isEmpty(dateString)) {
                        val date = if (WeekUtils.isToday(dateString)) "今天" else dateString
                        itemViewModel.label.set("$date  星期${WeekUtils.getWeekdayName(dateString)}")
                    } else {
                        itemViewModel.label.set("今天 星期${WeekUtils.getCurrentWeekdayName()}")
                    }
            }

            8 -> {
                val imageView = holder.getImageView(R.id.hm)
                val imageListener = CardImageSizeListener(imageView!!)
                val w = AppPrefs.adH
                // A cached value of 0 means no image of this type has been measured yet, so a 96
                // dp default is used. After CardImageSizeListener runs, AppPrefs.adH holds the
                // measured pixel height and later rows start from it.
                val h = if (w == 0) {
                    DensityUtils.dpToPx(96f)
                } else {
                    w
                }
                imageView.layoutParams.height = h
                itemViewModel.clickListener = ImageOptions(imageView, item.url, 6, listener = imageListener)
            }
            6 -> {
                val imageView = holder.getImageView(R.id.hs)
                val bannerListener = BannerImageSizeListener(imageView!!)
                val w = AppPrefs.specialH
                // Same scheme as type 8, but with a 45 dp default and AppPrefs.specialH as the
                // cache.
                val h = if (w == 0) {
                    DensityUtils.dpToPx(45f)
                } else {
                    w
                }
                imageView.layoutParams.height = h
                // FIT_XY stretches the image to fill the fixed height, so a wrong cached height
                // distorts it rather than cropping it.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                itemViewModel.clickListener = ImageOptions(imageView, item.url, 4, listener = bannerListener)
            }
        }
        return itemViewModel
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        SkinHelper.unregisterSkinView(holder.binding?.root, this@NewsAdapter2)

    }

    /**
     * Sizes banner rows from the loaded drawable's aspect ratio and stores the result in
     * AppPrefs.specialH. Returning false leaves Glide to set the image on the target as usual.
     */
    class BannerImageSizeListener(private val view: ImageView) :
            DrawableSizeListener() {
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            super.onResourceReady(resource, model, target, dataSource, isFirstResource)
            val margin = 10 + 10
            // Height is the available width (screen width minus 20 dp) times drawable height over
            // width. Multiplying before dividing keeps integer precision. Example: a 1080 px
            // screen at density 3 gives 1020; a 600x200 image gives 1020*200/600 = 340.
            val oneHeight = AppPrefs.screenWidth.minus(DensityUtils.dpToPx(margin.toFloat())) * getHeight()
            val h = oneHeight / getWidth()
            AppPrefs.specialH = h
            view.layoutParams.height = h
            view.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }
    }

    /**
     * Same calculation as BannerImageSizeListener, but the height is cached in AppPrefs.adH for
     * type 8 rows.
     */
    class CardImageSizeListener(private val view: ImageView) :
            DrawableSizeListener() {
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            super.onResourceReady(resource, model, target, dataSource, isFirstResource)
            val margin = 10 + 10
            val oneHeight = AppPrefs.screenWidth.minus(DensityUtils.dpToPx(margin.toFloat())) * getHeight()
            val h = oneHeight / getWidth()
            AppPrefs.adH = h
            view.layoutParams.height = h
            view.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }
    }
}
