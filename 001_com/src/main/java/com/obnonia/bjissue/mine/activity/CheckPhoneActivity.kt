/*
 * Hosts a phone-check screen shared by two flows, which are told apart by the "activityType"
 * intent extra. That extra picks the title string and is also handed to CheckPhoneViewModel as its
 * source. The view model is created before the layout binds to it. On destroy, its countdown is
 * cancelled and its verifier released, so both stop with the screen.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.mine.model.CheckPhoneViewModel

class CheckPhoneActivity : BaseSlideBackActivity() {

    private lateinit var viewModel : CheckPhoneViewModel
    private var activityType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = CheckPhoneViewModel(this)
        setContentView(R.layout.a6, viewModel)
        val intent = intent
        // This is null when the intent has no extras or no such key. Any value other than the two
        // known types leaves the title unset.
        activityType = if (intent != null && intent.extras != null) intent.extras!!.getString("activityType") else null
        if ("register_checkPhone" == activityType) {
            initCommonTitle(getString(R.string.ep))
        } else if ("forgetPwd_checkPhone" == activityType) {
            initCommonTitle(getString(R.string.f0))
        }
        // The view model gets the same type string as its source, "" when none was passed.
        viewModel.source = activityType ?: ""

    }

    fun setVCodePadding(left: Int, top: Int, right: Int, bottom: Int) {
        val view = findViewById<MyTextView>(R.id.fv)!!
        view.setPadding(left, top, right, bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelCountDown()
        viewModel.verifier.release()
    }
}
