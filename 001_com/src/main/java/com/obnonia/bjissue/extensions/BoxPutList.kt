package com.obnonia.bjissue.extensions

import io.objectbox.Box

/**
 * Uses the box fixed at construction for whatever list arrives.
 */
class BoxPutList<T,R>(val box: Box<T>):io.reactivex.b.e<List<T>,R>{
    override fun a(list:List<T>):R{
        return box.a(list) as R
    }
}
