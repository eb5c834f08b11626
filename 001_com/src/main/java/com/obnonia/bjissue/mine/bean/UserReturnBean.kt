package com.obnonia.bjissue.mine.bean

/** Reply of the login, register, resetpass and check_phone calls. */
class UserReturnBean {
    var status: String? = null
    var msg: String? = null
    var data: UserData? = null

    class UserData {
        var userid: String? = null
        var nickname: String? = null
    }
}
