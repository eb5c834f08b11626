/*
 * Declares the ObjectBox-persisted record for a single news item. Nearly every field is held as a
 * nullable String, so numeric and flag-like values are stored and compared as text, not as
 * numbers. Only isshowline is a Boolean, defaulting to true, and ishide is the one String whose
 * default is not null: it starts as "0". The class inherits from ItemTypeHolder while also being a
 * data class.
 */
package com.obnonia.bjissue.dbentity

import com.obnonia.bjissue.base.ItemTypeHolder
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that ObjectBox can call. An id of 0 marks the object as new, so ObjectBox assigns a fresh id on
 * put. Data-class equality and copy include that id.
 */
@Entity
data class News(@Id var id:Long = 0L,
                var cateid:String?=null,
                var contentid:String?=null,
                var content:String?=null,
                var url: String?=null,
                var url2: String?=null,
                var url3: String?=null,
                var sender: String?=null,
                var time: String?=null,
                var weburl: String?=null,
                var vtime: String?=null,
                var follow: String?=null,
                var sectime: String?=null,
                var itemtype: String?=null,
                var source: String?=null,
                var allowcomment: String?=null,
                var isnow: String?=null,
                var modelid: String?=null,
                var page: String?=null,
                var label: String?=null,
                var imgcount: String?=null,
                var toporlist: String?=null,
                var video: String?=null,
                var poster: String?=null,
                var w: String?=null,
                var h: String?=null,
                var surveystime: String?=null,
                var surveyetime: String?=null,
                var leadername: String?=null,
                var catname: String?=null,
                var isshowline: Boolean = true,
                var cindex: String?=null,
                var ctotal: String?=null,
                var ccatid: String?=null,
                var cmore: String?=null,
                var cattype: String?=null,
                var clastid: String?=null,
                var ishide: String? = "0"): ItemTypeHolder()
