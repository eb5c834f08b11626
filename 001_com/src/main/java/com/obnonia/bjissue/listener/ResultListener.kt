/*
 * Result callbacks with a string result and a flag, int or string.
 */
package com.obnonia.bjissue.listener

interface ResultListener {

    fun OnSuccess(result: String?, flag: Int)

    fun OnFailed(result: String?, flag: String?)

}
