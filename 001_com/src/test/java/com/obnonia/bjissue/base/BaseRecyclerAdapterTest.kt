/*
 * Checks how BaseRecyclerAdapter places headers and footers and which holder type it creates. It
 * uses NewsAdapter2 and an anonymous subclass, each shown in a real RecyclerView on a bare
 * Activity. show attaches the adapter and runs frames so layout happens. shown reads the laid-out
 * children from the top down, turning search rows into their text and leaving header, loading and
 * footer views as themselves, so one list can compare both kinds. rows builds News items of type
 * 1000, the type these adapters draw as search rows.
 */
package com.obnonia.bjissue.base

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.dbentity.News
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.mainhome.model.NewsItemViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseRecyclerAdapterTest {

    @Before
    fun setUp() {
        BehindTheCheck.startUp()
    }

    @After
    fun tearDown() {
        BehindTheCheck.stop()
    }

    /** Search-result rows (type 1000, the text in rm) shown in a list on a plain screen. */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        // A plain Activity is enough here: the list becomes its whole content view, laid out by
        // ScaledLinearLayoutManager.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = ScaledLinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        frames(100)
        return list
    }

    /**
     * Makes count rows with content "row 0", "row 1" and so on, each set to type 1000.
     */
    private fun rows(count: Int) = MutableList(count) { News(content = "row $it").apply { itemType = 1000 } }

    /** The shown rows from the top: a search row by its text, any other row as itself. */
    private fun shown(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { it.top }.map { it.findViewById<TextView>(R.id.rm)?.text?.toString() ?: it }

    @Test
    fun aHeaderAddedToAShownListComesBeforeEveryRowAndLeavesAgain() {
        val adapter = NewsAdapter2(rows(3))
        val list = show(adapter)
        val header = View.inflate(list.context, R.layout.el, null) // the news list's picture banner

        // The header is added after the list is already laid out, so the adapter must insert it
        // above the existing rows.
        adapter.setHeaderView(header)
        frames(100)
        assertEquals(listOf(header, "row 0", "row 1", "row 2"), shown(list))

        adapter.removeHeaderView()
        frames(100)
        assertEquals(listOf("row 0", "row 1", "row 2"), shown(list))
    }

    @Test
    fun aFooterStaysAfterTheLoadingRowWhenLoadingMoreIsTurnedOn() {
        val adapter = NewsAdapter2(rows(2))
        adapter.setOnFootClickListener { }
        val list = show(adapter)
        val footer = View.inflate(list.context, R.layout.ej, null) // search's end-of-results footer
        adapter.setFooterView(footer)
        // Passing true turns on loading more, which adds a loading row after the two data rows:
        // row 0, row 1, loading row, footer gives four.
        adapter.setDataList(rows(2), true)
        frames(100)

        val rows = shown(list)
        assertEquals(listOf("row 0", "row 1"), rows.take(2))
        assertEquals(4, rows.size) // the loading row, then the footer
        assertTrue(rows.last() === footer)
    }

    class OwnHolder(view: View?) : BaseViewHolder(view)

    @Test
    fun rowsOfAnAdapterWithItsOwnHolderTypeAreMadeAsThatType() {
        val bound = ArrayList<OwnHolder>()
        val adapter = object : BaseRecyclerAdapter<News, NewsItemViewModel, OwnHolder>(rows(2)) {
            // Type 1000 rows of this adapter are inflated from R.layout.b2.
            init { setLayoutResId(1000, R.layout.b2) }
            // Called for each bound row; when no view model is given, a new one is made and holds
            // that row's News item.
            override fun prepareViewModel(holder: OwnHolder, position: Int, viewModel: NewsItemViewModel?): NewsItemViewModel {
                bound.add(holder)
                return viewModel ?: NewsItemViewModel(context).also { it.item = dataList[position] }
            }
        }
        show(adapter)
        /**
         * Two rows must have been bound through OwnHolder.
         */
        assertEquals(2, bound.size)
    }
}
