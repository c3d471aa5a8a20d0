/*
 * Drives one tab of a channel filter bottom sheet: it lists the options of one filter category, or
 * in "all" mode one row per category, records the options the user ticks into list fields of the
 * parent SearchV3Filter, and reports each change through ChannelFiltersBottomSheetAdapterListener.
 * Rows come from fullList in pages of pageSize and are appended to filterList, first by
 * setCollection and then by a scroll listener attached to the RecyclerView at construction.
 * setFilterListener snapshots the current selections into the lastSelect fields so that
 * removeLastSelectedFilters or removeLastSelectedFiltersFromAll can later roll them back. Binding,
 * toggling and clearing all branch on contentType strings and change the same SearchV3Filter
 * objects the caller passed in, so the caller sees each change directly. Most methods catch any
 * Exception and log it only when EdDataConstant.enableFlag is true.
 */
package com.galvatro.feature.channelDetail.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetail.view.holder.ChannelBottomSheetAdapterViewHolder
import com.galvatro.util.CompatUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

/**
 * The constructor arguments are stored in the fields below. The filter list and the filter object
 * are kept by reference, so selections written here land in the caller's objects. A null
 * RecyclerView leaves the adapter without scroll paging, because no scroll listener can be
 * attached.
 */
class ChannelFiltersBottomSheetTabAdapter(
    mContext: Context?,
    mUser: User?,
    mFilterType: SearchV3Filter?,
    mSmartSearchFilterList: MutableList<SearchV3Filter>?,
    mScreenType: String?,
    mSearchV3FilterRv: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = mContext
    /**
     * Parent filter of this tab. Its contentType picks the binding mode ("all", "rating", "year"
     * or a single category), and its selection lists receive the user's ticks in setSelectItem.
     */
    private var filterType: SearchV3Filter? = mFilterType
    /**
     * Rows currently shown. getItemCount reads its size, updateFilterItemList appends pages to it
     * and clearCollection empties it. All of these act on the same list object the caller passed
     * in.
     */
    private var filterList: MutableList<SearchV3Filter>? = mSmartSearchFilterList
    /**
     * Year tabs show the picker only when this equals "search_v3_screen_type". On other screens
     * their rows fall through to the text label branch.
     */
    private val screenType: String? = mScreenType
    /**
     * Read once in init, to take its layout manager and to attach the paging scroll listener.
     */
    private var recyclerView: RecyclerView? = mSearchV3FilterRv

    /**
     * Set through setFilterListener. While it is null, clearFilterItemData does nothing and the
     * click handlers skip notification.
     */
    private var filterListener: ChannelFiltersBottomSheetAdapterListener? = null
    /**
     * Copies of the selected source and language names taken by addLastSelectedFilters and
     * restored by removeLastSelectedFilters. They are new lists, so later ticks do not alter them.
     */
    private var lastSourceNameList: MutableList<String> = ArrayList()
    private var lastLanguageNameList: MutableList<String> = ArrayList()
    /**
     * Organization colour for the tick tint and the rating bar, parsed once at construction. A
     * null user falls back to organization id 0, and a string Color.parseColor cannot read throws
     * here.
     */
    private var highlightColor = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorString(
            context,
            mUser?.organizationId ?: 0
        )
    )
    /**
     * Null unless the RecyclerView already had a LinearLayoutManager when this adapter was built.
     * When it is null, the scroll listener reads 0 for both the item count and the last visible
     * position.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Paging state. A new page is requested once the last visible row is within visibleThreshold
     * rows of the end. loadOffset is the fullList index of the last page requested, and hasMore
     * turns false after a short page.
     */
    private val visibleThreshold: Int = 2
    private var loadOffset: Int = 0
    /**
     * Rows per page, and also the step added to loadOffset on each load.
     */
    private var pageSize: Int = 10
    private var totalItemCount: Int = 0
    private var hasMore = true
    private var lastVisiblePosition = 0

    /**
     * Complete row list set by setCollection. getPageItems copies slices of it into filterList.
     */
    private var fullList: MutableList<SearchV3Filter>? = arrayListOf()

    // Takes up to pageSize items of fullList from startIndex; clears hasMore once the end is reached
    private fun getPageItems(startIndex: Int): MutableList<SearchV3Filter>? {

        var nextPageItems = arrayListOf<SearchV3Filter>()
        // count stays one above the number of items taken. The post-increment check lets exactly
        // pageSize items through and breaks on the next one.
        var count = 1
        var nextIndex = startIndex
        fullList?.let {
            if (count <= pageSize) {
                while (nextIndex < it.size) {
                    if (count++ > pageSize) {
                        break;
                    }
                    nextPageItems.add(it[nextIndex])
                    nextIndex++
                }
            }
            // With pageSize 10 and 23 items, starts 0 and 10 each take 10 items and leave count at
            // 11, so hasMore stays true. Start 20 takes 3 items and ends with count 4 and
            // nextIndex 23, so hasMore becomes false. If exactly 10 items remain, hasMore stays
            // true, and the next call returns an empty page and sets it false.
            if (count <= pageSize && nextIndex >= it.size) {
                hasMore = false
            }
        }
        // A null fullList gives null, which updateFilterItemList ignores. Otherwise the page is
        // returned, and it may be empty.
        return if (fullList == null) null else nextPageItems
    }


    init {
        // The cast runs only after the type check, so a missing or non-linear layout manager
        // yields null rather than a ClassCastException.
        layoutManager = when (recyclerView?.layoutManager is LinearLayoutManager) {
            true -> recyclerView?.layoutManager!! as LinearLayoutManager
            else -> null
        }
        // Kotlin runs property initialisers and init blocks in declaration order, so every paging
        // field the listener reads is already set here.
        setupScrollListener()
    }

    /**
     * Besides storing the listener, this snapshots the current selections so the remove methods
     * can roll back to them. It must be called after filterType and filterList hold their starting
     * selections, since the snapshot is taken at this moment.
     */
    fun setFilterListener(smartSearchBottomSheetAdapterListener: ChannelFiltersBottomSheetAdapterListener?) {
        this.filterListener = smartSearchBottomSheetAdapterListener

        // In "all" mode, every category row in filterList is snapshotted into a freshly reset
        // lastSelectCardTypeList. Any other tab snapshots only filterType, whose snapshot list is
        // replaced first so that repeated calls do not pile up entries.
        if ("all" == filterType?.contentType) {
            resetLastSelectedFilters()
            addLastSelectedFiltersForAll()
        } else {
            filterType?.lastSelectCardTypeList = arrayListOf()
            addLastSelectedFilters()
        }
    }


    override fun getItemCount(): Int {
        return filterList?.size ?: 0
    }

    /**
     * Every row uses the same layout and holder type, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ChannelBottomSheetAdapterViewHolder(
            inflater.inflate(
                R.layout.item_search_filter_option_list,
                parent, false
            )
        )
    }

    /**
     * A row's look depends on the tab mode: a read-only rating bar for "rating" tabs, two year
     * pickers for "year" tabs on the search screen, or a text label otherwise. Click handlers are
     * set again on every bind, replacing those left on the holder by its previous row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because onCreateViewHolder only ever creates
            // ChannelBottomSheetAdapterViewHolder.
            val holder = viewHolder as ChannelBottomSheetAdapterViewHolder
            // A null filterList throws here and is caught below, so nothing is bound for the row.
            filterList!![position]?.let { smartSearchFilter ->
                if (filterType?.contentType == "rating") {
                    holder.mRatingBar.visibility = View.VISIBLE
                    holder.mRatingBar.setIndicator(true)
                    // The option's contentType holds the star value, so "4" shows four filled
                    // stars. A non-numeric value throws, and the row's click listeners are then
                    // never set.
                    holder.mRatingBar.rating = smartSearchFilter.contentType!!.toFloat()
                    holder.mRatingBar.setBorderColor(
                        highlightColor
                    )
                    holder.mRatingBar.setPressedBorderColor(
                        highlightColor
                    )
                    holder.mRatingBar.setFillColor(
                        highlightColor
                    )
                    // INVISIBLE, unlike GONE, keeps the name's space in the layout while the stars
                    // are shown.
                    holder.mTvProfileName.visibility = View.INVISIBLE
                    holder.mIvProfileImage.visibility = View.GONE
                    holder.mOverAllSelectedTextLabelTV.visibility = View.GONE
                    holder.mIvSelectItem.visibility = View.VISIBLE
                    holder.mDivider.visibility = View.VISIBLE
                    // Rating rows hide the date picker card, which a recycled year holder may have
                    // shown.
                    holder.mCardViewDatePicker.visibility = View.GONE
                } else if (filterType?.contentType == "year" && screenType == "search_v3_screen_type") {
                    bindYearPicker(holder)
                } else if (smartSearchFilter.contentType != null && isNotNull(holder.mClearAll) && !holder.mClearAll.equals(
                        smartSearchFilter.contentType,
                        true
                    )
                ) {
                    // Reached for rows whose contentType is non-null and differs, ignoring case,
                    // from the holder's mClearAll string. Rows that fail this test skip label
                    // setup and go straight to selection drawing.
                    holder.mTvProfileName.visibility = View.VISIBLE
                    holder.mDivider.visibility = View.VISIBLE
                    holder.mCardViewDatePicker.visibility = View.GONE
                    // In the listed category modes, and for content_type rows, labelName is shown
                    // as is. Other tabs use the library string or the counted format below.
                    if ("all".equals(filterType?.contentType, true)) {
                        holder.mTvProfileName.text = smartSearchFilter.labelName
                    } else if ("content".equals(filterType?.contentType, true)) {
                        holder.mTvProfileName.text = smartSearchFilter.labelName
                    } else if ("people".equals(filterType?.contentType, true)) {
                        holder.mTvProfileName.text = smartSearchFilter.labelName
                    } else if ("channels".equals(filterType?.contentType, true)) {
                        holder.mTvProfileName.text = smartSearchFilter.labelName
                    } else if ("groups".equals(filterType?.contentType, true) || "content_type".equals(smartSearchFilter.contentType, true)) {
                        holder.mTvProfileName.text = smartSearchFilter.labelName
                    } else {
                        if (smartSearchFilter.contentType.equals(
                                holder.mContentUnderScoreLibrary,
                                true
                            )
                        ) {
                            // The content library row shows the holder's fixed string instead of
                            // its own label.
                            holder.mTvProfileName.text = holder.mContentLibrary
                        } else {
                            holder.mTvProfileName.text =
                                if (smartSearchFilter.count > 0) {
                                    // Example: labelName "video" with count 12 maps to
                                    // holder.mVideo. That string goes through getLocalizedLabel and
                                    // is formatted with 12 via searchFilterTextWithCount. Labels
                                    // resolveLabelName does not know fall back to labelName.
                                    var localeLabelName = resolveLabelName(holder, smartSearchFilter.labelName)
                                    // An empty result means resolveLabelName had no holder string
                                    // for this label.
                                    if (!isNotNull(localeLabelName) || localeLabelName.isEmpty()) {
                                        localeLabelName = smartSearchFilter.labelName
                                    }
                                    String.format(
                                        holder.mSearchFilterTextWithCount, GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, localeLabelName),
                                        smartSearchFilter.count
                                    )
                                } else {
                                    // A count of zero or below shows labelName without a number.
                                    smartSearchFilter.labelName
                                }
                        }
                    }
                }
                // Selection drawing runs for every row type, rating and year rows included.
                setSelectDrawable(smartSearchFilter, holder)
                // Clears this row's category selections, then reports the row itself with
                // isRemoveSelectedItem true. clearFilterItemData redraws the list before the
                // listener hears of the change.
                holder.mClearFilter.setOnClickListener {
                    clearFilterItemData(smartSearchFilter)
                    filterListener?.onFilterChanged(smartSearchFilter, false, true)
                }

                // The row is toggled in filterType's lists first, so the listener sees the updated
                // selection. The content library row only flips a stored preference and returns
                // without notifying.
                holder.mClParentContainer.setOnClickListener {
                    setSelectItem(smartSearchFilter, holder)
                    if (isNotNull(filterListener)) {
                        if (isNotNull(smartSearchFilter.contentType) && smartSearchFilter.contentType.equals(
                                holder.mContentUnderScoreLibrary,
                                true
                            )
                        ) {
                            return@setOnClickListener
                        }
                        filterListener?.onFilterChanged(
                            filterType,
                            false,
                            false
                        )
                    }
                }

                // Taps on the tick icon are forwarded to the row container, so both run the same
                // toggle.
                holder.mIvSelectItem.setOnClickListener { view -> (view.parent as View).performClick() }

                // In "all" mode this label reports the row filter with selectAll true.
                holder.mOverAllSelectedTextLabelTV.setOnClickListener {
                    if (isNotNull(filterListener)) {
                        filterListener?.onFilterChanged(smartSearchFilter, true, false)
                    }
                }
            }
        } catch (e: Exception) {
            // After an exception the row keeps whatever was bound before it.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onCreateViewHolder ==>> " + e.message)
        }

    }

    /**
     * Compares known English content-type names ignoring case and maps them to the holder's
     * strings. SCORM and VILT come back unchanged. Unknown names and a null label give an empty
     * string, which the caller replaces with labelName.
     */
    private fun resolveLabelName(
        holder: ChannelBottomSheetAdapterViewHolder,
        labelName: String?
    ): String {
        var localeLabelName: String = ""
        labelName?.let {
            localeLabelName = when {
                "E-Book".equals(it, true) -> holder.mEBook
                "Video".equals(it, true) -> holder.mVideo
                "Pathway".equals(it, true) -> holder.mPathway
                "Text".equals(it, true) -> holder.mText
                "Journey".equals(it, true) -> holder.mJourney
                "Video Stream".equals(it, true) -> holder.mVideoStream
                "Curriculum".equals(it, true) -> holder.mCurriculum
                "Course".equals(it, true) -> holder.mCourse
                "training".equals(it, true) -> holder.mTraining
                "Article".equals(it, true) -> holder.mArticle
                "Audio".equals(it, true) -> holder.mAudio
                "Assessment".equals(it, true) -> holder.mAssessment
                "Poll".equals(it, true) -> holder.mPoll
                "Live Event".equals(it, true) -> holder.mLiveEvent
                "Quiz".equals(it, true) -> holder.mQuiz
                "Project".equals(it, true) -> holder.mProject
                "Classroom".equals(it, true) -> holder.mClassroom
                ("SCORM".equals(it, true) || "VILT".equals(it, true)) -> it
                "Other".equals(it, true) -> holder.mOther
                else -> ""
            }
        }
        return localeLabelName
    }

    /**
     * Copies every entry across and overwrites equal keys, while keys found only in
     * selectCardTypeList stay. For example, target {fromDate=2014, tillDate=2020} merged with
     * source {fromDate=2016} becomes {fromDate=2016, tillDate=2020}.
     */
    private fun putAllValues(selectCardTypeList: HashMap<String, String>, lastSelectCardTypeList: HashMap<String, String>) {
        try {
            selectCardTypeList.putAll(lastSelectCardTypeList)
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in replaceList ==>> " + e.message)
        }
    }

    /**
     * Gives each row of filterList a new empty snapshot list before addLastSelectedFiltersForAll
     * fills it, so a second call of setFilterListener does not keep entries from the first
     * snapshot.
     */
    private fun resetLastSelectedFilters() {
        try {
            filterList?.let {
                if (isNotEmpty(it)) {
                    for (smartSearchFilter in it) {
                        if (smartSearchFilter == null) continue
                        smartSearchFilter.lastSelectCardTypeList = arrayListOf()
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in resetlastSelectedFiltersForAllSection ==>> " + e.message)
        }
    }

    /**
     * Rolls every category row back to the snapshot setFilterListener took in "all" mode. For each
     * known contentType, the live list is cleared and refilled from lastSelectCardTypeList, and
     * year maps are merged from lastYearFiltersList. A row with a null snapshot list throws at the
     * !!, and since the try wraps the whole loop, the rows after it stay unrestored.
     */
    fun removeLastSelectedFiltersFromAll() {
        try {
            filterList?.let {
                if (isNotEmpty(it)) {
                    for (smartSearchFilter in it) {
                        if (smartSearchFilter == null) continue
                        if ("content_source".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            replaceList(
                                smartSearchFilter.selectSourceIdList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                        if ("languages".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            replaceList(
                                smartSearchFilter.selectLanguageList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                        if ("pricing".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            replaceList(
                                smartSearchFilter.pricingList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                        if ("duration".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            replaceList(
                                smartSearchFilter.durationFiltersList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                        if ("level".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            replaceList(
                                smartSearchFilter.levelFiltersList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                        if ("rating".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            replaceList(
                                smartSearchFilter.ratingFiltersList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                        if ("year".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            // Both casts need the maps to be HashMap instances. Merging cannot
                            // drop keys added after the snapshot, so a tillDate chosen later stays
                            // in place.
                            putAllValues(
                                smartSearchFilter.yearFiltersList as HashMap<String, String>,
                                smartSearchFilter.lastYearFiltersList as HashMap<String, String>
                            )
                        }
                        // These categories keep their selections in selectCardTypeList.
                        if (
                            "type".equals(smartSearchFilter.contentType, true) ||
                            "group_leader".equals(smartSearchFilter.contentType, true) ||
                            "group_admin".equals(smartSearchFilter.contentType, true) ||
                            "expert_topics".equals(smartSearchFilter.contentType, true) ||
                            "channel_collaborators".equals(smartSearchFilter.contentType, true) ||
                            "channel_curators".equals(smartSearchFilter.contentType, true) ||
                            "content_type".equals(smartSearchFilter.contentType, true)
                        ) {
                            replaceList(
                                smartSearchFilter.selectCardTypeList,
                                smartSearchFilter.lastSelectCardTypeList!!
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in removeLastSelectedFiltersFromAllFromList ==>> " + e.message)
        }
    }


    /**
     * Fills each category row's snapshot from its live list, using the same contentType groups
     * that removeLastSelectedFiltersFromAll restores from. It appends, so it relies on
     * resetLastSelectedFilters having emptied the snapshots first.
     */
    private fun addLastSelectedFiltersForAll() {
        try {
            filterList?.let {
                if (isNotEmpty(it)) {
                    for (smartSearchFilter in it) {
                        if (smartSearchFilter == null) continue
                        if ("content_source".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.selectSourceIdList
                            )
                        }
                        if ("languages".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.selectLanguageList
                            )
                        }
                        if ("pricing".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.pricingList
                            )
                        }
                        if ("duration".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.durationFiltersList
                            )
                        }
                        if ("level".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.levelFiltersList
                            )
                        }
                        if ("rating".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.ratingFiltersList
                            )
                        }
                        if ("year".equals(
                                smartSearchFilter.contentType,
                                true
                            )
                        ) {
                            // Year values go into a separate map snapshot. A null yearFiltersList
                            // throws and ends the loop for the remaining rows.
                            smartSearchFilter.lastYearFiltersList?.putAll(smartSearchFilter.yearFiltersList!!)
                        }
                        if (
                            "type".equals(smartSearchFilter.contentType, true) ||
                            "group_leader".equals(smartSearchFilter.contentType, true) ||
                            "group_admin".equals(smartSearchFilter.contentType, true) ||
                            "expert_topics".equals(smartSearchFilter.contentType, true) ||
                            "channel_collaborators".equals(smartSearchFilter.contentType, true) ||
                            "channel_curators".equals(smartSearchFilter.contentType, true) ||
                            "content_type".equals(smartSearchFilter.contentType, true)
                        ) {
                            smartSearchFilter.lastSelectCardTypeList?.addAll(
                                smartSearchFilter.selectCardTypeList
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addLastSelectedFiltersForAllSectionFromList ==>> " + e.message)
        }
    }

    /**
     * Rolls filterType back to the snapshot addLastSelectedFilters took, for a single-category
     * tab. Categories with a second list, such as pricing or duration, restore both lists from the
     * same snapshot, so the two are equal afterwards.
     */
    fun removeLastSelectedFilters() {
        try {
            filterType?.let {
                if ("content_source".equals(it.contentType, true)) {
                    // Names come from this adapter's own copies, because the shared snapshot list
                    // holds only source ids.
                    replaceList(it.selectSourceIdList, it.lastSelectCardTypeList!!)
                    replaceList(it.selectSourceNameList, lastSourceNameList)
                }
                if ("languages".equals(it.contentType, true)) {
                    replaceList(it.selectLanguageList, it.lastSelectCardTypeList!!)
                    replaceList(it.selectLanguageNameList, lastLanguageNameList)
                }
                if ("pricing".equals(it.contentType, true)) {
                    replaceList(it.selectCardTypeList, it.lastSelectCardTypeList!!)
                    replaceList(it.pricingList, it.lastSelectCardTypeList!!)
                }
                if ("duration".equals(it.contentType, true)) {
                    replaceList(it.selectCardTypeList, it.lastSelectCardTypeList!!)
                    replaceList(it.durationFiltersList, it.lastSelectCardTypeList!!)
                }
                if ("level".equals(it.contentType, true)) {
                    replaceList(it.selectCardTypeList, it.lastSelectCardTypeList!!)
                    replaceList(it.levelFiltersList, it.lastSelectCardTypeList!!)
                }
                if ("rating".equals(it.contentType, true)) {
                    replaceList(it.selectCardTypeList, it.lastSelectCardTypeList!!)
                    replaceList(it.ratingFiltersList, it.lastSelectCardTypeList!!)
                }
                // A year tab passes both this block and the group below, so the second replacement
                // writes the same content again.
                if ("year".equals(it.contentType, true)) {
                    replaceList(it.selectCardTypeList, it.lastSelectCardTypeList!!)
                    putAllValues(
                        it.yearFiltersList as HashMap<String, String>,
                        it.lastYearFiltersList as HashMap<String, String>
                    )
                }
                if ("sources".equals(it.contentType, true) ||
                    "year".equals(it.contentType, true) ||
                    "posted_by".equals(it.contentType, true) ||
                    "type".equals(it.contentType, true) ||
                    "groups".equals(it.contentType, true) ||
                    "group_leader".equals(it.contentType, true) ||
                    "group_admin".equals(it.contentType, true) ||
                    "people".equals(it.contentType, true) ||
                    "expert_topics".equals(it.contentType, true) ||
                    "channels".equals(it.contentType, true) ||
                    "channel_collaborators".equals(it.contentType, true) ||
                    "channel_curators".equals(it.contentType, true) ||
                    "content_type".equals(it.contentType, true)
                ) {
                    replaceList(
                        it.selectCardTypeList,
                        it.lastSelectCardTypeList!!
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in removeLastSelectedFiltersFromList ==>> " + e.message)
        }
    }

    /**
     * Appends filterType's current selections to its snapshot, which setFilterListener empties
     * first. Source and language tabs copy ids into the snapshot and names into this adapter's
     * lists. The other listed categories copy selectCardTypeList, which removeLastSelectedFilters
     * later also writes into the own lists of pricing, duration, level and rating.
     */
    private fun addLastSelectedFilters() {
        try {
            filterType?.let {
                if ("content_source".equals(it.contentType, true)) {
                    filterType?.lastSelectCardTypeList?.addAll(filterType?.selectSourceIdList!!)
                    // ArrayList makes a copy, so later ticks that edit selectSourceNameList leave
                    // the snapshot unchanged.
                    lastSourceNameList = ArrayList(it.selectSourceNameList)
                }
                if ("languages".equals(it.contentType, true)) {
                    filterType?.lastSelectCardTypeList?.addAll(filterType?.selectLanguageList!!)
                    lastLanguageNameList = ArrayList(it.selectLanguageNameList)
                }
                if ("sources".equals(it.contentType, true) ||
                    "year".equals(it.contentType, true) ||
                    "posted_by".equals(it.contentType, true) ||
                    "type".equals(it.contentType, true) ||
                    "groups".equals(it.contentType, true) ||
                    "group_leader".equals(it.contentType, true) ||
                    "group_admin".equals(it.contentType, true) ||
                    "people".equals(it.contentType, true) ||
                    "expert_topics".equals(it.contentType, true) ||
                    "channels".equals(it.contentType, true) ||
                    "channel_collaborators".equals(it.contentType, true) ||
                    "channel_curators".equals(it.contentType, true) ||
                    "content_type".equals(it.contentType, true) ||
                    "rating".equals(it.contentType, true) ||
                    "level".equals(it.contentType, true) ||
                    "duration".equals(it.contentType, true) ||
                    "pricing".equals(it.contentType, true)
                ) {
                    filterType?.lastSelectCardTypeList?.addAll(
                        filterType?.selectCardTypeList!!
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addLastSelectedFiltersFromList ==>> " + e.message)
        }
    }

    /**
     * Makes selectCardTypeList an exact copy of lastSelectCardTypeList. The two must be different
     * list objects, since clearing first would otherwise empty the source before it is copied.
     */
    fun replaceList(selectCardTypeList: MutableList<String>, lastSelectCardTypeList: List<String>) {
        try {
            selectCardTypeList.clear()
            selectCardTypeList.addAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in replaceList ==>> " + e.message)
        }
    }


    /**
     * Appends and never replaces, so each page from the scroll listener adds to the rows already
     * shown. A null or empty list is ignored, so an exhausted page triggers no redraw.
     */
    fun updateFilterItemList(list: List<SearchV3Filter>?) {
        try {
            if (list.isNullOrEmpty().not()) {
                filterList.apply {
                    this?.addAll(list!!)
                }
                // Redraws every row, which also reruns setSelectDrawable for the whole list.
                notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateFilterItemList ==>> ${e.message}")
        }
    }

    /**
     * Draws the right-hand side of a row. In "all" mode it shows either the plain select label or
     * a selected count with a clear button. Otherwise it shows the tick icon, checked when the
     * row's key is in one of filterType's selection lists.
     */
    private fun setSelectDrawable(
        smartSearchFilter: SearchV3Filter?,
        holder: ChannelBottomSheetAdapterViewHolder
    ) {
        try {
            // Tinting comes first, so every branch below, including the early returns, gets the
            // organization colour.
            CompatUtils.setButtonTint(
                highlightColor,
                holder.mLightGrayColor,
                holder.mIvSelectItem
            )
            // Hidden by default and shown again only by setFilterAppliedText, so any path that
            // does not call it leaves the clear button hidden.
            holder.mClearFilter.visibility = View.GONE
            if ("all".equals(filterType?.contentType, true)) {
                holder.mOverAllSelectedTextLabelTV.text = holder.mSelectStr
                holder.mIvSelectItem.visibility = View.INVISIBLE
                holder.mOverAllSelectedTextLabelTV.visibility = View.VISIBLE

                // The first category whose selection list is non-empty wins and returns. For
                // example, a content_source row with three source ids shows the formatted count 3
                // and a clear button.
                if (isNotNull(smartSearchFilter) && "content_type".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "content_source".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectSourceIdList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectSourceIdList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "languages".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectLanguageList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectLanguageList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "pricing".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.pricingList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.pricingList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "duration".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.durationFiltersList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.durationFiltersList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "level".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.levelFiltersList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.levelFiltersList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "rating".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.ratingFiltersList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.ratingFiltersList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "year".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.yearFiltersList?.size!! > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.yearFiltersList!!.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "type".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "channel_collaborators".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "channel_curators".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "group_admin".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "group_leader".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                if (isNotNull(smartSearchFilter) && "expert_topics".equals(
                        smartSearchFilter!!.contentType,
                        true
                    ) && smartSearchFilter.selectCardTypeList.size > 0
                ) {
                    setFilterAppliedText(holder, smartSearchFilter.selectCardTypeList.size)
                    return
                }
                // Reached only when no count applies. The counted paths return before this point
                // and leave colour, typeface and margin as earlier binds of the holder set them.
                holder.mOverAllSelectedTextLabelTV.setTextColor(holder.mLightGrayColor)
                holder.mOverAllSelectedTextLabelTV.setTypeface(null, Typeface.NORMAL)
                val params =
                    holder.mOverAllSelectedTextLabelTV.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, holder.mPaddingNormal, 0)
                holder.mOverAllSelectedTextLabelTV.layoutParams = params
            } else {
                if (smartSearchFilter != null) {
                    // Keys differ by category: contentType for most, id for type, posted_by and
                    // sources, and sourceId or language for their own tabs. Each is checked in
                    // turn until one matches.
                    if (filterType!!.selectCardTypeList.contains(smartSearchFilter.contentType)) {
                        holder.mIvSelectItem.setChecked(true)
                        holder.mIvSelectItem.setVisibility(View.VISIBLE)
                        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                        return
                    }
                    if (filterType!!.selectCardTypeList.contains(smartSearchFilter.id)) {
                        holder.mIvSelectItem.setChecked(true)
                        holder.mIvSelectItem.setVisibility(View.VISIBLE)
                        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                        return
                    }
                    if (filterType!!.selectSourceIdList.contains(smartSearchFilter.sourceId)) {
                        holder.mIvSelectItem.setChecked(true)
                        holder.mIvSelectItem.setVisibility(View.VISIBLE)
                        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                        return
                    }
                    if (filterType!!.selectLanguageList.contains(smartSearchFilter.language)) {
                        holder.mIvSelectItem.setChecked(true)
                        holder.mIvSelectItem.setVisibility(View.VISIBLE)
                        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                        return
                    }
                }
                // The content library row's tick follows the stored preference that setSelectItem
                // flips, not any selection list.
                if (smartSearchFilter != null && smartSearchFilter.contentType.equals(
                        holder.mContentUnderScoreLibrary,
                        true
                    )
                ) {
                    if (PresentationUtility.isDefaultEnabledFeature(context)) {
                        holder.mIvSelectItem.setChecked(true)
                        holder.mIvSelectItem.setVisibility(View.VISIBLE)
                        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                        holder.mIvSelectItem.backgroundTintList
                    } else {
                        holder.mIvSelectItem.setChecked(false)
                        holder.mIvSelectItem.setVisibility(View.VISIBLE)
                        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                    }
                } else if (smartSearchFilter != null && "people".equals(
                        smartSearchFilter.contentType,
                        true
                    ) && filterType!!.peopleFiltersList.size > 0
                ) {
                    // People rows show a count from filterType's peopleFiltersList instead of a
                    // tick.
                    setFilterAppliedText(holder, filterType!!.peopleFiltersList.size)
                    return
                } else {
                    // Unselected rows get an explicitly unchecked tick, so a recycled holder does
                    // not keep an earlier row's checked state.
                    holder.mIvSelectItem.setChecked(false)
                    holder.mIvSelectItem.setVisibility(View.VISIBLE)
                    holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE)
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSelectDrawable ==>> " + e.message)
        }
    }

    /**
     * Fills mTotalSelectedStr with the count (size 3 puts 3 into the string) and reveals the clear
     * button.
     */
    private fun setFilterAppliedText(holder: ChannelBottomSheetAdapterViewHolder?, size: Int) {
        try {
            if (holder != null) {
                holder.mOverAllSelectedTextLabelTV.text =
                    String.format(holder.mTotalSelectedStr, size)
                holder.mClearFilter.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setFilterAppliedText ==>> " + e.message)
        }
    }

    // Loads the next page once the last visible item comes within visibleThreshold of the end
    private fun setupScrollListener() {
        // onScrolled also fires with dx and dy of 0 when the visible range changes after a layout
        // pass. A first page that does not fill the screen can therefore request the next one
        // without a user scroll.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0

                // For example, with 10 rows shown and row 8 the last visible, 10 <= 8 + 2, so the
                // next page loads. Without a linear layout manager both values are 0, and the
                // check passes on every scroll while hasMore is true.
                if (hasMore && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    // The offset moves first because setCollection already loaded the page at the
                    // current offset.
                    loadOffset += pageSize
                    updateFilterItemList(getPageItems(loadOffset))
                }
            }
        })
    }

    /**
     * Toggles the tapped option in filterType's selection lists, adding a key only when it is
     * absent so each appears at most once. Categories with a second list, such as pricing, change
     * both lists in step, and source and language tabs change the name list along with the id
     * list.
     */
    private fun setSelectItem(
        smartSearchFilter: SearchV3Filter?,
        smartSearchBottomSheetAdapterAdapterVH: ChannelBottomSheetAdapterViewHolder
    ) {
        try {
            filterType?.let { filterType ->
                smartSearchFilter?.let { filter ->
                    if ("content_type".equals(filterType.contentType, true)) {
                        // The content library row flips the stored preference that
                        // setSelectDrawable reads, instead of changing any list.
                        if (smartSearchBottomSheetAdapterAdapterVH.mContentUnderScoreLibrary.equals(
                                filter.contentType,
                                true
                            )
                        ) {
                            PresentationUtility.setCommentBoxPreference(
                                context,
                                !PresentationUtility.isDefaultEnabledFeature(context)
                            )
                        } else {
                            if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                                filterType.selectCardTypeList.add(filter.contentType)
                            } else {
                                filterType.selectCardTypeList.remove(filter.contentType)
                            }
                        }
                    }
                    if ("content_source".equals(filterType.contentType, true)) {
                        // Ids and names are added and removed together. The name removed is the
                        // first one equal to the row's contentType.
                        if (!filterType.selectSourceIdList.contains(filter.sourceId)) {
                            filterType.selectSourceIdList.add(filter.sourceId)
                            filterType.selectSourceNameList.add(filter.contentType)
                        } else {
                            filterType.selectSourceIdList.remove(filter.sourceId)
                            filterType.selectSourceNameList.remove(filter.contentType)
                        }
                    }
                    if ("languages".equals(filterType.contentType, true)) {
                        if (!filterType.selectLanguageList.contains(filter.language)) {
                            filterType.selectLanguageList.add(filter.language)
                            filterType.selectLanguageNameList.add(filter.contentType)
                        } else {
                            filterType.selectLanguageList.remove(filter.language)
                            filterType.selectLanguageNameList.remove(filter.contentType)
                        }
                    }
                    if ("people".equals(filterType.contentType, true) ||
                        "expert_topics".equals(filterType.contentType, true)
                    ) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                        }
                    }

                    if ("channels".equals(
                            filterType.contentType,
                            true
                        ) ||
                        "channel_collaborators".equals(filterType.contentType, true) ||
                        "channel_curators".equals(filterType.contentType, true)
                    ) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                        }
                    }
                    if ("groups".equals(
                            filterType.contentType,
                            true
                        ) ||
                        "group_leader".equals(filterType.contentType, true) ||
                        "group_admin".equals(filterType.contentType, true)
                    ) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                        }
                    }
                    // For example, with selectCardTypeList and pricingList both [free], tapping
                    // free empties both, and tapping paid then makes both [paid].
                    if ("pricing".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                            filterType.pricingList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                            filterType.pricingList.remove(filter.contentType)
                        }
                    }
                    if ("duration".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                            filterType.durationFiltersList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                            filterType.durationFiltersList.remove(filter.contentType)
                        }
                    }
                    if ("level".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                            filterType.levelFiltersList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                            filterType.levelFiltersList.remove(filter.contentType)
                        }
                    }
                    if ("rating".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                            filterType.ratingFiltersList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                            filterType.ratingFiltersList.remove(filter.contentType)
                        }
                    }
                    // These three categories key their selection by id, which matches the id check
                    // in setSelectDrawable.
                    if ("type".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.id)) {
                            filterType.selectCardTypeList.add(filter.id)
                        } else {
                            filterType.selectCardTypeList.remove(filter.id)
                        }
                    }
                    if ("posted_by".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.id)) {
                            filterType.selectCardTypeList.add(filter.id)
                        } else {
                            filterType.selectCardTypeList.remove(filter.id)
                        }
                    }
                    if ("sources".equals(filterType.contentType, true)) {
                        if (!filterType.selectCardTypeList.contains(filter.id)) {
                            filterType.selectCardTypeList.add(filter.id)
                        } else {
                            filterType.selectCardTypeList.remove(filter.id)
                        }
                    }

                    if ("year".equals(
                            filterType.contentType,
                            true
                        )
                    ) {
                        if (!filterType.selectCardTypeList.contains(filter.contentType)) {
                            filterType.selectCardTypeList.add(filter.contentType)
                        } else {
                            filterType.selectCardTypeList.remove(filter.contentType)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSelectItem ==>> " + e.message)
        }
    }

    /**
     * Empties the selection lists of one category row, chosen by the row's own contentType, then
     * redraws. It does nothing without a listener, and unknown categories return before the
     * redraw.
     */
    fun clearFilterItemData(smartSearchFilter: SearchV3Filter?) {
        try {
            smartSearchFilter?.let { filter ->
                if (isNotNull(filterListener)) {
                    if ("content_type".equals(filter.contentType, true)) {
                        // Clearing content_type also switches the stored library preference off,
                        // so the library row then draws unchecked.
                        filter.selectCardTypeList?.clear()
                        PresentationUtility.setCommentBoxPreference(context, false)
                    } else if ("type".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectCardTypeList?.clear()
                    } else if ("content_source".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectSourceIdList?.clear()
                        filter.selectSourceNameList?.clear()
                    } else if ("languages".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectLanguageNameList?.clear()
                        filter.selectLanguageList?.clear()
                    } else if ("pricing".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        // Only the category's own list is cleared here. The selectCardTypeList of
                        // a pricing, duration, level or rating row is left as it is.
                        filter.pricingList?.clear()
                    } else if ("duration".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.durationFiltersList?.clear()
                    } else if ("level".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.levelFiltersList?.clear()
                    } else if ("rating".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.ratingFiltersList?.clear()
                    } else if ("year".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        // Removes both year bounds from the map.
                        filter.yearFiltersList?.clear()
                    } else if ("channel_collaborators".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectCardTypeList?.clear()
                    } else if ("channel_curators".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectCardTypeList?.clear()
                    } else if ("expert_topics".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectCardTypeList?.clear()
                    } else if ("group_leader".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectCardTypeList?.clear()
                    } else if ("group_admin".equals(
                            filter.contentType,
                            true
                        )
                    ) {
                        filter.selectCardTypeList?.clear()
                    } else {
                        return
                    }
                    notifyDataSetChanged()
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearFilterItemData ==>> " + e.message)
        }
    }

    /**
     * Stores the picker value as text under its key, so ("fromDate", 2016) stores "2016". A null
     * filterType or year map is skipped.
     */
    private fun setSelectedYearFilter(selectType: String, selectValue: Int) {
        try {
            filterType?.apply {
                this.yearFiltersList?.put(selectType, selectValue.toString())
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSelectedYearFilter ==>> " + e.message)
        }
    }

    /**
     * Replaces the source list and restarts paging: nulls are dropped, offset and hasMore are
     * reset, the visible rows are cleared and the first page is appended. Null or empty input
     * leaves the current rows and paging as they are.
     */
    fun setCollection(list: List<SearchV3Filter?>?) {
        try {
            if (isNotNull(fullList) && list.isNullOrEmpty().not()) {
                fullList?.clear()
                fullList?.addAll(list!!.filterNotNull())
                loadOffset = 0
                hasMore = true
                // Clearing before appending keeps the first page from being added after the old
                // rows.
                clearCollection()
                updateFilterItemList(getPageItems(loadOffset))

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCollection ==>> " + e.message)
        }
    }

    /**
     * Empties only the visible rows. fullList and the paging state are untouched, so a later
     * scroll continues from loadOffset.
     */
    fun clearCollection() {
        try {
            filterList?.apply {
                this.clear()
                notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearCollection ==>> ${e.message}")
        }
    }

    /**
     * Receives every change made in the sheet. selectAll is true when the "all" mode select label
     * is tapped, and isRemoveSelectedItem is true after a row's clear button. Toggles and year
     * changes send filterType with both flags false.
     */
    interface ChannelFiltersBottomSheetAdapterListener {
        fun onFilterChanged(
            smartSearchFilter: SearchV3Filter?,
            selectAll: Boolean,
            isRemoveSelectedItem: Boolean
        )
    }

    /**
     * Puts the saved bounds into the pickers. A missing key leaves that picker unchanged, and a
     * non-numeric value throws into the catch of onBindViewHolder.
     */
    private fun applyYearFilters(
        holder: ChannelBottomSheetAdapterViewHolder,
        yearFiltersList: MutableMap<String, String>?
    ) {
        val fromDate = yearFiltersList?.get("fromDate")
        val tillDate = yearFiltersList?.get("tillDate")
        if (fromDate != null) {
            holder.mFromYear.value = fromDate.toInt()
        }
        if (tillDate != null) {
            holder.mToYear.value = tillDate.toInt()
        }
    }

    /**
     * Shows the year picker card for a row. The range runs from 2012 to the current year and is
     * set before the saved values are applied. Each change writes its bound into filterType's year
     * map, then notifies the listener with filterType.
     */
    private fun bindYearPicker(holder: ChannelBottomSheetAdapterViewHolder) {
        holder.mDivider.visibility = View.GONE
        holder.mCardViewDatePicker.visibility = View.VISIBLE
        holder.mFromYear.maxValue = DateTimeUtil.currentYear()
        holder.mToYear.maxValue = DateTimeUtil.currentYear()
        holder.mFromYear.minValue = 2012
        holder.mToYear.minValue = 2012

        applyYearFilters(holder, filterType?.yearFiltersList)
        // Both value listeners are replaced on every bind, so a recycled holder writes only to
        // this adapter's filterType.
        holder.mFromYear.setOnValueChangedListener { numberPicker, oldVal, newVal ->
            setSelectedYearFilter("fromDate", newVal)
            filterListener?.onFilterChanged(filterType, false, false)
        }
        holder.mToYear.setOnValueChangedListener { numberPicker, oldVal, newVal ->
            setSelectedYearFilter("tillDate", newVal)
            filterListener?.onFilterChanged(filterType, false, false)
        }
    }
}
