/*
 * Shows a list of users, each row with name, role, avatar and a checkbox icon that reflects the
 * User's isSelected flag. Tapping a row flips that flag on the User object itself, redraws the row
 * and passes the user to the listener, so selection is stored in the list's models, not in the
 * adapter. setRowClickable switches every row between tappable and disabled at once, showing an
 * overlay while they are disabled. addUsers appends users, and clearUsers swaps in an empty list.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.RecommendedReporterSkillsViewHolder
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.showView
import timber.log.Timber

/**
 * mCollection is kept by reference and added to in place. mOrgColorCode is a ready color int used
 * for the dividers.
 */
class RecommendedReportersSkillsViewAdapter(mContext: Context?, mUser: User?, mCollection: MutableList<User>?, mListener: AdapterListener?, mOrgColorCode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = mContext
    private var user: User? = mUser
    private var users: MutableList<User>? = mCollection
    private var listener: AdapterListener? = mListener
    private var orgColorCode: Int = mOrgColorCode
    /**
     * One flag for all rows; it is applied to each row at bind time.
     */
    private var rowClickable = true

    /**
     * Does nothing when either list is null; otherwise appends and redraws every row.
     */
    fun addUsers(userList: List<User>?) {
        if (users != null && userList != null) {
            users!!.addAll(userList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder is a RecommendedReporterSkillsViewHolder.
        bindUserItem(position, holder as RecommendedReporterSkillsViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_recommend_skill_reporter_item, parent, false)
        return RecommendedReporterSkillsViewHolder(view)
    }

    private fun bindUserItem(position: Int, viewHolder: RecommendedReporterSkillsViewHolder) {
        try {
            val data: User? = users?.get(position)
            viewHolder.mProfileName.text = data?.name
            viewHolder.mProfileSubText.text = data?.role
            // Always blank, whatever the user's data.
            viewHolder.mSkillLevel.text = ""
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(data), viewHolder.mProfileImage, true, user)
            // A null user or a null flag shows the unselected icon.
            if (data?.isSelected.isTrue())
                viewHolder.mSelectItem.setImageDrawable(viewHolder.mCheckBoxAdded)
            else
                viewHolder.mSelectItem.setImageDrawable(viewHolder.mCheckBoxAdd)
            viewHolder.mDivider.setBackgroundColor(orgColorCode)
            viewHolder.itemView.isClickable = rowClickable
            viewHolder.itemView.isEnabled = rowClickable
            // When rows are disabled, the overlay covers the row as well as turning off clicks.
            if (rowClickable)
                hideView(viewHolder.mViewDisableLayout)
            else
                showView(viewHolder.mViewDisableLayout)
            viewHolder.itemView.setOnClickListener {
                // Changes the shared User object, so the new state survives rebinding and is what
                // the listener receives.
                data?.isSelected = !data?.isSelected.isTrue()
                // Uses the position from the time of binding to redraw just this row.
                notifyItemChanged(position)
                listener?.onUserSelected(data)
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureSkillsData ==>> " + e.message)
            }
        }
    }

    interface AdapterListener {
        fun onUserSelected(user: User?)
    }

    fun clearUsers() {
        try {
            // A fresh list, so the list passed to the constructor keeps its users.
            users = ArrayList()
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    fun setRowClickable(isRowClickable: Boolean) {
        try {
            rowClickable = isRowClickable
            // A full refresh, so every visible row picks up the new clickable state and overlay.
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isRowClickableState ==>> " + e.message)
            }
        }
    }
}
