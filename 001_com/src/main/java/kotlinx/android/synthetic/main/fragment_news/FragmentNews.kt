/*
 * Looks up the news fragment's views on every read. Each getter searches the fragment's current
 * root view again by id, and fails with a null-pointer exception if there is no view yet or the id
 * isn't in it.
 */
package kotlinx.android.synthetic.main.fragment_news

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.customview.MyTextView

val Fragment.news_swipe_layout: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.news_swipe_layout)!!
val Fragment.recycler_view: MyRecyclerView get() = view!!.findViewById<MyRecyclerView>(R.id.recycler_view)!!
/**
 * This is the same name as fragment_chain's loading_layout, but typed ViewGroup here; importing
 * both into one file would clash.
 */
val Fragment.loading_layout: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.loading_layout)!!
val Fragment.web_view_layout: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.web_view_layout)!!
val Fragment.area_item_text: MyTextView get() = view!!.findViewById<MyTextView>(R.id.area_item_text)!!
