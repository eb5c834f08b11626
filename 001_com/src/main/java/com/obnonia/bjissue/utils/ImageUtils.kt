/*
 * Turns loosely formed image paths into full URLs and loads them into ImageViews with Glide, with
 * bitmap scaling, JPEG compression, blurring and circle cropping as helpers. loadImage turns an
 * ImageOptions into RequestOptions and a failure listener, then hands both to loadWithGlide, which
 * converts the path through toGlideUrl before starting the request. When such a load fails, the
 * listener may retry once with a URL from buildJcappUrl and record the bad path in ObjectBox
 * through saveErrorImage. Cache size and clearing run on AsyncTasks that both target the
 * image_manager_disk_cache folder under the internal and external cache dirs, reporting back
 * through DownloadCallback.
 */
package com.obnonia.bjissue.utils

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.dbentity.ErrorImg
import com.obnonia.bjissue.dbentity.ErrorImg_
import com.obnonia.bjissue.extensions.BoxPutList
import com.obnonia.bjissue.extensions.DisposeRef4
import com.obnonia.bjissue.extensions.ErrorCallback3
import com.obnonia.bjissue.extensions.FunctionAdapter
import com.obnonia.bjissue.extensions.NoOpAction3
import com.obnonia.bjissue.extensions.QueryBuild3
import com.obnonia.bjissue.extensions.QueryFindAll5
import com.obnonia.bjissue.extensions.UnitCallback2
import com.obnonia.bjissue.listener.DownloadCallback
import com.obnonia.bjissue.listener.DrawableSizeListener
import com.obnonia.logger.log
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Stateless singleton: every member works only on its arguments, the App instance and Glide, so
 * calls need no set-up order.
 */
object ImageUtils {
    /**
     *  规范化URL
     *  不含http的拼接上传地址
     *  包含http但不以http开头的去掉第一个/之前的部分
     */
    fun normalizeUrl(url: String?): String {
        // Paths without any "http" are treated as relative to this upload host.
        val httpPrefix = "http://upload.media.example/"

        // Null or empty input yields an empty string rather than a URL.
        return if (url.isNullOrEmpty()) {
            ""
        } else {
            val realUrl = url.trim()
            val finalUrl: String
            when {
                // Example: "a/b.jpg" becomes the upload host followed by "a/b.jpg"; a string
                // already starting with "http" is returned trimmed and otherwise unchanged.
                !realUrl.contains("http") -> {
                    // 不含http就当成本地地址拼接返回绝对路径
                    finalUrl = httpPrefix + realUrl
                }
                !realUrl.startsWith("http") -> {
                    // 包含http但不以http开头的字符串
                    val startIndex = realUrl.indexOfFirst { it == '/' } + 1
                    val endIndex = realUrl.length
                    val cleanUrl = realUrl.substring(startIndex, endIndex)
                    finalUrl = cleanUrl
                }
                else -> {
                    finalUrl = realUrl
                }
            }

            finalUrl
        }
    }

    /**
     * Same three-way rule as normalizeUrl, but each result is wrapped by
     * GlideUrlUtils.buildGlideUrl; isHighUrl does not affect the result.
     */
    fun toGlideUrl(url: String?, isHighUrl: Boolean): GlideUrl {
        val httpPrefix = "http://upload.media.example/"

        // An empty path still yields a GlideUrl built from "", so callers always get a non-null
        // model.
        return if(url.isNullOrEmpty()){
            GlideUrlUtils.buildGlideUrl("")
        }else{
            val realUrl = url.trim()
            val glideUrl: GlideUrl
            when {
                !realUrl.contains("http") -> {
                    // 不含http就当成本地地址拼接返回绝对路径
                    glideUrl = GlideUrlUtils.buildGlideUrl(httpPrefix + realUrl)
                }
                !realUrl.startsWith("http") -> {
                    // 包含http但不以http开头的字符串
                    val startIndex = realUrl.indexOfFirst { it == '/' } + 1
                    val endIndex = realUrl.length
                    val cleanUrl = realUrl.substring(startIndex, endIndex)
                    glideUrl = GlideUrlUtils.buildGlideUrl("$cleanUrl")
                }
                else -> {
                    glideUrl = GlideUrlUtils.buildGlideUrl(realUrl)
                }
            }

            glideUrl
        }
    }

