/*
 * Shows a version label and reacts to views handed to onViewAttached by their id. The label text
 * is built once from DeviceInfoUtils when the object is created, and the view with id lb opens
 * ProtocolActivity.
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.databinding.ObservableField
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.activity.ProtocolActivity
import com.obnonia.bjissue.utils.DeviceInfoUtils

class AboutViewModel(context: Context, l: ResultListener?)
    : BaseLoadingPresenter(context, l) {

    /**
     * Evaluated once at construction, so it stays the same unless set is called later.
     */
    val versionText = ObservableField("版本号：V " + DeviceInfoUtils.getVersionName(context))


    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.h -> {

            }
            R.id.lb -> {
                context.startActivity(ProtocolActivity::class.java)
            }
        }
    }
}
