/*
 * Deletes the given History rows from the ObjectBox store; clearGroup calls it as a function.
 */
package com.obnonia.bjissue.mine.model

import com.obnonia.bjissue.App
import com.obnonia.bjissue.dbentity.History

object HistoryRemover : (List<History>) -> Unit {

    override fun invoke(list: List<History>) {
        App.boxStore.boxFor(History::class.java).remove(list)
    }
}
