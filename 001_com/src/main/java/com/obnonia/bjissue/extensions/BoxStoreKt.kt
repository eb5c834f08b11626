/*
 * Builds a BoxStore from the generated MyObjectBox model, bound to the given Android context.
 */
package com.obnonia.bjissue.extensions

import android.content.Context
import com.obnonia.bjissue.dbentity.MyObjectBox
import io.objectbox.BoxStore

fun createBoxStore(appContext: Context):BoxStore{

    val boxStore = MyObjectBox.builder().androidContext(appContext).build()

return boxStore

}
