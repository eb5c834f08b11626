package com.obnonia.bjissue.mine.bean

/** WeChat's reply to sns/oauth2/access_token and sns/userinfo; an empty errcode means success. */
class WxLoginBean {
    var access_token: String? = null
    var openid: String? = null
    var errcode: String? = null
    var errmsg: String? = null
    var nickname: String? = null
    var headimgurl: String? = null
}
