/*
 * Displays the leader items loaded by LeaderModel and drives a loading controller from the model's
 * DataCallback results. onAttach creates the model with this fragment as its callback,
 * getViewModel sets the model's type, OnSuccess builds the list and OnFailed shows a refresh
 * message. Tapping a row opens LeaderReportActivity.
 */
package com.obnonia.bjissue.mainhome.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseFragment
import com.obnonia.bjissue.base.BaseViewModel
import com.obnonia.bjissue.extensions.ActivityLauncher
import com.obnonia.bjissue.listener.DataCallback
import com.obnonia.bjissue.mainhome.activity.LeaderReportActivity
import com.obnonia.bjissue.mainhome.adapter.LeaderAdapter
import com.obnonia.bjissue.mainhome.model.LeaderModel
import com.obnonia.bjissue.utils.LoadingController
import kotlinx.android.synthetic.main.fragment_leader_list.*

class LeaderListFragment : BaseFragment(), DataCallback {

    private var model: LeaderModel? = null
    private var loadingController: LoadingController? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        model = LeaderModel(context!!, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.co, container, false)
    }

    override fun getViewModel(): BaseViewModel? {
        // The callbacks below use loadingController with !!, so getViewModel must run before the
        // model reports back, and after loading_layout is inflated.
        loadingController = LoadingController(context, loading_layout)
        loadingController!!.setState(0)

        // A "cateid" of "1015" selects type "2"; any other value, or a missing key, selects "1".
        model!!.setType(if (arguments!!.getString("cateid") == "1015") "2" else "1")
        return null
    }

    private fun populateList() {
        val itemsAdapter = LeaderAdapter(context!!, model!!.getItems())
        leader_list?.adapter = itemsAdapter

        leader_list?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

            val item = model!!.getItems()[position]
            // The fragment's own arguments bundle is forwarded, so each tap overwrites the
            // previous "extra".
            arguments!!.putString("extra", item)

            context?.let { ActivityLauncher.launchWithExtras(it, LeaderReportActivity::class.java, arguments) }
        }
    }

    override fun OnFailed(type: String?, message: String?) {
        loadingController!!.setState(2, getString(R.string.click_refreshStr))

    }

    override fun OnSuccess(type: String?, code: Int) {
        // The adapter is rebuilt from the model's current items on every success.
        populateList()
        loadingController!!.setState(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
