/*
 * Singleton function that returns the very list instance it receives; invoke delegates to an
 * inlined private helper.
 */
package com.obnonia.bjissue.extensions

object ListIdentity : (List<Any>) -> List<Any> {
    override fun invoke(list:List<Any>): List<Any> {
       return identity(list)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline private fun identity(list: List<Any>): List<Any> = list
}
