/*
 * Stores one collect action in ObjectBox; action, contentid, weburl and cateid are all nullable
 * strings.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Collect (
        @Id
        var id:Long = 0,
        var action:String?      = null,     //1收藏，2取消收藏
        var contentid:String?   = null,     //  305499  可以为空
        var weburl:String?      = null,
        var cateid: String?     = null      //栏目ID
)
