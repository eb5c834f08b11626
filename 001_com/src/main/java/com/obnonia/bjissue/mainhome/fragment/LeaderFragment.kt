/*
 * Shows a pull-to-refresh list of leaders for a channel page created by HomeFragment, reading its
 * request type from the cateid argument. LeaderModel loads the data and answers through the
 * ResultListener callbacks: OnSuccess builds or refreshes the adapter over the model's leaders,
 * and OnFailed shows an error state. getViewModel wires the refresh layout and the load-state
 * helper and requests page 0. A pull passes -2 instead. Tapping a row opens LeaderReportActivity,
 * and the scroll listener allows a pull only while the list is at its top.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseLoadingPresenter
import com.obnonia.bjissue.extensions.startActivityWithAnim
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.activity.LeaderReportActivity
import com.obnonia.bjissue.mainhome.adapter.LeaderAdapter
import com.obnonia.bjissue.mainhome.model.LeaderModel
import com.obnonia.bjissue.utils.LoadStateHelper

class LeaderFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ResultListener {
    private var leaderAdapter: LeaderAdapter? = null
    private var leaderModel: LeaderModel? = null
    private var statusView : LoadStateHelper? = null
    /**
     * False until a pull-to-refresh. While it is false, each success reattaches the existing
     * adapter and listeners to the current ListView, which covers a recreated view after
     * getViewModel resets it.
     */
    private var listLoaded = false

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        leaderModel = LeaderModel(context!!, this)
        // Dropping the adapter on attach makes the next success build a new one over this model.
        leaderAdapter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.co, container, false)
    }

    override fun getViewModel(): BaseLoadingPresenter? {
        view?.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_layout)?.setOnRefreshListener(this)
        view?.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_layout)?.setColorSchemeResources(
            R.color.skin_color,
            R.color.skin_color_blue,
            R.color.skin_color_green,
            R.color.skin_color_black
        )
        statusView = LoadStateHelper(context, view!!.findViewById<ConstraintLayout>(R.id.leader_list_layout)!!)
        // State 0 stays shown until the first result: OnSuccess switches it to 1 and OnFailed to
        // 2.
        statusView!!.showState(0)

        listLoaded = false
        loadPage(0)
        return null
    }

    /**
     * cateid "1015" requests type "2"; every other cateid, "1014" included, requests type "1".
     */
    private fun loadPage(page: Int) {
        // 根据频道id选择请求类型
        leaderModel!!.loadLeaders(if (arguments!!.getString("cateid") == "1015") {
            "2"
        } else {
            "1"
        }, page)
    }

    private fun updateAdapter() {
        if (leaderAdapter == null) {
            // Built over leaderModel.leaders; later successes only rebind if needed and call
            // notifyDataSetChanged.
            leaderAdapter = LeaderAdapter(context!!, leaderModel!!.leaders)
            setupListView()
        } else {
            if (!listLoaded) {
                setupListView()
            }
            leaderAdapter!!.notifyDataSetChanged()
        }
    }

    private fun setupListView() {
        view?.findViewById<ListView>(R.id.leader_list)?.adapter = leaderAdapter
        view?.findViewById<ListView>(R.id.leader_list)?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val name = leaderModel!!.leaders[position].name
                // The leader's name is written into the fragment's own arguments under "extra", so
                // the activity receives cateid and the name. Each tap overwrites the previous
                // name.
                arguments!!.putString("extra", name)
                context?.startActivityWithAnim(LeaderReportActivity::class.java, arguments)
            }
        view!!.findViewById<ListView>(R.id.leader_list)!!.setOnScrollListener(object: AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val firstChild = view.getChildAt(0)
                if (firstChild != null) {
                    // Estimates the scrolled distance as if all rows were as tall as the first
                    // visible one. Example: height 100, firstVisibleItem 2, top -30 gives 230, so
                    // refresh is off; only 0 turns it on.
                    val top = firstChild.height * firstVisibleItem - firstChild.top
                    this@LeaderFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_layout)!!.isEnabled = top == 0
                } else {
                    // An empty list has no child to measure, so pulling stays enabled.
                    this@LeaderFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_layout)!!.isEnabled = true
                }
            }
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }
        })
    }

    override fun onRefresh() {
        // Posted to the list's queue. Setting listLoaded means later successes only notify the
        // adapter instead of rebinding it.
        view?.findViewById<ListView>(R.id.leader_list)?.post(Runnable {
            listLoaded = true
            loadPage(-2)
        })
    }

    override fun OnFailed(tag: String?, message: String?) {
        statusView!!.showState(2, getString(R.string.ay))
        // Both outcomes stop the refresh spinner, so a pull never stays spinning after a result.
        view?.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_layout)?.isRefreshing = false
    }

    override fun OnSuccess(tag: String?, page: Int) {
        updateAdapter()
        statusView!!.showState(1)
        view?.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_layout)?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
