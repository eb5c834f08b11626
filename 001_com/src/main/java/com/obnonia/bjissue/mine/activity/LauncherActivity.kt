/*
 * Shows a splash screen while a one-shot setup runs: a location lookup stores the detected
 * district code in AppPrefs.area, and the device is registered when no device id is cached. The
 * splash image is sized from the screen's height-to-width ratio before SplashViewModel.startSplash
 * runs. The ResultListener callbacks either resume the countdown or load the splash image from
 * imageLink, and the countdown starts once that image arrives. Tapping the promo image pauses the
 * countdown and opens a share dialog; a later CodeEvent opens MainActivity, and onPause then
 * finishes this screen. The back key marks an exit request that onDestroy turns into exitApp.
 */
package com.obnonia.bjissue.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.event.ClearUselessActivityEvent
import com.obnonia.bjissue.event.CodeEvent
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.model.DeviceModel
import com.obnonia.bjissue.mine.model.SplashViewModel
import com.obnonia.bjissue.otherloginshare.ShareManager
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.BitmapUtils
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log
import kotlinx.android.synthetic.main.activity_launcher.*
import org.greenrobot.eventbus.Subscribe

class LauncherActivity : BaseActivity(), ResultListener {

    /**
     * Created in onCreate; every later use goes through ?. or !!, so callbacks arriving before
     * onCreate would see null.
     */
    private var viewModel: SplashViewModel? = null

    /**
     * Set only by the back key and read in onDestroy, so only a back press makes destroying this
     * screen exit the app.
     */
    private var isExitRequested = false

    /**
     * Created on the first promo tap and reused after that; onDestroy clears it.
     */
    private var shareDialog: ShareManager? = null
    private var uidRequest: DeviceModel? = null

    private var locationClient: LocationClient? = null
    private var locationOption: LocationClientOption? = null
    /**
     * Set by openMainActivity so the onPause that follows the MainActivity launch finishes this
     * screen.
     */
    var isNeedFinish = false

    /**
     * Starts at "0", the same value the district mapping uses for any district it does not know.
     */
    private var districtCode = "0"

    // Maps the located Beijing district to its area code, numbered as ChangeAreaActivity's area list
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                // A result whose locType is 167 is ignored and leaves AppPrefs.area as it was.
                if (location.locType == 167) {
                } else {
                    log("启动定位：${location.district}")
                    // A null or unlisted district falls to else, so for example a district outside
                    // this list stores "0".
                    when (location.district) {
                        "东城区" -> districtCode = "1"
                        "西城区" -> districtCode = "2"
                        "朝阳区" -> districtCode = "3"
                        "海淀区" -> districtCode = "4"
                        "丰台区" -> districtCode = "5"
                        "石景山区" -> districtCode = "6"
                        "昌平区" -> districtCode = "7"
                        "顺义区" -> districtCode = "8"
                        "大兴区" -> districtCode = "9"
                        "通州区" -> districtCode = "10"
                        "房山区" -> districtCode = "11"
                        "怀柔区" -> districtCode = "12"
                        "平谷区" -> districtCode = "13"
                        "门头沟区" -> districtCode = "14"
                        "密云区" -> districtCode = "15"
                        "延庆区" -> districtCode = "16"
                        else -> districtCode = "0"
                    }
                    // Written on every location callback, so a later fix overwrites an earlier
                    // one.
                    AppPrefs.area = districtCode
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceInfoUtils.instance.hideSystemUi(window)
        setStatusBarEnabled(false)

        locationClient = LocationClient(applicationContext)
        locationClient!!.registerLocationListener(locationListener)
        locationClient!!.start()
        locationOption = LocationClientOption()
        // Address fields are requested because the listener reads location.district.
        locationOption!!.setIsNeedAddress(true)
        locationClient!!.locOption = locationOption

        AppPrefs.isOnLauncher = true
        App.instance.startService()

        viewModel = SplashViewModel(this, this)
        setContentView(R.layout.ad, viewModel)
        // Must come before registerDeviceIfNeeded, which dereferences uidRequest with !!.
        uidRequest = DeviceModel(this, null)
        registerDeviceIfNeeded()
        // If the reflective call fails, height is 0 and screenRatio becomes 0, so the shorter 7/5
        // layout is chosen.
        val height = getRealScreenHeight(this)
        val widthPixels = AppPrefs.screenWidth
        AppPrefs.screenRatio = height.toFloat() / widthPixels
        val displayHeight: Int
        // Integer math truncates: for a 1080 px wide screen, a ratio of 2.17 (2340/1080) gives
        // 1080*8/5 = 1728 px, and a ratio of 1.78 gives 1080*7/5 = 1512 px.
        displayHeight = if (AppPrefs.screenRatio >= 2.0f)
            widthPixels * 8 / 5
        else
            widthPixels * 7 / 5
        launcher_img.layoutParams.height = displayHeight
        launcher_img.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val layoutParams = launcher_skip_btn.layoutParams as ConstraintLayout.LayoutParams
        // Places the skip button 50 dp above the image's bottom edge; at density 3, 1728 − 150 =
        // 1578 px.
        layoutParams.topMargin = displayHeight - DensityUtils.dpToPx(50f)
        viewModel?.startSplash()
    }

