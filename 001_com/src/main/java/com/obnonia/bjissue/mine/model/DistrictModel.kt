/*
 * Requests the districts under a parent id at a given level and records the level when the request
 * succeeds. register takes param[0] as the parent id and param[1] as the level, and sends no
 * request for level "0". handleDistricts saves the level to AppPrefs.currentLocat and keeps the
 * response status and message, while errors go to onFailed tagged "district".
 */
package com.obnonia.bjissue.mine.model

import android.content.Context
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.bean.DistrictBean
import com.obnonia.bjissue.utils.AppPrefs

class DistrictModel(context: Context, listener: ResultListener?) : BaseLoadingPresenter(context, listener) {

    private var parentId: String? = null
    private var level: String = "0"
    private var status: String? = null
    private var msg: String? = null

    fun register(vararg param: Any?) {
        parentId = param[0] as String
        level = param[1] as String
        if (parentId != null && level != "0") {
            subscribe(apiService.getDistrict(parentId!!,level),
                { handleDistricts(it) },
                { reportDistrictError(it.toString()) })
        }
    }

    private fun handleDistricts(bean: DistrictBean) {
        AppPrefs.currentLocat = level
        this.status = bean.status
        this.msg = bean.msg
    }

    private fun reportDistrictError(error: String) {
        onFailed(error, "district")
    }

}
