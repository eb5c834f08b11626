/*
 * Runs a launch screen that picks the next activity, fetches launcher content and counts down
 * before leaving. startSplash chooses MainActivity or WelcomeActivity from AppPrefs.isShowGuided
 * and schedules a fallback finish message. It then either reports success at once or calls
 * requestLauncher, whose applyLauncher writes event and image data into AppPrefs, prunes dynamic
 * channels and caches news. Timing runs through LaunchHandler messages: finishWhat leads to
 * navigateAndFinish, and countdownWhat updates titleField until it reaches zero. startCountdown
 * and the click paths clear queued messages first, so the fallback finish from startSplash cannot
 * cut the countdown short.
 */
package com.obnonia.bjissue.mine.model

import android.app.Activity
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.NewsListBean
import com.obnonia.bjissue.mainhome.model.NewsModel
import com.obnonia.bjissue.mine.activity.WelcomeActivity
import com.obnonia.bjissue.mine.bean.LauncherBean
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log
import java.lang.ref.WeakReference

class SplashViewModel(context: Context, serverResponse: ResultListener) : BaseLoadingPresenter(context, serverResponse) {
    /**
     * The WeakReference keeps queued messages from holding the view model and its Activity
     * context; once that is collected, messages are dropped. The no-argument Handler binds to the
     * constructing thread's Looper.
     */
    private class LaunchHandler(presenter: SplashViewModel) : Handler() {
        private val ref = WeakReference(presenter)
        override fun handleMessage(msg: Message) {
            ref.get()?.processMessage(msg)
        }
    }

    private var loggedIn = false
    /**
     * True only for the "zs360" channel before a fixed end date; in that case no launcher request
     * is made.
     */
    var promoActive = false
        private set
    private var startTime: Long = 0
    private val finishWhat: Int
    private val countdownWhat: Int

    var imageLink: String? = ""
        private set
    private var targetUrl: String? = ""
    /**
     * Never reset, so resumeCountdown continues from whatever value was reached.
     */
    private var countdown = 3
    private var targetActivity: Class<*> = MainActivity::class.java
    val titleField = ObservableField<String>("")
    val showSkip = ObservableBoolean(false)
    val showLoading = ObservableBoolean(false)
    private val handler: LaunchHandler

    init {
        // Pre-sets the title to the first tick's text, so nothing changes visibly when the
        // countdown starts.
        titleField.set(countdown.toString() + " " + context.getString(R.string.fn))
        handler = LaunchHandler(this)
        finishWhat = 0
        countdownWhat = 1
    }

    fun startSplash() {
        loggedIn = AppPrefs.isShowGuided
        // The fallback finish fires after 4000 ms when guided and online, 2000 ms when guided and
        // offline, and 4000 ms otherwise.
        if (loggedIn) {
            targetActivity = MainActivity::class.java
            if (DeviceInfoUtils.instance.isNetworkConnected(context)) {
                handler.sendEmptyMessageDelayed(finishWhat, 4000)
            } else {
                handler.sendEmptyMessageDelayed(finishWhat, 2000)
            }
        } else {
            targetActivity = WelcomeActivity::class.java
            handler.sendEmptyMessageDelayed(finishWhat, 4000)
        }
        // Used only for the duration log in applyLauncher.
        startTime = System.currentTimeMillis()
        val channel = DeviceInfoUtils.instance.getMetaData(context, "UMENG_CHANNEL")
        if ("zs360" == channel) {
            DeviceInfoUtils.instance.formatTimestamp((System.currentTimeMillis() / 1000).toString(), "")
            val endTime = DeviceInfoUtils.instance.parseDateToSeconds("2017-04-02", "yyyy-MM-dd").toInt()
            val current = (System.currentTimeMillis() / 1000).toInt()
            // Both sides are seconds since the epoch, truncated to Int.
            if (endTime >= current) {
                promoActive = true
                reportLauncher()
            } else {
                promoActive = false
                requestLauncher()
            }
        } else {
            promoActive = false
            requestLauncher()
        }
    }

    private fun requestLauncher() {
        request(apiService.getStartPage(), { applyLauncher(it) }, { reportError(it.toString()) })
    }

