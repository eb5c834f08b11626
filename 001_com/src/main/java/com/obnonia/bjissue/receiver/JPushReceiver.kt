/*
 * Handles broadcasts from the push SDK and from boot completion. It keeps the app's background
 * service running, stores the push registration id, and forwards custom messages to InitService.
 * When a notification is tapped, its JSON extra becomes a Bundle for the web page. If the app is
 * in the foreground, that Bundle relaunches the Activity behind the topmost view tracked by
 * SlideBackManager, or opens WebActivity when no view is tracked. Otherwise it is posted on the
 * event bus as a BundleEvent. The string flags "forname", "intentWeb" and "isNotify" tell the
 * receiving screen which of these routes delivered the Bundle.
 */
package com.obnonia.bjissue.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.obnonia.bjissue.App
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.dbentity.DeviceInfo
import com.obnonia.bjissue.event.BundleEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.RegistrationIdEvent
import com.obnonia.bjissue.mainhome.bean.PushBean
import com.obnonia.bjissue.service.InitService
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log
import org.json.JSONException
import org.json.JSONObject

class JPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        log("onReceive___________")
        // Only boot-completed broadcasts may arrive without extras. Any other action without
        // extras is dropped here, so a null bundle below can only come from a boot broadcast.
        if (intent == null || (intent.extras == null && Intent.ACTION_BOOT_COMPLETED != intent.action)) {
            return
        }

        val bundle = intent.extras
        log("[MyReceiver] onReceive - " + intent.action + ", extras: " + bundleToString(bundle))
        // Boot without extras: start the app service and stop, since none of the push branches
        // apply.
        if (bundle == null) {
            App.instance.startService()
            return
        }

        // Logged for every action; getString returns null when the key is absent, and the
        // concatenation then prints "null".
        log("消息title: , title: " + bundle!!.getString("cn.jpush.android.ALERT"))

        when (intent.action) {
            "cn.jpush.android.intent.REGISTRATION" -> {
                val id = bundle.getString("cn.jpush.android.REGISTRATION_ID")
                // A registration broadcast must carry the id, otherwise the !! throws before
                // anything is saved.
                log("[MyReceiver] 接收Registration Id : " + id!!)
                // The new DeviceInfo has only its push id set before it is handed to InfoCache.
                val deviceInfo = DeviceInfo()
                deviceInfo.jpushid = id
                InfoCache.saveDeviceInfo(deviceInfo)
                // Posted as sticky so subscribers that register after this broadcast still receive
                // it.
                EventBusHelper.postStickyEvent(RegistrationIdEvent())

            }
            "cn.jpush.android.intent.MESSAGE_RECEIVED" -> {
                // Custom messages are ignored on MIUI devices, so InitService is not started for
                // them there.
                if (DeviceInfoUtils.isMIUI()) {
                    return
                }
                log("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE")!!)
                // The message text is forwarded to InitService, which handles it in the
                // background.
                startInitService(context, bundle)
            }
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED" -> {
                log("[MyReceiver] 接收到推送下来的通知")
                log("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"))
            }
            "cn.jpush.android.intent.NOTIFICATION_OPENED" -> {
                log("[MyReceiver] 用户点击打开了通知")
                val json = bundle.getString("cn.jpush.android.EXTRA")
                // Gson returns null for a null or empty extra, and the broadcast is then ignored
                // without opening any page.
                val pushBean = Gson().fromJson(json, PushBean::class.java) ?: return
                val webBundle: Bundle = Bundle()
                webBundle.putString("text", pushBean.text)
                webBundle.putString("webLoadUrl", pushBean.url)
                webBundle.putString("web_title", pushBean.title)
                // The category id travels under the key "cateid_list", not "catid", so readers of
                // this Bundle must use that key.
                webBundle.putString("cateid_list", pushBean.catid)             //id字段
                webBundle.putString("modelid", pushBean.modelid)
                webBundle.putString("allowcomment", pushBean.allowcomment)
                webBundle.putString("source_name", pushBean.source_name)
                webBundle.putString("web_contentid", pushBean.contentid)
                webBundle.putString("web_pic", pushBean.thumb)

                if (DeviceInfoUtils.isAppInForeground(context)) {   //app处于界面时
                    //获取最顶部的界面
                    var count: Int = SlideBackManager.viewCount
                    var givenActivity: View? = null
                    if (count > 0) {
                        givenActivity = SlideBackManager.getViewAt(count - 1)

                    }
                    when (givenActivity) {
                        //跳新页面
                        null -> {
                            startWebActivity(webBundle, context)
                        }
                        else -> {
                            // The view's Context class name is used as the Activity to bring
                            // forward; startActivityByName resolves it with Class.forName.
                            val name = givenActivity!!.getContext().javaClass.name
                            startActivityByName(name, webBundle, context)
                        }
                    }
                } else {
                    // Background path: "forname" is blank and "intentWeb" is "1", and no Activity
                    // is started here; an event subscriber decides what to open.
                    webBundle.putString("forname", "")
                    webBundle.putString("intentWeb", "1")
                    webBundle.putString("isNotify", "")
                    EventBusHelper.postEvent(BundleEvent(webBundle))
                }
            }
            "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" -> log("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"))

            "cn.jpush.android.intent.CONNECTION" -> {
                if (DeviceInfoUtils.isMIUI()) {
                    return
                }
                // The connection flag is read from the intent and from the extras only for
                // logging; the service is started whatever their values.
                val connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
                val connectedInExtras = bundle.getBoolean("cn.jpush.android.CONNECTION_CHANGE", false)
                log("[MyReceiver]" + intent.action + " connected state change to " + connected)
                log("[MyReceiver]" + intent.action + " connected state change to2 " + connectedInExtras)
                App.instance.startService()
            }

            Intent.ACTION_BOOT_COMPLETED -> {
                App.instance.startService()
            }
            else -> {
                // action may be null for an explicit broadcast, in which case this !! throws
                // instead of logging.
                log("[MyReceiver] Unhandled intent - " + intent.action!!)
            }
        }
    }

    // 拼接所有的 intent extra 数据用于打印
    private fun bundleToString(bundle: Bundle?): String {
        // A null bundle yields an empty string so the log line above still prints.
        if (bundle == null) {
            return ""
        }
        val sb = StringBuilder()
        for (key in bundle.keySet()) {
            when {
                // The notification id and connection flag are stored as int and boolean, so they
                // are read with matching getters; getString would give null for them.
                key == "cn.jpush.android.NOTIFICATION_ID" -> sb.append("\nkey:" + key + ", value:" + bundle.getInt(key))
                key == "cn.jpush.android.CONNECTION_CHANGE" -> sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key))
                key == "cn.jpush.android.EXTRA" -> {
                    // A null or empty extra is skipped with a log line, so JSONObject is never
                    // built from it.
                    if (bundle.getString("cn.jpush.android.EXTRA").isNullOrEmpty()) {
                        log("This message has no Extra data")
                        continue
                    }

                    try {
                        // Each top-level JSON key is flattened into its own line; for example,
                        // {"url":"a"} appends "key:cn.jpush.android.EXTRA, value: [url - a]".
                        val json = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
                        val it = json.keys()
                        while (it.hasNext()) {
                            val jsonKey = it.next().toString()
                            sb.append("\nkey:" + key + ", value: [" + jsonKey + " - " + json.optString(jsonKey) + "]")
                        }
                    } catch (e: JSONException) {
                        log("Get message extra JSON error!")
                    }

                }
                else -> sb.append("\nkey:" + key + ", value:" + bundle.getString(key))

            }
        }
        return sb.toString()
    }

    //send msg to InitService
    private fun startInitService(context: Context, bundle: Bundle) {
        val msgContent = bundle.getString("cn.jpush.android.MESSAGE")
        val extras = bundle.getString("cn.jpush.android.EXTRA")

        val msgIntent = Intent(context, InitService::class.java)
        val msg_bundle = Bundle()
        msg_bundle.putString("msg", msgContent)
        // The command pair tells InitService to treat this intent as an incoming push message.
        msg_bundle.putString(InitService.cmdName, InitService.cmdMessage)
        msgIntent.putExtras(msg_bundle)
        context.startService(msgIntent)
    }

    private fun startWebActivity(webBundle: Bundle, context: Context) {
        // "isNotify" set to "1" marks a direct launch from the notification, unlike the other two
        // routes, which leave it blank.
        webBundle.putString("isNotify", "1")
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtras(webBundle)
        // NEW_TASK is needed because a receiver's Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        // The custom action lets WebActivity tell a notification launch from its other callers.
        intent.setAction("NotificationClick")
        context.startActivity(intent)
    }

    private fun startActivityByName(name: String, webBundle: Bundle, context: Context) {
        try {
            val intent: Intent = Intent()
            intent.setAction(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Class.forName throws ClassNotFoundException for an unknown name; the catch below
            // then only prints the trace, and nothing is opened.
            intent.setComponent(ComponentName(context, Class.forName(name)))
            webBundle.putString("forname", "1")
            webBundle.putString("intentWeb", "1")
            webBundle.putString("isNotify", "")
            intent.putExtras(webBundle)
            // With REORDER_TO_FRONT, an already running instance of the Activity is moved to the
            // top instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

}
