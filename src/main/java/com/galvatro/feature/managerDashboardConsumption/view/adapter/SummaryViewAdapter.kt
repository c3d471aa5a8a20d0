/*
 * Shows one label and count row per `User` in an overview list. The adapter keeps the list
 * reference passed to its constructor, so `setUserCollection` and `clearCollection` change the
 * caller's list too.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.SummaryViewHolder

import timber.log.Timber

class SummaryViewAdapter : RecyclerView.Adapter<SummaryViewHolder> {

    private var context: Context?
    private var users: MutableList<User>?

    constructor(mContext: Context?, mCollection: MutableList<User>?) {
        this.context = mContext
        this.users = mCollection
    }

    override fun getItemCount(): Int {
        return if (this.users == null) 0 else this.users!!.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SummaryViewHolder {
        val lView = LayoutInflater.from(this.context).inflate(R.layout.layout_overview_item, viewGroup, false)
        return SummaryViewHolder(lView)
    }

    override fun onBindViewHolder(viewHolder: SummaryViewHolder, position: Int) {
        try {
            // With no list, `user` is null and both texts are set to null.
            val user = if (this.users == null) null else this.users!![position]
            viewHolder.labelTextView.text = user?.label
            viewHolder.countTextView.text = user?.count
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onBindViewHolder ==>> " + e.message)
        }
    }

    fun setUserCollection(collection: List<User>?) {
        // Unlike the other adapters, this redraws even for null or empty input, and it adds
        // nothing when the constructor was given no list.
        if (collection != null) users?.addAll(collection)
        notifyDataSetChanged()
    }

    fun clearCollection() {
        try {
            // With no list there is nothing to clear and no redraw.
            if (this.users != null) {
                this.users!!.clear()
                this.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearCollection ==>> " + e.message)
        }
    }

}
