/*
 * Holds the permission array and a single boolean result for the whole array.
 */
package com.obnonia.bjissue.event

class PermissionGrantEvent(
    //需要授权的权限
    val permission: Array<String>,
    //授权结果
    val granted: Boolean
)
