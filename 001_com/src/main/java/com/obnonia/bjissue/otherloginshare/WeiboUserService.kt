/*
 * Calls the Weibo HTTP API through the inherited apiService and reports each outcome to the
 * listener through onSuccess or onFailed, keyed by request type. fetchUserInfo stores uid and
 * token, then fetches the profile and keeps screenName and avatarUrl for the caller to read after
 * a "user_info" success. logout revokes a token. createRequest reads the stored fields with !!, so
 * they must be set before it builds a request.
 */
package com.obnonia.bjissue.otherloginshare

import android.content.Context
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.bean.WeiboUserBean
import com.obnonia.logger.log
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class WeiboUserService(context: Context, serverResponse: ResultListener) :
    BaseLoadingPresenter(context, serverResponse) {
    var screenName: String? = null   // 昵称
        private set
    var avatarUrl: String? = null   // 头像
        private set
    private var uid: String? = null
    private var picPath: String? = null
    private var accessToken: String? = null

    /**
     * Both values must be stored before subscribe, because createRequest reads them.
     */
    fun fetchUserInfo(uid: String, accessToken: String) {
        this.accessToken = accessToken
        this.uid = uid
        // Any error is reported as "user_info" with an empty message.
        subscribe(
            createRequest("user_info"),
            { handleUserInfo(it) },
            { onFailed("user_info", "") }
        )
    }

    private fun handleUserInfo(bean: WeiboUserBean) {
        log("dd")
        avatarUrl = bean.avatar_large
        screenName = bean.screen_name
        onSuccess("user_info", 0)
    }

    fun logout(accessToken: String) {
        this.accessToken = accessToken
        // Success and error both report "user_logout" success, so the caller treats logout as done
        // either way.
        subscribe(
            createRequest("user_logout"),
            { onSuccess("user_logout", 0) },
            { onSuccess("user_logout", 0) }
        )
    }

    /**
     * The type string picks the endpoint. Any type other than the two named ones builds a
     * multipart upload with the file at picPath as "pic" and the token and status text as
     * plain-text parts.
     */
    private fun createRequest(type: String): Observable<WeiboUserBean> {
        return when (type) {
            "user_info" -> {
                val url = "https://api.weibo.com/2/" + "users/show.json"
                apiService.getWeiboUserInfo(url, accessToken!!, uid!!)
            }
            "user_logout" -> {
                val url = "https://api.weibo.com/oauth2/revokeoauth2"
                apiService.getWeiboUserByToken(url, accessToken!!)
            }
            else -> {
                val file = File(picPath!!)
                val name = "dd.jpg"
                val requestFile = RequestBody.create(MultipartBody.FORM, file)
                val body = MultipartBody.Part.createFormData("pic", name, requestFile)
                val accessToken = RequestBody.create(MediaType.parse("text/plain"), this.accessToken!!)
                val statusBody = RequestBody.create(
                    MediaType.parse("text/plain"),
                    context.getString(R.string.ah)
                )
                val url = "https://api.weibo.com/2/" + "statuses/share.json"
                apiService.uploadWeiboUser(url, accessToken, statusBody, body)
            }
        }
    }
}