    /**
     * Null input returns "". Paths containing "thumb_" have "thumb" removed from the first split
     * piece, which is then joined with the last piece.
     */
    fun stripThumbPrefix(url: String?): String {
        var fixedUrl = ""
        when {
            url != null -> {
                if ( url.contains("thumb_") ) {
                    fixedUrl = url.split(*charArrayOf()).first().replace("thumb", "") + url.split(*charArrayOf()).last()
                } else if(url.startsWith("")){
                    if(url.contains("http")){
                        val startIndex = url.indexOfFirst { it == '/' } + 1
                        val endIndex = url.length
                        val cleanUrl = url.substring(startIndex, endIndex)
                        fixedUrl= "$cleanUrl"
                    }else{
                        // 跳过第一段，其余各段以/拼接
                        for(item in url.split(*charArrayOf()).filterIndexed { index, _ -> index != 0 }){
                            fixedUrl += "/"+item
                        }

                    }

                }else{
                    fixedUrl = url
                }
            }
        }

        return fixedUrl
    }

    /**
     * Returns the upload host plus the trimmed part2 only when part1 starts with "http" and
     * contains "jcapp"; in every other case, null part1 included, the result is "".
     */
    fun buildJcappUrl(part1: String?, part2: String?): String {
        var finalUrl = ""
        when {
            part1 != null -> {
                val httpPrefix = "http://upload.media.example/"
                if (part1.startsWith("http")) {
                    // part2 is dereferenced with !!, so it must be non-null whenever part1
                    // matches, or this throws.
                    finalUrl = if (part1.contains("jcapp")) {
                        "$httpPrefix${part2!!.trim()}"
                    }else{
                        ""
                    }
                }else{
                    finalUrl = ""
                }
            }
        }

        return finalUrl
    }

    /**
     * Throws on a null part; otherwise prefixes the trimmed part with the upload host without
     * checking whether it is already absolute.
     */
    fun buildUploadUrl(part: String?): String {
        return "http://upload.media.example/${part!!.trim()}"
    }

    // 计算需要展示的图片的尺寸
    fun scaleToRatio(bmp: Bitmap): Bitmap {
        // The shorter side becomes 100 px and the longer keeps the aspect ratio: 300x150 gives
        // 200x100, 150x300 gives 100x200, and a square gives 100x100.
        val baseSize = 100
        val height = bmp.height
        val width = bmp.width
        val newBmpSize = intArrayOf(baseSize, baseSize)

        if (width > height) {
            newBmpSize[0] = baseSize * width / height
        } else if (width < height) {
            newBmpSize[1] = baseSize * height / width
        } else {
            newBmpSize[0] = baseSize
            newBmpSize[1] = baseSize
        }
        return Bitmap.createScaledBitmap(bmp, newBmpSize[0], newBmpSize[1], true)
    }

    // 统一调整图片为期望的尺寸
    fun resizeBitmap(bmp: Bitmap, dimension: Int): Bitmap {
        // A dimension of 0 falls back to 150; output is always square, so non-square input is
        // stretched.
        return if (dimension == 0) {
            Bitmap.createScaledBitmap(bmp, 150, 150, true)
        } else {
            Bitmap.createScaledBitmap(bmp, dimension, dimension, true)
        }
    }

