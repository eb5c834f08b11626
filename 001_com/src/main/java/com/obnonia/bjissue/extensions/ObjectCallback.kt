/*
 * Runs the callback for every emitted item, ignoring the item's value.
 */
package com.obnonia.bjissue.extensions

class ObjectCallback<T>(val callback: ()->Unit):io.reactivex.functions.Consumer<Any>{
    override fun accept(it:Any){
        callback()
    }
}
