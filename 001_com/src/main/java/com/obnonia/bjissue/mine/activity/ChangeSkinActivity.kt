/*
 * Shows the 换肤 screen: layout a5 is inflated together with a FontSizeViewModel built from this
 * activity, and the common title is then set to 换肤.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.mine.model.FontSizeViewModel

/**
 * 换肤
 */
class ChangeSkinActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = FontSizeViewModel(this)
        setContentView(R.layout.a5, viewModel)
        initCommonTitle("换肤")
    }
}
