/*
 * Hosts LeaderFragment under a title chosen from the cateid extra and passes the whole extras
 * Bundle to the fragment as its arguments.
 */
package com.obnonia.bjissue.mainhome.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.mainhome.fragment.LeaderFragment

/**
 * 领导活动
 */

class LeaderListActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_list)
        // Extras must be present or this throws. A cateid of "1014" selects the alternate title
        // string; any other value, or none, gives the default title.
        val cateId = intent.extras!!.getString("cateid")
        this.initCommonTitle(
            if ("1014" == cateId) getString(R.string.leader_list_title_1014)
            else getString(R.string.leader_list_title))
        val leaderFragment = LeaderFragment()
        leaderFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.leader_list_container, leaderFragment)
            commit()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
