/*
 * Stores one history entry in ObjectBox; savetime defaults to 0 and the string fields to null.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class History (
        @Id
        var id:Long = 0,
        var savetime:Long   = 0,
        var weburl:String?  = null,
        var contentid:String?= null,//305499  可以为空
        var cateid: String ?= null //1001
)