    private fun applyLauncher(bean: LauncherBean) {
        val data = bean.data
        val event = bean.event
        val news = bean.redianzixun
        if (null != event) {
            var title = event.title
            var channelId = event.cate_url
            val channelIndex = event.display_index
            val channelCount = event.insert_index
            val color = event.title_color
            // Trimming keeps null as null, so AppPrefs may receive null for the URL and title.
            channelId = channelId?.trim { it <= ' ' }
            title = title?.trim { it <= ' ' }
            AppPrefs.dynaCateUrl = channelId
            AppPrefs.dynaTitle = title
            AppPrefs.dynaDIndex = DeviceInfoUtils.instance.parseIntSafe(channelIndex)
            AppPrefs.dynaInIndex = DeviceInfoUtils.instance.parseIntSafe(channelCount)
            AppPrefs.dynaTitleColor = color
        } else {
            // Without an event, the dynamic-channel prefs fall back to empty strings, display
            // index -1 and insert index 0.
            AppPrefs.dynaCateUrl = ""
            AppPrefs.dynaTitle = ""
            AppPrefs.dynaDIndex = -1
            AppPrefs.dynaInIndex = 0
            AppPrefs.dynaTitleColor = ""
        }
        if (TextUtils.isEmpty(AppPrefs.dynaTitle)) {
            // With no dynamic title, every Channel whose isDyna is true is deleted from ObjectBox.
            val channelBox = App.boxStore.boxFor(Channel::class.java)
            val dynaQuery = App.boxStore.boxFor(Channel::class.java).query()
            val query = ChannelDynamicFilter.applyFilter(dynaQuery).build()
            channelBox.remove(query.find())
        }
        if (news != null && news.isNotEmpty()) {
            saveNewsList(news)
        }
        if (null != data) {
            imageLink = data.img_link
            targetUrl = data.target
            log("localLink_imgLink:$imageLink")
            // img_link and target are asserted non-null before being cached, and then success is
            // reported.
            AppPrefs.imgLink = imageLink!!
            AppPrefs.target = targetUrl!!
            log("duration:" + (System.currentTimeMillis() - startTime))
            reportLauncher()
        } else {
            // Missing data clears the cached link and target and reports failure with an empty
            // message.
            AppPrefs.imgLink = ""
            AppPrefs.target = ""
            reportError("")
        }
    }

    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.i1 -> {
                // Ignored until a target URL has arrived; otherwise the next activity becomes
                // WebActivity with the URL and an isLauncher flag.
                if (TextUtils.isEmpty(targetUrl)) {
                    return
                }
                cancelPendingMessages()
                val bundle = Bundle()
                bundle.putString("isLauncher", "1")
                bundle.putString("webLoadUrl", targetUrl)
                targetActivity = WebActivity::class.java
                navigateAndFinish(bundle)
            }
            R.id.i4 -> {
                // Skip clears both message types, then finishes at once through processMessage.
                cancelPendingMessages()
                handler.sendEmptyMessage(finishWhat)
            }
        }
    }

    /**
     * Trace from countdown 3: it shows 3 and waits 1000 ms, shows 2 and waits 1000 ms, shows 1 and
     * waits 500 ms, then at 0 sends finish, so the screen leaves about 2.5 s after the countdown
     * starts.
     */
    private fun processMessage(message: Message) {
        val what = message.what
        if (what == finishWhat) {
            val bundle = Bundle()
            bundle.putString("source", "Launcher")
            navigateAndFinish(bundle)
        } else if (what == countdownWhat) {
            if (countdown != 0) {
                val tip = countdown.toString() + " " + context.getString(R.string.fn)
                titleField.set(tip)
                if (countdown == 1) {
                    handler.sendEmptyMessageDelayed(countdownWhat, 500)
                } else {
                    handler.sendEmptyMessageDelayed(countdownWhat, 1000)
                }
            } else {
                handler.sendEmptyMessage(finishWhat)
            }
            // Runs on every tick, including the finishing one, which leaves countdown at -1.
            --countdown
        }
    }

    private fun navigateAndFinish(bundle: Bundle) {
        // Dropping queued messages keeps a pending finish from starting a second activity, and the
        // cast requires the context to be an Activity.
        cancelPendingMessages()
        context.startActivityWithAnim(targetActivity, bundle)
        (context as Activity).finish()
    }

    private fun saveNewsList(news: List<NewsListBean.NewsListDataListBean>) {
        val newsModel = NewsModel(context)
        val items = ArrayList<News>()
        // Fills the empty items list from the beans with fixed arguments, and saveNews then
        // persists it under the same key.
        newsModel.appendItems("1021", -3, news, items)
        newsModel.saveNews("1021", items)
    }

    fun resumeCountdown() {
        startCountdown()
    }

    fun startCountdown() {
        // Removes the fallback finish from startSplash, so only the countdown decides when to
        // leave, and the first tick is sent immediately.
        cancelPendingMessages()
        showSkip.set(true)
        showLoading.set(true)
        handler.sendEmptyMessage(countdownWhat)
    }

    fun cancelPendingMessages() {
        handler.removeMessages(finishWhat)
        handler.removeMessages(countdownWhat)
    }

    fun cancelCountdown() {
        // Removes only countdown ticks, so any finish message already queued still fires.
        handler.removeMessages(countdownWhat)
    }

    private fun reportError(message: String) {
        // Failures reach the listener with type "launcher".
        onFailed(message, "launcher")
    }

    private fun reportLauncher() {
        onSuccess("launcher", 0)
    }
}
