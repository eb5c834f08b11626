package com.obnonia.bjissue.extensions

import io.objectbox.Box

// Stores the single item when given, otherwise the whole list.
class BoxPutAll<T,R>(val item:T?,val items:List<T>):io.reactivex.functions.Function<Box<T>,R>{
    override fun apply(box:Box<T>):R{
        // A non-null item wins, and items is then ignored even if non-empty.
        return if(item != null){
            box.put(item) as R
        }else{
            box.put(items) as R
        }
    }
}
