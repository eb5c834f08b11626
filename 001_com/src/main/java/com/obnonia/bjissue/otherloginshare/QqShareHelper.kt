/*
 * Wraps the Tencent QQ SDK for QQ login and for sharing links and images to QQ and Qzone,
 * reporting each outcome to the ShareManager passed in. Every public entry first checks that QQ or
 * TIM is installed. It then builds a Bundle of SDK parameters and hands it to the SDK with the
 * context cast to BaseActivity, so the context must be one. The hosting activity must forward its
 * onActivityResult here, which routes the result to the share or login listener according to
 * otherUtil.state. A successful login stores the token and then fetches the user profile, which
 * travels through the Handler to postShareResult.
 */
package com.obnonia.bjissue.otherloginshare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.extensions.toast
import com.obnonia.logger.log
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

class QqShareHelper(private val context: Context,private val otherUtil:ShareManager) {
    private val appId = "YOUR_QQ_APP_ID"
    private val appKey = "YOUR_QQ_APP_KEY"
    private val tencent: Tencent = Tencent.createInstance(appId, context)

    /**
     * Decides in login whether a valid session is dropped and re-authorized instead of reused; it
     * is cleared after each new login request and when login is cancelled.
     */
    private var loginPending = false

    /**
     * With no valid session it starts a fresh authorization. With a valid one it either logs out
     * and re-authorizes when loginPending is set, or skips authorization and goes straight to
     * fetchUserInfo, so the profile path runs in every case.
     */
    fun login(){
        if (!checkQqInstalled()) return

        if (!tencent.isSessionValid()) {
            tencent.login(context as BaseActivity, "all", loginListener)
            loginPending = false
        } else {
            if (loginPending) {
                tencent.logout(context)
                tencent.login(context as BaseActivity, "all", loginListener)
                loginPending = false
            } else {
                fetchUserInfo()
            }
        }
    }
    fun shareWebLink(bundle: Bundle){
        if (!checkQqInstalled()) return

        // The title falls back to the app string when the bundle has none; targetUrl and imageUrl
        // come from the "web" and "pic" keys and may be null.
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", this.getTitle(bundle))
        params.putString("targetUrl", bundle.getString("web"))
        params.putString("imageUrl",bundle.getString("pic"))
        params.putString("appName", context.resources.getString(R.string.ai))
        params.putString("summary", context.resources.getString(R.string.fg))
        tencent.shareToQQ(context as BaseActivity, params, shareListener)
    }
    /**
     * Only type 1 fills the bundle with the local path from "pic"; for any other type an empty
     * bundle is passed to shareToQQ.
     */
    fun shareLocalImage(bundle: Bundle,type:Int){
        if (!checkQqInstalled()) return
        val params = Bundle()
        if(type==1){
            params.putString("imageLocalUrl",bundle.getString("pic"))
            params.putInt("req_type", 5)
        }
        tencent.shareToQQ(context as BaseActivity, params, shareListener)
    }
    fun shareByType(bundle: Bundle,type:Int){
        if (!checkQqInstalled()) return
        val params = Bundle()
        val medialImg = bundle.getString("pic")
        val arrayList = ArrayList<String>()
        if(!TextUtils.isEmpty(medialImg)){
            arrayList.add(medialImg!!)
        }
        // imageUrl is always put, as an empty list when "pic" is null or empty.
        params.putStringArrayList("imageUrl", arrayList)
        // Types other than 1 and 2 build the bundle but send nothing, so no listener callback
        // fires.
        when(type){
            1->{
                params.putInt("req_type", 3)
                params.putString("title", this.getTitle(bundle))
                params.putString("summary",context.resources.getString(R.string.fg))
                tencent.publishToQzone(context as BaseActivity, params, shareListener)
            }
            2->{
                //网页模式
                params.putInt("req_type", 1)
                params.putString("title", this.getTitle(bundle))
                params.putString("summary", context.resources.getString(R.string.fg))
                params.putString("targetUrl", bundle.getString("web"))
                tencent.shareToQzone(context as BaseActivity, params, shareListener)
            }
        }
    }

