/*
 * Runs sharing and third-party login. share shows a sheet of channel buttons, records the pick in
 * shareType and routes it through shareByType to WechatShareHelper, QqShareHelper or a Weibo
 * activity; the login entry points call the same helpers' auth methods. state (1 share, 2 login)
 * chooses the toast in the three result callbacks, which all dismiss dialogs and post CodeEvent 1,
 * 0 or -1. With a bitmap and no write permission, the manager registers on the event bus, asks for
 * permission and resumes in onResponsePermissionEvent. The pending bundle and type live in the
 * companion, so WBShareCallBackActivity can read them through its own instance.
 */
package com.obnonia.bjissue.otherloginshare

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.LoadingDialog
import com.obnonia.bjissue.event.CodeEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.OtherLoginEvent
import com.obnonia.bjissue.event.PermissionBundleEvent
import com.obnonia.bjissue.event.PermissionGrantEvent
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageSaver
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.logger.log
import com.sina.weibo.sdk.share.WbShareCallback
import org.greenrobot.eventbus.Subscribe

/**
 * ShareManager
 *
 * 分享与第三方授权登录
 */

class ShareManager(private val context: Context) {

    /**
     * Set to null whenever it is dismissed, so the next share builds a new sheet.
     */
    private var dialog: CustomDialog? = null
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Replaced on every createShareSender call.
     */
    private var shareSender: WechatShareHelper? = null
    /**
     * Created once, then reused.
     */
    private var fallbackShare: QqShareHelper? = null
    private var weiboShare: WeiboLoginShare? = null//微博登录和分享

    /**
     * Set to 2 by the login entry points and to 1 by shareByType and shareViaWeiboSdk; the result
     * callbacks show no toast for any other value.
     */
    var state = 2//1:分享、2:登录授权
        private set
    var shareInProgress = false
    /**
     * Channel picked in the sheet, 1 to 5; stays 0 until a channel button is pressed.
     */
    private var shareType: Int = 0
    /**
     * A non-null bitmap sends the click handler down the local-picture path.
     */
    private var bitmap: Bitmap? = null

