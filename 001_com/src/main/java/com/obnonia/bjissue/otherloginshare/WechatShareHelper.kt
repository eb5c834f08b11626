package com.obnonia.bjissue.otherloginshare

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.ImageUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录与分享.
 *
 * One instance for the app. ShareManager registers itself before each request; WXEntryActivity
 * registers with a null ShareManager and hands WeChat's answer over, which then goes to the
 * ShareManager that asked. shareType 1 sends to a chat, 2 to the moments.
 */
class WechatShareHelper private constructor() : IWXAPIEventHandler, ResultListener {

    val appId = "YOUR_WX_APP_ID"
    val appSecret = "YOUR_WX_APP_SECRET"

    private var context: Context? = null
    private var shareManager: ShareManager? = null
    private var api: IWXAPI? = null
    private var loginService: WxLoginService? = null

    fun register(context: Context, shareManager: ShareManager?): WechatShareHelper {
        if (shareManager != null) {
            this.shareManager = shareManager
            this.context = context
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
            api!!.registerApp(appId)
        }
        return this
    }

    fun unregister() {
        api?.unregisterApp()
        api = null
        shareManager = null
        context = null
    }

    /**
     * Without WeChat the open dialogs are closed and a toast says so.
     */
    private fun checkInstalled(): Boolean {
        if (api?.isWXAppInstalled == true) return true
        shareManager?.dismissDialogs()
        context?.toast(R.string.wx_not_installed)
        return false
    }

    /** 微信授权登录: WeChat answers with a code, which WxLoginService turns into the profile. */
    fun requestAuth() {
        if (!checkInstalled()) return
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        api!!.sendReq(req)
    }

    /** Shares the link "web" under "title", with the picture "pic" as thumbnail when it loads. */
    fun shareWebpage(bundle: Bundle, shareType: Int) {
        if (!checkInstalled()) return
        val page = WXWebpageObject()
        page.webpageUrl = bundle.getString("web")
        val message = WXMediaMessage(page)
        message.title = bundle.getString("title")
        message.description = context!!.getString(R.string.fg)
        val pic = bundle.getString("pic")
        if (pic.isNullOrEmpty()) {
            send(message, shareType)
        } else {
            ImageUtils.loadBitmap(pic, { message.setThumbImage(thumbnail(it)); send(message, shareType) },
                { send(message, shareType) })
        }
    }

    /** Type 1 shares the local file "pic"; other types load the picture "pic" first. */
    fun shareImage(bundle: Bundle, shareType: Int, type: Int) {
        if (!checkInstalled()) return
        val pic = bundle.getString("pic") ?: return
        if (type == 1) {
            val image = WXImageObject()
            image.imagePath = pic
            val message = WXMediaMessage(image)
            BitmapFactory.decodeFile(pic)?.let { message.setThumbImage(thumbnail(it)) }
            send(message, shareType)
        } else {
            ImageUtils.loadBitmap(pic, {
                val message = WXMediaMessage(WXImageObject(it))
                message.setThumbImage(thumbnail(it))
                send(message, shareType)
            }, { shareManager?.onShareFailed() })
        }
    }

    /** WeChat keeps thumbnails small: 150 px wide. */
    private fun thumbnail(bitmap: Bitmap): Bitmap {
        val height = 150 * bitmap.height / bitmap.width.coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, 150, height.coerceAtLeast(1), true)
    }

    private fun send(message: WXMediaMessage, shareType: Int) {
        val req = SendMessageToWX.Req()
        req.transaction = "share" + System.currentTimeMillis()
        req.message = message
        req.scene = if (shareType == 2) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api?.sendReq(req)
    }

    fun handleIntent(intent: Intent) {
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        val manager = shareManager ?: return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK ->
                if (resp is SendAuth.Resp) {
                    loginService = WxLoginService(context!!, this)
                    loginService!!.login(resp.code)
                } else {
                    manager.onShareSucceeded()
                }
            BaseResp.ErrCode.ERR_USER_CANCEL -> manager.onShareCancelled()
            else -> manager.onShareFailed()
        }
    }

    /** The profile has arrived: the login goes on as a WeChat ("2") third-party login. */
    override fun OnSuccess(result: String?, flag: Int) {
        val service = loginService ?: return
        shareManager?.onShareSucceeded()
        shareManager?.postShareResult("2", service.nickName, service.openId, service.headImgUrl)
    }

    override fun OnFailed(result: String?, flag: String?) {
        shareManager?.onShareFailed()
    }

    companion object {
        val instance: WechatShareHelper by lazy { WechatShareHelper() }
    }
}
