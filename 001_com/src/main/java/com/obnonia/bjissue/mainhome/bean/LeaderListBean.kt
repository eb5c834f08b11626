/*
 * Holds a status and an optional list of strings, both nullable constructor properties.
 */
package com.obnonia.bjissue.mainhome.bean

class LeaderListBean(val status: String? = null, var data: List<String>? = null)
