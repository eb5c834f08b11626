/*
 * Runs both sign-up and password reset, choosing the mode from the "activityType" extra. onCreate
 * builds RegisterModel with this activity as context and result listener, binds the layout to it,
 * then readExtras hands the account and mode to the model and adjusts the views. After a success
 * callback, the reset result shows a toast and finishes after 1.5 seconds. Any other result posts
 * RegisterSuccessEvent and finishes at once. Result code 3 is set in both cases.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyEditText
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.RegisterSuccessEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.model.RegisterModel
import com.obnonia.bjissue.utils.DensityUtils

/**
 * @desc  注册页面
 * */
class RegisterActivity : BaseSlideBackActivity(), ResultListener {

    private lateinit var viewModel: RegisterModel
    private var activityType = ""
    /**
     * Zero means no baseline has been recorded yet, so the first layout pass stores the bottom
     * layout's top here.
     */
    private var bottomLayoutTop = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = RegisterModel(this, this)
        setContentView(R.layout.am, viewModel)
        readExtras()
    }


    //读取上个页面传递的参数
    private fun readExtras() {
        // Throws if the activity was started without extras, so callers must always pass a bundle.
        val bundle = intent.extras!!
        val account = bundle.getString("userphone")
        // A missing mode becomes an empty string, which takes the sign-up branch below.
        activityType = bundle.getString("activityType") ?: ""
        viewModel.action = activityType
        viewModel.account = account
        // Reset mode hides the nickname field and clause row. It then gives the password field new
        // params that place it below m2 with 20/30/20 dp margins.
        if ("forgetPwd" == activityType) {
            findViewById<MyEditText>(R.id.reg_nick_name_edit)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.register_clause_layout)!!.visibility = View.GONE
            viewModel.hint.set(getString(R.string.b6))
            initCommonTitle(getString(R.string.f0))
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(dpToPx(20f), dpToPx(30f), dpToPx(20f), 0)
            params.addRule(RelativeLayout.BELOW, R.id.m2)
            findViewById<MyEditText>(R.id.reg_pwd_edit)!!.layoutParams = params
        } else {
            viewModel.hint.set(getString(R.string.ep))
            initCommonTitle(getString(R.string.ep))
        }
        watchBottomLayout()
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(dp)
    }

    //底部布局上移时按 isAgreed 设置 agreeChecked，否则置为 false
    private fun watchBottomLayout() {
        val container = findViewById<RelativeLayout>(R.id.activity_reg_root_layout)!!
        // Runs on every layout pass and is never removed. Example: with a baseline of 1500, a top
        // of 900 and isAgreed true set agreeChecked true. A top of 1500, or isAgreed false, sets
        // it false.
        container.viewTreeObserver.addOnGlobalLayoutListener {
            val bottomLayout = findViewById<RelativeLayout>(R.id.register_bottom_layout)!!
            val topDistance = bottomLayout.top
            if (bottomLayoutTop == 0) {
                bottomLayoutTop = topDistance
            } else if (topDistance < bottomLayoutTop && viewModel.isAgreed) {
                viewModel.agreeChecked.set(true)
            } else {
                viewModel.agreeChecked.set(false)
            }
        }
    }

    override fun OnSuccess(result: String?, flag: Int) {
        // Compares the result string the model reports, not activityType.
        if ("forgetPwd" == result) {
            showToast(getString(R.string.password_change_successStr))
            Handler().postDelayed({ scrollToFinishActivity() }, 1500)
        } else {
            EventBusHelper.postEvent(RegisterSuccessEvent())
            scrollToFinishActivity()
        }
        setResult(3)
    }

    override fun OnFailed(result: String?, errMsg: String?) {}

}
