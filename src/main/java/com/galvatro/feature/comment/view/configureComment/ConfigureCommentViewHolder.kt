/*
 * Binds one comment onto the views of a CommentViewHolder: author name and avatar, action label,
 * message with tappable mentions, relative time, image attachment, like button and more-options
 * button. Which of these show depends on the screen type string and on whether the comment is
 * nested. Call setActionListeners before bind, because bind reads the current user, card and
 * organization through the outer listener, and every click handler reports back through it. For a
 * top-level comment, bind also builds a CommentListAdapter for the replies and gives it
 * adapterListener. A like tap animates a spring, sends the request off the main thread, and on
 * success updates the comment in place.
 */
package com.galvatro.feature.comment.view.configureComment

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.viewholder.CommentViewHolder
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * The commentId passed here, not comment.id, is what the more-options tap reports. When comment is
 * null, bind changes nothing on the holder. When isNestedComment is true, the like, action and
 * reply views are hidden and no reply list is built.
 */
class ConfigureCommentViewHolder(
    private val context: Context,
    private val commentId: Int,
    private val comment: Comment?,
    private val isNestedComment: Boolean,
    private val screenType: String
) {
    /**
     * These stay null until setActionListeners runs. Every use null-checks or null-safes them, so
     * without a listener the clicks do nothing and the more-options button stays hidden unless the
     * linkable type is team.
     */
    private var actionListener: CommentListAdapterActionListener? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Refreshed from actionListener.getUser() at the start of each bind that has a listener.
     * Permission checks, image loading and the organization colour all read it.
     */
    private var currentUser: User? = null
    /**
     * setUpSpring is called again on every bind. The touch listener takes the spring from
     * getSpring once, when that listener is created.
     */
    var animationUtil = ReboundAnimationUtil()

    /**
     * Listener handed to the nested reply adapter. Only onCommentLiked, getCard and
     * getOrganization forward to the outer listener. getUser and getSessionManager return this
     * holder's own fields, sendLikeRequest returns null, and the other callbacks do nothing.
     */
    private val adapterListener = object : CommentListAdapterActionListener {
        override fun sendLikeRequest(commentId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? = null

        override fun getSessionManager(): SessionManagerService? = sessionManager

        override fun openCard(cardId: Int, screenType: String?) = Unit

        override fun onCommentClicked(comment: Comment?) = Unit

        override fun showToast(message: String?) = Unit

        override fun onCommentRemoved(itemPosition: Int, commentId: Int) = Unit

        override fun getUser(): User? {
            return currentUser
        }

        override fun onCommentLiked(comment: Comment?, commentId: Int) {
            actionListener?.onCommentLiked(comment, commentId)
        }

        override fun onBackPressed() = Unit

        override fun getCard(): Card? {
            return actionListener?.getCard()
        }

        override fun getOrganization(): Organization? {
            return actionListener?.getOrganization()
        }

        override fun openOrganizationUrl(organizationId: Int, link: String?) = Unit

        override fun onUserSelected(user: User?) {
            // A null user opens profile id 0. isSameUser decides whether the profile opens as the
            // current user's own.
            openProfile(context, user?.id ?: 0, EdDataUtility.isSameUser(currentUser, user), "group_details_screen_type")
        }
    }

    /**
     * Fetched once per holder. The link handler in bind null-checks it and opens links directly
     * when it is absent.
     */
    private val webRiskMiddleware = WebRiskMiddleware.getInstance()

    /**
     * Sets only the visibility of commentMoreOption. Example: another user's comment in an
     * organization with content reporting enabled gives canReport true, so the button shows; the
     * same comment on live_stream_screen is hidden.
     */
    private fun updateActionVisibility(holder: CommentViewHolder) {
        // Ownership is compared by uid, and it needs both the current user and the comment's user
        // to be present.
        val isOwnComment = currentUser.isNotNull() && comment.isNotNull() && comment?.user.isNotNull() && comment?.user?.uid == currentUser?.uid
        // Card or comment owners and admin-only users get the button, but only when an outer
        // listener exists.
        val isOwner = actionListener.isNotNull() &&
            (PresentationUtility.isCardOrCommentOwner(currentUser, comment, actionListener?.getCard()) || UserPermissionUtil.isAdminOnlyUser(currentUser))
        val organization = actionListener?.getOrganization()
        // Reporting needs a non-null organization and is never offered on the viewer's own
        // comment.
        val canReport = actionListener.isNotNull() && organization.isNotNull() && (organization?.isContentReportingEnabled == true || UserPermissionUtil.isAdminOnlyUser(currentUser)) && !isOwnComment
        // A team linkable always shows the button, even on the live stream screen, so this check
        // returns before the screen-type rule.
        if ("team".equals(comment?.linkable?.type, ignoreCase = true)) {
            holder.commentMoreOption.visibility = View.VISIBLE

            return
        }

        // Kotlin binds && before ||, so this reads as (neither owner nor reporter) or live stream
        // screen.
        if (!isOwner && !canReport || "live_stream_screen".equals(screenType, ignoreCase = true)) {
            holder.commentMoreOption.visibility = View.GONE
        } else {
            holder.commentMoreOption.visibility = View.VISIBLE
        }
    }

    private fun bindTextWithMentions(text: String?, tv: AppCompatTextView?, mentions: List<User>?) {
        if (text.isNull() || tv.isNull()) return

        if (mentions.isNotNull() && (mentions?.size ?: 0) > 0) {
            var newMessage = Html.fromHtml(text).toString()
            // All handles are replaced before any span is placed, so the span offsets refer to the
            // final string.
            for (user in mentions ?: emptyList<User>()) {
                newMessage = newMessage.replace(user.handle, user.name)
            }
            val spannableString = SpannableString(newMessage)
            for (user in mentions ?: emptyList<User>()) {
                var index = 0
                // Each search starts after the previous match, so repeated names each get their
                // own span. The loop ends when indexOf returns -1. A name that also appears as
                // plain text gets a span as well.
                var startIndex = 0
                while (index != -1) {
                    // text.indexOf will search text from startIndex to end, and return an index of the first matching string
                    index = newMessage.indexOf(user.name, startIndex)
                    if (index != -1) {
                        startIndex = index + user.name.length
                        // now we create a ClickableSpan for all instances of the substring
                        if (index < startIndex) {
                            val myClickableSpan: MyClickableSpan = MyClickableSpan()
                            myClickableSpan.setTaggedUser(user)
                            spannableString.setSpan(myClickableSpan, index, startIndex, 0)
                        }
                    }
                }
            }

            tv?.text = spannableString
            tv?.linksClickable = true
            // A ClickableSpan only receives taps when the view uses LinkMovementMethod.
            tv?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tv?.text = Html.fromHtml(text)
        }
    }

    private fun openProfile(context: Context, userId: Int, isCurrentUser: Boolean, type: String) {
        // The flag is read with the holder's own context, while the navigator uses the context
        // argument.
        if (LaunchDarklyManager.isPicassoEnabled(this.context, currentUser)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, type)
        } else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, type)
        }
    }

    /**
     * Changes nothing unless the current user may like content, so the likes view otherwise keeps
     * its earlier state. A count of 0 or less clears the text and hides the view; a count of 3 is
     * formatted into likeValue.
     */
    private fun bindVotes(votesCount: Int, holder: CommentViewHolder) {
        if (UserPermissionUtil.canLikeContent(currentUser)) {
            holder.likes.text = if (votesCount > 0) String.format(holder.likeValue, votesCount) else ""
            holder.likes.visibility = if (votesCount > 0) View.VISIBLE else View.GONE
        }
    }

    private fun bindLikeIcon(upVoted: Boolean, holder: CommentViewHolder) {
        // A liked comment shows the filled icon tinted with the organization's primary colour,
        // using organization id 0 when there is no user. Otherwise it shows the outline icon with
        // mLikeColor.
        if (upVoted) {
            holder.postLike.setImageDrawable(holder.drawableLikeFilled)
            holder.postLike.setColorFilter(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        currentUser?.organizationId ?: 0
                    )
                )
            )
        } else {
            holder.postLike.setImageDrawable(holder.drawableLike)
            holder.postLike.setColorFilter(holder.mLikeColor)
        }
    }

    /**
     * Must run before bind: bind reads the user through actionListener, and adapterListener hands
     * sessionManager to the replies.
     */
    fun setActionListeners(actionListener: CommentListAdapterActionListener?, sessionManager: SessionManagerService?) {
        this.actionListener = actionListener
        this.sessionManager = sessionManager
    }

    /**
     * itemPosition is used only by the reply tap. The whole body is skipped for a null comment.
     */
    fun bind(holder: CommentViewHolder, itemPosition: Int) {
        if (comment.isNotNull()) {
            if (actionListener.isNotNull()) {
                currentUser = actionListener?.getUser()
            }

            // load Profile Picture of User
            if (comment?.user.isNotNull()) {
                val profileName = comment?.user?.name
                // The avatar, name and both click handlers are set only when the comment has a
                // user with a non-null name.
                if (profileName.isNotNull()) {
                    val userPictureUrl = ImageUtil.getUserAvatarUrl(comment?.user)
                    ImageUtil.getInstance().loadImage(context, userPictureUrl, holder.profileIcon, true, currentUser)
                    holder.profileName.text = profileName
                    holder.profileName.setOnClickListener {
                        // Taps do nothing on the bookmark and pathway-preview screens or without a
                        // listener. On the live stream screen they go to onUserSelected; elsewhere
                        // a UserOnClickListener handles them.
                        if (!"bookmark_pathway_screen".equals(screenType, ignoreCase = true) &&
                            !"screen_type_create_edit_pathway_preview".equals(screenType, ignoreCase = true) &&
                            actionListener.isNotNull()
                        ) {
                            if ("live_stream_screen".equals(screenType, ignoreCase = true)) {
                                actionListener?.onUserSelected(comment?.user)
                            } else {
                                UserOnClickListener(context, actionListener?.getSessionManager(), comment?.user, currentUser, null).onClick(it)
                            }
                        }
                    }
                    holder.profileIcon.setOnClickListener {
                        if (!"bookmark_pathway_screen".equals(screenType, ignoreCase = true) &&
                            !"screen_type_create_edit_pathway_preview".equals(screenType, ignoreCase = true) &&
                            actionListener.isNotNull()
                        ) {
                            if ("live_stream_screen".equals(screenType, ignoreCase = true)) {
                                actionListener?.onUserSelected(comment?.user)
                            } else {
                                UserOnClickListener(context, actionListener?.getSessionManager(), comment?.user, currentUser, null).onClick(it)
                            }
                        }
                    }
                }
            }
            // Permission-based default. The live stream and nested branches below hide the button
            // again.
            holder.postLike.visibility = if (UserPermissionUtil.canLikeContent(currentUser)) View.VISIBLE else View.GONE

            if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
                holder.replyView.visibility = View.VISIBLE
                holder.replyView.text = holder.groupFeedReplyString
                holder.replyView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0)))
            } else if ("live_stream_screen".equals(screenType, ignoreCase = true)) {
                holder.commentParentLayout.setPadding(
                    holder.mdimen_16dp,
                    holder.mdimen_5dp,
                    holder.mdimen_16dp,
                    0
                )
                // On the live stream screen, only comments of type "Comment" keep the author name.
                // Other types hide it and pad the message down instead.
                if ("Comment".equals(comment?.type, ignoreCase = true)) {
                    holder.profileName.visibility = View.VISIBLE
                } else {
                    holder.cardCommentMessage.setPadding(0, holder.mdimen_8dp, 0, 0)
                    holder.profileName.visibility = View.GONE
                }
                holder.feedCommentAction.visibility = View.GONE
                holder.postLike.visibility = View.GONE
                holder.likes.visibility = View.GONE
                holder.commentMoreOption.visibility = View.GONE
                holder.nestedRv.visibility = View.GONE
                holder.replyView.visibility = View.GONE
            } else if ("bookmark_pathway_screen".equals(screenType, ignoreCase = true) || "screen_type_create_edit_pathway_preview".equals(screenType, ignoreCase = true)) {
                // On bookmark and pathway-preview screens the whole like/delete row is hidden.
                holder.likeDeleteParentLayout.visibility = View.GONE
            } else {
                holder.replyView.visibility = View.GONE
            }

            if (!isNestedComment) {
                // An action that matches none of these strings gives null, and the label then
                // keeps whatever text it had before.
                val action = when {
                    "Comment".equals(comment?.action, ignoreCase = true) -> holder.commentedString
                    "upvote".equals(comment?.action, ignoreCase = true) -> holder.likedString
                    "created_card".equals(comment?.action, ignoreCase = true) ||
                        "created_pathway".equals(comment?.action, ignoreCase = true) ||
                        "created_livestream".equals(comment?.action, ignoreCase = true) -> holder.createdString
                    "smartbite_completed".equals(comment?.action, ignoreCase = true) -> holder.completedString

                    else -> null
                }

                if (action.isNotNull()) {
                    holder.feedCommentAction.text = action
                }

                comment?.let { bindLikeIcon(it.upVoted, holder) }
                comment?.let { bindVotes(it.votesCount, holder) }

                // A new layout manager and adapter are created on every bind. The replies come
                // from comment.comments, with the parent id passed in and the nested flag set to
                // true.
                val layoutManager = WrapContentLinearLayoutManager(context)
                holder.nestedRv.layoutManager = layoutManager

                val commentListAdapter = CommentListAdapter(context, holder.nestedRv, comment?.id ?: 0, comment?.comments, true, screenType)
                commentListAdapter.setActionListener(adapterListener)
                holder.nestedRv.adapter = commentListAdapter
            } else {
                holder.feedCommentAction.visibility = View.INVISIBLE
                holder.postLike.visibility = View.GONE
                holder.likes.visibility = View.GONE
                holder.nestedRv.visibility = View.GONE
                holder.replyView.visibility = View.GONE
            }

            // The more-options tap is reported through onCommentLiked with the constructor's
            // commentId.
            holder.commentMoreOption.setOnClickListener {
                actionListener?.onCommentLiked(comment, commentId)
            }
            holder.cardCommentMessage.linksClickable = true
            // The green link colour is applied only when handleLinkColorByTheme returns true.
            ThemeHelper.handleLinkColorByTheme(context).takeIf { it }?.let { holder.cardCommentMessage.setLinkTextColor(holder.mGreenShadeColor) }
            bindTextWithMentions(comment?.message, holder.cardCommentMessage, comment?.mentions)

            // createdAt is read with isoMillisUtcPattern and shown as relative time.
            val timeAgo = DateTimeUtil.getTimeAgo(context, comment?.createdAt, DateTimeUtil.isoMillisUtcPattern)
            holder.cardTime.text = timeAgo
            // Only the first file resource is shown, and its URL is passed through
            // ensureHttpsPrefix before loading.
            if (comment?.fileResources.isNotNull() && (comment?.fileResources?.size ?: 0) > 0) {
                if (comment?.fileResources?.get(0)?.fileUrl.isNotNull()) {
                    val fileUrl = PresentationUtility.ensureHttpsPrefix((comment?.fileResources?.get(0)?.fileUrl))
                    ImageUtil.getInstance().loadImage(context, fileUrl, holder.imageAttachmentView, false, currentUser)

                    // set cardImage
                    holder.imageAttachmentView.visibility = View.VISIBLE
                    holder.imageAttachmentView.setOnClickListener {
                        if (fileUrl.isNotNull()) {
                            // a blank comment message falls back to the default comments text
                            val message: String? = if (comment?.message.isNotNull() && comment?.message?.trim { it <= ' ' }?.isEmpty() != true) {
                                comment?.message
                            } else {
                                holder.commentsText
                            }
                            if (message.isNotNull()) {
                                BaseNavigator.navigateToImageViewer(
                                    context,
                                    fileUrl,
                                    message,
                                    comment?.user,
                                    false,
                                    false
                                )
                            }
                        }
                    }
                } else {
                    holder.imageAttachmentView.visibility = View.GONE
                }
            } else {
                holder.imageAttachmentView.visibility = View.GONE
            }

            // Runs after the screen-type branches, so for a team linkable it shows the button
            // again on the live stream screen.
            updateActionVisibility(holder)

            // The spring value is copied to both scale axes of the like icon.
            val springUpdate = OnSpringUpdate { v ->
                holder.postLike.scaleX = v.toFloat()
                holder.postLike.scaleY = v.toFloat()
            }

            // Initializing Spring Animation
            animationUtil.setUpSpring(0.0, 1.0, 1.0, 0.2, springUpdate)
            // Returns true for every event, consuming them, so ACTION_UP calls performClick
            // itself. With no internet connection, every touch only calls onBackPressed.
            holder.postLike.setOnTouchListener(object : View.OnTouchListener {
                private var spring = animationUtil.getSpring()
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (SystemUtil.hasInternetConnection(context)) {
                        when (event.action) {
                            // Press drives the spring to 1.0; release or cancel drives it back to
                            // 0.0.
                            MotionEvent.ACTION_DOWN -> spring.setEndValue(1.0)
                            MotionEvent.ACTION_UP -> {
                                v.performClick()
                                // Likes on the group details screen are sent as ActivityStream;
                                // everywhere else they are sent as Comment.
                                val linkableType = if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
                                    "ActivityStream"
                                } else {
                                    "Comment"
                                }

                                // Disabled while a request is in flight. Both onError and
                                // onSuccess enable it again.
                                holder.postLike.isEnabled = false
                                if (actionListener.isNotNull()) {
                                    holder.likes.visibility = if (UserPermissionUtil.canLikeContent(currentUser)) View.VISIBLE else View.GONE

                                    // The request direction flips the current state: an already
                                    // upvoted comment sends an unlike.
                                    val isLikeRequest = !(comment?.upVoted ?: false)
                                    val likeRequest = actionListener?.sendLikeRequest(comment?.id.toString(), linkableType, isLikeRequest)
                                    if (likeRequest.isNotNull()) {
                                        actionListener?.sendLikeRequest(comment?.id.toString(), linkableType, isLikeRequest)
                                            ?.subscribeOn(Schedulers.io())
                                            ?.observeOn(AndroidSchedulers.mainThread())
                                            ?.subscribe(object : SingleSubscriber<Any>() {
                                                override fun onError(error: Throwable) {
                                                    holder.postLike.isEnabled = true
                                                    // The like state and count stay as they were, and
                                                    // the views are redrawn from them.
                                                    comment?.let { bindVotes(it.votesCount, holder) }
                                                    bindLikeIcon(comment?.upVoted ?: false, holder)
                                                    if (EdDataConstant.enableFlag) {
                                                        Timber.e("onError =====>>>>> %s", error.message)
                                                    }
                                                }

                                                override fun onSuccess(response: Any?) {
                                                    holder.postLike.isEnabled = true
                                                    // The comment object is changed in place, so later
                                                    // binds of the same object show the new state.
                                                    comment?.upVoted = isLikeRequest
                                                    if (isLikeRequest) {
                                                        // Updated locally from the request direction: 4 becomes 5 on a
                                                        // like, 3 on an unlike.
                                                        comment?.votesCount = comment?.votesCount?.plus(1) ?: 0
                                                    } else {
                                                        // A null count becomes 0 in either direction.
                                                        comment?.votesCount = comment?.votesCount?.minus(1) ?: 0
                                                    }

                                                    comment?.let { bindVotes(it.votesCount, holder) }
                                                    bindLikeIcon(isLikeRequest, holder)
                                                    // The outer listener hears about a successful like
                                                    // as onCommentClicked.
                                                    actionListener?.onCommentClicked(comment)
                                                }
                                            })
                                    }
                                }

                                spring.setEndValue(0.0)
                            }
                            MotionEvent.ACTION_CANCEL -> spring.setEndValue(0.0)
                        }
                    } else {
                        actionListener?.onBackPressed()
                    }
                    return true
                }
            })

            holder.groupFeedLayout.setOnClickListener {
                val linkable = comment?.linkable
                // The tap opens only Card linkables, with the fixed notification screen type and
                // id 0 when the id is null.
                if (actionListener.isNotNull() && linkable.isNotNull() && "Card".equals(linkable?.type, ignoreCase = true)) {
                    actionListener?.openCard(linkable?.id ?: 0, "notification_screen_type")
                }
            }

            // Applies the same first-file rule a second time and sets the image click handler
            // again. When ensureHttpsPrefix gives null, the image is hidden.
            if (comment.isNotNull() && comment?.fileResources.isNotNull() && (comment?.fileResources?.size ?: 0) > 0) {
                if (comment?.fileResources?.get(0)?.fileUrl.isNotNull()) {
                    val fileUrl = PresentationUtility.ensureHttpsPrefix(comment?.fileResources?.get(0)?.fileUrl)
                    if (fileUrl.isNotNull()) {
                        ImageUtil.getInstance().loadImage(context, fileUrl, holder.imageAttachmentView, false, currentUser)

                        // set cardImage
                        holder.imageAttachmentView.visibility = View.VISIBLE

                        holder.imageAttachmentView.setOnClickListener {
                            // a blank comment message falls back to the default comments text
                            val message: String? = if (comment?.message.isNotNull() && comment?.message?.trim { it <= ' ' }?.isEmpty() != true) {
                                comment?.message
                            } else {
                                holder.commentsText
                            }
                            if (message.isNotNull()) {
                                BaseNavigator.navigateToImageViewer(
                                    context,
                                    fileUrl,
                                    message,
                                    comment?.user,
                                    false,
                                    false
                                )
                            }
                        }
                    } else {
                        holder.imageAttachmentView.visibility = View.GONE
                    }
                }
            }

            // The reply tap is reported through onCommentRemoved with the bound position and the
            // comment id, or 0 when that id is null.
            holder.replyView.setOnClickListener {
                actionListener?.onCommentRemoved(itemPosition, comment?.id ?: 0)
            }

            holder.cardCommentMessage.setOnLinkClickListener { clickedLink ->
                val orgId = currentUser?.organizationId ?: 0

                // release runs before each check. Only links that checkLink marks valid are
                // opened, through the listener when one exists, or else through redirectLink.
                // Invalid links are dropped without notice.
                if (webRiskMiddleware.isNotNull()) {
                    webRiskMiddleware?.release()
                    webRiskMiddleware?.checkLink(context, orgId, clickedLink) { isValid ->
                        if (isValid) {
                            if (actionListener.isNotNull()) {
                                actionListener?.openOrganizationUrl(orgId, clickedLink)
                            } else {
                                PresentationUtility.redirectLink(context, clickedLink, null, orgId)
                            }
                        }
                    }
                } else {
                    PresentationUtility.redirectLink(context, clickedLink, null, orgId)
                }
            }
        }
    }
    /**
     * Inner, so it reads the holder's actionListener, context and currentUser at tap time. Taps
     * are ignored without a listener or a tagged user.
     */
    inner class MyClickableSpan : ClickableSpan() {
        private var taggedUser: User? = null
        fun setTaggedUser(taggedUser: User?) {
            this.taggedUser = taggedUser
        }

        override fun onClick(widget: View) {
            if (actionListener.isNotNull() && taggedUser.isNotNull()) {
                UserOnClickListener(context, actionListener?.getSessionManager(), taggedUser, currentUser, null).onClick(widget)
            }
        }
    }
}
