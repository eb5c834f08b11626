package com.obnonia.bjissue.extensions

import io.objectbox.Box

// Stores the single item when given, otherwise the whole list.
class BoxPutAll<T,R>(val item:T?,val items:List<T>):io.reactivex.b.e<Box<T>,R>{
    override fun a(box:Box<T>):R{
        // A non-null item wins, and items is then ignored even if non-empty.
        return if(item != null){
            box.a(item) as R
        }else{
            box.a(items) as R
        }
    }
}
