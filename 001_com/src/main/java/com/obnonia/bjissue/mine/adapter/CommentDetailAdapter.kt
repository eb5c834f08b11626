/*
 * Binds CommentAdapterBean rows into CommentModel presenters. setListType stores a mode and picks
 * the layout for it. Modes 1 and 6 use DEFAULT_TYPE layouts and mode 7 uses a COMMENT_TYPE layout.
 * bindItem then branches on the same mode: 5 rewrites the time as relative text, 6 shows the
 * logged-in user's nickname and avatar, and 7 shows the comment author's avatar. rawSectimes keeps
 * each bean's first sectime, so a later rebind never parses text the adapter has already
 * rewritten.
 */
package com.obnonia.bjissue.mine.adapter

import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseItemPresenter
import com.obnonia.bjissue.base.BaseRecyclerAdapter
import com.obnonia.bjissue.base.BaseViewHolder
import com.obnonia.bjissue.mine.bean.CommentAdapterBean
import com.obnonia.bjissue.mine.model.CommentModel
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageOptions
import com.obnonia.bjissue.utils.InfoCache
import java.util.IdentityHashMap

class CommentDetailAdapter(data: MutableList<CommentAdapterBean>) : BaseRecyclerAdapter<CommentAdapterBean, BaseItemPresenter, BaseViewHolder>(data) {

    private var viewType = 0

    /**
     * Keyed by object identity rather than equals, so two equal beans each keep their own raw
     * value. Entries are never removed while the adapter lives.
     */
    private val rawSectimes = IdentityHashMap<CommentAdapterBean, String?>()

    override fun prepareViewModel(holder: BaseViewHolder, position: Int, viewModel: BaseItemPresenter?): BaseItemPresenter {
        return bindItem(holder, position, viewModel as CommentModel?)
    }

    protected fun bindItem(holder: BaseViewHolder, position: Int, model: CommentModel?): CommentModel {
        val model = model ?: CommentModel(context, null)
        model.comment = dataList[position]

        when (viewType) {
            5 -> {
                // The `!!` requires the current layout to contain R.id.`in`. setListType registers
                // no layout for mode 5.
                holder.getTextView(R.id.`in`)!!.visibility = View.VISIBLE
                // Parses the first-bound sectime as "yyyy-MM-dd HH:mm:ss" into seconds, then stores the relative
                // text back into the same sectime field.
                val rawSectime = rawSectimes.getOrPut(dataList[position]) { dataList[position].sectime }
                model.comment?.sectime = DeviceInfoUtils.formatRelativeTime(DeviceInfoUtils.parseDateToSeconds(rawSectime, "yyyy-MM-dd HH:mm:ss"))
            }
            6 -> {
                //当前登录用户的昵称和头像
                val userInfo = InfoCache.getUserInfo()
                // The nickname is written into the bean itself, so every row in mode 6 carries the
                // current user's name.
                model.comment?.username = userInfo.nickname
                // The avatar callback is set only for a non-empty headUrl; otherwise a reused
                // model keeps the callback it had before.
                if (!TextUtils.isEmpty(userInfo.headUrl)) {
                    model.callback = ImageOptions(holder.getImageView(R.id.jx), userInfo.headUrl).apply { isCircle = true }
                }
            }
            7 -> {
                val comment = model.comment
                if (!TextUtils.isEmpty(comment?.headurl)) {
                    // The image is cropped to a circle, the same as in mode 6, but the URL comes
                    // from the comment's own headurl.
                    model.callback = ImageOptions(holder.getImageView(R.id.jx), model.comment?.headurl).apply { isCircle = true }
                }
            }
        }

        return model
    }

    fun setListType(viewType: Int) {
        this.viewType = viewType
        when (viewType) {
            1 -> {
                setLayoutResId(CommentAdapterBean.DEFAULT_TYPE, R.layout.dh)
            }
            6 -> {
                setLayoutResId(CommentAdapterBean.DEFAULT_TYPE, R.layout.dg)
            }
            7 -> {
                setLayoutResId(CommentAdapterBean.COMMENT_TYPE, R.layout.bt)
            }
        }
    }
}
