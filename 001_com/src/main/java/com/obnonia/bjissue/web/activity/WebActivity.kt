package com.obnonia.bjissue.web.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.binding.ShareBarContentBinding
import com.obnonia.bjissue.binding.WebBarContentBinding
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.dbentity.Collect
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.otherloginshare.ShareManager
import io.reactivex.functions.Function

/**
 * The article screen that the list rows, the splash target, pushes and the skin code start with
 * the article extras (webLoadUrl, web_title, web_contentid, ...). The Rx helpers below write what
 * it reads or stores.
 */
@Suppress("UNCHECKED_CAST", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
class WebActivity : BaseSlideBackActivity() {

    /**
     * Writes the whole list to the History box in one put call. Implemented as an RxJava Function
     * so it can be used as a map step whose result is Unit.
     */
    object SaveHistory : Function<List<History>, Unit> {

        override fun apply(t: List<History>) {
            val historyBox = App.boxStore.boxFor(History::class.java)

            historyBox.put(t)
        }
    }

    object SaveCollect : Function<List<Collect>, Unit> {

        override fun apply(t: List<Collect>) {

            val collectBox = App.boxStore.boxFor(Collect::class.java)
            collectBox.put(t)
        }
    }

    object SaveNews : Function<List<News>, Unit> {

        override fun apply(t: List<News>) {

            val newsBox = App.boxStore.boxFor(News::class.java)
            newsBox.put(t)
        }
    }

    private object IsImageUrl : (String?) -> Boolean {
        override fun invoke(url: String?): Boolean {

            // A null url is never an image. Any url starting with "http" or "p", or containing
            // "thumb_", counts as one.
            return url != null && (url.startsWith("http") || url.startsWith("p") || url.contains("thumb_"))
        }
    }

    private object IsImageAfterFirst : (Int, String?) -> Boolean {
        override fun invoke(index: Int, url: String?): Boolean {

            // Indexes 0 and 1 are rejected even when the url matches.
            return index > 1 && IsImageUrl(url)
        }
    }

    object NoOpLongClickOne : View.OnLongClickListener {
        override fun onLongClick(v: View?) = false
    }

    object NoOpLongClickTwo : View.OnLongClickListener {
        override fun onLongClick(v: View?) = false
    }

    private var shareManager: ShareManager? = null

    /**
     * Clicks of the bottom share bar (layout db) and of the no-network bar (layout dc), whose
     * bindings call this. The no-network bar reloads the screen; close hides the share bar, copy
     * puts the article link on the clipboard, and every platform button opens the share dialog
     * with the article's title, link and picture.
     */
    fun onViewClick(v: View) {
        val binding = DataBindingUtil.findBinding<ViewDataBinding>(v)
        if (binding is WebBarContentBinding) {
            recreate()
            return
        }
        val bar = binding as? ShareBarContentBinding ?: return
        when (v) {
            bar.shareClose -> bar.root.visibility = View.GONE
            bar.shareCopy -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", intent.getStringExtra("webLoadUrl") ?: ""))
            }
            else -> {
                if (shareManager == null) shareManager = ShareManager(this)
                shareManager!!.share(Bundle().apply {
                    putString("title", intent.getStringExtra("web_title"))
                    putString("web", intent.getStringExtra("webLoadUrl"))
                    putString("pic", intent.getStringExtra("web_pic"))
                })
            }
        }
    }

}
