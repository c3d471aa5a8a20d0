/*
 * Shows a list of field names, one per row, and reports the tapped row's name to the listener
 * given at construction. setFields replaces the list and redraws every row. onCreateViewHolder
 * inflates the row layout, and the holder binds its views through ButterKnife. onBindViewHolder
 * then sets each row's text and attaches a click handler to the row container. A null list shows
 * no rows.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

/**
 * The listener is a var, so the receiver of later clicks can be swapped without rebuilding the
 * adapter.
 */
class FieldsSelectionListAdapter(val mContext: Context?, var mListener: FieldsSelectionListAdapterListener) : RecyclerView.Adapter<FieldsSelectionListAdapter.FieldsSelectionListViewHolder>() {

    interface FieldsSelectionListAdapterListener {
        fun onFieldSelected(selectedField: String?)
    }

    /**
     * setFields keeps the caller's list by reference, so later edits to it appear only after the
     * next notify call.
     */
    private var fields: MutableList<String>? = ArrayList()

    inner class FieldsSelectionListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        // ButterKnife.bind fills the lateinit views, so this must run before any bind touches
        // them.
        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun setFieldClickListener(holder: FieldsSelectionListViewHolder, field: String, position: Int) {
        // The listener is set again on every bind because holders are recycled. The lambda
        // captures this bind's field, so a reused row reports its current text, not its old one.
        holder.mClContainer.setOnClickListener { onFieldClicked(field, it) }
    }


    private fun onFieldClicked(field: String, view: View) {
        mListener.onFieldSelected(field)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView never asks to bind a position.
        return fields?.size ?: 0
    }

    override fun onBindViewHolder(holder: FieldsSelectionListViewHolder, position: Int) {
        fields?.let {
            it[position]?.let {
                holder.mTvTopicName.text = it
                setFieldClickListener(holder, it, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): FieldsSelectionListViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.topics_selection_list_item, parent, false)
        return FieldsSelectionListViewHolder(itemView)
    }


    fun setFields(fields: MutableList<String>?) {
        this.fields = fields;
        // notifyDataSetChanged redraws all rows, because no comparison between the old and new
        // lists is made.
        notifyDataSetChanged()
    }


}
