/*
 * Turns a tapped view into a colour skin choice. onViewAttached maps the view id to a SkinHelper
 * skin and shows it in selectedLabel. When the choice differs from AppPrefs.preSkin, or the black
 * skin is active, it saves the choice to AppPrefs and posts a SkinEvent through EventBusHelper.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableField
import android.os.Handler
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.SkinEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper

class FontSizeViewModel(context: Context, l: ResultListener? = null)
    : BaseLoadingPresenter(context, l) {

    /**
     * Starts from the stored skin, so the label matches saved preferences before any tap.
     */
    val selectedLabel = ObservableField(AppPrefs.skin)

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        // Any id outside the four listed yields the literal "2".
        val selectedSkin = when(view.id) {
            R.id.c0 -> SkinHelper.skinBlue
            R.id.c1 -> SkinHelper.skinGreen
            R.id.c2 -> SkinHelper.skinRed
            R.id.c3 -> SkinHelper.skinWhite
            else -> "2"
        }

        selectedLabel.set(selectedSkin)

        // The black-skin check means an unchanged pick is still applied: with preSkin blue and
        // skin black, tapping blue saves and posts.
        if(AppPrefs.preSkin != selectedSkin || AppPrefs.skin == SkinHelper.skinBlack) {
            AppPrefs.skin = selectedSkin
            AppPrefs.preSkin = selectedSkin
            // The event is queued on this thread's looper, so it is delivered only after
            // onViewAttached returns.
            Handler().post {
                EventBusHelper.postEvent(SkinEvent(selectedSkin))
            }
        }


    }




}
