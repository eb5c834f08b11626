package kotlinx.android.synthetic.main.ap

import android.app.Activity
import android.view.View
import android.widget.ListView
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.FlowLayoutView
import com.obnonia.bjissue.customview.MyEditText
import com.obnonia.bjissue.customview.MyImageView
import com.obnonia.bjissue.customview.MyRecyclerView

/** The search box of layout ap (activity_search). */
val Activity.auto_edit: MyEditText get() = findViewById<MyEditText>(R.id.auto_edit)!!

/** The clear button of the search box (id di). */
val Activity.delete_edit_content: MyImageView get() = findViewById<MyImageView>(R.id.di)!!

/** The frame holding the hot words, history and results (id g4). */
val Activity.history_and_result_layout: View get() = findViewById<View>(R.id.g4)!!

/** The search history list (id gg). */
val Activity.history_list: ListView get() = findViewById<ListView>(R.id.gg)!!

/** The hot words (id gp). */
val Activity.hot_key: FlowLayoutView get() = findViewById<FlowLayoutView>(R.id.gp)!!

/** The "no result" panel (id ni). */
val Activity.search_no_result: View get() = findViewById<View>(R.id.ni)!!

/** The result list. */
val Activity.search_result_list: MyRecyclerView get() = findViewById<MyRecyclerView>(R.id.search_result_list)!!
