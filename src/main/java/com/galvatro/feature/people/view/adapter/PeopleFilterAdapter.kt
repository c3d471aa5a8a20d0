/*
 * Shows filter chips in a RecyclerView. The selected chip is filled with the organization's
 * primary color and given white text. Every other chip gets a theme fill with that primary color
 * as its border. A tap rewrites the isSelected flags across the adapter's list, redraws every row,
 * and only then calls the listener. setFilters() replaces the list and redraws every row.
 */
package com.galvatro.feature.people.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility

/**
 * The people screen's filter tabs (all, followers, following), one selected at a time. A tap
 * selects the tab and tells the listener, which runs the search for it.
 */
class PeopleFilterAdapter(private val context: Context?, private val user: User?) :
    RecyclerView.Adapter<PeopleFilterAdapter.FilterViewHolder>() {

    private var filters: MutableList<SearchV3Filter> = ArrayList()
    private var listener: SearchFilterAdapterListener? = null

    fun setFilters(filters: List<SearchV3Filter>?) {
        // The list is copied but the SearchV3Filter objects are not, so taps flip isSelected on
        // the caller's instances. A null argument gives an empty list and zero rows.
        this.filters = filters?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    fun setFilterListener(listener: SearchFilterAdapterListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_v3_filter_option_item, parent, false)
        return FilterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.label.text = filter.labelName
        // With no user, the organization id falls back to 0. parseColor throws
        // IllegalArgumentException if the returned string is not a color it understands. The color
        // is recomputed on every bind.
        val selectedColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        val radius = PresentationUtility.dpToPx(context, 14)
        val stroke = PresentationUtility.dpToPx(context, 1)
        if (filter.isSelected) {
            DrawableUtil.setRoundedBackground(holder.itemView, selectedColor, selectedColor, radius, stroke)
            holder.label.setTextColor(Color.WHITE)
        } else {
            // Without a context, an unselected chip is transparent with black text but still
            // bordered in selectedColor.
            val defaultColor = context?.let { ContextCompat.getColor(it, R.color.themeDefaultSecondaryColor) } ?: Color.TRANSPARENT
            val textColor = context?.let { ContextCompat.getColor(it, R.color.text_primary_v2) } ?: Color.BLACK
            DrawableUtil.setRoundedBackground(holder.itemView, defaultColor, selectedColor, radius, stroke)
            holder.label.setTextColor(textColor)
        }
        holder.itemView.setOnClickListener {
            // The identity check selects only the tapped instance; tapping the second of three
            // chips leaves the flags false, true, false. If setFilters() has replaced the list
            // since this row was bound, nothing matches and no chip stays selected.
            filters.forEach { it.isSelected = it === filter }
            // The whole list is refreshed because the previously selected row also has to be
            // repainted.
            notifyDataSetChanged()
            // With no listener set, the selection still changes on screen but nothing else is
            // notified.
            listener?.onFilterSelected(filter)
        }
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: AppCompatTextView = itemView.findViewById(R.id.search_filter_option_ab)
    }

    interface SearchFilterAdapterListener {
        fun getSelectedAdapterType(): PeopleV3Fragment.AdapterType
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?)
    }
}
