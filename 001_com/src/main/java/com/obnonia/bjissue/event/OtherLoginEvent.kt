package com.obnonia.bjissue.event

/**
 * Result of a third-party login, posted by ShareManager.postShareResult as (type, nickname, openid,
 * avatar). LoginActivity registers it: the nickname goes to register's nickname (verifyCode), the
 * type to usertype, the openid to openid (area) and the avatar to headimg (gender).
 */
class OtherLoginEvent(private val userType: String?, private val verifyCode: String?,
                      private val area: String?, private val gender: String?) {
    fun getUserType() = userType.orEmpty()
    fun getVerifyCode() = verifyCode.orEmpty()
    fun getArea() = area.orEmpty()
    fun getGender() = gender.orEmpty()
}
