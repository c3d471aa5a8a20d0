/*
 * Shows a horizontal list of filter chips from a private list of SearchV3Filter references and
 * asks the listener for each chip's count whenever the chip is bound, so no counts are stored
 * here. setFilters redraws every chip, notifyFilterChanged redraws only the chips of one type
 * after the listener's counts change, and clearSelections resets the tapped flag on each chip. The
 * isSelected flag lives on the caller's filter objects, because only their references are copied
 * in. Until setListener is called, every count reads 0 and taps do nothing.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.util.PresentationUtility

/**
 * The horizontal row of filter chips above search results ("sources", "type", "year",
 * "posted_by", ...). Each chip shows its filter's label and, when the listener reports selections
 * for that filter type, their count; a tap hands the filter to the listener, which opens its
 * options.
 */
class SearchFilterAdapter(private val context: Context?, private val user: User?) :
        RecyclerView.Adapter<SearchFilterAdapter.SearchFilterViewHolder>() {

    private val filters: MutableList<SearchV3Filter> = ArrayList()
    private var listener: SearchFilterAdapterListener? = null
    /**
     * Resolved once, at construction, by parsing the organization's primary colour string.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, and a null
     * user passes organization id 0.
     */
    private val themeColor: Int =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

    /**
     * Of these callbacks, this adapter itself calls only getFilterCount and onFilterSelected.
     */
    interface SearchFilterAdapterListener {
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?)
        fun onContentTypeSelected(contentType: String?)
        fun onContentTypeRemoved(contentType: String?)
        fun onContentTypeApplied(contentType: String?)
        fun onFilterTypeCleared(filterType: String?)
        fun onContentTypeReset(contentType: String?)
        fun getFilterCount(type: String): Int
        fun getSelectedContentTypeCount(): Int
        fun getSelectedSourceCount(): Int
        fun getSelectedProviderCount(): Int
        fun getSelectedLanguageCount(): Int
        fun getSelectedLevelCount(): Int
        fun getSelectedDurationCount(): Int
        fun getSelectedPriceCount(): Int
        fun getSelectedCurrencyCount(): Int
        fun getSelectedSkillCount(): Int
        fun getSelectedChannelCount(): Int
        fun getSelectedGroupCount(): Int
        fun getSelectedUserCount(): Int
        fun getSelectedDateCount(): Int
        fun getSelectedRatingCount(): Int
        fun getSelectedTagCount(): Int
        fun getSelectedTopicCount(): Int
        fun getSelectedAuthorCount(): Int
        fun getSelectedYearCount(): Int
        fun getSelectedFormatCount(): Int
        fun getSelectedStatusCount(): Int
        fun getSelectedLocationCount(): Int
        fun getSelectedJobRoleCount(): Int
        fun getSelectedCompanyCount(): Int
        fun getSelectedCertificationCount(): Int
        fun getSelectedPlanCount(): Int
        fun getSelectedCategoryCount(): Int
        fun getSelectedSubjectCount(): Int
        fun getSelectedPostedByCount(): Int
        fun getSelectedAssignmentCount(): Int
        fun getAdapterType(): SearchV3Fragment.AdapterType?
    }

    fun setListener(listener: SearchFilterAdapterListener?) {
        this.listener = listener
    }

    /** Replaces all chips. */
    fun setFilters(list: MutableList<SearchV3Filter>) {
        filters.clear()
        filters.addAll(list)
        notifyDataSetChanged()
    }

    /** Re-labels the chip of this filter type with the listener's current count. */
    fun notifyFilterChanged(type: String) {
        // Types are compared ignoring case, so "Year" matches a chip of type "year". Every
        // matching position is rebound, and a type with no chip changes nothing.
        filters.forEachIndexed { position, filter ->
            if (type.equals(filter.type, ignoreCase = true)) notifyItemChanged(position)
        }
    }

    fun clearSelections() {
        // Only the tapped state is reset. A chip whose listener count is still above 0 keeps the
        // theme colour after the redraw.
        filters.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_v3_filter_option_item, parent, false)
        // Replaces the inflated root's own size, so each chip is only as wide and tall as its
        // content.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SearchFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchFilterViewHolder, position: Int) {
        val filter = filters[position]
        // A filter with no type, or an adapter with no listener set, counts as 0, so the chip
        // shows the bare label.
        val count = filter.type?.let { listener?.getFilterCount(it) } ?: 0
        // For example, a count of 2 on a chip labelled Sources reads "Sources (2)". A count of 0
        // or less shows the label alone.
        holder.label.text = if (count > 0) "${filter.labelName} ($count)" else filter.labelName
        val isActive = count > 0 || filter.isSelected
        holder.label.setTextColor(if (isActive) themeColor else Color.DKGRAY)
        holder.arrow.setColorFilter(if (isActive) themeColor else Color.DKGRAY)
        holder.itemView.setOnClickListener {
            // The flag is set before the listener runs, but no redraw is requested here. The new
            // colour appears when this position is next bound.
            filter.isSelected = true
            listener?.onFilterSelected(filter)
        }
    }

    class SearchFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: AppCompatTextView = itemView.findViewById(R.id.search_filter_option_ab)
        val arrow: AppCompatImageView = itemView.findViewById(R.id.search_iv_filter_arrow)
    }
}
