/*
 * Singleton no-argument function whose invoke does nothing, usable as a default callback.
 */
package com.obnonia.bjissue.extensions

object NoOpAction1 : () -> Unit {
    override fun invoke() {
        invokeNoOp()
    }

    /**
     * An empty body.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline private fun invokeNoOp() {
    }

}
