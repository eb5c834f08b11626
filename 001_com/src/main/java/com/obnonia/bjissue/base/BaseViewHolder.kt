/*
 * Wraps a list item view in a DataBinding binding at construction and looks up child views through
 * the binding root, so every lookup returns null and every text setter does nothing when binding
 * is null.
 */
package com.obnonia.bjissue.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.customview.recycler.RecyclerView

open class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

    /** 若使用 DataBinding，此处可获取绑定对象 */
    val binding: ViewDataBinding? = DataBindingUtil.bind<ViewDataBinding>(itemView!!)

    /** 简便方式获取 ImageView */
    fun getImageView(id: Int): ImageView? {
        return findViewById(id)
    }

    /** 简便方式获取 TextView（MyTextView 版本） */
    fun getTextView(id: Int): MyTextView? {
        return findViewById(id)
    }

    /** 通用查找 View */
    fun <V : View> findViewById(viewId: Int): V? {
        binding?.root?.let {
            return it.findViewById(viewId)
        }
        return null
    }

    /** 设置 TextView 文本（String） */
    fun setText2(viewId: Int, text: String) {
        // A view id that is not found is ignored silently.
        findViewById<MyTextView>(viewId)?.text = text
    }

    /** 设置 TextView 文本（富文本） */
    fun setText3(viewId: Int, string: SpannableString) {
        val textView = findViewById<MyTextView>(viewId)
        textView?.text = string
    }
}
