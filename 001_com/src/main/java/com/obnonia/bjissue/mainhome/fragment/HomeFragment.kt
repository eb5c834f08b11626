/*
 * Hosts the home screen: a pager with one page per selected channel, a tab indicator over it, and
 * a channel list that slides in over the pager. ChannelManager holds the selected channels and the
 * current one. curChannel mirrors the current channel, and rebuildPager rebuilds every page and
 * opens the one whose cateid matches it. The channel list's listener records picks and reorders,
 * and a change marks the pager for a rebuild when the list is hidden. Event-bus handlers close the
 * list, rebind it for new channels, refresh tab colours, and pass stored or posted WeatherAction
 * records to the banner and floating-ad handling.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.customview.TabPageIndicator
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.WeatherAction
import com.obnonia.bjissue.event.CategoryIdEvent
import com.obnonia.bjissue.event.CloseChannelEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.NewChannelEvent
import com.obnonia.bjissue.event.SkinCompleteEvent
import com.obnonia.bjissue.event.TabEvent
import com.obnonia.bjissue.listener.ChannelSelectListener
import com.obnonia.bjissue.mainhome.adapter.TabPagerAdapter
import com.obnonia.bjissue.utils.ChannelManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.dbentity.WeatherAction_
import com.obnonia.bjissue.event.AdClickEvent
import com.obnonia.bjissue.extensions.ActivityLauncher
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.utils.ImageOptions
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.bjissue.web.activity.WebActivity
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment() {
    private lateinit var channelUtil: ChannelManager
    private lateinit var curChannel: Channel
    /**
     * Set when the channel list reports a change. Cleared each time the list opens, so hiding it
     * rebuilds the pager only if something changed while it was open.
     */
    private var needsReload = false
    /**
     * Set once the user has moved to a page through the pager. While it is false, each
     * rebuildPager scrolls the tab strip back to the first tab.
     */
    private var fromCatname = false

    /**
     * True from the start to the end of a show or hide animation. toggleChannelList ignores calls
     * during that window, and only this class can set it.
     */
    var isAnimating = false
        private
        set
    private val fragments = ArrayList<Fragment>()
    /**
     * Makes the first rebuildPager scroll the tab strip to tab 0 whatever fromCatname says.
     */
    private var firstLoad = true
    private var initialized = true
    // Cleared by closing the floating ad, so it stays away while this fragment lives.
    private var floatAdEnabled = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelUtil = ChannelManager(context!!)
        // The saved channel is the starting point for picking the page and for highlighting it in
        // the channel list.
        curChannel = channelUtil.getSavedChannel()
        curChannel.type = "1"
        initialized = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cn, container, false)
    }

    /**
     * Serves as the view-setup hook: it needs the inflated view, wires the channel button, applies
     * stored weather actions and builds the pager, and supplies no presenter.
     */
    override fun getViewModel(): BaseLoadingPresenter? {
        bindChannelButton()
        rebuildPager()
        return null
    }

    private fun bindChannelButton() {
        val titleBar = view!!.findViewById<View>(R.id.home_title)!!
        titleBar.findViewById<MyImageView>(R.id.channelBtn)!!.apply {
            setOnClickListener {
                toggleChannelList(true)
            }
        }
        // Stored actions are applied here at setup and again whenever the fragment is unhidden.
        loadWeatherActions()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadWeatherActions()
        }
    }

    private fun loadWeatherActions() {
        // Reads every stored WeatherAction from the ObjectBox store and handles each in turn; with
        // no stored rows nothing changes.
        val box = App.boxStore.boxFor(WeatherAction::class.java)
        val query = box.query().build()
        for (action in query.find()) {
            handleWeatherAction(action)
        }
    }

    @Subscribe
    fun onCloseChannelEvent(event: CloseChannelEvent) {
        toggleChannelList(false)
    }

    @Subscribe
    fun onNewChannelEvent(event: NewChannelEvent) {
        // Unlike a channel-list change, a new channel rebinds the list and rebuilds the pager at
        // once instead of waiting for needsReload.
        val recyclerView = view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)
        channelUtil.setupRecyclerView(recyclerView as RecyclerView, curChannel)
        channelUtil.setChangeListener(channelListener)
        rebuildPager()
    }

    @Subscribe
    fun onSkinCompleteEvent(event: SkinCompleteEvent) {
        view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.refreshSelection()
    }

    @Subscribe
    fun onWeatherActionEvent(event: WeatherAction) {
        handleWeatherAction(event)
    }

    /**
     * Type "1" is the weather/ad banner, handed on as an AdClickEvent with its title and tap. Type
     * "2" is the floating ad: shown once its picture has loaded, unless it was closed three times
     * (the count is kept in the stored action's userclosed) or closed already in this fragment.
     */
    private fun handleWeatherAction(action: WeatherAction) {
        // A tap opens the action's page; a survey needs a signed-in user, so it opens the login.
        val open = {
            val bundle = Bundle().apply {
                putString("webLoadUrl", action.url)
                putString("web_title", action.title)
                putString("web_contentid", action.contentid)
                putString("allowcomment", action.allowcomment)
                putString("web_pic", action.thumb)
            }
            val login = action.survey == "1" && InfoCache.getUserId().isNullOrEmpty()
            ActivityLauncher.launch(context!!, if (login) LoginActivity::class.java else WebActivity::class.java, bundle)
        }
        // Returns before either branch when the view is gone, so even a type "1" action is dropped
        // then.
        val floatLayout = view?.findViewById<View>(R.id.float_ad_layout) ?: return
        if (action.type == "1") {
            EventBusHelper.postEvent(AdClickEvent(action.title) { open() })
        } else if (action.type == "2") {
            // In this case the layout is hidden at once; otherwise its visibility is left alone
            // until the picture arrives.
            if (action.userclosed >= 3 || action.url.isNullOrEmpty()) {
                floatLayout.visibility = View.GONE
            } else if (floatAdEnabled) {
                val image = view!!.findViewById<MyImageView>(R.id.float_img)!!
                image.setOnClickListener { open() }
                view!!.findViewById<View>(R.id.float_close)!!.setOnClickListener {
                    floatAdEnabled = false
                    floatLayout.visibility = View.GONE
                    val box = App.boxStore.boxFor(WeatherAction::class.java)
                    // Every stored row with this contentid and type "2" has its close count raised
                    // and is saved. For example, a count of 2 becomes 3, and the next load hides
                    // the ad through the check above.
                    val stored = box.query().equal(WeatherAction_.contentid, action.contentid.toString()).and()
                            .equal(WeatherAction_.type, "2").build().find()
                    stored.forEach { it.userclosed++ }
                    box.put(stored)
                }
                ImageUtils.loadImage(image, ImageOptions(image, action.thumb, listener = object : DrawableSizeListener() {
                    // The layout is made visible only once the picture is ready, so the float
                    // never shows an empty frame; returning false leaves the image handling to the
                    // load itself.
                    override fun recordSize(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        floatLayout.visibility = View.VISIBLE
                        return false
                    }
                }))
            }
        }
    }

    @Subscribe
    fun onCatnameClickChannelEvent(event: TabEvent) {
        // Only an event that is not already selected moves the indicator, and the tab colours stay
        // as they are.
        if (!event.selected) {
            view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.setPositionWithoutColor(event.position)
        }
    }

    /**
     * Receives picks and edits from the channel list that ChannelManager binds in
     * toggleChannelList and onNewChannelEvent.
     */
    private val channelListener = object : ChannelSelectListener {
        override fun onChannelItemClick(itemView: View, position: Int, channel: Channel?) {
            // A null channel is ignored, leaving curChannel and the list as they were.
            curChannel = channel ?: return
            channelUtil.setCurrentChannel(channel)
            toggleChannelList(false)
            view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.setPositionWithoutColor(position)
        }

        // Closes nothing and rebuilds nothing itself; needsReload defers the pager rebuild until
        // the list is hidden.
        override fun onChannelsChanged(channels: List<Channel>?, channel: Channel?) {
            curChannel = channel ?: return
            channelUtil.setCurrentChannel(channel)
            view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.setPositionWithoutColor(channel.tabPosition)
            needsReload = true
        }
    }

    /**
     * Builds a fresh page fragment for each selected channel, in order. Example: with selected
     * cateids [a, b, c] and curChannel b, curSelected becomes 1; if curChannel is not among them,
     * the pager opens at 0.
     */
    private fun rebuildPager() {
        fragments.clear()
        var curSelected = 0
        for (i in 0 until channelUtil.getSelectedChannels().size) {
            val args = Bundle()
            val channelId = channelUtil.getSelectedChannels()[i].cateid
            if (channelId == curChannel.cateid) {
                curSelected = i
            }
            // LeaderFragment reads this cateid to choose its request type: "2" for "1015" and "1"
            // for anything else.
            args.putString("cateid", channelId)
            // 判断是否需要使用LeaderFragment
            if (channelId == "1014" || channelId == "1015") {
                val fragment = LeaderFragment()
                fragment.arguments = args
                fragments.add(fragment)
            } else if (channelId == "1013") {
                // Channel 1013 is the chain fragment's dated timeline.
                fragments.add(ChainNewsFragment().apply { arguments = args })
            } else {
                val fragment = NewsFragment()
                fragment.arguments = args
                fragments.add(fragment)
            }
        }

        // Each rebuild installs a new adapter on the child fragment manager, with tab titles taken
        // from getSelectedChannelIds.
        val adapter = TabPagerAdapter(childFragmentManager, fragments)
        adapter.setTitles(channelUtil.getSelectedChannelIds())
        view?.findViewById<MyViewPager>(R.id.home_view_pager)?.adapter = adapter
        view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.setViewPager(view!!.findViewById<MyViewPager>(R.id.home_view_pager)!!)
        // The current item is set after the indicator is attached, so the indicator follows the
        // restored page.
        view?.findViewById<MyViewPager>(R.id.home_view_pager)?.currentItem = curSelected

        // 设置TabPageIndicator的回调
        setupPageListener()

        // 第一次进入APP时，或者未通过翻页选择条目时，将选择条滚动到第一个条目
        if (firstLoad || !fromCatname) {
            firstLoad = false
            // Posted so the scroll runs after the current UI work, once the new tabs are laid out.
            view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.post {
                view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.scrollToTab(0)
            }
        }
    }

    private fun setupPageListener() {
        // Tapping the current tab again sends its channel to its page, which scrolls to the top
        // and refreshes.
        view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.setOnTabReselectedListener(object : TabPageIndicator.OnTabReselectedListener {
            override fun onTabReselected(position: Int) = postCurChannel()
        })
        view?.findViewById<View>(R.id.home_title)?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)
            ?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // Positions beyond the selected-channel list are ignored.
                    if (position < channelUtil.getSelectedChannels().size) {
                        fromCatname = true
                        curChannel = channelUtil.getSelectedChannels()[position]
                        channelUtil.setCurrentChannel(curChannel)
                        // Landing on the first page asks the host MainActivity to reset its
                        // catname.
                        if (position == 0) {
                            (activity as MainActivity).resetCatname()
                        }
                    }
                }
            })
    }

    /**
     * Direction comes from the list's current visibility, not from show: a hidden list slides in
     * and a visible one slides out. show only decides whether the list is rebound with curChannel
     * first.
     */
    fun toggleChannelList(show: Boolean) {
        if (isAnimating) return

        if (show) {
            val recyclerView = view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)
            channelUtil.setupRecyclerView(recyclerView as RecyclerView, curChannel)
            channelUtil.setChangeListener(channelListener)
        }

        if (!isChannelListShown()) {
            needsReload = false
            val anim = AnimationUtils.loadAnimation(context, R.anim.a8)
            view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)!!.startAnimation(anim)
            // Made visible as the enter animation starts so it can play; the exit path instead
            // hides the list only when its animation ends.
            view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)!!.visibility = View.VISIBLE
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The host's tab space is switched on for the open and off for the close.
                    if (context is MainActivity) {
                        (context as MainActivity).setTabHostSpace(true)
                    }
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        } else {
            if (needsReload) {
                // The pager is rebuilt before the exit animation, so it is ready when the list
                // slides away.
                rebuildPager()
            }
            val anim = AnimationUtils.loadAnimation(context, R.anim.t)
            view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)!!.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isAnimating = true
                    if (context is MainActivity) {
                        (context as MainActivity).setTabHostSpace(false)
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Hiding waits for the animation to end, so isChannelListShown stays true
                    // until then.
                    view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)!!.visibility = View.GONE
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun isChannelListShown(): Boolean {
        val view = view!!.findViewById<MyRecyclerView>(R.id.channel_recycler_view)
        return view!!.visibility == View.VISIBLE
    }

    fun postCurChannel() {
        // Sends the current channel's id as a CategoryIdEvent when a tab is reselected.
        EventBusHelper.postEvent(CategoryIdEvent(curChannel.cateid!!))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sticky events held by EventBusHelper are dropped with the view, so they are not
        // delivered again to the next view.
        EventBusHelper.clearStickyEvents()
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
