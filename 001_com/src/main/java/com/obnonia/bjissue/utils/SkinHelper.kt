/*
 * Turns the stored skin codes into resource names, colours, icons and system-bar flags, and drives
 * the skin library's SkinManager. AppPrefs.skin selects the app skin; AppPrefs.webSkin selects the
 * skin mode and the web colours. switchSkin writes both prefs, applies the name and the mode, then
 * reloads the skin either by an EventBus SkinEvent or by a direct changeSkinEvent call. When that
 * load completes, views tracked per RecyclerView adapter are reskinned and SkinLoadedEvent is
 * posted. The EventBus path works only after registerActivity has subscribed this object.
 */
package com.obnonia.bjissue.utils

import android.os.Build
import android.support.v4.app.Fragment
import android.util.SparseArray
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.SkinEvent
import com.obnonia.bjissue.event.SkinLoadedEvent
import com.obnonia.bjissue.event.SkinSwitchedEvent
import com.obnonia.bjissue.mainhome.activity.FullPhotoActivity
import com.obnonia.bjissue.mine.activity.DrawPhotoActivity
import com.obnonia.bjissue.web.activity.ScanPhotoActivity
import com.obnonia.bjissue.web.activity.WebActivity
import com.obnonia.logger.log
import com.obnonia.skinlibrary.SkinManager
import com.obnonia.skinlibrary.attr.SkinAttr
import com.obnonia.skinlibrary.attr.SkinAttrParser
import com.obnonia.skinlibrary.callback.SkinLoadCallback
import org.greenrobot.eventbus.Subscribe

/**
 * 皮肤切换
 */
object SkinHelper {
    /**白色皮肤*/
    val skinWhite = "1"
    /**
     * Codes are compared as strings against AppPrefs.skin and AppPrefs.webSkin.
     */
    val skinRed = "2"
    val skinBlue = "3"
    val skinBlack = "4"
    val skinGreen = "5"

    /**
     * Snapshot taken when the object first initialises; switchSkin compares against it so an
     * unchanged selection triggers no reload.
     */
    private var lastSkinName = AppPrefs.skin
    private var lastSkinMode = AppPrefs.webSkin

    //--------------基本皮肤信息----------
    private fun getSkinColor(colorRid: Int): Int {
        return App.mApp.resources.getColor(colorRid)
    }

    private fun getSkinString(stringId: Int): String {
        return App.mApp.resources.getString(stringId)
    }

    /**获取状态栏颜色*/
    fun getStatusBarColor(): Int {
        // Colours come from the app's own resources. An unknown code gets the same colour as
        // skinRed.
        return when (AppPrefs.skin) {
            skinWhite -> getSkinColor(R.color.skin_status_color_white)
            skinRed -> getSkinColor(R.color.skin_status_color)
            skinBlue -> getSkinColor(R.color.skin_status_color_blue)
            skinBlack -> getSkinColor(R.color.skin_status_color_black)
            skinGreen -> getSkinColor(R.color.skin_status_color_green)
            else -> getSkinColor(R.color.skin_status_color)
        }
    }

    /**获取资源名称*/
    private fun resolveSkinName(): String? {
        // Red and any unrecognised code both give null, so they share one resource set in the
        // SkinManager calls below. For example, skin "3" gives "blue".
        return when (AppPrefs.skin) {
            skinWhite -> "white"
            skinRed -> null
            skinBlue -> "blue"
            skinBlack -> "black"
            skinGreen -> "green"
            else -> null
        }
    }

    /**获取颜色名称*/
    private fun resolveSkinColorName(): String {
        // Keyed by webSkin rather than skin, and falls back to "white" instead of null; the result
        // becomes SkinManager's skin mode.
        return when (AppPrefs.webSkin) {
            skinWhite -> "white"
            skinRed -> "red"
            skinBlue -> "blue"
            skinBlack -> "black"
            skinGreen -> "green"
            else -> "white"
        }
    }

