package com.obnonia.bjissue.mine.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.SettingItemsBinding
import com.obnonia.bjissue.extensions.applySkin
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DensityUtils
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.logger.log

class MineMenuAdapter(private val context: Context) : BaseAdapter() {

    /**
     * Titles and menuIcons are matched by index and both hold 15 entries. getView special-cases
     * positions 4, 6, 9, 10 and the last one, so reordering must update both arrays and those
     * checks.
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
            // The view is inflated without a parent, so it takes no layout params from the list.
            itemView = View.inflate(context, R.layout.dl, null)
            binding = DataBindingUtil.bind(itemView!!)
        } else {
            binding = DataBindingUtil.getBinding(itemView)
        }

        binding!!.nightSwitch.visibility = View.GONE
        binding.itemIcon.tag = context.getString(R.string.hn)
        binding.itemIcon.setImageResource(menuIcons[position])

        binding.mineListRoot.applySkin()
        binding.mineListDivider.applySkin()
        binding.mineListWideDivider.applySkin()
        binding.itemLayout.applySkin()
        binding.itemTitle.applySkin()
        binding.itemRightTitle.applySkin()
        binding.itemIcon.applySkin()
        binding.itemEnterIcon.applySkin()
        binding.mineListBottomSpace.applySkin()

        // Every flag is reset on each bind because rows are recycled. The position checks below
        // then override only what they need.
        binding.itemTitle.text = menuTitles[position]
        binding.mineListDivider.visibility = View.VISIBLE
        binding.mineListWideDivider.visibility = View.GONE
        binding.itemEnterIcon.visibility = View.VISIBLE
        binding.itemRightTitle.visibility = View.GONE
        binding.mineListBottomSpace.visibility = View.GONE
        binding.nightSwitch.visibility = View.GONE

        // Rows 4 and 9 use the wide divider to close a section.
        if (position == 4 || position == 9) {
            binding.mineListDivider.visibility = View.GONE
            binding.mineListWideDivider.visibility = View.VISIBLE
        } else if (position == 6) {
            binding.itemEnterIcon.visibility = View.GONE
            binding.nightSwitch.visibility = View.VISIBLE
            // The switch is on when the current skin is the black one.
            binding.nightSwitch.isChecked = SkinHelper.skinBlack == AppPrefs.skin
            // A single shared listener object is used, so it holds no per-row state.
            binding.nightSwitch.setOnCheckedChangeListener(NightModeListener)

        } else if (position == 10) {
            binding.itemEnterIcon.visibility = View.GONE
            binding.itemRightTitle.visibility = View.VISIBLE
            binding.itemRightTitle.text = "2.5.9"
        } else if (position == menuTitles.size - 1) {
            binding.mineListBottomSpace.visibility = View.VISIBLE
            // Taller screens get more space under the last row: a ratio of exactly 2 gives 60dp,
            // above 2 gives 80dp, and below 2 keeps the layout's own height.
            if (AppPrefs.screenRatio == 2f) {
                binding.mineListBottomSpace.layoutParams.height = DensityUtils.dpToPx(60f)
            } else if (AppPrefs.screenRatio > 2f) {
                binding.mineListBottomSpace.layoutParams.height = DensityUtils.dpToPx(80f)
            }
        }

        return itemView

    }

    /**
     * Checking the switch turns the black skin on, and unchecking turns it off.
     */
    private object NightModeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
            log("夜间模式：$isChecked")
            SkinHelper.switchSkin(isChecked, false)
        }

    }
}
