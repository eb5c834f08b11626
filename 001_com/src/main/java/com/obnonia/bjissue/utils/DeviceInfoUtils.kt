/*
 * Gathers stateless helpers for an Android news app: time formatting at a fixed GMT+08:00 offset,
 * safe parsing, device and network lookups, window and system-bar control, and opening a news
 * item. Several helpers read the application context from App.mApp instead of taking one. Lookups
 * mostly swallow their own exceptions and fall back to "", 0, false or null. openNewsItem ties
 * pieces together: it formats the publish time with formatTimestamp, takes the IP from
 * getIpAddress and then hands off to activities and recordAccess. isMIUI caches its answer in
 * AppPrefs, so only the first call reads the system build properties.
 */
package com.obnonia.bjissue.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.support.v4.content.ContextCompat
import android.support.v4.util.ArrayMap
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.obnonia.bjissue.App
import com.obnonia.bjissue.customview.x5.X5WebView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.DownloadCallback
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log
import com.shuwen.analytics.f
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Properties
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Description:设备信息工具类
 */
object DeviceInfoUtils {

    /** The callers reach this object through instance. */
    val instance: DeviceInfoUtils get() = this

    /**
     * 时间戳转字符串。将时间戳(秒)转换为指定格式
     * 'yyyy-MM-dd HH:mm:ss'
     *
     * @param timeStamp 时间戳(秒)
     * @param formatStr 格式字符串
     * @return 格式后的字符串
     */
    fun formatTimestamp(timeStamp: String?, formatStr: String): String {
        // Stays "" when the input is null or not numeric, because parseLong throws and the catch
        // leaves it unchanged.
        var date = ""
        try {
            // Input is in seconds and is scaled to milliseconds. For example, "0" with "HH:mm"
            // becomes 0 ms, which prints as "08:00" at the fixed offset below.
            val timeLong = java.lang.Long.parseLong(timeStamp) * 1000
            val sdf = SimpleDateFormat(formatStr)
            // The zone is pinned so output does not depend on the device's zone setting.
            sdf.timeZone = TimeZone.getTimeZone("GMT+08:00")
            date = sdf.format(timeLong)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * 时间字符串转时间戳(秒)
     *
     * @param dataStr 指定时间格式的字符串
     * @param format 转换格式
     * @return 时间戳
     */
    fun parseDateToSeconds(dataStr: String?, format: String): String {
        var formatStr = format

        val sdf = SimpleDateFormat(formatStr)
        sdf.timeZone = TimeZone.getTimeZone("GMT+08:00")
        var dateTime = 0L
        try {
            // A parse failure, including a null or badly shaped string, leaves dateTime at 0, so
            // the method then returns "0".
            dateTime = sdf.parse(dataStr).time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Milliseconds are truncated to whole seconds. For example, "1970-01-01 08:00:00" with
        // "yyyy-MM-dd HH:mm:ss" at GMT+08:00 gives "0".
        return (dateTime / 1000).toString() + ""
    }

    /**
     * 今日信息，12小时内格式化为 时间 如 06:03
     * 12小时以上，格式为日期，如 月-日，06-23
     */
    fun formatRelativeTime(timeStamp: String?): String {

        if (TextUtils.isEmpty(timeStamp))
            return ""

        var timeStr = ""
        try {
            val currentTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
            // 12 * 60 * 60 = 43200 seconds. Anything newer than that shows as a clock time, and
            // older items show as month-day. A timestamp in the future gives a negative difference
            // and also takes the clock-time branch.
            timeStr = if (currentTimeSeconds - Integer.parseInt(timeStamp) < 12 * 60 * 60)
                formatTimestamp(timeStamp, "HH:mm")
            else
                formatTimestamp(timeStamp, "MM-dd")
        } catch (e: Exception) {
            // A non-numeric timestamp ends up here and the method returns "".
            e.printStackTrace()
        }

        return timeStr
    }

    /**
     * 安全解析 string 到 int
     */
    fun parseIntSafe(str: String?): Int {
        // Null or empty input returns 0 without parsing. Text such as "12a" also ends as 0,
        // through the catch.
        if (TextUtils.isEmpty(str)) return 0
        var result = 0
        try {
            result = Integer.parseInt(str)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun isScreenOn(): Boolean {
        val pm = App.mApp.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Below API 20 the older isScreenOn call is used, and from 20 on isInteractive is used.
        return if (Build.VERSION.SDK_INT < 20) {
            pm.isScreenOn
        } else {
            pm.isInteractive
        }
    }

    /**
     * 获取应用版本名称
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            // A null versionName from the package info is turned into "", so callers never get
            // null.
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            log(e)
            return versionName
        }

        try {
            log("版本号----$versionName")
        } catch (e: PackageManager.NameNotFoundException) {
            log(e)
        }

        return versionName
    }

    /**
     * 验证手机格式
     */
    fun isMobileNumber(mobiles: String): Boolean {
        // Matches exactly 11 digits with a leading 1. A leading "+", spaces or dashes make the
        // match fail.
        val telRegex = "^1\\d{10}$"// 以1开头的11位数字
        return Pattern.compile(telRegex).matcher(mobiles).matches()
    }

    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            val mConnectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            // Counts a network that is still connecting as connected.
            return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting
        }
        return false
    }

    /** Signed in when a user id is stored, as the other login checks read it. */
    fun isLogin(context: Context): Boolean = !TextUtils.isEmpty(InfoCache.getUserId())

    fun hideSystemUi(window: Window?) {
        if (window == null)
            return

        val decorView = window.decorView

        // API 16–18 gets fullscreen without navigation hiding, and 19+ adds hidden navigation with
        // sticky immersive mode. Below 16 the method leaves the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    fun setFullScreen(window: Window, fullScreen: Boolean) {
        if (fullScreen) {
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            // Assigning the attributes back is what makes the window apply the changed flag.
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val attrs = window.attributes
            // Clears only the fullscreen bit and keeps every other flag as it was.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    fun getMacAddress(context: Context): String {
        var macAddress: String? = ""
        // Below Android M the MAC comes from WifiManager. On M and later the wifiMacAddress
        // property reads it from sysfs instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                macAddress = wifiInfo.macAddress
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            macAddress = wifiMacAddress
        }
        // Both paths can yield null, which is mapped to "".
        return macAddress ?: ""
    }

    /**
     * 获取手机设备标识
     * 依赖于 READ_PHONE_STATE 权限
     */
    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String? {
        // Any failure, for example a missing READ_PHONE_STATE grant throwing from deviceId, is
        // caught and gives null.
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Tries the wlan0 sysfs file through a shell cat first, then the eth0 file, and returns "" if
     * neither gives a value.
     */
    val wifiMacAddress: String
        get() {
            var line: String? = ""
            var macSerial: String? = ""
            try {
                val pp = Runtime.getRuntime().exec(
                        "cat /sys/class/net/wlan0/address ")
                val ir = InputStreamReader(pp.inputStream)
                val input = LineNumberReader(ir)

                try {
                    // line starts as "" so the loop runs at least once. It keeps only the first
                    // non-null line, trimmed of control characters and spaces.
                    while (line != null) {
                        line = input.readLine()
                        if (line != null) {
                            macSerial = line.trim { it <= ' ' }
                            break
                        }
                    }
                } finally {
                    // Runs even when reading throws, so the reader is closed and the child process
                    // is ended either way.
                    input.close()
                    pp.destroy()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // 如果上面能读到的话，就无需再去读了
            if (!TextUtils.isEmpty(macSerial)) {
                return macSerial ?: ""
            }
            try {
                val result = readFileText("/sys/class/net/eth0/address")
                // Keeps the first 17 characters, the length of a colon-separated MAC. For example,
                // "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF". A shorter file makes
                // substring throw, and the method falls through to return "".
                return result.uppercase().substring(0, 17)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return macSerial ?: ""
        }

    private fun readFileText(filename: String): String {
        val sb = FileReader(filename)
        val value = sb.readAllText()
        sb.close()
        return value
    }

    private fun Reader.readAllText(): String {
        val sb = StringBuilder()
        val charArray = CharArray(4096)
        var length = read(charArray)
        // read returns -1 at end of stream, so this appends each 4096-char chunk until then.
        while (length >= 0) {
            sb.append(charArray, 0, length)
            length = read(charArray)
        }
        return sb.toString()
    }

    /**
     * 清除缓存数据
     */
    fun clearWebCache(callback: DownloadCallback?) {
        //清理webView缓存
        val webview = App.mApp.applicationContext
                .let {
                    // A WebView is created on the application context only so its clear methods
                    // can be called.
                    X5WebView(it)
                }
        //清理缓存
        webview.clearCache(true)
        //清除历史记录
        webview.clearHistory()
        webview.clearFormData()


        //清理图片缓存
        ImageUtils.clearDiskCache2(callback)
    }

    /**
     * 判断是否拥有某权限
     */
    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(App.mApp.applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 提取 AndroidManifest 中的元信息
     */
    fun getMetaData(context: Context?, key: String): String? {
        // A null context or empty key returns null without touching the package manager.
        if (context == null || TextUtils.isEmpty(key)) {
            return null
        }

        var resultData: String? = null
        try {

            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString gives null when the key is absent or holds a non-String
                        // value.
                        resultData = applicationInfo.metaData.getString(key)
                    }
                }
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return resultData
    }

    // 设置Activity的全屏模式
    fun setActivityFullScreen(activity: Activity?, fullscreen: Boolean) {
        if (activity == null) {
            return
        }
        if (fullscreen) {

            val uiOptions: Int
            // Both branches differ only by IMMERSIVE_STICKY, which is added on API 19+.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
            // Assumes the content frame has a first child that is a ViewGroup. Otherwise the !! or
            // the cast throws.
            val rootView = (activity.findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0) as ViewGroup
            rootView.systemUiVisibility = uiOptions

            val attrs = activity.window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            // Fullscreen mode also keeps the screen on, and the off branch clears both flags.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            activity.window.attributes = attrs
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val window = activity.window
            val view = window.decorView
            val option = View.SYSTEM_UI_FLAG_LOW_PROFILE
            // The decor view gets low-profile separately from the flags already set on the root
            // content view.
            view.systemUiVisibility = option
        } else {
            val attrs = activity.window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            activity.window.attributes = attrs
            val rootView = (activity.findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0) as ViewGroup
            // Resets both the content root and the decor view to visible system bars.
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            val window = activity.window
            val view = window.decorView
            val option = View.SYSTEM_UI_FLAG_VISIBLE
            view.systemUiVisibility = option
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * 判断本应用进程是否处于后台或服务状态
     */
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        // Returns true only when this package's process is ranked as background or service
        // importance. Foreground or visible importance makes it return false.
        for (process in processes) {
            if ((process.processName == context.packageName)
                    && (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                            || process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)) {
                return true
            }
        }

        return false
    }


    /**
     * 通过 build.prop 判断是否为 MIUI，结果缓存在 AppPrefs 中
     */
    fun isMIUI(): Boolean {

        // Once any result is stored, later calls return it without reading the file.
        if (AppPrefs.contains("isMIUI")) {
            return AppPrefs.isMIUI
        }

        val prop = Properties()
        try {
            FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { prop.load(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            // A read failure is cached as false too, so the file is not retried.
            AppPrefs.isMIUI = false
            return false
        }

        // Any one of these three build properties is enough to count as MIUI.
        val isMIUI = prop.getProperty("ro.miui.ui.version.code", null) != null
                || prop.getProperty("ro.miui.ui.version.name", null) != null
                || prop.getProperty("ro.miui.internal.storage", null) != null

        AppPrefs.isMIUI = isMIUI

        return isMIUI
    }


    fun getScreenHeight(): Int {
        val wm = App.mApp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = wm.defaultDisplay
        // Height in pixels of the default display.
        return dm.height
    }


    /**
     * 获取当前IP
     */
    fun getIpAddress(context: Context): String? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        if (info != null && info.isConnected) {
            // On mobile data it returns the first non-loopback IPv4 address found on any
            // interface. Interfaces that are not the cellular one can also match.
            if (info.type == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                try {
                    val en=NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        val intf = en.nextElement();
                        val enumIpAddr = intf.inetAddresses;
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress is Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace();
                }

            } else if (info.type == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE)as WifiManager ;
                val wifiInfo = wifiManager.connectionInfo
                        val  ipAddress = wifiInfo.ipAddress;
                // WifiInfo stores the address as an int with the first octet in the low byte,
                // which intToIpString unpacks.
                return intToIpString(ipAddress);
            }
        } else {
            //当前无网络连接,请在设置中打开网络
            return null;
        }

        // Reached for connected network types other than mobile or Wi-Fi, and when no interface
        // has a matching address.
        return  null;
    }

    fun intToIpString(i: Int): String {


        return ((i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "."
                + (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF))
    }

    fun openNewsItem(context: Context?, multipleItem: News, catId: String?) {
        val webLoadUrl = multipleItem.weburl
        // A "#" URL means the item is not opened at all. An empty URL is logged below and also
        // skipped.
        if ("#" == webLoadUrl) return

        val web_title = multipleItem.content
        val web_contentId = multipleItem.contentid
        val web_focus = multipleItem.allowcomment
        val web_picSrc = multipleItem.url
        val modelid = multipleItem.modelid
        val source = multipleItem.source
        val pubtime = multipleItem.sectime
        val video = multipleItem.video
        val poster = multipleItem.poster
        val w = multipleItem.w
        val h = multipleItem.h
        var isEmpty = TextUtils.isEmpty(webLoadUrl)
        log("webLoadUrl:$webLoadUrl ${if (isEmpty) "webUrl为空 不跳转" else ""}")
        if (!isEmpty) {
            val bundle = Bundle()
            bundle.putString("webLoadUrl", webLoadUrl)
            bundle.putString("web_title", web_title)
            bundle.putString("web_contentid", web_contentId)
            bundle.putString("allowcomment", web_focus)
            bundle.putString("web_pic", web_picSrc)
            // A null catId becomes the text "null" here, not an empty string.
            bundle.putString("cateid_list", catId.toString())
            bundle.putString("modelid", modelid)
            bundle.putString("source", source)
            // sectime is treated as epoch seconds. An unparsable value is stored as "".
            bundle.putString("pubtime", DeviceInfoUtils.formatTimestamp(pubtime, "yyyy-MM-dd HH:mm:ss"))
            bundle.putString("video", video)
            bundle.putString("poster", poster)
            bundle.putString("w", w)
            bundle.putString("h", h)

            //调查问卷
            if (TextUtils.isEmpty(multipleItem.surveystime)) {
                // Unless the black skin is active, the web skin is restored from webPreSkin for
                // news, while surveys below force the white skin.
                if (AppPrefs.webSkin != SkinHelper.skinBlack) {
                    AppPrefs.webSkin = AppPrefs.webPreSkin
                }
                bundle.putString("web_ctype", "1")
                if (context != null) {
                    context.startActivityWithAnim(WebActivity::class.java, bundle)
                }


                // 新闻统计 进入新闻
                val params = ArrayMap<String, String?>()
                if (TextUtils.isEmpty(InfoCache.getUserId()))
                    params["userid"] = ""
                else
                    params["userid"] = InfoCache.getUserId()
                params["sex"] = ""
                params["profession"] = ""
                params["age"] = ""
                params["ip"] = if (context != null) getIpAddress(context) else null
                params["targetID"] = web_contentId
                params["url"] = webLoadUrl
                params["organization"] = "YOUR_ORGANIZATION_ID"
                params["applicationID"] = "YOUR_APPLICATION_ID"
                f.a("comeIn", params, true)
            } else {
                if (AppPrefs.webSkin != SkinHelper.skinBlack) {
                    AppPrefs.webSkin = SkinHelper.skinWhite
                }
                bundle.putString("web_ctype", "2")
                // Surveys need a nickname. Without one, the login screen is opened without the
                // bundle and the survey page is not shown.
                if (TextUtils.isEmpty(InfoCache.getUserInfo().nickname)) {
                    if (context != null) {
                        context.startActivity(LoginActivity::class.java, null)
                    }
                } else {
                    if (context != null) {
                        context.startActivityWithAnim(WebActivity::class.java, bundle)
                    }
                }
            }
            // 记录阅读行为
            if (context != null) CollectManager.recordAccess(context, web_contentId, webLoadUrl, catId)
        }
    }
}
