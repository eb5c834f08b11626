/*
 * Runs a phone-check screen. It validates the typed number, asks the server whether that number
 * may go on to registration or password reset, has an SMS verifier send and check a code, then
 * opens the register screen. Clicks, server replies and verifier callbacks all post to one
 * Handler, so loading, toasts, code autofill and navigation run on that handler's thread. A
 * 60-second timer locks the send button and rewrites its label while it counts.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.PermissionBundleEvent
import com.obnonia.bjissue.event.PermissionGrantEvent
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.SearchCallback
import com.obnonia.bjissue.mine.activity.CheckPhoneActivity
import com.obnonia.bjissue.mine.activity.RegisterActivity
import com.obnonia.bjissue.mine.bean.UserReturnBean
import com.obnonia.bjissue.otherloginshare.SmsVerifyHelper
import com.obnonia.bjissue.retrofit.ApiException
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.DeviceInfoUtils
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

class CheckPhoneViewModel(context: Context) : BaseLoadingPresenter(context, null) {

    val phone = ObservableField<String>("")  // 手机号
    val vcode = ObservableField<String>("")  // 验证码
    val vCodeHint = ObservableField<String>(context.getString(R.string.c0)) // 获取验证码按钮提示
    /**
     * Set only by checkPhone after a passing check. Every later use with !! depends on checkPhone
     * having returned true first.
     */
    private var phoneNumber: String? = null // 有效的手机号
    /**
     * Only "register_checkPhone" and "forgetPwd_checkPhone" are acted on. Any other value sends no
     * code and puts no activityType in the bundle.
     */
    var source = ""     // 来源：注册或忘记密码

    /**
     * These are the message codes for the handler. handleMessage maps each code to one UI action.
     */
    private val msgStart = 0
    private val msgReset = 1
    private val msgToast = 2
    private val msgSetVCode = 3
    private val msgFinish = 4
    /**
     * The handler is built on the thread that creates this model, so every message sent through it
     * runs there.
     */
    private val handler = CheckPhoneHandler(this)

    /**
     * The timer runs for 60 s and ticks once a second. onTick shows the remaining whole seconds in
     * vCodeHint.
     */
    private val countDownTimer = VCodeCountDownTimer(60000, 1000)
    val canSendVCode = ObservableBoolean(true) // 可以发送验证码
    val sending = ObservableBoolean(false) // 手机号和验证码均已填写
    val verifier = SmsVerifyHelper(context)

    init {
        verifier.setListener(object : SearchCallback {
            // This hides loading and shows a warning toast only when isVisible is true. It starts
            // the resend countdown in either case.
            override fun onVisibilityChanged(isVisible: Boolean) {
                handler.sendEmptyMessage(msgReset)
                if (isVisible) {
                    // The code message can't be read here: the code is typed in and verified as
                    // usual before the next step.
                    val noPermission = context.getString(R.string.ke)
                    sendMessage(msgToast, noPermission)
                }
                countDownTimer.start()
            }

            // An empty query is ignored when handleMessage processes it. A non-empty query
            // replaces vcode.
            override fun onQueryChanged(query: String) {    // 自动填充验证码
                sendMessage(msgSetVCode, query)
            }

            override fun onSubmit(error: String) {  // 失败提示
                handler.sendEmptyMessage(msgReset)
                sendMessage(msgToast, error)
            }

            // msgReset is queued before msgFinish, so loading is hidden before navigateNext runs.
            override fun onClear() {    // 进入下一步
                handler.sendEmptyMessage(msgReset)
                handler.sendEmptyMessage(msgFinish)
            }

        })
    }

    /**
     * Clicks are dispatched by view id. On the next-step click the phone is checked before the
     * code so that phoneNumber is set before verifyCode reads it. Each failed check has already
     * shown its own toast.
     */
    override fun onViewAttached(v: View) {
        when (v.id) {
            R.id.c_ -> { // 下一步

                if (!checkPhone()) {
                    return
                }

                if (!checkVCode()) {
                    return
                }

                handler.sendEmptyMessage(msgStart)
                // The code is passed exactly as typed. checkVCode trims it only to reject blank
                // input.
                verifier.verifyCode(phoneNumber!!, vcode.get() ?: "")

            }
            R.id.fv -> { // 获取验证码
                onGetVCodeClick()
            }
        }
    }

    /**
     * 释放资源
     */
    fun cancelCountDown() {
        // Call this when the screen goes away. Otherwise the ticks keep casting context and
        // updating the activity.
        countDownTimer.cancel()
    }


    fun createTextWatcher(): TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // The watcher reads both fields instead of s, so one watcher can serve both inputs.
        // sending becomes true only when both fields are filled and false when vcode is empty. If
        // vcode is filled and phone is empty, sending keeps its last value.
        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(vcode.get())) {
                if (TextUtils.isEmpty(phone.get())) {
                    return
                }
                sending.set(true)
            } else {
                sending.set(false)
            }
        }
    }

    /**
     * This receives the reply to the request posted by onGetVCodeClick. Only the first permission
     * entry is checked. On READ_SMS it requests the code and then unregisters, so later grant
     * events are not handled here.
     */
    @Subscribe
    fun responsePermissionEvent(event: PermissionGrantEvent) {
        if ("android.permission.READ_SMS" == event.permission[0]) {
            requestVCode()
            EventBusHelper.unregister(this)
        }
    }


    /**
     * The same status means opposite things depending on source. For registration, "SEC" sends the
     * code and anything else shows R.string.e4. For password reset, "SEC" shows R.string.c4 and
     * stops, and anything else sends the code.
     */
    private fun handleResponse(response: UserReturnBean) {
        val status = response.status

        if ("register_checkPhone" == source) {  // 注册账号
            if ("SEC" == status) {    // 成功
                showMessageAndVerify(source)
            } else {
                val registered = context.getString(R.string.e4)
                showMessageAndReset(registered, source)
            }
        } else if ("forgetPwd_checkPhone" == source) {  // 忘记密码
            if ("SEC" == status) {  // 手机号未注册
                val verify = context.getString(R.string.c4)
                showMessageAndReset(verify, source)
            } else {    // 手机号已注册，发送验证码
                showMessageAndVerify(source)
            }
        }
    }

    /**
     * msg.obj is always a String for msgToast and msgSetVCode, because sendMessage is their only
     * sender.
     */
    private fun handleMessage(msg: Message) {
        when (msg.what) {
            msgStart -> {
                showLoading()
            }
            msgReset -> {
                hideLoading()
            }
            msgToast -> {
                showToast(msg.obj as String)
            }
            msgSetVCode -> {
                val query = msg.obj as String
                if (!TextUtils.isEmpty(query)) {
                    vcode.set(query)
                }
            }
            msgFinish -> {
                navigateNext()
            }
        }
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPxWithContext(context, dp)
    }

    /**
     * Example: " +8613812345678 " trims to "+8613812345678", and replace gives "13812345678".
     * replace removes every "+86" in the string, not only the prefix.
     */
    private fun checkPhone(): Boolean {
        val temp = phone.get() ?: ""
        if (TextUtils.isEmpty(temp)) {
            showToastResId(R.string.e7)
            return false
        }
        var tempPhone = temp.trim { it <= ' ' }
        if (TextUtils.isEmpty(tempPhone)) {
            showToastResId(R.string.e7)
            return false
        }
        if (tempPhone.startsWith("+86")) {
            tempPhone = tempPhone.replace("+86", "")
        }

        val isMobileNumber = DeviceInfoUtils.isMobileNumber(tempPhone)
        if (!isMobileNumber) {
            showToastResId(R.string.e8)
            return false
        }
        phoneNumber = tempPhone
        return true
    }

    /**
     * Empty or whitespace-only codes are rejected. The trimmed copy is not stored.
     */
    private fun checkVCode(): Boolean {
        val temp = vcode.get() ?: ""
        if (TextUtils.isEmpty(temp)) {
            showToastResId(R.string.e9)
            return false
        }
        val tempCode = temp.trim { it <= ' ' }
        if (TextUtils.isEmpty(tempCode)) {
            showToastResId(R.string.e9)
            return false
        }
        return true
    }

    /**
     * 跳转到注册界面，并传递手机号和类型
     */
    private fun navigateNext() {
        // If source matches neither known value, RegisterActivity receives only userphone.
        val bundle = Bundle()
        bundle.putString("userphone", phoneNumber)
        if ("register_checkPhone" == source) {
            bundle.putString("activityType", "register")
        } else if ("forgetPwd_checkPhone" == source) {
            bundle.putString("activityType", "forgetPwd")
        }
        (context as? BaseSlideBackActivity)?.scrollToFinishActivity()
        (context as? BaseSlideBackActivity)?.onSlideDestroy()
        // When context is not a BaseSlideBackActivity, the finish steps above are skipped and only
        // the new activity starts.
        context.startActivityWithAnim(RegisterActivity::class.java, bundle)
    }

    /**
     * The Message is taken from the pool with obtainMessage, and sendToTarget queues it on
     * handler.
     */
    private fun sendMessage(what: Int, obj: String) {
        handler.obtainMessage().apply {
            this.what = what
            this.obj = obj
        }.sendToTarget()
    }

    /**
     * Before API 23, permissions are granted at install, so the code is requested directly. On
     * newer versions without READ_SMS, the model registers for events before posting the request,
     * so the grant reply can reach responsePermissionEvent.
     */
    private fun onGetVCodeClick() {
        if (Build.VERSION.SDK_INT >= 23) {
            val sms = DeviceInfoUtils.hasPermission("android.permission.READ_SMS")
            if (!sms) {
                EventBusHelper.register(this)
                val permissions = arrayOf("android.permission.READ_SMS", "android.permission.RECEIVE_SMS")
                EventBusHelper.postEvent(PermissionBundleEvent(permissions, null))
            } else {
                requestVCode()
            }
        } else {
            requestVCode()
        }
    }

    /**
     * This shows loading and asks the server about phoneNumber, and handleResponse takes the
     * reply. Only failures that are not ApiException show R.string.k9 and reset here.
     */
    private fun requestVCode() {
        if (!checkPhone()) {
            return
        }

        handler.sendEmptyMessage(msgStart)
        val call = apiService.checkPhone(phoneNumber!!)
        subscribe(call, { response ->
            handleResponse(response)
        }, { e ->
            if (e !is ApiException) {
                val fail = context.getString(R.string.k9)
                showMessageAndReset(fail, source)
            }
        })
    }

    /**
     * Success is reported to the listener with source. The phone is then checked again before the
     * verifier is asked to send the code. From then on, the verifier's callbacks drive the
     * countdown and loading.
     */
    private fun showMessageAndVerify(source: String) {
        // 状态回调
        onSuccess(source, 0)
        if (!checkPhone()) {
            return
        }
        verifier.sendVerifyCode(phoneNumber!!)
    }

    /**
     * Failure is reported to the listener, the message is shown as a toast, and loading is hidden
     * through the handler.
     */
    private fun showMessageAndReset(message: String, source: String) {
        onFailed(message, source)
        showToast(message)
        handler.sendEmptyMessage(msgReset)
    }

    /**
     * The handler holds the model weakly, so queued messages do not keep it reachable. Once the
     * model is collected, its messages are dropped.
     */
    private class CheckPhoneHandler(model: CheckPhoneViewModel) : Handler() {
        private val modelRef = WeakReference(model)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            modelRef.get()?.handleMessage(msg)
        }
    }

    /**
     * This is an inner class so it can reach the fields and context. context must be a
     * CheckPhoneActivity, or the casts throw. Example: at 42300 ms left the label shows 42, with a
     * 10 dp start padding and 15 dp top and bottom. onFinish removes the start padding.
     */
    private inner class VCodeCountDownTimer(millis: Long, countDownInterval: Long) :
            CountDownTimer(millis, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            canSendVCode.set(false)
            vCodeHint.set("再次发送（" + millisUntilFinished / 1000 + "）")
            (context as CheckPhoneActivity).setVCodePadding(dpToPx(10f), dpToPx(15f), 0, dpToPx(15f))
        }

        override fun onFinish() {
            canSendVCode.set(true)
            vCodeHint.set("再次发送")
            (context as CheckPhoneActivity).setVCodePadding(0, dpToPx(15f), 0, dpToPx(15f))
        }
    }
}