    // 压缩图片至目标大小
    @Throws(IOException::class)
    fun compressBitmap(image: Bitmap, maxSizeKb: Int): ByteArray {
        // Returns JPEG bytes; sizes are compared in whole KB via integer division, so 51199 bytes
        // counts as 49 KB.
        val baos = ByteArrayOutputStream()
        var options = 100
        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        log("BitmapSize:" + baos.toByteArray().size/1024)
        // 循环压缩
        var shouldBreak = false
        // Quality steps 100, 90, … 10 while the output is maxSizeKb or more; at the next step it
        // is clamped to 1, compressed once more and the loop stops, so the result can still exceed
        // the limit.
        while(baos.toByteArray().size/1024>=maxSizeKb){
            log("BitmapSize While:" + baos.toByteArray().size/1024)
            baos.reset()
            options-=10
            // Clamping to 1 instead of letting quality reach 0 or go negative keeps the last
            // attempt a valid JPEG quality.
            if(options <= 0){
                options = 1
                shouldBreak = true
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            log("BitmapSize While2:" + baos.toByteArray().size/1024)
            if(shouldBreak){
                break
            }
        }

        return baos.toByteArray()
    }

    /**
     * Unlike compressBitmap, the loop only runs while the size is strictly above maxSize, and
     * quality may reach 0 before it stops.
     */
    @Throws(IOException::class)
    fun compressAndDecode(image: Bitmap, maxSize: Int): Bitmap {
        val baos = ByteArrayOutputStream()
        var options: Int = 100
        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        while (baos.toByteArray().size / 1024 > maxSize && options > 0) {
            baos.reset()
            // 每次都减少10
            options -= 10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        }
        // Decoding the compressed bytes gives a bitmap that carries the JPEG quality loss while
        // keeping the original pixel size (inSampleSize 1).
        var input: ByteArrayInputStream? = ByteArrayInputStream(baos.toByteArray())
        val newBitmapOptions = BitmapFactory.Options()
        newBitmapOptions.inJustDecodeBounds = false
        newBitmapOptions.inSampleSize = 1 // 1表示不缩放
        return BitmapFactory.decodeStream(input, null, newBitmapOptions)!!// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 计算当前缓存大小
     *
     * @param sizeListener 获取缓存[完成]后的回调
     */
    fun calculateCacheSize(sizeListener: DownloadCallback) {
        // These two folders are the same ones ClearDiskCacheTask empties, so the reported size
        // reflects what clearing frees.
        val cacheDirOnFileSystem = File(App.instance.cacheDir, "image_manager_disk_cache")
        val cacheDirOnExternal = File(App.instance.externalCacheDir, "image_manager_disk_cache")

        // The sizes are summed off the main thread; the listener gets onProgress with total bytes
        // and a formatted string once the task finishes.
        val progressHandler = CacheSizeTask(sizeListener)
        progressHandler.execute(cacheDirOnFileSystem, cacheDirOnExternal)
    }

    /**
     * 清除缓存
     */
    fun clearDiskCache2(listener: DownloadCallback?) {
        // Memory is cleared synchronously first, so this must be called on the main thread, as
        // Glide requires for clearMemory; the disk part then runs on the task's background thread.
        clearMemoryCache()
        val progressHandler = ClearDiskCacheTask(listener)
        progressHandler.execute()

    }

    /**
     * Drops Glide's in-memory bitmaps, then trims at TRIM_MEMORY_COMPLETE, the strongest trim
     * level.
     */
    fun clearMemoryCache() {
        //清除图片内存缓存
        Glide.get(App.instance).clearMemory()
        //内存状态
        Glide.get(App.instance).trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    //计算文件大小
    private fun computeSize(file: File?): Long {
        // Recursive byte count: a null file adds 0, a plain file adds its length, and a directory
        // adds the sum of its children.
        var size = 0L
        if (file == null) return size
        if (!file.isDirectory) {
            size += file.length()
        } else {
            // listFiles returns null for unreadable directories, which then add nothing instead of
            // failing.
            file.listFiles()?.forEach { size += computeSize(it) }
        }

        return size
    }

    //删除文件或目录
    private fun File.deleteFilesIn(){
        // Deletes the contents of this directory recursively but leaves the directory itself, so
        // the cache folders stay in place.
        val files = this.listFiles()
        files?.forEach {
            if (it.isDirectory){
                it.deleteFilesIn()
                try {
                    it.delete()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }else if (it.exists()){
                // On a plain file listFiles gives null, so this recursive call does nothing and
                // only the delete below takes effect.
                it.deleteFilesIn()
                try {
                    it.delete()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    //格式化文件以供用户阅读
    private fun formatSize(size: Long): String {
        // Exactly 0 bytes yields an empty string, not "0.00KB".
        val formatter = DecimalFormat("0.00")
        val sizeStr: String = when {
            // Examples: 1536 gives "1.50KB" and 5242880 gives "5.00MB"; values below 1 KB still
            // show in KB, e.g. 512 gives "0.50KB".
            size == 0L -> ""
            size < 1024 * 1024 -> {
                formatter.format(size.toFloat() / 1024) + "KB"
            }
            size < 1024 * 1024 * 1024 -> {
                formatter.format(size.toFloat() / (1024 * 1024)) + "MB"
            }
            size >= 1024 * 1024 * 1024 -> {
                formatter.format(size.toFloat() / (1024 * 1024 * 1024)) + "GB"
            }
            else -> ""
        }
        return sizeStr
    }

    //计算缓存大小
    private class CacheSizeTask(private val sizeListener: DownloadCallback) : AsyncTask<File, Long, Long>() {
        /**
         * Each argument directory is sized in order and added to the running total.
         */
        override fun doInBackground(vararg params: File): Long {
            try {
                var size: Long = 0
                params.forEach {
                    publishProgress(size)
                    size += computeSize(it)
                }
                return size
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure reports 0, which formatSize then shows as an empty string.
                return 0
            }
        }

        /**
         * Runs on the main thread, so the listener can update views directly.
         */
        override fun onPostExecute(size: Long) {
            onSizeCalculated(size)
        }
        //计算完毕后回调
        private fun onSizeCalculated(sizeBytes: Long) {
            val prettyDiskSize = formatSize(sizeBytes)
            sizeListener.onProgress(sizeBytes,prettyDiskSize)
        }
    }

    //清除磁盘缓存
    private class ClearDiskCacheTask(private val listener: DownloadCallback?) : AsyncTask<File, Void, Boolean>() {
        /**
         * Glide's clearDiskCache must run off the main thread, which is why it runs in
         * doInBackground; the manual deletes then remove anything left in the two folders.
         */
        override fun doInBackground(vararg params: File): Boolean {
            try {
                // If this throws, neither folder is touched and the listener receives false.
                Glide.get(App.instance).clearDiskCache()
                val dirOnFileSystem = File(App.instance.cacheDir, "image_manager_disk_cache")
                val dirOnExternal = File(App.instance.externalCacheDir, "image_manager_disk_cache")

                if (dirOnFileSystem.exists()) {
                    dirOnFileSystem.deleteFilesIn()
                }
                if (dirOnExternal.exists()) {
                    dirOnExternal.deleteFilesIn()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            // doInBackground always returns a non-null Boolean, so the !! holds here.
            onCacheCleared(result!!)
        }

        private fun onCacheCleared(result: Boolean) {
            listener?.onFinished(result)
        }
    }

    // 保存错误图片url
    private fun saveErrorImage(url: String?) {
        // Empty or null paths are not recorded.
        if (!url.isNullOrEmpty()) {
            val box = App.boxStore.boxFor(ErrorImg::class.java)
            // Adds a new record only when the query found none, so a halfUrl is stored at most
            // once for each sequential call.
            val errImgList: (MutableList<ErrorImg>) -> MutableList<ErrorImg> = { a ->
                if (a.isEmpty()) {
                    a.add(ErrorImg(halfUrl = url))
                }
                a
            }
            // Narrows the query to records whose halfUrl equals the failed path.
            val builder: (QueryBuilder<ErrorImg>) -> QueryBuilder<ErrorImg> = { x ->
                x.equal(ErrorImg_.halfUrl, url.toString())
            }

            // The holder exists before subscribe so it can be handed to DisposeRef4 and then
            // receive the subscription's Disposable.
            val ref = Ref.ObjectRef<Disposable?>()
            ref.element = null
            // Each step takes the previous step's value; the casts only restate those types for
            // the untyped adapters.
            @Suppress("UNCHECKED_CAST")
            ref.element = Observable.just<Any>(box.query())
                .map(FunctionAdapter(builder as (Any) -> Any))
                .map(QueryBuild3 as Function<Any, Any>)
                .map(FunctionAdapter(QueryFindAll5 as (Any) -> Any))
                .map(FunctionAdapter(errImgList as (Any) -> Any))
                .map(BoxPutList<ErrorImg, Unit>(box) as Function<Any, Unit>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnitCallback2<Unit>(NoOpAction3),
                        ErrorCallback3<Unit>(NoOpAction3), DisposeRef4(ref))

        }

    }

    /**
     * Maps a placeholder code to a drawable id; code 10 gives 0, meaning no resource, and every
     * unlisted code gets the default drawable.
     */
    private fun placeholderRes(t: Int): Int {
        return when (t) {
            2 -> R.drawable.g7
            3 -> R.drawable.g4
            4 -> R.drawable.g5
            5 -> R.drawable.g8
            6 -> R.drawable.g6
            10 -> 0  //表示ID为0
            else -> R.drawable.g9
        }

    }

    /**
     * 功能:Util 加载流程优化
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun loadImage(targetView: ImageView, options: ImageOptions?){
        // A null options object makes this a no-op; nothing is loaded or cleared.
        if(options != null){
            val request = RequestOptions()
            // The RequestOptions calls' return values are discarded, relying on RequestOptions
            // changing itself in place, hence the CheckResult suppression.
            if (options.isCircle) {
                // 11 如果需要圆形滤镜
                if (!options.isNoPlaceholder) {
                    val error = options.errorDrawable
                            ?: targetView.resources.getDrawable(R.drawable.gn)
                    val placeholder = options.placeholder
                            ?: targetView.resources.getDrawable(R.drawable.gl)
                    request.placeholder(placeholder).error(error)
                }
                if (options.isBlur) {
                    // MultiTransformation applies its parts in order, so the image is blurred
                    // first and then cropped to a circle.
                    request.transform(MultiTransformation(BlurTransformation(targetView.context), CircleCropTransformation()))
                } else {
                    request.transform(CircleCropTransformation())
                }
            } else {
                // 12 不是圆形滤镜走这里
                request.fitCenter()
                if (!options.isNoPlaceholder) {
                    // In this branch only placeholderResId supplies the placeholder;
                    // options.placeholder is read only in the circle branch and in the blur
                    // fallback.
                    val holderId = placeholderRes(options.placeholderResId)
                    if (options.errorDrawable != null) {
                        // 13 通过字段赋予错误Drawable就使用
                        request.error(options.errorDrawable)
                    } else if (holderId != 0) {
                        // 14 使用占位id indentify [0-10]
                        request.error(holderId)
                    }
                    // With code 10 this passes id 0, and the error image is set only if
                    // errorDrawable was given.
                    request.placeholder(holderId)
                }
                if (options.isBlur) {
                    // 15 设置模糊设置
                    request.transform(BlurTransformation(targetView.context))
                }
            }

            // 2 创建相关监听并处理结果
            val listener: DrawableSizeListener = object : DrawableSizeListener() {
                // Returns the caller's listener result, or false when there is none, which lets
                // Glide show the resource as usual.
                override fun recordSize(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, firstResource: Boolean): Boolean {
                    super.recordSize(resource, model, target, dataSource, firstResource)
                    val c = options.listener
                    // 20 通过传入的字段设置处理结果
                    return c?.recordSize(resource, model, target, dataSource, firstResource) ?: false
                }

                // Returning true tells Glide the failure is handled, so the target's error
                // drawable is not shown; that happens only when the blur fallback sets its own
                // bitmap.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // 21 通过传入字段判断结构 如果没有就失败 外层默认使用这个
                    val c = options.listener
                    c?.onLoadFailed(e, model, target, isFirstResource)
                    // 22 如果值不为空，就执行下面的方法
                    // 如果是jcapp尝试拼接
                    val normalize = buildJcappUrl(model.toString(), options.url)
                    // model is the GlideUrl that failed; only a failed "http…jcapp…" URL produces
                    // a retry URL made of the upload host plus options.url.
                    if (!normalize.isNullOrEmpty()) {
                        // 23 保存不符合规范的url地址
                        val s = options.url
                        // Only paths that did not already start with "http" are saved, after
                        // AppPrefs.isErrorImgEmpty is set to false.
                        if(!s.isNullOrEmpty() && s.startsWith("http").not()){
                            AppPrefs.isErrorImgEmpty = false
                            saveErrorImage(s)
                        }

                        // 26 当尝试使用拼接的时候需要停滞一下 允许上面执行完毕
                        targetView.post {
                            // The retry is posted so it starts after this callback returns, and it
                            // passes a null listener so a second failure cannot re-enter this
                            // fallback and loop.
                            loadWithGlide(targetView, normalize, request, null)
                        }
                    }
                    // 24 如果进行模糊处理进行以下判断。如果模糊赋值失败，就使用传入的模糊图片进行模糊展示
                    if (options.isBlur) {
                        // 31 提供统一的失败模糊提供
                        val fallback = options.errorDrawable ?: options.placeholder
                        ?: options.fallbackDrawable
                        // Tries errorDrawable, then placeholder, then fallbackDrawable; a fresh
                        // bitmap is drawn from it, so blurBitmap recycling its input leaves the
                        // drawable untouched.
                        if (fallback != null) {
                            val bmp = drawableToBitmap(fallback)
                            if (bmp != null) {
                                // This runs even when a jcapp retry was posted, so the blurred
                                // fallback shows until the retry replaces it.
                                targetView.setImageBitmap(blurBitmap(targetView.context, bmp))
                                return true
                            }
                        }
                    }
                    return false
                }
            }


            // The first attempt uses the raw options.url; loadWithGlide does the URL normalizing.
            loadWithGlide(targetView, options.url, request, listener)
        }

    }

    // 加载单张图片到imageView上
    @JvmStatic
    fun loadImageWithPlaceholder(targetView: ImageView, url: String?, placeholderRes: Int, skipDisk: Boolean) {
        // Non-circle, non-blurred load whose placeholder and error image come from
        // placeholderRes(placeholderRes).
        val opt = ImageOptions(targetView)
        opt.url = url
        opt.placeholderResId = placeholderRes
        opt.isCircle = false
        opt.isNoPlaceholder = false
        opt.isBlur = false
        opt.skipCache = skipDisk
        loadImage(targetView, opt)
    }

    @JvmStatic
    fun loadImageWithDrawable(targetView: ImageView, url: String?, drawable: Drawable) {
        // With isNoPlaceholder set and blur off, loadImage adds no placeholder or error image from
        // these options.
        val opt = ImageOptions(targetView)
        opt.url = url
        opt.errorResId = R.drawable.gn
        opt.isNoPlaceholder = true
        opt.fallbackDrawable = drawable
        opt.isCircle = false
        opt.isBlur = false
        opt.skipCache = false
        loadImage(targetView, opt)
    }

    @JvmStatic
    fun showBitmap(imageView: ImageView, bitmap: Bitmap?) {
        // A null bitmap leaves the view's current image unchanged.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        }
    }

    // 通过颜色展示色块
    @JvmStatic
    fun colorDrawable(color: Int): ColorDrawable {
        return ColorDrawable(color)
    }

    // 加载单张图片到imageView上，未传监听时使用默认监听
    fun loadUrl(url: String, view: ImageView?, listener: DrawableSizeListener?) {
        // The default listener is built before the null-view check; a null view returns without
        // loading.
        val l = listener ?: DrawableSizeListener()
        if (view == null) {
            return
        }
        loadWithGlide(view, url, RequestOptions(), l)
    }

    /**
     * 直接加载至某个imageView中  *不用使用自定义Target
     */
    private fun loadWithGlide(view: ImageView, s: String?, options: RequestOptions, listener: DrawableSizeListener?) {
        // These settings are applied to the caller's RequestOptions object itself, so a retry that
        // reuses the same request gets them again.
        val req = options
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
        try {
            // Glide.with can throw, for example for a destroyed Activity; the catch below reports
            // that as a load failure instead of crashing.
            val manager = Glide.with(view.context)
            val glideUrl = s?.trim()
            manager.load(toGlideUrl(glideUrl, true)).listener(listener).apply(req).into(view)
        } catch (e: Exception) {
            // The failure is reported with the raw string as the model and no target, so the
            // listener's model.toString() sees the original path, not a GlideUrl.
            listener?.onLoadFailed(GlideException(e.toString()), s, null, false)
            log(e)
            e.printStackTrace()
        }
    }

    /*
   * 加载单张图片到本地然后回调
   * onReady 在加载成功后调用
   * onFailed 在加载失败后调用
   * */
    fun loadBitmap(url: String, onReady: (Bitmap) -> Unit = {}, onFailed: (Drawable?) -> Unit = {}) {
        try {
            // Binding to the application context means the request is not tied to any Activity or
            // Fragment lifecycle and loads at the image's original size through SimpleTarget.
            Glide.with(App.instance)
                    .asBitmap()
                    .load(toGlideUrl(url, true))
                    .into(BitmapTarget(onReady, onFailed))
        } catch (e: Exception) {
            log(e)
            e.printStackTrace()
        }

    }

    fun loadDrawable(url: String, onReady: (Drawable) -> Unit = {}, onFailed: (Drawable?) -> Unit = {}) {
        try {
            // Same as loadBitmap but delivers a Drawable; errors thrown while starting the request
            // are only logged and never reach onFailed.
            Glide.with(App.instance).asDrawable()
                    .load(toGlideUrl(url, true))
                    .into(DrawableTarget(onReady, onFailed))
        } catch (e: Exception) {
            log(e)
            e.printStackTrace()
        }

    }

    /**
     * Renders the drawable at its intrinsic size onto a new ARGB_8888 bitmap; bounds are reset on
     * the drawable as a side effect.
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        val bitmap =
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 功能:裁剪处理圆形Transformation
     */
    private class CircleCropTransformation : BitmapTransformation() {
        /**
         * outWidth and outHeight are ignored; the output side always equals the source's shorter
         * side.
         */
        override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            return cropCircle(pool, source)
        }

        private fun cropCircle(pool: BitmapPool, source: Bitmap): Bitmap {
            // Centered square crop: a 300x200 source gives diameter 200, dw 50 and dh 0.
            val diameter = Math.min(source.width, source.height)
            val dw = (source.width - diameter) / 2
            val dh = (source.height - diameter) / 2
            val square = Bitmap.createBitmap(source, dw, dh, diameter, diameter)
            // BitmapPool.get returns cleared pixels, so everything outside the drawn circle stays
            // transparent.
            val result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            // With a radius of half the diameter centered at (r, r), the circle touches all four
            // edges of the square.
            val r = diameter / 2f
            canvas.drawCircle(r, r, r, paint)
            return result
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
    }

    /**
     * Forwards Glide's success and failure callbacks to the given lambdas; it has no other state.
     */
    class DrawableTarget(private val onReady: (Drawable) -> Unit, private val onFailed: (Drawable?) -> Unit) : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onReady(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onFailed(errorDrawable)
        }
    }

    /**
     * Bitmap twin of DrawableTarget; onFailed gets the error drawable, which may be null.
     */
    class BitmapTarget(private val onReady: (Bitmap) -> Unit, private val onFailed: (Drawable?) -> Unit) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onReady(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onFailed(errorDrawable)
        }
    }


    //模糊Transformation
    private class BlurTransformation(private val context: Context) : BitmapTransformation() {
        /**
         * A fixed key, so every blurred result shares one cache identity no matter which Context
         * built it.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("ss".toByteArray())
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Works on a mutable copy because blurBitmap recycles its input, which must not be
            // Glide's bitmap.
            val blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)

            //低版本的安卓版本使用自己定义的Utils
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // ScriptIntrinsicBlur requires API 17; older devices go to BlurUtils.blur with the
                // same radius 25.
                return blurBitmap(context, blurredBitmap)
            } else {
                return BlurUtils.blur(blurredBitmap, 25, true)

            }
        }
    }

    //模糊图片
    fun blurBitmap(context: Context, bitmap: Bitmap): Bitmap {
        // The input bitmap is recycled before returning, so callers must pass a bitmap they own
        // and not touch it afterward.
        val rsBitmap: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(context)
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val allIn = Allocation.createFromBitmap(rs, bitmap)
        val allOut = Allocation.createFromBitmap(rs, rsBitmap)
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blurScript.setRadius(25f)
        blurScript.setInput(allIn)
        blurScript.forEach(allOut)
        allOut.copyTo(rsBitmap)
        //回收传入的bitmap
        bitmap.recycle()
        // A new RenderScript context is created and destroyed on every call, so nothing is kept
        // between blurs.
        rs.destroy()
        return rsBitmap
    }

}
