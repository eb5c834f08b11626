/*
 * Shows a loading-state view inside a parent ViewGroup. Construction inflates the view and adds it
 * to the parent, and showState switches its flags, click handling and text until state 1 removes
 * it.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.LoadingStateBinding

/**
 * 加载状态栏
 */
class LoadStateHelper(private var context: Context?, private val parentView: ViewGroup, private val onErrorClick: (View) -> Unit = {}) {


    // Inflated without attaching, then added in init; this property is declared before init, so it
    // is already set when init runs.
    private val binding: LoadingStateBinding = DataBindingUtil.inflate<LoadingStateBinding>(LayoutInflater.from(context), R.layout.d6, parentView, false)

    /**
     * 当前的状态
     * 0:正在加载（loading）
     * 1:加载完成 (success)
     * 2:加载错误
     * 3:无数据
     */
    var state = 0
        private set

    /**
     * 控制Loading的状态
     */
    fun showState(state: Int, text: String = "") {
        this.state = state
        when (state) {
            0 -> {
                binding.isLoading = false
                binding.root.isClickable = false
            }
            1 -> {
                binding.isLoading = false
                binding.root.setBackgroundColor(context!!.resources.getColor(R.color.d7))
                // Once removed, no case adds the view back, so later showState calls change a
                // detached view.
                parentView.removeView(binding.root)
            }
            2 -> {
                binding.isLoading = false
                binding.root.isClickable = true
                binding.root.setOnClickListener { onErrorClick(it) }
            }
            3 -> binding.isLoading = true
        }
        // An empty text keeps whatever message was shown before.
        if (!TextUtils.isEmpty(text)) {
            binding.loadContent.text = text
        }
    }

    /**
     * 添加状态栏到界面上
     */
    init {
        parentView.addView(binding.root)
    }

}
