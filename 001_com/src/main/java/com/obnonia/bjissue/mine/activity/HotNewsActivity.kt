/*
 * Hosts a NewsFragment under a fixed title, passing on the "cateid" intent extra and an isNotPager
 * flag set to true. Views the fragment reports through its callback are registered with
 * addUnSlideView.
 */
package com.obnonia.bjissue.mine.activity

import android.os.Bundle
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.mainhome.fragment.NewsFragment

class HotNewsActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac,null)
        val intent = intent
        val extras = intent.extras
        // If the intent has no extras, cateid is null and is forwarded to the fragment as null.
        val cateid = extras?.getString("cateid")

        val title = getString(R.string.eo)
        initCommonTitle(title)

        val fragment = NewsFragment()
        fragment.setUnSlideViewCallback { addUnSlideView(it) }
        val bundle = Bundle()
        bundle.putString("cateid", cateid)
        bundle.putBoolean("isNotPager", true)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            // The fragment replaces whatever is in container R.id.gq and is added to the back
            // stack.
            replace(R.id.gq, fragment)
            addToBackStack(null)
            commit()
        }
    }

}
