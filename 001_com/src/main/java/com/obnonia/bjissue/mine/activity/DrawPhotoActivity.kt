/*
 * Builds a share image from the picture at AppPrefs.imgLink and lets the user save it to the
 * gallery or share it. customBitmap loads the picture asynchronously, composes it with two string
 * resources into paintBitmap, and shows it. Saving and sharing both read that field, and saving
 * does nothing until loading has finished. Saving needs write-storage permission. When that
 * permission is missing, a PermissionBundleEvent is posted on the event bus, and granted results
 * come back through onResponsePermissionEvent. shareRequested records whether the last menu choice
 * was share, so a grant arriving then does not trigger a save.
 */
package com.obnonia.bjissue.mine.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyEditText
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.PermissionBundleEvent
import com.obnonia.bjissue.event.PermissionGrantEvent
import com.obnonia.bjissue.otherloginshare.ShareManager
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.BitmapUtils
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.ImageSaver
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.bjissue.utils.InputDialogFragment
import com.obnonia.bjissue.utils.KeyboardUtils
import com.obnonia.logger.log
import org.greenrobot.eventbus.Subscribe

/**
 * 绘制分享图片界面
 */
class DrawPhotoActivity : BaseSlideBackActivity() {
    private var utilCommentDialog: InputDialogFragment? = null
    /**
     * This activity owns the bitmap and recycles it in onDestroy. It stays null until the
     * asynchronous load completes.
     */
    var paintBitmap: Bitmap? = null
    private var shareHelper: ShareManager? = null
    private var shareRequested = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a9, null)
        customBitmap()
    }

    private fun customBitmap() {
        ImageUtils.loadBitmap(AppPrefs.imgLink,
            { bp ->
                val slogan = getString(R.string.fi)
                val textFrom = getString(R.string.bz)
                paintBitmap = BitmapUtils.createShareBitmap(bp, slogan, textFrom, this)
                val customImage = findViewById<MyImageView>(R.id.d_)!!
                customImage.setImageBitmap(paintBitmap)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        paintBitmap?.recycle()
        paintBitmap = null
    }

    fun onClick(clickView: View) {
        when (clickView.id) {
            R.id.e6 -> {
                scrollToFinishActivity()
            }
            R.id.e8 -> {
                // Each tap builds a new dialog, and its item clicks are routed to
                // handleMenuAction.
                val shareDialog = CustomDialog(this, R.layout.ci,
                    normalClick = { shareView, dialog -> handleMenuAction(shareView, dialog) }
                )
                shareDialog.show()
            }
        }
    }

    private fun handleMenuAction(shareView: View, dialog: CustomDialog) {
        // The dialog is dismissed before either choice is acted on.
        dialog.dismiss()
        when (shareView.id) {
            R.id.e9 -> {
                shareRequested = false
                if (DeviceInfoUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    log("patch isHavePermission:")
                    saveDrawnImage()
                } else {
                    // The bundle tags the request with "drawPhoto" and asks for write and read
                    // storage together.
                    val bun = Bundle()
                    bun.putString("request_type", "drawPhoto")
                    val list = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    val requestPermission = PermissionBundleEvent(list, bun)
                    EventBusHelper.postEvent(requestPermission)
                }
            }
            R.id.e_ -> {
                // This is set before sharing so that a later storage grant does not also save the
                // image.
                shareRequested = true
                if (shareHelper == null) {
                    shareHelper = ShareManager(this)
                }
                shareHelper?.share(bitmap = paintBitmap)
            }
        }
    }

    /**
     * A save happens only when the grant is for write storage as the first listed permission and
     * the last menu choice was save, not share.
     */
    @Subscribe
    fun onResponsePermissionEvent(event: PermissionGrantEvent) {
        if (event.granted && Manifest.permission.WRITE_EXTERNAL_STORAGE == event.permission[0] && !shareRequested) {
            saveDrawnImage()
        }
    }

    /**
     * A save needs both a composed bitmap and a non-empty imgLink, which is passed along with the
     * bitmap.
     */
    private fun saveDrawnImage() {
        if (paintBitmap != null) {
            if (!TextUtils.isEmpty(AppPrefs.imgLink)) {
                ImageSaver.saveBitmapToGallery(this, AppPrefs.imgLink, paintBitmap!!)
            }
        }
    }

    /**
     * Results are forwarded to the share helper, which exists only after share has been chosen
     * once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (shareHelper != null) {
            shareHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.nq) {
                KeyboardUtils.hideKeyboardView(utilCommentDialog!!.view!!.findViewById<MyEditText>(R.id.edit_comment))
                utilCommentDialog!!.dismiss()
                customBitmap()
            }
        }
    }
}
