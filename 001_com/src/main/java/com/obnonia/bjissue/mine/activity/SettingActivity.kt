/*
 * Settings screen. onCreate binds SettingViewModel and shows the computed cache size in R.id.be.
 * It also shows the current font label and ties the push switch to AppPrefs.isPush, stopping or
 * resuming JPush on each change. clearCache asks for confirmation, keeps viewModel.pending true
 * while the web cache is cleared, and resets it in CacheClearCallback. The font label is refreshed
 * whenever a FontChangeEvent arrives.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.SwitchCompat
import cn.jpush.android.api.JPushInterface
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.event.FontChangeEvent
import com.obnonia.bjissue.listener.DownloadCallback
import com.obnonia.bjissue.mine.model.SettingViewModel
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.logger.log
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseSlideBackActivity() {


    private lateinit var viewModel: SettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = SettingViewModel(this, null)
        setContentView(R.layout.aq, viewModel)
        ImageUtils.calculateCacheSize(object :DownloadCallback{
            override fun onProgress(currentBytes: Long, formatStr: String) {
                // Each progress report overwrites the label with the latest formatted size.
                findViewById<MyTextView>(R.id.be)!!.text = formatStr
            }

            override fun onFinished(b: Boolean) {
            }

        })
        initCommonTitle("设置")
        showFontSizeLabel()
        val pushSwitch = findViewById<SwitchCompat>(R.id.lm)!!
        // The stored state is applied before the listener is attached, so restoring it does not
        // stop or resume push.
        pushSwitch.isChecked = AppPrefs.isPush
        findViewById<SwitchCompat>(R.id.lm)!!.setOnCheckedChangeListener { _, isChecked ->
            log("推送：$isChecked")
            AppPrefs.isPush = isChecked
            if (AppPrefs.isPush == false) {
                JPushInterface.stopPush(this)
            } else {
                JPushInterface.resumePush(this)
            }
        }

    }

    private fun showFontSizeLabel() {
        // Values "1" to "4" map to the four size labels. Any other value shows the same label as
        // "2".
        val result = when (AppPrefs.font) {
            "1" -> "小"
            "2" -> "中"
            "3" -> "大"
            "4" -> "特大"
            else -> "中"
        }
        findViewById<MyTextView>(R.id.fb)!!.text = result
    }

    fun clearCache(){
        val dialog = CustomDialog(this, R.layout.cd,"确认清除缓存内容？","确认","取消", "", { dialog ->
            dialog.dismiss()
            viewModel.pending.set(true)
            // pending stays true until CacheClearCallback.onFinished runs.
            DeviceInfoUtils.clearWebCache(CacheClearCallback())
        }, { dialog ->
            dialog.dismiss()
            viewModel.pending.set(false)
        })
        dialog.show()
    }

    private inner class CacheClearCallback:DownloadCallback{
        override fun onProgress(currentBytes: Long, formatStr: String) {
        }

        override fun onFinished(b: Boolean) {
            // After a 500 ms delay, the label is replaced with R.string.kg only when clearing
            // reported true. pending is cleared either way.
            Handler().postDelayed({
                if (b){
                    findViewById<MyTextView>(R.id.be)!!.text = getString(R.string.kg)
                }
                viewModel.pending.set(false)
            },500)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setFont(event: FontChangeEvent) {
       showFontSizeLabel()
    }

}
