/*
 * Stores one comment for a content id in ObjectBox, keyed by an auto-assigned id.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TopicComment(@Id var id:Long = 0L,var contentid: String?=null,var headimg: String?=null,var nickname: String?=null,var content:String?=null)
