/*
 * Full-screen welcome pager. onCreate hides the system UI and binds WelcomePresenter, with this
 * activity as listener, then starts loading images. When the presenter reports success, OnSuccess
 * wraps its imageViews in an adapter, attaches the pager to the indicator, and only then installs
 * the page listener. The loading flag is true only on the last page. The screen finishes when
 * ClearUselessActivityEvent is posted.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.customview.CirclePageIndicator
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.event.ClearUselessActivityEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.adapter.ViewPagerAdapter
import com.obnonia.bjissue.mine.model.WelcomePresenter
import com.obnonia.bjissue.utils.DeviceInfoUtils
import org.greenrobot.eventbus.Subscribe

class WelcomeActivity : BaseActivity(), ResultListener {


    private lateinit var viewModel: WelcomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceInfoUtils.hideSystemUi(window)
        setStatusBarEnabled(false)
        viewModel = WelcomePresenter(this, this)
        setContentView(R.layout.au, viewModel)
        viewModel.initImages()
    }

    private fun setupIndicatorListener() {
        findViewById<CirclePageIndicator>(R.id.welcome_circle_indicator)!!.setOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Example: with 3 images, position 2 sets loading true, while positions 0 and 1
                // set it false.
                if (position == viewModel.imageViews.size - 1){
                    viewModel.loading.set(true)
                }else{
                    viewModel.loading.set(false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    fun onClearUselessActivityEvent(event: ClearUselessActivityEvent) {
        finish()
    }

    override fun OnSuccess(result: String?, flag: Int) {
        var imageList = viewModel.imageViews
        val adapter = ViewPagerAdapter(imageList)
        findViewById<MyViewPager>(R.id.welcome_view_pager)!!.adapter = adapter
        // The indicator must be bound to the pager before setupIndicatorListener runs.
        findViewById<CirclePageIndicator>(R.id.welcome_circle_indicator)!!.setViewPager(findViewById<MyViewPager>(R.id.welcome_view_pager))
        setupIndicatorListener()
    }

    override fun OnFailed(result: String?, errMsg: String?) {}

}
