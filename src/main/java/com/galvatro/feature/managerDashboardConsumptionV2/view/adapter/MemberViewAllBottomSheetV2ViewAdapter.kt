/*
 * Shows a list of users, each row with name, job title, avatar and a check mark for users whose
 * isSelected is true. setUserCollection appends users to the list and clearCollection empties it;
 * each call refreshes the whole list. A tap on a row passes that row's User to the listener the
 * owner sets. The adapter only reads isSelected and never changes it, so moving the check mark
 * depends on the caller updating the users and rebinding.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.MemberViewAllBottomSheetV2ViewHolder
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import timber.log.Timber

/**
 * Holds the context and viewing user passed in, either of which may be null; the user is also
 * handed to the image loader for every avatar.
 */
class MemberViewAllBottomSheetV2ViewAdapter(mContext: Context?, mUser: User?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list shared by binding, setUserCollection and clearCollection; getItemCount reports
     * 0 if it is null.
     */
    private var users: MutableList<User>? = ArrayList()
    val context: Context? = mContext
    val user: User? = mUser
    private var color = 0

    init {
        // The organization id falls back to 0 when no user is given.
        color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
                .inflate(R.layout.member_view_all_item_v2, parent, false)
        return MemberViewAllBottomSheetV2ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // MemberViewAllBottomSheetV2ViewHolder.
        configureViewHolder(holder as MemberViewAllBottomSheetV2ViewHolder, position)
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    private fun configureViewHolder(holder: MemberViewAllBottomSheetV2ViewHolder, position: Int) {
        try {
            // Any failure while binding, such as an out-of-range position, is caught below and
            // only logged, and the row keeps whatever the recycled view last showed.
            val myClickListener = users!![position]
            holder.mViewerProfileName.text = myClickListener.name
            holder.mViewerProfileJobTitle.text = myClickListener.jobTitle
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(myClickListener), holder.mViewerProfileImage, true, user)
            // The click hands over the bound User object as is; nothing here toggles its
            // selection.
            holder.mClParentContainer.setOnClickListener {
                listener?.onUserSelected(myClickListener)
            }
            if (myClickListener.isSelected) {
                holder.mCheckItemView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space in the layout, so rows
                // keep the same width whether selected or not.
                holder.mCheckItemView.visibility = View.INVISIBLE
            }

            // Hides the divider under the last row only: with 5 users, position 4 hides it and
            // positions 0 to 3 show it. Appending calls notifyDataSetChanged, so the former last
            // row is rebound and gets its divider back.
            if (position == itemCount - 1) {
                holder.mDivider.visibility = View.INVISIBLE

            } else {
                holder.mDivider.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureViewerViewHolder ==>> ${e.message}")
            }
        }
    }


    /**
     * Appends rather than replaces, so call clearCollection first to swap the list. Null or empty
     * input is ignored and triggers no refresh.
     */
    fun setUserCollection(collection: List<User>?) {
        try {
            if (collection != null && collection.isNotEmpty()) {
                users?.addAll(collection)
                notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setUserCollection ==>> ${e.message}")
            }
        }
    }

    /**
     * Empties the same list instance in place and refreshes every row.
     */
    fun clearCollection() {
        try {
            users?.clear()
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }

    interface MemberViewAllBottomSheetViewAdapterListener {
        fun onUserSelected(user: User?)
    }

    /**
     * Set by the owner; while it is null, row taps do nothing.
     */
    var listener: MemberViewAllBottomSheetViewAdapterListener? = null
}
