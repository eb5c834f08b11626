/*
 * Passes each incoming intent, from onCreate or from onNewIntent, to the WechatShareHelper
 * registered in onCreate, then closes itself through onBackPressed. onNewIntent relies on onCreate
 * having already set wxUtil.
 */
package com.obnonia.bjissue.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obnonia.bjissue.otherloginshare.WechatShareHelper

class WXEntryActivity : Activity() {

    private var wxUtil: WechatShareHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxUtil = WechatShareHelper.instance.register(this, null)
        wxUtil!!.handleIntent(intent)
        onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxUtil!!.handleIntent(this.intent)
        onBackPressed()
    }
}
