/*
 * ObjectBox entity of one item's display fields; most strings default to empty, type to "1",
 * userclosed to 0, and id 0 means unsaved.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class WeatherAction(
    @Id
    var id: Long = 0,
    var type: String? = "1",
    var userclosed: Int = 0,
    var title: String? = "",
    var url: String? = "",
    var allowcomment: String? = "",
    var thumb: String? = "",
    var contentid: String? = "",
    var survey: String? = ""
)
