/*
 * Feeds a bottom-sheet RecyclerView with SearchV3Filter rows, each showing a NumberPicker whose
 * value is written to the "number" key of the adapter's own filterType.yearFiltersList.
 * setCollection stores the filters in allFilters, and filterList holds only the pages copied out
 * of it by createPage: the first page when setCollection runs, then one more each time the scroll
 * listener sees the last visible row near the end. setBottomSheetListener copies the current
 * selections into the "last" lists and maps. The two remove methods copy those snapshots back,
 * undoing any edits made since. Row clicks and picker changes are reported through
 * BottomSheetAdapterListener.onSelectionChanged, and many methods catch every Exception and only
 * log it when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.createChannel.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.createChannel.view.viewHolder.RecommendationsAdapterViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

class RecommendationsBottomSheetTabAdapter(mContext: Context?,
                                            mUser: User?,
                                            mFilterType: SearchV3Filter?,
                                            mSmartSearchFilterList: MutableList<SearchV3Filter>?,
                                            mScreenType: String?,
                                            mSearchV3FilterRv: RecyclerView?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var context: Context? = mContext
    private var filterType: SearchV3Filter? = mFilterType
    /**
     * Holds the same list object the caller passed in, so updateFilterItemList and clearCollection
     * change the caller's list in place.
     */
    private var filterList: MutableList<SearchV3Filter>? = mSmartSearchFilterList
    private var screenType: String? = mScreenType
    private var recyclerView: RecyclerView? = mSearchV3FilterRv
    private var listener: BottomSheetAdapterListener? = null
    /**
     * Number of rows from the end at which the next page loads: with 10 rows and last visible
     * index 8, 10 <= 8 + 2 triggers a load.
     */
    private var visibleThreshold: Int = 2
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    /**
     * Index in allFilters where the most recent page starts; it grows by pageSize before each
     * scroll-driven createPage call.
     */
    private var pageOffset: Int = 0
    private var pageSize: Int = 10
    /**
     * Cleared by createPage when allFilters runs out and set again by setCollection; while false,
     * scrolling loads nothing.
     */
    private var hasMore: Boolean = true
    /**
     * Starts as an empty non-null list, so the allFilters null check in setCollection passes on
     * the first call.
     */
    private var allFilters: MutableList<SearchV3Filter>? = mutableListOf()
    private var highlightColor: Int = 0
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Clears before copying, so keys added to selectCardTypeList after the snapshot are dropped.
     */
    private fun replaceMap(selectCardTypeList: java.util.HashMap<String, String>, lastSelectCardTypeList: java.util.HashMap<String, String>) {
        try {
            selectCardTypeList.clear()
            selectCardTypeList.putAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in replaceList ==>> ${e.message}")
            }
        }
    }

    interface BottomSheetAdapterListener {
        fun onSelectionChanged(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean)
    }

    init {
        // Uses organization id 0 when no user is given; init has no try, so anything thrown while
        // parsing the color leaves the constructor.
        highlightColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, mUser?.organizationId ?: 0))

        // Stays null for any other layout manager type, and the scroll listener then reads both
        // item count and last visible position as 0.
        layoutManager = if (recyclerView?.layoutManager is LinearLayoutManager) {
            recyclerView?.layoutManager as LinearLayoutManager?
        } else {
            null
        }
        // addOnScrollListener adds to the RecyclerView's listeners rather than replacing them, so
        // every adapter built on the same view registers its own.
        attachScrollListener()
    }

    private fun resetLastSelectedFiltersForAllSection() {
        try {
            filterList?.let { list ->
                if (list.isNotEmpty()) {
                    for (filter in list) {
                        filter ?: continue
                        // Assigns a fresh empty list instead of clearing the old one, so code
                        // still holding the previous list keeps its contents.
                        filter.lastSelectCardTypeList = mutableListOf()
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in resetlastSelectedFiltersForAllSection ==>> ${e.message}")
            }
        }
    }

    // Appends the next page of filters once the list is scrolled near its end.
    private fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                // Worked case with pageSize 10 and 10 rows loaded: once the last visible index
                // reaches 8, pageOffset becomes 10 and allFilters[10..19] is appended.
                if (hasMore && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    pageOffset += pageSize
                    val items = createPage(pageOffset)
                    updateFilterItemList(items)
                }
            }
        })
    }

    private fun toggleSelectItem(smartSearchFilter: SearchV3Filter?, holder: RecommendationsAdapterViewHolder) {
        try {
            filterType?.let { filterType ->
                smartSearchFilter ?: return@let
                // Acts only when the adapter's own filterType has the "number" content type; for
                // any other type a tap changes nothing.
                when {
                    "number".equals(filterType.contentType, true) -> {
                        // Toggles membership by the tapped filter's contentType string, so two
                        // rows with the same contentType switch the same entry.
                        if (!filterType.selectCardTypeList.contains(smartSearchFilter.contentType)) {
                            filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSelectItem ==>> ${e.message}")
            }
        }
    }

    private fun setSelectedYearFilter(selectType: String, selectValue: Int) {
        try {
            filterType?.let { filterType ->
                filterType.yearFiltersList?.put(selectType, selectValue.toString())
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSelectedYearFilter ==>> ${e.message}")
            }
        }
    }

    private fun bindYearFilter(holder: RecommendationsAdapterViewHolder, yearFiltersList: Map<String, String>?) {
        // toInt throws on text that isn't a number; this runs inside onBindViewHolder's try, so
        // the bind is logged and abandoned.
        yearFiltersList?.get("number")?.let { yearValue ->
            holder.mFromYear.value = yearValue.toInt()
        }
    }

    private fun setupYearPicker(holder: RecommendationsAdapterViewHolder) {
        holder.mFromYear.apply {
            // The range is set before bindYearFilter, so the stored value is applied against the
            // final 1..500 bounds.
            this.maxValue = 500
            this.minValue = 1
            bindYearFilter(holder, filterType?.yearFiltersList)

        }

        // Each bind replaces the change listener, and every row writes the same "number" key on
        // the shared filterType, so all pickers edit one value.
        holder.mFromYear.setOnValueChangedListener { picker, _, newValue ->
            setSelectedYearFilter("number", newValue)
            // Reports the adapter's filterType rather than the row's filter, with both flags
            // false.
            listener?.onSelectionChanged(filterType, false, false)
        }
    }

    // Takes up to pageSize filters from allFilters starting at startIndex; clears hasMore when they run out.
    private fun createPage(startIndex: Int): MutableList<SearchV3Filter>? {
        var endIndex = startIndex
        allFilters?.let { startAllFilters ->
            val newPage: MutableList<SearchV3Filter> = mutableListOf()
            // Example with 20 filters: createPage(10) fills ten items and leaves hasMore true; the
            // next call, createPage(20), returns an empty list and clears hasMore.
            for (i in 1..pageSize) {
                if (endIndex < startAllFilters.size) {
                    newPage.add(startAllFilters[endIndex++])
                } else {
                    hasMore = false
                    return newPage
                }
            }
            return newPage
        }
        // Reached only when allFilters is null.
        return null
    }

    private fun addAllLastSelectedFilters() {
        try {
            filterList?.let { list ->
                if (list.isNotEmpty()) {
                    for (filter in list) {
                        // For the "all" section, copies the current year map of each "number"
                        // filter in the list into its lastYearFiltersList snapshot.
                        filter ?: continue
                        when {
                            "number".equals(filter.contentType, true) -> {
                                filter.lastYearFiltersList?.clear()
                                filter.lastYearFiltersList?.putAll(filter.yearFiltersList)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addLastSelectedFiltersForAllSectionFromList ==>> ${e.message}")
            }
        }
    }

    private fun addLastSelectedFiltersFromList() {
        try {
            filterType?.let { filterType ->
                when {
                    "number".equals(filterType.contentType, true) -> {
                        // Appends to lastSelectCardTypeList; setBottomSheetListener empties it
                        // first, so afterwards it holds exactly the current selections.
                        filterType.lastSelectCardTypeList?.addAll(filterType.selectCardTypeList)
                        filterType.lastYearFiltersList?.clear()
                        filterType.lastYearFiltersList?.putAll(filterType.yearFiltersList)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addLastSelectedFiltersFromList ==>> ${e.message}")
            }
        }
    }

    /**
     * If both arguments are the same list, clear empties it before addAll, so the list ends up
     * empty.
     */
    fun replaceList(selectCardTypeList: MutableList<String>, lastSelectCardTypeList: MutableList<String>) {
        try {
            selectCardTypeList.clear()
            selectCardTypeList.addAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in replaceList ==>> ${e.message}")
            }
        }
    }

    fun setCollection(list: List<SearchV3Filter>?) {
        try {
            // A null or empty input leaves the rows, pageOffset and hasMore unchanged.
            if (allFilters != null && list != null && list.isNotEmpty()) {
                allFilters?.clear()
                allFilters?.addAll(list)
                pageOffset = 0
                hasMore = true
                // Clears the old rows before the first page is appended, so this path calls
                // notifyDataSetChanged twice.
                clearCollection()
                updateFilterItemList(createPage(pageOffset))
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollection ==>> ${e.message}")
            }
        }
    }

    fun setBottomSheetListener(bottomSheetListener: BottomSheetAdapterListener?) {
        this.listener = bottomSheetListener
        // The reset must come before the copy in both branches; otherwise addAll would add the
        // current selections onto an older snapshot.
        when {
            "all".equals(filterType?.contentType, true) -> {
                resetLastSelectedFiltersForAllSection()
                addAllLastSelectedFilters()
            }
            else -> {
                // Only the adapter's own filterType is reset here; the other filters in filterList
                // keep their snapshots.
                filterType?.lastSelectCardTypeList = mutableListOf()
                addLastSelectedFiltersFromList()
            }
        }
    }

    fun updateFilterItemList(list: List<SearchV3Filter>?) {
        try {
            if (list != null && list.isNotEmpty()) {
                // When filterList is null the append is skipped, but notifyDataSetChanged still
                // runs.
                filterList?.addAll(list)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateFilterItemList ==>> ${e.message}")
            }
        }
    }

    override fun getItemCount(): Int {
        return filterList?.size ?: 0

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val holder = viewHolder as RecommendationsAdapterViewHolder
            // The non-null assertion throws when filterList is null; the catch below logs it and
            // the row stays unbound.
            val filter = filterList!![position]
            filter ?: return
            // changeTextColor is the NumberPicker extension defined further down in this adapter.
            holder.mFromYear.changeTextColor(holder.mLightGrayColor)
            setupYearPicker(holder)
            // The click listener is set again on each bind, so a recycled holder toggles the
            // filter at its current position.
            holder.mClParentContainer.setOnClickListener {
                toggleSelectItem(filter, holder)
                if (isNotNull(listener)) {
                    listener?.onSelectionChanged(filterType, false, false)
                }

            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateViewHolder ==>> ${e.message}")
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type argument is ignored; every row uses layout_item_recommendation.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_recommendation, parent, false)
        return RecommendationsAdapterViewHolder(view)
    }

    // Below API 29 the picker has no setTextColor, so the wheel paint and divider are changed through reflection.
    fun NumberPicker.changeTextColor(color: Int) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val count = childCount
                if (count > 0) {
                    for (i in 0 until count) {
                        val child = getChildAt(i)
                        if (child is EditText) {
                            try {
                                child.setTextColor(color)
                                invalidate()
                                // getDeclaredField searches only the runtime class itself, so on a
                                // NumberPicker subclass the lookup throws and the inner catch
                                // swallows it.
                                val selectorWheelPaintField = javaClass.getDeclaredField("mSelectorWheelPaint")
                                var accessible = selectorWheelPaintField.isAccessible
                                // The accessible flag is set to true only for the write and then
                                // restored to its earlier value.
                                selectorWheelPaintField.setAccessible(true)
                                (selectorWheelPaintField.get(this) as Paint).setColor(color)
                                selectorWheelPaintField.setAccessible(accessible)
                                invalidate()
                                val selectionDividerField = javaClass.getDeclaredField("mSelectionDivider")
                                accessible = selectionDividerField.isAccessible
                                selectionDividerField.setAccessible(true)
                                // A null divider drawable removes the line drawn around the
                                // selected value.
                                selectionDividerField.set(this, null)
                                selectionDividerField.setAccessible(accessible)
                                invalidate()
                            } catch (e: Exception) {
                                // Nothing to do!
                            }
                        }
                    }
                }
            } else {
                // From API 29 the platform NumberPicker.setTextColor sets the wheel text color
                // directly.
                setTextColor(color)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in changeTextColor ==>> ${e.message}")
            }
        }

    }

    fun clearCollection() {
        try {
            if (filterList != null) {
                // Empties the caller's shared list; allFilters, pageOffset and hasMore are left as
                // they are.
                filterList?.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }

    fun removeLastSelectedFiltersFromAllFromList() {
        try {
            filterList?.let { list ->
                if (list.isNotEmpty()) {
                    for (filter in list) {
                        filter ?: continue
                        when {

                            "number".equals(filter.contentType, true) -> {
                                // Both casts need HashMap instances; a ClassCastException goes to
                                // the outer catch, which ends the loop and leaves later filters
                                // unrestored.
                                replaceMap(filter.yearFiltersList as java.util.HashMap<String, String>, filter.lastYearFiltersList as java.util.HashMap<String, String>)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLastSelectedFiltersFromAllFromList ==>> ${e.message}")
            }
        }
    }

    fun removeLastSelectedFiltersFromList() {
        try {
            filterType?.let { filterType ->
                when {
                    "number".equals(filterType.contentType, true) -> {
                        // Restores both the selected card types and the year map from the
                        // snapshots taken in setBottomSheetListener, discarding edits made since
                        // then.
                        replaceList(filterType.selectCardTypeList, filterType.lastSelectCardTypeList)
                        replaceMap(filterType.yearFiltersList as java.util.HashMap<String, String>, filterType.lastYearFiltersList as java.util.HashMap<String, String>)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLastSelectedFiltersFromList ==>> ${e.message}")
            }
        }
    }
}
