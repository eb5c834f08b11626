/*
 * Shows the user agreement page in an X5WebView that is created in code and added to the
 * protocol_web container. The back key goes through scrollToFinishActivity, which steps back
 * through the page history before closing the screen. Any link the page tries to open is passed to
 * an external app through an ACTION_VIEW intent and is not loaded in place. The web view is
 * released in onDestroy.
 */
package com.obnonia.bjissue.mine.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.x5.X5WebView
import com.obnonia.bjissue.customview.x5.X5WebViewClient
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.al.*

class ProtocolActivity : BaseSlideBackActivity() {


    // Nullable because it is built in onCreate; the later calls use `?.` or `!!` on it.
    private var webView: X5WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.al, null)
        initCommonTitle("用户协议")
        protocol_web.visibility = View.VISIBLE
        webView = X5WebView(this)
        protocol_web.addView(
            webView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        webView!!.loadUrl("http://news.example/ysxy/")
        webView!!.setWebViewClient(ExternalLinkWebViewClient())
    }

    // Back always goes to scrollToFinishActivity and returns false. Other keys return the default
    // handling's result.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var isBack = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity()
        } else {
            isBack = super.onKeyDown(keyCode, event)
        }
        return isBack
    }

    override fun scrollToFinishActivity() {
        // A missing web view counts as having no history, so the screen closes.
        val canGoBack = webView?.canGoBack() ?: false
        if (canGoBack) {
            webView?.goBack()
        } else {
            super.scrollToFinishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    // Opens links from the page in an external app
    private inner class ExternalLinkWebViewClient : X5WebViewClient() {
        /**
         * Returning true tells the web view not to load the URL itself; the result of super is
         * ignored.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, loadUrl: String): Boolean {
            super.shouldOverrideUrlLoading(view, loadUrl)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }
    }

}
