package com.obnonia.bjissue.mainhome.bean

/** Reply of api/sys/device; data is the device id the server assigned. */
class DeviceBean(val status: String? = null, val msg: String? = null, val data: String? = null)
