/*
 * Registers this device with the server once and keeps the returned id. register reads the cached
 * DeviceInfo; if it already has a device id, it reports success and stops. Otherwise it sends the
 * imei, mac and push id as JSON through subscribe. On success storeDeviceId writes the id into the
 * cached DeviceInfo and AppPrefs.uid, and on failure reportDeviceError passes the error to
 * onFailed tagged "device".
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.dbentity.DeviceInfo
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.DeviceBean
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.InfoCache
import com.obnonia.logger.log

class DeviceModel(context: Context, listener: ResultListener?) : BaseLoadingPresenter(context, listener) {

    private var deviceInfo: DeviceInfo? = null

    fun register(vararg param: Any?) {
        deviceInfo = InfoCache.getDeviceInfo()
        val deviceId = deviceInfo?.deviceid
        if (!TextUtils.isEmpty(deviceId)) {
            useCachedDevice()
            return
        }
        //获取极光registerid,
        val jpushID = deviceInfo?.jpushid
        //获取imei和mac地址
        val imei = DeviceInfoUtils.instance.getImei(context)
        val mac = DeviceInfoUtils.instance.getMacAddress(context)

        val paramMap = HashMap<String, String?>()
        paramMap["imei"] = imei
        paramMap["mac"] = mac
        paramMap["jpushId"] = jpushID
        val gson = Gson()
        val deviceJson = try {
            gson.toJson(paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // deviceJson is only logged, and the request body is serialized again below.
        log("deviceJson:$deviceJson")
        subscribe(apiService.registerDevice("1", gson.toJson(paramMap)),
            { storeDeviceId(it) }, { reportDeviceError(it.toString()) })
    }

    private fun storeDeviceId(bean: DeviceBean) {
        val deviceId = bean.data
        // The id goes onto the same DeviceInfo object that register read from the cache, so
        // register must have run first.
        deviceInfo!!.deviceid = deviceId
        InfoCache.saveDeviceInfo(deviceInfo)
        AppPrefs.uid = deviceId!!
        log("deviceID:$deviceId")
    }

    private fun reportDeviceError(error: String) {
        onFailed(error, "device")
    }

    private fun useCachedDevice() {
        onSuccess("device", 0)
    }
}
