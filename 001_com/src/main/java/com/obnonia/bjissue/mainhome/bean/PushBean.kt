/*
 * Flat holder of nine nullable strings, all starting null, with no nested types.
 */
package com.obnonia.bjissue.mainhome.bean

class PushBean {
    var text: String? = null
    var url: String? = null
    var title: String? = null
    var catid: String? = null
    var modelid: String? = null
    var thumb: String? = null
    var allowcomment: String? = null
    var source_name: String? = null
    var contentid: String? = null
}
