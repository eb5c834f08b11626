package com.obnonia.bjissue.otherloginshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sina.weibo.sdk.share.WbShareCallback

/**
 * WBShareCallBackActivity
 *
 *  接收微博分享回调
 */

class WBShareCallBackActivity : Activity(), WbShareCallback {
    private var shareManager: ShareManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareManager = ShareManager(this)
        // On first creation only, reads the bundle and type that ShareManager stored before
        // starting this activity; a recreated activity does not share again.
        if (savedInstanceState == null) {
            shareManager?.shareViaWeiboSdk(ShareManager.pendingBundle!!, ShareManager.pendingType)
        }
    }

    /**
     * The Weibo result comes back as a new intent. handleWeiboResponse routes it to the onWbShare
     * callbacks below, then the activity closes.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates the stored intent so getIntent returns this result rather than the launch
        // intent.
        this.intent = intent
        shareManager?.handleWeiboResponse(intent, this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        shareManager = null
    }

    override fun onWbShareSuccess() {
        shareManager?.onShareSucceeded()
    }

    override fun onWbShareCancel() {
        shareManager?.onShareCancelled()
    }

    override fun onWbShareFail() {
        shareManager?.onShareFailed()
    }
}
