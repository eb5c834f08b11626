package com.obnonia.bjissue.mainhome.bean

/** Reply of apiv2/news/district. */
class DistrictBean(val status: String? = null, val msg: String? = null)
