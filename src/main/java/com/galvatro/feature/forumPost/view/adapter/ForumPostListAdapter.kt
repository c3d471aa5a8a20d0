/*
 * Binds forum posts from a caller-owned mutable list into RecyclerView rows and asks for more
 * posts as scrolling nears the end. The constructor reads the RecyclerView's LinearLayoutManager
 * and attaches a scroll listener. That listener calls the OnLoadMoreListener and then sets
 * isLoading, which blocks further requests until resetLoading is called. getItemViewType
 * classifies each post, onCreateViewHolder inflates a row for that type, and onBindViewHolder
 * sends post rows to configureViewHolder. configureViewHolder fills the views and wires clicks,
 * web-risk link checks and optimistic like/unlike requests through
 * ForumPostListOnItemClickListener. Callers change the list through addForumPosts,
 * prependForumPost and updatePost, and each of these notifies the adapter.
 */
package com.galvatro.feature.forumPost.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Layout
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPost.view.OnLoadMoreListener
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.DateTimeUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.viewholder.NoViewHolder
import kotlin.jvm.JvmField
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Adapter showing forum posts; asks for more posts when the end of the list is near.
 */
class ForumPostListAdapter(mContext: Context,
                           private val recyclerView: RecyclerView,
                           forumPostCollection: MutableList<ForumPost>?,
                           private val user: User?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = mContext
    /**
     * This is the list object passed to the constructor, not a copy, so adds and clears here also
     * change the caller's list. When it is null, getItemCount reports zero and additions are
     * ignored.
     */
    @JvmField val forumPosts: MutableList<ForumPost>? = forumPostCollection
    private var itemClickListener: ForumPostListOnItemClickListener? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Set to true when the scroll listener fires a load, and it stays true until resetLoading is
     * called, so at most one load request is pending at a time.
     */
    private var isLoading: Boolean = false
        private set
    /**
     * A single instance is shared by all rows: every bind calls setUpSpring on it, and each like
     * button's touch listener reads its spring when that listener is created.
     */
    private var reboundAnimationUtil = ReboundAnimationUtil()
    /**
     * Stays null when the RecyclerView has no LinearLayoutManager at construction time, and then
     * onScrolled never triggers a load.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Rows left past the last visible one before loading starts. With 20 items and a last visible
     * position of 18, the check 20 > 20 is false, so a load starts. At position 17, 20 > 19 holds,
     * so it waits.
     */
    private val visibleThreshold = 2

    init {
        // The layout manager is read only here, so it must already be set on the RecyclerView
        // before this adapter is constructed.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        setupScrollListener()
    }

    /**
     * Item click Listener
     */
    interface ForumPostListOnItemClickListener {
        fun onPostSelected(forumPost: ForumPost?)

        /**
         * Called right after onPostSelected, with the adapter position captured when the row was
         * bound and the post's id.
         */
        fun onPostClicked(itemPosition: Int, postId: Int)

        /**
         * The adapter subscribes to the returned Single on the io scheduler and observes it on the
         * main thread. Its callbacks re-enable the like button and settle the vote state.
         */
        fun upvotePost(forumPost: ForumPost?, cardType: String?): Single<ResponseResult>?

        fun unvotePost(forumPost: ForumPost?, cardType: String?): Single<ResponseResult>?

        fun onResourceClick(resource: Resource?)

        fun onLinkClick(linkUrl: String?, urlTitle: String?)

        /**
         * Called in place of the action when EdDataConstant.IS_LOGGED_IN is false, from the
         * article card tap and from the like button.
         */
        fun onLoginRequired()
    }

    /**
     * Forwards to onLinkClick only when the resource has a url, passing the resource title along
     * with it.
     */
    private fun openResourceLink(resource: Resource) {
        if (isNotNull(resource.url)) {
            itemClickListener?.onLinkClick(resource.url, resource.title)
        }
    }

    /**
     * Fills one recycled row and reinstalls all of its listeners. Every listener captures
     * forumPost and position at bind time, so it reports that index until the row is bound again.
     * A NullPointerException thrown anywhere inside the try is logged, and the row is left partly
     * filled.
     */
    private fun configureViewHolder(holder: ForumPostListViewHolder?, position: Int) {
        val forumPost = forumPosts?.get(position)
        // With a null list the post is null, so the row is left untouched.
        if (forumPost != null && holder != null) {
            try {
                val imageUrl = ImageUtil.getUserAvatarUrl(forumPost.user)
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mProfileIcon, true, user)

                // The completion controls and the profile tag are hidden on every bind, so no
                // recycled row keeps them.
                holder.mMarkAsComplete.visibility = View.GONE
                holder.mMarkAsCompleted.visibility = View.GONE

                holder.mProfileName.text = forumPost.user.name

                holder.mProfileTag.visibility = View.GONE

                if (forumPost.user.isSuspended) {
                    holder.mSuspendedIcon.visibility = View.VISIBLE
                } else {
                    holder.mSuspendedIcon.visibility = View.GONE
                }

                // createdAt is parsed with a millisecond pattern that ends in a literal Z, and
                // DateTimeUtil turns the result into a relative label.
                val timeStamp = DateTimeUtil.getTimeAgo(context, forumPost.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

                holder.mForumPostTime.text = timeStamp

                // The time is tinted with the organisation's primary colour; organisation id 0 is
                // used when there is no user.
                holder.mForumPostTime.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                        ?: 0)))

                // Topic Title
                if (isNotNull(forumPost.title)) {
                    // trim with it <= ' ' strips spaces and control characters at both ends before
                    // the HTML is decoded.
                    holder.mForumTitle.text = Html.fromHtml(forumPost.title.trim { it <= ' ' })
                }

                // Checking for Post Desc or message
                if (isNotNull(forumPost.message) && forumPost.message.trim { it <= ' ' } != "") {
                    // A message that is null or blank after trimming takes the else branch, which
                    // hides the description view entirely.
                    holder.mForumDescription.visibility = View.VISIBLE
                    Html.fromHtml(forumPost.message.trim { it <= ' ' })
                    // Set Markdown Desc
                    MarkDownToHtmlUtil.setMarkdownText(context, holder.mForumDescription, forumPost.message, null,
                            user?.organizationId ?: 0)

                } else {
                    holder.mForumDescription.visibility = View.GONE
                }

                // The title, the comment count and the comment icon all do the same thing: select
                // the post, then report its bind-time position and id.
                holder.mForumTitle.setOnClickListener { v ->
                    itemClickListener?.onPostSelected(forumPost)
                    itemClickListener?.onPostClicked(position, forumPost.id)
                }

                holder.mComments.setOnClickListener { v ->
                    itemClickListener?.onPostSelected(forumPost)
                    itemClickListener?.onPostClicked(position, forumPost.id)
                }


                holder.mPostComment.setOnClickListener { v ->
                    itemClickListener?.onPostSelected(forumPost)
                    itemClickListener?.onPostClicked(position, forumPost.id)
                }

                // Forum Description
                holder.mForumDescription.setOnTouchListener { view, motionEvent ->
                    val layout: Layout? = holder.mForumDescription.layout
                    // The touch point is mapped to a text line from y, then to a character offset
                    // from x, and a URLSpan is looked for at exactly that offset.
                    if (isNotNull(layout)) {
                        val line = layout!!.getLineForVertical(motionEvent.y.toInt())
                        val offSet = layout.getOffsetForHorizontal(line, motionEvent.x)
                        val text = holder.mForumDescription.text
                        if (isNotNull(text) && text is Spanned) {
                            val link = text.getSpans(offSet, offSet, URLSpan::class.java)
                            when (motionEvent.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // DOWN must be consumed so that the view keeps receiving the
                                    // matching UP, where the tap is handled.
                                    return@setOnTouchListener true
                                }
                                MotionEvent.ACTION_UP -> {
                                    // A tap on a link with a non-empty url goes to the web-risk
                                    // check. A tap on plain text, or on a span without url text,
                                    // opens the post the same way a title tap does.
                                    if (isNotNull(link) && link.size > 0) {
                                        // check link here
                                        if (PresentationUtility.hasText(link[0].url)) {
                                            // The shared WebRiskMiddleware instance is released
                                            // before each check. The redirect happens only inside
                                            // the checkLink callback, and only when that
                                            // callback's flag is true.
                                            val url = link[0].url
                                            val webRiskMiddleware: WebRiskMiddleware = WebRiskMiddleware.getInstance()
                                            webRiskMiddleware.release()
                                            webRiskMiddleware.checkLink(context, user?.organizationId
                                                    ?: 0, url) { isSafe ->
                                                if (isSafe) {
                                                    PresentationUtility.redirectLink(context, url, null,
                                                            user?.organizationId ?: 0)
                                                }
                                            }
                                        } else {
                                            itemClickListener?.onPostSelected(forumPost)
                                            itemClickListener?.onPostClicked(position, forumPost.id)
                                        }
                                    } else {
                                        itemClickListener?.onPostSelected(forumPost)
                                        itemClickListener?.onPostClicked(position, forumPost.id)
                                    }

                                }
                            }
                        }
                    }
                    // Every touch on the description is consumed, so the TextView's own click and
                    // link handling never runs, and this listener is the only path for taps there.
                    return@setOnTouchListener true
                }

                // Forum Image or VIDEO
                if (isNotNull(forumPost.resource)) {
                    // ensureHttpsPrefix is applied before the isNotNull check, so that check sees
                    // the prefixed value.
                    val imageUrl = PresentationUtility.ensureHttpsPrefix(forumPost.resource.imageUrl)
                    // The resource type is matched ignoring case. Article shows the feed card,
                    // Video shows the video card, and every other type, including Image, hides all
                    // three ripple cards.
                    if (forumPost.resource.type.equals("Article", true)) {
                        if (isNotNull(imageUrl)) {
                            holder.mForumImage.visibility = View.VISIBLE
                            ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumImage, false, user)
                        } else {
                            holder.mForumImage.visibility = View.GONE
                        }
                        if (isNotNull(forumPost.resource.title)) {
                            holder.mForumArticleImageTitle.visibility = View.VISIBLE
                            holder.mForumArticleImageTitle.text = forumPost.resource.title.trim { it <= ' ' }
                        } else {
                            holder.mForumArticleImageTitle.visibility = View.GONE
                        }
                        if (isNotNull(forumPost.resource.description)) {
                            holder.mForumArticleImageDescription.visibility = View.VISIBLE
                            holder.mForumArticleImageDescription.text = forumPost.resource.description.trim { it <= ' ' }
                        } else {
                            holder.mForumArticleImageDescription.visibility = View.GONE
                        }

                        // Login and the resource are checked again when the tap happens. The url
                        // then passes through the web-risk check before the redirect, which
                        // carries the resource title.
                        holder.mFeedCardRippleView.setOnRippleCompleteListener { v ->
                            if (!EdDataConstant.IS_LOGGED_IN) {
                                itemClickListener?.onLoginRequired()
                            } else {
                                if (isNotNull(forumPost.resource)) {
                                    val webRiskMiddleware: WebRiskMiddleware = WebRiskMiddleware.getInstance()
                                    webRiskMiddleware.release()
                                    webRiskMiddleware.checkLink(context, user?.organizationId
                                            ?: 0, forumPost.resource.url) { isSafe ->
                                        if (isSafe) {
                                            PresentationUtility.redirectLink(context, forumPost.resource.url,
                                                    forumPost.resource.title,
                                                    user?.organizationId ?: 0)
                                        }
                                    }
                                }
                            }
                        }
                        // Title and description are forced visible for articles, even when the
                        // message branch above hid the description.
                        holder.mForumTitle.visibility = View.VISIBLE
                        holder.mForumDescription.visibility = View.VISIBLE
                        holder.mFeedCardRippleView.visibility = View.VISIBLE
                        holder.mVideoCardRippleView.visibility = View.GONE
                        holder.mPathwayCardRippleView.visibility = View.GONE
                    } else if (forumPost.resource.type.equals("Video", true)) {
                        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumVideoImage, false, user)
                        // Video taps go to the listener's onResourceClick, not through the
                        // web-risk check.
                        holder.mVideoCardRippleView.setOnRippleCompleteListener { v ->
                            openResource(forumPost.resource)
                        }
                        holder.mFeedCardRippleView.visibility = View.GONE
                        holder.mVideoCardRippleView.visibility = View.VISIBLE
                        holder.mPathwayCardRippleView.visibility = View.GONE
                    } else {
                        holder.mFeedCardRippleView.visibility = View.GONE
                        holder.mVideoCardRippleView.visibility = View.GONE
                        holder.mPathwayCardRippleView.visibility = View.GONE
                    }
                } else if (isNotNull(forumPost.fileResources) && forumPost.fileResources.size > 0
                        && isNotNull(forumPost.fileResources!![0].fileUrl)) {
                    // A post without a resource but with a first file URL shows that file as the
                    // thumbnail. The !! calls depend on the isNotNull checks just above.
                    val imageUrl = PresentationUtility.ensureHttpsPrefix(forumPost.fileResources!![0].fileUrl)
                    ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumVideoImage, false, user)
                    holder.mVideoCardRippleView.setOnRippleCompleteListener { v ->
                        val fullImageUrl = PresentationUtility.ensureHttpsPrefix(forumPost.fileResources!![0].fileUrl)
                        // The viewer receives the title, or the message when the title is null.
                        val likesCount = if (isNotNull(forumPost.title)) forumPost.title else forumPost.message
                        BaseNavigator.navigateToImageViewer(context, fullImageUrl, likesCount, null, false, false)
                    }
                    holder.mVideoPlayButton.visibility = View.GONE
                    holder.mFeedCardRippleView.visibility = View.GONE
                    holder.mVideoCardRippleView.visibility = View.VISIBLE
                    holder.mPathwayCardRippleView.visibility = View.GONE
                } else {
                    holder.mVideoPlayButton.visibility = View.GONE
                    holder.mFeedCardRippleView.visibility = View.GONE
                    holder.mVideoCardRippleView.visibility = View.GONE
                    holder.mPathwayCardRippleView.visibility = View.GONE
                }

                // For example, votesCount 3 gives "3", a space, and then the bound likes string.
                val likesCount = forumPost.votesCount.toString() + " " + holder.mLikesText
                val commentsCount = forumPost.commentsCount.toString() + " " + holder.mCommentsText
                holder.mLikes.text = likesCount
                holder.mComments.text = commentsCount

                // The icon reflects the stored upVoted flag, so a recycled row shows this post's
                // state.
                updateLikeIcon(holder, forumPost.upVoted)

                // Registers a callback on the shared ReboundAnimationUtil that writes the spring's
                // value into this row's like icon scale on both X and Y.
                reboundAnimationUtil.setUpSpring(0.0, 1.0, 1.0, 0.2) { aDouble ->
                    holder.mPostLike.scaleX = aDouble.toFloat()
                    holder.mPostLike.scaleY = aDouble.toFloat()
                }

                holder.mPostLike.setOnTouchListener(object : View.OnTouchListener {

                    // Read once, when this listener object is created, after setUpSpring has run
                    // for this bind.
                    var spring = reboundAnimationUtil.spring

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // event on topic like
                        when (event.action) {
                            // A press drives the spring toward 1.0, and release or cancel drives
                            // it back to 0.0.
                            MotionEvent.ACTION_DOWN ->
                                spring.setEndValue(1.0)
                            MotionEvent.ACTION_UP -> {
                                // Logic for upvote or unvote
                                if (!EdDataConstant.IS_LOGGED_IN) {
                                    itemClickListener?.onLoginRequired()
                                } else {
                                    // performClick is called because the touch is consumed here.
                                    // The button is then disabled, so a second tap cannot start
                                    // another request before the first one answers.
                                    v.performClick()
                                    holder.mPostLike.isEnabled = false

                                    // If Topics is not up-voted
                                    if (!forumPost.upVoted) {
                                        // This is an optimistic update: the count changes on
                                        // screen before the request, upVoted becomes true only on
                                        // success, and onError reverts the count. For example, 4
                                        // shows as 5 right away and returns to 4 with the outline
                                        // icon if the request fails.
                                        forumPost.votesCount += 1
                                        val likeCount = forumPost.votesCount.toString() + " " + holder.mLikesText
                                        holder.mLikes.text = likeCount

                                        itemClickListener?.upvotePost(forumPost, "Post")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                                                object : SingleSubscriber<ResponseResult>() {
                                                    override fun onSuccess(value: ResponseResult?) {
                                                        holder.mPostLike.isEnabled = true
                                                        forumPost.upVoted = true
                                                        updateLikeIcon(holder, true)
                                                    }

                                                    override fun onError(error: Throwable) {
                                                        holder.mPostLike.isEnabled = true
                                                        //un do count and icon color
                                                        forumPost.votesCount -= 1
                                                        updateLikeIcon(holder, forumPost.upVoted)
                                                        val likeCount = forumPost.votesCount.toString() + " " + holder.mLikesText
                                                        holder.mLikes.text = likeCount
                                                        if (EdDataConstant.enableFlag) {
                                                            Timber.e("onError =====>>>>> ")
                                                        }
                                                    }

                                                })
                                    } else {
                                        // Unvote mirrors the upvote path: 5 shows as 4 at once and
                                        // goes back to 5 on error, and upVoted becomes false only
                                        // on success.
                                        forumPost.votesCount -= 1
                                        val likeCount = forumPost.votesCount.toString() + " " + holder.mLikesText
                                        holder.mLikes.text = likeCount

                                        // Unvote the Post
                                        itemClickListener?.unvotePost(forumPost, "Post")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                                                object : SingleSubscriber<ResponseResult>() {
                                                    override fun onSuccess(value: ResponseResult?) {
                                                        holder.mPostLike.isEnabled = true
                                                        forumPost.upVoted = false
                                                        updateLikeIcon(holder, false)
                                                    }

                                                    override fun onError(error: Throwable) {
                                                        holder.mPostLike.isEnabled = true
                                                        forumPost.votesCount += 1
                                                        val likeCount = forumPost.votesCount.toString() + " " + holder.mLikesText
                                                        holder.mLikes.text = likeCount
                                                        updateLikeIcon(holder, forumPost.upVoted)
                                                        if (EdDataConstant.enableFlag) {
                                                            Timber.e("onError =====>>>>> ")
                                                        }
                                                    }

                                                })
                                    }
                                }
                                // The spring is released after every UP, whether or not the user
                                // is logged in.
                                spring.setEndValue(0.0)
                            }

                            MotionEvent.ACTION_CANCEL -> spring.setEndValue(0.0)
                        }
                        // All events are consumed, including MOVE, so the image view's own click
                        // handling never runs.
                        return true
                    }
                })
            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("NullPointerException in configureForumPostListViewHolder: " + e)
                }
            }

        }
    }

    private fun openResource(resource: Resource) {
        itemClickListener?.onResourceClick(resource)
    }

    fun getForumPosts(): List<ForumPost>? {
        return forumPosts
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * A voted post gets the filled drawable tinted with the organisation colour; otherwise it gets
     * the outline drawable in the theme default colour. setColorFilter replaces the previous tint,
     * so a recycled row does not keep the old colour.
     */
    private fun updateLikeIcon(holder: ForumPostListViewHolder?, isUpVoted: Boolean) {
        if (holder != null) {
            if (isUpVoted) {
                holder.mPostLike.setImageDrawable(holder.mDrawableLikeFilled)
                holder.mPostLike.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                        ?: 0)))
            } else {
                holder.mPostLike.setImageDrawable(holder.mDrawableLike)
                holder.mPostLike.setColorFilter(holder.mThemeDefaultIconColor)
            }
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager != null) {
                    // Counts come from the layout manager, so a progress row in the list counts as
                    // an item too.
                    totalItemCount = layoutManager!!.getItemCount()
                    lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                    // Nothing happens while a load is pending, or while more than visibleThreshold
                    // rows remain past the last visible one.
                    if (isLoading() || totalItemCount > lastVisibleItem + visibleThreshold) {
                        // End Is Reached
                    } else {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener!!.onLoadMore()
                        }
                        // This is set even when no listener is registered, so further loads stay
                        // blocked until resetLoading is called.
                        isLoading = true
                    }
                }
            }

        })
    }

    /**
     * With fromRefreshItem the list is cleared and the view notified first, so the new batch
     * replaces the old one; otherwise the batch is appended in order. Posts are not checked for
     * duplicates, and with a null list the whole batch is dropped.
     */
    fun addForumPosts(forumPostCollection: List<ForumPost>, fromRefreshItem: Boolean) {
        if (fromRefreshItem) {
            //Clear Previous Forum Post
            if (forumPosts != null) {
                forumPosts!!.clear()
            }
            notifyDataSetChanged()
        }
        for (forumPost in forumPostCollection) {
            if (forumPosts == null) {
                continue
            }
            // Adding at index size appends to the end of the list.
            forumPosts!!.add(forumPosts!!.size, forumPost)
        }
        notifyDataSetChanged()
    }

    /**
     * Adds a post at the top of the list
     * */
    fun prependForumPost(forumPost: ForumPost) {
        // The full-data notify rebinds every row, so listeners pick up the shifted positions. With
        // a null list only the notify runs.
        forumPosts?.add(0, forumPost)
        notifyDataSetChanged()
    }

    fun setItemClickListener(forumPostListOnItemClickListener: ForumPostListOnItemClickListener?) {
        this.itemClickListener = forumPostListOnItemClickListener
    }

    /**
     * Must be called once a page has been handled; otherwise the scroll listener never asks for
     * another page.
     */
    fun resetLoading() {
        isLoading = false
    }

    fun setLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Replaces the post and passes it as the payload to notifyItemChanged. Only the two-argument
     * onBindViewHolder is overridden, so the row is fully rebound. An out-of-range index throws
     * before the notify, and that exception is caught and logged, which skips the reset of the
     * fragment's selected position.
     */
    fun updatePost(clickedCardPosition: Int, forumPost: ForumPost) {
        try {
            if (forumPosts != null) {
                forumPosts!![clickedCardPosition] = forumPost
            }
            notifyItemChanged(clickedCardPosition, forumPost)
            ForumPostListFragment.setSelectedPosition(-1)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating Forum Post Item ==>> %s", e.message)
            }
        }

    }

    override fun getItemCount(): Int {
        return if (forumPosts == null) 0 else forumPosts!!.size
    }

    /**
     * Order matters here. A post of type "progress" wins over any resource, and a resource with an
     * unrecognised type yields -5. A non-null fileResources list gives the image type even when
     * that list is empty.
     */
    override fun getItemViewType(position: Int): Int {
        val post = forumPosts?.get(position)
        if (post?.type.equals("progress", true)) {
            return VIEW_TYPE_PROGRESS
        } else if (isNotNull(post?.resource)) {
            if (post?.resource?.type.equals("Article", true)) {
                return VIEW_TYPE_ARTICLE
            } else if (post?.resource?.type.equals("Image", true)) {
                return VIEW_TYPE_IMAGE
            } else if (post?.resource?.type.equals("Video", true)) {
                return VIEW_TYPE_VIDEO
            }
            return -5
        } else if (isNotNull(post?.fileResources)) {
            return VIEW_TYPE_IMAGE
        }
        return VIEW_TYPE_POST
    }

    /**
     * Post, image, article and video rows all share configureViewHolder; the visible card is
     * chosen there from the resource, not from the view type. For -5 only a log line is written.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            -5 -> if (EdDataConstant.enableFlag) {
                Timber.d("onBindViewHolder() ==>> View Not Implemented")
            }
            // The progress row is tinted using the user's context, on a new configurer for each
            // bind.
            VIEW_TYPE_PROGRESS -> ConfigureProgressViewHolder(context, user).tintProgress(viewHolder as ProgressViewHolder?)
            VIEW_TYPE_POST, VIEW_TYPE_IMAGE, VIEW_TYPE_ARTICLE, VIEW_TYPE_VIDEO -> configureViewHolder(viewHolder as ForumPostListViewHolder, position)
        }
    }

    /**
     * Forum Post View Holder
     */
    class ForumPostListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.feed_content_card_header_container)
        lateinit var mFeedContentCardHeaderContainer: RelativeLayout

        @BindView(R.id.profile_icon)
        lateinit var mProfileIcon: AppCompatImageView

        @BindView(R.id.name)
        lateinit var mProfileName: AppCompatTextView

        @BindView(R.id.tag)
        lateinit var mProfileTag: AppCompatTextView

        @BindView(R.id.live_stream_status)
        lateinit var mLiveStreamStatus: AppCompatTextView

        @BindView(R.id.time)
        lateinit var mForumPostTime: AppCompatTextView

        @BindView(R.id.suspended_icon)
        lateinit var mSuspendedIcon: AppCompatImageView

        @BindView(R.id.feed_article_title)
        lateinit var mForumTitle: AppCompatTextView

        @BindView(R.id.feed_article_description)
        lateinit var mForumDescription: AppCompatTextView

        @BindView(R.id.feed_card_image)
        lateinit var mForumImage: AppCompatImageView

        @BindView(R.id.feed_article_image_title)
        lateinit var mForumArticleImageTitle: AppCompatTextView

        @BindView(R.id.feed_article_image_desc)
        lateinit var mForumArticleImageDescription: AppCompatTextView

        @BindView(R.id.video_link_image)
        lateinit var mForumVideoImage: AppCompatImageView

        @BindView(R.id.play_button)
        lateinit var mVideoPlayButton: AppCompatImageView

        @BindView(R.id.feed_card_image_ripple_view)
        lateinit var mFeedCardRippleView: RippleView

        @BindView(R.id.video_card_ripple_view)
        lateinit var mVideoCardRippleView: RippleView

        @BindView(R.id.likes)
        lateinit var mLikes: AppCompatTextView

        @BindView(R.id.comments)
        lateinit var mComments: AppCompatTextView

        @BindView(R.id.mark_as_complete)
        lateinit var mMarkAsComplete: AppCompatTextView

        @BindView(R.id.completion_state_completed)
        lateinit var mMarkAsCompleted: AppCompatTextView

        @BindView(R.id.like)
        lateinit var mPostLike: AppCompatImageView

        @BindView(R.id.comment)
        lateinit var mPostComment: AppCompatImageView

        @BindView(R.id.pathway_card_ripple_view)
        lateinit var mPathwayCardRippleView: RippleView

        /**
         * updateLikeIcon switches between this outline drawable and the filled one.
         */
        @BindDrawable(R.drawable.ic_like_v2)
        lateinit var mDrawableLike: Drawable

        @BindDrawable(R.drawable.ic_like_selected_v2)
        lateinit var mDrawableLikeFilled: Drawable

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeDefaultIconColor: Int = 0

        /**
         * Appended after a space to the vote count and the comment count.
         */
        @BindString(R.string.likes_text)
        lateinit var mLikesText: String

        @BindString(R.string.comments_text)
        lateinit var mCommentsText: String

        /**
         * Binding runs when the holder is constructed, so a layout that lacks any required id
         * fails at creation time rather than during a later bind.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

    }

    companion object {
        /**
         * Only VIEW_TYPE_PROGRESS is public. The value -5 returned for unsupported resources is
         * not one of these constants.
         */
        const val VIEW_TYPE_PROGRESS = 2
        private const val VIEW_TYPE_POST = 1
        private const val VIEW_TYPE_IMAGE = 3
        private const val VIEW_TYPE_ARTICLE = 4
        private const val VIEW_TYPE_VIDEO = 5
    }

    /**
     * All four post types inflate the same layout, and -5 inflates an empty NoViewHolder row. A
     * viewType matching no branch reaches the !! with null and throws NullPointerException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.getContext())
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_PROGRESS -> {
                val itemView = layoutInflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = ProgressViewHolder(itemView)
            }
            -5 -> {
                val itemView = layoutInflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                viewHolder = NoViewHolder(itemView)
                if (EdDataConstant.enableFlag) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented")
                }
            }
            VIEW_TYPE_POST -> {
                val itemView = layoutInflater.inflate(R.layout.forum_post_list_item, viewGroup, false)
                viewHolder = ForumPostListViewHolder(itemView)
            }

            VIEW_TYPE_IMAGE -> {
                val itemView = layoutInflater.inflate(R.layout.forum_post_list_item, viewGroup, false)
                viewHolder = ForumPostListViewHolder(itemView)
            }

            VIEW_TYPE_ARTICLE -> {
                val itemView = layoutInflater.inflate(R.layout.forum_post_list_item, viewGroup, false)
                viewHolder = ForumPostListViewHolder(itemView)
            }

            VIEW_TYPE_VIDEO -> {
                val itemView = layoutInflater.inflate(R.layout.forum_post_list_item, viewGroup, false)
                viewHolder = ForumPostListViewHolder(itemView)
            }


        }
        return viewHolder!!
    }

    /**
     * Ids are positions, so a post's id changes when posts are inserted above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
