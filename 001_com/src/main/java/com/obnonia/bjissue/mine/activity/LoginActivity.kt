/*
 * Runs the login screen on LoginViewModel and receives outcomes through ResultListener. A
 * third-party login result arrives as an OtherLoginEvent and is turned into a RegisterModel
 * registration: account and password are set to "N", and the event supplies the verify code, user
 * type, gender and area. On success the screen sets result code 3, posts LoginSuccessEvent and
 * slides closed. A RegisterSuccessEvent finishes it directly.
 */
package com.obnonia.bjissue.mine.activity

import android.content.Intent
import android.os.Bundle

import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.LoginSuccessEvent
import com.obnonia.bjissue.event.OtherLoginEvent
import com.obnonia.bjissue.event.RegisterSuccessEvent
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.model.LoginViewModel
import com.obnonia.bjissue.mine.model.RegisterModel
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.Subscribe

class LoginActivity : BaseSlideBackActivity(), ResultListener {

    /**
     * Assigned in onCreate before the layout binds it; every callback here relies on that.
     */
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = LoginViewModel(this, this)
        setContentView(R.layout.ag, viewModel)
        login_click_register_text.requestFocus()
        initCommonTitle("登录")
    }


    override fun onStop() {
        super.onStop()
        // Third-party dialogs are dismissed only when agreed is set, and agreed is reset so the
        // next stop skips this.
        if (viewModel.agreed) {
            viewModel.agreed = false
            viewModel.thirdPartyLogin.dismissDialogs()
        }
        // Always hides loading, so a spinner from otherLoginBack does not stay visible.
        viewModel.hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to thirdPartyLogin.
        viewModel.thirdPartyLogin.onActivityResult(requestCode, resultCode, data)
    }


    @Subscribe
    fun otherLoginBack(event: OtherLoginEvent) {
        // Loading stays visible until OnFailed, OnSuccess or onStop hides it.
        viewModel.showLoading()
        val registerModel = RegisterModel(this, this)
        registerModel.account = "N"
        registerModel.verifyCode.set(event.getVerifyCode())
        registerModel.password.set("N")
        registerModel.userType = event.getUserType()
        registerModel.gender = event.getGender()
        registerModel.area = event.getArea()
        registerModel.action = "register"
        registerModel.register()
    }

    @Subscribe
    fun registerSuccess(event: RegisterSuccessEvent) {
        finish()
    }

    override fun OnFailed(message: String?, code: String?) {
        viewModel.hideLoading()
        toast(message)
    }

    override fun OnSuccess(message: String?, value: Int) {
        // Result code 3 is set before finishing, so the caller's onActivityResult receives 3.
        setResult(3)
        viewModel.hideLoading()
        EventBusHelper.postEvent(LoginSuccessEvent())
        // Finishes with the slide-back animation instead of a plain finish.
        scrollToFinishActivity()
    }
}
