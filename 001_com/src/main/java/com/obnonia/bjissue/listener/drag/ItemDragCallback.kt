/*
 * Drives drag-to-reorder for a RecyclerView, with an overlay image that follows the dragged slot.
 * When a drag starts, getMovementFlags records the item size and the screen position of each
 * visible item of view type 1. onSelectedChanged then places a float image over the picked item in
 * the RecyclerView's parent. Each accepted onMove looks up the target's cached position, slides
 * the float there and tells an ItemMoveListener adapter to reorder, and clearView tells the holder
 * the drag ended and removes the float.
 */
package com.obnonia.bjissue.listener.drag

import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.recycler.GridLayoutManager
import com.obnonia.bjissue.customview.recycler.ItemTouchHelper
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.utils.ChannelManager
import com.obnonia.bjissue.utils.DensityUtils

class ItemDragCallback : ItemTouchHelper.Callback() {

    /**
     * item的宽度（表示选中的item长宽一致）
     */
    private var itemWidth = 0

    /**
     * item的高度（表示选中的item长宽一致）
     */
    private var itemHeight = 0

    /**
     * 位置信息缓存
     */
    private val locations = HashMap<String, IntArray>()

    /**
     * 拖动某个item时候的浮动view
     */
    private var floatView: ImageView? = null

    /**
     * 当前相应的recyclerview
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 用于判断是否在动画中
     */
    private var animating = false

    /**
     * 目标列表的位置
     */
    private var targetLocation: IntArray? = null

