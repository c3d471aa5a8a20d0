/*
 * Keeps its own list of drawer entries, which setItems replaces as a whole and updateSection
 * shrinks one entry at a time. Each bound row shows the entry's icon and label, and a tap reports
 * that entry's section type to the listener set through setListener.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.feature.homeV2.model.NavigationDrawerModel
import com.galvatro.feature.homeV2.model.NavigationDrawerSection

/**
 * The entries of the home navigation drawer, each an icon and a label; a tap tells the listener
 * which section to open.
 */
class NavigationDrawerAdapter(
    private val context: Context?,
    private val organization: Organization?
) : RecyclerView.Adapter<NavigationDrawerAdapter.NavigationDrawerViewHolder>() {

    /**
     * The adapter's own list: setItems copies the given models into it, so later changes to the
     * caller's list do not reach the drawer until setItems is called again.
     */
    private val items = ArrayList<NavigationDrawerModel>()
    /**
     * While null, taps on rows are ignored.
     */
    private var listener: NavigationDrawerAdapterListener? = null

    /**
     * Told which drawer section was tapped.
     */
    interface NavigationDrawerAdapterListener {
        fun onSectionClick(type: NavigationDrawerSection)
    }

    fun setListener(listener: NavigationDrawerAdapterListener?) {
        this.listener = listener
    }

    /**
     * A null list empties the drawer. notifyDataSetChanged rebinds every row, so no positions need
     * tracking.
     */
    fun setItems(models: List<NavigationDrawerModel>?) {
        items.clear()
        models?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Takes the section out of the drawer, for example the manager dashboard once the user has
     * no reporters any more.
     */
    fun updateSection(type: NavigationDrawerSection) {
        // Only the first entry of that type is removed; if two entries share a type, a second call
        // is needed for the other. When no entry matches, the index is -1 and nothing changes.
        val index = items.indexOfFirst { it.type == type }
        if (index >= 0) {
            items.removeAt(index)
            // The single-item notification lets the rows below move up without a full rebind, so
            // their bound positions go stale. This is why the click handler reads the current
            // adapter position.
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationDrawerViewHolder {
        // A null constructor context falls back to the parent's context, so inflation still works.
        val view = LayoutInflater.from(context ?: parent.context).inflate(R.layout.navigation_drawer_item, parent, false)
        return NavigationDrawerViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NavigationDrawerViewHolder, position: Int) {
        val item = items[position]
        holder.iconView.setImageResource(item.iconRes)
        holder.labelView.text = item.label
        holder.itemView.setOnClickListener {
            // The position is read at tap time because removals shift rows without rebinding them.
            // During a removal animation adapterPosition is -1, so getOrNull returns null and the
            // tap is dropped.
            items.getOrNull(holder.adapterPosition)?.let { listener?.onSectionClick(it.type) }
        }
    }

    class NavigationDrawerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView = view.findViewById(R.id.iv_navigationDrawerItem_icon)
        val labelView: AppCompatTextView = view.findViewById(R.id.tv_navigationDrawerItem_label)
    }
}
