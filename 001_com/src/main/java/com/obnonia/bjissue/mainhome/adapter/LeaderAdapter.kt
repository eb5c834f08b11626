/*
 * Supplies a plain list adapter of Leader names. Each row is a data-bound layout whose title comes
 * from the leader at that position. Its root, arrow, title and line views are registered for skin
 * changes on every getView call, including recycled rows. Item ids are the positions themselves.
 */
package com.obnonia.bjissue.mainhome.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.TitleBaseBinding
import com.obnonia.bjissue.dbentity.Leader
import com.obnonia.bjissue.extensions.registerSkinView

class LeaderAdapter(private val context: Context, leaderList: List<Leader>) : BaseAdapter() {
    private val leaders: List<Leader> = leaderList

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: TitleBaseBinding?

        when (convertView) {
            null -> {
                val rootView = View.inflate(context, R.layout.aw, null)
                binding = DataBindingUtil.bind<TitleBaseBinding>(rootView!!)
            }
            else -> {
                binding = DataBindingUtil.getBinding<TitleBaseBinding>(convertView)
            }
        }

        binding!!.setTitle(leaders[position].name)
        registerSkinView(binding.leaderRootView)
        registerSkinView(binding.leaderArrow)
        registerSkinView(binding.leaderTitle)
        registerSkinView(binding.leaderLine)
        return binding.root
    }

    override fun getItem(position: Int): Any {
        return leaders[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return leaders.size
    }
}
