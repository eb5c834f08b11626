package com.obnonia.bjissue.extensions

/**
 * Calls the callback for any value, which is not passed on.
 */
class ObjectCallback<T>(val callback: ()->Unit):io.reactivex.b.d<Any>{
    override fun a(it:Any){
        callback()
    }
}
