/*
 * Shows a list of area names in a BaseAdapter and marks a row as selected and checked when its
 * position appears in selectedList. Rows are inflated once and bound with data binding, and
 * recycled views reuse the binding attached to them.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.TitleImageBindingBase

class AreaAdapter(
        private val context: Context,
        private val areaList: List<String>,
        private var selectedList: List<Int>) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: TitleImageBindingBase? = null
        // A recycled convertView reuses its existing binding; only a new row is inflated and
        // bound.
        holder = if (convertView == null) {
            val currentView = View.inflate(context, R.layout.br, null)!!
            DataBindingUtil.bind(currentView)
        } else DataBindingUtil.getBinding(convertView)
        holder!!.setTitle(areaList[position])

        // Selection is matched by row index, not by area name; for example selectedList [0, 2]
        // marks the first and third rows.
        if (selectedList.contains(position)) {
            holder.areaNameTextView.isSelected = true
            holder.areaIcon.isSelected = true
            holder.setChecked(true)
        } else {
            holder.areaNameTextView.isSelected = false
            holder.areaIcon.isSelected = false
            holder.setChecked(false)
        }
        return holder!!.root

    }

    override fun getItem(position: Int): Any {
        return areaList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return areaList.size
    }

}
