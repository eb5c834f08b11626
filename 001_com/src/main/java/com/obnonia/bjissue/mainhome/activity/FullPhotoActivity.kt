/*
 * Shows one image full screen and closes without a transition when the image is tapped or back is
 * pressed. The image path comes from the required imgUrl extra and is passed to PageStateModel
 * along with the layout. Drag-to-close is turned off on the PhotoView.
 */
package com.obnonia.bjissue.mainhome.activity

import android.os.Bundle
import android.view.View
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseActivity
import com.obnonia.bjissue.customview.photoview.PhotoView
import com.obnonia.bjissue.dbentity.ErrorImg
import com.obnonia.bjissue.dbentity.ErrorImg_
import com.obnonia.bjissue.mainhome.model.PageStateModel
import com.obnonia.bjissue.utils.ImageUtils
import com.obnonia.logger.log

class FullPhotoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("imgUrl")!!
        setContentView(R.layout.aa, PageStateModel(this, null, url))
        findViewById<PhotoView>(R.id.full_img_view).visibility = View.VISIBLE
        findViewById<PhotoView>(R.id.full_img_view).setDragFinishEnable(false)
        // Relative paths get a fixed host prefix after ImageUtils.stripThumbPrefix. The ErrorImg
        // lookup by halfUrl only decides which label the log line uses.
        val realUrl = if (url.startsWith("http")) url else
                            "http://upload.newsapp.example/" + ImageUtils.stripThumbPrefix(url)
        val isError = App.boxStore.boxFor(ErrorImg::class.java).query()
            .equal(ErrorImg_.halfUrl,url)
            .build().find().isNotEmpty()
        log("""OriginalImgUrl:$realUrl
            |  ${if (isError) " ErrorImgUrl" else "NormalImgUrl"}:${ImageUtils.normalizeUrl(url)}""".trimMargin())

        findViewById<PhotoView>(R.id.full_img_view).setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0,0)
    }


}
