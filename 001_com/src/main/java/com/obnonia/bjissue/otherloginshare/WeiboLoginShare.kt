/*
 * Handles Weibo login and sharing on top of the Weibo SDK. The constructor installs the SDK and
 * creates a WeiboUserService with this object as its ResultListener. start() checks the stored
 * token and runs SSO authorization if the token is missing, empty or expired; otherwise it goes to
 * dispatchLogin. dispatchLogin branches on ShareManager.state: state 2 fetches the user profile,
 * which comes back through OnSuccess or OnFailed, and state 1 loads an optional picture, builds a
 * WeiboMultiMessage and sends it. The host Activity has to forward onActivityResult and the share
 * result intents, and context is cast to Activity for both SDK handlers.
 */
package com.obnonia.bjissue.otherloginshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import com.obnonia.bjissue.R
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.logger.log
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AccessTokenKeeper
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.sina.weibo.sdk.utils.Utility
import java.io.IOException

/**
 * 微博登录分享.
 */
class WeiboLoginShare(
    private val context: Context,
    private val otherUtil: ShareManager
) : ResultListener {

    /**
     * Set by checkLogin or by the auth callback. The state-2 branch of dispatchLogin and OnSuccess
     * read it with !!, so one of those must run first.
     */
    private var accessToken: Oauth2AccessToken? = null
    private var ssoHandler: SsoHandler? = null
    /**
     * Created on the first send and then reused, so handleShareResult does nothing until a share
     * has been sent.
     */
    private var shareHandler: WbShareHandler? = null
    /**
     * extras and shareType come from setArgs. The share path reads extras with !!, so setArgs must
     * run before any share is prepared.
     */
    private var extras: Bundle? = null
    private var shareType: Int = 0
    private val appKey = "YOUR_WEIBO_APP_KEY"
    private val redirectUrl = "https://api.weibo.com/oauth2/default.html"
    private val scope = "email,direct_messages_read,\n" +
            "            direct_messages_write,friendships_groups_read,\n" +
            "            friendships_groups_write,statuses_to_me_read,\n" +
            "            follow_app_official_microblog,invitation_write"
    private val weiboService: WeiboUserService
    /**
     * Filled by processBitmap and kept across shares, because nothing here resets them.
     */
    private var shareBitmap: Bitmap? = null
    private var thumbBitmap: Bitmap? = null

    /**
     * WbSdk.install runs before any SsoHandler or WbShareHandler is built. Passing this as the
     * listener routes the user-info results to OnSuccess and OnFailed.
     */
    init {
        val authInfo = AuthInfo(context, appKey, redirectUrl, scope)
        WbSdk.install(context, authInfo)
        weiboService = WeiboUserService(context, this)
    }

    fun start() {
        checkLogin() // 检测本地token是否过期.
    }

    /**
     * Dispatches straight away with whatever accessToken is held at that moment.
     */
    fun setArgs(bundle: Bundle, shareType: Int) {
        this.shareType = shareType
        this.extras = bundle
        dispatchLogin()  // 根据state 分发登录状态
    }

    /**
     * Passes the SSO result to the SDK. It does nothing if authorize was never called.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
    }

    // 检测本地token
    private fun checkLogin() {
        // The token is read from storage each time start() runs.
        accessToken = AccessTokenKeeper.readAccessToken(context.applicationContext)
        log("uid:" + accessToken!!.uid)
        when (accessToken) {
            null -> {
                authorize()
            }
            else -> {
                // Checks run in order: empty token, then expiry in milliseconds against the
                // current time. For example, an expiresTime one second in the past leads to
                // reauthorization.
                when {
                    TextUtils.isEmpty(accessToken!!.token) -> authorize()
                    accessToken!!.expiresTime < System.currentTimeMillis() -> authorize()
                    else -> dispatchLogin()
                }
            }
        }
    }

    private fun authorize() {
        // Keeps a single SsoHandler so that onActivityResult reaches the same instance that
        // started authorization.
        if (ssoHandler == null) {
            ssoHandler = SsoHandler(context as Activity)
        }
        ssoHandler!!.authorize(WeiboAuthCallback())
    }

    private inner class WeiboAuthCallback : WbAuthListener {
        override fun onSuccess(token: Oauth2AccessToken) {
            // 注意这里在主线程刷新
            (context as Activity).runOnUiThread {
                accessToken = token
                // A token the SDK reports as having no valid session takes the same failure path
                // as a cancel.
                if (accessToken!!.isSessionValid) {
                    AccessTokenKeeper.writeAccessToken(context, accessToken)
                    dispatchLogin()
                } else {
                    otherUtil.dismissDialogs()
                    otherUtil.onShareFailed()
                }
            }
        }

        override fun cancel() {
            otherUtil.dismissDialogs()
            otherUtil.onShareFailed()
        }

        override fun onFailure(errorMessage: WbConnectErrorMessage) {
            otherUtil.dismissDialogs()
            otherUtil.onShareFailed()
        }
    }

    /**
     * Called by WeiboUserService when the profile request fails.
     */
    override fun OnFailed(key: String?, message: String?) {
        otherUtil.dismissDialogs()
        otherUtil.onShareFailed()
    }

    // 登录成功的回调result
    override fun OnSuccess(type: String?, code: Int) {
        // Only "user_info" counts as a login result. Any other type, such as "user_logout" from
        // logout(), clears the stored token.
        if ("user_info" == type) {
            otherUtil.dismissDialogs()
            otherUtil.onShareSucceeded()
            // WeiboUserService sets screenName and avatarUrl just before it reports "user_info"
            // success.
            val nickName = weiboService.screenName!!
            val openId = accessToken!!.uid
            val headUrl = weiboService.avatarUrl!!
            otherUtil.postShareResult("3", nickName, openId, headUrl)
        } else {
            AccessTokenKeeper.clear(context)
        }
    }

    private fun dispatchLogin() {
        // Any state other than 1 or 2 does nothing.
        when (otherUtil.state) {
            2 -> {
                val weiboUID = accessToken!!.uid
                val token = accessToken!!.token
                weiboService.fetchUserInfo(weiboUID, token)
            }
            1 -> prepareShareImage()
        }
    }

    /**
     * 准备好webObject用的图片.
     */
    private fun prepareShareImage() {
        val pic = extras!!.getString("pic")
        // shareType 1 shares a local path (see buildImageObject), so nothing is downloaded. An
        // empty pic also skips the download and falls back to the default thumbnail.
        if (TextUtils.isEmpty(pic) || shareType == 1) {
            sendShareMessage()
        } else {
            // If pic fails to load, halfPic is tried. If that also fails, the message is sent
            // without a downloaded image.
            ImageUtils.loadBitmap(pic!!, { bitmap -> processBitmap(bitmap) },
                { loadPicture("http://upload.example/" + extras!!.getString("halfPic")) })
        }
    }

    private fun loadPicture(path: String) {
        ImageUtils.loadBitmap(path,
            { bitmap -> processBitmap(bitmap) }, { sendShareMessage() })
    }

    /**
     * The ratio-scaled copy becomes the thumbnail and the original becomes the share image, with
     * the size arguments interpreted by ImageUtils. On an IOException the earlier bitmaps stay as
     * they were and the share still goes out.
     */
    private fun processBitmap(bitmap: Bitmap) {
        try {
            val scaleBitmap = ImageUtils.scaleToRatio(bitmap)
            thumbBitmap = ImageUtils.compressAndDecode(scaleBitmap, 32)
            shareBitmap = ImageUtils.compressAndDecode(bitmap, 10 * 1024)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        sendShareMessage()
    }

    private fun sendShareMessage() {
        log("setShareData")
        if (shareHandler == null) {
            shareHandler = WbShareHandler(context as Activity)
            shareHandler!!.registerApp()
        }
        // Falls back to a bundled drawable so the message always has a thumbnail.
        if (thumbBitmap == null)
            thumbBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.hf)
        val weiboMessage = WeiboMultiMessage()
        // Only shareType 2 adds a webpage card, but every share includes an image object.
        if (shareType == 2) weiboMessage.mediaObject = buildWebpageObject()
        weiboMessage.imageObject = buildImageObject()
        shareHandler!!.shareMessage(weiboMessage, false)
    }

    private fun buildImageObject(): ImageObject {
        val imageObject = ImageObject()
        // For type 1 the image is passed by file path, and the thumbnail is rebuilt from that
        // file.
        if (shareType == 1) {
            val picLocalPath = extras!!.getString("pic")
            /*原图*/val decodeFile = BitmapFactory.decodeFile(picLocalPath)
            /*压缩至一定比例*/
            val ratioBitmap = ImageUtils.scaleToRatio(decodeFile)
            /*压缩图片一定大小 压缩至一定大小*/
            thumbBitmap = ImageUtils.compressAndDecode(ratioBitmap, 32)
            imageObject.imagePath = picLocalPath
        } else {
            // shareBitmap is null here if no picture was loaded or processing failed.
            imageObject.setImageObject(this.shareBitmap)
        }
        return imageObject
    }

    private fun buildWebpageObject(): WebpageObject {
        val mediaObject = WebpageObject()
        // Each message gets a fresh GUID.
        mediaObject.identify = Utility.generateGUID()
        val title = extras!!.getString("title")
        mediaObject.title = title
        val description = context.resources.getString(R.string.fg)
        mediaObject.description = description
        if (thumbBitmap != null) {
            mediaObject.setThumbImage(thumbBitmap)
        }
        mediaObject.actionUrl = extras!!.getString("web")
        mediaObject.defaultText = context.resources.getString(R.string.fg)
        return mediaObject
    }

    /**
     * The host forwards the share result intent here.
     */
    fun handleShareResult(intent: Intent, shareCallback: WbShareCallback) {
        if (shareHandler != null) shareHandler!!.doResultIntent(intent, shareCallback)
    }

    /**
     * Revokes the stored token on the server. The "user_logout" report then reaches OnSuccess,
     * which clears local storage.
     */
    fun logout() {
        val accessToken = AccessTokenKeeper.readAccessToken(context)
        val token = accessToken.token
        weiboService.logout(token)
    }
}
