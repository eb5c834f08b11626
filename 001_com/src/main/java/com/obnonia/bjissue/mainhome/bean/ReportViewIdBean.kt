/*
 * Exposes History and MyComment as read-only instance properties.
 */
package com.obnonia.bjissue.mainhome.bean

/**
 * 保存viewid
 */
class ReportViewIdBean {
    val history: String = "History"
    val myComment: String = "MyComment"
}
