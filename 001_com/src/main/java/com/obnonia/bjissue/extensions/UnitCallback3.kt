package com.obnonia.bjissue.extensions

/**
 * Calls the callback for every Unit received, ignoring the value.
 */
class UnitCallback3<T>(val callback: ()->Unit):io.reactivex.b.d<Unit>{
    override fun a(it:Unit){
        callback()
    }
}
