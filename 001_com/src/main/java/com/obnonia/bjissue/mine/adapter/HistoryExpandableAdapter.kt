/*
 * Backs an animated expandable list with three fixed groups: daily, weekly and monthly browsing
 * history. Child rows come from the list of lists passed to setChildList, indexed first by group
 * position and then by child position. That call must happen before any child count or child view
 * is requested, since childItems is read with `!!`. Group rows pass taps and long presses to the
 * two constructor callbacks, along with the group index. Child rows show the item's content and
 * its relative time. Every bound view is registered with the skin system.
 */
package com.obnonia.bjissue.mine.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.ContentBinding
import com.obnonia.bjissue.binding.PanelBinding
import com.obnonia.bjissue.customview.AnimatedExpandableListView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.DeviceInfoUtils

class HistoryExpandableAdapter(private val context: Context, private var onGroupLongClick: (Int) -> Unit, private var onGroupClick: (Int) -> Unit) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {

    /**
     * Must hold an inner list for each of the three group positions. A shorter outer list throws
     * when the last groups are counted.
     */
    private var childItems: List<List<News>>? = null
    private val groupTitles: Array<String> = arrayOf("每日浏览记录", "每周浏览记录", "每月浏览记录")
    private val inflater = LayoutInflater.from(context)

    fun setChildList(childList: List<List<News>>) {
        childItems = childList
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return getNewsItem(groupPosition, childPosition)
    }

    override fun getGroup(groupPosition: Int): Any {
        return getGroupTitle(groupPosition)
    }

    fun getNewsItem(groupPosition: Int, childPosition: Int): News {
        return childItems!![groupPosition][childPosition]
    }

    override fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View {
        val news = getNewsItem(groupPosition, childPosition)
        // A null view is inflated and bound. A recycled view is assumed to have been inflated
        // here, so getBinding finds its ContentBinding.
        val binding = if (view == null) {
            DataBindingUtil.bind<ContentBinding>(inflater.inflate(R.layout.de, parent, false))
        } else {
            DataBindingUtil.getBinding<ContentBinding>(view)
        }
        // Rows of listitem_history_child: titleView is the text, subtitleView the time and
        // contentView the bottom line.
        // The skin is applied on every bind, including recycled rows, so each row follows the
        // current skin.
        registerSkinView(binding!!.titleView)
        registerSkinView(binding.contentView)
        registerSkinView(binding.subtitleView)
        binding.titleView.text = news.content
        // sectime goes to formatRelativeTime as stored, without the date parsing that
        // CommentDetailAdapter does.
        binding.subtitleView.text = DeviceInfoUtils.formatRelativeTime(news.sectime)
        return binding.root
    }

    override fun getRealChildrenCount(groupPosition: Int): Int {
        return childItems!!.get(groupPosition).size
    }

    fun getGroupTitle(groupPosition: Int): String {
        return groupTitles.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return groupTitles.size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?, parent: ViewGroup): View {
        val title = getGroupTitle(groupPosition)
        val binding = if (view == null) {
            DataBindingUtil.bind<PanelBinding>(inflater.inflate(R.layout.df, parent, false))
        } else {
            DataBindingUtil.getBinding<PanelBinding>(view)
        }
        // Rows of listitem_history_group: leftIndicator is the bottom line, bottomDivider the top
        // line, leftPanel the clickable row, titleView the text and badgeView the vertical line.
        registerSkinView(binding!!.leftIndicator)
        registerSkinView(binding.bottomDivider)
        registerSkinView(binding.leftPanel)
        registerSkinView(binding.titleView)
        // Expanded: a 1dp bottom line is shown and the vertical badge is hidden. Collapsed: the
        // badge is shown, and only the last group keeps a 0.5dp bottom line. For example, group 2
        // collapsed gets 0.5dp, and group 0 collapsed gets none.
        if (isExpanded) {
            binding.leftIndicator.layoutParams.height = DensityUtils.dpToPxWithContext(context, 1.0f)
            binding.leftIndicator.visibility = View.VISIBLE
            binding.badgeView.visibility = View.GONE
        } else {
            binding.badgeView.visibility = View.VISIBLE
            if (groupPosition == groupTitles.size - 1) {
                binding.leftIndicator.visibility = View.VISIBLE
                binding.leftIndicator.layoutParams.height = DensityUtils.dpToPxWithContext(context, 0.5f)
            } else {
                binding.leftIndicator.visibility = View.GONE
            }
        }

        // The first group has no line above it, so the top line appears only between groups.
        if (groupPosition == 0) {
            binding.bottomDivider.visibility = View.GONE
        } else {
            binding.bottomDivider.visibility = View.VISIBLE
        }

        binding.titleView.text = title

        //分组区域事件监听
        binding.leftPanel.setOnLongClickListener {
            onGroupLongClick(groupPosition)
            true
        }
        binding.leftPanel.setOnClickListener {
            onGroupClick(groupPosition)
        }

        return binding.root
    }

    /**
     * Ids are only positions, so the same child id appears in every group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
