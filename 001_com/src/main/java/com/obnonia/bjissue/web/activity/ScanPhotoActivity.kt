/*
 * Full-screen image viewer. It reads the imgList URL array and the curPos start index from the
 * intent into PhotoSaveModel, and shows the images in a MyViewPager through PhotoPagerAdapter.
 * Tapping a photo closes the screen with no transition. Page changes keep viewModel.currentIndex
 * equal to the visible page. Two EventBus subscribers handle photo drags, which change
 * viewModel.scale or close the screen, and a granted write-storage permission, which calls
 * saveImage.
 */
package com.obnonia.bjissue.web.activity

import android.Manifest
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.event.PhotoDragEvent
import com.obnonia.bjissue.event.PermissionGrantEvent
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.web.model.PhotoSaveModel
import com.obnonia.bjissue.web.photo.PhotoPagerAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * 功能描述: 图片浏览页面
 */
class ScanPhotoActivity : BaseActivity() {

    private lateinit var viewModel: PhotoSaveModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = PhotoSaveModel(this, null)
        setContentView(R.layout.ao,viewModel)
        // A missing extra gives an empty array, so the pager shows no pages.
        viewModel.imageUrls = intent.getStringArrayExtra("imgList") ?: arrayOf()
        viewModel.currentIndex = intent.getIntExtra("curPos", 0)
        viewModel.hostView = findViewById(R.id.photos_pager)
        findViewById<MyViewPager>(R.id.photos_pager)!!.adapter = PhotoPagerAdapter(this, viewModel.imageUrls, PhotoClickListener())
        findViewById<MyViewPager>(R.id.photos_pager)!!.currentItem = viewModel.currentIndex
        findViewById<MyViewPager>(R.id.photos_pager)!!.addOnPageChangeListener(PageChangeListener())

    }

    @Subscribe
    fun onResponsePermissionEvent(event: PermissionGrantEvent) {
        // Only the first permission in the event is checked.
        if (event.granted && event.permission[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            viewModel.saveImage()
        }

    }

    private inner class PhotoClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            finish()
            // Passing 0 for both animations finishes the screen without an exit transition.
            overridePendingTransition(0, 0)
        }
    }

    @Subscribe
    fun onPhotoDragEvent(event: PhotoDragEvent) {
        // With both screen heights at 2000, the quarter height is 500. A drag scale of 250 sets 1
        // - 250/500 = 0.5, and anything above 500 in this branch sets 0.
        if (event.level == event.first) {
            if (event.scale > DeviceInfoUtils.instance.getScreenHeight() / 4f) {
                viewModel.scale.set(0f)
            } else {
                viewModel.scale.set(1 - event.scale / (AppPrefs.screenHeight / 4f))
            }
        } else if (event.level == event.third) {
            this@ScanPhotoActivity.finish()
            overridePendingTransition(0, 0)
        } else if (event.level == event.second) {
            viewModel.scale.set(1 - event.scale / (AppPrefs.screenHeight / 4f))
        }
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            viewModel.currentIndex = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }
}
