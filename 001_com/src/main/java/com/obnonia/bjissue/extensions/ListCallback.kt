/*
 * Forwards each emitted list unchanged to the Kotlin callback, as an RxJava Consumer.
 */
package com.obnonia.bjissue.extensions

class ListCallback<T>(val callback: (List<T>)->Unit):io.reactivex.functions.Consumer<List<T>>{
    override fun accept(it:List<T>){
        callback(it)
    }
}
