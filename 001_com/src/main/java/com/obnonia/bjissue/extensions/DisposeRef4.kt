package com.obnonia.bjissue.extensions

import kotlin.jvm.internal.Ref

// Disposes the referenced subscription, if one has been set.
class DisposeRef4(val ref:Ref.ObjectRef<io.reactivex.disposables.b?>):io.reactivex.b.a{
    /**
     * Reads the reference at call time, so it may be set after construction.
     */
    override fun a(){

        ref.element?.a()

    }
}
