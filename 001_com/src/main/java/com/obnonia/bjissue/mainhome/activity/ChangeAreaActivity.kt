/*
 * Lets the user pick one or more city districts, or the all-districts entry, from a list and
 * stores the choice in AppPrefs. selectedIds holds list positions and is shared with AreaAdapter,
 * which reads it to draw the checks. It is restored from prefs before the adapter is built and
 * changed by toggleSelection on each tap. Only the title bar's done action saves the choice and
 * posts AreaChangedEvent; the back action leaves prefs unchanged.
 */
package com.obnonia.bjissue.mainhome.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.AreaChangedEvent
import com.obnonia.bjissue.listener.BackClickHelper
import com.obnonia.bjissue.mainhome.adapter.AreaAdapter
import com.obnonia.bjissue.utils.AppPrefs
import android.widget.ListView
import com.obnonia.bjissue.utils.TitleBarController
import kotlin.text.Regex

/**
 * 切换区域
 */

class ChangeAreaActivity : BaseSlideBackActivity() {

    /**
     * Selected list positions, where position 0 is the all entry; starts as [1] and keeps that
     * value when prefs hold no saved area.
     */
    private val selectedIds = arrayListOf(1)


    private val areaNames = listOf("全部", "东城区", "西城区", "朝阳区", "海淀区",
        "丰台区", "石景山区", "昌平区", "顺义区", "大兴区",
        "通州区", "房山区", "怀柔区", "平谷区", "门头沟区",
        "密云区", "延庆区")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_area)
        initCommonTitle(getString(R.string.change_area_title), TitleBarController.TITLE_MODE_RECORDER, "完成", object : BackClickHelper() {
            override fun onBackClick(v: View) {
                scrollToFinishActivity()
            }

            override fun onIgnoredClick(v: View) {
                saveSelectedAreas()
                EventBusHelper.postEvent(AreaChangedEvent())
                scrollToFinishActivity()
            }
        })
        restoreSelectedAreas()
        val adapter = AreaAdapter(this, areaNames, selectedIds)
        val listView = findViewById<ListView>(R.id.changeAreaListView)!!
        listView.adapter = adapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                toggleSelection(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun toggleSelection(position: Int) {
        when {
            // Position 0 is kept alone. Tapping it clears the rest, and tapping any district while
            // 0 is selected replaces it, so [0] then a tap on 3 gives [3]. Otherwise a tap adds or
            // removes a position, so [3,5] then a tap on 3 gives [5]; removing the last one leaves
            // the list empty.
            position == 0 -> { selectedIds.clear(); selectedIds.add(position) }
            selectedIds.firstOrNull() == 0 -> { selectedIds.clear(); selectedIds.add(position) }
            !selectedIds.contains(position) -> selectedIds.add(position)
            else -> selectedIds.remove(position)
        }
    }

    private class AreaIdComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues(o1 as Int, o2 as Int)
    }

    private fun saveSelectedAreas() {
        // Both prefs are rebuilt from scratch in ascending order, so selection [5,2] gives areaId
        // "2,5" and areaName "西城区,丰台区". An empty selection leaves both empty, and position 0
        // writes "all".
        AppPrefs.areaId = ""
        AppPrefs.areaName = ""

        selectedIds.sortedWith(AreaIdComparator()).forEach {
            if (it != 0) {
                if (TextUtils.isEmpty(AppPrefs.areaId)) {
                    AppPrefs.areaId = it.toString()
                    AppPrefs.areaName = areaNames[it]
                } else {
                    AppPrefs.areaId = "${AppPrefs.areaId},$it"
                    AppPrefs.areaName = "${AppPrefs.areaName},${areaNames[it]}"
                }
            } else {
                AppPrefs.areaId = "all"
                AppPrefs.areaName = areaNames[it]
            }
        }
    }

    private fun restoreSelectedAreas() {
        if (!TextUtils.isEmpty(AppPrefs.areaId)) {
            if ("all" == AppPrefs.areaId) {
                selectedIds.clear()
                selectedIds.add(0)
            } else {
                selectedIds.clear()
                selectedIds.addAll(AppPrefs.areaId.split(Regex(",")).dropLastWhile { it.isEmpty() }
                    .toTypedArray().map { it.toInt() })
            }
        }
    }
}
