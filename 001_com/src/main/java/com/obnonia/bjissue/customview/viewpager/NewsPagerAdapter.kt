/*
 * Pager adapter that shows news items as image-and-title pages and reuses recycled views through
 * their data bindings. With loop set, it reports Integer.MAX_VALUE pages and folds each position
 * back onto the list by remainder, so the pager can keep scrolling in either direction. setLoop
 * returns the adapter so it can be chained after the constructor.
 */
package com.obnonia.bjissue.customview.viewpager

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.databinding.SlideshowLayoutBinding
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageOptions

class NewsPagerAdapter
/**
 * @param context  上下文
 * @param viewPagerList 轮播的新闻列表
 */
(val context: Context, viewPagerList: List<News>) : RecyclingPagerAdapter() {
    // Captured once at construction and used by getRealPosition as the divisor.
    private val size: Int
    private var loop: Boolean = false

    private var newsList: List<News> = ArrayList()

    init {
        this.newsList = viewPagerList
        this.size = viewPagerList.size
    }

    fun setLoop(loop: Boolean): NewsPagerAdapter {
        this.loop = loop
        return this
    }



    override fun getCount(): Int {
        return if (loop) Integer.MAX_VALUE else ListHelper.sizeOf(newsList)
    }



    @Suppress("NAME_SHADOWING")
    private fun getRealPosition(position: Int): Int {
        var position = position
        if (loop && size != 0) {
            // With 3 items, position 7 becomes 1.
            position %= size
        }
        return position
    }

    override fun getView(position: Int, view: View?, container: ViewGroup): View {
        var binding: SlideshowLayoutBinding?
        if (view == null) {
            val rootView = View.inflate(context, R.layout.ec, null)
            binding = DataBindingUtil.bind<SlideshowLayoutBinding>(rootView)
        } else {
            // A recycled view already carries its binding, so only new views are inflated from
            // R.layout.ec.
            binding = DataBindingUtil.getBinding<SlideshowLayoutBinding>(view)
        }

        binding!!.image.setOnClickListener {
            if (newsList.isNotEmpty()) {
                val news = newsList[getRealPosition(position)]
                DeviceInfoUtils.instance.openNewsItem(context, news, news.cateid)
            }
        }

        // Binding is skipped for a position past the last item.
        if (getRealPosition(position) <= newsList.size - 1) {
            binding.setTitle(newsList[getRealPosition(position)].content)
            val imageView = binding.image as ImageView
            val url = newsList[getRealPosition(position)].url
            binding.setImageOptions(ImageOptions(imageView, url, 3))
            // Applies the new title and image options at once, so a recycled page does not keep
            // showing its previous item.
            binding.executePendingBindings()
        }
        return binding.root
    }

}