    /**
     * Calls Display.getRealMetrics through reflection to get the full display height, including
     * system bars; any exception is printed and 0 is returned.
     */
    private fun getRealScreenHeight(context: Context): Int {
        var realHeight = 0
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        try {
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, displayMetrics)
            realHeight = displayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return realHeight
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending splash messages are cancelled first, so none fires while the app exits.
        viewModel?.cancelPendingMessages()
        if (isExitRequested) {
            exitApp()
        }
        shareDialog= null
        // Stops the client started in onCreate, so no location callbacks reach a destroyed screen.
        locationClient!!.stop()
    }

    private fun loadSplashImage() {
        // The countdown starts only once the drawable arrives, and a failed load hides the skip
        // button. Callers first check that the link is not empty.
        ImageUtils.loadUrl(viewModel?.imageLink!!, launcher_img, object : DrawableSizeListener() {
            override fun recordSize(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                viewModel?.startCountdown()
                return super.recordSize(resource, model, target, dataSource, isFirstResource)
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                viewModel?.showSkip?.set(false)
                return super.onLoadFailed(e, model, target, isFirstResource)
            }

        })
    }

    /**
     * A failed result still shows the splash image when a link exists; the early return covers the
     * case where the layout view is gone.
     */
    override fun OnFailed(message: String?, code: String?) {
        launcher_img ?: return
        if (TextUtils.isEmpty(viewModel?.imageLink)) {
            return
        }
        loadSplashImage()
    }

    override fun OnSuccess(message: String?, value: Int) {
        launcher_img ?: return
        // While a promo is active, the countdown is resumed and the image is not loaded again.
        if (viewModel!!.promoActive) {
            viewModel?.resumeCountdown()
            return
        }
        if (TextUtils.isEmpty(viewModel?.imageLink)) {
            return
        }
        loadSplashImage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pending messages are cancelled so the splash does not advance after back is pressed;
            // super still handles the key.
            viewModel?.cancelPendingMessages()
            isExitRequested = true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onClick(clickView: View) {
        when (clickView.id) {
            R.id.launcher_promo_img -> {
                // The countdown is cancelled so the splash cannot move on while the share image is
                // built.
                viewModel?.cancelCountdown()
                ImageUtils.loadBitmap(viewModel?.imageLink!!, {
                    val overlay = BitmapFactory.decodeResource(resources, R.drawable.share_overlay)
                    val bitmap = BitmapUtils.blendForeground(overlay, it)
                    // The overlay bitmap is recycled right after blending, because only the
                    // blended result is passed to the share dialog.
                    overlay.recycle()
                    if (shareDialog == null) {
                        shareDialog = ShareManager(this)
                    }
                    shareDialog!!.share(bitmap = bitmap)
                })
            }
            else -> {

            }
        }
    }

    @Subscribe
    fun onShareCompleteEvent(event: CodeEvent) {
        // Only the result of a share made from this screen moves it on.
        if (shareDialog == null) return
        openMainActivity()
    }


    @Subscribe
    fun onClearUselessActivityEvent(event: ClearUselessActivityEvent) {
        // Finishes this screen whenever a ClearUselessActivityEvent is posted.
        LauncherActivity@ finish()
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is applied again on every resume, not only in onCreate.
        DeviceInfoUtils.instance.setFullScreen(window, true)
    }

    override fun onPause() {
        super.onPause()
        if (isNeedFinish) {
            finish()
        }
    }

    private fun openMainActivity() {
        isNeedFinish = true
        // Share dialogs are dismissed before MainActivity starts.
        shareDialog?.dismissDialogs()
        startActivity(MainActivity::class.java, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the share dialog when one exists.
        shareDialog?.onActivityResult(requestCode, resultCode, data)
    }


    private fun registerDeviceIfNeeded() {
        // A cached device id skips registration; otherwise DeviceModel.register is called with an
        // empty string.
        if (!TextUtils.isEmpty(InfoCache.getDeviceInfo().deviceid)) {
            log("uid" + InfoCache.getDeviceInfo().deviceid)
            return
        }
        uidRequest!!.register("")
    }
}
