/*
 * Runs the callback whenever a Unit value is emitted, ignoring the value.
 */
package com.obnonia.bjissue.extensions

class UnitCallback1<T>(val callback: ()->Unit):io.reactivex.functions.Consumer<Unit>{
    override fun accept(it:Unit){
        callback()
    }
}