    /**
     * init runs before setDefaultSkin("white") on the SkinManager instance.
     */
    fun resetToDefaultSkin() {
        SkinManager.getInstance().init(App.mApp)
        SkinManager.getInstance().setDefaultSkin("white")
    }

    /**
     * An adapter's position in registeredAdapters is its key in adapterViewMap. Nothing ever
     * removes from this list, so keys stay stable after unregisterAdapter. For example, adapters A
     * then B get keys 0 and 1.
     */
    private val registeredAdapters = arrayListOf<RecyclerView.Adapter<BaseViewHolder>>()
    private val adapterViewMap = SparseArray<MutableList<View>>()

    /**注册View*/
    fun registerSkinView(view: View, adapter: RecyclerView.Adapter<BaseViewHolder>?) {
        if (adapter != null && !registeredAdapters.contains(adapter)) {
            registeredAdapters.add(adapter)
        }
        if (adapter != null && registeredAdapters.contains(adapter)) {
            val index = registeredAdapters.indexOf(adapter)
            if (adapterViewMap.indexOfKey(index) < 0) {
                val list = mutableListOf(view)
                adapterViewMap.append(index, list)
            } else {
                val list = adapterViewMap[index]
                if (list != null && !list.contains(view)) {
                    list.add(view)
                }
                adapterViewMap.put(index, list)
            }
        }
        applySkinToView(view)
    }

    /**
     * Unlike applySkinToView, no skin name is passed here, and a null view is ignored.
     */
    fun applyViewSkin(view: View?) {
        if (view != null) {
            SkinManager.getInstance().applySkin(view)
        }
    }

    /**反注册Adapter*/
    fun unregisterAdapter(adapter: RecyclerView.Adapter<BaseViewHolder>?) {
        // Only the view list is dropped; the adapter keeps its index. A later registerSkinView
        // with the same adapter starts a fresh list under the same key.
        if (adapter != null && registeredAdapters.contains(adapter)) {
            val index = registeredAdapters.indexOf(adapter)
            if (index >= 0) {
                if (adapterViewMap.indexOfKey(index) >= 0) {
                    adapterViewMap.remove(index)
                }
            }
        }
    }

    /**反注册View*/
    fun unregisterSkinView(view: View?, adapter: RecyclerView.Adapter<BaseViewHolder>?) {
        // Removes each view referenced by the attributes that SkinAttrParser finds. A view for
        // which the parser yields no attributes stays in the list. Nothing happens for an adapter
        // that was never registered.
        if (adapter != null && registeredAdapters.contains(adapter)) {
            val skinAttrs = mutableListOf<SkinAttr>()
            SkinAttrParser.parseSkinAttrs(view, skinAttrs)
            val index = registeredAdapters.indexOf(adapter)
            for (item in skinAttrs) {
                val colorList = adapterViewMap[index]
                if (colorList != null && colorList.contains(item.view)) {
                    colorList.remove(item.view)
                }
            }
        }
    }

    /**刷新View*/
    private fun refreshRegisteredViews() {
        // Walks adapter indexes and skips those whose lists were removed by unregisterAdapter.
        // Each remaining view is reskinned with the current skin name. Called from the load
        // callback's onComplete.
        if (registeredAdapters.isNotEmpty()) {
            registeredAdapters.forEachIndexed { aIndex, _ ->
                if (adapterViewMap.indexOfKey(aIndex) >= 0) {
                    val viewList = adapterViewMap[aIndex]
                    log("SkinSKin:onComplete:${viewList.size}")
                    viewList.forEach { bIndex ->
                        applySkinToView(bIndex)
                    }
                }
            }
        }
    }

    /**刷新皮肤*/
    fun applyCurrentSkin() {
        // Sets the skin name from AppPrefs.skin, then the mode from AppPrefs.webSkin.
        SkinManager.getInstance().setSkinName(resolveSkinName())
        applyStatusBarSkin()
    }

