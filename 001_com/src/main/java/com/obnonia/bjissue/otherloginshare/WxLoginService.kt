/*
 * Runs WeChat OAuth login as two chained requests: it exchanges an authorization code for an
 * access token and openid, then fetches the user profile. The results are exposed through
 * read-only properties and reported as "wxUser" success through the superclass. An error at any
 * step, including a WeChat error code in the first response, reaches reportFailed with the error's
 * text.
 */
package com.obnonia.bjissue.otherloginshare

import android.content.Context
import android.text.TextUtils
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.WxLoginBean
import com.obnonia.bjissue.retrofit.ApiException
import com.obnonia.logger.log
import io.reactivex.Observable

class WxLoginService(context: Context, serverResponse: ResultListener) :
        BaseLoadingPresenter(context, serverResponse) {
    private var authCode = ""     // code
    var openId = ""
        private set
    private var accessToken = ""
    var nickName = ""
        private set
    var headImgUrl = ""       //头像地址
        private set

    /**
     * param[0] must be the auth code as a String, otherwise the cast throws.
     */
    fun login(vararg param: Any) {
        authCode = param[0] as String
        /*第一个DataService回调 获取accessToken*/
        subscribeFlatMap(buildRequest("access_token"),
                onFlatMap = { accessToken -> handleAccessToken(accessToken) },
                onNext = { wxUser -> handleUserInfo(wxUser) }   /*第二个DataService回调 获取userInfo用户信息*/,
                onError = { reportFailed(it.toString(), "") })
    }

    /*第一个DataService回调 获取accessToken*/
    private fun handleAccessToken(bean: WxLoginBean): Observable<WxLoginBean> {
        // An empty errcode means success. A non-empty one becomes an ApiException error, so the
        // profile request is never made and onError runs.
        val errcode = bean.errcode
        log("errceode:$errcode")
        return when {
            TextUtils.isEmpty(errcode) -> {
                // accessToken and openId are stored before buildRequest("userInfo") because that
                // request reads them.
                accessToken = bean.access_token!!
                openId = bean.openid!!
                buildRequest("userInfo")
            }
            else -> Observable.error<WxLoginBean>(ApiException("微信返回错误：" + bean.errmsg))
        }
    }

    /*第二个DataService回调 获取userInfo用户信息*/
    private fun handleUserInfo(bean: WxLoginBean) {
        // Both fields are asserted non-null, so a missing value throws inside onNext.
        nickName = bean.nickname!!
        headImgUrl = bean.headimgurl!!
        log("nickName:$nickName")
        log("headurl:$headImgUrl")
        loadAction("wxUser")
    }

    /**
     * Any type other than "access_token" requests the user profile.
     */
    private fun buildRequest(type: String): Observable<WxLoginBean> {
        if ("access_token" == type) {
            val url = "https://api.weixin.qq.com/sns/" + "oauth2/access_token"
            // The app id and secret come from the WechatShareHelper singleton, and the grant type
            // is fixed as "authorization_code" for the code exchange.
            val appId = WechatShareHelper.instance.appId
            val appSecret = WechatShareHelper.instance.appSecret
            return apiService.getWxAccessToken(url, appId, appSecret, authCode, "authorization_code")
        } else {
            val url = "https://api.weixin.qq.com/sns/" + "userinfo"
            return apiService.getWxUserInfo(url, accessToken, openId)
        }
    }

    private fun loadAction(action: String) {
        // Calls the superclass onSuccess directly, which notifies the listener with the action as
        // its type.
        super.onSuccess(action, 0)
    }
}
