/*
 * Plays MainActivity's small-scale animation when the view with id b4 is attached, finding the
 * activity through the view's context. The bindable state field starts empty and this class never
 * sets it.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import android.databinding.ObservableField
import android.support.v7.widget.TintContextWrapper
import android.view.View
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.utils.ImageOptions

class ScaleAnimationModel(context: Context, serverResponse: ResultListener?) : BaseLoadingPresenter(context, serverResponse){
    val state = ObservableField<ImageOptions>()

    override fun onViewAttached(view: View) {
        when(view.id){
            R.id.b4 -> {
                if (view.context is MainActivity)
                    (view.context as MainActivity).scaleSmallAnimation()
                else if (view.context is TintContextWrapper){
                    val base = (view.context as TintContextWrapper).baseContext
                    if (base is MainActivity)
                        base.scaleSmallAnimation()
                }
            }
        }
    }
}
