/*
 * Fills a header's observable fields from the cached user info and produces a blurred avatar
 * bitmap for its background. loadUserInfo must run first: it copies the token, nickname and avatar
 * URL into private fields that loadAvatar and the view handler read later. loadAvatar either picks
 * a bundled drawable or fetches the remote image, and blurAvatar blurs whichever bitmap arrives
 * and stores it in avatarBitmap.
 */
package com.obnonia.bjissue.mainhome.model

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableFloat
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.extensions.startActivity
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mine.activity.LoginActivity
import com.obnonia.bjissue.utils.BlurUtils
import com.obnonia.bjissue.utils.ImageOptions
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log

/**
 * Header of the user's page: shows the signed-in user and a blurred avatar background.
 */
class MineHeadViewModel(context: Context, listener: ResultListener?) : BaseLoadingPresenter(context, listener) {

    val headerAlpha = ObservableFloat(0f)
    val titleText = ObservableField<String>(context.getString(R.string.d2))
    val headerAvatarUrl = ObservableField<String>("")

    private val avatarUrlField = ObservableField<String>("")
    val avatarImageUrl = ObservableField<String>("")
    val nameText = ObservableField<String>(context.getString(R.string.d2))
    val loggedIn = ObservableBoolean()
    val avatarBitmap = ObservableField<Bitmap>()
    private val avatarState = ObservableField<ImageOptions>()

    private var token: String? = null
    private var nickname: String? = null
    private var avatarUrl: String? = null

    /**
     * A non-empty userId counts as signed in. The signed-out branch resets the bound texts and
     * URLs to their defaults and still calls loadAvatar with an empty URL, so the background gets
     * a bundled image.
     */
    fun loadUserInfo() {
        val userInfo = InfoCache.getUserInfo()
        nickname = userInfo.nickname
        avatarUrl = userInfo.headUrl
        token = userInfo.userId

        if (!TextUtils.isEmpty(token)) {
            loggedIn.set(true)
            avatarImageUrl.set(avatarUrl)
            nameText.set(nickname)
            titleText.set(nickname)
            headerAvatarUrl.set(avatarUrl)
            avatarUrlField.set(avatarUrl)
            loadAvatar(avatarUrl)
        } else {
            loggedIn.set(false)
            avatarImageUrl.set("")
            nameText.set(context.getString(R.string.d2))
            titleText.set(context.getString(R.string.d2))
            headerAvatarUrl.set("")
            loadAvatar("")
        }


    }

    /**
     * Uses the gk drawable when given null. On API 17 and above it blurs through
     * ImageUtils.blurBitmap; below that it uses BlurUtils with the arguments 25 and true. The
     * result replaces avatarBitmap.
     */
    private fun blurAvatar(bitmap: Bitmap?) {
        var bitmap = bitmap
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.resources,
                    R.drawable.gk)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            avatarBitmap.set(ImageUtils.blurBitmap(
                    context, bitmap))
        } else {
            avatarBitmap.set(BlurUtils.blur(bitmap, 25, true))
        }
    }

    /**
     * With no URL, the bundled image depends on the cached phone number: gm when it is empty, gk
     * otherwise. With a URL, the image comes from the avatarUrl property set by loadUserInfo, not
     * from this parameter, and the callback converts it and blurs it.
     */
    private fun loadAvatar(avatarUrl: String?) {
        if (TextUtils.isEmpty(avatarUrl)) {
            if (TextUtils.isEmpty(InfoCache.getUserInfo().userPhone)) {
                blurAvatar(BitmapFactory.decodeResource(context.resources,
                        com.obnonia.bjissue.R.drawable.gm))
            } else {
                blurAvatar(BitmapFactory.decodeResource(context.resources,
                        R.drawable.gk))
            }

        } else {
            log("getAvatarBitmap :" + this.avatarUrl)
            ImageUtils.loadDrawable(this.avatarUrl!!, {
                blurAvatar(ImageUtils.drawableToBitmap(it))
            })
        }
    }

    /**
     * For s8/s9 and s4/s7, LoginActivity opens unless a token is present and loggedIn is true. The
     * two written conditions test the same thing; only the second group also logs.
     */
    override fun onViewAttached(v: View) {
        super.onViewAttached(v)
        when (v.id) {
            R.id.s8, R.id.s9 -> {
                if (!(!TextUtils.isEmpty(token) && loggedIn.get())) {
                    context.startActivity(LoginActivity::class.java)
                }
                return
            }
            R.id.s4, R.id.s7 -> {
                if (TextUtils.isEmpty(token) || !loggedIn.get()) {
                    context.startActivity(LoginActivity::class.java)
                    log("mine_head_view")
                }
                return
            }
        }
    }
}
