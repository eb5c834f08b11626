/*
 * Shows NewsFragment as a non-paged list for the fixed category 1016 under the more-news title.
 */
package com.obnonia.bjissue.mainhome.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.mainhome.fragment.NewsFragment

/**
 *  @describe 更多
 */
class MoreNewsActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_news)
            initCommonTitle(getString(R.string.more_news_title))
        val newsFragment = NewsFragment()
        // Arguments are built here rather than taken from the intent, so no extras the caller
        // sends reach the fragment.
        newsFragment.arguments = Bundle().apply {
            putString("cateid", "1016")
            putBoolean("isNotPager", true)
        }
        supportFragmentManager.beginTransaction()
            .apply {
                replace(R.id.more_news_container,newsFragment)
                addToBackStack(null)
                commit()
            }
    }

}
