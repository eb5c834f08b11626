/*
 * Shows a popup whose content is inflated from the given layout, sized to wrap its content,
 * focusable and dismissed by outside touches. The layout id chooses extra behaviour. With
 * R.layout.ca the popup fills the window and any touch on its image sets AppPrefs.isCourseWeb and
 * closes it. With R.layout.d8 an animation runs on the bound image, and RepeatAnimationListener
 * closes the popup when it finishes. Other layouts get no extra behaviour.
 */
package com.obnonia.bjissue.utils

import android.databinding.DataBindingUtil
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.binding.ShareItemBinding

class CoursePopupWindow(private val activity: BaseActivity, layoutId: Int) : PopupWindow() {

    init {
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isOutsideTouchable = true
        this.isFocusable = true
        // With a null parent the layout's root size attributes are ignored, so the popup size
        // comes from the width and height set above.
        val contentView = LayoutInflater.from(activity).inflate(layoutId, null)
        this.contentView = contentView
        // This must follow the contentView assignment, because both helpers read contentView.
        when (layoutId) {
            R.layout.ca -> setupFullScreenTouch()
            R.layout.d8 -> playAnimation()
        }
    }

    private fun playAnimation() {
        val binding = DataBindingUtil.bind<ShareItemBinding>(contentView!!)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.s)
        animation.setAnimationListener(RepeatAnimationListener(this, binding, animation))
        binding!!.imageView.startAnimation(animation)
    }

    private fun setupFullScreenTouch() {
        // This overrides the wrap-content size set in init, so this layout covers the whole window
        // once shown.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.findViewById<ImageView>(R.id.dialog_course_img)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // DOWN is included, so the first finger contact already dismisses the popup;
                // returning true consumes every event.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_DOWN) {
                    AppPrefs.isCourseWeb = true
                    this@CoursePopupWindow.dismiss()
                }
                return true
            }
        })
    }

    /**
     * Each call flips visibility and returns this for chaining, so CoursePopupWindow(a,
     * id).toggle() shows the popup centred on the decor view.
     */
    fun toggle(
        anchor: View = activity.window.decorView,
        gravity: Int = Gravity.CENTER,
        x: Int = 0,
        y: Int = 0
    ): CoursePopupWindow {
        if (isShowing.not()) {
            this.showAtLocation(anchor, gravity, x, y)
        } else {
            dismiss()
        }
        return this
    }
}
