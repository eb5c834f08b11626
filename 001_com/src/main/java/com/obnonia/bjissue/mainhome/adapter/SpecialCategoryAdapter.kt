/*
 * Binds News items for eleven view types, 2000 to 2010; 2007 and 2008 share a layout.
 * prepareViewModel reuses or creates the view model and special-cases four of them. Type 2000 gets
 * a top image sized from screen width, and 2001 gets expandable text wired to its button. Type
 * 2003 is a tab strip: it is passed to unSlideView, kept in tabLayout, and forwards user tab
 * events into AppPrefs and tabListener. Type 2010 gets a fixed-height image. scrollToTab and
 * selectTab act on the tab strip bound most recently.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.graphics.drawable.Drawable
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.customview.ExpandableTextView
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyTabLayout
import com.obnonia.bjissue.databinding.AdapterSpecialCategoryItemBinding
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.ImageOptions
import com.obnonia.bjissue.utils.SkinHelper

class SpecialCategoryAdapter(data: MutableList<News>,
                             private val unSlideView: (View) -> Unit,
                             private val tabListener: MyTabLayout.TabSelectListener?) :
        BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder>(data) {

    /**
     * Points at the tab layout of the most recently bound 2003 row. It is null until such a row
     * binds and is overwritten on each bind.
     */
    private var tabLayout: MyTabLayout? = null

    init {
        setLayoutResId(2000, R.layout.bb)
        setLayoutResId(2001, R.layout.bg)
        setLayoutResId(2002, R.layout.bh)
        setLayoutResId(2003, R.layout.ba)
        setLayoutResId(2004, R.layout.b_)
        setLayoutResId(2005, R.layout.bf)
        setLayoutResId(2006, R.layout.b4)
        setLayoutResId(2007, R.layout.b1)
        setLayoutResId(2008, R.layout.b1)
        setLayoutResId(2009, R.layout.be)
        setLayoutResId(2010, R.layout.bd)
    }

    override fun prepareViewModel(holder: BaseViewHolder, position: Int, viewModel: NewsItemViewModel?): NewsItemViewModel {
        val item = dataList[position]
        val itemViewModel = viewModel ?: NewsItemViewModel(context, null)
        itemViewModel.item = item
        itemViewModel.recyclerHolder = this
        when (holder.itemViewType) {
            2000 -> {
                val imageView = holder.getImageView(R.id.p1)
                val topListener = TopImageSizeListener(imageView!!)
                // Before loading, the height is screen width / 3.75, for example 1080 / 3.75 = 288
                // px. This overwrites AppPrefs.fortyHeight on every bind, even after
                // TopImageSizeListener has stored a measured value.
                AppPrefs.fortyHeight = (AppPrefs.screenWidth / 3.75f).toInt()
                imageView.layoutParams.height = AppPrefs.fortyHeight
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                itemViewModel.clickListener = ImageOptions(imageView, item.url, 4, listener = topListener)
            }
            2001 -> {
                val tvContent = holder.findViewById(R.id.er) as ExpandableTextView?
                val expandBtn = holder.findViewById(R.id.ep) as MyImageView?
                tvContent?.outBtn = expandBtn!!
            }
            2003 -> {
                // The tab row's root is handed to the caller-supplied callback before the binding
                // is configured.
                unSlideView(holder.binding!!.root)
                val binding = holder.binding as AdapterSpecialCategoryItemBinding
                binding.selected = false
                tabLayout = binding.tabLayout
                binding.tabLayout.setListener(object : MyTabLayout.TabSelectListener {
                    override fun onTabSelected(tab: TabLayout.Tab?, fromUser: Boolean) {
                        // Events with fromUser false are ignored, so they neither update AppPrefs
                        // nor reach tabListener.
                        if (fromUser) {
                            AppPrefs.tabSelectedPosition = tab!!.position
                            tabListener?.onTabSelected(tab, fromUser)
                        }
                    }

                    override fun onTabSelected(x: Int, fromUser: Boolean) {
                        if (fromUser) {
                            AppPrefs.tabScrollX = x
                            tabListener?.onTabSelected(x, fromUser)
                        }
                    }

                    // Clicks are forwarded unconditionally, with no fromUser check and no AppPrefs
                    // write.
                    override fun onTabClick(position: Int) {
                        tabListener?.onTabClick(position)
                    }
                })
            }
            2010 -> {
                val imageView = holder.getImageView(R.id.ik)
                val imageListener = ImageSizeListener(imageView!!)
                val oneHeight = AppPrefs.specialH
                val h = 29 + 56
                val resources = App.mApp.resources
                // dp to px
                val density = resources.displayMetrics.density
                // Converts 85 dp to pixels with rounding. At density 3 that is 3*85 + 0.5 = 255.5,
                // truncated to 255 px. ImageSizeListener later replaces this height once the image
                // loads.
                val newLayoutHeight = (density * h + 0.5f).toInt()
                imageView.layoutParams.height = newLayoutHeight
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                itemViewModel.clickListener = ImageOptions(imageView, item.url, 4, listener = imageListener)
            }
        }

        return itemViewModel
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        SkinHelper.unregisterSkinView(holder.binding?.root, this)
    }

    /**
     * Sizes 2010 rows like NewsAdapter2's banner listener: (screen width − 20 dp) × drawable
     * height / width. It writes the same AppPrefs.specialH key, so either adapter's measurement
     * becomes the starting height for the other's rows.
     */
    class ImageSizeListener(private val v: ImageView) : DrawableSizeListener() {
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            super.onResourceReady(resource, model, target, dataSource, isFirstResource)
            val margin = 10 + 10
            val oneHeight = AppPrefs.screenWidth.minus(DensityUtils.dpToPx(margin.toFloat())) * getHeight()
            val h = oneHeight / getWidth()
            AppPrefs.specialH = h
            v.layoutParams.height = h
            v.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }
    }

    /**
     * Uses the full screen width with no margin. For example, 1080 × 200 / 750 = 288 px for a
     * 750x200 image. requestLayout makes the new height take effect on the already laid-out view.
     */
    class TopImageSizeListener(private val v: ImageView) : DrawableSizeListener() {
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            super.onResourceReady(resource, model, target, dataSource, isFirstResource)
            val oneHeight = AppPrefs.screenWidth * getHeight() / getWidth()
            AppPrefs.fortyHeight = oneHeight
            v.layoutParams.height = oneHeight
            v.scaleType = ImageView.ScaleType.FIT_XY
            v.requestLayout()
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            return super.onLoadFailed(e, model, target, isFirstResource)
        }
    }

    /**
     * Both calls do nothing while no 2003 row has been bound, because tabLayout is still null.
     */
    fun scrollToTab(x: Int, isSmooth: Boolean) {
        tabLayout?.setMainScroll(isSmooth)
        tabLayout?.scrollTo(x, 0)
    }

    /**
     * setMainScroll is applied before the selection so the selection uses the requested
     * smoothness.
     */
    fun selectTab(position: Int, isSmooth: Boolean) {
        tabLayout?.setMainScroll(isSmooth)
        tabLayout?.selectTabAt(position)
    }
}
