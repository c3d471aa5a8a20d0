package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.ImageUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.gson.GsonBuilder
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {
    private var joinedProfileIcon: AppCompatImageView? = null

    private var alertBuilder: AlertDialog.Builder? = null
    private var contentView: View? = null
    private var followButton: AppCompatButton? = null
    private var bioView: AppCompatTextView? = null
    private var commentCountView: AppCompatTextView? = null
    private var followersCountView2: AppCompatTextView? = null

    private var followersView: AppCompatTextView? = null
    private var expertiseView: AppCompatTextView? = null
    private var dialogBuilder: AlertDialog.Builder ? = null
    private var channelPreviewView: View? = null

    private var channelInfoLoader: RelativeLayout? = null
    private var channelInfoParent: RelativeLayout? = null
    private var actionButton: AppCompatButton? = null

    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var channelNameView: AppCompatTextView? = null
    private var channelDescriptionView: AppCompatTextView? = null
    private var statusImageView: AppCompatImageView? = null
    private var interruptionLayout: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null

    private var blinkAnimation: Animation? = null
    private var card: Card? = null
    private lateinit var followSubscription: Subscription
    private lateinit var commentActionListener: CommentListAdapterActionListener
    private lateinit var watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
    private var handler2: Handler? = null
    private var isActivityActive = false
    private var commentAdapter: CommentListAdapter? = null
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var organization: Organization? = null
    private var currentUser: User? = null
    private var context: Context? = null
    private val subscriptions: CompositeSubscription? = null
    private var commentCount: Int = 0
    private var currentPositionMs: Long = 0
    private var joinCount: Int = 0
    private var suggestionSelected: Boolean = false
    private var suggestionAdapter: UserSuggestionListAdapter? = null
    private var mentionQuery: String? = null
    /**
     * 30 000 ms, i.e. 30 seconds.
     */
    private var delayMillis: Long = 30000
    private var callbackScheduled: Boolean = false


    /**
     * Puts the screen into its live-viewing state and wires the comments list, mention
     * suggestions, watching-users list, tabs and like button. The comments tab starts selected,
     * matching what the comments toggle's click handler sets.
     */
    private fun setupLiveStreamLayout() {

        postCommentButton.text = postText
        broadCasterInfoView.visibility = View.VISIBLE
        infoLikeLayout.visibility = View.VISIBLE
        slidderRadioLayout.visibility = View.VISIBLE
        // Raises the tab row above its siblings so overlapping views don't draw over it.
        slidderRadioLayout.bringToFront()
        viewerCommentInfoLayout.visibility = View.VISIBLE
        postCommentLayout.visibility = View.VISIBLE
        endStreamLayout.visibility = View.GONE
        irisToolBarLayoutView.visibility = View.VISIBLE
        liveStreamSettingImageView.visibility = View.GONE
        liveStreamCloseImageView.visibility = View.VISIBLE
        likeButton.visibility = View.VISIBLE
        usersToggle.setBackground(null)
        commentsToggle.setBackground( resources.getDrawable(R.drawable.livestream_channel_selector))
        postComment.hint=writeCommentHintText

        commentsRecyclerView
        val layoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Lays items out from the bottom, so a short list sits against the input field and the
        // newest entries stay in view.
        layoutManager.stackFromEnd = true
        commentsRecyclerView.layoutManager= layoutManager
        commentAdapter = CommentListAdapter(context, commentsRecyclerView, arrayListOf(), "live_stream_screen")
        commentsRecyclerView.adapter = commentAdapter
        commentAdapter?.setActionListener(commentActionListener)
        //END COMMENT VIEW INIT


        loadStreamData()

        // User suggestion list for mentions
        val layoutManager2 = WrapContentLinearLayoutManager(activity)

        // Max Height for RV
        val windowManager = (context as Activity?)?.windowManager
        val display = windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // Caps the suggestion list at a third of the screen height, e.g. 640 px on a 1920 px tall
        // display. If no display is available, the size stays 0.
        userSuggestionRv.setMaxHeight(size.y / 3)

        userSuggestionRv.layoutManager = layoutManager2
        // Suggestions need the current user. Without one the adapter and its click listener stay
        // null and the list has no adapter.
        suggestionAdapter = currentUser?.let { UserSuggestionListAdapter(requireActivity(), ArrayList(), it) }
        suggestionAdapter?.setItemClickListener(suggestionClickListener)
        userSuggestionRv.adapter = suggestionAdapter


        postComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val text: CharSequence = postComment.text.toString()
                var startIndex = 0
                var endIndex = text.length - 1
                var onSingleWord = true
                // Trims characters at or below ' ' from both ends without allocating a trimmed
                // copy. For "  hi " startIndex ends at 2 and endIndex at 3, giving "hi". For empty
                // or all-blank text the range is empty, so the button is disabled.
                while (startIndex <= endIndex) {
                    val charAtStartIndex = text[if (onSingleWord) startIndex else endIndex]
                    val spaceFound = charAtStartIndex <= ' '
                    if (onSingleWord) {
                        if (!spaceFound) {
                            onSingleWord = false
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!spaceFound) {
                            break
                        }
                        endIndex--
                    }
                }
                if (text.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                    postCommentButton.setTextColor(Color.BLACK)
                    postCommentButton.isEnabled = true
                } else {
                    postCommentButton.setTextColor(Color.GRAY)
                    postCommentButton.isEnabled = false
                }
            }

            override fun beforeTextChanged(CS: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(CS: CharSequence, start: Int, before: Int, count: Int) {
                // Any empty text hides the suggestion list, including after the comment is
                // cleared.
                if (!TextUtils.isEmpty(CS)) {
                    currentJoinedCount = postComment.selectionStart

                    mentionEndPosition =
                        CS.toString().substring(0, start).lastIndexOf("@")
                    if (CS.toString().contains("@")) {
                        // A mention starts only at the beginning or after a space
                        val substringPatch = CS.toString().substring(0, CS.toString().lastIndexOf("@"))
                        if (substringPatch.isNotEmpty() && substringPatch[substringPatch.length - 1] != ' ') {
                            // Leaves early without hiding the list, so suggestions already on
                            // screen stay visible while an '@' is glued to a word.
                            return
                        } else {
                            val splitedPatch = CS.toString().split("@").toTypedArray()

                                if (splitedPatch.size >= 2) {

                                val mentionQuery: String =
                                    CS.toString().substring(watcherCount + 1, liveStreamId)

                                // A query is sent only for a single word of at least two
                                // characters. A lone letter after '@' or a query containing a
                                // space triggers no fetch.
                                if (!mentionQuery.contains(" ") && mentionQuery.length>1) {
                                    liveStreamingPlayerPresenter.fetchMentionSuggestions(mentionQuery, false)
                                }


                            }
                            else {
                                userSuggestionRv.visibility=View.GONE
                            }
                        }

                    }
                    else{
                        userSuggestionRv.visibility=View.GONE

                    }

                }
                else{
                    userSuggestionRv.visibility=View.GONE

                }
            }
        })


        val layoutManager3 = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        watchingUsersRecyclerView.layoutManager= layoutManager3
        watchingUsersAdapter = PublishVideoStreamingWatchingUsersAdapter(requireContext(), "live_stream_version_two", watchingUsersRecyclerView, currentUser)
        watchingUsersAdapter?.let {
            it.setAdapterListener(watchingUsersListener)
            watchingUsersRecyclerView.adapter= it
        }
        //END WATCHING USER VIEW INIT

        card?.let {

            commentCount = it.commentsCount

        }

        commentRadioView.text = commentCount.toString()
        setupTabClickListeners()


        // Like on live stream video
        if (card != null) {
            val onSpringUpdate = object : OnSpringUpdate {
                override fun onSpringUpdate(value: Double) {
                    likeButton.scaleX = value.toFloat()
                    likeButton.scaleY = value.toFloat()
                }
            }
            likeButton.setOnClickListener { view: View? ->

                if (isNotNull(card) && card?.upVoted == true) {
                    createLikeImageView(likeAnimationHelper)
                    return@setOnClickListener
                }
                if (card != null && card?.upVoted == false) {
                    //increase upVoteCount by 1

                    card?.votesCount = card?.votesCount?.plus(1) ?: 0
                    card?.upVoted = true
                    followSubscription = liveStreamingPlayerPresenter.likeContent(card?.id.toString(),
                        "Card")
                        .g0(Schedulers.e())
                        .S(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleSubscriber<ResponseResult>() {
                            override fun onSuccess(value: ResponseResult?) {
                                // A failure to broadcast the like is only logged. The vote already
                                // stored on the card stays in place.
                                try {
                                    pubNubService?.publishLikeMessage(pubNubChannel)

                                } catch (e: Exception) {
                                    if (EdDataConstant.enableFlag) Timber.e("Exception caught in executeLikeVideoStreamCardRequest onCompleted() ==> %s", e.message)
                                }
                            }

                            // Undoes the early vote so the count and upVoted flag match the server
                            // again. A null count is set to 0 here too.
                            override fun onError(e: Throwable) {
                                try {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Like VideoStreamCardRequest failed ==>onError() ")
                                   likeButton.isEnabled = true
                                    card?.let {
                                        it.votesCount = it.votesCount?.minus(1) ?: 0
                                        it.upVoted = false
                                    }
                                    if (EdDataConstant.enableFlag) Timber.b(GsonBuilder().setPrettyPrinting().create().toJson(e))
                                }
                                catch (e: Exception) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> %s", e.message)
                                }
                            }
                        })
                    unsubscribePending()
                }
            }
        }


        //END LIKE LOGIC
    }


    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorLightBlack : Int =0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray  :Int = 0
    /**
     * The like button is shown only to users allowed to like content.
     */
    private fun updateLikeButtonVisibility() {
        if (UserPermissionUtil.canLikeContent(currentUser)) {
            likeButton.visibility = View.VISIBLE
        } else {
            likeButton.visibility = View.GONE
        }
    }
    // tab icon colors
    private fun applyTabIconColors() {
            drawableCommentLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
            drawableCommentOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
            drawableUserLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
            drawableUserOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
            commentRadioView.setCompoundDrawablesWithIntrinsicBounds( drawableCommentOrgColor, null, null, null)
            currentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds( drawableUserLightColor, null, null, null)
    }
    // end tab icon colors

    private fun setupTabClickListeners() {


        currentJoinedRadioView.text=labelZero
        commentRadioView.text=labelZero
        // The item count is read when the tab is tapped, so the empty message reflects the list at
        // that moment only.
        commentsToggle.setOnClickListener( View.OnClickListener {

           var itemCount: Int = 0
            itemCount = commentAdapter?.itemCount ?: 0
            noCommentView.setText(noCommentMessage)
            noCommentView.visibility = if (itemCount > 0) View.GONE else View.VISIBLE
            usersToggle.setBackground( null)
            commentsToggle.setBackground( resources.getDrawable(R.drawable.livestream_channel_selector))
                commentsRecyclerView.visibility = View.VISIBLE
                watchingUsersRecyclerView.visibility = View.GONE
                commentRadioView.setTextColor(mColorLightBlack)
                currentJoinedRadioView.setTextColor(mColorLightGray)
            commentRadioView.setCompoundDrawablesWithIntrinsicBounds(drawableCommentOrgColor, null, null, null)
                currentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(drawableUserLightColor, null, null, null)

        })

        // Mirrors the comments toggle. It uses the same empty-message view, with the users text,
        // and swaps which list, background and icon tint is active.
        usersToggle.setOnClickListener(View.OnClickListener {
            var itemCount: Int = 0
            itemCount = watchingUsersAdapter?.itemCount ?: 0
            noCommentView.setText(noUsersMessage)
            noCommentView.visibility = if (itemCount > 0) View.GONE else View.VISIBLE
            commentsRecyclerView.visibility = View.GONE
            watchingUsersRecyclerView.visibility = View.VISIBLE
            commentsToggle.setBackground( null)
            usersToggle.setBackground( resources.getDrawable(R.drawable.livestream_channel_selector))
                commentRadioView.setTextColor(mColorLightGray)
                currentJoinedRadioView.setTextColor(mColorLightBlack)
                commentRadioView.setCompoundDrawablesWithIntrinsicBounds(drawableCommentLightColor, null, null, null)
                currentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(drawableUserOrgColor, null, null, null)
        })



    }


    private lateinit var suggestionClickListener: UserSuggestionListAdapter.OnItemClickListener
    /**
     * Inflated with no parent, so the root's layout params are not applied until a dialog hosts
     * the view. dialogBuilder stays null when there is no context.
     */
    private fun inflateChannelPreviewDialog() {
        val layoutInflater = LayoutInflater.from(this.context)
        channelPreviewView = layoutInflater.inflate(R.layout.live_stream_channel_preview_dialog, null)
        val builder = if (context == null) null else AlertDialog.Builder(context!!)
        dialogBuilder = builder
        statusImageView = channelPreviewView?.findViewById(R.id.channel_image)
        channelNameView = channelPreviewView?.findViewById(R.id.channel_name)
        channelDescriptionView = channelPreviewView?.findViewById(R.id.channel_description)
        actionButton = channelPreviewView?.findViewById(R.id.channel_follow_unfollow_button)
        channelInfoLoader = channelPreviewView?.findViewById(R.id.channel_info_loader)
        channelInfoParent = channelPreviewView?.findViewById(R.id.channel_info_parent)
    }
    /**
     * Binds the user preview views. alertBuilder stays null when there is no context.
     */
    private fun inflateUserPreviewDialog() {
        val layoutInflater = LayoutInflater.from(this.context)
        contentView = layoutInflater.inflate(R.layout.live_stream_user_preview_dialog, null)
        val builder = if (context == null) null else AlertDialog.Builder(context!!)
        alertBuilder = builder
        joinedProfileIcon = contentView?.findViewById(R.id.joined_profile_icon)
        commentCountView = contentView?.findViewById(R.id.joined_name)
        followersCountView2 = contentView?.findViewById(R.id.followers_count_view)
        expertiseView = contentView?.findViewById(R.id.expertise_view)
        followersView = contentView?.findViewById(R.id.followers_view)
        bioView = contentView?.findViewById(R.id.bio_view)
        followButton = contentView?.findViewById(R.id.follow_unfollow_button)
        interruptionLayout = contentView?.findViewById(R.id.user_info_loader)
        bottomLayout = contentView?.findViewById(R.id.user_info_child_layout)
    }
    /**
     * Does nothing for a null channel or when any preview view is unbound. Errors while filling
     * the dialog are only logged, and only when enableFlag is set.
     */
    private fun showChannelPreviewDialog(channel: Channel?) {
        channel?.let {
            if (isNotNull(statusImageView) && isNotNull(channelNameView) && isNotNull(channelDescriptionView) && isNotNull(actionButton)) {
                try {
                    setLoaderVisibility(false)
                    ImageUtil.getInstance().loadImage(context, ImageUtil.getChannelProfileImageUrl(it) , getStatusImageView(), false, currentUser)
                    // A null label leaves whatever text the header already holds.
                    it.label?.run {
                       headerTextView?.text = this
                    }
                    // A missing description hides the field instead of showing empty text.
                    it.description?.run {
                       countTextView?.text = this
                    } ?: run {
                       countTextView?.visibility = View.GONE
                    }
                    updateChannelFollowButton(it, channelFollowButton)
                    channelFollowButton?.setOnClickListener { view: View? -> toggleChannelFollow(it, view) }
                }
                catch (exception: Exception) {
                    if ( EdDataConstant.enableFlag) Timber.e(
                        "Exception Caught in LiveStreamingFragment showChannelPreviewDialog method ==>> %s", exception.message)
                }
            }
        }
    }

}
