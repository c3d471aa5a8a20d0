/*
 * Shows a list of users in a bottom sheet and reports a tap on a row to `listener`.
 * `setUserCollection` appends users and `clearCollection` empties the list, and both redraw the
 * whole list. Each bind casts the holder and hands it to `configureViewHolder`. That method draws
 * the row whose id matches `mUser` as a possessive team name with the team icon, and draws every
 * other row with the user's name and avatar. Errors during binding or list updates are caught, and
 * they are logged only when `EdDataConstant.enableFlag` is set.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.MemberViewAllBottomSheetViewHolder
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import timber.log.Timber

class MemberViewAllBottomSheetViewAdapter(
    val mContext: Context?,
    val mUser: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: MemberViewAllBottomSheetViewAdapterListener? = null

    /**
     * The list starts empty and is only appended to, so a caller replacing its contents must call
     * `clearCollection` first.
     */
    private var users: MutableList<User>? = ArrayList()


    private val organizationColor: Int = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0)
    )

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val lView = LayoutInflater.from(mContext).inflate(
            R.layout.member_view_all_item, viewGroup, false
        )
        return MemberViewAllBottomSheetViewHolder(lView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because this adapter has a single view type and every holder comes from
        // `onCreateViewHolder`.
        configureViewHolder(viewHolder as MemberViewAllBottomSheetViewHolder, position)
    }

    private fun configureViewHolder(holder: MemberViewAllBottomSheetViewHolder, position: Int) {
        try {
            val user = users!![position]
            val userId = user.id
            // Load user Profile
            if (mUser != null && userId == mUser.id) {
                val name = user.firstName
                if (name != null) {
                    holder.nameTextView.text = PresentationUtility.toPossessiveTeamName(name)
                }
                holder.avatarImageView.setImageDrawable(holder.teamIconDrawable)
                holder.avatarImageView.setPadding(holder.mDimen10Dp, holder.mDimen10Dp, holder.mDimen10Dp, holder.mDimen10Dp)
                holder.avatarImageView.background = holder.teamIconBackground
            } else {
                holder.nameTextView.text = user.name
                holder.avatarImageView.setPadding(0, 0, 0, 0)
                holder.avatarImageView.background = null
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), holder.avatarImageView, true, mUser)
            }
            // `listener` is read at click time, so one set after binding still gets clicks, and
            // each row passes the user it was last bound to.
            holder.containerView.setOnClickListener {
                listener?.onUserClicked(user)
            }

            // The indicator is set both ways so a recycled row does not keep an old selection
            // mark.
            if (user.isSelected) holder.selectedView.visibility = View.VISIBLE else holder.selectedView.visibility = View.GONE

            // The last row hides its divider but keeps its space. For example, with 3 users only
            // position 2 hides it, and since appends redraw every row, an earlier last row gets
            // its divider back.
            if (position == itemCount - 1) {
                holder.dividerView.visibility = View.INVISIBLE
            } else {
                holder.dividerView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in configureViewerViewHolder ==>> " + e.message)
        }
    }

    override fun getItemCount(): Int {
        return if (this.users == null) 0 else this.users!!.size
    }

    fun setUserCollection(collection: List<User>?) {
        try {
            // Null or empty input is ignored and triggers no redraw.
            if (collection != null && collection.isNotEmpty()) {
                this.users?.addAll(collection)
                this.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setUserCollection ==>> " + e.message)
        }
    }

    fun clearCollection() {
        try {
            this.users?.clear()
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
        }
    }

    /**
     * Implemented by the screen hosting the sheet to react to a tapped user.
     */
    interface MemberViewAllBottomSheetViewAdapterListener {
        fun onUserClicked(user: User?)
    }
}
