/*
 * Runs the news search screen: a SearchViewModel is created with this activity as its
 * ResultListener, and every load it starts reports back through OnSuccess or OnFailed, tagged with
 * a string key. Tapping a history entry or a hot word sets AppPrefs.searchKeyword, puts the word
 * in auto_edit and calls searchNews. The view model's refreshing flag decides how a "search"
 * result is shown: it is either appended to the existing NewsAdapter2 for paging, or a new adapter
 * is built through showResults. EventBus handlers reset the screen on SearchBackEvent and refresh
 * the rows after a skin change.
 */
package com.obnonia.bjissue.mainhome.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import com.obnonia.bjissue.R
import com.obnonia.bjissue.base.BaseSlideBackActivity
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.customview.ScaledLinearLayoutManager
import com.obnonia.bjissue.event.SearchBackEvent
import com.obnonia.bjissue.event.SkinCompleteEvent
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.listener.ResultListener
import com.obnonia.bjissue.mainhome.adapter.NewsAdapter2
import com.obnonia.bjissue.mainhome.model.SearchViewModel
import com.obnonia.bjissue.mine.adapter.SearchHistoryAdapter
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.DeviceInfoUtils
import com.obnonia.bjissue.utils.FontCache
import com.obnonia.bjissue.utils.KeyboardUtils
import com.obnonia.logger.log
import kotlinx.android.synthetic.main.ap.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseSlideBackActivity(), ResultListener {
    private lateinit var viewModel: SearchViewModel
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var itemAdapter: NewsAdapter2
    var searchCountsTimes = 0
    private var keywordClickListener: KeywordClickListener? = null
    var searchAutoTimes = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = SearchViewModel(this, this)
        setContentView(R.layout.ap, viewModel)
        // Must be created before loadHotWords, because the "hotword" branch of OnSuccess attaches
        // this listener to every hot word view it builds.
        keywordClickListener = KeywordClickListener()
        viewModel.loadHotWords()
        search_result_list.layoutManager = ScaledLinearLayoutManager(this)
        searchHistoryAdapter = SearchHistoryAdapter(this@SearchActivity, 5)
        history_list.adapter = searchHistoryAdapter
        history_list.setOnItemClickListener { parent, view, position, id ->
            history_list.performClick()
            val keyword = searchHistoryAdapter.getItem(position).toString()
            // The keyword is stored before setText, and setText in turn fires the TextWatcher
            // below, which filters the history and shows the clear button; saveSearchHistory is
            // then followed by loadHistory so the list shows the new entry.
            AppPrefs.searchKeyword = keyword
            auto_edit.setText(keyword)
            auto_edit.setSelection(keyword.length)
            viewModel.saveSearchHistory()
            searchHistoryAdapter.loadHistory()
            viewModel.searchNews()
            KeyboardUtils.hideKeyboardAll(this@SearchActivity)
        }
        watchSearchInput()

    }

    // Wires the search box: history filtering, clear button, IME search and delete key.
    private fun watchSearchInput() {
        auto_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every edit, including programmatic setText calls, so the history list
                // always matches the current text.
                searchHistoryAdapter.filterHistory(s)
            }

            override fun afterTextChanged(s: Editable) {
                val length = s.length
                // Clearing the box restores the idle state: the clear button is hidden, history is
                // shown, the button label goes back to R.string.ap, the hint becomes visible and
                // the result list is hidden.
                if (length == 0) {
                    delete_edit_content.visibility = View.GONE
                    history_and_result_layout.visibility = View.VISIBLE
                    viewModel.buttonText.set(getString(R.string.ap))
                    viewModel.hintVisible.set(true)
                    viewModel.listVisible.set(false)
                } else {
                    delete_edit_content.visibility = View.VISIBLE
                    viewModel.buttonText.set(getString(R.string.f3))
                }
            }
        })
        auto_edit.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                log("----EditorInfo.IME_ACTION_SEARCH-----")
                viewModel.submitSearch()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after submitSearch.
            false
        }
        auto_edit.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Delete arrives for both key down and key up, so this runs twice per press;
                // setting the same two flags twice has no extra effect.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    log("----KeyEvent.KEYCODE_DEL-----")
                    viewModel.hintVisible.set(true)
                    viewModel.listVisible.set(false)
                }

                // Not consuming the key lets the EditText still remove the character.
                return false
            }
        })
    }


    private inner class KeywordClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Only MyTextView sources give a keyword; any other view searches with an empty
            // string. Unlike a history tap, this path does not save history or hide the keyboard.
            var keyword = ""
            if (v is MyTextView) {
                keyword = v.text.toString()
                log("111keyword：" + keyword)
            }
            AppPrefs.searchKeyword = keyword
            log("keyword：${keyword}")
            auto_edit.setText(keyword)
            auto_edit.setSelection(keyword.length)
            viewModel.searchNews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchBackEvent(event: SearchBackEvent) {
        viewModel.listVisible.set(false)
        viewModel.hintVisible.set(true)
        viewModel.searchText.set("")
    }

    // Shows the result list and builds its adapter.
    private fun showResults() {
        history_and_result_layout.visibility = View.VISIBLE
        search_no_result.visibility = View.GONE
        val list = viewModel.newsList
        itemAdapter = NewsAdapter2(list)
        itemAdapter.setOnFootClickListener {
            loadMoreResults()
        }
        // hasMore is compared as the string "1"; any other value, null included, turns the
        // load-more footer off.
        if ("1" == viewModel.hasMore) {
            itemAdapter.setLoadMoreState(viewModel.newsList.size, true)
        } else {
            itemAdapter.setLoadMoreEnabled(false)
        }
        itemAdapter.setOnItemClickListener { _, position ->
            val newsList = viewModel.newsList
            // An empty list is skipped; otherwise the clicked position indexes newsList directly.
            if (newsList.size != 0) {
                val itemDataInfo = newsList[position]
                DeviceInfoUtils.openNewsItem(this@SearchActivity, itemDataInfo, itemDataInfo.cateid)
            }
        }
        search_result_list.adapter = itemAdapter
    }

    // Loads the next page, or shows the end footer when there is none.
    private fun loadMoreResults() {
        // Setting refreshing before the post makes the coming "search" callback append to
        // itemAdapter through setDataList, so showResults does not rebuild the adapter and reset
        // the scroll position.
        viewModel.refreshing = true
        search_result_list.post(object : Runnable {
            override fun run() {
                if ("1" == viewModel.hasMore) {
                    viewModel.refreshing = true
                    viewModel.searchNews()
                } else {
                    // When there are no more pages, refreshing is cleared and the load-more footer
                    // is replaced by the R.layout.ej end view.
                    viewModel.refreshing = false
                    itemAdapter.refreshLoadMore(false)
                    val footerView = View.inflate(this@SearchActivity, com.obnonia.bjissue.R.layout.ej, null)
                    itemAdapter.setFooterView(footerView)
                }
            }
        })
    }

    /**
     * A failure only hides the loading indicator; the key is ignored and the screen keeps its
     * current state.
     */
    override fun OnFailed(key: String?, message: String?) {
        viewModel.hideLoading()
    }

    override fun OnSuccess(key: String?, value: Int) {
        viewModel.hideLoading()
        // Every key hides the loading indicator first; a key not listed below does nothing more.
        when (key) {
            "initSearchHistory" -> searchHistoryAdapter.loadHistory()
            "hotword" -> {
                val hotwords = viewModel.hotWords
                // This return leaves OnSuccess entirely, which is harmless because nothing follows
                // the when.
                if (hotwords.size == 0) return
                for (index in 0..(hotwords.size - 1)) {
                    val hotWord = hotwords[index]
                    val keyContent = MyTextView(this, null)
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // setMargins takes raw pixels, so these gaps change size with screen density.
                    layoutParams.setMargins(0, 14, 20, 14)
                    keyContent.layoutParams = layoutParams
                    keyContent.text = hotWord
                    keyContent.setTag(getString(R.string.h5))
                    keyContent.textSize = 15f
                    keyContent.setTextColor(resources.getColor(R.color.skin_item_text_color))
                    keyContent.setBackgroundResource(R.drawable.skin_shape_flow_view_bg)
                    keyContent.requestLayout()
                    keyContent.setOnClickListener(keywordClickListener)
                    keyContent.typeface = FontCache.typeface
                    registerSkinView(keyContent, true)
                    hot_key.addView(keyContent)
                }
            }
            "search" -> if (viewModel.refreshing) {
                viewModel.refreshing = false
                itemAdapter.setDataList(viewModel.newsList, true)
            } else {
                viewModel.hintVisible.set(false)
                viewModel.listVisible.set(true)
                showResults()
            }
            "search_no_data" -> {
                // No results hides the history and result area and shows the empty view; a later
                // showResults reverses both.
                history_and_result_layout.visibility = View.GONE
                search_no_result.visibility = View.VISIBLE
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading indicator still shown after super.onDestroy has run.
        viewModel.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkinCompleteEvent(event: SkinCompleteEvent) {
        // Redraws the result rows so they pick up the new skin colours.
        itemAdapter.notifyDataChanged()
    }
}
