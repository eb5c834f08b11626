/*
 * Puts an item in place of a list's first News and copies that entry's id so a later put
 * overwrites it, or adds the item when the list is empty.
 */
package com.obnonia.bjissue.mainhome.model

import com.obnonia.bjissue.dbentity.News

object MergeFirstNewsFunction {
    fun mergeNews(
            list: MutableList<News>, item: News
                  ): MutableList<News> {
        if (list.isNullOrEmpty()) {
            list.add(item)
        } else {
            item.id = list[0].id
            list[0] = item
        }
        return list
    }
}
