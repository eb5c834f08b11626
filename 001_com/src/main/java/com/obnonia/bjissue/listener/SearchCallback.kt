/*
 * Search box events: visibility, query edits, submission and clearing.
 */
package com.obnonia.bjissue.listener

interface SearchCallback {

    fun onVisibilityChanged(visibility: Boolean)

    fun onQueryChanged(query: String)

    fun onSubmit(query: String)

    fun onClear()

}
