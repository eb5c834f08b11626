/*
 * Runs the callback on any stream error, discarding the Throwable itself.
 */
package com.obnonia.bjissue.extensions

class ErrorCallback2<T>(val callback: ()->Unit):io.reactivex.functions.Consumer<Throwable>{
    override fun accept(it:Throwable){
        callback()
    }
}
