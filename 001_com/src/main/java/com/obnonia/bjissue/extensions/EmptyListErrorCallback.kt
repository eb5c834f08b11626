package com.obnonia.bjissue.extensions

// On error, hands an empty list to the callback.
class EmptyListErrorCallback<T>(val callback:(List<T>)->Unit):io.reactivex.functions.Consumer<Throwable>{
    override fun accept(it:Throwable){
        // A new list is made per error, so callers never share one.
        callback(arrayListOf())
    }
}