    /**修改皮肤*/
    @Subscribe
    fun changeSkinEvent(event: SkinEvent) {
        // The event's contents are not read; the skin name comes from AppPrefs.skin. Attributes
        // stay disabled from onStart until onError or onComplete. Each of those callbacks
        // re-enables them, so dropping either one would leave attributes off.
        SkinManager.getInstance().loadSkin("", "com.obnonia.bjissue.skin", resolveSkinName(), object : SkinLoadCallback {
            override fun onStart() {
                log("SkinSKin:start")
                //禁止属性生效
                SkinManager.getInstance().setAttrEnabled(false)
            }

            override fun onError(e: Exception) {
                log("SkinSKin:onError:$e")
                //解除禁止属性生效
                SkinManager.getInstance().setAttrEnabled(true)
            }

            override fun onComplete() {
                // Views are reskinned before SkinLoadedEvent is posted, so subscribers run after
                // the refresh.
                refreshRegisteredViews()
                EventBusHelper.postEvent(SkinLoadedEvent())
                //解除禁止属性生效
                SkinManager.getInstance().setAttrEnabled(true)
            }
        })

    }

    /**实现皮肤修改*/
    private fun applySkinToView(view: View) {
        // resolveSkinName is read on every call, so each view gets the skin current at that
        // moment.
        SkinManager.getInstance().applySkin(view, resolveSkinName())
    }

    /**改变状态栏皮肤*/
    fun applyStatusBarSkin() {
        val manager = SkinManager.getInstance()
        manager.setSkinMode(resolveSkinColorName())
    }

    /**注册eventbus和皮肤修改*/
    fun registerActivity(activity: BaseActivity) {
        // Subscribes this object so changeSkinEvent receives the SkinEvent that switchSkin posts.
        // Each unregisterActivity unsubscribes it again.
        EventBusHelper.register(this)
        SkinManager.getInstance().registerActivity(activity)
    }

    /**删除eventbus和皮肤修改*/
    fun unregisterActivity(activity: BaseActivity) {
        EventBusHelper.unregister(this)
        SkinManager.getInstance().unregisterActivity(activity)
    }

    /**注册Fragment皮肤*/
    fun registerFragment(fragment: Fragment) {
        SkinManager.getInstance().registerFragment(fragment)
    }

    /**删除Fragment皮肤*/
    fun unregisterFragment(fragment: Fragment) {
        SkinManager.getInstance().unregisterFragment(fragment)
    }

    /**获取皮肤值*/
    fun getPrimaryTextColor(): Int {
        // The colour is looked up by the name held in string resource R.string.jb.
        return SkinManager.getInstance().getSkinColor(getSkinString(R.string.jb))
    }

    /**获取皮肤辅助值*/
    fun getSecondaryTextColor(): Int {
        return SkinManager.getInstance().getSkinColor(getSkinString(R.string.ja))
    }

    //---------------设计图皮肤------------------------
    /**获取当前皮肤图标*/
    fun getSkinIconResId(): Int {
        // White, red and unknown codes all share R.drawable.cg.
        return when (AppPrefs.skin) {
            skinBlue -> R.drawable.ci
            skinBlack -> R.drawable.ch
            skinGreen -> R.drawable.cj
            else -> R.drawable.cg
        }
    }

    /**获取当前皮肤颜色*/
    fun getCurrentSkinColor(): Int {
        // White, red and unknown codes all share R.color.skin_color.
        return when (AppPrefs.skin) {
            skinBlue -> getSkinColor(R.color.skin_color_blue)
            skinBlack -> getSkinColor(R.color.h3)
            skinGreen -> getSkinColor(R.color.skin_color_green)
            else -> getSkinColor(R.color.skin_color)
        }
    }

