/*
 * Shows one article in an X5 web view created in onCreate, with a bottom share bar, a collect
 * toggle, a comment bar and a font dialog around it. Every article value comes from the starting
 * intent's string extras, read through extra(). The collect flag starts from a local ObjectBox
 * query and is then flipped on each click, both locally and on the server. Comment sending goes
 * through CommentModel, and its success comes back through OnSuccess. The back key and slide-back
 * both go through scrollToFinishActivity, which steps back through page history before closing.
 * The nested Rx functions write lists into the app's ObjectBox store.
 */
package com.obnonia.bjissue.web.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.PlayerBinding
import com.obnonia.bjissue.binding.ShareBarContentBinding
import com.obnonia.bjissue.binding.WebBarContentBinding
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyEditText
import com.obnonia.bjissue.customview.x5.X5WebChromeClient
import com.obnonia.bjissue.customview.x5.X5WebView
import com.obnonia.bjissue.dbentity.Collect
import com.obnonia.bjissue.dbentity.Collect_
import com.obnonia.bjissue.dbentity.History
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.event.FontChangeEvent
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.listener.BackClickHelper
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.mine.model.NewsFavoriteViewModel
import com.obnonia.bjissue.otherloginshare.ShareManager
import com.obnonia.bjissue.utils.CollectManager
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.utils.TitleBarController
import com.obnonia.bjissue.web.model.AccessRecordModel
import com.obnonia.bjissue.web.model.CommentModel
import com.tencent.smtt.sdk.WebView
import io.reactivex.functions.Function
import org.greenrobot.eventbus.Subscribe

/**
 * The article screen that the list rows, the splash target, pushes and the skin code start with
 * the article extras (webLoadUrl, web_title, web_contentid, ...). The Rx helpers below write what
 * it reads or stores.
 */
