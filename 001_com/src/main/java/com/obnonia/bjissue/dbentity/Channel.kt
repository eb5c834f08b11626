/*
 * Stores one channel record in ObjectBox, with a default value for every field.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 lets ObjectBox assign a new id when the record is put.
 */
@Entity
data class Channel (
        @Id
        var id:Long = 0,
        var channel:String    ?= null,   //"头条"
        var type:String?= null, //0是public_1是private_2是bottom
        var cateid: String ?= null, //1001
        var isDyna: Boolean   = false, //是否是动态生成的页面
        var tabPosition: Int  = -1
)
