/*
 * Shows a horizontal set of search sub-menu filter chips and reports taps on them. The chip list
 * is rebuilt for each tab by updateTabFilters and addContentFilters. These ask the listener for a
 * total, which decides whether a chip appears, and a count, which is stored on the chip and drives
 * its label and colours. Binding runs onBindViewHolder → bindFilterViewHolder → applyFilterState
 * for the text, arrow and colours, then bindClickListener, which forwards taps to the listener.
 * Most listener reads are forced with !!, so a listener should be set with setListener before
 * chips are built or selected.
 */
package com.galvatro.feature.searchV3.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import kotlin.jvm.JvmField
import timber.log.Timber

class SearchV3SubMenuFiltersAdapter(
    private val context: Context?,
    private val user: User?,
    private val primaryColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and binding; it is mutated in place and may hold null
     * entries, which resetFilterSelection skips and applyFilterState leaves unstyled.
     */
    private var filters: MutableList<SearchV3Filter?> = ArrayList()
    /**
     * Supplies every total and count used to build chips, and receives chip taps; when null, taps
     * do nothing.
     */
    private var listener: SearchFilterAdapterListener? = null

    override fun getItemCount(): Int = filters.size

    /**
     * Appends without notifying; each builder issues a single notifyDataSetChanged after its whole
     * batch of additions.
     */
    private fun addFilter(singleFilter: SearchV3Filter) {
        try {
            filters.add(singleFilter)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in addTabFilters ==>> " + ex.message)
        }
    }

    /**
     * Both steps share one try, so if styling throws, the click listener for that row is not bound
     * either.
     */
    private fun bindFilterViewHolder(filterViewHolder: SearchV3FilterViewHolder, position: Int) {
        try {
            applyFilterState(filterViewHolder, filters[position])
            bindClickListener(filterViewHolder, filters[position])
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in configureSmartSearchFilterViewHolder ==>> " + e.message)
        }
    }

    // Appends the count to the label, except for the year filter
    private fun buildLabel(labelName: String?, count: Int?, viewHolder: SearchV3FilterViewHolder?): String? {
        var filterName = labelName
        try {
            // The raw label is returned unchanged unless the count is non-null and positive and a
            // holder supplies the format string; for example, count 0 leaves a label such as
            // "Pricing" as it is.
            if (count != null && Integer.valueOf(count) > 0 && viewHolder != null) {
                val label = viewHolder.mSearchFilterTextWithCount
                // The comparison uses the display label, not contentType, so the year chip is
                // skipped only when its resource text equals "year" ignoring case.
                if (!"year".equals(filterName, ignoreCase = true)) {
                    // The holder's format string receives the label first and the count second,
                    // for example ("Languages", 2).
                    filterName = String.format(label, filterName, count)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLabelName ==>> " + e.message)
        }

        return filterName
    }

    /**
     * Plain builder; every call in this adapter passes isSelected false and isFilterOption true,
     * so new chips start unselected and show the arrow.
     */
    private fun createFilter(
        isSelected: Boolean,
        isFilterOption: Boolean,
        contentType: String,
        labelName: String?,
        count: Int
    ): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = isSelected
        filter.isFilterOption = isFilterOption
        filter.count = count
        return filter
    }

    /**
     * The lambda captures the filter object bound now; a later rebind replaces it, because
     * setOnClickListener overwrites the previous listener.
     */
    private fun bindClickListener(filterViewHolder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        try {
            filterViewHolder?.mSearchOptionItem?.setOnClickListener { view -> onFilterClick(smartSearchFilter, this, view) }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setOnClickListeners ==>> " + e.message)
        }

    }

    /**
     * Hands the tapped filter straight to the listener; the adapter changes no selection state
     * itself.
     */
    private fun onFilterClick(smartSearchFilter: SearchV3Filter?, smartSearchFiltersAdapter: SearchV3SubMenuFiltersAdapter, view: View) {
        smartSearchFiltersAdapter.listener?.onFilterSelected(smartSearchFilter)
    }

    /**
     * Does nothing when either the filter or the holder is null, so a null entry keeps whatever
     * state its recycled view last had.
     */
    private fun applyFilterState(filterViewHolder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        try {
            if (isNotNull(smartSearchFilter) && isNotNull(filterViewHolder)) {
                filterViewHolder?.mSearchOptionItem?.visibility = View.VISIBLE
                filterViewHolder?.mSearchFilterOption
                        ?.text = buildLabel(smartSearchFilter?.labelName,
                        smartSearchFilter?.count, filterViewHolder)
                // isFilterOption is forced non-null here; the arrow is shown only for option chips
                // and removed from layout otherwise.
                if (smartSearchFilter?.isFilterOption!!) {
                    CommonAdapterMethods.setViewVisibility(filterViewHolder?.mSearchIvFilterArrow,
                            View.VISIBLE)
                } else {
                    CommonAdapterMethods.setViewVisibility(filterViewHolder?.mSearchIvFilterArrow,
                            View.GONE)
                }

                // && binds tighter than ||, so the chip is active when (selected and not an
                // option) or the count is positive. An option chip with count 3 is active; a
                // selected option chip with count 0 gets the default style.
                if (smartSearchFilter.isSelected!! && !smartSearchFilter.isFilterOption!!
                    || smartSearchFilter.count > 0) {

                    // Active style: filled with the constructor's primaryColor and outlined with
                    // the hint colour; the two integer resources are converted from dp to px for
                    // the shape.
                    DrawableUtil.setRoundedBackground(
                        filterViewHolder?.mSearchOptionItem,
                        primaryColor,
                        filterViewHolder?.mPrimaryHintColorActive!!,
                        PresentationUtility.dpToPxUsingXdpi(context, filterViewHolder.mInt14),
                        PresentationUtility.dpToPxUsingXdpi(context, filterViewHolder.mInt1))

                    // The expand icon is tinted white to match the white label on the filled
                    // background.
                    filterViewHolder.mIcExpand.colorFilter = PorterDuffColorFilter(
                        filterViewHolder.mWhiteColor, PorterDuff.Mode.SRC_IN)

                    filterViewHolder.mSearchIvFilterArrow.
                            setImageDrawable(filterViewHolder.mIcExpand)

                    filterViewHolder.mSearchFilterOption.
                            setTextColor(filterViewHolder.mWhiteColor)
                } else {
                    // Default style: secondary-theme background with the same hint-colour outline
                    // and the same dp-to-px sizes as the active style.
                    DrawableUtil.setRoundedBackground(filterViewHolder?.mSearchOptionItem,
                        filterViewHolder?.mDefaultCheapBgColor!!,
                        filterViewHolder.mPrimaryHintColorActive,
                        PresentationUtility.dpToPxUsingXdpi(context, filterViewHolder.mInt14),
                        PresentationUtility.dpToPxUsingXdpi(context, filterViewHolder.mInt1))

                    filterViewHolder.mSearchFilterOption.
                            setTextColor(filterViewHolder.mBlackColor)

                    filterViewHolder.mSearchFilterOption.
                            setTextColor(filterViewHolder.mBlackColor)

                    // Tints the arrow with the hint colour, restoring it after an earlier active
                    // bind had turned it white on this recycled holder.
                    filterViewHolder.mIcExpand.colorFilter = PorterDuffColorFilter(
                        filterViewHolder.mPrimaryHintColorActive, PorterDuff.Mode.SRC_IN)

                    filterViewHolder.mSearchIvFilterArrow.
                            setImageDrawable(filterViewHolder.mIcExpand)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setSelectedFilterName ==>> " + e.message)
        }

    }

    /**
     * Marks the first chip whose contentType matches the tab type (ignoring case) as selected,
     * refreshes its count, and redraws only that row.
     */
    private fun selectFilterByType(type: String) {

        var matchedIndex = -1
        var filterPosition: SearchV3Filter? = null

        for (smartSearchFilter in filters) {
            if (isNotNull(smartSearchFilter) && smartSearchFilter?.contentType.equals(type, ignoreCase = true)) {
                matchedIndex = filters.indexOf(smartSearchFilter)
                smartSearchFilter?.isSelected = true
                // The count is re-read from the listener on each selection; with no listener the
                // !! throws, and updateTabFilters, the only caller, catches it.
                smartSearchFilter?.count = listener?.getFilterCount(type)!!
                filterPosition = smartSearchFilter
                break
            }
        }
        // With no match, for example "posted_by" when no chip has that contentType, nothing
        // changes and no row is notified.
        if (matchedIndex > -1) {
            // Stores the same object back; its selection and count were already changed in place
            // inside the loop.
            filters[matchedIndex] = filterPosition
            notifyItemChanged(matchedIndex)
        }

    }

    /**
     * An empty list is left alone, so no redundant full refresh is sent.
     */
    fun clearFilters() {
        if (isNotEmptyList(filters)) {
            filters.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Clears selection, the card-type list and the count on every non-null chip, so on the next
     * bind each chip falls to the default style (count 0, not selected).
     */
    fun resetFilterSelection() {
        for (filter in filters) {
            if (filter == null)
                continue
            filter.isSelected = false
            filter.selectCardTypeList = ArrayList()
            filter.count = 0
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is ignored and the current chips stay; use clearFilters to empty the
     * adapter.
     */
    fun setFilters(list: List<SearchV3Filter?>?) {
        if (list != null && isNotEmptyList(list)) {
            filters.clear()
            filters.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SearchV3FilterViewHolder; there
     * is a single view type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindFilterViewHolder(viewHolder as SearchV3FilterViewHolder, position)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onBindViewHolder ==>> " + e.message)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_v3_filter_option_item, parent, false)
        return SearchV3FilterViewHolder(view)
    }

    /**
     * Must be set before the builders run, since they read totals and counts through it.
     */
    fun setListener(smartSearchFilterAdapterListener: SearchFilterAdapterListener?) {
        this.listener = smartSearchFilterAdapterListener
    }

    /**
     * Clears the list, then adds chips in a fixed order: type, source, languages, pricing,
     * duration, authors, level, rating, year. Each chip is added only when its total is positive,
     * and the matching count becomes the chip's count.
     */
    fun addContentFilters(tabType: String, labelName: String?, hideContentLibraryFilter: Boolean) {

        filters.clear()
        if (isPositive(listener?.getContentTypeTotal())) {
            // Forced non-null: a positive total was already read, so the listener is present at
            // this point.
            var noOfContentType = listener?.getContentTypeCount()!!

            // Include the content library in the content type count when it is enabled
            if (!hideContentLibraryFilter && PresentationUtility.isDefaultEnabledFeature(context)) {
                // The flag is checked for the user's organization, and 0 is passed when the user
                // or its id is null. Example: content-type count 2 with both checks passing gives
                // 3.
                if (PresentationUtility.isStoredFlagEnabled(context,
                        user?.organizationId?: 0)) {
                    noOfContentType += 1
                }
            }
            addFilter(createFilter(false, true, "content_type",
                context?.getString(R.string.type_label), noOfContentType))
        }
        if (isPositive(listener?.getContentSourceTotal())) {
            addFilter(createFilter(false, true, "content_source",
                context?.getString(R.string.content_source_label), listener?.getContentSourceCount()!!))
        }
        if (isPositive(listener?.getLanguagesTotal())) {
            addFilter(createFilter(false, true, "languages",
                context?.getString(R.string.languages_label), listener?.getLanguageCount()!!))
        }
        if (isPositive(listener?.getPricingTotal())) {
            addFilter(createFilter(false, true, "pricing",
                context?.getString(R.string.pricing_label), listener?.getPricingCount()!!))
        }
        if (isPositive(listener?.getDurationTotal())) {
            // From duration onward a missing count falls back to 0 instead of being forced with
            // !!.
            addFilter(createFilter(false, true, "duration",
                context?.getString(R.string.duration_text), listener?.getDuration() ?: 0))
        }
        if (isPositive(listener?.getAuthorsTotal())) {
            addFilter(createFilter(false, true, "authors",
                context?.getString(R.string.author_label), listener?.getAuthorCount() ?: 0))
        }

        if (isPositive(listener?.getLevelTotal())) {
            addFilter(createFilter(false, true, "level",
                context?.getString(R.string.search_filter_type_level), listener?.getLevelCount() ?: 0))
        }

        if (isPositive(listener?.getRatingTotal())) {
            addFilter(createFilter(false, true, "rating",
                context?.getString(R.string.search_filter_type_rating), listener?.getRatingCount() ?: 0))
        }

        if (isPositive(listener?.getYearTotal())) {
            addFilter(createFilter(false, true, "year",
                context?.getString(R.string.search_filter_type_year), listener?.getYearCount() ?: 0))
        }
        // One full refresh covers the clear and every chip added above.
        notifyDataSetChanged()
    }

    /**
     * A null tab type returns early, and unknown tab types leave the list untouched.
     */
    fun updateTabFilters(tabType: String?) {
        if (tabType == null) return
        try {

            // "sources", "type", "year" and "posted_by" only select an existing chip without
            // rebuilding. "groups", "people" and "channels" rebuild inline. The three content tabs
            // rebuild through addContentFilters, where only "content" may add the content-library
            // count.
            when (tabType) {
                "sources", "type", "year", "posted_by" -> selectFilterByType(tabType)
                "groups" -> {
                    // Groups tab: leader and admin chips appear only for positive totals, while
                    // the type chip is always added.
                    filters.clear()
                    // The total is read twice: once for the null check and once for the
                    // comparison.
                    if (isNotNull(listener?.getGroupTotal()) && listener?.getGroupTotal()!! > 0) {
                        val leaderLabel = context?.getString(R.string.leader_label)
                        addFilter(createFilter(false, true, "group_leader",
                            leaderLabel, listener?.getLeaderCount()!!))
                    }
                    if (isNotNull(listener?.getAdminTotal()) && listener?.getAdminTotal()!! > 0) {
                        val adminLabel = context?.getString(R.string.admin_label)
                        addFilter(createFilter(false, true, "group_admin",
                            adminLabel, listener?.getAdminCount()!!))
                    }
                    addFilter(createFilter(false, true, "type",
                        context?.getString(R.string.type_label), listener?.getTypeCount()!!))
                    notifyDataSetChanged()
                }

                "people" -> {
                    // People tab: the always-present categories chip reuses the "type"
                    // contentType, so selectFilterByType("type") can select it.
                    filters.clear()
                    if (isPositive(listener?.getExpertTopicsTotal())) {
                        addFilter(createFilter(false, true, "expert_topics",
                                context?.getString(R.string.learning_skills), listener?.getExpertTopicsCount()!!))
                    }
                    addFilter(createFilter(false, true, "type",
                            context?.getString(R.string.categories_label), listener?.getCategoriesCount()!!))
                    notifyDataSetChanged()
                }

                "internal_content" -> addContentFilters(tabType,
                    context?.getString(R.string.content_label), true)
                "content_library" -> addContentFilters(tabType,
                    context?.getString(R.string.content_library_label), true)
                "content" -> addContentFilters(tabType,
                    context?.getString(R.string.content_label), false)

                "channels" -> {
                    filters.clear()
                    // Collaborators and curators are added only when their totals are positive.
                    if (isPositive(listener?.getCollaboratorsTotal())) {
                        val collaboratorsLabel = context?.getString(R.string.collaborators_label)
                        addFilter(createFilter(false, true, "channel_collaborators",
                            collaboratorsLabel, listener?.getCollaboratorsCount()!!))
                    }
                    if (isPositive(listener?.getCuratorsTotal())) {
                        val curatorsLabel = context?.getString(R.string.curators_label)
                        addFilter(createFilter(false, true, "channel_curators",
                            curatorsLabel, listener?.getCuratorsCount()!!))
                    }
                    // The type chip is added whatever the collaborator and curator totals are, so
                    // the channels tab always shows at least this chip.
                    addFilter(createFilter(false, true, "type",
                        context?.getString(R.string.type_label), listener?.getChannelTypeCount()!!))
                    notifyDataSetChanged()
                }
            }
        } catch (ex: Exception) {
            // Any listener !! failure above ends the rebuild, leaving whatever chips were already
            // added and without a data-set refresh.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateFilterTabsBasedOnType ==>> " + ex.message)
        }

    }

    /**
     * All views and resources are injected by ButterKnife in init, so the lateinit fields are
     * ready before any bind reads them.
     */
    class SearchV3FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.search_option_item)
        lateinit var mSearchOptionItem: ConstraintLayout
        @BindView(R.id.search_filter_option_ab)
        lateinit var mSearchFilterOption: AppCompatTextView
        @BindView(R.id.search_iv_filter_arrow)
        lateinit var mSearchIvFilterArrow: AppCompatImageView

        /**
         * Text and arrow tint for active chips.
         */
        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0
        /**
         * Text colour for chips in the default style.
         */
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mBlackColor: Int = 0
        /**
         * Background fill for chips in the default style.
         */
        @BindColor(R.color.themeDefaultSecondaryColor)
        @JvmField
        var mDefaultCheapBgColor: Int = 0
        @BindColor(R.color.search_filter_color_enabled)
        @JvmField
        var mColorActive: Int = 0
        /**
         * Outline colour in both styles, and the arrow tint in the default style.
         */
        @BindColor(R.color.search_v3_primary_hint_color)
        @JvmField
        var mPrimaryHintColorActive: Int = 0
        /**
         * One drawable per holder; applyFilterState re-tints it and sets it on the arrow on every
         * bind.
         */
        @BindDrawable(R.drawable.ic_expand)
        lateinit var mIcExpand: Drawable
        /**
         * Read as a dp value and converted to px in applyFilterState when shaping the background.
         */
        @BindInt(R.integer.integer_1)
        @JvmField
        var mInt1: Int = 0
        /**
         * Read as a dp value and converted to px in applyFilterState when shaping the background.
         */
        @BindInt(R.integer.integer_14)
        @JvmField
        var mInt14: Int = 0
        /**
         * Format string used by buildLabel, filled with the label then the count.
         */
        @BindString(R.string.search_filter_text_with_count)
        lateinit var mSearchFilterTextWithCount: String

        init {
            // Binds views and resources once, when the holder is created.
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Totals decide whether a chip is created, and counts become the chip's count, which drives
     * its label and active style.
     */
    interface SearchFilterAdapterListener {

        fun onFilterSelected(smartSearchFilter: SearchV3Filter?)

        /**
         * Called by selectFilterByType with the tab type to refresh a chip's count.
         */
        fun getFilterCount(type: String): Int

        fun getAdapterType(): SearchV3Fragment.AdapterType?

        fun getContentTypeCount(): Int
        /**
         * Count getters for the content and channel chips; the adapter forces most of them with
         * !!.
         */
        fun getContentSourceCount(): Int
        fun getLanguageCount(): Int
        fun getPricingCount(): Int
        fun getCollaboratorsCount(): Int
        fun getCuratorsCount(): Int

        /**
         * Totals are passed to isPositive or compared with 0; a chip is built only when its total
         * is positive.
         */
        fun getContentTypeTotal(): Int
        fun getContentSourceTotal(): Int
        fun getLanguagesTotal(): Int
        fun getPricingTotal(): Int
        fun getCollaboratorsTotal(): Int
        fun getCuratorsTotal(): Int
        fun getAdminTotal(): Int
        /**
         * Groups-tab getters: the leader and admin counts pair with the group and admin totals,
         * and the type count feeds the always-present type chip.
         */
        fun getLeaderCount(): Int
        fun getTypeCount(): Int
        fun getAdminCount(): Int
        fun getGroupTotal(): Int
        fun getExpertTopicsTotal(): Int
        fun getExpertTopicsCount(): Int
        fun getCategoriesCount(): Int
        /**
         * Used as the duration chip's count, paired with getDurationTotal.
         */
        fun getDuration(): Int
        fun getDurationTotal(): Int
        fun getAuthorsTotal(): Int
        fun getAuthorCount(): Int
        fun getLevelTotal(): Int
        fun getLevelCount(): Int
        fun getRatingTotal(): Int
        fun getRatingCount(): Int
        fun getYearTotal(): Int
        fun getYearCount(): Int
        /**
         * Count for the channels tab's always-present type chip.
         */
        fun getChannelTypeCount(): Int
    }
}
