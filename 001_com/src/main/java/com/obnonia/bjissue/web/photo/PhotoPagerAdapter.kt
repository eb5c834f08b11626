/*
 * Pages a fixed array of image URLs. Each page inflates a layout, binds it through
 * PhotoTitleBindingBase and loads the URL with Glide after ImageUtils.stripThumbPrefix. The page
 * starts with its content hidden. PhotoLoadListener shows it once Glide reports the drawable
 * ready, after the base DrawableSizeListener records the size. The inflated view is itself the
 * page key, so isViewFromObject compares by identity and destroyItem casts the key back to a View
 * to remove it.
 */
package com.obnonia.bjissue.web.photo

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.view.PagerAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.PhotoTitleBindingBase
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.bjissue.utils.ImageUtils

/**
 * 功能描述:浏览图片框架
 */
class PhotoPagerAdapter(private val context: Context, private val imgList: Array<String>, private val onClickListener: View.OnClickListener) : PagerAdapter() {

    class PhotoLoadListener(private val binding: PhotoTitleBindingBase) : DrawableSizeListener() {

        /**
         * Delegates to recordSize so that size recording and showing the content happen together.
         */
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<android.graphics.drawable.Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = recordSize(resource, model, target, dataSource, isFirstResource)

        override fun recordSize(resource: Drawable, model: Any?, target: Target<android.graphics.drawable.Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            super.recordSize(resource, model, target, dataSource, isFirstResource)
            binding.setContentHidden(false)

            // Returning false lets Glide go on to set the drawable into the target ImageView.
            return false
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any = createItemView(container, position)

    override fun getCount(): Int = imgList.size

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    fun createItemView(container: ViewGroup, position: Int): View {
        // Inflated with a null parent; the addView call below attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.bo, null)
        val binding: PhotoTitleBindingBase = PhotoTitleBindingBase.bindView(view)
        binding.setPhotoVisible(true)
        binding.setContentHidden(true)
        val url = imgList[position]
        // An empty URL skips loading and leaves the content hidden, but the photo view still gets
        // the click listener.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(ImageUtils.stripThumbPrefix(url))
                    .listener(PhotoLoadListener(binding))
                    .into(binding.photoView as ImageView)
        }

        binding.photoView.setOnClickListener(onClickListener)
        // The adapter must add the page to the container itself, and the returned view is the key
        // later passed to destroyItem.
        container.addView(view)
        return view
    }
}
