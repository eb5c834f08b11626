/*
 * Stores each list passed to apply in the given box and returns the put result cast to R.
 */
package com.obnonia.bjissue.extensions

import io.objectbox.Box

class BoxPutList<T,R>(val box: Box<T>):io.reactivex.functions.Function<List<T>,R>{
    override fun apply(list:List<T>):R{
        return box.put(list) as R
    }
}
