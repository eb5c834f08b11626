/*
 * Binds one News item in a list and reacts to gestures on its views. A long press records which of
 * the item's three image URLs belongs to the pressed view and, for an ImageView, opens
 * FullPhotoActivity with a scale-up animation. The other handler maps the view id to an action:
 * switching the home tab by posting a TabEvent, opening the more-news or area screen, or passing
 * an image tap on as a click on the whole row. item is lateinit, so it must be assigned before any
 * handler runs.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.TabEvent
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.activity.ChangeAreaActivity
import com.obnonia.bjissue.mainhome.activity.FullPhotoActivity
import com.obnonia.bjissue.mainhome.activity.MoreNewsActivity
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ChannelManager
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.ImageOptions

/**
 * Presenter of a single news list item: a long press on an image opens it full screen,
 * a click on the category switches the home tab.
 */
class NewsItemViewModel(context: Context, listener: ResultListener? = null)
    : BaseItemPresenter(context, listener) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which covers
     * every handler below.
     */
    lateinit var item: News
    var clickListener: ImageOptions? = null
    val label = ObservableField<String>()
    private var layoutType: String = "1"
    /**
     * onViewLongClick writes this just before openFullPhoto reads it. An empty value stops the
     * full-screen launch.
     */
    private var imageUrl: String? = ""
    /**
     * Here it is only checked for null, to decide whether to set the ripple hotspot.
     */
    var recyclerHolder: BaseRecyclerAdapter<News, NewsItemViewModel, BaseViewHolder>? = null

    /**
     * Ids bw, hp, hj, hu and hw map to url, hk and hv map to url2, hl maps to url3, and any other
     * id maps to empty. The base class result is returned, so the base class decides whether the
     * long press is consumed.
     */
    override fun onViewLongClick(v: View): Boolean {
        when (v.id) {
            R.id.bw,
            R.id.hp,
            R.id.hj,
            R.id.hu,
            R.id.hw -> imageUrl = item.url

            R.id.hk,
            R.id.hv -> imageUrl = item.url2

            R.id.hl -> imageUrl = item.url3

            else->imageUrl=""
        }
        // A long press on a view that is not an image only updates imageUrl.
        if (v is ImageView) {
            openFullPhoto(v)
        }

        return super.onViewLongClick(v)
    }

    override fun onViewAttached(v: View) {
        super.onViewAttached(v)
        when (v.id) {

            // The categories "视频" and "动漫" switch to fixed tabs 1 and 2. Any other category is
            // matched by name against the selected channels, and the matching channel's tab
            // position is posted. If no selected channel matches, no event is posted.
            R.id.q_, R.id.kh, R.id.ry, R.id.q4, R.id.ac ->
                if (item.catname == "视频") {
                    EventBusHelper.postEvent(TabEvent(1))
                } else if (item.catname == "动漫") {
                    EventBusHelper.postEvent(TabEvent(2))
                } else
                    for (channel in ChannelManager(context).getSelectedChannels()) {
                        val channelId = channel.tabPosition
                        val channelName = channel.channel
                        if (channelName == item.catname) {
                            // Each selected channel whose name equals catname posts its own event,
                            // so two channels with the same name would post two events.
                            EventBusHelper.postEvent(TabEvent(channelId.toInt(), false))
                        }
                    }

            R.id.jj -> context.startActivity(MoreNewsActivity::class.java)

            R.id.aq -> {
                context.startActivity(ChangeAreaActivity::class.java)
            }

            // Presses and at once releases the row's item view to replay its press feedback.
            // performClick then runs the row's own click handler, so a tap on an image behaves
            // like a tap on the row.
            R.id.bw, R.id.hj, R.id.hk, R.id.hl,
            R.id.hp, R.id.hu, R.id.hv, R.id.hw -> {
                holder!!.itemView.isPressed = true
                if (Build.VERSION.SDK_INT >= 21) {
                    if (recyclerHolder != null) {
                        // Places the hotspot at the centre of the tapped child. For example, a
                        // child at x=40 with width 100 gives a hotspot x of 90.
                        holder!!.itemView.drawableHotspotChanged(v.x + v.width / 2f, v.y + v.height / 2f)
                    }
                }
                //这句创造了短暂的点又释放的过程，同时恢复背景
                holder!!.itemView.isPressed = false
                holder!!.itemView.performClick()
            }
        }
    }

    /**
     * Does nothing while the ImageView has no drawable.
     */
    private fun openFullPhoto(v: ImageView) {
        if (v.drawable != null) {
            val screenWidth = AppPrefs.screenWidth
            val screenHeight = AppPrefs.screenHeight
            val statusBarHeight = AppPrefs.statusBarHeight

            val width: Float
            val height: Float
            // 获取imageView在当前屏幕的位置
            width = v.width.toFloat()
            height = v.height.toFloat()
            val locations = IntArray(2)
            v.getLocationOnScreen(locations)
            val x = locations[0]
            val y = locations[1] // y是距离软件所在的屏幕顶端的高度

            val centerX = x + width / 2
            if (centerX > screenWidth / 2f) {
                DensityUtils.dpToPx(10f)
            } else if (centerX < screenWidth / 2f) {
                DensityUtils.dpToPx(10f)
            }
            // scale is the view width divided by the screen width: 540 px on a 1080 px screen
            // gives 0.5. For a 540x300 view, originHeight is then 0.5*300/540, about 0.28. Both
            // values are truncated with toInt to give the start offsets, so fractions below 1
            // become 0 and the animation starts at the view's top-left corner.
            val scale = width / screenWidth.toFloat()
            val originHeight = scale * height / width

            //原图的宽高
            val originDrawableHeight = v.drawable.intrinsicHeight
            val originDrawableWidth = v.drawable.intrinsicWidth

            // FullPhotoActivity receives the URL under the extra key imgUrl. The scale-up starts
            // from a rectangle the size of the view.
            if (!TextUtils.isEmpty(this.imageUrl)) {
                val intent = Intent(context, FullPhotoActivity::class.java)
                intent.putExtra("imgUrl", this.imageUrl)
                val options = ActivityOptionsCompat
                        .makeScaleUpAnimation(v, scale.toInt(), originHeight.toInt(), width.toInt(), height.toInt())
                context.startActivity(intent, options.toBundle())
            }
        }
    }
}
