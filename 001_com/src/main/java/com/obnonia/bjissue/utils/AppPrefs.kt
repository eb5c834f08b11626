/*
 * Gives the rest of the app typed, named access to one SharedPreferences file, so callers read and
 * write settings as plain properties. Each property getter passes a fixed key and a default to one
 * of the private get helpers. Each setter passes the key and the new value to the matching put
 * overload, which saves it with apply. Nothing is cached here: every read goes back to the
 * preferences object, so a value written through any setter is seen by the next read of that
 * property. A few properties are computed on each read instead of stored: the Android version
 * check and the file directory path.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R

object AppPrefs {
    /**
     * Loaded once, when the object is first touched, so App.mApp must already be set by then;
     * every accessor below shares this single instance.
     */
    private val prefs: SharedPreferences =
            App.mApp.getSharedPreferences("bjissue", Context.MODE_MULTI_PROCESS)

    var headImg: String
        get() = getString("headImg", "")
        set(value) = put("headImg", value)

    var maskImg: String
        get() = getString("maskImg", "")
        set(value) = put("maskImg", value)

    var shareUrl: String
        get() = getString("shareUrl", "")
        set(value) = put("shareUrl", value)

    var specialTitle: String
        get() = getString("specialTitle", "")
        set(value) = put("specialTitle", value)

    var isDebugWebUrl: Boolean
        get() = getBoolean("debugWebUrl", false)
        set(value) = put("debugWebUrl", value)

    /**
     * No setter exists in this object, so this reads the default true until something else stores
     * the key.
     */
    val isReleaseApi: Boolean
        get() = getBoolean("isReleaseApi", true)

    /**
     * Computed from the running device on each read and never stored; for example, API level 21
     * and above gives true.
     */
    val isLollipop: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * Built fresh on each read from the external storage root, an app string resource and a
     * trailing "/file/", so the result ends with a slash and callers can append a file name
     * directly.
     */
    val fileDirectory: String
        get() = Environment.getExternalStorageDirectory().toString() + "/" + App.mApp.getString(R.string.aj) + "/file/"

    /**
     * The default 60 is used until a real height is stored; TitleBarController reads this value to
     * size the space above its bar.
     */
    var statusBarHeight: Int
        get() = getInt("statusBarHeight", 60)
        set(value) = put("statusBarHeight", value)

    var videoH: Int
        get() = getInt("videoH", 0)
        set(value) = put("videoH", value)

    var fortyHeight: Int
        get() = getInt("fortyHeight", 0)
        set(value) = put("fortyHeight", value)

    var specialH: Int
        get() = getInt("specialH", 0)
        set(value) = put("specialH", value)

    var adH: Int
        get() = getInt("adH", 0)
        set(value) = put("adH", value)

    var channelVersion: Int
        get() = getInt("channelVersion", 20181204)
        set(value) = put("channelVersion", value)

    var screenRatio: Float
        get() = getFloat("screenRatio", 0f)
        set(value) = put("screenRatio", value)

    var screenWidth: Int
        get() = getInt("screenWidth", 0)
        set(value) = put("screenWidth", value)

    var screenHeight: Int
        get() = getInt("screenHeight", 0)
        set(value) = put("screenHeight", value)

    /**
     * The type is nullable, but the getter never returns null because getString falls back to the
     * default; setting null makes putString remove the key, after which the getter yields an empty
     * string again.
     */
    var dynaTitle: String?
        get() = getString("dynaTitle", "")
        set(value) = put("dynaTitle", value)

    var dynaCateUrl: String?
        get() = getString("dynaCateUrl", "")
        set(value) = put("dynaCateUrl", value)

    /**
     * Defaults to -1 rather than 0, so callers can tell that no index has been stored yet.
     */
    var dynaDIndex: Int
        get() = getInt("dynaDIndex", -1)
        set(value) = put("dynaDIndex", value)

    var dynaInIndex: Int
        get() = getInt("dynaInIndex", 0)
        set(value) = put("dynaInIndex", value)

    var dynaTitleColor: String?
        get() = getString("dynaTitleColor", "")
        set(value) = put("dynaTitleColor", value)

    var imgLink: String
        get() = getString("imgLink", "")
        set(value) = put("imgLink", value)

    var target: String
        get() = getString("target", "")
        set(value) = put("target", value)

    var hotWord: String
        get() = getString("hotWord", "")
        set(value) = put("hotWord", value)

    var hotWordExpire: String
        get() = getString("hotWordExpire", "")
        set(value) = put("hotWordExpire", value)

    /**
     * The stored key differs from the property name; keys here are persisted, so renaming any of
     * them would leave previously saved values unread.
     */
    var searchHistory: String
        get() = getString("search_history", "")
        set(value) = put("search_history", value)

    var searchKeyword: String
        get() = getString("searchKeyword", "")
        set(value) = put("searchKeyword", value)

    /**
     * Font and skin choices are kept as strings such as "2", not ints, so comparisons against them
     * must use strings.
     */
    var font: String
        get() = getString("font", "2")
        set(value) = put("font", value)

    var areaId: String
        get() = getString("areaId", "all")
        set(value) = put("areaId", value)

    var areaName: String
        get() = getString("areaName", "全部")
        set(value) = put("areaName", value)

    var skin: String
        get() = getString("skin", "2")
        set(value) = put("skin", value)

    var webSkin: String
        get() = getString("webSkin", "1")
        set(value) = put("webSkin", value)

    var preSkin: String
        get() = getString("preSkin", "2")
        set(value) = put("preSkin", value)

    var webPreSkin: String
        get() = getString("webPreSkin", "1")
        set(value) = put("webPreSkin", value)

    var isNotFirst: Boolean
        get() = getBoolean("isNotFirst", false)
        set(value) = put("isNotFirst", value)

    var isShowGuided: Boolean
        get() = getBoolean("isShowGuided", false)
        set(value) = put("isShowGuided", value)

    var isOnLauncher: Boolean
        get() = getBoolean("isOnLauncher", false)
        set(value) = put("isOnLauncher", value)

    var isVideoToggled: Boolean
        get() = getBoolean("isVideoToggled", false)
        set(value) = put("isVideoToggled", value)

    var isCourseHome: Boolean
        get() = getBoolean("courseHome", false)
        set(value) = put("courseHome", value)

    var isCourseWeb: Boolean
        get() = getBoolean("courseWeb", false)
        set(value) = put("courseWeb", value)

    /**
     * Key casing matters: this reads "WebCount" with a capital W, not the property name.
     */
    var webCount: Int
        get() = getInt("WebCount", 0)
        set(value) = put("WebCount", value)

    var isWebFirst: Boolean
        get() = getBoolean("isWebFirst", false)
        set(value) = put("isWebFirst", value)

    var isErrorImgEmpty: Boolean
        get() = getBoolean("isErrorImgEmpty", false)
        set(value) = put("isErrorImgEmpty", value)

    var isInWeb: Boolean
        get() = getBoolean("isInWeb", false)
        set(value) = put("isInWeb", value)

    var isX5init: Boolean
        get() = getBoolean("X5init", false)
        set(value) = put("X5init", value)

    /**
     * One of the few flags that defaults to true, so it counts as on until false is stored.
     */
    var isPush: Boolean
        get() = getBoolean("isPush", true)
        set(value) = put("isPush", value)

    var clickBackCount: Int
        get() = getInt("clickBackCount", 0)
        set(value) = put("clickBackCount", value)

    var clickBackBase: Int
        get() = getInt("clickBackBase", 5)
        set(value) = put("clickBackBase", value)

    var hasRedian: Boolean
        get() = getBoolean("hasRedian", false)
        set(value) = put("hasRedian", value)

    var tabSelectedPosition: Int
        get() = getInt("tabSelectedPosition", 0)
        set(value) = put("tabSelectedPosition", value)

    var cateIdList: String
        get() = getString("cateid_list", "")
        set(value) = put("cateid_list", value)

    var webContentId: String
        get() = getString("web_contentid", "")
        set(value) = put("web_contentid", value)

    var mainBTab: Int
        get() = getInt("mainBTab", 0)
        set(value) = put("mainBTab", value)

    var mineAlpha: Float
        get() = getFloat("mineAlpha", 0f)
        set(value) = put("mineAlpha", value)

    var tabScrollX: Int
        get() = getInt("tabScrollX", 0)
        set(value) = put("tabScrollX", value)

    var currentLocat: String
        get() = getString("currentLocat", "")
        set(value) = put("currentLocat", value)

    var uid: String
        get() = getString("uid", "")
        set(value) = put("uid", value)

    var area: String
        get() = getString("area", "")
        set(value) = put("area", value)

    /** "host:port" that ApiHostInterceptor sends the app's API requests to; empty leaves them unchanged. */
    var apiHost: String
        get() = getString("apiHost", "")
        set(value) = put("apiHost", value)

    var isMIUI: Boolean
        get() = getBoolean("isMIUI", false)
        set(value) = put("isMIUI", value)

    /**
     * Lets callers write "key in AppPrefs" to learn whether a value has been stored, since every
     * getter otherwise hides a missing key behind its default.
     */
    operator fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * Turns a null result into the default, so the String properties stay non-null even if null
     * comes back from the store.
     */
    private fun getString(key: String, defValue: String): String {
        return prefs.getString(key, defValue) ?: defValue
    }

    private fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    private fun getFloat(key: String, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }

    private fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    /**
     * Each put opens its own editor and applies a single change; apply updates the in-memory
     * values at once and writes to disk in the background, so a read right after a set sees the
     * new value.
     */
    private fun put(key: String, value: String?) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun put(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    private fun put(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun put(key: String, value: Float) {
        val editor = prefs.edit()
        editor.putFloat(key, value)
        editor.apply()
    }
}
