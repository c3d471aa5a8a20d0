/*
 * Shows a list of strings as single text rows in a RecyclerView. Each holder binds its text view
 * and check drawable when it is constructed. onBindViewHolder then sets the row's text and end
 * drawable, and the click handler looks up the label at the holder's current position.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * Text-only list of one filter's options (languages or locations). The row whose label equals
 * selectedOption gets a check mark at its end; a tap hands the label to the listener.
 */
class MKPCourseSubFilterOptionAdapter(
    private val context: Context?,
    private val options: List<String>?,
    private val selectedOption: String?
) : RecyclerView.Adapter<MKPCourseSubFilterOptionAdapter.SubFilterOptionViewHolder>() {

    /**
     * Null until setListener is called; until then the safe call in the click handler ignores
     * taps.
     */
    private var listener: MKPCourseSubFilterOptionAdapterListener? = null

    fun setListener(listener: MKPCourseSubFilterOptionAdapterListener?) {
        this.listener = listener
    }

    interface MKPCourseSubFilterOptionAdapterListener {
        fun onOptionSelected(label: String?)
    }

    inner class SubFilterOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    override fun onBindViewHolder(holder: SubFilterOptionViewHolder, position: Int) {
        options?.let { labels ->
            holder.mTvItem.text = labels[position]
            // The else branch clears the check mark a recycled row may still show.
            if (labels[position] == selectedOption) {
                // Strings are compared by content, so every label equal to selectedOption shows
                // the mark. A null selectedOption never matches, because List<String> holds
                // non-null labels.
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            } else {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            holder.itemView.setOnClickListener {
                // The handler reads adapterPosition at tap time instead of capturing position, so
                // the label stays right if rows have moved since binding.
                listener?.onOptionSelected(labels[holder.adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFilterOptionViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are built for it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_simple_textview, parent, false)
        return SubFilterOptionViewHolder(view)
    }
}
