/*
 * Keeps the stored UserInfo and DeviceInfo rows in the ObjectBox store from App, and caches the
 * user id and device id in memory after the first read. Each save deletes every existing row of
 * that type before putting the new object, so the first-row reads return the last object saved.
 * clearCache blanks the cached user fields and deletes the stored user rows, but leaves deviceId
 * and device rows as they are.
 */
package com.obnonia.bjissue.utils

import android.text.TextUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.dbentity.DeviceInfo
import com.obnonia.bjissue.dbentity.UserInfo

object InfoCache {

    private var userId: String? = null
    private var accountName: String? = null
    private var accountToken: String? = null
    private var deviceId: String? = null

    /**
     * Returns the first stored row, or a new empty UserInfo when the box has none, so callers
     * never get null.
     */
    fun getUserInfo(): UserInfo = App.boxStore.boxFor(UserInfo::class.java)
            .query().build().find().let { if (it.isNotEmpty()) it[0] else UserInfo() }

    fun getDeviceInfo(): DeviceInfo = App.boxStore.boxFor(DeviceInfo::class.java)
            .query().build().find().let {
        if (it.isNotEmpty()) it[0] else DeviceInfo()
    }

    fun saveUserInfo(userInfo: UserInfo) {
        App.boxStore.boxFor(UserInfo::class.java).remove(App.boxStore.boxFor(UserInfo::class.java).query().build().find())
        App.boxStore.boxFor(UserInfo::class.java).put(userInfo)
    }

    fun getUserId(): String? {
        // An empty string counts as unset, so after clearCache sets userId to "" the next call
        // reads the store again.
        if (TextUtils.isEmpty(userId)) {
            userId = getUserInfo().userId
        }
        return userId
    }

    fun getDeviceId(): String? {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceInfo().deviceid
        }
        return deviceId
    }

    fun clearCache() {
        userId = ""
        accountName = ""
        accountToken = ""

        App.boxStore.boxFor(UserInfo::class.java).remove(App.boxStore.boxFor(UserInfo::class.java).query().build().find())
    }

    fun saveDeviceInfo(deviceInfo: DeviceInfo?) {
        if (deviceInfo != null) {
            App.boxStore.boxFor(DeviceInfo::class.java).remove(App.boxStore.boxFor(DeviceInfo::class.java).query().build().find())
            App.boxStore.boxFor(DeviceInfo::class.java).put(deviceInfo)
        }
    }
}
