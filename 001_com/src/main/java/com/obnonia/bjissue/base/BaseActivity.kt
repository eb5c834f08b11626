/*
 * Base activity shared by the app's screens. onCreate may redirect to LauncherActivity when a
 * screen is opened outside the launcher flow without a notification or web marker, then registers
 * with the skin helper and event bus, caches screen metrics once, creates the permission handler
 * and pins the font scale. The permission handler is registered on the event bus in onResume and
 * unregistered in onPause, while releaseResources runs once from onDestroy or from an
 * ActivityHolder event naming this activity. It also offers data-binding setContentView variants
 * that keep a presenter, plus status bar coloring helpers.
 */
package com.obnonia.bjissue.base

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.ColorRes
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.obnonia.bjissue.BR
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.event.ActivityEventHandler
import com.obnonia.bjissue.event.ActivityHolder
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.extensions.toast
import com.obnonia.bjissue.mine.activity.LauncherActivity
import com.obnonia.bjissue.service.NotifyService
import com.obnonia.bjissue.utils.AnalyticsHelper
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.bjissue.utils.StatusBarUtils
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log
import org.greenrobot.eventbus.Subscribe

@Suppress("MemberVisibilityCanPrivate", "unused")
open class BaseActivity : AppCompatActivity() {
    
    /**
     * Set by either setContentView overload that takes a presenter, and disposed in
     * releaseResources.
     */
    private var presenter: BaseLoadingPresenter? = null
    /**
     * 权限许可申请及回调处理
     */
    private var permissionRequester: ActivityEventHandler? = null
    
    /**
     * Copied from the "forname" extra; "1" makes the next onResume open WebActivity, after which
     * it is reset to "" so that happens once.
     */
    private var forName: String? = null
    /**
     * Guards releaseResources so cleanup runs only once even if both the finish event and
     * onDestroy reach it.
     */
    var isReleased = false
    var isBackFinish = false
    
    //是否启用沉浸式通知栏
    private var statusBarEnabled = true
    
    protected fun setStatusBarEnabled(statusBarEnabled: Boolean) {
        this.statusBarEnabled = statusBarEnabled
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Skipped for LauncherActivity itself and while isOnLauncher is set. Intents with VIEW,
        // "NotificationClick" or MAIN action pass; any other must carry isNotify="1" or
        // intentWeb="1", else LauncherActivity is started with CLEAR_TOP and this activity
        // finishes. The setup below still runs for the finishing activity.
        if (this !is LauncherActivity && !AppPrefs.isOnLauncher) {
            if (null != intent) {
                if (intent.action != Intent.ACTION_VIEW
                        && intent.action != "NotificationClick"
                        && intent.action != Intent.ACTION_MAIN
                ) {
                    val bundle = intent.extras
                    if (bundle != null
                            && (bundle.getString("isNotify") == "1"
                                    || bundle.getString("intentWeb") == "1")
                    ) {
                        log("DisplayOptions")
                    } else {
                        log("LauncherActivity")
                        val it = Intent(this, LauncherActivity::class.java)
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(it)
                        finish()
                    }
                }
            }
        }
        
        super.onCreate(savedInstanceState)
        SkinHelper.registerActivity(this)
        registerEventBus()
        
        if (intent.extras != null) forName = intent.extras!!.getString("forname")
        
        // Metrics are saved only while width or status bar height is still 0, so normally just
        // once.
        if (AppPrefs.screenWidth == 0
                || AppPrefs.statusBarHeight == 0
        ) {
            saveScreenMetrics()
        }
        
        permissionRequester = ActivityEventHandler(this)
        
        adjustFontScale()
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets later reads such as openWebActivity see the new extras.
        setIntent(intent)
        
        if (null != intent.extras) {
            forName = intent.extras!!.getString("forname")
        }
    }
    
