/*
 * Runs a long-lived started service that turns start commands and broadcasts into work handed to
 * InitService. onStartCommand does one of three things: it uploads an access record through
 * AccessRecordModel, posts a notification, or schedules a push-init command after 300 ms. onCreate
 * registers NotifyReceiver for the app's own command action and for connectivity changes. Each
 * notification carries a broadcast PendingIntent back to that command action, so a tap arrives at
 * NotifyReceiver as CMD_NOTIFY_CLICK and is forwarded to InitService. Alarms, usable networks and
 * onDestroy all start InitService with CMD_INIT_PUSH.
 */
package com.obnonia.bjissue.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.app.NotificationCompat
import android.text.TextUtils

import com.obnonia.bjissue.R
import com.obnonia.bjissue.web.model.AccessRecordModel
import com.obnonia.logger.log

class NotifyService : Service() {

    private val tag = javaClass.simpleName

    /**
     * Serves as both the notification id and the PendingIntent request code, starting at 1 for
     * each service instance and growing by one per ordinary notification, so each tap target stays
     * distinct.
     */
    private var notifyId = 1

    companion object {

        //action
        private val actionCmd = "com.obnonia.bjissue.notifyservice.ACTION_CMD"
        /**
         * Extras key holding the command name; commands are matched by plain string equality
         * against the constants below.
         */
        private val cmdNameKey = "CMD_NAME"
        private val cmdAlarm = "CMD_ALARM"
        private val cmdNotifyClick = "CMD_NOTIFY_CLICK"
        private val cmdShowNotify = "CMD_SHOW_NOTIFY"
        private val cmdInitPush = "CMD_INIT_PUSH"

        /**
         * These getters let other classes build command extras; the broadcast action string has no
         * getter, so it stays inside this class.
         */
        fun getCmdNameKey(): String {
            return cmdNameKey
        }

        fun getCmdAlarm(): String {
            return cmdAlarm
        }

        fun getCmdNotifyClick(): String {
            return cmdNotifyClick
        }

        fun getCmdShowNotify(): String {
            return cmdShowNotify
        }


        fun getCmdInitPush(): String {
            return cmdInitPush
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerConnectivityReceiver()
        log("$tag isNotify222222")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null) {
            // A null intent or null extras skips all work but still returns START_STICKY; sticky
            // restarts by the system deliver a null intent.
            intent.extras?.apply {

                //上传访问记录
                if (getBoolean("isUpload")) {
                    val vid = getString("contentId")
                    val action = getString("action")
                    // With no "action" extra the one-argument overload is used; vid may be null if
                    // "contentId" is missing.
                    AccessRecordModel(this@NotifyService).let { if (action == null) it.sendAccessRecord(vid) else it.sendAccessRecord(vid, action) }
                }
                //包含cmd的
                else {
                    // Missing or unknown command names fall through without any effect.
                    val cmdName = getString(cmdNameKey)
                    //1.通知栏推送提示
                    if (cmdShowNotify == cmdName) {
                        log("$tag isNotify 1")
                        // Passes the start extras themselves, so the notification intent carries
                        // every original extra plus the click command that showNotification writes
                        // into the same bundle.
                        showNotification(this, false)
                    }
                    //2.延迟300毫秒后初始化极光推送
                    else if (cmdInitPush == cmdName) {
                        // The Handler binds to the looper of the calling thread, which is the main
                        // thread in onStartCommand; the delayed start uses a fresh bundle holding
                        // only the command name.
                        Handler().postDelayed({
                            val b = Bundle()
                            b.putString(cmdNameKey, cmdInitPush)
                            startInitService(b)
                        }, 300)
                    }
                }
            }
        }
        onWorkFinished()
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Any exception from building the intent or from startService is printed and swallowed, so
     * callers never see a failure.
     */
    private fun startInitService(bundle: Bundle?) {
        try {
            val intent = Intent(this, InitService::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var receiver: BroadcastReceiver? = null

    /**
     * 注册网络变化及命令广播的receiver
     */
    private fun registerConnectivityReceiver() {
        // Reuses an existing receiver object instead of creating a second one.
        if (receiver == null)
            receiver = NotifyReceiver()
        val filter = IntentFilter()
        // Priority only affects the order of delivery for ordered broadcasts.
        filter.priority = 1000
        filter.addAction(actionCmd)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Not exported: commands come only from this app's own notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws if the receiver was never registered, which the catch
            // absorbs.
            if (receiver != null)
                unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts InitService one more time with the push-init command as the service goes away.
        val bundle = Bundle()
        bundle.putString(cmdNameKey, cmdInitPush)
        startInitService(bundle)
    }

    /**
     * Inner class so it can call the service's getSystemService, packageName and startInitService.
     */
    private inner class NotifyReceiver : BroadcastReceiver() {
        private var wakeLock: PowerManager.WakeLock? = null

        /**
         * packageName is read when the receiver is constructed in onCreate, after the service
         * context is attached.
         */
        private val wakeLockTag = packageName + "AlarmReceiver.WakeLock"

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                checkNetworkState()
            } else if (action == actionCmd) {
                // Broadcasts with no extras or an empty command name are ignored.
                val bundle = intent.extras ?: return
                val cmdName = bundle.getString(cmdNameKey)
                if (TextUtils.isEmpty(cmdName)) {
                    return
                }

                if (cmdName == cmdAlarm) {
                    if (wakeLock == null) {
                        // One partial wake lock per receiver, created lazily and reused on later
                        // alarms.
                        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag)
                    }
                    // The timed acquire releases itself after 5 s; the delayed release checks
                    // isHeld first so it never releases a lock that is no longer held.
                    wakeLock!!.acquire(5000)
                    // Rewrites the command in the received bundle, so InitService gets
                    // CMD_INIT_PUSH along with any other alarm extras.
                    bundle.putString(cmdNameKey, cmdInitPush)
                    startInitService(bundle)
                    Handler().postDelayed({
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock?.release()
                        }
                    }, 5000)
                } else if (cmdName == cmdNotifyClick) {
                    // The bundle still holds the notification's text and web_title, so InitService
                    // receives them with the click command.
                    bundle.putString(cmdNameKey, cmdNotifyClick)
                    startInitService(bundle)
                }
            }
        }
    }

