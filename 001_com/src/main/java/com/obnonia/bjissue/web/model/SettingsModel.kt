/*
 * Backs the reading-settings dialog. Font and background buttons write AppPrefs and set observable
 * fields the dialog's layout binds to. A font change is also posted as FontChangeEvent so an open
 * article rescales its text, and close dismisses the dialog passed in.
 */
package com.obnonia.bjissue.web.model

import android.content.Context
import android.databinding.ObservableField
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BasePresenter
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.FontChangeEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.SkinHelper

class SettingsModel(context: Context, private val dialog: CustomDialog, private val rootView: View?, listener: ResultListener?)
    :
        BasePresenter(context, listener) {

    /**
     * Both fields take their starting values from AppPrefs once, at construction.
     */
    val fontSize = ObservableField(AppPrefs.font)
    val bgColor = ObservableField(AppPrefs.webSkin)
    private var currentMode = AppPrefs.skin

    fun onFontClick(view: View) {
        // The four font views map to "1" to "4", and any other view falls back to "2". The same
        // value goes to AppPrefs and to the bound field.
        val font = when (view.id) {
            R.id.fl -> "1"
            R.id.fg -> "2"
            R.id.ff -> "3"
            R.id.fd -> "4"
            else -> "2"
        }
        AppPrefs.font = font
        fontSize.set(font)

        EventBusHelper.postEvent(FontChangeEvent())
    }

    fun onBgColorClick(view: View) {
        // Any view not listed falls back to the white skin.
        val skin = when (view.id) {
            R.id.oc -> SkinHelper.skinBlue
            R.id.of -> SkinHelper.skinGreen
            R.id.oj -> SkinHelper.skinRed
            R.id.on -> SkinHelper.skinWhite
            else -> SkinHelper.skinWhite
        }
        AppPrefs.webSkin = skin
        AppPrefs.webPreSkin = skin
        // The web skin and its saved "pre" value both take the choice, and the app skin is set
        // from AppPrefs.preSkin.
        AppPrefs.skin = AppPrefs.preSkin

        bgColor.set(skin)
    }

    fun onCloseClick(view: View) {
        dialog.dismiss()
    }
}
