package com.obnonia.bjissue

import android.os.Bundle
import android.widget.TextView
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.binding.MainHomeBinding
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.AdClickEvent
import com.obnonia.bjissue.event.MainRequestEvent
import com.obnonia.bjissue.event.MainResponseEvent
import com.obnonia.bjissue.event.TabEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.mainhome.fragment.MineFragment
import com.obnonia.bjissue.mainhome.model.ScaleAnimationModel
import com.obnonia.bjissue.mine.model.VersionUpdateModel
import com.obnonia.bjissue.utils.AppPrefs
import org.greenrobot.eventbus.Subscribe

/**
 * The main screen: the home channel pages (HomeFragment) and the mine page (MineFragment) in the
 * content frame, switched by the left and right tab of the bottom bar. Opened by LauncherActivity,
 * WelcomeActivity and SplashViewModel.
 */
class MainActivity : BaseActivity(), ResultListener {
    private lateinit var binding: MainHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model takes the right tab's clicks (scaleSmallAnimation).
        val model = ScaleAnimationModel(this, null)
        binding = setContentView(model, R.layout.ah)
        binding.setVariable(BR.viewModel, model)
        binding.executePendingBindings()
        // Pushed as the bottom entry of the slide-back stack, where it stays under every screen
        // opened from here.
        SlideBackManager.pushView(binding.root, true)
        findViewById<View>(R.id.main_tab_home).setOnClickListener { showTab(homeTab) }
        showTab(homeTab)
        // Once a start, not silent: the answer's weather warning and activity (tqyj, hd) reach the home screen.
        VersionUpdateModel(this, this).checkVersion("2", "2.5.9", AppPrefs.uid, AppPrefs.area)
    }

    /**
     * Shows the page of bottom tab [tab] and hides the other; AppPrefs.mainBTab keeps the tab.
     * The mine tab is 3: on it SkinHelper leaves the status bar to MineFragment. Other tab
     * numbers name tabs this screen does not have and change nothing.
     */
    private fun showTab(tab: Int) {
        if (tab != homeTab && tab != mineTab) return
        AppPrefs.mainBTab = tab
        findViewById<View>(R.id.main_tab_home).isSelected = tab == homeTab
        binding.rightTab.isSelected = tab == mineTab
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (t in listOf(homeTab, mineTab)) {
            val fragment = fm.findFragmentByTag("tab$t")
            if (t != tab) {
                fragment?.let { transaction.hide(it) }
            } else if (fragment == null) {
                transaction.add(R.id.j6, if (t == homeTab) HomeFragment.newInstance() else MineFragment.create(), "tab$t")
            } else {
                transaction.show(fragment)
            }
        }
        transaction.commit()
    }

    /** A TabEvent with selected set asks for the bottom tab of that number. */
    @Subscribe
    fun onTabEvent(event: TabEvent) {
        if (event.selected) showTab(event.position)
    }

    /** The home banner's weather/ad entry shows in the title bar's action; a title alone keeps the last tap. */
    @Subscribe
    fun onAdClick(event: AdClickEvent) {
        val action = findViewById<TextView>(R.id.qo) ?: return
        action.text = event.title
        event.onClick?.let { open -> action.setOnClickListener { open() } }
    }

    /** InitService asks whether the main screen is up before it offers a push message in the app. */
    @Subscribe
    fun onMainRequest(event: MainRequestEvent) {
        EventBusHelper.postEvent(MainResponseEvent())
    }

    /** The first channel page is showing again, so the bottom bar goes back to the home tab. */
    fun resetCatname() {
        AppPrefs.mainBTab = 0
    }

    /** The open channel list takes the bottom bar's space; closing the list gives it back. */
    fun setTabHostSpace(channelListShown: Boolean) {
        val visibility = if (channelListShown) View.GONE else View.VISIBLE
        findViewById<View>(R.id.main_tab_host).visibility = visibility
        binding.divider.visibility = visibility
    }

    /** The right tab: its icon shrinks briefly and springs back, and the mine page shows. */
    fun scaleSmallAnimation() {
        val anim = ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 150
        anim.repeatCount = 1
        anim.repeatMode = Animation.REVERSE
        binding.rightIcon.startAnimation(anim)
        showTab(mineTab)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        // Back first closes an open channel list; otherwise it leaves the app.
        val home = supportFragmentManager.findFragmentByTag("tab$homeTab") as? HomeFragment
        if (home != null && home.isVisible && home.isChannelListShown()) {
            home.toggleChannelList(false)
        } else {
            exitApp()
        }
        return true
    }

    companion object {
        private const val homeTab = 0
        private const val mineTab = 3
    }
}
