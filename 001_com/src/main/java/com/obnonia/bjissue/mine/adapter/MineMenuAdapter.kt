/*
 * Shows a fixed menu of 15 entries, such as favorites, history, skin change, settings and about.
 * Titles and icons are parallel arrays read by position. getView first puts every optional view
 * back to its default state, then applies changes for special positions. Position 6 is the
 * night-mode switch, and position 10 shows version text. Positions 4 and 9 end a block with a wide
 * spacer, and the last row gets extra bottom space. Toggling the switch goes through the shared
 * NightModeListener to SkinHelper.switchSkin.
 */
package com.obnonia.bjissue.mine.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.SettingItemsBinding
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.logger.log

class MineMenuAdapter(private val context: Context) : BaseAdapter() {

    /**
     * Titles and icons must stay the same length and order. getCount uses the title count, and the
     * special positions in getView depend on this order.
     */
    private val menuTitles = arrayOf("收藏", "历史", "评论", "参与", "热点资讯", "换肤", context.resources.getString(R.string.dg), "回放封面", "推荐给好友", "意见反馈", "检查更新", "设置", "举报", "认证", "关于")

    private val menuIcons = arrayOf(R.drawable.skin_collect_icon, R.drawable.skin_history_icon, R.drawable.skin_my_comment_icon, R.drawable.skin_join_icon, R.drawable.skin_hotnews_icon,
     R.drawable.skin_change_skin_icon, R.drawable.skin_day_night_icon, R.drawable.skin_cover_icon, R.drawable.skin_recommond_icon,
     R.drawable.skin_feedback_icon, R.drawable.skin_update_icon, R.drawable.skin_setting_icon,
     R.drawable.skin_accuse_icon, R.drawable.skin_certificate_icon, R.drawable.skin_about_icon)

    override fun getCount(): Int {
        return menuTitles.size
    }

    override fun getItem(position: Int): Any {
        return menuTitles[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var itemView = view
        val binding: SettingItemsBinding?
        if (itemView == null) {
            // Inflated with no parent; only a new row is bound here, and a recycled row reuses its
            // existing binding.
            itemView = View.inflate(context, R.layout.dl, null)
            binding = DataBindingUtil.bind<SettingItemsBinding>(itemView!!)
        } else {
            binding = DataBindingUtil.getBinding<SettingItemsBinding>(itemView)
        }

        // Views of mine_list_item: leftIcon is the enter arrow, rightIcon the item icon, container
        // the row, titleView the right-hand title, subtitleView the title, divider the bottom
        // space, dividerBottom the divider, spacer the wide divider, switchView the night switch.
        binding!!.switchView.visibility = View.GONE
        binding.rightIcon.tag = context.getString(R.string.hn)
        binding.rightIcon.setImageResource(menuIcons[position])

        registerSkinView(binding.contentLayout)
        registerSkinView(binding.dividerBottom)
        registerSkinView(binding.spacer)
        registerSkinView(binding.container)
        registerSkinView(binding.subtitleView)
        registerSkinView(binding.titleView)
        registerSkinView(binding.rightIcon)
        registerSkinView(binding.leftIcon)
        registerSkinView(binding.divider)

        binding.subtitleView.text = menuTitles[position]
        // Defaults are restored on every bind. Without this, a recycled row would keep the switch,
        // version text or spacer from another position.
        binding.dividerBottom.visibility = View.VISIBLE
        binding.spacer.visibility = View.GONE
        binding.leftIcon.visibility = View.VISIBLE
        binding.titleView.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.switchView.visibility = View.GONE

        // At positions 4 and 9, the thin bottom divider is swapped for the wide spacer.
        if (position == 4 || position == 9) {
            binding.dividerBottom.visibility = View.GONE
            binding.spacer.visibility = View.VISIBLE
        } else if (position == 6) {
            binding.leftIcon.visibility = View.GONE
            binding.switchView.visibility = View.VISIBLE
            // Checked when the saved skin equals SkinHelper.skinBlack.
            binding.switchView.isChecked = SkinHelper.skinBlack == AppPrefs.skin
            // The checked state is set before the listener is attached, so a newly inflated row
            // does not call switchSkin for its first value.
            binding.switchView.setOnCheckedChangeListener(NightModeListener)

        } else if (position == 10) {
            binding.leftIcon.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
            // The version text is fixed here and is not read from the package.
            binding.titleView.text = "2.5.9"
        } else if (position == menuTitles.size - 1) {
            binding.divider.visibility = View.VISIBLE
            if (AppPrefs.screenRatio == 2f) {
                binding.divider.layoutParams.height = DensityUtils.dpToPx(60f)
            } else if (AppPrefs.screenRatio > 2f) {
                binding.divider.layoutParams.height = DensityUtils.dpToPx(80f)
            }
        }

        return itemView

    }

    /**
     * One stateless object is shared by every row. It logs the new state and calls switchSkin with
     * the checked value and false.
     */
    private object NightModeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
            log("夜间模式：$isChecked")
            SkinHelper.switchSkin(isChecked, false)
        }

    }
}
