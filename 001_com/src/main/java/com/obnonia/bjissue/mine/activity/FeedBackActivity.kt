/*
 * Collects a feedback text and an optional contact string from two input fields and submits them
 * through FeedbackModel, which gets this activity as its ResultListener. The title bar's
 * right-hand button checks the input, shows a loading indicator and calls register on the model.
 * The result comes back through OnSuccess or OnFailed. A success of type "feedback" shows a
 * confirmation dialog for 2000 ms and then slides the activity closed.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.BackClickHelper
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.model.FeedbackModel
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.KeyboardUtils
import com.obnonia.bjissue.utils.TitleBarController
import kotlinx.android.synthetic.main.a_.*

class FeedBackActivity : BaseSlideBackActivity(), ResultListener {

    // Assigned first in onCreate, because the title bar callbacks and result callbacks all use it.
    private lateinit var viewModel: FeedbackModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = FeedbackModel(this, this)
        setContentView(R.layout.a_, viewModel)
        initTitleBar()

        // The keyboard opens for the feedback field straight away, which relies on the layout
        // having been set above.
        KeyboardUtils.showKeyboard(input_edittext)
    }

    private fun initTitleBar() {
        initCommonTitle("意见反馈", TitleBarController.TITLE_MODE_RECORDER, "发送", object : BackClickHelper() {

            override fun onBackClick(v: View) {
                KeyboardUtils.hideKeyboard(this@FeedBackActivity)
                scrollToFinishActivity()
            }

            // Only the feedback text is required; an empty contact is still sent.
            // TextUtils.isEmpty checks only for length zero, so whitespace-only feedback passes.
            override fun onIgnoredClick(v: View) {
                val feedback = input_edittext.text.toString()
                val contact = edit_contact.text.toString()
                if (!TextUtils.isEmpty(feedback)) {
                    sendFeedback(feedback, contact)
                } else {
                    this@FeedBackActivity.toast("反馈意见不能为空")
                }
            }
        })
    }


    private fun sendFeedback(feedback: String, contact: String) {
        // Loading is shown before the request so that either result callback can hide it.
        viewModel.showLoading()
        viewModel.register(feedback, contact)
    }

    // On failure only the loading indicator is hidden. The typed text stays, so the user can
    // retry.
    override fun OnFailed(type: String?, message: String?) {
        viewModel.hideLoading()
        // 失败情况时不退出当前页面
    }

    override fun OnSuccess(type: String?, value: Int) {
        // Successes of any other type are ignored, and loading stays visible for them.
        if ("feedback" == type) {
            KeyboardUtils.hideKeyboard(this)
            viewModel.hideLoading()
            val dialog = CustomDialog(this, R.layout.cb)
            dialog.show()
            // Both runnables have the same 2000 ms delay on this thread's looper and run in
            // posting order, so the dialog is dismissed before the activity finishes.
            val main = Handler()
            main.postDelayed({ dialog.dismiss() }, 2000)
            main.postDelayed({ scrollToFinishActivity() }, 2000)
        }
    }

    override fun onDestroy() {
        // This also hides loading if the activity is destroyed while a request is still pending.
        viewModel.hideLoading()
        input_edittext.setText("")
        edit_contact.setText("")
        super.onDestroy()
    }

}
