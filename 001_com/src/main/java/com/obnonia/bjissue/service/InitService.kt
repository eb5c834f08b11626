package com.obnonia.bjissue.service

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.event.BundleEvent
import com.obnonia.bjissue.event.DialogRequestEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.MainRequestEvent
import com.obnonia.bjissue.event.MainResponseEvent
import com.obnonia.bjissue.event.ToggleEvent
import com.obnonia.bjissue.event.WebViewArgs
import com.obnonia.bjissue.mainhome.bean.PushBean
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.web.activity.WebActivity

import org.greenrobot.eventbus.Subscribe

class InitService : Service() {
    private var mainReady: Boolean = false
    private var dialogShowing: Boolean = false

    companion object {
        var cmdName = "CMD_NAME"
        var cmdNotifyClick = "CMD_NOTIFY_CLICK"
        var cmdInitPush = "CMD_INIT_PUSH"
        var cmdMessage = "CMD_MESSAGE"

    }

    override fun onCreate() {
        super.onCreate()
        EventBusHelper.register(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.run {
            action
            extras?.run {
                val cmdTag = getString(cmdName)
                if (cmdTag == cmdNotifyClick) { // 点击状态栏
                    val msg = getString("msg")
                    if (TextUtils.isEmpty(msg)) {
                        putString("intentWeb", "1")
                        handleNotificationClick(this)
                    } else {
                        handlePushMessage(msg, true)
                    }
                } else if (cmdTag == cmdInitPush) {
                    initJPush()
                } else if (cmdTag == cmdMessage) {
                    val msg = getString("msg")
                    handlePushMessage(msg, false)
                }
            }
        }
        startService(Intent(this, NotifyService::class.java))
        return Service.START_STICKY
    }

    private fun initJPush() {
        JPushInterface.init(this)
        if (AppPrefs.isPush) { // 开启了推送
            JPushInterface.resumePush(this)
        } else {
            JPushInterface.stopPush(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // 开启自定义通知服务
        val intent = Intent(this, NotifyService::class.java)
        val b = Bundle()
        b.putString(NotifyService.getCmdNameKey(), NotifyService.getCmdShowNotify())
        intent.putExtras(b)
        try {
            startService(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /** 开启内嵌浏览器 */
    private fun startWebActivity(b: Bundle) {
        b.putString("isNotify", "1")
        val it = Intent(this, WebActivity::class.java)
        it.putExtras(b)
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        it.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        it.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        it.action = "NotificationClick"
        startActivity(it)
    }

    /** 通过类名启动Activity */
    private fun startActivityByName(activityName: String, b: Bundle) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.MAIN"
            intent.addCategory("android.intent.category.LAUNCHER")
            val className = Class.forName(activityName)
            intent.component = ComponentName(this, className)
            b.putString("forname", "1")
            b.putString("intentWeb", "1")
            b.putString("isNotify", "")
            intent.putExtras(b)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /** 处理通知栏点击事件 */
    private fun handleNotificationClick(b: Bundle) {
        if (DeviceInfoUtils.isAppInForeground(this)) { // app在前台
            var index = SlideBackManager.viewCount
            if (index > 0) {
                val view = SlideBackManager.getViewAt(index - 1)
                if (view != null) {
                    val context = view.context
                    val activityName = context.javaClass.name
                    startActivityByName(activityName, b)
                } else {
                    startWebActivity(b)
                }
            } else { // 没有滑动返回界面
                startWebActivity(b)
            }
        } else {
            b.putString("forname", "")
            b.putString("intentWeb", "1")
            b.putString("isNotify", "")
            EventBusHelper.postEvent(BundleEvent(b))
        }
    }


    /** 处理推送消息 */
    private fun handlePushMessage(msg: String?, itemClick: Boolean) {
        try {
            val pushBean = Gson().fromJson(msg, PushBean::class.java)
            val b = Bundle()
            b.putString("text", pushBean.text)
            b.putString("webLoadUrl", pushBean.url)
            b.putString("web_title", pushBean.title)
            b.putString("cateid_list", pushBean.catid)
            b.putString("modelid", pushBean.modelid)
            b.putString("allowcomment", pushBean.allowcomment)
            b.putString("source_name", pushBean.source_name)
            b.putString("web_contentid", pushBean.contentid)
            b.putString("web_pic", pushBean.thumb)
            if (itemClick) { // 点击状态栏
                b.putString("intentWeb", "1")
                handleNotificationClick(b)
                return
            }
            if (DeviceInfoUtils.isAppInForeground(this)) { // app在前台
                b.putString("isNotify", "1")
                val intent = Intent(this, NotifyService::class.java)
                b.putString(NotifyService.getCmdNameKey(), NotifyService.getCmdShowNotify())
                intent.putExtras(b)
                startService(intent)
            } else {
                mainReady = false
                b.putString("isNotify", "")
                EventBusHelper.postEvent(MainRequestEvent())

                EventBusHelper.postEvent(DialogRequestEvent())

                Handler().postDelayed({
                    b.putString("intentWeb", "1")
                    if (!dialogShowing && mainReady && DeviceInfoUtils.isScreenOn()) {
                        EventBusHelper.postEvent(WebViewArgs(b))
                    } else {
                        b.putString("isNotify", "1")
                        val intent = Intent(this@InitService, NotifyService::class.java)
                        b.putString(NotifyService.getCmdNameKey(), NotifyService.getCmdShowNotify())
                        intent.putExtras(b)
                        startService(intent)
                    }
                }, 10)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun mainResponseEvent(event: MainResponseEvent) {
        mainReady = true
    }

    @Subscribe
    fun dialogResponseShowEvent(event: ToggleEvent) {
        dialogShowing = event.enabled
    }

}
