/*
 * A RecyclerView adapter shows a list of users, each with an avatar, a name and a follow/unfollow
 * button, plus load-more progress rows for list types 2 to 4. getItemViewType picks the row kind,
 * and onCreateViewHolder and onBindViewHolder inflate and fill the row to match. bindUser sends
 * taps to the AdapterListener set through setListener, so taps do nothing until a listener is set.
 * A follow tap disables the button and shows the flipped state at once, then hands a callback to
 * the listener. On success the callback updates the shared User object, posts EventBus events and
 * tracks the action; on failure it puts the shown state back.
 */
package com.galvatro.feature.channelDetail.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import de.greenrobot.event.EventBus

import java.util.ArrayList

import kotlin.jvm.JvmField

import timber.log.Timber

class UserListAdapter constructor(private val mContext: Context, private val mType: Int, private val recyclerView: RecyclerView, private val mScreenType: String?,
                                  private val mUser: User?, private val mOrganization: Organization?, private var mUserList: MutableList<User>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: AdapterListener? = null
    /**
     * Parsed once when the adapter is built, using organization id 0 when mUser is null;
     * Color.parseColor throws IllegalArgumentException for a string it can't parse.
     */
    private val organizationColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0))
    private var layoutManager: LinearLayoutManager? = null

    /**
     * layoutManager stays null unless the RecyclerView already has a LinearLayoutManager when the
     * adapter is constructed.
     */
    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

    /**
     * The list types 2, 3 and 4 are the same numbers as TYPE_USER, TYPE_USER_SECONDARY and
     * TYPE_USER_TERTIARY, but user rows here are always reported as TYPE_USER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mType) {
            // only these list types show user rows and a load-more row
            2, 3, 4 -> {
                // A null type gives false through Kotlin's nullable equals, so the row is a user
                // row; a type of "Progress" or "PROGRESS" gives TYPE_PROGRESS (1).
                if (mUserList[position]?.type.equals("progress", ignoreCase = true)) {
                    TYPE_PROGRESS
                } else {
                    TYPE_USER
                }
            }
            else -> 0
        }
    }

    /**
     * Swaps in a new empty list and leaves the list passed to the constructor as it was, then
     * redraws all rows.
     */
    fun clearUsers() {
        if (mUserList != null) {
            mUserList = ArrayList()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PROGRESS -> {
                val viewHolder = holder as ProgressViewHolder
                // A new ConfigureProgressViewHolder is built on every bind to tint the load-more
                // spinner.
                ConfigureProgressViewHolder(mContext, mUser).tintProgress(viewHolder)
            }
            TYPE_USER, TYPE_USER_SECONDARY, TYPE_USER_TERTIARY -> {
                bindUser(holder as AdapterViewHolder, position)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            TYPE_PROGRESS -> {
                val root = LayoutInflater.from(mContext).inflate(R.layout.progress_bar_load_more_item, parent, false)
                ProgressViewHolder(root)
            }
            TYPE_USER, TYPE_USER_SECONDARY, TYPE_USER_TERTIARY -> {
                val root = LayoutInflater.from(mContext).inflate(R.layout.layout_users_list_item_view, parent, false)
                AdapterViewHolder(root)
            }
            else -> null
        }
        // The !! throws NullPointerException when viewType is none of the four constants, for
        // example the 0 that getItemViewType returns for other list types.
        return holder!!
    }

    fun setListener(listener: AdapterListener?) {
        this.listener = listener
    }

    private fun bindUser(holder: AdapterViewHolder, position: Int) {
        val user = mUserList[position]
        if (user != null) {
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), holder.mIvProfileImage, true, mUser)
            holder.mTvProfileName.text = Html.fromHtml(user.name)

            // The sub text is always hidden, so its click listener below only fires if other code
            // shows it.
            holder.mTvProfileSubText.visibility = View.GONE
            applyFollowState(holder, user.following, holder.mApbFollowUnfollow)
            // The tag records which User this button now belongs to; the callbacks check it
            // because rows are recycled while a request is pending.
            holder.mApbFollowUnfollow.tag = user
            // A recycled holder may still be disabled from a pending request for another user, so
            // each bind turns the button back on.
            holder.mApbFollowUnfollow.isEnabled = true

            holder.mTvProfileName.setOnClickListener { listener?.onUserClick(user) }
            holder.mTvProfileSubText.setOnClickListener { listener?.onUserClick(user) }
            holder.mIvProfileImage.setOnClickListener { listener?.onUserClick(user) }
            // The button is disabled until a callback arrives so a second tap can't send a second
            // request. For example, with following false the button shows the followed look at
            // once and the listener is asked to follow (true).
            holder.mApbFollowUnfollow.setOnClickListener {
                holder.mApbFollowUnfollow.isEnabled = false
                applyFollowState(holder, !user.following, holder.mApbFollowUnfollow)
                listener?.onFollowRequest(user, !user.following, object : ApiRequestCallback {
                    override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                        // The flip works from the user's current value, not the value sent. With
                        // following false and followersCount 10, the count becomes 11 and
                        // following becomes true.
                        val islocalFollowing = (user.following)
                        if (!islocalFollowing) {
                            user.followersCount = user.followersCount + 1
                        } else {
                            user.followersCount = user.followersCount - 1
                        }
                        user.following = !islocalFollowing
                        // The events are posted after the User is changed, so subscribers receive
                        // the new following state and count.
                        postUserEvents(user)
                        CleverTapUtil.trackUserFollowUnFollow(user, (user.following))
                        // The identity check skips the button when the holder has since been
                        // rebound to another user; that user's own bind state stays.
                        if (holder.mApbFollowUnfollow.tag === user) {
                            holder.mApbFollowUnfollow.isEnabled = true
                            applyFollowState(holder, user.following, holder.mApbFollowUnfollow)
                        }
                    }

                    // The User is left unchanged, so applying user.following again undoes the
                    // state shown at the tap.
                    override fun onFailure(isPositiveAction: Boolean, e: Throwable) {
                        if (holder.mApbFollowUnfollow.tag === user) {
                            holder.mApbFollowUnfollow.isEnabled = true
                            applyFollowState(holder, user.following, holder.mApbFollowUnfollow)
                        }
                    }
                })
            }

        }
    }

    /**
     * When following, the button gets the following text, a fixed background and black text.
     * Otherwise it gets the follow text, a background tinted with the organization's primary color
     * (SRC_IN) and white text. A NullPointerException here is logged, and only when
     * EdDataConstant.enableFlag is true.
     */
    private fun applyFollowState(holder: AdapterViewHolder, isFollowing: Boolean, followUnfollowButton: AppCompatButton) {
        try {
            if (isFollowing) {
                followUnfollowButton.text = holder.mFollowingButtonText
                followUnfollowButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_stream_following_button_background))
                followUnfollowButton.setTextColor(holder.mBlackColor)
            } else {
                followUnfollowButton.text = holder.mFollowButtonText
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_follow_button_background)
                // The organization color string is parsed again on every call, with id 0 when
                // mUser is null.
                drawable?.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId
                        ?: 0)), PorterDuff.Mode.SRC_IN)
                followUnfollowButton.setBackgroundDrawable(drawable)
                followUnfollowButton.setTextColor(holder.mWhiteColor)
            }
        } catch (exception: NullPointerException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource %s", exception.message)
            }
        }
    }

    /**
     * Both events carry the same User instance, posted in order to the default EventBus: first
     * UserUpdateEvent, then FollowUnFollowUserEvent.
     */
    private fun postUserEvents(user: User) {
        val userUpdateEvent = UserUpdateEvent()
        userUpdateEvent.user = user
        EventBus.getDefault().post(userUpdateEvent)

        val followUnFollowUserEvent = FollowUnFollowUserEvent()
        followUnFollowUserEvent.user = user
        EventBus.getDefault().post(followUnFollowUserEvent)
    }

    /**
     * onFollowRequest must end by calling onSuccess or onFailure on the callback, or the tapped
     * button stays disabled until the row is bound again.
     */
    interface AdapterListener {
        fun onFollowRequest(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?)
        fun onUserClick(user: User?)
    }

    inner class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mCircleDefaultColor: Int = 0

        @BindColor(R.color.themeDefaultSecondaryColor)
        @JvmField
        var mThemeSecondaryColor: Int = 0

        @BindColor(R.color.black_shade_alpha_00)
        @JvmField
        var mTransparentColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        @BindString(R.string.assign_confirm_text)
        lateinit var mConfirmTitle: String

        @BindString(R.string.okay)
        lateinit var mOkayStr: String

        @BindString(R.string.following_button_text)
        lateinit var mFollowingButtonText: String

        @BindString(R.string.follow_button_text)
        lateinit var mFollowButtonText: String

        @BindView(R.id.cl_parent_container)
        lateinit var mClParentContainer: ConstraintLayout

        @BindView(R.id.apb_follow_unfollow)
        lateinit var mApbFollowUnfollow: AppCompatButton

        @BindView(R.id.iv_profile_image)
        lateinit var mIvProfileImage: AppCompatImageView

        @BindView(R.id.tv_profile_name)
        lateinit var mTvProfileName: AppCompatTextView

        @BindView(R.id.tv_profile_sub_text)
        lateinit var mTvProfileSubText: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * TYPE_PROGRESS (1) is kept apart from the user row types 2 to 4, which have the same numbers
     * as the list types handled in getItemViewType.
     */
    companion object {
        const val TYPE_USER = 2
        const val TYPE_USER_SECONDARY = 3
        const val TYPE_USER_TERTIARY = 4
        const val TYPE_PROGRESS = 1
    }
}