    /**
     * Values of state other than 1 or 2 drop the result, so neither listener hears of it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (otherUtil.state) {
            1->{ Tencent.onActivityResultData(requestCode, resultCode, data, shareListener)    }
            2 ->{ Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)  }
        }
    }
    /**
     * Created without a Looper, so it handles messages on the looper of the thread that builds
     * this helper. Only what 0, posted by fetchUserInfo with the profile JSONObject, does
     * anything.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val response = msg.obj as JSONObject
                    // A response without nickname is ignored without any report; a missing
                    // figureurl_qq_2 throws JSONException and becomes a failure.
                    if (response.has("nickname")) {
                        try {
                            otherUtil.postShareResult("4",
                                response.getString("nickname"), tencent.getOpenId(), response.getString("figureurl_qq_2"))
                            otherUtil.onShareSucceeded()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            otherUtil.onShareFailed()
                        }

                    }
                }
                1 -> {
                }
            }
        }
    }
    fun getHandler(): Handler {
        return handler
    }
    /**
     * Each outcome is reported once to otherUtil, and then the SDK resources are released.
     */
    private val shareListener = object : IUiListener {
        override fun onCancel() {
            log("QQ分享取消")
            otherUtil.onShareCancelled()
            tencent.releaseResource()
        }

        override fun onError(e: UiError) {
            log("QQ分享失败")
            otherUtil.onShareFailed()
            tencent.releaseResource()
        }

        override fun onComplete(response: Any) {
            log("QQ分享成功")
            otherUtil.onShareSucceeded()
            tencent.releaseResource()
        }
    }

    private val loginListener = object : IUiListener {
        override fun onError(e: UiError) {
            otherUtil.dismissDialogs()
            otherUtil.onShareFailed()
            tencent.releaseResource()

        }

        override fun onCancel() {
            if (loginPending) {
                loginPending = false
            }
            otherUtil.dismissDialogs()
            otherUtil.onShareCancelled()
            tencent.releaseResource()

        }

        // A null or empty response counts as a failure. Otherwise the token is stored before
        // fetchUserInfo, because fetchUserInfo does nothing unless the session is valid.
        override fun onComplete(o: Any?) {
            otherUtil.dismissDialogs()
            if (o == null) {
                otherUtil.onShareFailed()
                return
            }
            val response = o as JSONObject
            if (response.length() == 0) {
                otherUtil.onShareFailed()
                return
            }
            saveToken(response)
            fetchUserInfo() //获取结果
            tencent.releaseResource()
        }
    }

    /**
     * Null and empty both fall back: a bundle with title "" yields the R.string.ai text.
     */
    private fun getTitle(bundle: Bundle): String {
        var title = bundle.getString("title")
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.ai)
        }
        return title!!
    }

    /**
     * Scans every installed package for TIM or mobile QQ; either one counts as installed.
     */
    private fun checkQqInstalled(): Boolean {
        var qqInstalled = false
        val packages = context.packageManager.getInstalledPackages(0)
        if (packages != null) {
            for (pn in packages) {
                if (pn.packageName == "com.tencent.tim" || pn.packageName == "com.tencent.mobileqq") {
                    qqInstalled = true
                    break
                }
            }
        }
        // On failure it also dismisses dialogs and shows a toast, so callers only need to return.
        if (!qqInstalled) {
            otherUtil.dismissDialogs()
            context.toast(R.string.kc)
            return false
        }
        return true
    }

    /**
     * The profile arrives asynchronously in onComplete and is passed as a what 0 Message to
     * handler, which reports it. With no valid session nothing is requested and no callback
     * follows.
     */
    private fun fetchUserInfo() {
        if (tencent.isSessionValid()) {
            val listener = object : IUiListener {
                override fun onError(e: UiError) {
                    otherUtil.onShareFailed()
                }

                override fun onComplete(response: Any) {
                    val msg = Message()
                    msg.obj = response
                    msg.what = 0
                    getHandler().sendMessage(msg)
                    log(response.toString() + "")
                }

                override fun onCancel() {
                    otherUtil.onShareCancelled()
                }
            }
            val info = UserInfo(context, tencent.getQQToken())
            info.getUserInfo(listener)
        }
    }

    /**
     * getString throws on a missing key, and the catch swallows it, leaving the session unchanged.
     * The token and openid are applied only when all three values are non-empty.
     */
    private fun saveToken(response: JSONObject) {
        try {
            val accessToken = response.getString("access_token")
            val expiresIn = response.getString("expires_in")
            val openId = response.getString("openid")
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
                && !TextUtils.isEmpty(openId)
            ) {
                tencent.setAccessToken(accessToken, expiresIn)
                tencent.setOpenId(openId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
