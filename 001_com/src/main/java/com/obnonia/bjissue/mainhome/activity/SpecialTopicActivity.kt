/*
 * Hosts a NewsFragment for one topic and passes the intent extras on to it as fragment arguments.
 * When no specialPageId is given, it also lays a full-screen cover image over the content, shows a
 * loading state and adds a share action to the title bar. A ShareEvent delivered on the main
 * thread saves the mask image, share URL and title into AppPrefs, sets the title, and loads the
 * mask image into the cover. If the load succeeds, the cover runs its first animation and then a
 * delayed fade; if it fails, it goes straight to the fade. coverAnimationState moves from 0 to 1
 * to -1, so each animation starts at most once, and the cover view is removed after the fade ends.
 */
package com.obnonia.bjissue.mainhome.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.event.ShareEvent
import com.obnonia.bjissue.listener.BackClickHelper
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.bjissue.mainhome.fragment.NewsFragment
import com.obnonia.bjissue.otherloginshare.ShareManager
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.LoadStateHelper
import com.obnonia.bjissue.utils.TitleBarController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 专题界面
 */
class SpecialTopicActivity : BaseSlideBackActivity() {
    /**
     * Created the first time shareTopic runs; onActivityResult forwards results to it only once it
     * exists.
     */
    private var shareHelper: ShareManager? = null
    /**
     * Set only in the branch without a specialPageId; elsewhere it stays null and the showState
     * calls on it are skipped.
     */
    private var loadingUtil: LoadStateHelper? = null
    //蒙罩
    private var coverImage: MyImageView? = null
    /**
     * 蒙罩的动画执行状态
     * 0：动画未启动、1：动画已启动、-1：退出动画已开始
     */
    private var coverAnimationState: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.`as`, null)
        // The extras bundle or any single value may be null; a null value is passed on to the
        // fragment as null.
        val cateId = intent.extras?.getString("cateid")
        var specialPageId = intent.extras?.getString("specialPageId")
        var specialPageType = intent.extras?.getString("specialPageType")
        var lastid = intent.extras?.getString("lastid")
        //该栏目使用固定标题
        if (cateId == "1017") {
            initCommonTitle(getString(R.string.ek))
        } else {
            var specialTitle: String = intent.extras?.getString("title") ?: ""
            if (TextUtils.isEmpty(specialTitle)) {
                specialTitle = getString(R.string.by)
            }
            // A null or empty specialPageId enables the cover, loading state and share button; a
            // non-empty one gets a plain title and no cover.
            if (TextUtils.isEmpty(specialPageId)) {
                // The `!!` throws if the layout has no view with id special_topic_root.
                loadingUtil = LoadStateHelper(this, findViewById<ConstraintLayout>(R.id.special_topic_root)!!)
                // State 0 stays on screen until releaseResources switches it to state 1 when the
                // fade starts.
                loadingUtil?.showState(0)
                addCoverImage()
                // The override calls shareTopic after the base handling, so this title-bar click
                // opens the share flow.
                initCommonTitle(specialTitle, TitleBarController.TITLE_MODE_EXTRA, listener = object : BackClickHelper() {
                    override fun onIgnoredClick(v: View) {
                        super.onIgnoredClick(v)
                        shareTopic()
                    }
                })
            } else {
                initCommonTitle(specialTitle)
            }
        }
        // Both tab prefs are reset to 0 before the fragment is created and reads its arguments.
        AppPrefs.tabScrollX = 0
        AppPrefs.tabSelectedPosition = 0
        val newsFragment = NewsFragment()
        // Views reported by the fragment are handed to addUnSlideView of the base activity.
        newsFragment.setUnSlideViewCallback { addUnSlideView(it) }
        val bundle = Bundle()
        bundle.putString("cateid", cateId)
        bundle.putString("specialPageId", specialPageId)
        bundle.putString("specialPageType", specialPageType)
        bundle.putString("lastid", lastid)
        bundle.putBoolean("isNotPager", true)
        newsFragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.p5, newsFragment)
        ft.addToBackStack(null)
        ft.commit()
    }

    /**
     * 分享
     */
    private fun shareTopic() {
        if (shareHelper == null) {
            shareHelper = ShareManager(this)
        }
        val args = Bundle()
        // The share fields come from prefs written by onSpecialEvent (pic: the head image NewsModel
        // stores); before any event they hold
        // whatever was stored last.
        args.putString("title", AppPrefs.specialTitle)
        args.putString("web", AppPrefs.shareUrl)
        args.putString("pic", AppPrefs.headImg)
        shareHelper!!.share(args)
    }

    /**
     * 缩放、显示蒙罩
     */
    private fun addCoverImage() {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val imageView = MyImageView(this)
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_XY//自适应屏幕
        imageView.layoutParams = params
        coverImage = imageView
        // addContentView adds the cover as an extra child of the content container on top of the
        // inflated layout; it is later removed from android.R.id.content by that same parent.
        addContentView(this.coverImage, params)
    }

    /**
     * 缩小、放大——蒙罩
     */
    private fun startCoverZoom() {
        // Only state 0 may start the first animation, so a second image-ready callback does
        // nothing.
        if (coverAnimationState != 0) {
            return
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.y)
        coverImage?.animation = animation//控件执行动画
        // fillAfter keeps the cover in its final animated state until the fade takes over.
        animation.fillAfter = true
        // The state is set to 1 before the animation ends so that releaseResources, called from
        // onAnimationEnd, passes its guard.
        coverAnimationState = 1
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                // do nothing.
            }

            override fun onAnimationEnd(animation: Animation?) {
                releaseResources()//动画执行结束，移除视图
            }

            override fun onAnimationStart(animation: Animation?) {
                // do nothing.
            }
        })
        animation.start()
    }

    /**
     * 淡化消失——蒙罩
     */
    private fun releaseResources() {
        // Acts only in state 1, after the zoom has started or the cover failed to load; in state 0
        // or -1 it returns, so the fade and removal run at most once.
        if (coverAnimationState != 1) {
            return
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.z)
        coverImage?.animation = animation//控件执行动画
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                // do nothing.
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Removal is posted to the cover's message queue rather than run inside the
                // animation callback; if coverImage is already null, nothing is posted.
                coverImage?.post {
                    //容器移除视图--此时view已经执行了动画：缩小-放大-消失，移除后，UI界面才能正常展示
                    val contentView = findViewById<ViewGroup>(android.R.id.content)
                    contentView?.removeView(coverImage)
                    coverImage = null
                }
            }

            override fun onAnimationStart(animation: Animation?) {
                // The loading state changes and the state becomes -1 only when the fade actually
                // starts, so a later releaseResources call returns early.
                loadingUtil?.showState(1)
                coverAnimationState = -1
            }
        })
        animation.start()
        // startOffset is in milliseconds, so the fade is held back 1500 ms from its start time.
        animation.startOffset = 1500//在执行第一个动画后延迟的时间
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpecialEvent(event: ShareEvent) {
        // These three prefs are what shareTopic reads later, so sharing uses the values from the
        // most recent event.
        AppPrefs.maskImg = event.maskImg
        AppPrefs.shareUrl = event.shareUrl
        AppPrefs.specialTitle = event.title
        // Throws if the title bar is null.
        titleBarController()!!.title.set(event.title)
        //加载蒙罩的图片
        ImageUtils.loadUrl(ImageUtils.buildUploadUrl(AppPrefs.maskImg), coverImage, object : DrawableSizeListener() {
            override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // Runs the first animation only if coverAnimationState is still 0.
                startCoverZoom()
                return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
            }

            // On failure the fade runs and removes the cover, whether or not the zoom already started.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                // Trace: from state 0 it is forced to 1 so the fade runs even though nothing was
                // animated; from 1 the fade runs; from -1 it stays -1 and releaseResources
                // returns.
                if (coverAnimationState == 0) {
                    coverAnimationState = 1
                }
                releaseResources()
                return super.onLoadFailed(e, model, target, isFirstResource)
            }
        })
    }
}
