/*
 * Stores userid, deviceid and jpushid in one ObjectBox record; only userid is read-only.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DeviceInfo(
    @Id
    var id:Long = 0,
    val userid: String? = null,
    var deviceid: String? = null,
    var jpushid: String? = null
)
