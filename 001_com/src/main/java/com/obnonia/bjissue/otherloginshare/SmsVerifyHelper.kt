/*
 * Drives SMS verification through SMSSDK. sendVerifyCode requests a code and, when RECEIVE_SMS is
 * granted, listens for the incoming SMS so the code can be read from it. verifyCode submits the
 * code the user typed. Outcomes come from one event handler registered in init and reach the
 * SearchCallback set by setListener; they are dropped while no callback is set. release
 * unregisters the handlers and the receiver.
 */
package com.obnonia.bjissue.otherloginshare

import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import cn.smssdk.utils.SMSLog
import com.mob.MobSDK
import com.mob.tools.utils.DeviceHelper
import com.obnonia.bjissue.listener.SearchCallback
import com.obnonia.logger.log
import org.json.JSONException
import org.json.JSONObject

class SmsVerifyHelper(private val context: Context):EventHandler() {
    private val countryCode = "+86"    //手机号国际区号
    private var listener:SearchCallback?=null//验证码监听
    private var smsReceiver: SMSReceiver? = null //广播接收器

    init {
        MobSDK.init(context)
        SMSSDK.registerEventHandler(object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any?) {
                // -1 takes the branch treated as success. Any other result is handled as an error,
                // with data read as a Throwable when it is one.
                if (result == -1) {
                    if (event == 3) {//SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
                        listener?.onClear()
                    } else if (event == 2) {//SMSSDK.EVENT_GET_VERIFICATION_CODE
                        log("EVENT_GET_VERIFICATION_CODE")
                        // data is forced to a non-null Boolean here, so a null value throws.
                        listener?.onVisibilityChanged((data as Boolean?)!!)
                    }
                } else {
                    (data as? Throwable)?.printStackTrace()
                    if (event == 3) {//SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
                        val throwable = data as? Throwable
                        try {
                            // The error message is parsed as JSON and its detail is passed to
                            // onSubmit; if parsing fails, a fixed failure text is sent instead.
                            val obj = JSONObject(throwable?.message)
                            val des = obj.optString("detail")//错误描述
                            val status = obj.optInt("status")//错误码
                            listener?.onSubmit(des)
                        } catch (e: JSONException) {
                            listener?.onSubmit("验证失败")
                            SMSLog.getInstance().w(e)
                        }
                    } else if (event == 2) {//SMSSDK.EVENT_GET_VERIFICATION_CODE
                        listener?.onVisibilityChanged(false)
                    }
                }
            }
        })
    }
    fun setListener(getVCodeListener:SearchCallback){
        this.listener = getVCodeListener
    }

    fun sendVerifyCode(phone: String) {
        SMSSDK.getVerificationCode(countryCode, formatPhone(phone))
        registerSmsReceiver()
    }
    /**
     * 注册短信广播，读取验证码
     */
    private fun registerSmsReceiver(){
        try {
            val deviceHelper=DeviceHelper.getInstance(context)
            //开启权限允许获取
            if (deviceHelper.checkPermission("android.permission.RECEIVE_SMS")) {
                // Any previous receiver is unregistered first, so repeated sends leave only one
                // registered.
                smsReceiver?.let { context.unregisterReceiver(it) }
                smsReceiver = SMSReceiver(SMSSDK.VerifyCodeReadListener { verifyCode ->
                    listener?.onQueryChanged(verifyCode)
                })
                context.registerReceiver(smsReceiver,
                    IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
            }
        } catch (t: Throwable) {
            // After a failure no receiver is tracked, so release will not try to unregister it.
            t.printStackTrace()
            smsReceiver = null
        }
    }

    /**
     * Strips the country code when the number starts with it, so "+86 12345" becomes "12345".
     * Empty input or a number without the prefix is returned unchanged.
     */
    private fun formatPhone(phone: String) =
        if (TextUtils.isEmpty(phone) || !phone.startsWith(countryCode)) {
            phone
        } else phone.replace(countryCode, "").trim { it <= ' ' }

    fun verifyCode(phone: String, code: String) {
        SMSSDK.submitVerificationCode(countryCode, formatPhone(phone), code)
    }

    fun release(){
        SMSSDK.unregisterAllEventHandler()
        // The reference is cleared after unregistering, so a second release skips this step.
        if (smsReceiver != null) {
            context.unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }
}
