/*
 * Shows channels, teams and users as rows in one shared layout, choosing how to bind each row from
 * the item's runtime type. Tapping a row hands the item to the registered listener. User rows also
 * carry a follow button that flips its look at once, asks for confirmation before an unfollow, and
 * leaves the actual request to the listener through requestFollowChange. The bound User object is
 * changed only when that request's callback reports success, so until then user.following still
 * holds the pre-tap state that the failure and cancel paths restore.
 */
package com.galvatro.feature.card.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import de.greenrobot.event.EventBus

class BottomSheetGroupChannelListAdapter<T>(
    private val context: Context?,
    private val items: List<T>?,
    private var user: User?
) : RecyclerView.Adapter<BottomSheetGroupChannelListAdapter<T>.BottomSheetGroupChannelListAdapterViewHolder>() {
    /**
     * Organization colour used to tint the "follow" button background; it is fixed once at
     * construction from the viewing user's organization.
     */
    private var tintColor: Int = 0

    /**
     * Stays null until setListener is called; until then taps on rows are ignored and no follow
     * request can be sent.
     */
    private var listener: BottomSheetGroupChannelListAdapterListener? = null

    init {
        // A null viewing user falls back to organization id 0.
        tintColor = PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)
    }

    /**
     * ButterKnife fills every annotated view, drawable, string and colour in init, so all lateinit
     * fields are set as soon as the holder is constructed.
     */
    inner class BottomSheetGroupChannelListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.roundedImageView_groupChannelBottomSheetItem_avatarImage) lateinit var mIvAvatarImage: AppCompatImageView
        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_itemName) lateinit var mTvItemName: AppCompatTextView
        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_userDesignation) lateinit var mTvItemDesignation: AppCompatTextView
        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_userFollowers) lateinit var mTvItemFollowers: AppCompatTextView
        @BindView(R.id.btn_peopleListV2_followUnfollow) lateinit var mFollowInfluencerButton: AppCompatButton

        @BindDrawable(R.drawable.ic_group_placeholder) lateinit var mGroupPlaceholder: Drawable
        @BindDrawable(R.drawable.ic_channel_placeholder) lateinit var mChannelPlaceholder: Drawable
        @BindDrawable(R.drawable.ic_user) lateinit var mUserPlaceholder: Drawable
        @BindDrawable(R.drawable.ic_group_lock) lateinit var mGroupLockIcon: Drawable
        @BindDrawable(R.drawable.button_follow_background) lateinit var mFollowDrawable: Drawable
        @BindDrawable(R.drawable.button_following_background) lateinit var mFollowingDrawable: Drawable
        @BindString(R.string.view_text_followers) lateinit var mViewTextFollowers: String
        @BindString(R.string.follow_button_text) lateinit var mFollowLabel: String
        @BindString(R.string.following_button_text) lateinit var mFollowingLabel: String
        @JvmField @BindColor(R.color.text_primary_v2) var mPrimaryTextColor: Int = 0
        @BindString(R.string.unfollow_confirmation_message) lateinit var mStringUnfollowUserConfirmation: String
        @BindString(R.string.unfollow) lateinit var mUnFollowDialogPositiveButtonText: String
        @BindString(R.string.cancel) lateinit var mUnFollowDialogNegativeButtonText: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty, giving zero rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: BottomSheetGroupChannelListAdapterViewHolder, position: Int) {
        // Items of any type other than Channel, TeamListItem or User fall through every branch and
        // are not bound.
        val item = items?.get(position)

        if (item is Channel) {
            bindChannel(holder, item)
        } else if (item is TeamListItem) {
            bindTeam(holder, item)
        } else if (item is User) {
            bindUser(holder, item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BottomSheetGroupChannelListAdapterViewHolder {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView, which attaches it itself.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_group_channel_bottom_sheet_recycler_item, viewGroup, false)

        return BottomSheetGroupChannelListAdapterViewHolder(itemView)
    }

    private fun bindChannel(holder: BottomSheetGroupChannelListAdapterViewHolder, channel: Channel) {
        // Rows are recycled, so views that a user row may have shown are hidden again here.
        holder.mFollowInfluencerButton.visibility = View.GONE
        holder.mTvItemDesignation.visibility = View.GONE
        holder.mTvItemFollowers.visibility = View.GONE

        val imageUrl = ImageUtil.getChannelProfileImageUrl(channel)

        if (imageUrl != null) {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                imageUrl,
                holder.mIvAvatarImage,
                holder.mChannelPlaceholder,
                true,
                user
            )
        } else {
            holder.mIvAvatarImage.setImageDrawable(holder.mChannelPlaceholder)
        }

        holder.mTvItemName.text = channel.label
        // Clears any lock icon left over from a private team row.
        holder.mTvItemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        holder.itemView.setOnClickListener {
            if (listener != null) {
                // The position is read at click time rather than captured at bind time, so the
                // item matches the row's current place; the cast relies on that position still
                // holding a Channel.
                listener?.onChannelSelected(items?.get(holder.adapterPosition) as Channel)
            }
        }
    }

    private fun bindTeam(holder: BottomSheetGroupChannelListAdapterViewHolder, team: TeamListItem) {
        holder.mFollowInfluencerButton.visibility = View.GONE
        holder.mTvItemDesignation.visibility = View.GONE
        holder.mTvItemFollowers.visibility = View.GONE

        val imageUrl = team.imageUrls?.medium
        // The medium image URL is passed through ensureHttpsPrefix before loading, and a null
        // result falls back to the group placeholder.
        val secureImageUrl = PresentationUtility.ensureHttpsPrefix(imageUrl)

        if (secureImageUrl != null) {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                secureImageUrl,
                holder.mIvAvatarImage,
                holder.mGroupPlaceholder,
                true,
                user
            )
        } else {
            holder.mIvAvatarImage.setImageDrawable(holder.mGroupPlaceholder)
        }

        holder.mTvItemName.text = team.name

        if (team.isPrivate) {
            // Private teams show the lock icon at the start of the name; public teams clear it so
            // a recycled row does not keep it.
            holder.mTvItemName.setCompoundDrawablesWithIntrinsicBounds(holder.mGroupLockIcon, null, null, null)
        } else {
            holder.mTvItemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener?.onTeamSelected(items?.get(holder.adapterPosition) as TeamListItem)
            }
        }
    }

    private fun bindUser(holder: BottomSheetGroupChannelListAdapterViewHolder, user: User) {
        // Shown by default for user rows; the permission check further down may hide it again.
        holder.mFollowInfluencerButton.visibility = View.VISIBLE

        val imageUrl = ImageUtil.getUserAvatarUrl(user)

        if (imageUrl.isNotNullOrEmpty()) {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                imageUrl,
                holder.mIvAvatarImage,
                holder.mUserPlaceholder,
                true,
                user
            )
        } else {
            holder.mIvAvatarImage.setImageDrawable(holder.mUserPlaceholder)
        }

        holder.mTvItemName.text = user.name
        holder.mTvItemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // The qualified this@ reference is needed because the parameter named user shadows the
        // adapter's viewing user. The feature check uses the viewer, while the job title comes
        // from the listed user.
        if (LaunchDarklyManager.isShowUserJob(context, this@BottomSheetGroupChannelListAdapter.user) &&
            user.profile.isNotNull() && user.profile.jobTitle.isNotNullOrEmpty()) {
            holder.mTvItemDesignation.visibility = View.VISIBLE
            holder.mTvItemDesignation.text = user.profile.jobTitle
        } else {
            holder.mTvItemDesignation.visibility = View.GONE
        }

        if (user.followersCount > 0) {
            holder.mTvItemFollowers.visibility = View.VISIBLE
            // The bound string acts as a format pattern, with the follower count as its only
            // argument.
            val followersCount = holder.mViewTextFollowers.format(user.followersCount)
            holder.mTvItemFollowers.text = followersCount
        } else {
            holder.mTvItemFollowers.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener?.onUserSelected(items?.get(holder.adapterPosition) as User)
            }
        }

        // Here this.user is the adapter's viewing user, not the parameter. The button is hidden
        // when following is restricted between the two users or when the listed user is suspended.
        if (UserPermissionUtil.isFollowRestricted(user, this.user) || user.isSuspended) {
            holder.mFollowInfluencerButton.visibility = View.GONE
        } else {
            holder.mFollowInfluencerButton.visibility = View.VISIBLE
            updateFollowButton(holder, user.following)

            holder.mFollowInfluencerButton.setOnClickListener {
                // Show the new state right away; unfollowing asks for confirmation first
                holder.mFollowInfluencerButton.isEnabled = false
                // user.following has not changed yet, so its negation is the state being
                // requested. The button stays disabled until a callback or the dialog's cancel
                // path enables it again.
                updateFollowButton(holder, !user.following)

                if (user.following) {
                    showUnfollowConfirmation(holder, user)
                } else {
                    requestFollowToggle(user, holder)
                }
            }
        }
    }

    private fun updateFollowButton(holder: BottomSheetGroupChannelListAdapterViewHolder, checked: Boolean) {
        // The "following" state uses the bound drawable as it is; the "follow" state uses a copy
        // of the follow background tinted with the organization colour.
        holder.mFollowInfluencerButton.background = if (checked) holder.mFollowingDrawable else {
            DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, tintColor)
        }
        holder.mFollowInfluencerButton.text = if (checked) holder.mFollowingLabel else holder.mFollowLabel
        holder.mFollowInfluencerButton.setTextColor(if (checked) holder.mPrimaryTextColor else Color.WHITE)
    }

    private fun showUnfollowConfirmation(holder: BottomSheetGroupChannelListAdapterViewHolder, user: User) {
        // One listener serves both dialog buttons and branches on which; any button other than
        // positive counts as a cancel.
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    requestFollowToggle(user, holder)
                    dialog.dismiss()
                }
                else -> {
                    // Cancelling reverts the optimistic look to the unchanged user.following and
                    // enables the button again.
                    updateFollowButton(holder, user.following)
                    holder.mFollowInfluencerButton.isEnabled = true
                    dialog.dismiss()
                }
            }
        }
        // The user's name is put into the resource pattern, and the result is parsed as HTML, so
        // markup in the string shows as styled text in the dialog.
        val content = String.format(holder.mStringUnfollowUserConfirmation, user.name)
        val contentText = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)

        DialogBuilderUtil.showMessageDialog(
            context,
            "",
            contentText,
            holder.mUnFollowDialogPositiveButtonText,
            holder.mUnFollowDialogNegativeButtonText,
            clickListener,
            clickListener,
            true,
            this.user?.organizationId ?: 0
        )
    }

    private fun requestFollowToggle(user: User, holder: BottomSheetGroupChannelListAdapterViewHolder) {
        // shouldFollow is the opposite of the current state. The adapter depends on the listener
        // calling onSuccess or onFailure, because only those callbacks enable the button again
        // after a request.
        listener?.requestFollowChange(user, !user.following, object : ApiRequestCallback {
            override fun onSuccess(isFollowed: Boolean, responseResult: ResponseResult?) {
                holder.mFollowInfluencerButton.isEnabled = true

                val isFollowing = user.following
                // The count moves with the new state: not following with 10 followers becomes
                // following with 11, and following with 11 becomes not following with 10.
                // following is flipped after the count, since the count reads the old value.
                user.followersCount = if (!isFollowing) user.followersCount + 1 else user.followersCount - 1
                user.following = !isFollowing

                notifyUserUpdated(user)

                // Tracking uses the already flipped value, so it records the state that is now in
                // effect.
                CleverTapUtil.trackUserFollowUnFollow(user, user.following)
            }

            override fun onFailure(isFollowed: Boolean, throwable: Throwable) {
                holder.mFollowInfluencerButton.isEnabled = true
                // user.following was never changed on failure, so redrawing from it undoes the
                // optimistic look.
                updateFollowButton(holder, user.following)
            }
        })
    }

    private fun notifyUserUpdated(user: User) {
        val userUpdateEvent = UserUpdateEvent()
        userUpdateEvent.user = user
        // Two events carrying the same changed User object are posted on the default EventBus, so
        // that listeners for either a general user update or a follow change can refresh.
        EventBus.getDefault().post(userUpdateEvent)

        val userFollowUnfollowEvent = FollowUnFollowUserEvent()
        userFollowUnfollowEvent.user = user
        EventBus.getDefault().post(userFollowUnfollowEvent)
    }

    fun setListener(listener: BottomSheetGroupChannelListAdapterListener) {
        this.listener = listener
    }

    /**
     * Implemented by the screen hosting the bottom sheet: the three selection methods get the
     * tapped item, and requestFollowChange must perform the request and report its outcome through
     * the given callback.
     */
    interface BottomSheetGroupChannelListAdapterListener {
        fun onChannelSelected(channel: Channel?)
        fun onTeamSelected(team: TeamListItem?)
        fun onUserSelected(user: User?)
        fun requestFollowChange(user: User?, shouldFollow: Boolean, apiRequestCallback: ApiRequestCallback?)
    }
}
