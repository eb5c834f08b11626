/*
 * Hosts NewsFragment as a non-paged list, titled with the extra string plus a fixed suffix.
 */
package com.obnonia.bjissue.mainhome.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.mainhome.fragment.NewsFragment

class LeaderReportActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_report)
        initCommonTitle(intent.extras!!.getString("extra") + getString(R.string.leader_report_title_suffix))

        val newsFragment = NewsFragment()
        // The fragment gets the intent's extras with isNotPager set to true. Extras must be
        // present, since the title line dereferences them first.
        newsFragment.arguments = intent.extras
        newsFragment.arguments?.putBoolean("isNotPager", true)

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.leader_report_container, newsFragment)
            addToBackStack(null)
            commit()
        }
    }

}
