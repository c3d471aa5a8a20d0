/*
 * Shows the name of each organisation in a list fixed at construction. A tap hands the
 * organisation at the row's current position to the listener set through setOnItemClickListener.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.RelatedOrganization

/**
 * The user's other organisations, listed in the navigation drawer; a tap asks to switch to one.
 */
class RelatedOrganizationAdapter(
    private val context: Context?,
    private val relatedOrganizations: List<RelatedOrganization>?
) : RecyclerView.Adapter<RelatedOrganizationAdapter.RelatedOrganizationViewHolder>() {

    /**
     * While null, taps on rows are dropped.
     */
    private var listener: OnRelatedOrganizationItemClickListener? = null

    /**
     * Told which organisation was picked; null when the row no longer has one.
     */
    interface OnRelatedOrganizationItemClickListener {
        fun onRelatedOrganizationClick(relatedOrganization: RelatedOrganization?)
    }

    fun setOnItemClickListener(listener: OnRelatedOrganizationItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedOrganizationViewHolder {
        // A null constructor context falls back to the parent's context for inflation.
        val view = LayoutInflater.from(context ?: parent.context).inflate(R.layout.related_organization_item, parent, false)
        return RelatedOrganizationViewHolder(view)
    }

    /**
     * A null list gives zero rows, not an error.
     */
    override fun getItemCount(): Int = relatedOrganizations?.size ?: 0

    override fun onBindViewHolder(holder: RelatedOrganizationViewHolder, position: Int) {
        // getOrNull clears the name instead of throwing if the position is outside the list.
        holder.nameView.text = relatedOrganizations?.getOrNull(position)?.name
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens. If the row has no position (-1),
            // getOrNull gives null and the listener receives null, as its interface allows.
            listener?.onRelatedOrganizationClick(relatedOrganizations?.getOrNull(holder.adapterPosition))
        }
    }

    class RelatedOrganizationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: AppCompatTextView = view.findViewById(R.id.tv_relatedOrganizationItem_name)
    }
}
