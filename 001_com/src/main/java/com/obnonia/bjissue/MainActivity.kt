package com.obnonia.bjissue

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.mainhome.fragment.HomeFragment
import com.obnonia.bjissue.utils.AppPrefs

/**
 * The main screen: the home channel pages (HomeFragment) in the content frame above the bottom
 * tab bar. Opened by LauncherActivity, WelcomeActivity and SplashViewModel.
 */
class MainActivity : BaseActivity() {
    private var lastBackTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ah)
        // Pushed as the bottom entry of the slide-back stack, where it stays under every screen
        // opened from here.
        SlideBackManager.pushView(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0), true)
        AppPrefs.mainBTab = 0
        if (supportFragmentManager.findFragmentById(R.id.j6) == null) {
            supportFragmentManager.beginTransaction().add(R.id.j6, HomeFragment.newInstance()).commit()
        }
    }

    /** The first channel page is showing again, so the bottom bar goes back to the home tab. */
    fun resetCatname() {
        AppPrefs.mainBTab = 0
    }

    /** The open channel list takes the bottom bar's space; closing the list gives it back. */
    fun setTabHostSpace(channelListShown: Boolean) {
        val visibility = if (channelListShown) View.GONE else View.VISIBLE
        findViewById<View>(R.id.main_tab_host)?.visibility = visibility
        findViewById<View>(R.id.ps)?.visibility = visibility
    }

    /** Shrinks the right tab icon briefly and lets it spring back, as a press feedback. */
    fun scaleSmallAnimation() {
        val anim = ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 150
        anim.repeatCount = 1
        anim.repeatMode = Animation.REVERSE
        findViewById<View>(R.id.d3)?.startAnimation(anim)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        // Back first closes an open channel list; otherwise a second Back within 2 s leaves the app.
        val home = supportFragmentManager.findFragmentById(R.id.j6) as? HomeFragment
        if (home != null && home.view != null && home.isChannelListShown()) {
            home.toggleChannelList(false)
        } else if (System.currentTimeMillis() - lastBackTime < 2000) {
            exitApp()
        } else {
            lastBackTime = System.currentTimeMillis()
            showToast(R.string.press_again_exit)
        }
        return true
    }
}
