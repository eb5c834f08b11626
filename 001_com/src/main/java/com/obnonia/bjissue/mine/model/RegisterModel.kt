/*
 * Backs the register and reset-password screen. Two-way bound fields hold the entered values, the
 * agreement checkbox is tracked in both _isAgreed and agreeChecked, and view clicks are dispatched
 * by id in onViewAttached. A submit click validates the input, shows loading and then calls
 * register, or resetPassword when action is "forgetPwd". Each reply handler hides loading and
 * reports through onSuccess or onFailed. account, and action on most result paths, are read with
 * !!, so both must be set before a submit.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.UserInfo
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.activity.ProtocolActivity
import com.obnonia.bjissue.mine.bean.UserReturnBean
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log

class RegisterModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {

    //手机号  验证码  新密码  重复新密码
    //手机号码 验证码 密码 用户类型
    var account: String? = null

    /**
     * Filled just before register: userType becomes "1", and gender and area both take
     * defaultFlag.
     */
    var userType: String? = ""
    var gender = ""
    var area = ""
    var action: String? = null

    private var _isAgreed = false
    /**
     * Read-only view of _isAgreed. Some paths change only _isAgreed, so it can differ from
     * agreeChecked.
     */
    val isAgreed: Boolean
        get() {
            return _isAgreed
        }
    private val defaultFlag = "N"

    val verifyCode = ObservableField("")
    val password = ObservableField("")
    val confirmPassword = ObservableField("")

    val hint = ObservableField(context.getString(R.string.ep))

    val agreeChecked = ObservableBoolean(false)
    val showPassword = ObservableBoolean(false)

    /**
     * For reg_nick_name_edit and reg_pwd_edit, a checked event while not yet agreed sets both
     * _isAgreed and agreeChecked. Any event while already agreed clears only _isAgreed and leaves
     * agreeChecked as it was. For m2, a checked event clears both.
     */
    fun onAgreeCheckChanged(view: View, checked: Boolean) {
        when (view.id) {
            R.id.reg_nick_name_edit -> {
                if (!_isAgreed) {
                    if (checked) {
                        _isAgreed = true
                        agreeChecked.set(true)
                    } else {
                        _isAgreed = false
                    }
                } else {
                    _isAgreed = false
                }
            }

            R.id.m2 -> {
                if (checked) {
                    agreeChecked.set(false)
                    _isAgreed = false
                }
            }

            R.id.reg_pwd_edit -> {
                if (!_isAgreed) {
                    if (checked) {
                        _isAgreed = true
                        agreeChecked.set(true)
                    } else {
                        _isAgreed = false
                    }
                } else {
                    _isAgreed = false
                }
            }
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        val viewId = view.id
        when (viewId) {
            R.id.m8 -> {
                //协议
                context.startActivity(ProtocolActivity::class.java)
            }

            R.id.m9 -> {
                //注册
                val code = verifyCode.get()
                // Reset mode skips the verifyCode check. In register mode an empty value stops the
                // submit with the e6 toast.
                if ("forgetPwd" != action && TextUtils.isEmpty(code)) {
                    showToastResId(R.string.e6)
                    return
                }
                // Checks run in this order, so a password of the wrong length is reported before
                // any mismatch with the confirmation.
                if (!validatePassword()) {
                    return
                }
                if (password.get() == confirmPassword.get()) {
                    showLoading()
                    if ("forgetPwd" != action) {
                        userType = "1"
                        gender = defaultFlag
                        area = defaultFlag
                        register()
                    } else {
                        resetPassword()
                    }
                } else {
                    showToastResId(R.string.jy)
                }
            }
        }

    }

    /**
     * Accepts lengths 6 to 16 inclusive: 5 characters shows ei, 17 shows eh, and an empty or null
     * value shows ej. Each of these cases returns false.
     */
    private fun validatePassword(): Boolean {
        var isPassword = false
        val pwdStr = password.get() ?: ""
        if (!TextUtils.isEmpty(pwdStr)) {
            when {
                pwdStr.length < 6 -> showToastResId(R.string.ei)
                pwdStr.length > 16 -> showToastResId(R.string.eh)
                else -> isPassword = true
            }

        } else {
            showToastResId(R.string.ej)
        }
        return isPassword
    }

    //注册：verifyCode 是昵称（注册页的昵称栏，第三方登录时是其昵称）；短信验证码已在上一页验过
    fun register() {
        request(apiService.register(account!!, verifyCode.get().orEmpty(), password.get().orEmpty(), userType!!, gender, "", area), {
            handleRegister(it)
        }, {
            hideLoading()
            onFailed(context.getString(R.string.er), action!!)
        })
    }

    private fun handleRegister(response: UserReturnBean) {
        val status = response.status
        val data = response.data
        // Success is decided by a non-null data, not by status. The new user id, the nickname from
        // verifyCode, userType and account as the phone number are saved through InfoCache before
        // onSuccess is called.
        if (data != null) {
            val info = UserInfo()
            info.userId = data.userid
            info.headUrl = gender
            info.nickname = verifyCode.get()
            info.openid = area
            info.userType = userType
            info.userPhone = account
            InfoCache.saveUserInfo(info)

            log("usertype:$userType")
            onSuccess("register", 0)
        } else {
            onFailed(response.msg!!, "register")
        }
        hideLoading()

    }

    //找回密码
    private fun resetPassword() {
        request(apiService.resetPassword(account!!, password.get().orEmpty()), {
            handleResetPassword(it)
        }, {
            onFailed(context.getString(R.string.dp), action!!)
            hideLoading()
        })
    }

    private fun handleResetPassword(response: UserReturnBean) {
        hideLoading()
        val status = response.status
        // Only "SEC" counts as success. "ERR9999" gets the de message, and every other status gets
        // the dp message, the same one used when the request itself fails.
        if ("SEC" == status) {
            onSuccess(action!!, 0)
        } else {
            if ("ERR9999" == status) {

                onFailed(context.getString(R.string.de), action!!)
            } else {
                onFailed(context.getString(R.string.dp), action!!)
            }
        }


    }

}
