package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 *@desc:分类新闻的过期时间
 */
@Entity
data class NewsExpire(@Id var id:Long = 0L,
                var cateid:String?=null,
                var expiretime:String?=null)
