package com.obnonia.bjissue.extensions

import kotlin.jvm.internal.Ref

// Disposes the referenced subscription, if one has been set.
class DisposeRef3(val ref:Ref.ObjectRef<io.reactivex.disposables.Disposable?>):io.reactivex.functions.Action{
    /**
     * Reads the reference at call time, so it may be set after construction.
     */
    override fun run(){
        ref.element?.dispose()

    }
}