    /**更改皮肤*/
    fun switchSkin(nightMode: Boolean, setSkinModeToWeb: Boolean) {

        // Night mode forces both prefs to black; otherwise they are restored from preSkin and
        // webPreSkin. For example, prefs "1"/"1" with night on become "4"/"4", which differ from
        // the snapshot, so the skin reloads. A second identical call reloads nothing, although
        // applyCurrentSkin still runs.
        if (nightMode) {
            AppPrefs.skin = skinBlack
            AppPrefs.webSkin = skinBlack
        } else {
            AppPrefs.skin = AppPrefs.preSkin
            AppPrefs.webSkin = AppPrefs.webPreSkin
        }

        applyCurrentSkin()
        if (lastSkinName != AppPrefs.skin || lastSkinMode != AppPrefs.webSkin) {
            lastSkinName = AppPrefs.skin
            lastSkinMode = AppPrefs.webSkin
            // When true, the reload depends on an EventBus subscriber being registered; when
            // false, changeSkinEvent runs directly on this thread. SkinSwitchedEvent is posted in
            // both cases.
            if (setSkinModeToWeb) {
                EventBusHelper.postEvent(SkinEvent(AppPrefs.skin))
            } else {
                changeSkinEvent(SkinEvent(AppPrefs.skin))
            }
            EventBusHelper.postEvent(SkinSwitchedEvent())
        }
    }

    /**
     * 获取网页皮肤背景颜色
     */
    private fun getWebNavigationBarColor(): Int {
        // Used only as the WebActivity navigation-bar colour; an unknown code falls back to
        // white's colour, R.color.fk.
        return when (AppPrefs.webSkin) {
            skinWhite -> getSkinColor(R.color.fk)
            skinRed -> getSkinColor(R.color.fj)
            skinBlue -> getSkinColor(R.color.fh)
            skinBlack -> getSkinColor(R.color.fg)
            skinGreen -> getSkinColor(R.color.fi)
            else -> getSkinColor(R.color.fk)
        }
    }

    /**设置状态栏皮肤*/
    fun applyActivitySkin(activity: BaseActivity) {
        // When true, the light-status-bar flag is cleared; when false, it is set. The photo
        // activities always give true. WebActivity follows webSkin, and every other activity gives
        // true unless the skin is white; for example, skin "2" gives true.
        val isStatusIconDark = when (activity) {
            is WebActivity -> AppPrefs.webSkin == skinBlack
            is ScanPhotoActivity, is FullPhotoActivity ,is DrawPhotoActivity-> true
            else -> AppPrefs.skin != skinWhite
        }

        // A MainActivity whose mainBTab is 3 keeps its current status-bar flag, but still gets the
        // navigation-bar update.
        if (activity is MainActivity) {
            if (AppPrefs.mainBTab != 3)
                setStatusBarLightMode(activity, isStatusIconDark)

        } else {
            setStatusBarLightMode(activity, isStatusIconDark)
        }
        applyNavigationBarSkin(activity)
    }

    /**切换状态栏模式*/
    fun setStatusBarLightMode(activity: BaseActivity, isStatusIconDark: Boolean) {
        // The flag is only touched on API 23+. Masking with and/inv clears only that bit and or
        // sets it, so other visibility bits are preserved.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.window.decorView.systemUiVisibility = if (isStatusIconDark) {
                (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            } else {
                (activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)//黑色
            }
        }
    }

    /**切换导航底色*/
    fun applyNavigationBarSkin(activity: BaseActivity) {
        // Unlike the status bar, DrawPhotoActivity and WebActivity follow the general rule here:
        // true only for the black skin.
        val isNavigationIconDark = when (activity) {
            is ScanPhotoActivity, is FullPhotoActivity -> true
            else -> AppPrefs.skin == skinBlack
        }

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR is changed only on API 26+; other bits are preserved
        // as above.
        if (Build.VERSION.SDK_INT >= 26) {
            activity.window.decorView.systemUiVisibility = if (isNavigationIconDark) {
                (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
            } else {
                (activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)//黑色
            }
        }

        // When true, the bar gets R.color.fg, which is also the black web colour. Otherwise
        // WebActivity follows webSkin and every other activity gets R.color.fk.
        if (AppPrefs.isLollipop) {
            activity.window.navigationBarColor = if (isNavigationIconDark) {
                getSkinColor(R.color.fg)
            } else {
                if (activity is WebActivity) {
                    getWebNavigationBarColor()
                } else {
                    getSkinColor(R.color.fk)
                }
            }
        }
    }
}