    override fun setContentView(layoutResID: Int) {
        // From Lollipop the status bar is styled before the content is set; KitKat is handled in
        // onResume instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBar()
        }
        super.setContentView(layoutResID)
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }
    
    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        AnalyticsHelper.onAppStart(this)
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        ) {
            setStatusBar()
        }
        // Non-null here because onCreate assigns it before any onResume.
        EventBusHelper.register(permissionRequester!!)
        
        if ("1" == forName) {
            forName = ""
            // Opens the web screen 100 ms after resuming.
            Handler().postDelayed({ openWebActivity() }, 100)
        }
        
        SkinHelper.applyActivitySkin(this)
    }
    
    override fun onRestart() {
        super.onRestart()
        adjustFontScale()
    }
    
    override fun onPause() {
        super.onPause()
        AnalyticsHelper.onAppStop(this)
        EventBusHelper.unregister(permissionRequester!!)
    }
    
    override fun onStop() {
        super.onStop()
    }
    
    override fun onDestroy() {
        // An exception from super.onDestroy is printed and swallowed so releaseResources still
        // runs.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        releaseResources()
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionRequester?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    
    private fun registerEventBus() {
        EventBusHelper.register(this)
    }
    
    private fun openWebActivity() {
        val bc = intent.extras
        // Extras are non-null here, since forName was "1" only when read from them; the forwarded
        // bundle has "forname" blanked.
        bc!!.putString("forname", "")
        startActivityWithAnim(WebActivity::class.java, bc)
    }
    
    open fun OnFailed(msg: String?, errorId: String?) {}
    
    open fun OnSuccess(result: String?, code: Int) {}
    
    /**
     * Stores the presenter even when null and returns the binding typed as R, without setting the
     * viewModel variable.
     */
    fun <R : ViewDataBinding> setContentView(presenter: BaseLoadingPresenter?, layoutId: Int): R {
        this.presenter = presenter
        return DataBindingUtil.setContentView<R>(this, layoutId)
    }
    
    /**
     * Binds a non-null presenter to the viewModel variable and runs pending bindings at once; a
     * null presenter leaves the previous one in place.
     */
    fun setContentView(layoutId: Int, presenter: BaseLoadingPresenter?) {
        if (presenter is BaseLoadingPresenter) {
            this.presenter = presenter
        }
        
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
        if (presenter != null) {
            binding?.setVariable(BR.viewModel, presenter)
            binding?.executePendingBindings()
        }
    }
    
    fun showToast(resId: Int) {
        toast(resId)
    }
    
    fun showToast(content: String) {
        toast(content)
    }
    
    @Suppress("DEPRECATION")
    private fun adjustFontScale() {
        val metrics = resources.displayMetrics
        // Setting scaledDensity to density makes sp equal dp, ignoring the system font size
        // setting; reapplied in onRestart.
        metrics.scaledDensity = metrics.density
    }
    
    private fun saveScreenMetrics() {
        // Status bar height comes from the framework dimen "status_bar_height".
        val resId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = this.resources.getDimensionPixelSize(resId)
        AppPrefs.statusBarHeight = result
        
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        AppPrefs.screenWidth = width
        AppPrefs.screenHeight = height
        
        val density = metrics.density
        val densityDpi = metrics.densityDpi
    }
    
    // 设置沉浸式状态栏
    @SuppressLint("ObsoleteSdkInt")
    fun setStatusBar() {
        if (statusBarEnabled) {
            // Color comes from the current skin; setStatusColor below takes a color resource
            // instead.
            StatusBarUtils.setStatusBarColor2(this, SkinHelper.getStatusBarColor(), 0)
            StatusBarUtils.setFullScreenMargin(this, 0, null)
        }
    }
    
    fun setStatusColor(@ColorRes id: Int) {
        if (statusBarEnabled) {
            StatusBarUtils.setStatusBarColor2(this, resources.getColor(id), 0)
            StatusBarUtils.setFullScreenMargin(this, 0, null)
        }
    }
    
    fun setFullStatus() {
        // Unlike the two methods above, this ignores statusBarEnabled.
        StatusBarUtils.setStatusBarWithVisibility(this, resources.getColor(2131100112), 0, true)
        StatusBarUtils.setFullScreenMargin(this, 0, null)
    }
    
    /**
     * 申请指定的权限
     */
    fun requestUserPermissions(needPermission: Array<String>) {
        permissionRequester?.requestPermissions(needPermission)
    }
    
    fun exitApp() {
        // Clears sticky events, the web flag and slide-back views, asks NotifyService to show its
        // notification, then ends the process.
        EventBusHelper.clearStickyEvents()
        AppPrefs.isInWeb = false
        SlideBackManager.clearViews()
        
        val intent = Intent(this, NotifyService::class.java)
        val bd = Bundle()
        bd.putString(NotifyService.getCmdNameKey(), NotifyService.getCmdShowNotify())
        intent.putExtras(bd)
        startService(intent)
        
        System.exit(0)
    }
    
    @Subscribe
    fun onActivityFinishEvent(event: ActivityHolder) {
        // Only the activity named in the event releases its resources.
        if (event.activity == this) {
            releaseResources()
        }
    }
    
    private fun releaseResources() {
        if (!isReleased) {
            isReleased = true
            // Disposes the presenter, dismisses the permission dialog and leaves the event bus and
            // skin helper.
            presenter?.dispose()
            permissionRequester?.dismissDialog()
            EventBusHelper.unregister(this)
            SkinHelper.unregisterActivity(this)
        }
    }
}
