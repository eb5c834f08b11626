/*
 * Shows a fixed web page inside an X5 web view that is built at runtime and added to the layout's
 * frame container. Links the page tries to open are handed to another app through ACTION_VIEW
 * rather than loaded in place. The back key and the slide-back gesture both go through
 * scrollToFinishActivity, which steps back through the web history first and closes the screen
 * only when there is no history left. The web view is released in onDestroy.
 */
package com.obnonia.bjissue.mainhome.activity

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

/**
 *  @describe 认证
 */
class AuthenticationActivity : BaseSlideBackActivity() {

    /**
     * Created in onCreate and null before that, so later uses go through safe calls.
     */
    private var webView: X5WebView ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a3, null)
        initCommonTitle("认证")
        val view = findViewById<FrameLayout>(R.id.av)!!
        view.visibility = View.VISIBLE
        webView = X5WebView(this)
        findViewById<FrameLayout>(R.id.av)!!.addView(webView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        webView!!.loadUrl("https://credit.cecdc.com/CX20190328008153590782.html")
        webView!!.setWebViewClient(ExternalLinkWebViewClient())
    }

    private inner class ExternalLinkWebViewClient : X5WebViewClient() {
        /**
         * 跳转外部浏览器
         */
        override fun shouldOverrideUrlLoading(view: WebView?, loadUrl: String): Boolean {
            super.shouldOverrideUrlLoading(view, loadUrl)
            // If no installed app can handle the URL, the exception is caught and the link is not
            // opened; returning true keeps the web view from loading the link itself.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when(keyCode){
            KeyEvent.KEYCODE_BACK -> { scrollToFinishActivity();false }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun scrollToFinishActivity() {
        if (webView?.canGoBack() == true){
            webView?.goBack()
        }else{
            super.scrollToFinishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }
}
