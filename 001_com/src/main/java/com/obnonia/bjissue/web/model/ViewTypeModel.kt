/*
 * Lets the user pick a font setting by clicking one of four views. The click maps the view id to
 * "1" to "4", with any other id giving "2", stores the value in AppPrefs.font, mirrors it in
 * typeLabel and posts a FontChangedEvent.
 */
package com.obnonia.bjissue.web.model

import android.databinding.ObservableField
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.FontChangedEvent
import com.obnonia.bjissue.utils.AppPrefs

class ViewTypeModel {

    val typeLabel = ObservableField<String>(AppPrefs.font)

    fun onClick(view: View) {
        val type = when (view.id) {
            R.id.fk -> "1"
            R.id.fm -> "2"
            R.id.fa -> "3"
            R.id.fh -> "4"
            else -> "2"
        }
        AppPrefs.font = type
        typeLabel.set(type)

        EventBusHelper.postEvent(FontChangedEvent())
    }
}
