/*
 * Share screen with one clickable text that shares the app through ShareManager. The manager is
 * created on the first click and reused after that. Activity results are forwarded to it so it can
 * handle the outcome of the share flow.
 */
package com.obnonia.bjissue.mine.activity

import android.content.Intent
import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.otherloginshare.ShareManager

class ShareToFriendActivity : BaseSlideBackActivity() {

    /**
     * Stays null until the first share. Results that arrive before then are dropped by the safe
     * call in onActivityResult.
     */
    private var shareHelper: ShareManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ar, null)
        initCommonTitle(getString(R.string.fk))
        findViewById<MyTextView>(R.id.nz)!!.setOnClickListener {
            shareApp()
        }
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    private fun shareApp() {
        if (shareHelper == null) {
            shareHelper = ShareManager(this)
        }
        shareHelper!!.share(buildShareBundle())
    }

    private fun buildShareBundle(): Bundle {
        val myShareContentWebpage = Bundle()
        myShareContentWebpage.putString("title", getString(R.string.fi))
        myShareContentWebpage.putString("web", getString(R.string.ah))
        myShareContentWebpage.putString("pic", "")
        return myShareContentWebpage
    }


}
