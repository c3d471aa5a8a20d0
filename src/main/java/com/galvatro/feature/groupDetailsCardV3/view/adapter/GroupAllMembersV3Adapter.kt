/*
 * Shows a group's members as a row of avatars, capped at seven, followed by one tile with a total
 * count when there are more than seven members. The host fills it through setMembers, setTotal and
 * setLoading. The member list sets the item count, but the total is shown exactly as given and is
 * not worked out from the list. While loading is set, each tile is drawn as a placeholder circle
 * instead. A tap on any tile hands the whole member list to the registered listener.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import kotlin.jvm.JvmField

class GroupAllMembersV3Adapter(val mContext: Context, val mUser: User) : RecyclerView.Adapter<GroupAllMembersV3Adapter.ViewHolder>() {

    /**
     * After setMembers this is the caller's own list object, so removals and clearMembers change
     * that same list.
     */
    private var members: ArrayList<User> = ArrayList()
    private var loading = false
    private var total = 0
    private val maxVisibleCount = 7
    private var listener: GroupLeaderV2AdapterListener? = null

    // one extra item after the visible members shows the total count
    override fun getItemCount(): Int {
        // Example: 10 members give 8 items, with positions 0 to 6 for avatars and 7 for the count
        // tile; 5 members give 5 items and no count tile.
        return if (!this.members.isEmpty()) {
            if (members.size <=maxVisibleCount) members.size else maxVisibleCount+1
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The flag is read only while binding, so setLoading shows up only when tiles are next
        // bound.
        if (!this.loading) {
            // Position 7 exists only when the list holds more than seven members, as getItemCount
            // allows.
            if (this.members.size > maxVisibleCount && position == maxVisibleCount) {
                viewHolder.totalCountTextView.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext, mUser.organizationId
                        )
                    )

                )
                viewHolder.totalCountTextView.text = total.toString()
                viewHolder.totalCountTextView.visibility = View.VISIBLE
                viewHolder.groupLeaderImageView.visibility = View.GONE
            } else if (this.members.size > 0) {
                ImageUtil.getInstance().loadImage(
                    mContext,
                    ImageUtil.getUserAvatarUrl(members[position]),
                    viewHolder.groupLeaderImageView,
                    true, mUser
                )
                viewHolder.totalCountTextView.visibility = View.GONE
                viewHolder.groupLeaderImageView.visibility = View.VISIBLE
            }
            // Every tile, whether avatar or count, passes the same full list.
            viewHolder.mFlParent.setOnClickListener { listener?.onClickViewAll(members) }
        } else {
            // mutate gives this view's drawable its own state, so recolouring it for the
            // placeholder does not change other drawables loaded from the same resource.
            viewHolder.totalCountTextView.background = viewHolder.mCircularDrawable.mutate()
            val mutableLayerDrawable = viewHolder.totalCountTextView.background
            val gradientDrawable = mutableLayerDrawable as GradientDrawable
            gradientDrawable.setColor(viewHolder.mShimmerBackgroundColor)
            gradientDrawable.setStroke(1, viewHolder.mWhiteColor)
            viewHolder.totalCountTextView.visibility = View.VISIBLE
            viewHolder.groupLeaderImageView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.group_members_item_v3, parent, false)
        return ViewHolder(view)
    }

    /**
     * For each id, drops the first member with that id; ids with no match are skipped. Breaking
     * right after remove stops the loop over a list it has just changed, which would otherwise
     * throw. The adapter refreshes even when nothing was removed.
     */
    fun removeLeaders(leaderIds: List<Int>?) {
        if (leaderIds != null) {
            for (i in leaderIds) {
                for (user in members) {
                    if (user.id == i.toInt()) {
                        members.remove(user)
                        break
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Same single-match removal as removeLeaders, for one id; a null id leaves the list and the
     * view untouched.
     */
    fun removeMember(userId: Int?) {
        if (userId != null) {

            for (user in members) {
                if (user.id == userId.toInt()) {
                    members.remove(user)
                    break
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }

    /**
     * Does not notify the adapter, so the view keeps its old tiles until a later call refreshes
     * it.
     */
    fun clearMembers(){
        this.members.clear()
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindDrawable(R.drawable.circular_bg)
        lateinit var mCircularDrawable: Drawable

        @BindView(R.id.appCompatImageView_groupDetailsV2_leaderImageIcon)
        lateinit var groupLeaderImageView: AppCompatImageView

        @BindView(R.id.fl_groupLeaderItem_parent)
        lateinit var mFlParent: FrameLayout
        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0
        @BindView(R.id.appCompatTextView_groupDetailsV2_leaderCount)
        lateinit var totalCountTextView: AppCompatTextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    fun setTotal(total: Int) {
        this.total = total
    }

    fun setMembers(ownersList: ArrayList<User>) {
        this.members = ownersList
        notifyDataSetChanged()
    }
    fun setListener(groupLeaderV2AdapterListener: GroupLeaderV2AdapterListener) {
        this.listener = groupLeaderV2AdapterListener
    }
    interface GroupLeaderV2AdapterListener {
        fun onClickViewAll(memberList: ArrayList<User>)
    }
}
