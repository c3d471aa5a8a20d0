/*
 * Renders one group-feed comment into a GroupFeedViewHolder and wires its clicks. The constructor
 * fixes the comment and screen type, setListeners stores the action listener, and bind then fills
 * the avatar, a sentence of author name plus action plus message, and a relative time. Clicks go
 * to handleNameClick or handleLinkableClick, which choose by screen type between the listener's
 * onUserClicked and a UserOnClickListener. Call setListeners before bind, or the current user
 * stays null and every click does nothing.
 */
package com.galvatro.feature.groupDetailsCardV3.view

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.GroupLinkable
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.groupDetailsCardV3.view.viewHolder.GroupFeedViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.ReboundAnimationUtil

class ConfigureGroupFeedViewHolder(
    private val mContext: Context,
    private val mCommentId: Int,
    private val mComment: Comment?,
    private val mIsNestedComment: Boolean,
    private val mScreenType: String
) {

    /**
     * Created in init and kept for the holder's lifetime.
     */
    var reboundAnimationUtil: ReboundAnimationUtil
    private var actionListener: GroupFeedListAdapterV3ActionListener? = null
    private var sessionManager: SessionManagerService? = null
    private var user: User? = null
    /**
     * Fetched once per instance, when it is constructed.
     */
    private val webRiskMiddleware: WebRiskMiddleware? = WebRiskMiddleware.getInstance()

    init {
        reboundAnimationUtil = ReboundAnimationUtil()
    }

    /**
     * Does nothing when mComment is null, so the holder's views keep whatever they showed before.
     * The current user is read from actionListener on each bind.
     */
    fun bind(holder: GroupFeedViewHolder, itemPosition: Int) {
        if (mComment != null) {
            if (actionListener != null) {
                user = actionListener?.currentUser
            }
            // The avatar, name and avatar click are set only when the author and the author's name
            // are present. Otherwise they are cleared, so the appends below start from empty
            // text.
            if (mComment.user != null && mComment.user.name != null) {
                ImageUtil.getInstance().loadImage(
                    mContext,
                    ImageUtil.getUserAvatarUrl(mComment.user),
                    holder.mProfileIcon, true, user
                )
                holder.profileName.text = mComment.user.name

                holder.mProfileIcon.setOnClickListener { view: View ->
                    handleNameClick(view)
                }
            } else {
                holder.mProfileIcon.setImageDrawable(null)
                holder.profileName.text = ""
                holder.mProfileIcon.setOnClickListener(null)
            }
            var actionString: String? = null
            // Actions are matched ignoring case, and three create actions share one label. An
            // action not listed leaves actionString null, so no label is added.
            when {
                "Comment".equals(mComment.action, true) -> {
                    actionString = holder.mCommentedString
                }
                "upvote".equals(mComment.action, true) -> {
                    actionString = holder.mLikedString
                }
                "created_card".equals(mComment.action, true) -> {
                    actionString = holder.createdString
                }
                "created_pathway".equals(mComment.action, true) -> {
                    actionString = holder.createdString
                }
                "created_livestream".equals(mComment.action, true) -> {
                    actionString = holder.createdString
                }
                "smartbite_completed".equals(mComment.action, true) -> {
                    actionString = holder.mCompletedString
                }
            }
            if (actionString != null) {
                holder.profileName.text =
                    "${holder.profileName.text} ${actionString}"
            }
            // The message always follows a space. For example, author "Ana" and action "upvote"
            // give "Ana <liked label> <message>". With no author name the text starts with a
            // space, because the name was cleared to "".
            holder.profileName.text = "${holder.profileName.text} ${mComment.message}"
            // The pattern reads ISO-8601 UTC timestamps with milliseconds, such as
            // 2020-01-31T09:15:00.000Z.
            val timeAgo = DateTimeUtil.getTimeAgo(
                mContext,
                mComment.createdAt,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
            holder.mCardTime.text = timeAgo
            holder.mGroupFeedLayout.setOnClickListener { view: View ->
                handleLinkableClick(view)
            }
        }
    }

    /**
     * Returns at once without text or a target view. With no tagged users, it only sets the
     * HTML-rendered text.
     */
    private fun applyMentions(s: String?, tv: AppCompatTextView?, users: List<User>?) {
        if (s == null || tv == null) return

        // if there are no tags
        if (users == null || users.size <= 0) {
            tv?.setText(Html.fromHtml(s))
        } else {
            var text = Html.fromHtml(s).toString()

            // replace all mentions with names
            for (taggedUser in users) {
                // The !! operators throw a NullPointerException if a tagged user has a null handle
                // or name.
                text = text.replace(taggedUser.handle!!, taggedUser.name!!)
            }

            // convert string to spannable string.
            val spannableString = SpannableString(text)

            // start adding click-able spans for every user
            for (taggedUser in users) {
                // Together these two values move the search start past the previous match. For
                // "Ana and Ana" and name "Ana", the first search starts at 0 and finds 0, so the
                // span is 0..3. The next starts at 3 and finds 8, so the span is 8..11. The search
                // from 11 returns -1.
                var indexOfMention = 0
                var lengthOfMention = 0
                // if this keeps getting greater than 0, there is another instance of that user mention
                while (indexOfMention != -1) {
                    indexOfMention = text.indexOf(
                        taggedUser.name,
                        indexOfMention + lengthOfMention,
                        false
                    )

                    // index not found? break.
                    if (indexOfMention == -1) break

                    // if index found, that means there is an instance.
                    // add a clickable span to this mention
                    // name length sets span length.
                    lengthOfMention = taggedUser.name.length

                    // This holds whenever the name is not empty. Flag 0 sets no SPAN_ flags.
                    if (indexOfMention < indexOfMention + lengthOfMention) {
                        // add click listener to the new ClickSpan thing
                        spannableString.setSpan(
                            MyClickableSpan().apply { bindTaggedUser(taggedUser) },
                            indexOfMention,
                            indexOfMention + lengthOfMention,
                            0
                        )
                    }
                }
            }
            // LinkMovementMethod is what lets the TextView pass touches on to its ClickableSpans.
            tv?.setLinksClickable(true)
            tv?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Ignored on the bookmark-pathway and pathway-preview screens, or when no listener is set. The
     * live-stream screen hands the author to the listener; other screens open the author through
     * UserOnClickListener.
     */
    private fun handleNameClick(
        view: View
    ) {
        if (!"bookmark_pathway_screen".equals(
                mScreenType,
                true
            ) && !"screen_type_create_edit_pathway_preview".equals(mScreenType, true)
            && actionListener != null
        ) {
            if ("live_stream_screen".equals(mScreenType, true)) {
                actionListener?.onUserClicked(mComment?.user)
            } else {
                // The listener's session manager is used here, not the sessionManager field.
                val userOnClickListener = UserOnClickListener(
                    mContext,
                    actionListener?.sessionManager,
                    mComment?.user,
                    user,
                    null
                )
                userOnClickListener.onClick(view)
            }
        }
    }

    /**
     * A linkable of type "Card" (any case) opens that card with a fixed notification screen type.
     * Any other case falls through to the same author handling as handleNameClick.
     */
    private fun handleLinkableClick(
        view: View
    ) {
        val linkable: GroupLinkable? = mComment?.linkable
        if (actionListener != null && linkable != null && "Card".equals(
                linkable.type,
                true
            )
        ) {
            actionListener?.openCard(linkable.id, "notification_screen_type")
        } else if (!"bookmark_pathway_screen".equals(
                mScreenType,
                true
            ) && !"screen_type_create_edit_pathway_preview".equals(mScreenType, true)
            && actionListener != null
        ) {
            if ("live_stream_screen".equals(mScreenType, true)) {
                actionListener?.onUserClicked(mComment?.user)
            } else {
                val userOnClickListener = UserOnClickListener(
                    mContext,
                    actionListener?.sessionManager,
                    mComment?.user,
                    user,
                    null
                )
                userOnClickListener.onClick(view)
            }
        }
    }

    /**
     * Carries one tagged user. A tap does nothing unless a user is bound and the outer holder has
     * an action listener.
     */
    inner class MyClickableSpan : ClickableSpan() {
        private var taggedUser: User? = null

        fun bindTaggedUser(taggedUser: User?) {
            this.taggedUser = taggedUser
        }

        override fun onClick(widget: View) {
            if (actionListener != null) {
                if (taggedUser != null) {
                    UserOnClickListener(
                        mContext,
                        actionListener?.sessionManager,
                        taggedUser,
                        user,
                        null
                    ).onClick(widget)
                }
            }
        }
    }

    private fun openProfile(
        context: Context,
        userId: Int,
        isCurrentUser: Boolean,
        screenType: String
    ) {
        // The flag is checked with the holder's own context and current user. Navigation uses the
        // context passed in.
        if (LaunchDarklyManager.isPicassoEnabled(
                this@ConfigureGroupFeedViewHolder.mContext,
                user
            )
        ) {
            ProfileNavigator.openUserProfileV2(
                context,
                userId,
                isCurrentUser,
                screenType
            )
        } else {
            ProfileNavigator.openProfileV5(
                context,
                userId,
                isCurrentUser,
                screenType
            )
        }
    }

    /**
     * Replaces both references on each call, and null clears them.
     */
    fun setListeners(
        onItemClickListener: GroupFeedListAdapterV3ActionListener?,
        sessionManagerService: SessionManagerService?
    ) {
        actionListener = onItemClickListener
        sessionManager = sessionManagerService
    }
}
