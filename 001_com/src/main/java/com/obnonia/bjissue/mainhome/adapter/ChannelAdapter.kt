/*
 * Drives a channel-editing grid: a header row, the user's channels, a footer row, and a second
 * section listing every channel, each section drawn by its own holder type. Taps, long presses and
 * drags change `mMyChannelItems` and `mOtherChannelItems` in place, tell the adapter which rows
 * changed, and report the new list and the current channel through `ChannelSelectListener`. Moves
 * between sections animate a bitmap snapshot of the tapped item laid over the grid's parent, and
 * the `animating` and `dragging` flags block a second move until the first one ends. The order and
 * each channel's `type` and `tabPosition` are written to ObjectBox on a background thread through
 * `ChannelSaveFunction`. `onAttachedToRecyclerView` must run before any click handler, because the
 * handlers dereference the stored `recyclerView` with `!!`.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.content.Context
import android.databinding.ObservableBoolean
import android.graphics.Bitmap
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.ItemCardBinding
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.customview.recycler.GridLayoutManager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.customview.recycler.ItemTouchHelper
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.dbentity.Channel_
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.HeaderIconClickEvent
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.listener.ChannelSelectListener
import com.obnonia.bjissue.listener.drag.DragViewHolder
import com.obnonia.bjissue.listener.drag.ItemMoveListener
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ChannelManager
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.extensions.toast
import com.obnonia.logger.log

import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

//频道编辑
class ChannelAdapter(private val context: Context,
                     private val mItemTouchHelper: ItemTouchHelper,//条目拖动的工具
                     private var mMyChannelItems: MutableList<Channel>,//我的频道
                     private var mOtherChannelItems: MutableList<Channel>,//其他频道
                     private var curChannel: Channel) : RecyclerView.Adapter<BaseViewHolder>(),
        ItemMoveListener {

    /**
     * The duration lives in the companion, so every adapter instance shares it; each move sets it
     * just before `createMoveAnimation` reads it, giving 430 ms when removing a channel and 390 ms
     * when adding one.
     */
    companion object {
        private var animDuration = 430L//条目进出动画的时间
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_MY_CHANNEL = 1
        private const val VIEW_TYPE_FOOTER = 2
        private const val VIEW_TYPE_OTHER_CHANNEL = 3
    }

    /**
     * Set on ACTION_DOWN and reset to 0 on UP or CANCEL, so an ACTION_MOVE can tell how long the
     * finger has been down.
     */
    private var touchDownTime = 0L//按下的时间
    /**
     * Toggled by `MyChannelHolder.onSelected`/`onCleared`, and it keeps a tap from removing a
     * channel while it is being dragged.
     */
    private var dragging = false //是否正在拖动，默认不拖动
    /**
     * Set before a move animation starts and cleared in `onAnimationEnd`, or right away when no
     * animation runs, so taps during a move are ignored.
     */
    private var animating = false //是否正在做条目移来动画，默认是没有动画
    private var recyclerView: RecyclerView? = null
    private var changeListener: ChannelSelectListener? = null
    private val longPressDelay = 100L //长点延迟时间 单位毫秒
    private val mInflater = LayoutInflater.from(context)
    /**
     * Observable, so the header binding and the bind logic both read it; it is flipped only by
     * `enterEditMode` and `exitEditMode`.
     */
    private val editMode = ObservableBoolean(false)//编辑模式
    private val handler = Handler()

    fun getEditMode(): ObservableBoolean = editMode

    fun setChangeListener(changeListener: ChannelSelectListener) {
        this.changeListener = changeListener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Rows run header, my channels, footer, other channels; with 5 of my channels, 0 is the
     * header, 1–5 are mine, 6 is the footer, and 7 onward map to `mOtherChannelItems` index 0
     * onward.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            //，区分是否为头部视图 检索的位置 第一个条目的index == 0 就是头部了
            position == 0 ->
                VIEW_TYPE_HEADER
            // 我的频道之后是尾部
            position == mMyChannelItems.size + 1 ->
                VIEW_TYPE_FOOTER
            // 我的频道
            position in 1..(mMyChannelItems.size) ->
                VIEW_TYPE_MY_CHANNEL
            else ->
                // 其他频道
                VIEW_TYPE_OTHER_CHANNEL
        }
    }

    //创建视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each view type inflates its own layout; only the footer uses a plain `BaseViewHolder`,
        // because it needs no fields.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                EditHeaderHolder(mInflater.inflate(R.layout.cy, parent, false))
            }
            VIEW_TYPE_MY_CHANNEL -> {
                MyChannelHolder(mInflater.inflate(R.layout.cx, parent, false))
            }
            VIEW_TYPE_FOOTER -> {
                BaseViewHolder(mInflater.inflate(R.layout.d0, parent, false))
            }
            VIEW_TYPE_OTHER_CHANNEL -> {
                OtherChannelHolder(mInflater.inflate(R.layout.cz, parent, false))
            }
            else -> throw IllegalArgumentException("view type $viewType")
        }

    }

    //呈现视图
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        //判断 viewHolder类型 处理数据
        when (holder) {
            //头部 处理
            is EditHeaderHolder -> {
                // Gives the header layout access to this adapter, including `editMode`, through
                // data binding.
                holder.headerBinding!!.setAdapter(this)
                holder.headerBinding.iconImage.setOnClickListener {
                    EventBusHelper.postEvent(HeaderIconClickEvent())
                }
                //按下时退出编辑模式并保存排序
                holder.headerBinding.subtitleText.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Returning true below consumes every touch on the subtitle; a press
                        // leaves edit mode and saves with `saveTab = true`, which also renumbers
                        // `tabPosition`.
                        exitEditMode(recyclerView!!)
                        saveChannelOrder(true)
                    }
                    true
                }
            }
            //我的频道 处理
            is MyChannelHolder -> {
                // List index = adapter position - 1, because the header takes row 0.
                val channel = mMyChannelItems[position - 1].channel
                // Activated marks the channel that is current, compared by name; `removeChannel`
                // may move `curChannel` to a neighbour.
                holder.channelName.isActivated = channel == curChannel.channel
                holder.channelName.text = channel
                //判断是否是编辑模式，编辑模式下点击条目可以移除
                if (editMode.get()) {
                    //条目不是固定的频道
                    if (!ChannelManager.getTabPositions().contains(position)) {
                        //我的频道编辑的图片显示
                        holder.editIcon.visibility = View.VISIBLE
                        //我的频道标题为默认状态
                        holder.channelName.isSelected = false
                    } else {
                        // 固定的频道隐藏编辑图标
                        holder.editIcon.visibility = View.INVISIBLE
                        //我的频道标题为编辑状态下的样子
                        holder.channelName.isSelected = true
                    }
                } else {
                    //其他情况不显示 编辑图标
                    holder.editIcon.visibility = View.INVISIBLE
                }
                //条目和图标点击监听
                val listener = View.OnClickListener {
                    // In edit mode a tap removes the channel, but only when no move animation or
                    // drag is running; outside edit mode it reports the tap with the list index.
                    if (editMode.get()) {
                        //编辑模式下 点击下架
                        if (!animating) {
                            //没有在拖动时才移动
                            if (!dragging) {
                                // Set before starting the move so repeated taps are dropped;
                                // `moveChannelToPosition` or the animation end clears it.
                                animating = true
                                moveChannelToPosition(holder, recyclerView!!)
                            }
                        }
                    } else {
                        // Uses the live `adapterPosition`, not the bound `position`, so the index
                        // stays right after earlier inserts, removals or moves.
                        changeListener?.onChannelItemClick(it, holder.adapterPosition - 1,
                                mMyChannelItems[holder.adapterPosition - 1])
                    }
                }
                //条目的点击监听和图片的点击监听
                holder.channelName.setOnClickListener(listener)
                holder.editIcon.setOnClickListener(listener)
                //我的频道 长按条目监听，显示编辑的图标，用于编辑模式下
                holder.channelName.setOnLongClickListener {

                    // A long press both turns on edit mode and, for rows not listed in
                    // `ChannelManager.getTabPositions()`, starts a drag right away.
                    if (!editMode.get()) {
                        enterEditMode(recyclerView!!)
                    }
                    // 刷新条目以展示删除角标
                    notifyItemChanged(-1)
                    // Fixed positions come from `ChannelManager.getTabPositions()` and are
                    // compared with the position captured at bind time; those rows can't be
                    // dragged or removed.
                    if (!ChannelManager.getTabPositions().contains(position)) {
                        mItemTouchHelper.startDrag(holder)
                    }
                    true
                }
                //我的频道长按 拖动的逻辑
                holder.channelName.setOnTouchListener { _, ev ->
                    //处于编辑模式
                    if (editMode.get()) {
                        // In edit mode a move more than `longPressDelay` (100 ms) after the press
                        // starts a drag without waiting for the system long press.
                        when (ev.action) {
                            MotionEvent.ACTION_DOWN -> {
                                //按下
                                touchDownTime = System.currentTimeMillis()
                            }
                            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                                //取消或抬起
                                touchDownTime = 0
                            }
                            // For example, a press at t=1000 followed by a move at t=1150 gives
                            // 150 > 100, so a non-fixed row starts dragging.
                            MotionEvent.ACTION_MOVE -> {
                                //移动
                                if (System.currentTimeMillis() - touchDownTime > longPressDelay) {
                                    if (!ChannelManager.getTabPositions()
                                            .contains(position)) {
                                        mItemTouchHelper.startDrag(holder)
                                    }
                                }
                            }
                        }
                    }
                    // Returning false lets the click and long-click listeners still receive the
                    // gesture.
                    false
                }
            }
            is OtherChannelHolder -> {

                // `toOtherIndex` turns the adapter position into an index in `mOtherChannelItems`;
                // with 5 of my channels, position 7 gives index 0.
                holder.channelName.text = mOtherChannelItems[toOtherIndex(holder.adapterPosition)].channel
                // Entries whose `cateid` is "-1" keep their grid cell but are drawn invisible;
                // `saveChannelOrder` also skips storing them.
                if (mOtherChannelItems[toOtherIndex(holder.adapterPosition)].cateid == "-1") {
                    holder.itemView.visibility = View.INVISIBLE
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }

                //已添加的频道不显示角标
                if (mOtherChannelItems[toOtherIndex(holder.adapterPosition)].type == "1") {
                    // `type` "1" is set by `moveOtherToMy` when a channel joins my channels; such
                    // entries hide the icon and use 15sp text.
                    holder.channelIcon.visibility = View.GONE
                    holder.channelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    (holder.channelIcon.layoutParams as? RelativeLayout.LayoutParams)?.marginEnd = DensityUtils.dpToPx(5f)
                } else {
                    holder.channelIcon.visibility = View.VISIBLE
                    // Names shorter than 4 characters keep 15sp text and a 5dp icon margin; longer
                    // ones shrink to 12sp and a 2dp margin to fit beside the icon.
                    if (holder.channelName.text.length < 4) {
                        holder.channelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        (holder.channelIcon.layoutParams as? RelativeLayout.LayoutParams)?.marginEnd = DensityUtils.dpToPx(5f)
                    } else {
                        (holder.channelIcon.layoutParams as? RelativeLayout.LayoutParams)?.marginEnd = DensityUtils.dpToPx(2f)
                        holder.channelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    }
                }

                // A tap on an added channel only shows a toast; otherwise, if no move is running,
                // the channel is appended to my channels, with an animation when the row it will
                // land next to is on screen.
                holder.channelLayout.setOnClickListener {

                    // Both early returns skip `saveChannelOrder` at the end of this listener, so
                    // only an actual add is saved.
                    if (mOtherChannelItems[toOtherIndex(holder.adapterPosition)].type == "1") {
                        context.toast(R.string.ju)
                        return@setOnClickListener
                    } else {
                        if (animating) {
                            return@setOnClickListener
                        } else {
                            animating = true
                            val recyclerView = this.recyclerView!!
                            val layoutManager = recyclerView.layoutManager!!
                            val currentView = layoutManager.findViewByPosition(
                                    holder.adapterPosition //原条目
                            )
                            // Position `mMyChannelItems.size` is the last of my channels, the cell
                            // the new channel will follow.
                            val preTargetView = layoutManager.findViewByPosition(mMyChannelItems.size - 1 + 1)
                            // `indexOfChild` is negative when that row is not laid out, either
                            // null or scrolled off.
                            if (recyclerView.indexOfChild(preTargetView) >= 0) {

                                var startX = preTargetView!!.left //目标位置
                                var startY = preTargetView!!.top //目标位置
                                // The new channel lands at position size + 1, which is the
                                // footer's current position.
                                val index = mMyChannelItems.size - 1 + 2
                                val spanCount = (layoutManager as GridLayoutManager).spanCount
                                // `(index - 1) % spanCount == 0` means my last row is full, so the
                                // new item starts a new row; the end point then comes from the
                                // footer view, offset by 10dp right and 12dp up, for example with
                                // 8 channels and 4 columns.
                                if ((index - 1) % spanCount == 0) {
                                    val targetView = layoutManager.findViewByPosition(index)
                                    startX = targetView!!.left + DensityUtils.dpToPx(10f)
                                    startY = targetView!!.top - DensityUtils.dpToPx(12f)
                                } else {
                                    // Otherwise the item lands right of the current last channel,
                                    // one item width further on.
                                    startX += preTargetView!!.width
                                    // The vertical correction below is only applied when the grid
                                    // is scrolled to its final row.
                                    if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                                        // This local shadows the adapter's count and works out to
                                        // `mOtherChannelItems.size - 1`; for example, 9 other
                                        // entries give 8.
                                        val itemCount = itemCount - 1 - mMyChannelItems.size - 2
                                        val isScrollItem = itemCount % spanCount == 0
                                        if (isScrollItem) {
                                            // If the header is partly scrolled off, the end Y is
                                            // moved by the hidden part of the first child plus the
                                            // top padding; if the header is gone entirely, it is
                                            // moved down one item height.
                                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                                if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                    startY += -recyclerView.getChildAt(0).top - recyclerView.paddingTop
                                                }
                                            } else {
                                                startY += preTargetView!!.height
                                            }
                                        }
                                    }
                                }
                                //由其他频道移到我的频道
                                animDuration = 390L
                                // The animation snapshot is taken before `addOtherChannel` changes
                                // the lists, so it shows the tapped item as it was.
                                animateDragView(recyclerView, currentView!!, startX.toFloat(), startY.toFloat())
                                addOtherChannel(holder)
                            } else {
                                // Without a visible landing row the channel is added with no
                                // animation, so `animating` is cleared here rather than in
                                // `onAnimationEnd`.
                                addOtherChannel(holder)
                                animating = false
                            }
                        }
                    }

                    // Saves `type` and `tabPosition` for all entries after every add.
                    saveChannelOrder()
                }
            }
        }
    }

    //获取条目数 我的频道 + 其他频道 +首尾两个视图部分
    override fun getItemCount() = mMyChannelItems.size + mOtherChannelItems.size + 2

    /**
     * Computes where the removed channel's snapshot should fly, starts the animation, then removes
     * the channel from the data.
     */
    private fun moveChannelToPosition(holder: MyChannelHolder,
                                      view: View?) {

        val position = holder.adapterPosition
        // Fixed rows are never removed; `animating` must be cleared here because no animation will
        // run to clear it.
        if (ChannelManager.getTabPositions().contains(position)) {
            animating = false
            return
        }
        // Callers pass the attached `RecyclerView`, so the cast holds for them.
        val recyclerView = view as RecyclerView
        var endX: Int
        var endY: Int
        val currentView = recyclerView.layoutManager!!.findViewByPosition(position)
        // The channel's entry in the other section sits at its other-list index + size + 2 in
        // adapter positions.
        val targetView = recyclerView.layoutManager!!.findViewByPosition(
                findOtherIndex(position) + mMyChannelItems.size + 2
        )
        //目标条目可见时移动到它的位置
        if (recyclerView.indexOfChild(targetView) >= 0) {
            // Used when the matching entry in the other section is on screen.
            val columns = (recyclerView.layoutManager as GridLayoutManager).spanCount

            // When (size - 1) is a multiple of the column count, my last row holds only this item,
            // so removing it pulls the other section up one row; the end point is taken one row
            // above the target (position - columns) plus 10dp. For example, 4 columns and 5
            // channels give 4 % 4 = 0.
            val indexOffset = (mMyChannelItems.size - 1) % columns
            if (indexOffset == 0) {
                val preTargetView = recyclerView.layoutManager!!.findViewByPosition(
                        findOtherIndex(position) + mMyChannelItems.size + 2 - columns
                )
                endX = preTargetView!!.left + DensityUtils.dpToPx(10f)
                endY = preTargetView!!.top
            } else {
                endX = targetView!!.left
                endY = targetView!!.top
            }
            // Restores the removal duration, since adding a channel leaves 390 ms in the shared
            // companion field.
            animDuration = 430L

        }else {
            //目标条目不可见时移动到屏幕底部
            val moveToOtherPosition = findOtherIndex(position)
            // The snapshot flies to the screen bottom, in a column taken from one of my channel
            // cells.
            val columns = (recyclerView.layoutManager as GridLayoutManager).spanCount
            // Difference between the target's column in the other list and this item's column
            // among my channels; for example, 4 columns, position 2 (column 1) and other index 6
            // (column 2) give 1.
            val indexOffset = moveToOtherPosition % columns - (position - 1) % columns
            // The item that same offset away is borrowed for its X; position 2 with offset 1 gives
            // position 3.
            var toCopyPosition = position + indexOffset
            // If that would fall past my last channel, the item on the opposite side is used
            // instead.
            if (toCopyPosition > mMyChannelItems.size) {
                toCopyPosition = position - indexOffset
            }
            val virtualTargetView = recyclerView.layoutManager!!.findViewByPosition(toCopyPosition)
            endX = virtualTargetView!!.left
            // `AppPrefs.screenHeight` is used as the end Y, relative to the grid's parent, like
            // the other end points.
            endY = AppPrefs.screenHeight
        }


        //位置移动动画
        animateDragView(recyclerView, currentView!!, endX.toFloat(), endY.toFloat())
        // Runs after the animation is created so the snapshot and `currentView` still show the
        // removed item.
        removeChannel(holder)
    }

    /**
     * Matches by channel name and returns the last match, or -1 when the name is absent from the
     * other list.
     */
    private fun findOtherIndex(position: Int): Int {
        //查找我的频道条目在其他频道中的位置
        val channel = mMyChannelItems[toMyIndex(position)].channel
        // -1 is returned as-is; `removeChannel` would then index with it.
        var otherIndex = -1
        mOtherChannelItems.forEachIndexed { index, it ->
            if (it.channel == channel) {
                otherIndex = index
            }
        }
        return otherIndex
    }

    /**
     * With `saveTab`, every channel in my list first sets `tabPosition` on the entry with the same
     * `cateid` in the other list; that entry must exist, because `[0]` is taken from the filter
     * result.
     */
    private fun saveChannelOrder(saveTab: Boolean = false) {
        //编辑保存数据
        //我的频道拖动，保存新的排序
        if (saveTab) {
            myChannelsLoop@ for (i in 0 until 0) {
            }
            // Indices are 0-based, so the first of my channels gets `tabPosition` 0.
            mMyChannelItems.forEachIndexed { index, c ->
                mOtherChannelItems.filter { it.cateid == c.cateid }[0].tabPosition = index
            }
        }
        //存储其他频道
        val collectChannel: (MutableList<Channel>, Channel) -> MutableList<Channel> = { list, item ->
            if (item.cateid != "-1") {
                // No stored row for this cateid means the item is inserted as new.
                if (list.isEmpty()) {
                    list.add(item)
                } else {
                    // keep the stored id so the stored row is replaced with the edited order and type
                    item.id = list[0].id
                    // The put then updates the stored row with this object's fields.
                    list[0] = item
                }
                list
            } else {
                // Entries with cateid "-1" produce an empty list, so nothing is put for them.
                ArrayList<Channel>()
            }
        }
        // Builds an ObjectBox query for rows with the same `cateid`; `cateid` must be non-null
        // here or `!!` throws.
        val filterByCateId: (QueryBuilder<Channel>, Channel) -> QueryBuilder<Channel> = { qb, item ->
            qb.equal(Channel_.cateid, item.cateid!!)
        }
        // The stream iterates a copy of the list, so main-thread edits can't change what the
        // background loop walks; the `Channel` objects themselves are shared.
        val channels = ArrayList<Channel>().also { it.addAll(mOtherChannelItems) }
        var disposable: Disposable? = null
        // One store per entry runs on the IO scheduler; errors go to the empty handler and are
        // ignored, and completion disposes the subscription.
        disposable = Observable.fromIterable(channels)
                .map(ChannelSaveFunction(collectChannel, filterByCateId, Query<Channel>::find))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {}, { disposable?.dispose() })
    }

    /**
     * Adapter position minus the header, my channels and the footer; for example, position 9 with
     * 5 of my channels gives index 2.
     */
    private fun toOtherIndex(myChannelIndex: Int) = myChannelIndex - mMyChannelItems.size - 2

    /**
     * Subtracts only the header row.
     */
    private fun toMyIndex(position: Int) = position - 1

    /**
     * Overlays a snapshot of `srcView` on the grid's parent and slides it to (`endX`, `endY`)
     * while the real item stays hidden.
     */
    private fun animateDragView(
            recyclerView: RecyclerView,
            srcView: View,
            endX: Float,
            endY: Float) {

        // The overlay is added to the grid's parent so it can move outside the grid's own bounds.
        val rootView = recyclerView.parent as ViewGroup
        val dragView = createDragImage(rootView, recyclerView, srcView)
        // The translation is the end point minus the source item's own left and top, so it is
        // relative to where the snapshot starts.
        val animation = createMoveAnimation(endX - srcView.left, endY - srcView.top)
        // The source stays invisible for the whole animation; `onAnimationEnd` makes it visible
        // again.
        srcView.visibility = View.INVISIBLE
        dragView.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(anima: Animation) {

            }

            // Ending the animation is what frees `animating`, so a new move can start only after
            // the overlay is removed.
            override fun onAnimationEnd(anima: Animation) {
                animating = false
                rootView.removeView(dragView)
                if (srcView.visibility == View.INVISIBLE) {
                    srcView.visibility = View.VISIBLE
                }
            }

            override fun onAnimationStart(anima: Animation) {
            }
        })
    }

    /**
     * Reads the holder's live position, updates the current channel if needed, marks the matching
     * other-list entry as not added, and then drops the channel from my list.
     */
    private fun removeChannel(holder: MyChannelHolder) {
        val adapterPosition = holder.adapterPosition
        val myChannelPosition = adapterPosition - 1
        // A stale position past the end of the list is ignored.
        if (myChannelPosition > mMyChannelItems.size - 1) {
            return
        }
        //移除的是当前频道时改选相邻的频道
        if (mMyChannelItems[myChannelPosition].channel == curChannel.channel) {
            // Removing the current channel picks the next one, or the previous one when it was
            // last; for example, removing index 4 of 5 selects index 3.
            val relativePosition =
                    if (myChannelPosition == mMyChannelItems.size - 1) {
                        myChannelPosition - 1
                    } else {
                        myChannelPosition + 1
                    }
            curChannel = mMyChannelItems[relativePosition]
        }
        //指定更新
        notifyItemRemoved(adapterPosition)
        // Must run before `removeAt`, because `findOtherIndex` reads `mMyChannelItems[position -
        // 1]`.
        val otherPosition = findOtherIndex(adapterPosition)

        // `type` "2" with `tabPosition` -1 marks the entry as not in my channels, so it shows its
        // icon again and accepts taps.
        mOtherChannelItems[otherPosition].type = "2"

        mOtherChannelItems[otherPosition].tabPosition = -1

        // The entry's adapter position once my list has one fewer item; for example, other index 3
        // with 5 channels gives 3 + 4 + 2 = 9.
        val newIndex = otherPosition + mMyChannelItems.size - 1 + 2

        notifyItemChanged(newIndex)

        //从我的频道中移除
        mMyChannelItems.removeAt(myChannelPosition)
        // Reports the shortened list and a possibly changed `curChannel`.
        notifyChannelsChanged()
    }

    private fun notifyChannelsChanged() {
        changeListener?.onChannelsChanged(mMyChannelItems, curChannel)
    }

    /**
     * Appends the tapped entry to my channels, redraws the tapped row, and announces the insert at
     * the new last position of my channels.
     */
    private fun addOtherChannel(holder: OtherChannelHolder) {
        val fromOtherPosition = moveOtherToMy(holder)
        // -1 means the holder's position was past the other list.
        if (fromOtherPosition == -1) return
        notifyItemChanged(fromOtherPosition)
        // Called after the add, so size - 1 + 1 equals the new item's adapter position.
        notifyItemInserted(mMyChannelItems.size - 1 + 1//头部占了一个条目
        )
        notifyChannelsChanged()//通知变化了
    }

    /**
     * Returns the holder's adapter position from before the insert, which `addOtherChannel` uses
     * to redraw that row.
     */
    private fun moveOtherToMy(holder: OtherChannelHolder): Int {
        //其他频道中向我的频道添加
        val tmpPosition = holder.adapterPosition
        // Same mapping as `toOtherIndex`, done before the list grows.
        val otherPosition = tmpPosition - mMyChannelItems.size - 2
        if (otherPosition > mOtherChannelItems.size - 1) {
            return -1
        }
        val channel = mOtherChannelItems[otherPosition]
        //修改为被添加的状态
        mOtherChannelItems[otherPosition].type = "1"
        // Both writes hit the same object, and the new `tabPosition` equals the list size before
        // the add, which is the item's new index.
        mOtherChannelItems[otherPosition].tabPosition = mMyChannelItems.size
        channel.tabPosition = mMyChannelItems.size
        myChannelsAdd(channel)
        return tmpPosition
    }

    private fun myChannelsAdd(channel: Channel) {
        mMyChannelItems.add(channel)
    }

    /**
     * Builds an `ImageView` holding a bitmap of `fromView` and places it over the item's on-screen
     * spot inside `rootView`.
     */
    private fun createDragImage(rootView: ViewGroup,
                                recyclerView: RecyclerView,
                                fromView: View): ImageView {
        var editImg = fromView.findViewById<MyImageView>(R.id.my_edit_iv)
        if (editImg == null) {
            //其他频道的条目没有 my_edit_iv
            editImg = fromView.findViewById(R.id.other_edit_iv)
        }
        //其他频道的条目没有 my_channel_tv
        val channelText: View = fromView.findViewById<MyTextView>(R.id.my_channel_tv)
                ?: fromView.findViewById<RelativeLayout>(R.id.other_channel_layout)
        // The edit icon is hidden and the name unselected before the capture, so the snapshot
        // shows neither.
        if (editMode.get()) {
            editImg.visibility = View.INVISIBLE
        }
        channelText.isSelected = false
        // Dropping the old cache forces a fresh capture of the current look.
        fromView.destroyDrawingCache()
        //开启绘图缓存
        fromView.isDrawingCacheEnabled = true
        //用条目的截图生成移动的视图
        val move = MyImageView(recyclerView.context)
        // A copy of the bitmap is made so the image keeps its pixels after the drawing cache is
        // turned off below.
        val bitmap = Bitmap.createBitmap(fromView.drawingCache)
        move.setImageBitmap(bitmap)
        //释放缓存
        fromView.isDrawingCacheEnabled = false

        //原始条目上面布局的坐标
        val fromLocation = IntArray(2)
        fromView.getLocationOnScreen(fromLocation)
        //RecyclerView的坐标
        val rootLocation = IntArray(2)
        recyclerView.getLocationOnScreen(rootLocation)

        //原条目在整个父布局的位置
        val lp = FrameLayout.LayoutParams(
                bitmap.width,
                bitmap.height
        )
        // X uses the item's absolute screen X; Y is measured from the grid's top on screen.
        lp.setMargins(
                fromLocation[0],
                fromLocation[1] - rootLocation[1],
                0,
                0
        )
        // The overlay is added last and returned so `animateDragView` can animate it and later
        // remove it.
        rootView.addView(move, lp)
        return move
    }

    /**
     * Converts adapter positions to list indices by subtracting the header row, and moves the
     * channel by removing it and reinserting it; for example, from 2 to 4 takes index 1 and puts
     * it at index 3.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        log("onItemMove")
        val fromChannel = mMyChannelItems[fromPosition - 1]
        val toChannel = mMyChannelItems[toPosition - 1]
        mMyChannelItems.removeAt(fromPosition - 1)
        mMyChannelItems.add(toPosition - 1, fromChannel)
        notifyItemMoved(fromPosition, toPosition)
        notifyChannelsChanged()
    }

    /**
     * Only views holding `my_edit_iv`, which are my channel rows, are updated; views off screen
     * are updated when they are next bound.
     */
    private fun enterEditMode(recyclerView: RecyclerView) {
        editMode.set(true)

        // Children run from 0 to childCount - 1, so an empty grid skips the loop.
        val childCount = recyclerView.childCount
        for (i in 0..(childCount - 1)) {
            //恢复my频道选中状态
            val view = recyclerView.getChildAt(i)
            val editIcon = view.findViewById<MyImageView>(R.id.my_edit_iv)
            if (editIcon != null) {
                val textView = view.findViewById<MyTextView>(R.id.my_channel_tv)
                val channelName = textView.text
                // A row whose name matches the channel at any fixed tab position hides its icon
                // and is selected; the loop breaks on a match, so a row that matches none ends up
                // with its icon shown. With no fixed positions the row is left as it was.
                for (index in ChannelManager.getTabPositions()) {
                    if (mMyChannelItems[index - 1].channel == channelName) {
                        editIcon.visibility = View.INVISIBLE
                        textView.isSelected = true
                        break
                    } else {
                        editIcon.visibility = View.VISIBLE
                        textView.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * Applies the leave-edit state to the attached my channel rows, without waiting for a rebind.
     */
    private fun exitEditMode(recyclerView: RecyclerView) {
        editMode.set(false)
        val childCount = recyclerView.childCount
        for (i in 0..(childCount - 1)) {
            val view = recyclerView.getChildAt(i)
            val editIcon = view.findViewById<MyImageView>(R.id.my_edit_iv)
            if (editIcon != null) {
                editIcon.visibility = View.INVISIBLE
                val textView = view.findViewById<MyTextView>(R.id.my_channel_tv)
                // The activated mark follows `curChannel` by name, which may have changed during
                // editing.
                textView.isActivated = textView.text.toString() == curChannel.channel
                textView.isSelected = false
            }
        }
    }

    /**
     * X and Y start at 0 relative to the view and end at the given absolute offsets.
     */
    private fun createMoveAnimation(endX: Float, endY: Float): TranslateAnimation {
        //创建滑动动画
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, endX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, endY)
        //动画执行时间
        animation.duration = animDuration
        //设置动画结束后停在当前位置
        animation.fillAfter = true
        // `fillAfter` keeps the overlay at the end point until `onAnimationEnd` removes it.
        return animation
    }

    /**
     * Inner class, so the drag callbacks below can set the adapter's `dragging` flag.
     */
    inner class MyChannelHolder(itemView: View):BaseViewHolder(itemView),DragViewHolder {

        val channelName: MyTextView = itemView.findViewById(R.id.my_channel_tv)!!
        val editIcon: ImageView = itemView.findViewById<MyImageView>(R.id.my_edit_iv)!!

        /**
         * Drag selection sets `dragging`, which blocks the tap-to-remove path until the drag is
         * cleared.
         */
        override fun onSelected() {
            dragging = true
        }
        override fun onCleared() {
            dragging = false
        }
    }

    /**
     * Views are looked up once per holder; the `!!` calls fail fast if the layout lacks them.
     */
    private inner class OtherChannelHolder(itemView: View)
        : BaseViewHolder(itemView) {

        val channelName: MyTextView = itemView.findViewById(R.id.other_channel_tv)!!
        val channelLayout: RelativeLayout = itemView.findViewById(R.id.other_channel_layout)!!
        val channelIcon: MyImageView = itemView.findViewById(R.id.other_channel_img)!!
    }

    /**
     * Holds the header's data binding for `onBindViewHolder`.
     */
    private open inner class EditHeaderHolder(itemView: View) :  BaseViewHolder(itemView) {

        /**
         * The binding inherited from `BaseViewHolder` is cast to `ItemCardBinding`;
         * `onBindViewHolder` dereferences it with `!!`.
         */
        val headerBinding: ItemCardBinding? = binding as ItemCardBinding?

    }
}