    /**
     * Zero means no notification has vibrated yet in this service instance.
     */
    private var lastNotifyTime: Long = 0L
    //显示通知
    private fun showNotification(bundle: Bundle, isForeGround: Boolean) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // repeating this on every notification is harmless.
            val chan1 = NotificationChannel("channel_1",
                    "download", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(chan1)
        }
        val builder = NotificationCompat.Builder(this, "channel_1")

        val res = resources
        val intent = Intent(actionCmd)
        // Limiting the broadcast to this package matches the non-exported receiver registration.
        intent.setPackage(packageName)
        bundle.putString(cmdNameKey, cmdNotifyClick)
        intent.putExtras(bundle)

        val text = bundle.getString("text")
        val webTitle = bundle.getString("web_title")
        // FLAG_IMMUTABLE exists only from API 23 onward, so older devices get just
        // FLAG_UPDATE_CURRENT.
        val piFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // With FLAG_UPDATE_CURRENT, a reused request code would overwrite the extras of an earlier
        // notification's intent; the changing notifyId avoids that.
        val pendingIntent = PendingIntent.getBroadcast(this, notifyId, intent, piFlags)
        builder.setContentTitle(webTitle)
                .setAutoCancel(true)
                .setContentText(text)

                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        builder.setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设置通知的可见性
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.launcher_icon))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The second argument selects level 1 when the drawable is a level-list.
            builder.setSmallIcon(R.drawable.gx, 1)
        } else {
            builder.setSmallIcon(R.drawable.g0)
        }

        //距上次震动超过3秒才震动
        if (lastNotifyTime == 0L || (System.currentTimeMillis() - lastNotifyTime) > 3 * 1000) {
            // Pattern: 0 ms delay, vibrate 100 ms, pause 100 ms, vibrate 100 ms.
            builder.setVibrate(longArrayOf(0, 100, 100, 100))
            lastNotifyTime = System.currentTimeMillis()
        }

        //需要时作为前台服务的通知显示
        if (isForeGround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setContentTitle(getString(R.string.ai))
            // Uses fixed id 1 and replaces the title with R.string.ai; notifyId does not advance
            // on this path.
            startForeground(1, builder.build())
        } else {
            val notify = builder.build()
            manager.notify(notifyId, notify)
            notifyId++
        }
    }


    private fun onWorkFinished() {
    }

    private fun onNoNetwork() {
    }

    /**
     * 检查网络状态
     */
    private fun checkNetworkState() {
        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var mobileState: NetworkInfo.State? = null
        var wifiState: NetworkInfo.State? = null
        var exception: Exception? = null
        try {
            // getNetworkInfo returns null for a network type the device lacks, leaving that state
            // null.
            wifiState = if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
                connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state
            else
                null
            mobileState = if (connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
                connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state
            else
                null
        } catch (e: Exception) {
            exception = e
        }

        // Failures are only logged; any state not yet read stays null, which can leave every
        // branch below unmatched.
        if (exception != null) {
            log(exception)
            exception.printStackTrace()
        }

        // Wifi down with mobile up starts push init; both down only logs; wifi up starts push init
        // whatever the mobile state is; wifi down with no mobile network does nothing.
        if (wifiState != null && mobileState != null
                && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED == mobileState) {
            onWorkFinished()

            val bundle = Bundle()
            bundle.putString(cmdNameKey, cmdInitPush)
            startInitService(bundle)
        } else if (wifiState != null && mobileState != null
                && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED != mobileState) {
            log("initJPush no net no net ")
            onNoNetwork()
        } else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
            log("initJPush have net have net ")
            val bundle = Bundle()
            bundle.putString(cmdNameKey, cmdInitPush)
            startInitService(bundle)
            onWorkFinished()
        }
    }
}
