/*
 * Shows CreateBottomSheetItem entries as icon-and-title rows in a RecyclerView and reports taps to
 * a single listener. The list is fixed at construction; the listener can be set or replaced at any
 * time. Binding sets the icon as a background resource and the title as text, then attaches the
 * same tap action to the row and both its children.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.CreateBottomSheetItem

/**
 * The actions offered on a group (settings, edit, delete, leave) in a bottom sheet. Each item's
 * imageId doubles as the action key handed to the listener.
 */
class GroupDetailsBottomSheetAdapter(
    private val items: List<CreateBottomSheetItem>?
) : RecyclerView.Adapter<GroupDetailsBottomSheetAdapter.ViewHolder>() {

    /**
     * Null until set; taps are ignored while it is null.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val textView: TextView = itemView.findViewById(R.id.textView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list or an out-of-range position, this returns without touching the holder.
        val item = items?.getOrNull(position) ?: return
        holder.imageView.setBackgroundResource(item.imageId)
        holder.textView.text = item.title
        // The listener is looked up when the tap happens, not at bind time, so one set after
        // binding still receives taps.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(item.imageId) }
        // The same action is attached to the title and icon as well, so a tap reaches the listener
        // whichever child consumes it.
        holder.textView.setOnClickListener { onItemClickListener?.onItemClick(item.imageId) }
        holder.imageView.setOnClickListener { onItemClickListener?.onItemClick(item.imageId) }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no position is ever bound for it.
        return items?.size ?: 0
    }

    interface OnItemClickListener {
        /**
         * imageId is the tapped item's icon, which tells the actions apart.
         */
        fun onItemClick(imageId: Int)
    }
}
