/*
 * Checks the server for a newer app version and acts on the reply in one pass. checkVersion sends
 * four identifiers through the base class's request. handleVersion may then show an update dialog
 * and fetch a newer channel menu. Unless silent is set, it also copies the reply's two weather
 * action records into the ObjectBox store. The dialog's confirm button leads to startDownload,
 * which either starts DownLoadService or posts a permission event carrying the same download
 * bundle.
 */
package com.obnonia.bjissue.mine.model

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.obnonia.bjissue.App
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.WeatherAction
import com.obnonia.bjissue.dbentity.WeatherAction_
import com.obnonia.bjissue.event.ChannelChangedEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.PermissionBundleEvent
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.ChannelDataBean
import com.obnonia.bjissue.mine.bean.VersionBean
import com.obnonia.bjissue.service.DownLoadService
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.ChannelManager
import com.obnonia.bjissue.utils.CustomDialog
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.logger.log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VersionUpdateModel(context: Context, listener: ResultListener) : BaseLoadingPresenter(context, listener) {

    private lateinit var appId: String
    private lateinit var appKey: String
    private lateinit var platform: String
    private lateinit var deviceId: String
    /**
     * When true, handleVersion skips the weather action sync; it must be set before the version
     * reply arrives to have any effect.
     */
    private var silent = false

    fun setSilent(silent: Boolean) {
        this.silent = silent
    }

    /**
     * Expects at least four String arguments in the order appId, appKey, platform, deviceId; fewer
     * throw an index error and a non-String throws ClassCastException. The lateinit fields are
     * assigned only here.
     */
    fun checkVersion(vararg param: Any?) {

        appId = param[0] as String
        appKey = param[1] as String
        platform = param[2] as String
        deviceId = param[3] as String

        request(apiService.getVersion(appId, appKey, platform, deviceId), {
            handleVersion(it)
        }, {
            reportFailed(it.toString(), "version")
        })

    }

    private fun handleVersion(bean: VersionBean) {

        val status = bean.status
        // Only "SEC" and "YES" are accepted; any other status, null included, is reported as a
        // version error and nothing else runs. bean.version must be non-null below, or the !!
        // throws.
        if (status == "SEC" || status == "YES") {

            // An update is offered only when the server version is newer than "2.5.9" (part by part,
            // as numbers); otherwise a version error is reported, but menu and weather handling below still run.
            if (isNewer(bean.version!!, "2.5.9"))
                // A force value of 1 passes an empty cancel label to the dialog; any other value,
                // including one parseIntSafe cannot read, passes "否".
                if (DeviceInfoUtils.instance.parseIntSafe(bean.force) == 1) {
                    showUpdateDialog(bean, "")
                } else {
                    showUpdateDialog(bean, "否")
                }
            else reportError("version")

            if (!TextUtils.isEmpty(bean.menu)) {

                // menu must be a decimal integer or parseInt throws. Example: stored
                // channelVersion 3 and menu "5" saves 5 and then requests the menu with "3", the
                // version the device had before.
                if (Integer.parseInt(bean.menu!!) > AppPrefs.channelVersion) {

                    val oldVersion = AppPrefs.channelVersion
                    // The new value is saved before the request completes, so a failed menu
                    // request is not repeated for the same menu value on later checks.
                    AppPrefs.channelVersion = Integer.parseInt(bean.menu!!)

                    request(apiService.getMenu(oldVersion.toString()), {
                        handleChannelData(it)
                    }, {
                        reportFailed(it.toString(), "menu")
                    })

                }

            }

            if (!silent) syncWeatherActions(bean)

        } else reportError("version")

    }

    /**
     * The tqyj action is stored as type "1" and the hd action as type "2". Each is upserted on an
     * IO thread, or, when the reply lacks it, every stored record of that type is removed. Either
     * way a sticky event for that type follows on the main thread, so later subscribers still
     * receive it.
     */
    private fun syncWeatherActions(bean: VersionBean) {

        val yjData = bean.tqyj
        val hdData = bean.hd

        if (yjData != null) {

            yjData.type = "1"
            val box = App.boxStore.boxFor(WeatherAction::class.java)
            var disposable: Disposable? = null
            // Only the first stored record of the type is replaced; any further matches are put
            // back unchanged.
            disposable = Observable.just(box.query())
                    .map { it.equal(WeatherAction_.type, "1") }
                    .map { it.build().find() }
                    .map { it }
                    .map {
                        // keep the stored id so the existing record is replaced
                        if (it.isNotEmpty()) {
                            // Copying the stored id makes box.put overwrite that row instead of
                            // inserting a new one.
                            yjData.id = it[0].id
                            it[0] = yjData
                        } else {
                            it.add(yjData)
                        }
                        it
                    }
                    .map { box.put(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Success and error both post the reply's data, so subscribers receive it
                        // even when the store write fails.
                        EventBusHelper.postStickyEvent(yjData)
                    }, {
                        EventBusHelper.postStickyEvent(yjData)
                    }, {
                        disposable?.dispose()
                    })

        } else {
            WeatherActionSaver.reset("1") {
                // An empty WeatherAction with only the type set signals that no action of this
                // type is stored.
                EventBusHelper.postStickyEvent(WeatherAction(type = "1"))
            }
        }

        if (hdData != null) {

            hdData.type = "2"
            val box = App.boxStore.boxFor(WeatherAction::class.java)
            var disposable: Disposable? = null
            disposable = Observable.just(box.query())
                    .map { it.equal(WeatherAction_.type, "2") }
                    .map { it.build().find() }
                    .map { it }
                    .map {
                        // keep the stored id and state so the existing record is replaced
                        if (it.isNotEmpty()) {
                            val action = it[0]
                            hdData.id = action.id
                            // The stored userclosed value is kept in place of the one from the
                            // reply.
                            hdData.userclosed = action.userclosed
                            it[0] = hdData
                        } else {
                            it.add(hdData)
                        }
                        it
                    }
                    .map { box.put(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        EventBusHelper.postStickyEvent(hdData)
                    }, {
                        EventBusHelper.postStickyEvent(hdData)
                    }, {
                        disposable?.dispose()
                    })

        } else {
            WeatherActionSaver.reset("2") {
                EventBusHelper.postStickyEvent(WeatherAction(type = "2"))
            }
        }

    }

    private fun handleChannelData(bean: ChannelDataBean) {

        // A status of "ERR", or a null or empty data list, leaves channels untouched and posts no
        // event.
        if (bean.status != "ERR" && !bean.data.isNullOrEmpty()) {

            ChannelManager(context).syncChannels(bean)

            EventBusHelper.postEvent(ChannelChangedEvent())

        }

    }

    private fun showUpdateDialog(bean: VersionBean, cancelButton: String) {

        val size = bean.size
        val versionName = bean.version

        var content = ""
        if (!TextUtils.isEmpty(versionName)) {
            // Example: version "3.0.1" and size "12" give "发现新版本：V3.0.1（仅需12M）" plus a newline,
            // followed by the question text.
            content = "发现新版本：V$versionName"
            if (!TextUtils.isEmpty(size)) content += "（仅需${size}M）"
            content += "\n"
        }

        // The left "是" button starts the download, and startDownload dismisses the dialog; the
        // right button only dismisses it.
        CustomDialog(context, R.layout.cd, content + "是否更新到最新版本", "是", cancelButton, leftClick = {
            startDownload(it, bean)
        }, rightClick = {
            it.dismiss()
        }).show()

    }

    private fun startDownload(dialog: CustomDialog, bean: VersionBean) {

        // The URL is built only from bean.version.
        val downloadUrl = "https://downloads.example/static/client/app_guanwang_${bean.version}.apk"

        var downloadType = bean.type
        // An empty bean.type becomes "2".
        if (TextUtils.isEmpty(downloadType) && !TextUtils.isEmpty(downloadUrl)) downloadType = if (downloadUrl.endsWith("apk")) "2" else "2"

        log("patch type:$downloadType")
        log("patch downloadUrl:$downloadUrl")

        val bundle = Bundle()
        bundle.putString("downloadType", downloadType)
        bundle.putString("downloadUrl", downloadUrl)
        bundle.putString("version", bean.version)

        // Only write access is checked, but the request below asks for both read and write.
        val isHavePermission = DeviceInfoUtils.instance.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (isHavePermission) {

            log("patch isHavePermission:")
            val intent = Intent(context, DownLoadService::class.java)
            intent.putExtras(bundle)
            context.startService(intent)

        } else {

            // Without write permission no download starts here; the tagged bundle is handed to
            // whatever handles PermissionBundleEvent.
            bundle.putString("request_type", "download")
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            EventBusHelper.postEvent(PermissionBundleEvent(permissions, bundle))

        }

        // The dialog closes whether the service was started or permission was requested.
        dialog.dismiss()

    }

    /** Compares dotted versions part by part as numbers, so "2.10.0" is newer than "2.5.9". */
    private fun isNewer(version: String, current: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    fun reportError(code: String) {
        // Errors are passed to the base class's onSuccess with the code and 0, not through a
        // failure path.
        super.onSuccess(code, 0)
    }

}
