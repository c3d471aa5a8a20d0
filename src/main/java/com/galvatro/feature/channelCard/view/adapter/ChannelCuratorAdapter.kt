/*
 * Shows a list of curator users as RecyclerView rows, each with the user's name and medium avatar,
 * and passes taps on either view to an optional listener. Row views are inflated from
 * curator_item, and ButterKnife binds their children when each holder is created. The list may be
 * null, which gives zero rows. updateCurators swaps in a new list and redraws every row.
 */
package com.galvatro.feature.channelCard.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

class ChannelCuratorAdapter(
    private val context: Context,
    curators: List<User>?,
    private val user: User
) :RecyclerView.Adapter<ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder>(){

    var listener: ChannelCuratorAdapterListener? = null
    /**
     * Kept as a mutable property apart from the constructor parameter so that updateCurators can
     * replace it; null stands for an empty list.
     */
    private var curators: List<User>? = curators

    interface ChannelCuratorAdapterListener {
        fun onClickItem(curator:User?)
        fun onCuratorClick(v: View?, mCurator: User?)
    }

    override fun getItemCount(): Int {
        // A null list gives 0, so RecyclerView never asks to bind a row.
        return curators?.size?:0
    }

    override fun onBindViewHolder(holder: ChannelCuratorAdapterViewHolder, position: Int) {
        val curator=curators?.get(position)
        holder.mCuratorName.text = curator?.name
        ImageUtil.getInstance().loadImage(context, curator?.avatarimages?.medium, holder.mIvCuratorImage, true, this.user)
        // Click lambdas are set again on every bind and capture this position's curator, so a
        // recycled holder reports the user it now shows, not the earlier one.
        holder.mIvCuratorImage.setOnClickListener { v -> notifyImageClicked(curator, v) }
        holder.mCuratorName.setOnClickListener { v -> notifyNameClicked(curator, v) }

    }

    private fun notifyImageClicked(mCurator: User?, v: View) {
        // The listener is read when the click happens, so one set after binding still gets the
        // callback; while it is null, taps are dropped.
        if (listener != null) {
            listener?.onCuratorClick(v, mCurator)
        }
    }

    /**
     * Name taps go to the same onCuratorClick callback as image taps, with the name view passed as
     * v.
     */
    private fun notifyNameClicked(mCurator: User?, v: View) {
        if (listener != null) {
            listener?.onCuratorClick(v, mCurator)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelCuratorAdapterViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are resolved.
        val  view = LayoutInflater.from(context).inflate(R.layout.curator_item, parent,false)
        return ChannelCuratorAdapterViewHolder(view)
    }

    fun updateCurators(curators: List<User>?) {
        this.curators = curators
        // Every row is rebound because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    inner class ChannelCuratorAdapterViewHolder (itemView: View):RecyclerView.ViewHolder(itemView){

        @BindView(R.id.curator_name)
        lateinit var mCuratorName:AppCompatTextView

        @BindView(R.id.curator_image)
        lateinit var mIvCuratorImage: AppCompatImageView
        init {
            // Must run before onBindViewHolder reads the lateinit fields, which would otherwise
            // throw UninitializedPropertyAccessException.
            ButterKnife.bind(this,itemView)
        }
    }

}
