package com.obnonia.bjissue.mine.bean

import com.obnonia.bjissue.dbentity.WeatherAction

/**
 * Reply of apiv2/sys/version: the newest version ("x.y.z"), force "1" for a forced update, size in
 * MB, type "2" install / "3" silent, menu the channel-list version, and the weather (tqyj) and
 * activity (hd) banners.
 */
class VersionBean {
    var status: String? = null
    var version: String? = null
    var force: String? = null
    var size: String? = null
    var type: String? = null
    var menu: String? = null
    var tqyj: WeatherAction? = null
    var hd: WeatherAction? = null
}
