package com.obnonia.bjissue.extensions

/**
 * Passes each received list straight to the callback.
 */
class ListCallback<T>(val callback: (List<T>)->Unit):io.reactivex.b.d<List<T>>{
    override fun a(it:List<T>){
        callback(it)
    }
}
