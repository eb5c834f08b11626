/*
 * Hosts the home screen: a tab strip over a ViewPager of news pages, one per channel, a channel
 * panel that slides in and out, and a floating ad. Channel state lives in ChannelUtil and
 * curChannel, and every channel change is saved back through saveCurrentChannel. The pager is
 * rebuilt from the current channel list on setup, on NewChannelEvent and when the panel closes
 * after a change. Stored WeatherAction records and WeatherAction events both pass through
 * initAction, which either posts an AdClickEvent or shows the floating ad.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseViewModel
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.customview.MyViewPager
import com.obnonia.bjissue.customview.TabPageIndicator
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.WeatherAction
import com.obnonia.bjissue.dbentity.WeatherAction_
import com.obnonia.bjissue.event.AdClickEvent
import com.obnonia.bjissue.event.CatnameClickEvent
import com.obnonia.bjissue.event.ChannelSelectedEvent
import com.obnonia.bjissue.event.CloseChannelEvent
import com.obnonia.bjissue.event.EventHub
import com.obnonia.bjissue.event.NewChannelEvent
import com.obnonia.bjissue.event.SkinChangeEvent
import com.obnonia.bjissue.extensions.ActivityLauncher
import com.obnonia.bjissue.extensions.DisposableHolder
import com.obnonia.bjissue.listener.ChannelChangeListener
import com.obnonia.bjissue.listener.GlideImageListener
import com.obnonia.bjissue.mainhome.adapter.CommonFragmentAdapter
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.utils.ChannelUtil
import com.obnonia.bjissue.utils.ImageLoadOptions
import com.obnonia.bjissue.utils.CacheManager
import com.obnonia.bjissue.utils.UserSession
import com.obnonia.bjissue.web.activity.WebActivity

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

class HomePageFragment:BaseFragment() {
    /**
     * Set in onAttach; every other method reads it, so nothing may run before the fragment is
     * attached.
     */
    private lateinit var channelUtil:ChannelUtil
    /**
     * The channel whose page is shown. setupPager matches its cateid to pick the starting page.
     */
    private lateinit var curChannel:Channel
    /**
     * Set when the channel list was edited while the panel was open. Closing the panel then
     * rebuilds the pager; opening the panel resets it to false.
     */
    private var channelChanged=false
    /**
     * Becomes true after the first page selection and never goes back to false here, so later
     * pager rebuilds skip the scroll to the first tab.
     */
    private var pendingReload=false
    /**
     * True only between onAnimationStart and onAnimationEnd of a show or hide animation;
     * toggleChannel ignores calls while it is set.
     */
    private var channelAnimating=false
    /**
     * Pages for the current pager adapter, refilled from scratch on each setupPager call.
     */
    private val fragments = ArrayList<Fragment>()
    private var firstLoad=true
    /**
     * Cleared when the user closes the floating ad, so later WeatherAction events do not show it
     * again until the next onAttach.
     */
    private var floatAdEnabled=true
    /**
     * Callbacks from the channel panel. Both save the chosen channel and move the tab strip
     * without recoloring it.
     */
    private val channelListener = object :ChannelChangeListener{
        override fun onChannelClick(v: View, position: Int, channels: Channel) {
            curChannel= channels
            channelUtil.saveCurrentChannel(curChannel)
            // Passing false skips re-binding the panel. The panel is open here, so this call
            // starts the hide animation.
            toggleChannel(false)
            requireView().findViewById<TabPageIndicator>(R.id.tabPageIndicator).setPositionWithoutColor(position)
        }

        override fun onChannelsChanged(newChannel: List<Channel>, channels: Channel) {
            curChannel= channels
            channelUtil.saveCurrentChannel(curChannel)
            requireView().findViewById<TabPageIndicator>(R.id.tabPageIndicator).setPositionWithoutColor(channels.position)
            // Only flags the change; the pager is rebuilt later, when toggleChannel closes the
            // panel.
            channelChanged=true
        }
    }
    override fun onAttach(context:Context) {
        super.onAttach(context)
        channelUtil= ChannelUtil(context)
        curChannel = channelUtil.getCurrentChannel()
        // Marks the restored channel as selected before the panel is first built with it.
        curChannel.selected = "1"
        floatAdEnabled =true
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        val view = inflater.inflate(R.layout.cn,container,false)
        return view
    }

    /**
     * Returns null, so no view model is used; the hook only runs initView and then setupPager.
     * Both call requireView, so this must run after onCreateView has returned a view.
     */
    override fun getViewModel():  BaseViewModel? {
        initView()
        setupPager()
        return null
    }

    private fun initView(){
        // Registers first, so the events posted below and later WeatherAction events reach this
        // fragment.
        registerEventBus()
        // Posts an AdClickEvent with default arguments, unlike the per-action one that initAction
        // posts.
        EventHub.post(AdClickEvent())
        val btn =requireView().findViewById<View>(R.id.home_title).findViewById<MyImageView>(R.id.channelBtn)
        btn.setOnClickListener { toggleChannel(true) }
        // Replays every stored WeatherAction, so ads persisted earlier are applied on each view
        // setup.
        val query = App.boxStore.boxFor(WeatherAction::class.java).query().build()
        for (action in query.find()) {
            initAction(action)
        }

    }
    @Subscribe
    fun onCloseChannelEvent(event: CloseChannelEvent){
        toggleChannel(false)
    }
    @Subscribe
    fun onNewChannelEvent(event: NewChannelEvent){
            // The channel list changed elsewhere: re-bind the panel to it, then rebuild the pager
            // so pages and titles match.
            channelUtil.initChannelView(requireView().findViewById(R.id.channel_recycler_view),curChannel)
            channelUtil.setChannelListener(channelListener)
            setupPager()
    }
    @Subscribe
    fun onSkinChangeEvent(event:SkinChangeEvent){
        requireView().findViewById<TabPageIndicator>(R.id.tabPageIndicator).refreshSkin()
    }
    @Subscribe
    fun onWeatherActionEvent(event:WeatherAction){
        initAction(event)
    }
    @Subscribe
    fun onCatnameClickChannelEvent(event:CatnameClickEvent){
        // Events raised from the channel panel itself are skipped, because channelListener already
        // moved the tab strip. The safe call on view tolerates an event arriving after the view is
        // gone.
        if(!event.fromChannel){
            val pageIndicator = view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)
            pageIndicator?.setPositionWithoutColor(event.position)
        }

    }
    private fun initAction(weatherAction: WeatherAction) {
        // Opens the action's URL in WebActivity with its title, content id, comment flag, picture
        // and user id. If needLogin is "1" and no user id is stored, it opens LoginActivity
        // instead, and the bundle goes unused.
        fun clickIntent(){
            val bundle = Bundle()
            bundle.apply {
                putString("webLoadUrl", weatherAction.url)
                putString("web_title", weatherAction.title)
                putString("web_contentid", weatherAction.contentid)
                putString("allowcomment", weatherAction.allowcomment)
                putString("web_pic", weatherAction.pic)
                putString("userid", UserSession.getUserId())
            }
            val activity= this.activity
            if (weatherAction.needLogin== "1" && TextUtils.isEmpty(UserSession.getUserId())) {
                activity?.let{ ActivityLauncher.start(it, LoginActivity::class.java)}
            } else {
                activity?.let {ActivityLauncher.startWithExtras(it, WebActivity::class.java,bundle) }
            }
        }
        // Type "1" hands the title and the click action to whoever handles AdClickEvent. Type "2"
        // is the floating ad. Any other type does nothing.
        if (weatherAction.type== "1") {
            EventHub.post(AdClickEvent(text = weatherAction.title){
                clickIntent()
            })
        } else if (weatherAction.type=="2") {
            // The ad stays hidden for good once it has been closed three times. For example,
            // closeCount 3 hides it even when floatAdEnabled is true.
            if (weatherAction.closeCount>= 3) {
                requireView().findViewById<RelativeLayout>(R.id.float_ad_layout).visibility = View.GONE
            }else if (floatAdEnabled) {
                // The check is on url, which the click opens, while the image loaded below comes
                // from pic.
                if(!TextUtils.isEmpty(weatherAction.url)) {
                    val url = weatherAction.pic.toString()


                    // The placeholder and the error image are both the drawable float_img already
                    // has, so a failed load leaves the old picture in place.
                    val options = ImageLoadOptions(
                        url = url,
                        drawableOnLoading = requireView().findViewById<MyImageView>(R.id.float_img).drawable,
                        drawableFailed = requireView().findViewById<MyImageView>(R.id.float_img).drawable,
                        listener = object : GlideImageListener() {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The ad layout becomes visible only once the image has actually
                                // loaded; a failed load leaves its visibility unchanged.
                                requireView().findViewById<RelativeLayout>(R.id.float_ad_layout)
                                    .visibility = View.VISIBLE
                                return super.onResourceReady(
                                    resource,
                                    model,
                                    target,
                                    dataSource,
                                    isFirstResource
                                )
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return super.onLoadFailed(e, model, target, isFirstResource)
                            }
                        },
                        useCache = true,
                        dontAnimate = true
                    )
                    requireView().findViewById<MyImageView>(R.id.float_img).setOnClickListener {
                        clickIntent()
                    }
                    requireView().findViewById<MyImageView>(R.id.float_close).setOnClickListener {
                        floatAdEnabled=false
                        requireView().findViewById<RelativeLayout>(R.id.float_ad_layout).visibility =
                            View.GONE
                        // count how often the float ad was closed
                        weatherActionClose(weatherAction.contentid, weatherAction.type)
                    }
                    // Loading starts only after both click listeners are attached, so the ad is
                    // clickable as soon as it shows.
                    CacheManager.loadImage(requireView().findViewById<MyImageView>(R.id.float_img), options)
                }else{
                    requireView().findViewById<RelativeLayout>( R.id.float_ad_layout).visibility= View.GONE
                }
            }
        }
    }
    /**
     * Runs the query, update and save on the IO scheduler. It adds one to closeCount on every
     * stored action with the same contentid and type, then saves them, which feeds the closeCount
     * >= 3 check on the next initAction. A null id or type becomes the text "null" via toString,
     * and errors are dropped by the empty handler.
     */
    private fun weatherActionClose(contentid:String?,type:String?){
        val box = App.boxStore.boxFor(WeatherAction::class.java)
        DisposableHolder.add(Flowable.just(box.query())
            .map { it.equal(WeatherAction_.contentid, contentid.toString()).and().equal(WeatherAction_.type, type.toString()) }
            .map { it.build().find() }
            .map { list -> list.forEach { it.closeCount = it.closeCount + 1 }; list }
            .map { box.put(it); it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { }))
    }
    private fun setupPager(){
        // Clear old data
        fragments.clear()
        // Find default channel position
        var pos=0

        // Builds one page per channel and remembers where curChannel sits. For example, with
        // cateids [A, B, C] and current B, pos is 1. With no match, pos stays 0; with duplicates,
        // the last match wins.
        for(i in 0 until channelUtil.getMyChannels().size){
            val bundle = Bundle()
            val cateId = (channelUtil.getMyChannels()[i] as Channel).cateid
                if(cateId ==  (curChannel).cateid){
                    pos = i
                }
                bundle.putString("cateid", cateId)
                // These two cateids get a LeaderListFragment and all others a NewsFragment; each
                // receives its cateid through the arguments bundle.
                if( cateId =="1014" ||cateId=="1015"){
                    val leaderListFragment = LeaderListFragment()
                    leaderListFragment.arguments = bundle
                    fragments.add(leaderListFragment)

                }else{
                    val normalNewsFragment = NewsFragment()
                    normalNewsFragment.arguments = bundle
                    fragments.add(normalNewsFragment)
                }
            }

        // A fresh adapter each time, with titles taken from ChannelUtil; the titles must line up
        // with getMyChannels for tabs and pages to match.
        val adapter = CommonFragmentAdapter(childFragmentManager,fragments)
        adapter.titles= channelUtil.getTitles()
        requireView().findViewById<MyViewPager>(R.id.home_view_pager).adapter= adapter
        requireView().findViewById<TabPageIndicator>(R.id.tabPageIndicator).setViewPager(requireView().findViewById<MyViewPager>(R.id.home_view_pager))

            requireView().findViewById<MyViewPager>(R.id.home_view_pager).currentItem=pos
            // The listener is set again after setViewPager, so page selection keeps updating
            // curChannel.
            setupPageListener()
        // The scroll is posted so that it runs after the tab strip has laid out its tabs. It runs
        // on the first setup and on later rebuilds only while no page has been selected yet.
        if(firstLoad||!pendingReload){
            firstLoad=false
            requireView().findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.post {
                view?.findViewById<TabPageIndicator>(R.id.tabPageIndicator)?.scrollToTab(0)
            }

        }
    }
    private fun setupPageListener(){
        requireView().findViewById<View>(R.id.home_title).findViewById<TabPageIndicator>(R.id.tabPageIndicator)
            .setOnPageChangeListener(object:ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state:Int) {

                }

                override fun onPageScrolled(position:Int, positionOffset:Float, positionOffsetPixels:Int) {
                }

                override fun onPageSelected(position:Int) {
                    // The bounds check keeps a stale position from indexing past the channel list.
                    if(position < channelUtil.getMyChannels().size){
                        pendingReload = true
                        val cateId = channelUtil.getMyChannels()[position] as Channel

                        curChannel = cateId
                        channelUtil.saveCurrentChannel(curChannel)

                            // Selecting the first page makes MainActivity reset its category name;
                            // the cast requires the host to be MainActivity.
                            if(position == 0){
                                val mainActivity = activity as MainActivity
                                mainActivity.resetCatname()
                            }


                    }
                }

            })
    }

    fun isChannelShowing(): Boolean {
        return channelAnimating
    }

    /**
     * Shows the panel if it is hidden and hides it otherwise. With anim true, the panel is first
     * re-bound to curChannel and the listener is attached.
     */
    fun toggleChannel(anim:Boolean){
        if (channelAnimating) return

        if(anim){
            channelUtil.initChannelView(requireView().findViewById(R.id.channel_recycler_view),curChannel)
            channelUtil.setChannelListener(channelListener)
        }
        if(!isChannelVisible()){
            channelChanged = false
            val show = AnimationUtils.loadAnimation(context,R.anim.show_channel)
            requireView().findViewById<MyRecyclerView>(R.id.channel_recycler_view).startAnimation(show)
            // Shown right away so the show animation is visible; the hide branch sets GONE only at
            // animation end, so isChannelVisible stays true while the panel slides out.
            requireView().findViewById<MyRecyclerView>(R.id.channel_recycler_view).setVisibility(View.VISIBLE)
            show.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationRepeat(animation:Animation) {

                }

                override fun onAnimationEnd(animation:Animation) {
                    channelAnimating = false
                }

                override fun onAnimationStart(animation:Animation) {
                    // The tab host spacing is switched on when the show animation starts and off
                    // when the hide animation starts, but only if the context is MainActivity.
                    if(context is MainActivity) (context as MainActivity).setTabHostSpace(true)
                    channelAnimating = true
                }

            })
        }else{

            // Rebuilds the pages before the hide animation, so the new channel order is in place
            // once the panel is gone.
            if (channelChanged){
                setupPager()
            }
            val hide= AnimationUtils.loadAnimation(context,R.anim.hide_channel)
            requireView().findViewById<MyRecyclerView>(R.id.channel_recycler_view).startAnimation(hide)
            hide.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationRepeat(animation:Animation) {
                }
                override fun onAnimationEnd(animation:Animation) {
                    requireView().findViewById<MyRecyclerView>(R.id.channel_recycler_view).setVisibility(View.GONE)
                    channelAnimating = false
                }
                override fun onAnimationStart(animation:Animation) {
                    channelAnimating=true
                    if(context is MainActivity) (context as MainActivity).setTabHostSpace(false)
                }
            })
        }
    }
    /**
     * Reads the panel's visibility, which is the state toggleChannel uses to choose between show
     * and hide.
     */
    fun isChannelVisible():Boolean = requireView().findViewById<MyRecyclerView>(R.id.channel_recycler_view).visibility == View.VISIBLE
    fun notifyChannelSelected(){
        // The !! throws if the current channel has no cateid.
        curChannel.cateid!!.let {
            EventHub.post(ChannelSelectedEvent(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears EventHub when the view goes, matching the registration done in initView.
        EventHub.clear()
    }

}
