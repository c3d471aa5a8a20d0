/*
 * Drives a RecyclerView that shows one forum post followed by its comments. The post is drawn from
 * a placeholder Comment whose type is "post detail", and every other entry is drawn as a comment
 * row. The host stores the post with setForumPostDetail and updateForumPostItem, then adds pages
 * of older comments with addMoreComments or single new ones with addComment. Like taps change
 * counts and icon colors at once and pass the network work to the CommentListAdapterListener. The
 * comment list is the caller's own list, changed in place, and remainingCount, seeded from the
 * post's comment count, decides whether the load-previous control is shown.
 */
package com.galvatro.feature.forumPostDetail.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.util.DateTimeUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.facebook.rebound.Spring

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * mCommentsCollection is changed in place and handed back by getCommentsCollectionItems, so the
 * caller and the adapter work on the same list; a null list makes the adapter empty. mUser is
 * passed to every image load.
 */
class CommentListAdapter(
    private val mContext: Context,
    private val mRecyclerView: RecyclerView,
    private val mCommentsCollection: MutableList<Comment>?,
    private val mUser: User) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Post drawn by the header row; set by setForumPostDetail or updateForumPostItem and read on
     * every header bind.
     */
    private var forumPost: ForumPost? = null
    /**
     * Older comments not yet loaded; any nonzero value shows the load-previous control. For a post
     * with 25 comments it starts at 25, drops to 15 and then 5 after two full pages of 10, and
     * becomes 0 once a shorter page arrives.
     */
    private var remainingCount: Int = 0
    /**
     * One helper shared by all rows; each bind calls setUpSpring on it just before the new touch
     * listener takes its spring with getSpring.
     */
    private val reboundAnimationUtil = ReboundAnimationUtil()
    /**
     * Null until setCommentListAdapterListener is called; every use goes through a safe call, so
     * without it taps send nothing and markdown gets organization id 0.
     */
    private var listener: CommentListAdapterListener? = null

    /**
     * Forwards a video resource tap to the listener.
     */
    private fun notifyResourceClicked(resource: Resource) {
        listener?.onResourceClicked(resource)
    }

    /**
     * Writes the count, a space and the likes label, e.g. 3 gives "3 " plus the likes_text string,
     * and hides the label when the count is zero or below.
     */
    private fun updateCommentLikes(commentCount: Int, viewHolder: CommentListViewHolder?) {
        val likeText = commentCount.toString() + " " + viewHolder?.mLikesText
        viewHolder?.mLikes?.text = likeText
        viewHolder?.mLikes?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Same as updateCommentLikes but for the header's views; the two holder classes share no
     * supertype for these fields.
     */
    private fun updatePostLikes(commentCount: Int, viewHolder: ForumPostDetailViewHolder?) {
        val likeText = commentCount.toString() + " " + viewHolder?.mLikesText
        viewHolder?.mLikes?.text = likeText
        viewHolder?.mLikes?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Calls openLink only when the resource has a url; the holder argument is not used.
     */
    private fun openResourceLink(resource: Resource, viewHolder: ForumPostDetailViewHolder?) {
        if (isNotNull(resource.url)) {
            listener?.openLink(resource.url, resource.title)
        }
    }

    /**
     * Binds one comment row. The comment is read at the holder's adapterPosition; the position
     * argument is not used.
     */
    private fun configureCommentListViewHolder(commentListViewHolder: CommentListViewHolder?, position: Int) {
        val comment = mCommentsCollection?.get(commentListViewHolder?.adapterPosition ?: 0)
        val imageUrl = ImageUtil.getUserAvatarUrl(comment?.user)

        // Avatars are loaded with the flag true, while attachment and post images in this adapter
        // pass false.
        ImageUtil.getInstance().loadImage(mContext, imageUrl, commentListViewHolder?.mCommenterProfileIcon, true, mUser)
        commentListViewHolder?.mCommenterName?.text = comment?.user?.name
        // Renders the comment message as markdown; the organization id falls back to 0 when there
        // is no listener.
        MarkDownToHtmlUtil.setMarkdownText(mContext, commentListViewHolder?.mCommentMessage,
                comment?.message, null, (listener?.getOrganizationId()) ?: 0)
        // createdAt is parsed with the ISO millisecond UTC pattern and shown as a relative time.
        val commentTime = DateTimeUtil.getTimeAgo(mContext, comment?.createdAt, DateTimeUtil.isoMillisUtcPattern)
        commentListViewHolder?.mCommentTime?.text = commentTime
        // Skipped only when the comment itself is null.
        comment?.votesCount?.let { updateCommentLikes(it, commentListViewHolder) }

        // Blue marks a comment the user has upvoted; grey covers both false and null.
        commentListViewHolder?.mPostLike?.setColorFilter(
            if ((comment?.upVoted != null) && (comment.upVoted)) commentListViewHolder.mLikeBlueColor
            else commentListViewHolder.mLikeGrayColor)

        // Only the first file resource is shown. The attachment is hidden when there is no first
        // fileUrl.
        if (isNotNull(comment?.fileResources) && isNotEmptyList(comment?.fileResources)
                && comment?.fileResources?.get(0)?.fileUrl != null) {
            val fileUrl = comment.fileResources?.get(0)?.fileUrl
            if (fileUrl != null) {
                // Attachment urls are given an https prefix before loading.
                val finalUrl: String = PresentationUtility.ensureHttpsPrefix(fileUrl)
                ImageUtil.getInstance().loadImage(mContext, finalUrl, commentListViewHolder?.mImageAttachment, false, mUser)
                commentListViewHolder?.mImageAttachment?.visibility = (View.VISIBLE)
            } else
                commentListViewHolder?.mImageAttachment?.visibility = (View.GONE)
        } else
            commentListViewHolder?.mImageAttachment?.visibility = (View.GONE)

        // The spring's current value is applied as the like icon's scale on both axes.
        val onSpringUpdate = OnSpringUpdate { `val` ->
            commentListViewHolder?.mPostLike?.scaleX = `val`.toFloat()
            commentListViewHolder?.mPostLike?.scaleY = `val`.toFloat()
        }

        // Must run before the touch listener is created, since that listener takes getSpring()
        // once in its initializer and keeps that spring.
        reboundAnimationUtil.setUpSpring(0.0, 1.0, 1.0, 0.2, onSpringUpdate)

        // Touch handling stands in for a click listener: down pulls the spring to 1.0, up or
        // cancel releases it to 0.0, and every event is consumed by returning true.
        commentListViewHolder?.mPostLike?.setOnTouchListener(object : View.OnTouchListener {
            var spring: Spring
            init {
                spring = reboundAnimationUtil.getSpring()
            }
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        spring.setEndValue(1.0)
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // Without a connection the listener's onLoginRequired is called and no
                        // vote is sent.
                        if (!SystemUtil.hasInternetConnection(mContext))
                            listener?.onLoginRequired()
                        else {
                            // performClick is fired by hand because this listener consumes the
                            // touch events.
                            v.performClick()
                            // The icon stays disabled until the request succeeds or fails, which
                            // blocks a second vote while one is in flight.
                            commentListViewHolder?.mPostLike?.isEnabled = false

                            if (isNotNull(listener))
                                // Upvote path: color and count change first and are rolled back in
                                // onError, while upVoted is set only once the call succeeds; e.g.
                                // 4 likes shows 5 at once and returns to 4 on failure.
                                if (comment?.upVoted == null || !comment.upVoted) {
                                    commentListViewHolder?.mPostLike?.setColorFilter(
                                            commentListViewHolder.mLikeBlueColor)
                                    if (comment != null) {
                                        updateCommentLikes(++comment.votesCount,
                                                commentListViewHolder)
                                    }
                                    // The request runs on the io scheduler and its result is
                                    // delivered on the main thread, since both callbacks touch
                                    // views.
                                    listener?.likeComment(comment, "Comment")?.subscribeOn(Schedulers.io())
                                            ?.observeOn(AndroidSchedulers.mainThread())
                                            ?.subscribe(object : SingleSubscriber<ResponseResult?>() {
                                                override fun onSuccess(value: ResponseResult?) {
                                                    commentListViewHolder?.mPostLike?.isEnabled = true
                                                    comment?.upVoted = true
                                                }

                                                // Undoes the optimistic increment and restores the
                                                // grey icon.
                                                override fun onError(e: Throwable) {
                                                    commentListViewHolder?.mPostLike?.isEnabled = true

                                                    if (comment != null) {
                                                        comment.votesCount =
                                                                --comment.votesCount
                                                        updateCommentLikes(
                                                                comment.votesCount,
                                                                commentListViewHolder)
                                                    }

                                                    commentListViewHolder?.mPostLike?.setColorFilter(
                                                            commentListViewHolder.mLikeGrayColor)

                                                    if (EdDataConstant.enableFlag) {
                                                        Timber.e("onError =====>>>>> ")
                                                    }
                                                }
                                            })
                                } else {
                                    // Removing an upvote mirrors the path above: grey and minus
                                    // one now, upVoted cleared only on success, plus one and blue
                                    // again on failure.
                                    commentListViewHolder?.mPostLike?.setColorFilter(
                                            commentListViewHolder.mLikeGrayColor)
                                    if (comment != null) {
                                        comment.votesCount = comment.votesCount - 1
                                    }
                                    // comment cannot be null here: a null comment makes the check
                                    // above true and takes the upvote branch, so the !! holds.
                                    updateCommentLikes(comment!!.votesCount, commentListViewHolder)

                                    listener?.unlikeComment(comment, "Comment")
                                            ?.subscribeOn(Schedulers.io())
                                            ?.observeOn(AndroidSchedulers.mainThread())
                                            ?.subscribe(object : SingleSubscriber<ResponseResult?>() {
                                                override fun onSuccess(value: ResponseResult?) {
                                                    commentListViewHolder?.mPostLike?.isEnabled = true
                                                    comment.upVoted = false
                                                }

                                                override fun onError(e: Throwable) {
                                                    commentListViewHolder?.mPostLike?.isEnabled = true
                                                    // Adds back the vote that was taken away before the
                                                    // request.
                                                    comment?.votesCount = (comment!!.votesCount + 1)
                                                    updateCommentLikes(
                                                            comment.votesCount, commentListViewHolder)

                                                    commentListViewHolder?.mPostLike?.setColorFilter(
                                                            commentListViewHolder.mLikeBlueColor)

                                                    if (EdDataConstant.enableFlag) {
                                                        Timber.e("onError =====>>>>> ")
                                                    }
                                                }
                                            })
                                }
                        }
                        // Released after either vote path or after the login prompt.
                        spring.setEndValue(0.0)
                        return true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        spring.setEndValue(0.0)
                        return true
                    }
                }
                // Other actions such as moves are consumed as well.
                return true
            }
        })
    }

    /**
     * Binds the header row from the forumPost field, not from the list placeholder, which only
     * selects the view type; nothing is bound before a post has been set.
     */
    private fun configureForumPostDetailViewHolder(forumPostDetailViewHolder: ForumPostDetailViewHolder?) {
        if (isNotNull(forumPost) && forumPostDetailViewHolder != null) {
            val imageUrl = ImageUtil.getUserAvatarUrl(forumPost?.user)
            ImageUtil.getInstance().loadImage(mContext, imageUrl, forumPostDetailViewHolder.mProfileIcon,
                    true, mUser)
            forumPostDetailViewHolder.mProfileName.text = forumPost?.user?.name
            val commentTime = DateTimeUtil.getTimeAgo(mContext, forumPost?.createdAt, DateTimeUtil.isoMillisUtcPattern)
            forumPostDetailViewHolder.mForumPostTime.text = commentTime

            if (isNotNull(forumPost?.title))
                // trim { it <= ' ' } strips leading and trailing spaces and control characters
                // before the title is parsed as HTML.
                forumPostDetailViewHolder.mForumTitle.text =
                        Html.fromHtml(forumPost?.title?.trim { it <= ' ' })
            val desc = forumPost?.message?.trim { it <= ' ' }
            // Only a message that trims to exactly the empty string hides the description; a null
            // message still goes to setMarkdownText.
            if (desc != "")
                MarkDownToHtmlUtil.setMarkdownText(mContext, forumPostDetailViewHolder.mForumDescription,
                        forumPost?.message, null, (listener?.getOrganizationId()) ?: 0)
            else
                forumPostDetailViewHolder.mForumDescription.visibility = View.GONE

            // Default label, replaced below with a plural count when older comments remain.
            forumPostDetailViewHolder.mLoadPreviousComments.text = forumPostDetailViewHolder.mLoadPreviousCommentsStr

            if (remainingCount != 0) {
                forumPostDetailViewHolder.mLoadPreviousCommentContainerRV.visibility = View.VISIBLE
                // With remainingCount 15 the plural form for 15 is picked and 15 is also passed as
                // the format argument.
                forumPostDetailViewHolder.mLoadPreviousComments.text =
                        mContext.resources.getQuantityString(R.plurals.view_previous_post_comments,
                        remainingCount, remainingCount)
                forumPostDetailViewHolder.mLoadPreviousCommentContainerRV
                        .setOnRippleCompleteListener {
                            // Fires after the ripple animation completes; the older comments the
                            // listener fetches come back through addMoreComments.
                            listener?.onLoadPreviousComments()
                        }
            } else
                forumPostDetailViewHolder.mLoadPreviousCommentContainerRV.visibility = View.GONE

            // check and add forum post image and data
            if (isNotNull(forumPost?.resource)) {
                // The resource image url gets an https prefix once and is reused by both the
                // article and video branches.
                val finalUrl: String = PresentationUtility.ensureHttpsPrefix(
                    forumPost?.resource?.imageUrl
                )

                // The type string, compared case-insensitively, picks the card: Article shows the
                // image card and opens the link on tap, Video shows the video card and hands the
                // resource to onResourceClicked, and any other type shows neither.
                if (forumPost?.resource?.type.equals("Article", ignoreCase = true)) {
                    ImageUtil.getInstance().loadImage(mContext, finalUrl, forumPostDetailViewHolder.mForumImage,
                            false, mUser)
                    forumPostDetailViewHolder.mForumImageTypeLayout.visibility = View.VISIBLE
                    if (isNotNull(forumPost?.resource?.title))
                        forumPostDetailViewHolder.mForumArticleImageTitle.text =
                                Html.fromHtml(forumPost?.resource?.title?.trim { it <= ' ' })
                    else
                        forumPostDetailViewHolder.mForumArticleImageTitle.visibility = View.GONE

                    if (isNotNull(forumPost?.resource?.description))
                        forumPostDetailViewHolder.mForumArticleImageDescription.text =
                                Html.fromHtml(forumPost?.resource?.description?.trim { it <= ' ' })
                    else
                        forumPostDetailViewHolder.mForumArticleImageDescription.visibility = View.GONE

                    forumPostDetailViewHolder.mForumImageRV.setOnRippleCompleteListener {
                        // Article taps need a connection; without one onLoginRequired is called
                        // instead of opening the link.
                        if (!SystemUtil.hasInternetConnection(mContext))
                            listener?.onLoginRequired()
                        else {
                            forumPost?.resource?.let { openResourceLink(it, forumPostDetailViewHolder) }
                        }
                    }
                } else if (forumPost?.resource?.type.equals("Video", ignoreCase = true)) {
                    ImageUtil.getInstance().loadImage(mContext, finalUrl,
                            forumPostDetailViewHolder.mForumVideoImage, false, mUser)
                    forumPostDetailViewHolder.mForumVideoTypeLayout.visibility = View.VISIBLE
                    if (isNotNull(forumPost?.resource?.title))
                        forumPostDetailViewHolder.mForumVideoLinkTitle.text =
                                Html.fromHtml(forumPost?.resource?.title?.trim { it <= ' ' })
                    else
                        forumPostDetailViewHolder.mForumVideoLinkTitle.visibility = View.GONE

                    if (isNotNull(forumPost?.resource?.description))
                        forumPostDetailViewHolder.mForumVideoLinkDescription.text =
                                Html.fromHtml(forumPost?.resource?.description?.trim { it <= ' ' })
                    else
                        forumPostDetailViewHolder.mForumVideoLinkDescription.visibility = View.GONE

                    forumPostDetailViewHolder.mForumVideoImageRV.setOnRippleCompleteListener {
                        // Video taps are passed on without a connection check.
                        forumPost?.resource?.let { notifyResourceClicked(it) }
                    }
                }
            }

            /**
             * handle image when resources available in forum post
             */
            if (isNotNull(forumPost?.fileResources)) {
                if (isNotEmptyList(forumPost?.fileResources)) {
                    // Only the first file resource is used, and only when its fileUrl is non-null.
                    forumPost?.fileResources?.get(0)?.fileUrl?.let {
                        val finalUrl: String = PresentationUtility.ensureHttpsPrefix(
                            forumPost?.fileResources?.get(0)?.fileUrl
                        )
                        ImageUtil.getInstance().loadImage(mContext, finalUrl, forumPostDetailViewHolder.mForumImageResources, false, mUser)
                        forumPostDetailViewHolder.mForumImageResourcesRV.visibility = View.VISIBLE

                        forumPostDetailViewHolder.mForumImageResourcesRV.setOnRippleCompleteListener {
                            // The image viewer title falls back to the message when the post has
                            // no title.
                            val imageTitle =
                                    if (isNotNull(forumPost?.title)) forumPost?.title
                                    else forumPost?.message
                            BaseNavigator.navigateToImageViewer(mContext,finalUrl,imageTitle,null,false, false)
                        }
                    }
                }
            }

            forumPost?.let { updatePostLikes(it.votesCount, forumPostDetailViewHolder) }
            // Shows commentsCount, a space and the comments label.
            forumPostDetailViewHolder.mComments.text =
                    forumPost?.commentsCount.toString() + " " + forumPostDetailViewHolder.mCommentsText
            forumPostDetailViewHolder.mPostLike.setColorFilter(
                    if (forumPost?.upVoted == true) forumPostDetailViewHolder.mLikeBlueColor
                    else forumPostDetailViewHolder.mLikeGrayColor)

            val onSpringUpdate = OnSpringUpdate { `val` ->
                forumPostDetailViewHolder.mPostLike.scaleX = `val`.toFloat()
                forumPostDetailViewHolder.mPostLike.scaleY = `val`.toFloat()
            }

            reboundAnimationUtil.setUpSpring(0.0, 1.0, 1.0, 0.2, onSpringUpdate)

            // Same touch scheme as comment rows, but post votes have no rollback: likePost and
            // unlikePost return nothing, so the icon is re-enabled straight after the call.
            forumPostDetailViewHolder.mPostLike.setOnTouchListener(object : View.OnTouchListener {
                var spring: Spring

                init {
                    spring = reboundAnimationUtil.getSpring()
                }

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            spring.setEndValue(1.0)
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            if (!SystemUtil.hasInternetConnection(mContext))
                                listener?.onLoginRequired()
                            else {
                                v.performClick()
                                forumPostDetailViewHolder.mPostLike.isEnabled = false
                                // Unlike comment votes, upVoted flips here before the request, and
                                // votesCount moves by one at once, e.g. 7 shows 8.
                                if (forumPost?.upVoted == null || !forumPost!!.upVoted) {
                                    forumPost?.upVoted = true
                                    forumPostDetailViewHolder.mPostLike.setColorFilter(
                                            forumPostDetailViewHolder.mLikeBlueColor)

                                    if (forumPost != null)
                                        updatePostLikes(
                                                ++forumPost!!.votesCount,
                                                forumPostDetailViewHolder)

                                    // A missing post id is sent as 0.
                                    listener?.likePost(forumPost?.id ?: 0, "Post")
                                    forumPostDetailViewHolder.mPostLike.isEnabled = true
                                } else {
                                    forumPost?.upVoted = false
                                    forumPostDetailViewHolder.mPostLike.setColorFilter(
                                            forumPostDetailViewHolder.mLikeGrayColor)
                                    if (forumPost != null)
                                        updatePostLikes(
                                                --forumPost!!.votesCount,
                                                forumPostDetailViewHolder)

                                    listener?.unlikePost(forumPost?.id ?: 0, "Post")
                                    forumPostDetailViewHolder.mPostLike.isEnabled = true
                                }
                            }
                            spring.setEndValue(0.0)
                            return true
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            spring.setEndValue(0.0)
                            return true
                        }
                    }
                    return true
                }
            })
        }
    }

    /**
     * Returns the list the adapter changes, header placeholder at index 0 included.
     */
    fun getCommentsCollectionItems(): MutableList<Comment>? {
        return mCommentsCollection
    }

    /**
     * Prepends a page of older comments just after the header. A page of exactly 10 is taken as
     * full and takes 10 off remainingCount; any other size, null included, sets it to 0, which
     * hides the load-previous control.
     */
    fun addMoreComments(commentsCollection: List<Comment>?) {
        remainingCount = if (commentsCollection?.size == 10) remainingCount - 10 else 0
        // Rewrites the placeholder at index 0 so the header is redrawn with the new
        // remainingCount.
        updateForumPostItem(0, forumPost)
        // Each item is inserted at index 1, so the page ends up reversed: [a, b, c] becomes
        // header, c, b, a, followed by the comments already shown.
        commentsCollection?.forEach {
            mCommentsCollection?.add(1, it)
        }
        // A full refresh, since every position after the header has moved.
        notifyDataSetChanged()
    }

    /**
     * Drops every comment but keeps the item at index 0, which is expected to be the header
     * placeholder; the list must not be empty when this is called.
     */
    fun resetComments() {
        val forumPostTemp = mCommentsCollection?.get(0)
        mCommentsCollection?.clear()
        notifyDataSetChanged()
        if (forumPostTemp != null)
            mCommentsCollection?.add(0, forumPostTemp)
        notifyDataSetChanged()
        // remainingCount goes back to the full comment count, as if no page had been loaded.
        remainingCount = forumPost?.commentsCount ?: 0
    }

    /**
     * Stores the post and seeds remainingCount from its comment count; a null post leaves both
     * fields as they were. It neither places the placeholder nor notifies the view;
     * updateForumPostItem does that.
     */
    fun setForumPostDetail(forumPost: ForumPost?) {
        try {
            if (isNotNull(forumPost)) {
                this.forumPost = forumPost
                if (forumPost != null)
                    remainingCount = forumPost.commentsCount
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in setForumPostDetailObject: " + exception)
        }
    }

    /**
     * Appends a comment after all existing ones, then refreshes and smooth-scrolls to the last
     * item; a null comment still causes the refresh and scroll.
     */
    fun addComment(commentCollection: Comment?) {
        if (commentCollection != null)
            mCommentsCollection?.add(mCommentsCollection.size, commentCollection)
        notifyDataSetChanged()
        // coerceAtLeast(0) keeps the scroll target at 0 when the list is empty or null.
        if (isNotNull(mRecyclerView.layoutManager)) mRecyclerView.layoutManager?.smoothScrollToPosition(mRecyclerView,
                null, ((mCommentsCollection?.size ?: 0) - 1).coerceAtLeast(0))
    }

    fun setCommentListAdapterListener(commentListAdapterListener: CommentListAdapterListener?) {
        listener = commentListAdapterListener
    }

    /**
     * Puts a fresh placeholder Comment of type "post detail" at clickedCardPosition and stores the
     * post, so that slot binds as the header. The slot must already exist, since set does not grow
     * the list; an out-of-range index lands in the catch and is logged only when enableFlag is
     * set.
     */
    fun updateForumPostItem(clickedCardPosition: Int, forumPost: ForumPost?) {
        try {
            this.forumPost = forumPost
            val dummyCommentObject = Comment()
            dummyCommentObject.type = "post detail"
            mCommentsCollection?.set(clickedCardPosition, dummyCommentObject)
            // The post passed as payload is not read by onBindViewHolder, which rebinds from the
            // forumPost field.
            notifyItemChanged(clickedCardPosition, forumPost)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught while updating Forum Post Item ==>> %s", exception.message)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mCommentsCollection?.size ?: 0
    }

    /**
     * Only the placeholder's type string, compared case-insensitively, yields the header type;
     * every other entry, including a comment with a null type, is a comment row.
     */
    override fun getItemViewType(position: Int): Int {
        val comment = mCommentsCollection?.get(position)
        if (comment?.type.equals("post detail", ignoreCase = true))
            return FORUM_POST_DETAIL_ITEM
        return COMMENT_LIST_ITEM
    }

    /**
     * Dispatches on the view type chosen by getItemViewType to the matching configure method.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            FORUM_POST_DETAIL_ITEM -> configureForumPostDetailViewHolder(viewHolder as ForumPostDetailViewHolder)
            COMMENT_LIST_ITEM -> configureCommentListViewHolder(viewHolder as CommentListViewHolder?, position)
        }
    }

    /**
     * getItemViewType returns only these two values, so the holder is always set before the !!
     * below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            FORUM_POST_DETAIL_ITEM -> {
                val detailView = inflater.inflate(R.layout.forum_post_detail_item, parent, false)
                viewHolder = ForumPostDetailViewHolder(detailView)
            }
            COMMENT_LIST_ITEM -> {
                val commentsView = inflater.inflate(R.layout.post_detail_comment_item, parent, false)
                viewHolder = CommentListViewHolder(commentsView)
            }
        }
        return viewHolder!!
    }

    /**
     * Ids are positions, so an item's id changes whenever older comments are inserted above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Host callbacks. Comment votes return a Single that the adapter subscribes to for rollback,
     * while post votes return nothing and get no result back.
     */
    interface CommentListAdapterListener {
        fun onLoadPreviousComments()
        fun getOrganizationId(): Int
        fun onLoginRequired()
        fun likePost(postId: Int, cardType: String?)
        fun unlikePost(postId: Int, cardType: String?)
        fun unlikeComment(comment: Comment?, cardType: String?): Single<ResponseResult>?
        fun likeComment(comment: Comment?, cardType: String?): Single<ResponseResult>?
        fun openLink(linkUrl: String?, urlTitle:String?)
        fun onResourceClicked(resource: Resource?)
    }

    /**
     * Holds the header views; ButterKnife fills every annotated field in init, so they can be used
     * as soon as the holder is built.
     */
    class ForumPostDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.profile_icon) lateinit var mProfileIcon: AppCompatImageView
        @BindView(R.id.name) lateinit var mProfileName: AppCompatTextView
        @BindView(R.id.forum_post_title) lateinit var mForumTitle: AppCompatTextView
        @BindView(R.id.forum_post_description) lateinit var mForumDescription: AppCompatTextView
        @BindView(R.id.time) lateinit var mForumPostTime: AppCompatTextView
        @BindView(R.id.forum_image_ripple_view) lateinit var mForumImageRV: RippleView
        @BindView(R.id.forum_video_image_ripple_view) lateinit var mForumVideoImageRV: RippleView
        @BindView(R.id.forum_image) lateinit var mForumImage: AppCompatImageView
        @BindView(R.id.forum_video_image) lateinit var mForumVideoImage: AppCompatImageView
        @BindView(R.id.forum_article_image_title) lateinit var mForumArticleImageTitle: AppCompatTextView
        @BindView(R.id.forum_article_image_desc) lateinit var mForumArticleImageDescription: AppCompatTextView
        @BindView(R.id.forum_video_link_title) lateinit var mForumVideoLinkTitle: AppCompatTextView
        @BindView(R.id.forum_video_link_description) lateinit var mForumVideoLinkDescription: AppCompatTextView
        @BindView(R.id.forum_image_type_layout) lateinit var mForumImageTypeLayout: RelativeLayout
        @BindView(R.id.forum_video_type_layout) lateinit var mForumVideoTypeLayout: RelativeLayout
        @BindView(R.id.image_resources_ripple_view) lateinit var mForumImageResourcesRV: RippleView
        @BindView(R.id.forum_image_reources) lateinit var mForumImageResources: AppCompatImageView
        @BindView(R.id.likes) lateinit var mLikes: AppCompatTextView
        @BindView(R.id.like) lateinit var mPostLike: AppCompatImageView
        @BindView(R.id.comment) lateinit var mPostComment: AppCompatImageView
        @BindView(R.id.comments) lateinit var mComments: AppCompatTextView
        @BindView(R.id.load_previous_comment_container) lateinit var mLoadMoreCommentsContainer: RelativeLayout
        @BindView(R.id.load_previous_comment_container_ripple_view) lateinit var mLoadPreviousCommentContainerRV: RippleView
        @BindView(R.id.load_previous_comment) lateinit var mLoadPreviousComments: AppCompatTextView

        @JvmField
        @BindColor(R.color.pacific_blue)
        var mLikeBlueColor: Int = 0

        @JvmField
        @BindColor(R.color.grey)
        var mLikeGrayColor: Int = 0

        @BindString(R.string.likes_text) lateinit var mLikesText: String
        @BindString(R.string.comments_text) lateinit var mCommentsText: String
        @BindString(R.string.load_more_comments) lateinit var mLoadPreviousCommentsStr: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holds one comment row's views, bound by ButterKnife in init like the header holder.
     */
    class CommentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.commenter_profile_icon) lateinit var mCommenterProfileIcon: AppCompatImageView
        @BindView(R.id.commenter_name) lateinit var mCommenterName: AppCompatTextView
        @BindView(R.id.comment_time) lateinit var mCommentTime: AppCompatTextView
        @BindView(R.id.post_comment_description) lateinit var mCommentMessage: AppCompatTextView
        @BindView(R.id.image_attachment) lateinit var mImageAttachment: AppCompatImageView
        @BindView(R.id.comment_likes) lateinit var mLikes: AppCompatTextView
        @BindView(R.id.comment_post_like) lateinit var mPostLike: AppCompatImageView

        /**
         * Written by ButterKnife through the plain field, since an Int cannot be lateinit.
         */
        @JvmField
        @BindColor(R.color.pacific_blue)
        var mLikeBlueColor: Int = 0

        @JvmField
        @BindColor(R.color.grey)
        var mLikeGrayColor: Int = 0

        @BindString(R.string.likes_text) lateinit var mLikesText: String
        @BindString(R.string.comments_text) lateinit var mCommentsText: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val COMMENT_LIST_ITEM = 2
        private const val FORUM_POST_DETAIL_ITEM = 1
    }
}
