/*
 * Looks up the chain fragment's views on every read, with nothing cached: each getter searches the
 * fragment's root view by id, and the two `!!` make a read before the view exists or after it is
 * gone fail with a null-pointer exception.
 */
package kotlinx.android.synthetic.main.fragment_chain

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.MyRecyclerView
import com.obnonia.bjissue.customview.MyTextView

// The swipe layout and list keep the ids R.id.pp and R.id.mt that RefreshListBindingImpl finds them by.
val Fragment.swipe_layout: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.pp)!!
val Fragment.rv: MyRecyclerView get() = view!!.findViewById<MyRecyclerView>(R.id.mt)!!
/**
 * This is the same name as fragment_news's loading_layout but typed ViewGroup, so the imported
 * package decides which one a file gets.
 */
val Fragment.load_layout: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.load_layout)!!
val Fragment.loading_layout: View get() = view!!.findViewById<View>(R.id.loading_layout)!!
val Fragment.head_date: MyTextView get() = view!!.findViewById<MyTextView>(R.id.head_date)!!