@Suppress("UNCHECKED_CAST", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
class WebActivity : BaseSlideBackActivity(), ResultListener {

    /**
     * Assigned once in onCreate. Other classes can read it, but only this class sets it.
     */
    lateinit var binding: PlayerBinding
        private set
    /**
     * Null until onCreate builds it and released in onDestroy, so callers outside onCreate go
     * through a null check.
     */
    var webView: X5WebView? = null
        private set
    /**
     * Inflated in onCreate; the title bar action and onViewClick both depend on it being set
     * already.
     */
    private lateinit var shareBar: ShareBarContentBinding
    private var commentModel: CommentModel? = null
    private var favoriteModel: NewsFavoriteViewModel? = null
    /**
     * Mirrors whether a local Collect row with action "2" exists for this content id.
     * onCollectClick flips it together with the web_collect button's selected state.
     */
    private var collected = false

    /**
     * Gives null when the intent has no extra under that key; callers fall back with ?: or orEmpty
     * where needed.
     */
    private fun extra(key: String): String? = intent.getStringExtra(key)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because the share bar and the web view are added into containers of
        // this binding.
        binding = setContentView(null, R.layout.at)
        // The title bar's right action opens the share bar; back walks the page history first.
        initCommonTitle(extra("web_title") ?: "", TitleBarController.TITLE_MODE_RECORDER, "", object : BackClickHelper() {
            override fun onIgnoredClick(view: View) {
                shareBar.root.visibility = View.VISIBLE
            }
        })
        // The share bar is inflated unattached and then added below with bottom-aligned params, so
        // it sits over the bottom of the content. It stays hidden until the title bar's right
        // action shows it.
        shareBar = DataBindingUtil.inflate(layoutInflater, R.layout.db, binding.contentRoot, false)
        shareBar.setActivity(this)
        shareBar.root.visibility = View.GONE
        binding.contentRoot.addView(shareBar.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })

        // The X5 view takes the reading font (AppPrefs.font) and the day/night web skin itself.
        webView = X5WebView(this)
        binding.frame.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        // The progress bar tracks loading and hides once progress reaches 100. Any lower value,
        // for example 40, shows it again.
        webView!!.webChromeClient = object : X5WebChromeClient(this) {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                binding.progress.progress = progress
                binding.progress.visibility = if (progress >= 100) View.GONE else View.VISIBLE
            }
        }
        webView!!.loadUrl(extra("webLoadUrl"))

        val contentId = extra("web_contentid")
        // Without a content id the flag is false and no query runs. Otherwise the flag is true
        // when at least one row matches both action "2" and this content id.
        collected = !TextUtils.isEmpty(contentId) && App.boxStore.boxFor(Collect::class.java).query()
                .equal(Collect_.action, "2").and().equal(Collect_.contentid, contentId!!).build().count() > 0
        findViewById<View>(R.id.web_collect)!!.isSelected = collected
        // Comments are offered only where the article allows them ("1").
        findViewById<View>(R.id.web_comment_bar)!!.visibility = if ("1" == extra("allowcomment")) View.VISIBLE else View.GONE
        findViewById<View>(R.id.web_collect)!!.setOnClickListener { onCollectClick() }
        // The "0" here versus the "1" from OnSuccess tells CommentActivity whether it was opened
        // just after a comment was sent.
        findViewById<View>(R.id.web_comments)!!.setOnClickListener { openComments("0") }
        findViewById<View>(R.id.web_comment_send)!!.setOnClickListener { onSendClick() }
        findViewById<View>(R.id.web_font)!!.setOnClickListener { CustomDialog(this, R.layout.cc).show() }

        // One access record is sent per creation, with the content id as it came, null included.
        AccessRecordModel(this).sendAccessRecord(contentId)
    }

    /**
     * The favorite model is created on the first click and reused after that. The branch follows
     * the local flag, and the flag flips as soon as the calls are made, without waiting for the
     * server's result.
     */
    private fun onCollectClick() {
        val contentId = extra("web_contentid")
        if (favoriteModel == null) favoriteModel = NewsFavoriteViewModel(this, this)
        // The local Collect row and the server's collect (action "2") change together.
        if (collected) {
            CollectManager.removeCollect(contentId)
            favoriteModel!!.delBehavior(InfoCache.getUserId(), "2", contentId)
        } else {
            CollectManager.addCollect(this, contentId, extra("webLoadUrl"), extra("cateid_list"))
            favoriteModel!!.addBehavior(InfoCache.getUserId(), "2", contentId, extra("web_title"), extra("webLoadUrl"), extra("web_ctype"))
        }
        collected = !collected
        findViewById<View>(R.id.web_collect)!!.isSelected = collected
    }

    /** Comments are posted as the logged-in user; without one the login screen opens. */
    private fun onSendClick() {
        // An empty or missing user id counts as logged out, and nothing is sent.
        val userId = InfoCache.getUserId()
        if (TextUtils.isEmpty(userId)) {
            startActivity(LoginActivity::class.java, null)
            return
        }
        if (commentModel == null) commentModel = CommentModel(this, this)
        // The arguments go in the order CommentModel.send casts them: content id, user id, text. A
        // missing content id becomes "".
        commentModel!!.send(extra("web_contentid").orEmpty(), userId, findViewById<MyEditText>(R.id.web_comment_input)!!.text.toString())
    }

    /**
     * The content id and the commentSec flag are passed to CommentActivity in a Bundle.
     */
    private fun openComments(commentSec: String) {
        startActivity(CommentActivity::class.java, Bundle().apply {
            putString("contentid", extra("web_contentid"))
            putString("commentSec", commentSec)
        })
    }

    /**
     * Both CommentModel and NewsFavoriteViewModel report here. Only the "sendcomment" result is
     * acted on, and every other result is ignored.
     */
    override fun OnSuccess(result: String?, flag: Int) {
        // A posted comment opens the article's comment list, which says it was sent.
        if ("sendcomment" == result) {
            findViewById<MyEditText>(R.id.web_comment_input)!!.setText("")
            openComments("1")
        }
    }

    /**
     * Failures from both models end here and change nothing on screen.
     */
    override fun OnFailed(result: String?, flag: String?) {
    }

    /**
     * Runs when SettingsModel.onFontClick posts FontChangeEvent. It reapplies the text zoom so the
     * open page picks up the new AppPrefs.font.
     */
    @Subscribe
    fun onFontChange(event: FontChangeEvent) {
        webView?.updateTextZoom()
    }

    /**
     * The back key is always consumed here, so history navigation in scrollToFinishActivity
     * replaces the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun scrollToFinishActivity() {
        // For example, after opening two links from the first page, two back presses return to the
        // first page and a third closes the screen.
        if (webView?.canGoBack() == true) webView!!.goBack() else super.scrollToFinishActivity()
    }

    override fun finish() {
        // Opened from the splash page, the launcher is gone: the home screen follows the article.
        if ("1" == extra("isLauncher")) startActivity(MainActivity::class.java, null)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is released after the base class teardown; the nullable call covers the
        // case where onCreate never built it.
        webView?.release()
    }

    /**
     * Meant for an Rx map step. It writes the whole list in one put, inserting new rows and
     * overwriting rows whose id already exists, and an empty list writes nothing.
     */
    object SaveHistory : Function<List<History>, Unit> {

        override fun apply(t: List<History>) {
            val historyBox = App.boxStore.boxFor(History::class.java)

            historyBox.put(t)
        }
    }

    /**
     * Same single batch put as SaveHistory, but into the Collect box.
     */
    object SaveCollect : Function<List<Collect>, Unit> {

        override fun apply(t: List<Collect>) {

            val collectBox = App.boxStore.boxFor(Collect::class.java)
            collectBox.put(t)
        }
    }

    /**
     * Same single batch put as SaveHistory, but into the News box.
     */
    object SaveNews : Function<List<News>, Unit> {

        override fun apply(t: List<News>) {

            val newsBox = App.boxStore.boxFor(News::class.java)
            newsBox.put(t)
        }
    }

    private object IsImageUrl : (String?) -> Boolean {
        override fun invoke(url: String?): Boolean {

            return url != null && (url.startsWith("http") || url.startsWith("p") || url.contains("thumb_"))
        }
    }

    private object IsImageAfterFirst : (Int, String?) -> Boolean {
        override fun invoke(index: Int, url: String?): Boolean {

            return index > 1 && IsImageUrl(url)
        }
    }

    /**
     * Returning false leaves the long click unconsumed, so the view's default long-click handling
     * still runs.
     */
    object NoOpLongClickOne : View.OnLongClickListener {
        override fun onLongClick(v: View?) = false
    }

    object NoOpLongClickTwo : View.OnLongClickListener {
        override fun onLongClick(v: View?) = false
    }

    /**
     * Created on the first platform-button click and reused for every later share.
     */
    private var shareManager: ShareManager? = null

    /**
     * Clicks of the bottom share bar (layout db) and of the no-network bar (layout dc), whose
     * bindings call this. The no-network bar reloads the screen; close hides the share bar, copy
     * puts the article link on the clipboard, and every platform button opens the share dialog
     * with the article's title, link and picture.
     */
    fun onViewClick(v: View) {
        // findBinding also looks up the view's ancestors, so a click on a child view resolves to
        // its bar's binding. A view in neither bar makes the cast below yield null, and the method
        // returns.
        val binding = DataBindingUtil.findBinding<ViewDataBinding>(v)
        if (binding is WebBarContentBinding) {
            recreate()
            return
        }
        val bar = binding as? ShareBarContentBinding ?: return
        // Views are matched by equality against the bar's close and copy views. Every other view
        // in the share bar is treated as a platform button.
        when (v) {
            bar.shareClose -> bar.root.visibility = View.GONE
            bar.shareCopy -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // When the url extra is missing, an empty string is copied instead.
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", intent.getStringExtra("webLoadUrl") ?: ""))
            }
            else -> {
                if (shareManager == null) shareManager = ShareManager(this)
                shareManager!!.share(Bundle().apply {
                    putString("title", intent.getStringExtra("web_title"))
                    putString("web", intent.getStringExtra("webLoadUrl"))
                    putString("pic", intent.getStringExtra("web_pic"))
                })
            }
        }
    }

}
