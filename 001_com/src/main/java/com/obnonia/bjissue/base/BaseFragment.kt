/*
 * Gives fragments a shared lifecycle: once the view exists, it binds the optional view model into
 * the layout and registers with EventBusHelper and SkinHelper. It also tracks whether the view
 * exists and whether the page is visible. Teardown goes through release, which is reached from
 * onDestroyView or from an ActivityHolder event for the host activity. The isFinished flag keeps
 * the two unregister calls to at most one run per created view.
 */
package com.obnonia.bjissue.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.obnonia.bjissue.BR
import com.obnonia.bjissue.event.ActivityHolder
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.utils.SkinHelper
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment 基类
 * 提供：视图绑定、可见性管理、EventBus 注册/注销、皮肤处理、生命周期清理
 */
abstract class BaseFragment : Fragment() {

    /** 视图是否已创建 */
    var isViewCreated = false
        private set

    /** 当前是否用户可见 */
    var isUserVisible = false
        private set

    private var isFinished = false

    /** 返回用于 DataBinding 的 ViewModel，可为空 */
    abstract fun getViewModel(): BaseLoadingPresenter?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        bindViewModel(view)
        registerEventBus()
        SkinHelper.registerFragment(this)
        // This is cleared after registering, so a view rebuilt after release can be released
        // again; until then, release does nothing.
        isFinished = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
    }

    private fun bindViewModel(view: View) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        // With a null view model nothing is set, and the layout keeps its default viewModel
        // variable.
        getViewModel()?.let {
            binding?.setVariable(BR.viewModel, it)
            binding?.executePendingBindings()
        }
    }

    private fun registerEventBus() {
        EventBusHelper.register(this)
    }

    // -------------------- 事件订阅 --------------------

    /** Activity 结束时通知的事件 */
    @Subscribe
    fun onActivityFinishEvent(event: ActivityHolder) {
        // Only the finish event of the hosting activity triggers release; events for other
        // activities are ignored.
        if (event.activity == activity) {
            release()
        }
    }

    // -------------------- 生命周期管理 --------------------

    private fun release() {
        if (!isFinished) {
            isFinished = true
            EventBusHelper.unregister(this)
            SkinHelper.unregisterFragment(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause forces false, and resuming restores whatever the last visibility hint was.
        isUserVisible = userVisibleHint
    }

    override fun onPause() {
        super.onPause()
        isUserVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        release()
    }
}
