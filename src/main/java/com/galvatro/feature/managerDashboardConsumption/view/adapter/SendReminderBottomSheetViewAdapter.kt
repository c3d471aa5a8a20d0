/*
 * Lists users with checkboxes so a set of them can be chosen. Each choice is stored in that
 * `User`'s `isSelected`, which `selectedUsers` and `selectedUserIds` read back in list order. A
 * checkbox change updates the user, redraws that row and calls `listener.onSelectionChanged`. The
 * list is appended to by `setUserCollection` and emptied by `clearCollection`, both redrawing
 * everything.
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
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.SendReminderBottomSheetViewHolder
import com.galvatro.util.CompatUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty

import timber.log.Timber

class SendReminderBottomSheetViewAdapter(
    val mContext: Context?,
    val mUser: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: Listener? = null

    // List Collection
    private var users: MutableList<User>? = ArrayList()


    /**
     * Parsed once from the organisation's colour string, using org id 0 when `mUser` is null. It
     * becomes the checked tint, with `holder.mUnSelectedColor` as the unchecked tint.
     */
    private val organizationColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0))

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val lView = LayoutInflater.from(mContext).inflate(R.layout.send_reminder_user_item, viewGroup, false)
        return SendReminderBottomSheetViewHolder(lView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        configureViewHolder(viewHolder as SendReminderBottomSheetViewHolder, position)
    }

    private fun configureViewHolder(holder: SendReminderBottomSheetViewHolder, position: Int) {
        try {
            val user = users!![position]
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), holder.avatarImageView, true, mUser)
            holder.nameTextView.text = user.name
            // Drop the listener of a recycled holder so it does not fire for the previously bound user
            holder.selectCheckBox.setOnCheckedChangeListener(null)
            // The state is restored while no listener is attached, so it neither writes back to
            // the user nor fires `onSelectionChanged`.
            holder.selectCheckBox.isChecked = user.isSelected
            CompatUtils.setButtonTint(organizationColor, holder.mUnSelectedColor, holder.selectCheckBox)
            // The lambda captures this bind's user and position. `notifyItemChanged` rebinds the
            // row, which attaches a fresh listener.
            holder.selectCheckBox.setOnCheckedChangeListener { _, isChecked ->
                user.isSelected = isChecked
                notifyItemChanged(position)
                listener?.onSelectionChanged()
            }
            // The divider is shown on every row, including the last.
            holder.dividerView.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in configureViewerViewHolder ==>> %s", e.message)
        }
    }

    override fun getItemCount(): Int {
        return if (this.users == null) 0 else this.users!!.size
    }

    /**
     * Builds a new list on each read. For example, with users A (selected), B and C (selected) it
     * returns [A, C], and it returns an empty list when none are selected.
     */
    val selectedUsers: List<User>
        get() {
            val list = ArrayList<User>()
            if (users?.isNotEmpty()!!) {
                for (user in users!!) {
                    if (user.isSelected) list.add(user)
                }
            }
            return list
        }

    /**
     * Same filter as `selectedUsers`, but it returns ids. With the example above it gives A's and
     * C's ids.
     */
    val selectedUserIds: ArrayList<Int>
        get() {
            val list = ArrayList<Int>()
            if (users?.isNotEmpty()!!) {
                for (user in users!!) {
                    if (user.isSelected) list.add(user.id)
                }
            }
            return list
        }

    fun setUserCollection(collection: List<User>?) {
        try {
            // Null or empty input is ignored and triggers no redraw.
            if (collection != null && collection.isNotEmpty()) {
                this.users?.addAll(collection)
                this.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUserCollection ==>> " + e.message)
        }
    }

    fun clearCollection() {
        try {
            this.users?.clear()
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearCollection ==>> " + e.message)
        }
    }

    /**
     * Called after every checkbox toggle, so the host can re-read the selection.
     */
    interface Listener {
        fun onSelectionChanged()
    }
}
