/*
 * Shows the "mine" tab as a pull-to-zoom menu list whose header takes its user info and alpha from
 * a MineHeadViewModel, and opens a screen or runs a silent version check for each tapped row.
 * getViewModel wires up the list and so relies on the view from onCreateView already existing,
 * since it dereferences view with !!. EventBus subscribers reload user info on account events,
 * turn scroll offsets into a header alpha saved in AppPrefs.mineAlpha, and restore that alpha once
 * per created view. Every change to headerAlpha goes through applyStatusBarStyle, which picks the
 * status bar icon mode from the skin and the alpha.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.content.Context
import android.databinding.Observable
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.customview.pullview.PullToZoomListViewEx
import com.obnonia.bjissue.event.SkinCompleteEvent
import com.obnonia.bjissue.event.UserInfoEvent
import com.obnonia.bjissue.event.LoginEvent
import com.obnonia.bjissue.event.LogoutEvent
import com.obnonia.bjissue.event.RegisterSuccessEvent
import com.obnonia.bjissue.event.FirstVisiblePositionEvent
import com.obnonia.bjissue.event.FloatEvent
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.activity.AuthenticationActivity
import com.obnonia.bjissue.mainhome.activity.ReportActivity
import com.obnonia.bjissue.mainhome.model.MineHeadViewModel
import com.obnonia.bjissue.mine.activity.AboutActivity
import com.obnonia.bjissue.mine.activity.ChangeSkinActivity
import com.obnonia.bjissue.mine.activity.CollectActivity
import com.obnonia.bjissue.mine.activity.DrawPhotoActivity
import com.obnonia.bjissue.mine.activity.FeedBackActivity
import com.obnonia.bjissue.mine.activity.HistoryActivity
import com.obnonia.bjissue.mine.activity.HotNewsActivity
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.mine.activity.MyCommentActivity
import com.obnonia.bjissue.mine.activity.MyCommonActivity
import com.obnonia.bjissue.mine.activity.SettingActivity
import com.obnonia.bjissue.mine.activity.ShareToFriendActivity
import com.obnonia.bjissue.mine.adapter.MineMenuAdapter
import com.obnonia.bjissue.mine.model.VersionUpdateModel
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.logger.log
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MineFragment : BaseFragment(), ResultListener {

    /**
     * Returns a new instance with no arguments, so the fragment carries no bundle state.
     */
    companion object Factory {
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Assigned only in getViewModel; the event handlers and applyStatusBarStyle read it, so they
     * must not run before that call.
     */
    private lateinit var viewModel: MineHeadViewModel
    private var adapter: MineMenuAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Resetting the flag on each view creation lets the next FirstVisiblePositionEvent restore
        // the alpha for the new view.
        isFirstLoad = true
        return inflater.inflate(R.layout.cp, container, false)
    }

    override fun getViewModel(): BaseLoadingPresenter? {
        // One bundle is shared by every click of this listener and passed to each launch.
        var bundle = Bundle()
        viewModel = MineHeadViewModel(context!!, null)
        viewModel.loadUserInfo()
        // Needs the inflated view, because sizeHeader looks up the list with view!!.
        sizeHeader()
        adapter = MineMenuAdapter(context!!)
        view?.findViewById<PullToZoomListViewEx>(R.id.jb)?.setViewModel(viewModel)
        view?.findViewById<PullToZoomListViewEx>(R.id.jb)?.adapter = adapter
        view!!.findViewById<PullToZoomListViewEx>(R.id.jb).setOnItemClickListener { _, itemView, position, _ ->
            var target: Class<*>? = null
            // Position 0 and any position above 15 fall to else and start nothing.
            when (position) {
                1 -> target = CollectActivity::class.java
                2 -> target = HistoryActivity::class.java
                // Rows 3 and 4 need a user id; TextUtils.isEmpty is true for null or an empty id,
                // which sends the user to LoginActivity.
                3 -> target = if (TextUtils.isEmpty(InfoCache.getUserId()))
                    LoginActivity::class.java else MyCommentActivity::class.java
                4 -> {
                    target = if (TextUtils.isEmpty(InfoCache.getUserId())) LoginActivity::class.java
                    else MyCommonActivity::class.java
                }
                5 -> {
                    bundle.putString("cateid", "1020")
                    target = HotNewsActivity::class.java
                }
                6 -> target = ChangeSkinActivity::class.java
                7 -> {
                    // This row toggles its own switch and launches nothing, since target stays null.
                    val switchView = itemView.findViewById<View>(R.id.k7)
                    if (switchView is SwitchCompat) switchView.isChecked = !switchView.isChecked
                }
                8 -> target = DrawPhotoActivity::class.java
                9 -> target = ShareToFriendActivity::class.java
                10 -> target = FeedBackActivity::class.java
                11 -> {
                    // Blank uid or area values are filled with defaults and written back to
                    // AppPrefs before the check; the result returns through OnSuccess or OnFailed
                    // because this fragment is the ResultListener.
                    if (AppPrefs.uid.isEmpty())
                        AppPrefs.uid = "N"
                    if (AppPrefs.area.isEmpty())
                        AppPrefs.area = "0"
                    VersionUpdateModel(context!!, this).apply {
                        setSilent(true)
                        checkVersion("2", "2.5.9",
                                AppPrefs.uid, AppPrefs.area)
                    }
                }
                12 -> target = SettingActivity::class.java
                13 -> target = ReportActivity::class.java
                14 -> target = AuthenticationActivity::class.java
                15 -> target = AboutActivity::class.java
                else -> {
                }
            }

            // A null target, as for rows 7 and 11 or the else branch, launches nothing.
            target?.let {
                context?.startActivityWithAnim(it, bundle)
            }
        }
        // Any alpha change, from scrolling or from a restore, updates the status bar icons.
        viewModel.headerAlpha.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                applyStatusBarStyle()
            }
        })
        // Starts the header at the last saved alpha so a rebuilt view matches the earlier scroll
        // state.
        viewModel.headerAlpha.set(AppPrefs.mineAlpha)
        return viewModel
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplied when the fragment is shown again, so the status bar reflects this fragment's
        // skin and alpha.
        if (!hidden)
            applyStatusBarStyle()
    }

    private fun sizeHeader() {
        val dm = DisplayMetrics()
        val wm = App.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // Header is 16:9 at full screen width, e.g. width 1080 gives 1080 / 16 × 9 = 607.5,
        // truncated to 607 px.
        val lp = AbsListView.LayoutParams(screenWidth, (screenWidth / 16f * 9f).toInt())
        view!!.findViewById<PullToZoomListViewEx>(R.id.jb).setHeaderLayoutParams(lp)
    }

    private fun release() {
        activity?.let {
            // Skips the reload when the activity is null or already destroyed.
            if (!it.isDestroyed) {
                viewModel.loadUserInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        // Login, registration, logout and user info changes all reload the header's user info.
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LogoutEvent) {
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: RegisterSuccessEvent) {
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: UserInfoEvent) {
        release()
    }

    /**
     * Guards onMineListFirstVisiblePositionEvent so only the first event after view creation sets
     * the alpha.
     */
    private var isFirstLoad = true

    //滚动监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun headScrollEvent(event: FloatEvent) {
        val scrollY = event.value
        when {
            // Scrolls in the first 147dp fade the header in linearly over 147dp; a scroll of half
            // of dp2px(147) gives alpha 0.5. Negative scrolls clamp to 0, larger ones to 1, and
            // each value is saved so the header keeps its alpha when rebuilt.
            scrollY < DensityUtils.dpToPx(147f) && scrollY >= 0 -> {
                val value = scrollY / DensityUtils.dpToPx(147f)
                viewModel.headerAlpha.set(value)
                AppPrefs.mineAlpha = value
            }
            // Only reached for negative values, since 0 is taken by the first branch.
            scrollY < 0 -> {
                viewModel.headerAlpha.set(0f)
                AppPrefs.mineAlpha = 0f
            }
            else -> {
                viewModel.headerAlpha.set(1f)
                AppPrefs.mineAlpha = 1f
            }
        }
    }

    //换肤广播
    @Subscribe
    fun skinCompleteEvent(event: SkinCompleteEvent) {
        // With no threadMode, EventBus calls this on the posting thread, unlike the MAIN
        // subscribers above; it redraws the menu rows and restyles the status bar.
        adapter?.notifyDataSetChanged()
        applyStatusBarStyle()
    }

    //MineFragment listview第一个可视item位置event
    @Subscribe
    fun onMineListFirstVisiblePositionEvent(event: FirstVisiblePositionEvent) {
        if (isFirstLoad) {
            isFirstLoad = false
            // A code of 0 resets the saved alpha to 0 before it is applied; any other code keeps
            // the saved value.
            if (event.code == 0) {
                AppPrefs.mineAlpha = 0f
            }
            //初始化alpha
            viewModel.headerAlpha.set(AppPrefs.mineAlpha)
        }
    }

    private fun applyStatusBarStyle() {
        // Black skin always gives light mode true and white skin false; any other skin uses the
        // alpha, e.g. 0.3 gives false and 0.5 gives true.
        val isNight = AppPrefs.skin == SkinHelper.skinBlack
        if (isNight) {
            // The cast requires the host to be a BaseActivity and the fragment to be attached.
            SkinHelper.setStatusBarLightMode(activity as BaseActivity, true)
        } else if (AppPrefs.skin == SkinHelper.skinWhite) {
            SkinHelper.setStatusBarLightMode(activity as BaseActivity, false)
        } else {
            SkinHelper.setStatusBarLightMode(activity as BaseActivity,
                    viewModel.headerAlpha.get() >= 0.4f)
        }
    }

    /**
     * Every failure shows the same busy-server toast, whatever the code or message.
     */
    override fun OnFailed(code: String?, msg: String?) {
        toast("稍等尝试，服务器君忙")
    }

    /**
     * Only the "version" code shows a toast; other codes are just logged.
     */
    override fun OnSuccess(code: String?, result: Int) {
        log("----code---" + code)
        if ("version" == code)
            toast("已是最新版本")
    }

}
