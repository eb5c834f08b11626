/*
 * Holds a user profile reply: id, screen name, large avatar and result are public, while the
 * remaining fields are private to this class.
 */
package com.obnonia.bjissue.mine.bean

class WeiboUserBean {
    var id: String? = null
    var screen_name: String? = null
    var avatar_large: String? = null
    var result: String? = null

    private var created_at: String? = null
    private var error: String? = null
    private var error_code: String? = null
    private var request: String? = null
    private var text: String? = null
}
