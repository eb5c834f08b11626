/*
 * ObjectBox entity holding one user's profile and login fields as nullable strings; an id of 0
 * marks an object not yet stored.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class UserInfo(
    @Id
    var id: Long = 0,
    var userId: String? = null,
    var headUrl: String? = null,
    var nickname: String? = null,
    var accessToken: String? = null,
    var expire: String? = null,
    var openid: String? = null,
    var userType: String? = null,
    //用户绑定的手机号
    var userPhone: String? = null

)
