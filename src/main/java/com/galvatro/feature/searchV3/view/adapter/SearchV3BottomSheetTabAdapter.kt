/*
 * Backs a RecyclerView of search filter options in a bottom sheet: each row is a SearchV3Filter,
 * and the tab's own filter, filterType, holds the selection lists that row taps toggle. Rows are
 * cut from fullFilterList in pages of ten. setCollection loads the full list and shows the first
 * page, and a scroll listener appends later pages or, for API-backed authors filters, hands them
 * to the listener instead. setListener snapshots the current selections into the last* lists and
 * map, and the two remove methods copy that snapshot back. On an "all" tab the snapshot and
 * restore walk every filter in the displayed list. A sentinel row whose type is "progress" draws a
 * spinner.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.CompatUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap

/**
 * filterList is the displayed list and is changed in place: pages, the progress row and clears all
 * go into the list object passed here. filterType is the tab's parent filter whose selection lists
 * the rows toggle. recyclerView is used only at construction, for its layout manager and to attach
 * the scroll listener.
 */
class SearchV3BottomSheetTabAdapter(
    private var context: Context?,
    private var user: User?,
    private var filterType: SearchV3Filter?,
    private var filterList: MutableList<SearchV3Filter?>?,
    private val screenType: String?,
    private var recyclerView: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Scratch values refreshed on each scroll event; nothing else reads them.
     */
    private var totalItemCount = 0
    private var lastVisiblePosition = 0
    /**
     * A page is requested once the last visible row is within two rows of the end. Example: with
     * 10 rows shown and last visible position 8, 10 <= 8 + 2 holds, so the next page loads.
     */
    private val visibleThreshold = 2
    /**
     * Start index in fullFilterList of the most recently built page. Each scroll-triggered load
     * advances it by pageSize before buildPage runs, and setCollection resets it to 0.
     */
    private var loadIndex = 0
    private var pageSize = 10
    /**
     * Cleared by buildPage once it looks past the end of fullFilterList, which stops scroll
     * paging. setCollection and appendNextPage set it back to true.
     */
    private var hasMoreData = true
    /**
     * Taken from the RecyclerView once, in init. If the RecyclerView has no LinearLayoutManager at
     * that moment, this stays null for the adapter's whole life.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Complete filter set that pages are cut from; filterList holds only the pages shown so far,
     * plus any progress row.
     */
    private var fullFilterList: MutableList<SearchV3Filter?>? = arrayListOf()
    private var listener: SearchV3BottomSheetAdapterListener? = null
    /**
     * Copies of filterType's source and language name lists for single-filter mode.
     * addLastSelectedFilters fills them, and removeLastSelectedFilters copies them back.
     */
    private var lastSourceNameList: MutableList<String> = ArrayList()
    private var lastLanguageNameList: MutableList<String> = ArrayList()
    /**
     * Org accent colour for the rating bar and the checkbox tint; organizationId falls back to 0
     * when user is null. Color.parseColor throws IllegalArgumentException on a string it cannot
     * parse, and this runs during construction outside any try.
     */
    private var accentColor = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorString(
            context,
            user?.organizationId ?: 0
        )
    )

    /**
     * layoutManager is resolved before the scroll listener is attached, because every scroll
     * callback reads it.
     */
    init {
        // Only a LinearLayoutManager is kept; any other layout manager leaves layoutManager null,
        // with the effect described at the scroll check.
        if (recyclerView?.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        }
        addScrollListener()
        // The companion flag is shared by every instance, so a new adapter starts as if no
        // progress row were shown, whatever another instance left behind.
        progressShown = false
    }

    // Loads the next page of filters when the list is scrolled near its end
    private fun addScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Without a LinearLayoutManager both values fall back to 0. Then 0 <= 0 + 2 holds,
                // and a page is requested on every scroll event while hasMoreData is true.
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                // itemCount includes a progress row if one is shown. The check runs on every
                // scroll callback, so each callback near the end advances loadIndex by another
                // page until buildPage clears hasMoreData.
                if (hasMoreData && (totalItemCount <= (lastVisiblePosition + visibleThreshold))) {
                    // loadIndex moves before the page is built, so after setCollection has shown
                    // rows 0-9 the first scroll load starts at 10. With 23 filters the pages are
                    // 0-9, 10-19 and 20-22, and the last call sets hasMoreData to false. With
                    // exactly 20 filters, page 10-19 leaves hasMoreData true, and the next scroll
                    // builds an empty page at 20 that only clears the flag.
                    loadIndex += pageSize
                    if (filterType?.loadMoreDataFromAPI == true) {
                        Timber.e("loadMoreDataFromAPI true ")
                        // Authors pages from an API-backed filter go to the listener rather than
                        // into filterList, and an empty page is not passed on. Nothing in this
                        // branch adds rows; appendNextPage is the method here that adds a page and
                        // sets hasMoreData back to true.
                        if (filterType?.contentType == "authors") {
                            val bufferList = buildPage(loadIndex)
                            if (bufferList != null && bufferList.isNotEmpty()) {
                                listener?.onMoreFiltersLoaded(bufferList)
                            }
                        } else {
                            // updateFilterItemList ignores a null or empty page, so running past
                            // the end changes no rows.
                            updateFilterItemList(buildPage(loadIndex))
                        }
                    } else {
                        updateFilterItemList(buildPage(loadIndex))
                    }

                }
            }
        })
    }

    /**
     * Snapshot for single-filter mode. It copies filterType's current selections into
     * lastSelectCardTypeList, plus the name lists and the year map, so removeLastSelectedFilters
     * can put them back. It appends to lastSelectCardTypeList rather than replacing it, which is
     * why setListener gives filterType a fresh list just before calling this.
     */
    private fun addLastSelectedFilters() {
        try {
            if (filterType != null) {
                // content_source and languages keep their selected ids in their own lists. Those
                // ids, not selectCardTypeList, go into the snapshot, and the matching display
                // names are copied into the adapter's own fields.
                if ("content_source".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        filterType?.lastSelectCardTypeList?.addAll(filterType!!.selectSourceIdList)
                        // A new ArrayList, so later toggles on selectSourceNameList do not change
                        // the snapshot.
                        lastSourceNameList = ArrayList(filterType!!.selectSourceNameList)
                    }
                }

                if ("languages".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        filterType?.lastSelectCardTypeList?.addAll(filterType!!.selectLanguageList)
                        lastLanguageNameList = ArrayList(filterType!!.selectLanguageNameList)
                    }
                }
                if ("year".equals(filterType?.contentType, ignoreCase = true)) {
                    // The year map is cleared before the copy so that keys removed since the last
                    // snapshot do not survive in it.
                    filterType?.lastYearFiltersList?.clear()
                    filterType?.lastYearFiltersList?.putAll(filterType!!.yearFiltersList)
                }

                // year appears here too, so a year filter's snapshot holds both its map and its
                // selectCardTypeList entries. pricing, duration, level and rating snapshot only
                // selectCardTypeList, and removeLastSelectedFilters copies that one snapshot into
                // both their own list and selectCardTypeList.
                if ("sources".equals(filterType?.contentType, ignoreCase = true) ||
                    "year".equals(filterType?.contentType, ignoreCase = true) ||
                    "posted_by".equals(filterType?.contentType, ignoreCase = true) ||
                    "type".equals(filterType?.contentType, ignoreCase = true) ||
                    "groups".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_leader".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_admin".equals(filterType?.contentType, ignoreCase = true) ||
                    "people".equals(filterType?.contentType, ignoreCase = true) ||
                    "expert_topics".equals(filterType?.contentType, ignoreCase = true) ||
                    "channels".equals(filterType?.contentType, ignoreCase = true) ||
                    "channel_collaborators".equals(
                        filterType?.contentType,
                        ignoreCase = true
                    ) ||
                    "channel_curators".equals(filterType?.contentType, ignoreCase = true) ||
                    "content_type".equals(filterType?.contentType, ignoreCase = true) ||
                    "rating".equals(filterType?.contentType, ignoreCase = true) ||
                    "level".equals(filterType?.contentType, ignoreCase = true) ||
                    "duration".equals(filterType?.contentType, ignoreCase = true) ||
                    "pricing".equals(filterType?.contentType, ignoreCase = true) ||
                    "authors".equals(filterType?.contentType, ignoreCase = true) ||
                    "provider".equals(filterType?.contentType, ignoreCase = true)
                ) {

                    if (filterType != null) {
                        filterType?.lastSelectCardTypeList?.addAll(filterType!!.selectCardTypeList)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged only when EdDataConstant.enableFlag is set and are otherwise
            // swallowed. A failure midway leaves the snapshot partly filled.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addLastSelectedFiltersFromList ==>> " + e.message)
            }
        }
    }

    /**
     * Snapshot for the "all" tab. It walks every non-null filter in the displayed list and appends
     * each one's selections to that filter's own lastSelectCardTypeList. Filters whose contentType
     * matches none of the checks below get nothing added. resetLastSelectedFiltersForAll has to
     * run first, or entries from an earlier snapshot stay in the list.
     */
    private fun addLastSelectedFiltersForAll() {
        try {
            if (filterList != null && filterList.isNotEmpty()) {
                for (filter: SearchV3Filter? in filterList!!) {
                    if (filter == null) {
                        continue
                    }
                    // Each contentType snapshots the list that actually holds its selections, so
                    // content_source contributes ids from selectSourceIdList.
                    if ("content_source".equals(filter.contentType, ignoreCase = true)) {
                        filter.lastSelectCardTypeList?.addAll(filter.selectSourceIdList)
                    }
                    if ("languages".equals(filter.contentType, ignoreCase = true)) {
                        filter.lastSelectCardTypeList?.addAll(filter.selectLanguageList)
                    }
                    // pricing, duration, level and rating read their own lists here.
                    // removeLastSelectedFiltersFromAll writes the snapshot back to both those
                    // lists and selectCardTypeList.
                    if ("pricing".equals(filter.contentType, ignoreCase = true)) {
                        filter.lastSelectCardTypeList?.addAll(filter.pricingList)
                    }
                    if ("duration".equals(filter.contentType, ignoreCase = true)) {
                        filter.lastSelectCardTypeList?.addAll(filter.durationFiltersList)
                    }
                    if ("level".equals(filter.contentType, ignoreCase = true)) {
                        filter.lastSelectCardTypeList?.addAll(filter.levelFiltersList)
                    }
                    if ("rating".equals(filter.contentType, ignoreCase = true)) {
                        filter.lastSelectCardTypeList?.addAll(filter.ratingFiltersList)
                    }
                    if ("year".equals(filter.contentType, ignoreCase = true)) {
                        // resetLastSelectedFiltersForAll replaces only lastSelectCardTypeList, so
                        // the year snapshot is emptied here before it is filled.
                        filter.lastYearFiltersList?.clear()
                        filter.lastYearFiltersList?.putAll(filter.yearFiltersList)
                    }
                    if ("type".equals(filter.contentType, ignoreCase = true) ||
                        "group_leader".equals(filter.contentType, ignoreCase = true) ||
                        "group_admin".equals(filter.contentType, ignoreCase = true) ||
                        "expert_topics".equals(filter.contentType, ignoreCase = true) ||
                        "channel_collaborators".equals(
                            filter.contentType,
                            ignoreCase = true
                        ) ||
                        "channel_curators".equals(filter.contentType, ignoreCase = true) ||
                        "content_type".equals(filter.contentType, ignoreCase = true) ||
                        "authors".equals(filter.contentType, ignoreCase = true)
                    ) {
                        filter.lastSelectCardTypeList?.addAll(filter.selectCardTypeList)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addLastSelectedFiltersForAllSectionFromList ==>> " + e.message)
            }
        }
    }

    /**
     * Replaces the target's entries with the source's. Keys in the target that the source lacks
     * are dropped. Example: target {fromDate=2015, tillDate=2020} with source {fromDate=2012}
     * becomes {fromDate=2012}.
     */
    private fun replaceMap(
        selectCardTypeList: HashMap<String, String>,
        lastSelectCardTypeList: HashMap<String, String>
    ) {
        try {
            selectCardTypeList.clear()
            selectCardTypeList.putAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in replaceList ==>> " + e.message)
            }
        }
    }

    /**
     * Clears the target, then copies the source into it. The two must be different list objects:
     * if they were the same, clear would empty the source first and the target would end up empty.
     * A failure is logged and leaves the target partly copied.
     */
    fun replaceList(
        selectCardTypeList: MutableList<String>,
        lastSelectCardTypeList: List<String>
    ) {
        try {
            selectCardTypeList.clear()
            selectCardTypeList.addAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in replaceList ==>> " + e.message)
            }
        }
    }

    /**
     * Restores filterType's selections from the snapshot that setListener took through
     * addLastSelectedFilters, undoing the toggles made since. Every list branch restores from
     * lastSelectCardTypeList; content_source and languages take their names from
     * lastSourceNameList and lastLanguageNameList.
     */
    fun removeLastSelectedFilters() {
        try {
            if (filterType != null) {
                if ("content_source".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        // For content_source, lastSelectCardTypeList holds source ids, as
                        // addLastSelectedFilters stored them, so it is copied into
                        // selectSourceIdList.
                        replaceList(filterType!!.selectSourceIdList, filterType!!.lastSelectCardTypeList)

                        replaceList(filterType!!.selectSourceNameList, lastSourceNameList)

                    }
                }
                if ("languages".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectLanguageList, filterType!!.lastSelectCardTypeList)
                        replaceList(
                            filterType!!.selectLanguageNameList,
                            lastLanguageNameList
                        )
                    }
                }
                // selectCardTypeList and pricingList get the same snapshot, so the two stay in
                // step the way setSelectItem keeps them.
                if ("pricing".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                        replaceList(filterType!!.pricingList, filterType!!.lastSelectCardTypeList)
                    }
                }
                if ("duration".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                        replaceList(
                            filterType!!.durationFiltersList,
                            filterType!!.lastSelectCardTypeList
                        )
                    }
                }
                if ("level".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                        replaceList(filterType!!.levelFiltersList, filterType!!.lastSelectCardTypeList)
                    }
                }
                if ("rating".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                        replaceList(filterType!!.ratingFiltersList, filterType!!.lastSelectCardTypeList)
                    }
                }
                // The casts to HashMap throw if yearFiltersList or lastYearFiltersList is null or
                // another map type, and the surrounding catch only logs that. Otherwise replaceMap
                // makes the year map equal to the snapshot, keys included.
                if ("year".equals(filterType?.contentType, ignoreCase = true)) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                        replaceMap(
                            filterType!!.yearFiltersList as HashMap<String, String>,
                            filterType!!.lastYearFiltersList as HashMap<String, String>
                        )

                    }
                }
                // year is listed here as well, so its selectCardTypeList is restored a second
                // time, with the same result.
                if ("sources".equals(filterType?.contentType, ignoreCase = true) ||
                    "year".equals(filterType?.contentType, ignoreCase = true) ||
                    "posted_by".equals(filterType?.contentType, ignoreCase = true) ||
                    "type".equals(filterType?.contentType, ignoreCase = true) ||
                    "groups".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_leader".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_admin".equals(filterType?.contentType, ignoreCase = true) ||
                    "people".equals(filterType?.contentType, ignoreCase = true) ||
                    "expert_topics".equals(filterType?.contentType, ignoreCase = true) ||
                    "channels".equals(filterType?.contentType, ignoreCase = true) ||
                    "channel_collaborators".equals(
                        filterType?.contentType,
                        ignoreCase = true
                    ) ||
                    "channel_curators".equals(filterType?.contentType, ignoreCase = true) ||
                    "content_type".equals(filterType?.contentType, ignoreCase = true) ||
                    "provider".equals(filterType?.contentType, ignoreCase = true) ||
                    "authors".equals(filterType?.contentType, ignoreCase = true)
                ) {
                    if (filterType != null) {
                        replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLastSelectedFiltersFromList ==>> " + e.message)
            }
        }
    }

    /**
     * Restore counterpart of addLastSelectedFiltersForAll for the "all" tab. Each non-null filter
     * gets its selection lists back from its own snapshot. For content_source and languages only
     * the id lists are restored here; the name lists keep their current entries.
     */
    fun removeLastSelectedFiltersFromAll() {

        try {
            if (filterList != null && filterList.isNotEmpty()) {
                for (filter: SearchV3Filter? in filterList!!) {
                    if (filter == null) {
                        continue
                    }
                    // The snapshot for content_source holds ids, matching what
                    // addLastSelectedFiltersForAll put in.
                    if ("content_source".equals(filter.contentType, ignoreCase = true)) {
                        replaceList(filter.selectSourceIdList, filter.lastSelectCardTypeList)
                    }
                    if ("languages".equals(filter.contentType, ignoreCase = true)) {
                        replaceList(filter.selectLanguageList, filter.lastSelectCardTypeList)
                    }
                    if ("pricing".equals(filter.contentType, ignoreCase = true)) {
                        replaceList(filter.pricingList, filter.lastSelectCardTypeList)
                        replaceList(filter.selectCardTypeList, filter.lastSelectCardTypeList)
                    }
                    if ("duration".equals(filter.contentType, ignoreCase = true)) {
                        replaceList(filter.durationFiltersList, filter.lastSelectCardTypeList)
                        replaceList(filter.selectCardTypeList, filter.lastSelectCardTypeList)
                    }
                    if ("level".equals(filter.contentType, ignoreCase = true)) {
                        replaceList(filter.levelFiltersList, filter.lastSelectCardTypeList)
                        replaceList(filter.selectCardTypeList, filter.lastSelectCardTypeList)
                    }
                    if ("rating".equals(filter.contentType, ignoreCase = true)) {
                        replaceList(filter.ratingFiltersList, filter.lastSelectCardTypeList)
                        replaceList(filter.selectCardTypeList, filter.lastSelectCardTypeList)
                    }
                    if ("year".equals(filter.contentType, ignoreCase = true)) {
                        replaceMap(
                            filter.yearFiltersList as HashMap<String, String>,
                            filter.lastYearFiltersList as HashMap<String, String>
                        )
                    }
                    if ("type".equals(filter.contentType, ignoreCase = true) ||
                        "group_leader".equals(filter.contentType, ignoreCase = true) ||
                        "group_admin".equals(filter.contentType, ignoreCase = true) ||
                        "expert_topics".equals(filter.contentType, ignoreCase = true) ||
                        "channel_collaborators".equals(
                            filter.contentType,
                            ignoreCase = true
                        ) ||
                        "channel_curators".equals(filter.contentType, ignoreCase = true) ||
                        "content_type".equals(filter.contentType, ignoreCase = true) ||
                        "authors".equals(filter.contentType, ignoreCase = true)
                    ) {
                        replaceList(filter.selectCardTypeList, filter.lastSelectCardTypeList)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLastSelectedFiltersFromAllFromList ==>> " + e.message)
            }
        }
    }

    /**
     * Gives every non-null filter an empty lastSelectCardTypeList, so the append in
     * addLastSelectedFiltersForAll starts from nothing. Without it, repeated setListener calls
     * would pile up duplicate entries.
     */
    private fun resetLastSelectedFiltersForAll() {
        try {
            if (filterList != null && filterList.isNotEmpty()) {
                for (filter: SearchV3Filter? in filterList!!) {
                    if (filter == null) {
                        continue
                    }
                    filter.lastSelectCardTypeList = ArrayList()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in resetlastSelectedFiltersForAllSection ==>> " + e.message)
            }
        }
    }

    // Returns up to pageSize items of fullFilterList starting at start; clears hasMoreData at the end
    private fun buildPage(start: Int): MutableList<SearchV3Filter?>? {
        // Callers pass loadIndex, which advances by pageSize between calls, so consecutive pages
        // do not overlap.
        var index = start
        if (fullFilterList != null) {
            val arrayList: MutableList<SearchV3Filter?> = ArrayList()
            for (i in 1..pageSize) {
                // hasMoreData is cleared only when the loop actually looks past the last item. A
                // page that ends exactly on the last item leaves it true.
                if (index >= fullFilterList!!.size) {
                    hasMoreData = false
                    break
                }

                arrayList.add(fullFilterList!![index++])
            }
            // A page can be shorter than pageSize or even empty. null comes back only when
            // fullFilterList is null.
            return arrayList
        }
        return null
    }

    /**
     * Maps a known content-type label name, matched ignoring case, to the holder's label for it.
     * SCORM and VILT come back unchanged. An unknown name gives an empty string, which
     * onBindViewHolder treats as a cue to localise the raw labelName instead.
     */
    private fun resolveLabel(holder: SearchV3BottomSheetAdapterViewHolder, labelName: String?): String? {
        // null is turned into an empty string rather than passed through, so callers never get
        // null from this path.
        if (labelName == null) return ""
        var out = labelName
        out = when {
            "E-Book".equals(out, ignoreCase = true) -> holder.ebookLabel()
            "Video".equals(out, ignoreCase = true) -> holder.videoLabel()
            "Pathway".equals(out, ignoreCase = true) -> holder.pathwayLabel()
            "Text".equals(out, ignoreCase = true) -> holder.textLabel()
            "Journey".equals(out, ignoreCase = true) -> holder.journeyLabel()
            "Video Stream".equals(out, ignoreCase = true) -> holder.videoStreamLabel()
            "Curriculum".equals(out, ignoreCase = true) -> holder.curriculumLabel()
            "Course".equals(out, ignoreCase = true) -> holder.courseLabel()
            "training".equals(out, ignoreCase = true) -> holder.trainingLabel()
            "Article".equals(out, ignoreCase = true) -> holder.articleLabel()
            "Audio".equals(out, ignoreCase = true) -> holder.audioLabel()
            "Assessment".equals(out, ignoreCase = true) -> holder.assessmentLabel()
            "Poll".equals(out, ignoreCase = true) -> holder.pollLabel()
            "Live Event".equals(out, ignoreCase = true) -> holder.liveEventLabel()
            "Quiz".equals(out, ignoreCase = true) -> holder.quizLabel()
            "Project".equals(out, ignoreCase = true) -> holder.projectLabel()
            "Classroom".equals(out, ignoreCase = true) -> holder.classroomLabel()
            "SCORM".equals(out, ignoreCase = true) || "VILT".equals(out, ignoreCase = true) ->
                labelName
            "Other".equals(out, ignoreCase = true) -> holder.otherLabel()
            else -> ""
        }

        return out
    }

    /**
     * Replaces the whole data set: it copies list into fullFilterList, rewinds paging and shows
     * the first page. A null or empty list changes nothing, and the rows already shown stay.
     */
    fun setCollection(list: List<SearchV3Filter?>?) {
        try {
            if (fullFilterList != null && !list.isNullOrEmpty()) {
                fullFilterList?.clear()
                fullFilterList?.addAll(list)
                // loadIndex and hasMoreData are reset before buildPage, because buildPage reads
                // loadIndex and may clear hasMoreData.
                loadIndex = 0
                hasMoreData = true
                // This also drops any progress row and clears the shared progressShown flag with
                // it.
                clearCollection()
                updateFilterItemList(buildPage(loadIndex))
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCollection ==>> " + e.message)
        }
    }

    /**
     * Appends a page to the displayed list and redraws every row. Unlike appendNextPage, it leaves
     * hasMoreData and any progress row alone.
     */
    fun updateFilterItemList(filterList: List<SearchV3Filter?>?) {
        try {
            if (!filterList.isNullOrEmpty()) {
                // The parameter shadows the field, so this.filterList is needed to reach the
                // adapter's list.
                filterList?.let { this.filterList?.addAll(it) }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateFilterItemList ==>> " + e.message)
        }
    }

    /**
     * Appends a page, turns scroll paging back on and drops the progress row. A null or empty page
     * changes nothing: any spinner stays, and hasMoreData keeps its value.
     */
    fun appendNextPage(filterList: List<SearchV3Filter?>?) {
        try {
            if (!filterList.isNullOrEmpty()) {
                filterList?.let { this.filterList?.addAll(it) }
                hasMoreData = true
                // The progress row is removed before notifyDataSetChanged, so the full redraw sees
                // the list without the spinner.
                removeProgress()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateFilterItemList ==>> " + e.message)
        }
    }


    /**
     * The count includes the progress row when one is present.
     */
    override fun getItemCount(): Int {
        return filterList?.size ?: 0
    }

    /**
     * The progress row is recognised only by its type field being "progress", ignoring case. Every
     * other row is an item row, whatever its contentType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = filterList?.get(position)
        return if (item?.type.equals(progressType, true)) {
            viewTypeProgress
        } else {
            viewTypeItem
        }
    }

    /**
     * Item rows are inflated from the adapter's context, the progress row from the parent's. Any
     * other view type reaches else -> null, and the trailing !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            viewTypeItem -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.item_search_filter_option_list,
                    parent, false
                )

                SearchV3BottomSheetAdapterViewHolder(view)
            }
            viewTypeProgress -> {
                val view: View = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                ProgressViewHolder(view)
            }
            else -> null
        }!!
    }

    /**
     * Progress rows only get their spinner tinted. Item rows get one of three layouts, chosen from
     * filterType's contentType, and then the same selection state and click handlers. The whole
     * item path runs inside a try, so a bad row, such as a rating whose contentType is not a
     * number, is logged and left partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == viewTypeProgress) {
            holder as ProgressViewHolder
            // A new ConfigureProgressViewHolder is built on each bind of the progress row.
            ConfigureProgressViewHolder(context, user).tintProgress(holder)
        } else {

            try {
                holder as SearchV3BottomSheetAdapterViewHolder
                val smartSearchFilter = filterList!![position]
                if (smartSearchFilter != null) {
                    // Rating rows show their contentType as stars: a row whose contentType is "4"
                    // shows 4.0 stars in the accent colour. This check is case-sensitive, unlike
                    // most comparisons in this class.
                    if ("rating" == filterType?.contentType) {
                        holder.ratingBar().visibility = VISIBLE
                        holder.ratingBar().isIndicator = true
                        holder.ratingBar().rating = smartSearchFilter.contentType.toFloat()
                        holder.ratingBar().borderColor = accentColor
                        holder.ratingBar().pressedBorderColor = accentColor
                        holder.ratingBar().fillColor = accentColor
                        holder.labelTextView().visibility = INVISIBLE
                        holder.dividerView().visibility = GONE
                        holder.appliedTextView().visibility = GONE
                        holder.checkBox().visibility = VISIBLE
                        holder.filterRowLayout().visibility = VISIBLE
                        holder.yearPickersLayout().visibility = GONE
                    } else if (("year" == filterType?.contentType) && ("search_v3_screen_type" == screenType)) {
                        setupYearPickers(holder)
                    } else if (smartSearchFilter.contentType != null && isNotNull(holder.holderFilterType()) && !holder.holderFilterType().equals(smartSearchFilter.contentType, ignoreCase = true)) {
                        holder.labelTextView().visibility = VISIBLE
                        holder.filterRowLayout().visibility = VISIBLE
                        holder.yearPickersLayout().visibility = GONE
                        // Under these parent types, and for content_type and authors rows, the raw
                        // labelName is shown with no count.
                        if ("all".equals(filterType?.contentType, ignoreCase = true) || "content".equals(filterType?.contentType, ignoreCase = true) || "people".equals(filterType?.contentType, ignoreCase = true) || "channels".equals(filterType?.contentType, ignoreCase = true) || "groups".equals(filterType?.contentType, ignoreCase = true) || ("content_type".equals(smartSearchFilter.contentType, ignoreCase = true)) || "authors".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                            holder.labelTextView().text = smartSearchFilter.labelName
                        } else {
                            // The row matching holderContentType is labelled with the holder's
                            // allLabel.
                            if (smartSearchFilter.contentType.equals(holder.holderContentType(), ignoreCase = true)) {
                                holder.labelTextView().text = holder.allLabel()
                            } else {
                                var text = smartSearchFilter.labelName
                                // A count of 0 or less shows labelName alone. Otherwise labelName
                                // "Video" with count 12 resolves to videoLabel(), goes through
                                // getLocalizedLabel and is formatted into countFormat with 12.
                                // When resolveLabel gives an empty string, labelName itself is
                                // localised instead.
                                if (smartSearchFilter.count > 0) {
                                    val name = resolveLabel(holder, smartSearchFilter.labelName)
                                    text = String.format(holder.countFormat(), GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, if (isNotNull(name) && name!!.isNotEmpty()) name else smartSearchFilter.labelName), smartSearchFilter.count)
                                }
                                holder.labelTextView().text = text
                            }
                        }
                    }
                    // This runs for every layout, rating and year rows included.
                    setSelectDrawable(smartSearchFilter, holder)
                    // Click handlers are replaced on every bind and capture this position's
                    // filter, so a recycled holder acts on the row it now shows.
                    holder.clearView().setOnClickListener { view ->
                        clearFilterItemData(smartSearchFilter)
                        // The clear button reports the row itself with isRemoveSelectedItem true,
                        // after clearFilterItemData has emptied its lists.
                        listener?.onFilterSelected(smartSearchFilter, false, true)
                    }
                    // A tap toggles the row's key in filterType's selection lists, then reports
                    // filterType when a listener is set. The row matching holderContentType
                    // returns without a report, after setSelectItem has already run.
                    holder.selectItemView().setOnClickListener { view ->
                        setSelectItem(smartSearchFilter, holder)
                        if (isNotNull(listener)) {
                            if (isNotNull(smartSearchFilter.contentType) && smartSearchFilter.contentType.equals(holder.holderContentType(), ignoreCase = true)) {
                                return@setOnClickListener
                            }
                            listener?.onFilterSelected(filterType, false, false)
                        }
                    }
                    // A CheckBox click toggles the box itself and then runs this handler. The
                    // handler forwards the tap to the parent view, so the parent's click handling
                    // also runs.
                    holder.checkBox().setOnClickListener { view ->
                        view?.let {
                            (it.parent as View).performClick()
                        }
                    }
                    // The applied-count text reports the row with selectAll set to true.
                    holder.appliedTextView().setOnClickListener { view ->
                        if (isNotNull(listener)) {
                            listener?.onFilterSelected(smartSearchFilter, true, false)
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in onCreateViewHolder ==>> " + e.message)
            }
        }
    }

    /**
     * Appends a sentinel SearchV3Filter whose type is "progress" and animates it in at the last
     * position. A null filterList adds nothing and leaves the flag false.
     */
    fun showProgress() {
        // The flag is shared by every instance, so this returns early while any adapter has a
        // progress row recorded, even one in another list.
        if (progressShown) return
        val mList = filterList
        mList?.let {
            val item = SearchV3Filter()
            item.type = progressType
            mList.add(item)
            // The index is taken after the add, so it is the new row's position.
            val lastPosition = filterList!!.size - 1
            progressShown = true
            notifyItemInserted(lastPosition)
        }
    }

    /**
     * Removes the first progress row from this adapter's list. If the flag is set but this list
     * has no such row, nothing is removed and the flag stays true.
     */
    fun removeProgress() {
        if (!progressShown) return
        val mList = filterList
        if (mList != null) {
            if (filterList.isNotEmpty()) {
                for ((i, filterItem) in filterList!!.withIndex()) {
                    if (filterItem?.type.equals(progressType, true)) {
                        filterList!!.removeAt(i)
                        progressShown = false
                        notifyItemRemoved(i)
                        // Stopping right after removeAt keeps the withIndex iteration from going
                        // on over a list it has just changed.
                        break
                    }
                }
            }
        }
    }

    /**
     * Empties the displayed list, any progress row included, and redraws. fullFilterList,
     * loadIndex and hasMoreData are left alone; setCollection resets them around its call to this.
     */
    fun clearCollection() {
        try {
            if (filterList != null) {
                if (filterList!!.any { it?.type.equals(progressType, true) }) progressShown = false
                filterList!!.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearCollection ==>> " + e.message)
        }
    }

    /**
     * Puts the stored "fromDate" and "tillDate" strings on the pickers; a missing key leaves that
     * picker as it was. Integer.parseInt throws NumberFormatException on a non-numeric entry, and
     * onBindViewHolder's try catches it.
     */
    private fun bindYearFilter(holder: SearchV3BottomSheetAdapterViewHolder, yearFiltersList: MutableMap<String, String>?) {
        val fromDate = yearFiltersList?.get("fromDate")
        val tillDate = yearFiltersList?.get("tillDate")
        if (fromDate != null) {
            holder.fromYearPicker().value = Integer.parseInt(fromDate)
        }
        if (tillDate != null) {
            holder.tillYearPicker().value = Integer.parseInt(tillDate)
        }
    }

    /**
     * Swaps the normal row for two year pickers, each spanning 2012 to the current year. Both
     * write into filterType's yearFiltersList and report filterType on every change.
     */
    private fun setupYearPickers(holder: SearchV3BottomSheetAdapterViewHolder) {
        holder.filterRowLayout().visibility = GONE
        holder.yearPickersLayout().visibility = VISIBLE
        // The range is set before bindYearFilter, so the stored years are applied to pickers that
        // already have their final bounds.
        holder.fromYearPicker().maxValue = DateTimeUtil.currentYear()
        holder.tillYearPicker().maxValue = DateTimeUtil.currentYear()
        holder.fromYearPicker().minValue = 2012
        holder.tillYearPicker().minValue = 2012
        bindYearFilter(holder, filterType?.yearFiltersList)
        // A missing stored entry gets "2012", the pickers' minimum. Entries already stored are
        // kept, so the map and the pickers agree after bindYearFilter.
        if (filterType?.yearFiltersList?.get("fromDate") == null) setSelectedYearFilter("fromDate", 2012)
        if (filterType?.yearFiltersList?.get("tillDate") == null) setSelectedYearFilter("tillDate", 2012)
        // Each change is written to the map as a string and reported right away. Example: turning
        // the from picker to 2018 stores fromDate = "2018" and then calls onFilterSelected.
        holder.fromYearPicker().setOnValueChangedListener { _, _, i1 ->
            setSelectedYearFilter("fromDate", i1)
            listener?.onFilterSelected(filterType, false, false)
        }
        holder.tillYearPicker().setOnValueChangedListener { _, _, i12 ->
            setSelectedYearFilter("tillDate", i12)
            listener?.onFilterSelected(filterType, false, false)
        }
    }

    /**
     * Writes into filterType's yearFiltersList, not the row's. When the map is null, the value is
     * dropped without any log.
     */
    private fun setSelectedYearFilter(selectType: String, selectValue: Int) {
        try {
            if (filterType != null) {
                filterType?.yearFiltersList?.put(selectType, selectValue.toString())
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSelectedYearFilter ==>> " + e.message)
        }
    }

    /**
     * Toggles the tapped row in filterType's selections: a key already present is removed,
     * otherwise it is added. The key depends on the parent's contentType: contentType for most
     * types, sourceId for content_source, language for languages, id for posted_by and sources,
     * and labelName for provider. Paired lists change together. Example: two taps on a pricing row
     * add its contentType to selectCardTypeList and pricingList, then remove it from both.
     */
    private fun setSelectItem(
        smartSearchFilter: SearchV3Filter?,
        smartSearchBottomSheetAdapterAdapterVH: SearchV3BottomSheetAdapterViewHolder
    ) {
        try {
            if (filterType != null && smartSearchFilter != null) {
                // For content_type, the row matching holderContentType is never added to the list.
                // Instead it flips the preference that setSelectDrawable reads back through
                // isDefaultEnabledFeature to check that row.
                if ("content_type".equals(filterType?.contentType, ignoreCase = true)) {
                    if (smartSearchBottomSheetAdapterAdapterVH.holderContentType().equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        PresentationUtility.setCommentBoxPreference(
                            context,
                            !PresentationUtility.isDefaultEnabledFeature(context)
                        )
                    } else {
                        if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                            filterType?.selectCardTypeList!!.add(smartSearchFilter.contentType)
                        } else {
                            filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                        }
                    }
                }

                if ("authors".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                    }
                }

                if ("content_source".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectSourceIdList.contains(smartSearchFilter.sourceId)) {
                        filterType?.selectSourceIdList?.add(smartSearchFilter.sourceId)
                        filterType?.selectSourceNameList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectSourceIdList?.remove(smartSearchFilter.sourceId)
                        filterType?.selectSourceNameList?.remove(smartSearchFilter.contentType)
                    }
                }
                if ("languages".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectLanguageList.contains(smartSearchFilter.language)) {
                        filterType?.selectLanguageList?.add(smartSearchFilter.language)
                        filterType?.selectLanguageNameList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectLanguageList?.remove(smartSearchFilter.language)
                        filterType?.selectLanguageNameList?.remove(smartSearchFilter.contentType)
                    }
                }

                if ("people".equals(filterType?.contentType, ignoreCase = true) ||
                    "expert_topics".equals(filterType?.contentType, ignoreCase = true)
                ) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                    }
                }
                if ("channels".equals(filterType?.contentType, ignoreCase = true) ||
                    "channel_collaborators".equals(
                        filterType?.contentType,
                        ignoreCase = true
                    ) ||
                    "channel_curators".equals(filterType?.contentType, ignoreCase = true)
                ) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                    }
                }
                if ("groups".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_leader".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_admin".equals(filterType?.contentType, ignoreCase = true)
                ) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                    }
                }
                if ("pricing".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                        filterType?.pricingList!!.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                        filterType?.pricingList!!.remove(smartSearchFilter.contentType)
                    }
                }
                if ("duration".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                        filterType?.durationFiltersList!!.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                        filterType?.durationFiltersList!!.remove(smartSearchFilter.contentType)
                    }
                }
                if ("level".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                        filterType?.levelFiltersList!!.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                        filterType?.levelFiltersList!!.remove(smartSearchFilter.contentType)
                    }
                }
                if ("rating".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                        filterType?.ratingFiltersList!!.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                        filterType?.ratingFiltersList!!.remove(smartSearchFilter.contentType)
                    }
                }
                // type rows key on id when they have one and on contentType otherwise.
                // setSelectDrawable checks both, so either kind of row shows as selected.
                if ("type".equals(filterType?.contentType, ignoreCase = true)) {
                    if (smartSearchFilter.id != null) {
                        if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.id)) {
                            filterType?.selectCardTypeList?.add(smartSearchFilter.id)
                        } else {
                            filterType?.selectCardTypeList?.remove(smartSearchFilter.id)
                        }
                    } else {
                        if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                            filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                        } else {
                            filterType?.selectCardTypeList!!.remove(smartSearchFilter.contentType)
                        }
                    }
                }
                if ("posted_by".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.id)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.id)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.id)
                    }
                }

                // provider rows key on labelName. setSelectDrawable only looks for contentType,
                // id, sourceId and language, so these rows show checked only when one of those
                // values matches an entry.
                if ("provider".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.labelName)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.labelName)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.labelName)
                    }
                }
                if ("sources".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.id)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.id)
                    } else {
                        filterType?.selectCardTypeList!!.remove(smartSearchFilter.id)
                    }
                }
                // A year tap toggles contentType in selectCardTypeList; the picked years
                // themselves live in yearFiltersList.
                if ("year".equals(filterType?.contentType, ignoreCase = true)) {
                    if (!filterType!!.selectCardTypeList!!.contains(smartSearchFilter.contentType)) {
                        filterType?.selectCardTypeList?.add(smartSearchFilter.contentType)
                    } else {
                        filterType?.selectCardTypeList?.remove(smartSearchFilter.contentType)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSelectItem ==>> " + e.message)
        }
    }

    /**
     * Runs only when a listener is set. Clears the selection lists of the row's own filter
     * according to its contentType and refreshes the whole list. Pricing, duration, level and
     * rating clear their own list and selectCardTypeList; year clears only its map.
     */
    private fun clearFilterItemData(smartSearchFilter: SearchV3Filter?) {
        try {
            if (smartSearchFilter != null && isNotNull(listener)) {
                var isUpdateNeeded = false
                if ("content_type".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    // Clearing content_type also sets the comment box preference to false, the
                    // same preference setSelectItem flips for the holderContentType row.
                    PresentationUtility.setCommentBoxPreference(context, false)
                    isUpdateNeeded = true
                } else if ("authors".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("authors".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("type".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("content_source".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectSourceIdList?.clear()
                    smartSearchFilter.selectSourceNameList?.clear()
                    isUpdateNeeded = true
                } else if ("languages".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectLanguageNameList?.clear()
                    smartSearchFilter.selectLanguageList?.clear()
                    isUpdateNeeded = true
                } else if ("pricing".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.pricingList?.clear()
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("duration".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.durationFiltersList?.clear()
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("level".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.levelFiltersList?.clear()
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("rating".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.ratingFiltersList?.clear()
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("year".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.yearFiltersList?.clear()
                    isUpdateNeeded = true
                } else if ("channel_collaborators".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("channel_curators".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("expert_topics".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("group_leader".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                } else if ("group_admin".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    isUpdateNeeded = true
                }

                // A full redraw lets setSelectDrawable recompute every visible row's checkbox and
                // count from the cleared lists.
                if (isUpdateNeeded) {
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearFilterItemData ==>> " + e.message)
        }
    }

    /**
     * Sets the checkbox, the applied-count text and the clear button for one row from the current
     * selections. On the "all" tab each row stands for a whole filter and shows how many entries
     * it has selected; elsewhere each row is one option with a checkbox. clearView is hidden
     * first, and in this method only setFilterAppliedText shows it again.
     */
    private fun setSelectDrawable(
        smartSearchFilter: SearchV3Filter?,
        holder: SearchV3BottomSheetAdapterViewHolder?
    ) {
        try {

            if (holder != null) {
                CompatUtils.setButtonTint(
                    accentColor, holder.mLightGrayColor,
                    holder.checkBox()
                )
                holder.clearView().visibility = GONE
                // On the "all" tab a row returns as soon as its own selection list is non-empty.
                // Only rows with nothing selected reach the grey, normal-weight styling at the
                // end.
                if ("all".equals(filterType?.contentType, ignoreCase = true)) {
                    holder.appliedTextView().text = holder.allText()
                    holder.checkBox().visibility = INVISIBLE
                    holder.appliedTextView().visibility = VISIBLE

                    if (isNotNull(smartSearchFilter) && "content_type".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "authors".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "content_source".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectSourceIdList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }
                    if (isNotNull(smartSearchFilter) && "languages".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectLanguageList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }
                    if (isNotNull(smartSearchFilter) && "pricing".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.pricingList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }
                    if (isNotNull(smartSearchFilter) && "duration".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.durationFiltersList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }
                    if (isNotNull(smartSearchFilter) && "level".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.levelFiltersList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }
                    if (isNotNull(smartSearchFilter) && "rating".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.ratingFiltersList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }
                    if (isNotNull(smartSearchFilter) && "year".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.yearFiltersList
                        // For year the count is the number of keys in the map, so a map holding
                        // fromDate and tillDate shows 2.
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "type".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "channel_collaborators".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "channel_curators".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "group_admin".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "group_leader".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    if (isNotNull(smartSearchFilter) && "expert_topics".equals(
                            smartSearchFilter?.contentType,
                            ignoreCase = true
                        )
                    ) {
                        val list = smartSearchFilter?.selectCardTypeList
                        if (list!!.size > 0) {
                            setFilterAppliedText(holder, list.size)
                            return
                        }
                    }

                    // Grey, normal-weight applied text with a right margin of mPaddingNormal marks
                    // a filter with nothing selected.
                    holder.appliedTextView().setTextColor(holder.mLightGrayColor)
                    holder.appliedTextView().setTypeface(null, Typeface.NORMAL)
                    val params = holder.appliedTextView().layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, holder.mPaddingNormal, 0)
                    holder.appliedTextView().layoutParams = params
                } else {
                    // The checks run in this order: contentType, then id in selectCardTypeList,
                    // then sourceId, then language, and the first match shows the row checked.
                    // Example: posted_by rows are stored by id, so the second check is the one
                    // that matches them.
                    if ((smartSearchFilter != null) && filterType!!.selectCardTypeList!!.contains(
                            smartSearchFilter.contentType
                        )
                    ) {
                        holder.checkBox().isChecked = true
                        holder.checkBox().visibility = VISIBLE
                        holder.appliedTextView().visibility = GONE
                    } else if ((smartSearchFilter != null) && filterType!!.selectCardTypeList!!.contains(
                            smartSearchFilter.id
                        )
                    ) {
                        holder.checkBox().isChecked = true
                        holder.checkBox().visibility = VISIBLE
                        holder.appliedTextView().visibility = GONE
                    } else if ((smartSearchFilter != null) && filterType!!.selectSourceIdList.contains(
                            smartSearchFilter.sourceId
                        )
                    ) {
                        holder.checkBox().isChecked = true
                        holder.checkBox().visibility = VISIBLE
                        holder.appliedTextView().visibility = GONE
                    } else if ((smartSearchFilter != null) && filterType!!.selectLanguageList.contains(
                            smartSearchFilter.language
                        )
                    ) {
                        holder.checkBox().isChecked = true
                        holder.checkBox().visibility = VISIBLE
                        holder.appliedTextView().visibility = GONE
                    } else if ((smartSearchFilter != null) && smartSearchFilter.contentType.equals(
                            holder.holderContentType(),
                            ignoreCase = true
                        )
                    ) {
                        // The holderContentType row mirrors the default-enabled feature setting
                        // rather than any list.
                        if (PresentationUtility.isDefaultEnabledFeature(context)) {
                            holder.checkBox().isChecked = true
                            holder.checkBox().visibility = VISIBLE
                            holder.appliedTextView().visibility = GONE
                            holder.checkBox().backgroundTintList
                        } else {
                            holder.checkBox().isChecked = false
                            holder.checkBox().visibility = VISIBLE
                            holder.appliedTextView().visibility = GONE
                        }
                    } else if (smartSearchFilter != null) {
                        // A people row outside the "all" tab shows the size of filterType's
                        // peopleFiltersList as an applied count instead of a checkbox state.
                        if ("people".equals(
                                smartSearchFilter.contentType,
                                ignoreCase = true
                            ) && filterType!!.peopleFiltersList.size > 0
                        ) {
                            setFilterAppliedText(holder, filterType!!.peopleFiltersList!!.size)
                        } else {
                            holder.checkBox().isChecked = false
                            holder.checkBox().visibility = VISIBLE
                            holder.appliedTextView().visibility = GONE
                        }
                    } else {
                        holder.checkBox().isChecked = false
                        holder.checkBox().visibility = VISIBLE
                        holder.appliedTextView().visibility = GONE
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSelectDrawable ==>> " + e.message)
        }
    }

    /**
     * Formats the count into appliedFormat and shows the clear button. The checkbox's visibility
     * is left to the caller.
     */
    private fun setFilterAppliedText(
        holder: SearchV3BottomSheetAdapterViewHolder?,
        size: Int
    ) {
        try {
            if (holder != null) {
                holder.appliedTextView()
                    .setText(String.format(holder.appliedFormat(), size))
                holder.clearView().visibility = VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setFilterAppliedText ==>> " + e.message)
        }
    }

    /**
     * Besides storing the listener, this takes the selection snapshot that
     * removeLastSelectedFilters and removeLastSelectedFiltersFromAll restore. Each call replaces
     * the previous snapshot, because the last lists are renewed before the copies are appended.
     * The "all" test here is case-sensitive, while the snapshot methods compare ignoring case.
     */
    fun setListener(smartSearchBottomSheetAdapterListener: SearchV3BottomSheetAdapterListener?) {
        listener = smartSearchBottomSheetAdapterListener
        if ("all" == filterType?.contentType) {
            resetLastSelectedFiltersForAll()
            addLastSelectedFiltersForAll()
        } else {
            // This must come before addLastSelectedFilters, which only appends to the list.
            filterType?.lastSelectCardTypeList = ArrayList()
            addLastSelectedFilters()
        }
    }

    /**
     * Row callbacks. onFilterSelected gets either the tapped row or filterType. The clear button
     * passes (row, false, true), the applied text passes (row, true, false), and option taps and
     * year changes pass (filterType, false, false).
     */
    interface SearchV3BottomSheetAdapterListener {
        fun onFilterSelected(
            smartSearchFilter: SearchV3Filter?,
            selectAll: Boolean,
            isRemoveSelectedItem: Boolean
        )

        /**
         * Receives the next page of an API-backed authors filter, which the adapter does not add
         * itself. Empty pages are not sent.
         */
        fun onMoreFiltersLoaded(list: List<SearchV3Filter?>?)
    }

    /**
     * viewTypeItem and viewTypeProgress are the only two view types that getItemViewType returns.
     */
    companion object {
        private const val viewTypeItem = 1
        const val viewTypeProgress = 2
        /**
         * Compared with SearchV3Filter.type, ignoring case, to tell the progress row apart from
         * item rows.
         */
        const val progressType = "progress"
        /**
         * Shared by every instance and read by showProgress and removeProgress. removeProgress and
         * clearCollection clear it only when they drop a progress row from their own list.
         */
        var progressShown = false
    }
}
