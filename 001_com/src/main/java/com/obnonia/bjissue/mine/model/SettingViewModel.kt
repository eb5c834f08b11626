/*
 * Holds the bindable state of the settings screen and handles its clicks by view id.
 * onViewAttached either opens a dialog, asks the hosting SettingActivity to clear its cache, logs
 * out, or flips enabled. Logout clears InfoCache, posts a LogoutEvent and sets loggedIn to false
 * so that bound views update.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.LogoutEvent
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.activity.SettingActivity
import com.obnonia.bjissue.otherloginshare.ShareManager
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.InfoCache

class SettingViewModel(context: Context, listener: ResultListener?) : BaseLoadingPresenter(context, listener) {

    /**
     * These are initial display values for quality and size limit; nothing in this class changes
     * them.
     */
    val quality = ObservableField("标准")
    val sizeLimit = ObservableField("1M")
    val enabled = ObservableBoolean(true)
    /**
     * Read once at construction: an empty user id (what every login stores) means logged out.
     * Afterwards only the logout branch changes it.
     */
    val loggedIn = if (TextUtils.isEmpty(InfoCache.getUserInfo().userId)) {
        ObservableBoolean(false)
    } else {
        ObservableBoolean(true)
    }
    val pending = ObservableBoolean(false)

    override fun onViewAttached(view: View) {
        when(view.id) {
            R.id.f_ -> {
                CustomDialog(context, R.layout.cg).show()
            }
            // This branch casts context, so it requires the presenter to be built with a
            // SettingActivity; any other Context throws ClassCastException.
            R.id.bd -> {//清除缓存
                (context as SettingActivity).clearCache()
            }
            R.id.nr -> {//退出登录
                // The userType check reads the cached user info, so it must run before
                // InfoCache.clearCache. Accounts with type "3" also cancel their ShareManager
                // state.
                if ("3" == InfoCache.getUserInfo().userType) {
                    ShareManager(context).cancelShare()
                }
                InfoCache.clearCache()
                EventBusHelper.postEvent(LogoutEvent())
                loggedIn.set(false)
                context?.toast(context.getString(R.string.d4))
            }
            R.id.ns -> {
                enabled.set(!enabled.get())
            }
        }
    }
}