    /**
     * 根据拖动的item决定拖动方向，并记录可见item的位置信息
     *
     * @param recyclerView RecyclerView
     * @param viewHolder   ViewHolder
     * @return int
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        val dragFlags: Int = if (recyclerView.layoutManager is GridLayoutManager ||
                recyclerView.layoutManager is StaggeredGridLayoutManager) {
            //支持拖动：上下左右
            15
        } else {
            //上下
            3
        }
        // Only view type 1 items fill the size and the position cache; other types still get drag
        // flags but leave the cache as it was.
        when (viewHolder.itemViewType) {

            1 -> {
                this.recyclerView = recyclerView
                val pos = viewHolder.adapterPosition
                val view = recyclerView.layoutManager!!.findViewByPosition(pos)
                if (null != view) {
                    // The float is 4 dp smaller each way, and placeFloatView shifts it 2 dp right
                    // and down, so it sits centred. Example: a 200 px item at density 3 gives a
                    // 188 px float placed 6 px in.
                    this.itemWidth = view.width - DensityUtils.dpToPxWithContext(recyclerView.context, 4f)
                    this.itemHeight = view.height - DensityUtils.dpToPxWithContext(recyclerView.context, 4f)
                    //获取所有可见的Item的位置信息
                    val childCount = recyclerView.childCount
                    // Keys are adapter positions written as strings. Children without an adapter
                    // position are skipped.
                    for (i in 0 until childCount) {
                        val itemView = recyclerView.getChildAt(i)
                        val childPos = recyclerView.getChildAdapterPosition(itemView)
                        if (childPos != RecyclerView.NO_POSITION &&
                                recyclerView.adapter!!.getItemViewType(childPos) == 1) {
                            val location = IntArray(2)
                            // These are screen coordinates, so placeFloatView later subtracts the
                            // RecyclerView's screen top.
                            itemView.getLocationOnScreen(location)
                            locations["" + childPos] = location
                        }

                    }
                    // A true value tells clearView there is a float to remove and lets
                    // animateToTarget cancel a running slide.
                    animating = true
                    //获取第一个拖动目标的位置
                    targetLocation = locations["" + pos]
                }
            }
        }
        // Swipe flags are 0, so items can only be dragged.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    /**
     * 当用户拖动某个item到另一个item位置时候
     *
     * @param recyclerView RecyclerView
     * @param viewHolder   ViewHolder
     * @param viewHolder2  ViewHolder
     * @return boolean
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        viewHolder2: RecyclerView.ViewHolder): Boolean {
        // Refuses moves across view types or onto positions in ChannelManager.getTabPositions(), so
        // those entries never move.
        if (viewHolder.itemViewType != viewHolder2.itemViewType ||
                ChannelManager.getTabPositions().contains(viewHolder2.adapterPosition)) {
            return false
        }
        //获取拖动目标item的位置信息
        val position = viewHolder2.adapterPosition
        // If the target was off screen when the drag began, this is null, and the placement after
        // the slide does nothing.
        targetLocation = locations["" + position]
        // Runs before the adapter reorders, so the target view is found and measured where it
        // stood before the move.
        animateToTarget(recyclerView, viewHolder2)
        val adapter = recyclerView.adapter
        // An adapter without ItemMoveListener gets no reorder call, yet the move is still reported
        // as done.
        if (adapter is ItemMoveListener) {
            (adapter as ItemMoveListener).onItemMove(viewHolder.adapterPosition, position)
        }
        return true
    }

    /**
     * @param viewHolder ViewHolder
     * @param actionState int
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-zero action state places a new float, and placeFloatView swaps out the old one.
        if (actionState != 0) {
            if (viewHolder is DragViewHolder) {
                val holder = viewHolder as DragViewHolder
                holder.onSelected()

                // Uses the recyclerView and targetLocation set by getMovementFlags, so that call
                // has to come first for this drag.
                placeFloatView(recyclerView, targetLocation)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * 当手指松开的时候
     *
     * @param recyclerView RecyclerView
     * @param viewHolder   ViewHolder
     */
    override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder) {

        if (viewHolder is DragViewHolder) {
            (viewHolder as DragViewHolder).onCleared()
        }
        // The float is removed only while animating is true; animateToTarget sets it to false
        // while a slide runs and back to true when the slide ends.
        if (animating) {
            (recyclerView!!.parent as ViewGroup).removeView(floatView)

        }
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * 滑动设置为false
     *
     * @return boolean
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * 长按拖动是否可用，这里设置为false
     *
     * @return boolean
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * 滑动的时候
     *
     * @param viewHolder RecyclerView.ViewHolder
     * @param i          int
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

    }

    /**
     * 放置拖动view
     *
     * @param recyclerView RecyclerView
     * @param location     int[]
     */
    private fun placeFloatView(recyclerView: RecyclerView?, location: IntArray?) {
        //根据拖动item的位置信息放置拖动view到拖动item父布局
        if (recyclerView == null || location == null) {
            // For an off-screen target, or before a drag has set the RecyclerView, nothing is
            // placed and the old float stays.
            return
        }
        val parent = recyclerView.parent as ViewGroup
        val floatView = ImageView(recyclerView.context)
        floatView.setImageResource(R.drawable.cm)

        val parentLocation = IntArray(2)
        //获取recyclerview的位置
        recyclerView.getLocationOnScreen(parentLocation)
        val params = FrameLayout.LayoutParams(itemWidth, itemHeight)
        // Left uses the raw screen x, while top subtracts the RecyclerView's screen y. Example: an
        // item at screen (40, 500), the RecyclerView at y 300 and 2 dp = 6 px give margins of 46
        // and 206.
        params.setMargins(location[0] + DensityUtils.dpToPxWithContext(recyclerView.context, 2f),
                location[1] + DensityUtils.dpToPxWithContext(recyclerView.context, 2f) - parentLocation[1],
                0, 0)
        // Adding the new float before removing the previous one keeps exactly one float in the
        // parent.
        parent.addView(floatView, params)
        parent.removeView(this.floatView)
        this.floatView = floatView
    }

    /**
     * 动画到目标
     *
     * @param recyclerView RecyclerView
     * @param viewHolder   ViewHolder
     */
    private fun animateToTarget(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val pos = viewHolder.adapterPosition
        // A slide still running is cancelled before the next one starts.
        if (animating && floatView?.animation != null) {
            animating = false
            floatView!!.animation.cancel()
        }

        // The !! throws when no view is laid out at the target position.
        val targetItem = recyclerView.layoutManager!!.findViewByPosition(pos)!!
        // A missing float, or a left of 0 (not laid out yet), means no offset can be measured.
        if ((floatView?.left ?: 0) == 0) {
            return
        }
        //获取左边距差距
        val left = (targetItem.left - floatView!!.left + DensityUtils.
                dpToPxWithContext(recyclerView.context, 2f)).toFloat()
        //获取顶部边距差距
        val top = (targetItem.top - floatView!!.top + DensityUtils.
                dpToPxWithContext(recyclerView.context, 2f)).toFloat()

        // Offsets run from the float's own left and top plus the same 2 dp inset. Example: a
        // target at left 300, a float at left 46 and 2 dp = 6 px give a 260 px slide.
        val animation = createTranslateAnimation(left, top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // fillAfter only keeps the drawn offset, not the real layout position, so the
                // float is rebuilt at the cached screen spot.
                animating = true
                placeFloatView(recyclerView, targetLocation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        floatView!!.startAnimation(animation)
    }

    /**
     * 创建动画
     *
     * @param toX 居左距离
     * @param toY 距顶边距
     * @return TranslateAnimation
     */
    private fun createTranslateAnimation(toX: Float, toY: Float): TranslateAnimation {
        // RELATIVE_TO_SELF 0 is the float's current place, and the ABSOLUTE end values are pixel
        // offsets from it.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toY)
        // The slide takes 100 ms, and moves that come faster cancel the slide in progress.
        animation.duration = 100
        animation.fillAfter = true
        return animation
    }


}
