/*
 * Runs the animation twice: each end posts a restart to the image view until the second run ends,
 * then dismisses the popup.
 */
package com.obnonia.bjissue.utils

import android.view.animation.Animation
import com.obnonia.bjissue.binding.ShareItemBinding

// Plays the animation a second time, then dismisses the popup.
class RepeatAnimationListener(
    private val popupWindow: CoursePopupWindow,
    private val binding: ShareItemBinding?,
    private val animation: Animation,
) : Animation.AnimationListener {
    
    /**
     * Starts at 1: the first end restarts and sets it to 2, and the second end dismisses.
     */
    private var count = 1
    
    override fun onAnimationRepeat(animation: Animation) {
    }
    
    override fun onAnimationEnd(animation: Animation) {
        // Posting defers the restart until after this end callback has returned.
        binding!!.imageView.post(RestartRunnable())
    }
    
    override fun onAnimationStart(animation: Animation) {
    }
    
    private inner class RestartRunnable : Runnable {
        override fun run() {
            binding!!.imageView.clearAnimation()
            if (count < 2) {
                animation.reset()
                binding.imageView.startAnimation(animation)
                count++
            } else {
                popupWindow.dismiss()
            }
        }
    }
}
