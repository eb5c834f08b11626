/*
 * Adapts a mutable list of typed items to a RecyclerView, with an optional header row, a loading
 * row that asks for more data when bound, and an optional footer row after the items. Item rows
 * are inflated from layouts registered per view type with setLayoutResId. Each row is wrapped in a
 * holder class found by reflection on the subclass's generic superclass. It is then bound through
 * data binding to a per-index presenter that prepareViewModel supplies and a sparse cache keeps.
 * The adapter must be attached before views are created, since attaching sets the context and the
 * presenter cache.
 */
package com.obnonia.bjissue.base

import android.content.Context
import android.os.Handler
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnonia.bjissue.R
import com.obnonia.bjissue.customview.recycler.RecyclerView
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.utils.ImageUtils
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseRecyclerAdapter<T : ItemTypeHolder, VM : BaseItemPresenter, VH : BaseViewHolder>(dataList: MutableList<T>) : RecyclerView.Adapter<VH>() {
    var dataList: MutableList<T> = dataList
        private set
    private var recyclerView: RecyclerView? = null
    protected lateinit var context: Context
        private set
    private var headerPosition: Int = 0
    private var headerView: View? = null
    private var loadingView: View? = null
    private var footerView: View? = null
    private var loadMoreEnabled: Boolean = false
    private var onItemClickListener: ((View, Int) -> Unit)? = null
    private var onItemLongClickListener: ((View, Int) -> Boolean)? = null
    private var onFootClickListener: (() -> Unit)? = null
    /** True from the load-more callback until new data or a new load-more state arrives. */
    var isLoading = false
        private set
    /**
     * Presenters cached by data index; created in onAttachedToRecyclerView, so binding before
     * attach would throw.
     */
    private var viewModels: SparseArray<VM>? = null
    private val layoutIds = SparseIntArray()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        context = recyclerView.context
        viewModels = SparseArray(20)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: VH) {
        // Converts the adapter position to a data index, e.g. 12 with a header gives 11; results
        // of 0 or below return early.
        val finalPosition = holder.adapterPosition - headerCount
        if (finalPosition <= 0) return
        if (viewModels!!.indexOfKey(finalPosition) > 0) viewModels!!.delete(finalPosition)
        // With more than 30 items, recycling a row more than 10 from the end clears the image
        // memory cache: with 40 items, index 11 clears it and index 35 does not.
        if (finalPosition < dataList.size - 10 && dataList.size > 30) ImageUtils.clearMemoryCache()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder: VH
        // Header, footer and loading holders all wrap one shared view each; the loading layout is
        // inflated only the first time.
        if (viewType == TYPE_LOADING) {
            if (loadingView == null) {
                val inflater = LayoutInflater.from(context)
                loadingView = inflater.inflate(R.layout.ck, parent, false)
            }
            holder = wrapViewHolder(loadingView)
        } else if (viewType == TYPE_HEADER) {
            holder = wrapViewHolder(headerView)
        } else if (viewType == TYPE_FOOTER) {
            holder = wrapViewHolder(footerView)
        } else {
            // If the type's layout cannot be inflated, e.g. getLayoutResId returned 0 for an
            // unregistered type, the layout at index 0 of layoutIds (the smallest registered key)
            // is used instead.
            val view = try {
                LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false)
            } catch (e: Exception) {
                LayoutInflater.from(context).inflate(layoutIds.valueAt(0), parent, false)
            }

            holder = wrapViewHolder(view)
            // Listeners are attached when the holder is created, so click listeners set later
            // reach only holders created afterwards.
            setItemClickListeners(holder)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val type = holder.itemViewType
        if (type == TYPE_LOADING) {
            // Binding the loading row is what requests more data, so scrolling it into view starts
            // the next load.
            val ivLoading = holder.findViewById<View>(R.id.hc)
            registerSkinView(ivLoading!!)
            triggerLoadMore()
        } else if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            // header and footer need no binding
        } else {
            if (dataList.size > 0) {
                // Clamps to a valid data index: with a header at 0 and 2 items, position 3 gives
                // offset 2, clamped to 1. Positions before headerPosition are used unchanged.
                val offsetIndex = position - headerCount
                var index = position
                if (position >= headerPosition) {
                    index = if (offsetIndex > dataList.size - 1) dataList.size - 1
                    else offsetIndex
                    index = if (index < 0) 0 else index
                }
                // prepareViewModel runs on every bind with the cached presenter or null; only a
                // newly made one is stored and given this holder.
                var viewModel = viewModels!![index]
                val preparedViewModel = prepareViewModel(holder, index, viewModel)
                if (viewModel == null) {
                    preparedViewModel.holder = holder
                    viewModels!!.put(index, preparedViewModel)
                    viewModel = preparedViewModel
                }

                // fall back to a default binding variable id
                if (viewModel.itemType == -1) viewModel.itemType = 25
                // The item type doubles as the data binding variable id the presenter is set into.
                holder.binding?.setVariable(viewModel.itemType, viewModel)
                holder.binding?.executePendingBindings()
                onBindViewModel(holder, index, viewModel)
            }
        }
    }

    protected abstract fun prepareViewModel(holder: VH, position: Int, viewModel: VM?): VM

    /**
     * do additional binding works
     */
    protected fun onBindViewModel(holder: VH, position: Int, viewModel: VM) {

    }

    override fun getItemCount(): Int {
        // Example: 5 items, a header and a footer with load-more off gives 7; load-more on with a
        // foot listener adds the loading row for 8.
        return dataList.size + headerCount + getFooterCount() + if (canLoadMore()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Resolution order: header, then the slot right after the data (loading when load-more is
        // on, else footer if set, else loading), then a footer after the loading row, then the
        // item's own type.
        if (headerView != null && position == headerPosition) {
            return TYPE_HEADER
        }
        if (position == dataList.size + headerCount) {
            return if (loadMoreEnabled) TYPE_LOADING else if (getFooterCount() > 0) TYPE_FOOTER else TYPE_LOADING
        }
        // With load-more on, a set footer follows the loading row.
        if (position == dataList.size + headerCount + 1 && getFooterCount() > 0) return TYPE_FOOTER
        val offsetIndex = position - headerCount
        var index = position
        if (position >= headerPosition) {
            index = if (offsetIndex > dataList.size - 1) dataList.size - 1
            else if (offsetIndex < 0) 0
            else offsetIndex
        }
        // An index out of range, as with an empty list giving -1, falls back to the loading type.
        return try {
            dataList[index].itemType
        } catch (ex: Exception) {
            ex.printStackTrace()
            TYPE_LOADING
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they shift when rows are inserted or removed.
        return position.toLong()
    }

    val headerCount: Int
        get() = if (headerView == null) 0 else 1


    private fun getFooterCount(): Int {
        return if (footerView == null) 0 else 1
    }

    fun setHeaderView(header: View) {
        val added = headerView == null
        headerView = header
        if (added) notifyItemInserted(headerPosition) else notifyHeaderChanged()
    }

    fun setFooterView(footer: View) {
        // Setting a footer turns load-more off, so the slot after the data shows the footer.
        loadMoreEnabled = false
        footerView = footer
        notifyDataChanged()
    }

    fun notifyDataChanged() {
        // Once attached, the refresh is posted to the RecyclerView's queue instead of running
        // inside the caller; before attach it runs at once. Exceptions are only printed.
        if (recyclerView != null) recyclerView?.post {
            notifyDataChangedSafely()
        } else notifyDataChangedSafely()
    }

    private fun notifyDataChangedSafely() {
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDataList(list: MutableList<T>?) {
        isLoading = false
        // A non-empty list replaces the reference, so removeItem then edits the caller's list;
        // null or empty clears the current list in place.
        if (list != null && list.size > 0) dataList = list
        else dataList.clear()
        // With a foot listener present, new data turns load-more back on and drops any footer.
        if (onFootClickListener != null) {
            loadMoreEnabled = true
            footerView = null
        }
        notifyDataChanged()
    }

    fun refreshLoadMore(isShowLoadMore: Boolean) {
        isLoading = false
        loadMoreEnabled = isShowLoadMore
        notifyDataChanged()
    }

    fun setDataList(list: MutableList<T>?, isShowLoadMore: Boolean) {
        // Unlike the one-argument overload, null or empty input keeps the current list.
        if (list != null && list.size > 0) dataList = list
        refreshLoadMore(isShowLoadMore)
    }

    fun removeItem(position: Int) {
        // Takes a data index; the notification is shifted by headerCount to the adapter position.
        if (position < dataList.size) {
            dataList.removeAt(position)
            notifyItemRemoved(position + headerCount)
        }
    }

    fun removeHeaderView() {
        if (headerCount > 0 && itemCount > 0) {
            headerView = null
            if (headerPosition > 0) notifyItemRemoved(headerPosition)
            else notifyItemRemoved(0)
        }
    }

    private fun notifyHeaderChanged() {
        if (headerCount > 0 && itemCount > 0) {
            if (headerPosition > 0) notifyItemChanged(headerPosition)
            else notifyItemChanged(0)
        }
    }

    private fun triggerLoadMore() {
        // Needs load-more on and a foot listener; isLoading is set before the listener runs.
        if (canLoadMore()) {
            isLoading = true
            onFootClickListener?.invoke()
        }
    }

    private fun setItemClickListeners(holder: BaseViewHolder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener { v ->
                v.isClickable = false
                // Rows before a header placed at headerPosition > 0 map directly; others subtract
                // headerCount, e.g. headerPosition 3 and adapter position 5 give data index 4.
                val position = if (headerPosition > 0 && holder.adapterPosition < headerPosition) holder.adapterPosition else holder.adapterPosition - headerCount
                if (position >= 0 && position < dataList.size) onItemClickListener!!.invoke(v, position)
                Handler().postDelayed({ v.isClickable = true }, 500)
            }
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener { v ->
                val position = if (headerPosition > 0 && holder.adapterPosition < headerPosition) holder.adapterPosition else holder.adapterPosition - headerCount
                if (position >= 0 && position < dataList.size) {
                    return@setOnLongClickListener onItemLongClickListener!!.invoke(v, position)
                }
                false
            }
        }
    }

    fun setOnFootClickListener(listener: (() -> Unit)?) {
        this.onFootClickListener = listener
    }

    fun canLoadMore(): Boolean {
        return loadMoreEnabled && onFootClickListener != null
    }

    private fun wrapViewHolder(view: View?): VH = createViewHolder(view)

    private fun createViewHolder(view: View?): VH {
        // Walks up the adapter's class chain to the first generic superclass whose type arguments
        // include a BaseViewHolder subclass; if none is found or construction fails, a plain
        // BaseViewHolder is used.
        var clazz: Class<*>? = javaClass
        var holderClass: Class<*>? = null
        while (holderClass == null && clazz != null) {
            holderClass = findViewHolderClass(clazz)
            clazz = clazz.superclass
        }
        return instantiateViewHolder(holderClass, view)
            ?: BaseViewHolder(view) as VH
    }

    private fun instantiateViewHolder(clazz: Class<*>?, view: View?): VH? {
        if (clazz != null) {
            try {
                val modifiers = Modifier.toString(clazz.modifiers)
                // A '$' name without static marks an inner class, whose constructor takes the
                // outer instance first; getDeclaredConstructor matches the exact runtime adapter
                // class, so the holder must be inner to that class.
                if (clazz.name.contains("$") && !modifiers.contains("static")) {
                    val constructor = clazz.getDeclaredConstructor(this.javaClass, View::class.java)
                    return constructor.newInstance(this, view) as VH
                } else {
                    val constructor = clazz.getDeclaredConstructor(View::class.java)
                    return constructor.newInstance(view) as VH
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    private fun findViewHolderClass(clazz: Class<*>): Class<*>? {
        // find the BaseViewHolder type argument of the generic superclass
        val genericType = clazz.genericSuperclass
        if (genericType is ParameterizedType) {
            val types = genericType.actualTypeArguments
            // Returns the first matching argument; type variables and parameterized arguments are
            // skipped since they are not Class instances.
            types.asSequence().filterIsInstance<Class<*>>().filter {
                BaseViewHolder::class.java.isAssignableFrom(it)
            }.forEach { return it }
        }
        return null
    }

    private fun getLayoutResId(viewType: Int): Int {
        var finalViewType = viewType
        // Example: type 7 unregistered and -100 registered uses the layout for -100; with neither,
        // key 0 is read, and SparseIntArray returns 0 if that is absent too.
        var index = layoutIds.indexOfKey(finalViewType)
        if (index < 0) {
            // -100 is the fallback view type
            index = layoutIds.indexOfKey(-100)
            finalViewType = if (index >= 0) -100 else 0
        }
        return layoutIds.get(finalViewType)
    }

    fun setLayoutResId(viewType: Int, layoutResId: Int) {
        layoutIds.put(viewType, layoutResId)
    }

    fun setLoadingView(loadingView: View) {
        this.loadingView = loadingView
    }

    // the position is not used
    fun setLoadMoreState(position: Int, loadMoreEnabled: Boolean) {
        this.loadMoreEnabled = loadMoreEnabled
    }

    fun setLoadMoreEnabled(loadMoreEnabled: Boolean) {
        this.loadMoreEnabled = loadMoreEnabled
    }

    fun setOnItemClickListener(onItemClickListener: (View, Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(listener: ((View, Int) -> Boolean)?) {
        this.onItemLongClickListener = listener
    }

    fun setHeaderPosition(headerPosition: Int) {
        this.headerPosition = headerPosition
    }

    companion object {
        /**
         * These types must differ from every item's itemType, since getItemViewType returns item
         * types unchanged.
         */
        private var TYPE_HEADER = 273
        private var TYPE_LOADING = 546
        private var TYPE_FOOTER = 819
    }
}
