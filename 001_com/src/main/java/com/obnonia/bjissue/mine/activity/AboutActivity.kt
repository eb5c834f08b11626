/*
 * Shows the 关于 screen: an AboutViewModel built from this activity and a null second argument is
 * bound to layout a2, then the common title is set.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.mine.model.AboutViewModel

/**
 * 关于
 */
class AboutActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = AboutViewModel(this, null)
        setContentView(R.layout.a2, viewModel)
        initCommonTitle("关于")
    }
}
