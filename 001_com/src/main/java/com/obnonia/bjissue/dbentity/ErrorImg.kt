package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 图片加载错误时的缓存
 */
@Entity
data class ErrorImg(
    @Id
    var id:Long = 0,
    val halfUrl: String ?= null //去掉host的地址名称
)
