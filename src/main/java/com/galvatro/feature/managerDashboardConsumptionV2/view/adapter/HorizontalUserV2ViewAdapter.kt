/*
 * Shows a team's users as a row of avatars, with one entry, matched by the id of mUser, standing
 * for the whole team and labelled with the member count. onBindViewHolder draws each row from the
 * shared mCollection, using each user's isSelected flag to pick the avatar background and whether
 * the divider shows. A tap goes through onItemClick, which flags the tapped user as the only
 * selected one, rebinds every row and tells the registered listener whether the team or a member
 * was picked. selectUserById sets the same flags from outside, while appendCollection and
 * clearCollection change the list in place and refresh it.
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
import com.galvatro.domain.model.SummaryType
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.HorizontalUserV2ViewHolder
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class HorizontalUserV2ViewAdapter(
    private var mContext: Context?,
    private var mUser: User?,
    private var mCollection: MutableList<User>?,
    private var mMemberListRecyclerView: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at click time, so a listener set after binding still gets later taps.
     */
    var listener: HorizontalUserViewAdapterListener? = null

    // Number of members, not counting the team entry
    private fun getLastIndex(): Int {
        return (if (mCollection != null) mCollection!!.size else 1) - 1
    }

    /**
     * The summary type is TEAM only when the tapped id equals mUser's id; a null item sends the
     * string "null" as its id.
     */
    private fun onItemClick(view: HorizontalUserV2ViewHolder, item: User?, itemView: View) {
        this.updateSelection(view, item?.id)
        this.listener?.onUserClicked(
            item?.id.toString(),
            if ((item?.id == mUser?.id)) SummaryType.TEAM else SummaryType.MEMBER
        )
    }

    /**
     * Flags exactly the users whose id equals the given id as selected. The notifyDataSetChanged
     * at the end rebinds every row, so onBindViewHolder redraws all backgrounds from these flags.
     */
    private fun updateSelection(view: HorizontalUserV2ViewHolder, id: Int?) {
        try {
            // A null or empty list leaves every flag unchanged and skips the refresh.
            if (this.mCollection == null || !this.mCollection!!.isNotNullOrEmpty()) {
                return
            }
            for (user in this.mCollection!!) {
                if (id == user?.id) {
                    user?.isSelected = true
                    view.mProfileImageImageView.background = view.mIcContactPhoto
                } else {
                    user?.isSelected = false
                    view.mProfileImageImageView.background = if (user?.id == mUser?.id) view.mBgDrawable else null
                }
            }

            // Without this refresh, rows other than the tapped one would keep their old selection
            // look.
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateCollection ==>> " + e.message)
            }
        }

    }


    fun clearCollection() {
        try {
            if (this.mCollection == null) {
                return
            }
            this.mCollection?.clear()
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so nothing is bound.
        return if (mCollection != null) mCollection!!.size else 0
    }

    fun scrollToTop() {
        try {
            mMemberListRecyclerView?.let {
                // The state argument is null and the target is position 0, the first entry in the
                // list.
                it.layoutManager?.smoothScrollToPosition(it, null, 0)
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in scrollTopOfList ==>> " + e.message)
            }
        }
    }

    fun appendCollection(collection: List<User>?) {
        try {
            if (collection == null) {
                return
            }
            // When the adapter holds no list, the incoming users are dropped, but the list is
            // still refreshed.
            if (this.mCollection != null) {
                this.mCollection?.addAll(collection)
            }

            this.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollection ==>> " + e.message)
            }
        }
    }

    fun registerListener(listener: HorizontalUserViewAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Parsed once per bind from the organisation's colour string; a string that can't be
            // parsed throws, and the catch below leaves the row unbound.
            val mPrimaryColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mUser?.organizationId ?: 0
                )
            )
            val mViewHolder: HorizontalUserV2ViewHolder = viewHolder as HorizontalUserV2ViewHolder

            val mLeaderboardItem: User? = mCollection?.get(position)
            // The entry whose id matches mUser's id is drawn as the team: tinted group icon,
            // larger padding and a member count.
            if (mLeaderboardItem?.id == mUser?.id) {
                ActionBarUtil.setDrawableTint(
                    mContext, mViewHolder.mDrawableGroup,
                    mUser?.organizationId ?: 0
                )
                ActionBarUtil.setColoredIcon(
                    mContext, mViewHolder.mDrawableGroup,
                    mViewHolder.mProfileImageImageView,
                    mUser?.organizationId
                        ?: 0
                )
                mViewHolder.mMemberCountTextView.visibility = View.VISIBLE
                // The count comes from getLastIndex: a list of five entries, the team plus four
                // members, shows 4.
                mViewHolder.mMemberCountTextView.text =
                    java.lang.String.format(mViewHolder.mTotalMemberLabel, getLastIndex())
                mViewHolder.mUserNameTextView.text = mViewHolder.mMyTeam
                mViewHolder.mUserNameTextView.visibility = View.VISIBLE
                mViewHolder.mProfileImageImageView.setPadding(
                    mViewHolder.mDimen10Dp, mViewHolder.mDimen10Dp,
                    mViewHolder.mDimen10Dp, mViewHolder.mDimen10Dp
                )
            } else {
                mViewHolder.mProfileImageImageView.setPadding(
                    mViewHolder.mDimen5Dp,
                    mViewHolder.mDimen5Dp,
                    mViewHolder.mDimen5Dp, mViewHolder.mDimen5Dp
                )
                mViewHolder.mMemberCountTextView.text =
                    mLeaderboardItem?.jobTitle
                mViewHolder.mMemberCountTextView.visibility = View.VISIBLE
                // Members get their circular avatar, with the default user drawable as the
                // fallback.
                ImageUtil.getInstance().loadCircularImage(
                    mContext,
                    ImageUtil.getUserAvatarUrl(mLeaderboardItem),
                    mViewHolder.mProfileImageImageView, R.drawable.ic_default_user,
                    mUser
                )
                // A member without a name keeps its space but hides the label.
                mLeaderboardItem?.name?.let {
                    mViewHolder.mUserNameTextView.text = mLeaderboardItem.name
                    mViewHolder.mUserNameTextView.visibility = View.VISIBLE
                } ?: run {
                    mViewHolder.mUserNameTextView.visibility = View.INVISIBLE
                }
            }
            mViewHolder.mDivider.setBackgroundColor(mPrimaryColor)
            // A null entry throws here and the catch leaves the row unbound.
            if (mLeaderboardItem!!.isSelected) {
                // Selected: the team entry gets mAllOptionDrawable and a member gets
                // mIcContactPhoto; the divider is shown only for the selected entry.
                viewHolder.mProfileImageImageView.background = if (mUser?.id == mLeaderboardItem.id) viewHolder.mAllOptionDrawable else viewHolder.mIcContactPhoto
                mViewHolder.mDivider.visibility = View.VISIBLE
            } else {
                viewHolder.mProfileImageImageView.background = if (mUser?.id == mLeaderboardItem.id) viewHolder.mAllDeselectedOptionDrawable else null
                mViewHolder.mDivider.visibility = View.INVISIBLE
            }
            (mViewHolder).itemView.setOnClickListener { view ->
                onItemClick(
                    viewHolder,
                    mLeaderboardItem,
                    view
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateViewHolder ==>> " + e.message)
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return HorizontalUserV2ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_horizontal_user_list_v2_item, viewGroup, false)
        )
    }

    /**
     * Ids are compared as strings against user.id.toString(), so a null id, or one not in the
     * list, leaves every user deselected. Null entries are skipped.
     */
    fun selectUserById(id: String?) {
        try {
            if (this.mCollection == null || !this.mCollection!!.isNotNullOrEmpty()) {
                return
            }
            for (user in this.mCollection!!) {
                if (user == null) {
                    continue
                }
                user.isSelected = (id == user.id.toString())
            }

            this.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateData ==>> " + e.message)
            }
        }
    }

    interface HorizontalUserViewAdapterListener {
        fun onUserClicked(id: String?, userType: SummaryType)
    }
}
