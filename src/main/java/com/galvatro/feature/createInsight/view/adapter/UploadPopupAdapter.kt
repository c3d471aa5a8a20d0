package com.galvatro.feature.createInsight.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R

/**
 * The options of the upload (attach) popup: one row per option, with its icon and label, in the
 * order given. A tap reports the option's position to the listener and to the click callback.
 * Labels and icons are parallel lists.
 */
class UploadPopupAdapter(
    private val mContext: Context?,
    labels: List<String>?,
    icons: List<Int>?
) : RecyclerView.Adapter<UploadPopupAdapter.UploadPopupViewHolder>() {

    private val mLabels = ArrayList<String>()
    private val mIcons = ArrayList<Int>()
    private var mListener: UploadPopupAdapterListener? = null
    private var mOnItemClick: ((Int) -> Unit)? = null

    init {
        labels?.let { mLabels.addAll(it) }
        icons?.let { mIcons.addAll(it) }
    }

    /**
     * Told which option of the popup was tapped.
     */
    interface UploadPopupAdapterListener {
        fun onUploadOptionClick(position: Int)
    }

    fun setListener(listener: UploadPopupAdapterListener?) {
        mListener = listener
    }

    fun setOnItemClickListener(onItemClick: (Int) -> Unit) {
        mOnItemClick = onItemClick
    }

    /**
     * Replaces the options shown.
     */
    fun updateItems(labels: List<String>?, icons: List<Int>?) {
        mLabels.clear()
        mIcons.clear()
        labels?.let { mLabels.addAll(it) }
        icons?.let { mIcons.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadPopupViewHolder {
        val view = LayoutInflater.from(mContext ?: parent.context).inflate(R.layout.upload_popup_item, parent, false)
        return UploadPopupViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mLabels.size
    }

    override fun onBindViewHolder(holder: UploadPopupViewHolder, position: Int) {
        holder.titleView.text = mLabels[position]
        mIcons.getOrNull(position)?.let { holder.iconView.setImageResource(it) }
        holder.itemView.setOnClickListener {
            val clicked = holder.adapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                mListener?.onUploadOptionClick(clicked)
                mOnItemClick?.invoke(clicked)
            }
        }
    }

    class UploadPopupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView = view.findViewById(R.id.iv_uploadPopupItem_icon)
        val titleView: AppCompatTextView = view.findViewById(R.id.tv_uploadPopupItem_title)
    }
}
