package com.obnonia.bjissue.extensions

// On error, hands an empty list to the callback.
class EmptyListErrorCallback<T>(val callback:(List<T>)->Unit):io.reactivex.b.d<Throwable>{
    override fun a(it:Throwable){
        // A new list is made per error, so callers never share one.
        callback(arrayListOf())
    }
}
