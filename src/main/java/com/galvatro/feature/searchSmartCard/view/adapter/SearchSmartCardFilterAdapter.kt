/*
 * Shows a horizontal set of source tabs as chips, one per SearchV3Filter held in the filters list.
 * The list is filled either by setFilters or rebuilt by updateFilterTabs as exactly two entries,
 * internal_content then content_library, with one marked selected. Binding goes onBindViewHolder,
 * then configureViewHolder, then updateFilterView for styling and setClickListener for taps. A tap
 * rebuilds the tabs around the tapped content type and then reports the tapped filter to the
 * registered listener. Exceptions in each step are caught and logged only when
 * EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.searchSmartCard.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

/**
 * The user's organizationId decides the tint of the selected chip, and context is handed to the
 * drawable and colour helpers for that tint.
 */
class SearchSmartCardFilterAdapter(private val context:Context?,private val user:User?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: SearchFilterAdapterListener? = null
    /**
     * This is the only backing list; it is cleared and refilled in place rather than reassigned.
     */
    private var filters: MutableList<SearchV3Filter> = mutableListOf()


    fun setListener(smartSearchFilterAdapterListener: SearchFilterAdapterListener?) {
        listener = smartSearchFilterAdapterListener
    }

    /**
     * The adapter is only notified when there was something to remove, so calling this on an empty
     * list triggers no redraw.
     */
    fun clearFilters() {
        if (isNotEmpty(filters)) {
            filters.clear()
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_smartcard_v3_filter_option_item, parent,
            false)
        return SearchV3FilterViewHolder(view)
    }

    private fun addFilter(singleFilter: SearchV3Filter) {
        // Failures are swallowed here, so a filter that fails to add simply does not appear and
        // the caller is not told.
        try {
            if (isNotNull(filters)) {
                filters.add(singleFilter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addTabFilters ==>> ${e.message}")
            }
        }
    }

    /**
     * Builds a plain model without checking contentType; updateFilterTabs passes only the two
     * known type strings.
     */
    private fun createFilter(
        isSelected: Boolean,
        isFilterOption: Boolean,
        contentType: String,
        labelName: String?
    ): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = isSelected
        filter.isFilterOption = isFilterOption
        return filter
    }


    // Rebuilds the two source tabs, marking the one matching tabType as selected
    fun updateFilterTabs(tabType: String?, viewHolder: SearchV3FilterViewHolder?) {
        // Any other tabType, including null, leaves the list and the screen untouched. For
        // example, "content_library" gives [internal_content unselected, content_library
        // selected].
        try {
            // Both branches add internal_content first, so the on-screen order of the tabs stays
            // fixed whichever one is selected.
            if (tabType == "internal_content") {
                filters.clear()
                // Labels are read from the holder's bound strings; with a null holder the label is
                // null and the chip shows no text.
                addFilter(
                    createFilter(
                        true,
                        false,
                        "internal_content",
                        viewHolder?.mInternalContentLabel
                    )
                )
                addFilter(
                    createFilter(
                        false,
                        false,
                        "content_library",
                        viewHolder?.mContentLibraryLabel
                    )
                )
                // Rebinding every item also reattaches click listeners that capture the newly
                // created filter objects.
                notifyDataSetChanged()
            } else if (tabType == "content_library") {
                filters.clear()
                addFilter(
                    createFilter(
                        false,
                        false,
                        "internal_content",
                        viewHolder?.mInternalContentLabel
                    )
                )
                addFilter(
                    createFilter(
                        true,
                        false,
                        "content_library",
                        viewHolder?.mContentLibraryLabel
                    )
                )
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateFilterTabsBasedOnType ==>> ${e.message}")
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast relies on onCreateViewHolder producing only SearchV3FilterViewHolder; a
            // failed cast is caught and logged.
            configureViewHolder(viewHolder as SearchV3FilterViewHolder, position)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBindViewHolder ==>> ${e.message}")
            }
        }
    }


    private fun configureViewHolder(viewHolder: SearchV3FilterViewHolder, position: Int) {
        try {
            // The position indexes filters directly; an out-of-range index throws and is caught
            // below, leaving that row unstyled.
            updateFilterView(viewHolder, this.filters[position])
            setClickListener(viewHolder, this.filters[position])
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureSmartSearchFilterViewHolder ==>> ${e.message}")
            }
        }
    }

    private fun updateFilterView(
        viewHolder: SearchV3FilterViewHolder?,
        smartSearchFilter: SearchV3Filter?
    ) {
        try {
            if (isNotNull(smartSearchFilter) && isNotNull(viewHolder)) {
                viewHolder?.mSearchOptionItem?.visibility = View.VISIBLE
                viewHolder?.mSearchFilterOption?.text = smartSearchFilter?.labelName
                // A selected chip gets a tinted background with white text; an unselected one gets
                // the tab drawable with the primary text colour.
                if (smartSearchFilter?.isSelected!!) {
                    // Tint with the organization colour, falling back to the active filter colour
                    val organizationId = user?.organizationId
                    viewHolder?.mSearchOptionItem?.background = DrawableUtil.getTintedDrawable(
                        context, R.drawable.people_unselected_filter_background,
                        if (organizationId != null) Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                organizationId
                            )
                        ) else viewHolder?.mColorActive!!
                    )
                    // White text is used so the label stays readable on the tinted selected
                    // background.
                    viewHolder?.mSearchFilterOption?.setTextColor(viewHolder?.mWhiteColor!!)
                } else {
                    // Assigning the bound drawable resets any tint left over from when a recycled
                    // view showed a selected chip.
                    viewHolder?.mSearchOptionItem?.background = viewHolder?.mSearchSelectedFilterBackground
                    viewHolder?.mSearchFilterOption?.setTextColor(viewHolder?.mBlackColor!!)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSelectedFilterName ==>> ${e.message}")
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns zero for an empty list, otherwise the current number of filters.
        return if (isNotEmpty(filters)) filters.size else 0
    }

    /**
     * A null or empty list is ignored and the current filters are kept; clearFilters is the way to
     * empty the adapter.
     */
    fun setFilters(list: List<SearchV3Filter>?) {
        list?.let {
            if (isNotEmpty(list)) {
                filters.clear()
                filters.addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    private fun setClickListener(
        viewHolder: SearchV3FilterViewHolder?,
        smartSearchFilter: SearchV3Filter?
    ) {
        try {
            // The listener captures this row's filter and holder. The tabs are rebuilt first, then
            // the listener receives the captured object from the old list, which still carries its
            // old isSelected value. An unknown contentType leaves the tabs unchanged, but the
            // listener is still called.
            viewHolder?.mSearchOptionItem?.setOnClickListener {
                updateFilterTabs(smartSearchFilter?.contentType, viewHolder)
                listener?.onFilterSelected(smartSearchFilter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setOnClickListeners ==>> ${e.message}")
            }
        }
    }


    /**
     * Implemented by the host screen to react when the user taps a tab.
     */
    interface SearchFilterAdapterListener {
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?)
    }

    /**
     * Holds the chip views together with the colours, drawable and label strings bound from
     * resources. updateFilterTabs reads those label strings to name the tabs.
     */
    class SearchV3FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.search_option_item)
        lateinit var mSearchOptionItem: ConstraintLayout

        @BindView(R.id.search_filter_option_ab)
        lateinit var mSearchFilterOption: AppCompatTextView

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @JvmField
        @BindColor(R.color.text_primary_v2)
        var mBlackColor: Int = 0

        @JvmField
        @BindColor(R.color.search_filter_color_enabled)
        var mColorActive = 0

        @JvmField
        @BindColor(R.color.search_v3_primary_hint_color)
        var mPrimaryHintColorActive = 0

        @BindDrawable(R.drawable.custom_tab_unselected_bg)
        lateinit var mSearchSelectedFilterBackground: Drawable

        @BindString(R.string.content_library_label)
        lateinit var mContentLibraryLabel: String

        @BindString(R.string.internal_content_label)
        lateinit var mInternalContentLabel: String

        init {
            // Binding has to run before any field is read; the lateinit fields throw if they are
            // accessed before this call.
            ButterKnife.bind(this, view)
        }
    }
}
