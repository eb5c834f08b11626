/*
 * Drives a phone-and-password login screen whose clicks are routed by view id. Two ids open
 * CheckPhoneActivity with different activityType extras, and three ids set agreed and call
 * ShareManager. The login id runs validateInput, which reads the two observable fields and stores
 * the cleaned phone and password in private fields. It then runs submitLogin, which needs those
 * fields set. handleLoginResult saves a UserInfo through InfoCache only on a "SEC" status with
 * data present, and every outcome reaches the listener through the inherited onSuccess or
 * onFailed, tagged "phone", "pwd" or "login".
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.activity.CheckPhoneActivity
import com.obnonia.bjissue.mine.bean.UserReturnBean
import com.obnonia.bjissue.otherloginshare.ShareManager
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log

class LoginViewModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    /**
     * Set only when validateInput returns true; submitLogin unwraps it with !!, so validation must
     * succeed first.
     */
    private var password: String? = null
    var agreed = false
    val thirdPartyLogin: ShareManager = ShareManager(context)
    private val placeholder: String = ""
    val phoneField = ObservableField<String>("")
    val passwordField = ObservableField<String>("")
    /**
     * Holds the normalised number, and is also stored when only the password is missing.
     */
    private var phone: String? = null

    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.iu -> {
                val bundle = Bundle()
                bundle.putString("activityType", "register_checkPhone")
                context.startActivityWithAnim(CheckPhoneActivity::class.java, bundle)
            }
            R.id.iv -> {
                val bundle = Bundle()
                bundle.putString("activityType", "forgetPwd_checkPhone")
                context.startActivityWithAnim(CheckPhoneActivity::class.java, bundle)
            }
            // Loading is shown only after validation passes, so input errors never show the
            // spinner.
            R.id.iw -> if (validateInput()) {
                showLoading()
                submitLogin()
            }
            R.id.j1 -> {
                agreed = true
                thirdPartyLogin.shareWithFallback()
            }
            R.id.j2 -> {
                agreed = true
                thirdPartyLogin.shareWithWeibo()
            }
            R.id.j3 -> {
                agreed = true
                thirdPartyLogin.shareWithSender()
            }
        }
    }

    private fun validateInput(): Boolean {
        val phoneValue = phoneField.get()
        val pwdValue = passwordField.get()
        var phoneNum = phoneValue ?: ""
        if (TextUtils.isEmpty(phoneNum)) {
            showResourceError(R.string.e3, "phone")
            return false
        }
        // The predicate strips spaces and control characters from both ends, so whitespace-only
        // input becomes empty and the second check rejects it.
        phoneNum = phoneNum.trim { it <= ' ' }
        if (TextUtils.isEmpty(phoneNum)) {
            showResourceError(R.string.e3, "phone")
            return false
        }
        // replace removes every "+86", not just the prefix; e.g. "+8613912345678" becomes
        // "13912345678" before the mobile-number check.
        if (phoneNum.startsWith("+86")) {
            phoneNum = phoneNum.replace("+86", "")
        }
        if (!DeviceInfoUtils.instance.isMobileNumber(phoneNum)) {
            showResourceError(R.string.e8, "phone")
            return false
        }
        if (TextUtils.isEmpty(pwdValue)) {
            showResourceError(R.string.ej, "pwd")
            phone = phoneNum
            return false
        }
        password = pwdValue
        phone = phoneNum
        return true
    }

    private fun submitLogin() {
        // The failure callback ignores the error it receives and reports the placeholder message
        // with type "login".
        request(apiService.login(phone!!, password!!, "1", "N"),
                { handleLoginResult(it) }, { showError(placeholder, "login") })
    }

    private fun handleLoginResult(bean: UserReturnBean) {
        val status = bean.status
        val data = bean.data
        if (null != data) {
            log("data:" + data.userid + "\t" + data.nickname)
        }
        log("msg:" + bean.msg)
        log("status:" + bean.status)
        // Success needs both status "SEC" and non-null data; the saved user gets type "1" and the
        // phone kept by validateInput.
        if ("SEC" == status) {
            if (null != data) {
                val user = UserInfo()
                user.userId = data.userid
                user.nickname = data.nickname
                user.userType = "1"
                user.userPhone = phone
                InfoCache.saveUserInfo(user)
                showMessage("login")
            } else {
                // The failure text comes from bean.msg, which is asserted non-null here and below.
                showError(bean.msg!!, "login")
            }
        } else {
            showError(bean.msg!!, "login")
        }
    }

    private fun showMessage(message: String) {
        // Success always carries code 0.
        super.onSuccess(message, 0)
    }

    private fun showError(error: String, type: String) {
        super.onFailed(error, type)
    }

    private fun showResourceError(resId: Int, type: String) {
        // Resolves the string resource through the context before handing it to onFailed.
        super.onFailed(context.getString(resId), type)
    }
}