    fun share(bundle: Bundle? = null, type: Int = 2, bitmap: Bitmap? = null) {
        pendingBundle = bundle
        pendingType = type
        this.bitmap = bitmap
        // The sheet's channel buttons act while a share is in progress; its cancel button ends it.
        shareInProgress = true
        dialog = CustomDialog(context, R.layout.ch, normalClick = { view, _ ->
            when (view.id) {
                R.id.o3 -> shareType = 1
                R.id.o5 -> shareType = 2
                R.id.nw -> shareType = 3
                R.id.nx -> shareType = 4
                R.id.nt -> {
                    shareInProgress = false
                    dialog?.dismiss()
                    dialog = null
                }
                R.id.o1 -> shareType = 5
                else -> {
                }
            }

            if (this.bitmap == null) {
                // The share only goes ahead while shareInProgress is true.
                if (shareInProgress) {
                    dialog?.dismiss()
                    dialog = null
                    // Needs share to have been called with a non-null bundle when no bitmap is
                    // given.
                    shareByType(pendingBundle!!, shareType, pendingType)
                }
            } else {
                if (shareInProgress) {
                    if (DeviceInfoUtils.hasPermission(WRITE_EXTERNAL_STORAGE)) {
                        log("patch isHavePermission:")
                        shareLocalPicture()
                    } else {
                        // Registers before posting the request, so the PermissionGrantEvent reply
                        // reaches onResponsePermissionEvent.
                        EventBusHelper.register(this)
                        val bundle = Bundle().apply {
                            putString("request_type", "drawPhoto")
                        }
                        EventBusHelper.postEvent(PermissionBundleEvent(arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), bundle))
                    }
                } else {
                    // Reached after the cancel button with a bitmap present; posts code 0.
                    EventBusHelper.postEvent(CodeEvent(0))
                }
            }
        }).showDialog()
        // Cancelling the sheet posts code 0 and drops the reference.
        dialog?.setOnCancelListener {
            EventBusHelper.postEvent(CodeEvent(0))
            dialog = null
        }
    }

    @Subscribe
    fun onResponsePermissionEvent(event: PermissionGrantEvent) {
        // Only a grant whose first permission is write storage unregisters the manager and resumes
        // the share.
        if (event.granted && event.permission[0] == WRITE_EXTERNAL_STORAGE) {
            EventBusHelper.unregister(this)
            shareLocalPicture()
        }
    }

    private fun shareLocalPicture() {
        // The saved picture's path goes in as "pic" with type 1, so shareByType leaves it
        // unnormalized.
        val picture = ImageSaver.saveShareBitmap(context, bitmap)
        dialog?.dismiss()
        dialog = null
        shareByType(Bundle().apply {
            putString("title", "")
            putString("web", "")
            putString("pic", picture)

        }, shareType, 1)
    }

    private fun createShareSender() {
        // register runs on every call, not only the first.
        shareSender = WechatShareHelper.instance.register((context), this)
    }

    private fun createFallbackShare() {
        if (fallbackShare == null) {
            fallbackShare = QqShareHelper(context, this)
        }
    }

    fun getWeiboShare(): WeiboLoginShare {
        if (weiboShare == null) {
            weiboShare = WeiboLoginShare(context, this)
        }
        return weiboShare!!
    }

    //登录入口
    fun shareWithSender() {
        state = 2
        showProgress(R.string.d6)
        createShareSender()
        shareSender!!.requestAuth()
    }

    //登录入口
    fun shareWithFallback() {
        state = 2
        showProgress(R.string.d6)
        createFallbackShare()
        fallbackShare!!.login()
    }

    //登录入口
    fun shareWithWeibo() {
        state = 2
        // Unlike the other two logins, no progress dialog is shown.
        getWeiboShare().start()
    }

    fun cancelShare() {
        // Creates the Weibo helper if needed just to log out.
        getWeiboShare().logout()
        shareSender?.unregister()
    }

    /**
     * 微博分享
     */
    fun shareViaWeiboSdk(bundle: Bundle, type: Int) {
        state = 1
        getWeiboShare().setArgs(bundle, type)
    }

    fun handleWeiboResponse(intent: Intent, shareCallback: WbShareCallback) {
        getWeiboShare().handleShareResult(intent, shareCallback)
    }

    /**
     * Forwards the result only to helpers already created, then dismisses dialogs either way.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fallbackShare?.onActivityResult(requestCode, resultCode, data)
        weiboShare?.onActivityResult(requestCode, resultCode, data)
        dismissDialogs()
    }


    fun postShareResult(openId: String?, headerUrl: String?, userName: String?, accessToken: String?) {
        EventBusHelper.postEvent(OtherLoginEvent(openId, headerUrl, userName, accessToken))
        // Posts first; openId "2" then closes the host, which must be an Activity.
        if ("2" == openId) {
            (context as Activity).finish()
        }
    }

    /**
     * shareType 1、2 由 WechatShareHelper 处理，3、4 由 QqShareHelper 处理，5 为微博
     */
    private fun shareByType(bundle: Bundle, shareType: Int, type: Int) {
        // For web shares the original url is kept as "halfPic" and "pic" is replaced by the
        // normalized url; type 1 keeps the local path as it is.
        if (type != 1) {
            val url = bundle.getString("pic")
            val halfUrl = ImageUtils.normalizeUrl(url)
            bundle.putString("halfPic", url)
            bundle.putString("pic", halfUrl)
        }
        state = 1
        // Any other channel does nothing, but state is already 1.
        when (shareType) {
            1, 2 -> sendViaSender(bundle, shareType, type)
            3, 4 -> sendViaFallback(bundle, shareType, type)
            5 -> openWbShareActivity(bundle, type)
            else -> {
            }
        }
    }

    private fun openWbShareActivity(bundle: Bundle, type: Int) {
        showProgress(R.string.fl)
        val intent = Intent(context, WBShareCallBackActivity::class.java)
        // Stores the bundle actually being shared, such as the new one built in shareLocalPicture,
        // because the started activity reads these companion values.
        pendingBundle = bundle
        pendingType = type
        context.startActivity(intent)
    }

    private fun sendViaFallback(bundle: Bundle, shareType: Int, type: Int) {
        showProgress(R.string.fl)
        createFallbackShare()
        when (shareType) {
            3 -> {
                // Type 2 shares a web link; any other type shares a local image.
                if (type == 2) {
                    fallbackShare!!.shareWebLink(bundle)
                } else {
                    fallbackShare!!.shareLocalImage(bundle, type)
                }
            }
            4 -> {
                if (type == 2) {
                    fallbackShare!!.shareByType(bundle, type)
                } else {
                    // Fills title and web on the same bundle before it is passed on.
                    bundle.apply {
                        putString("title", context.getString(R.string.co))
                        putString("web", context.getString(R.string.ah))
                    }
                    fallbackShare!!.shareByType(bundle, type)
                }
            }
            else -> {
            }
        }
    }

    private fun sendViaSender(bundle: Bundle, shareType: Int, type: Int) {
        showProgress(R.string.fl)
        createShareSender()
        if (type == 2) {
            shareSender!!.shareWebpage(bundle, shareType)
        } else {
            shareSender!!.shareImage(bundle, shareType, type)
        }
        // Dismisses at once, while the QQ and Weibo paths keep the progress dialog until a
        // callback or onActivityResult.
        dismissDialogs()
    }

    private fun showToast(resId: Int) {
        context.toast(resId)
    }

    fun showProgress(messageId: Int) {
        if (progressDialog == null) {
            // Needs an Activity context.
            progressDialog = LoadingDialog(context as Activity, true)
        }
        progressDialog!!.setMessage(context.getString(messageId))
        progressDialog!!.show()
    }

    fun dismissDialogs() {
        dialog?.dismiss()
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // The "myDismiss" broadcast is sent on every call, even when nothing was showing.
        context.sendBroadcast(Intent().apply { action = "myDismiss" })
    }

    fun onShareFailed() {
        when (state) {
            1 -> showToast(R.string.fh)
            2 -> showToast(R.string.d1)
        }
        dismissDialogs()
        // -1 marks failure.
        EventBusHelper.postEvent(CodeEvent(-1))
    }

    fun onShareCancelled() {
        when (state) {
            1 -> showToast(R.string.ff)
            2 -> showToast(R.string.cz)
        }
        dismissDialogs()
        // 0 marks cancellation, as from the sheet.
        EventBusHelper.postEvent(CodeEvent(0))
    }

    fun onShareSucceeded() {
        when (state) {
            1 -> showToast(R.string.fj)
            2 -> showToast(R.string.d5)
        }
        dismissDialogs()
        // 1 marks success.
        EventBusHelper.postEvent(CodeEvent(1))
    }

    companion object {
        /**
         * Shared by every instance; written by share and openWbShareActivity and read by
         * WBShareCallBackActivity.
         */
        var pendingBundle: Bundle? = null
            private set
        var pendingType: Int = 2//1 分享本地图片 2 分享网页
            private set
    }
}
