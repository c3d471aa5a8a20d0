/*
 * Shows the summary screen after a live stream ends, in one of two layouts chosen by screenType: a
 * broadcaster view with totals and a list of the users who joined, or a viewer view with totals,
 * the stream's channels, groups and author, and a follow button. Inputs arrive through newInstance
 * and, once the view is created, from the host activity through
 * LiveStreamEndOverviewFragmentListener, which overwrites the stream fields. onActivityCreated
 * injects the presenters and loads the stream by cardId. showCard stores the card, broadcasts it
 * on EventBus and requests the author's info, and the views are bound only when showUser or
 * showTitle is called. Follow taps change the button at once and roll it back if the request
 * fails, and their subscriptions are collected and cancelled in onDestroyView.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelCard.view.ChannelChipView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

import timber.log.Timber

class LiveStreamEndOverviewFragment : LoadDataFragment(), EndScreenOverviewView {

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    @BindString(R.string.profile_screen_followers)
    lateinit var mFollowersText: String

    @BindView(R.id.title_view)
    lateinit var mTitleView: AppCompatTextView

    @BindView(R.id.end_stream_title)
    lateinit var mEndStreamTitleView: AppCompatTextView

    @BindView(R.id.end_stream_message)
    lateinit var mEndStreamMessageDescriptionView: AppCompatTextView

    @BindString(R.string.live_stream_end_message_title)
    lateinit var mLiveStreamEndMessageTitleText: String

    @BindString(R.string.live_stream_end_message_description)
    lateinit var mLiveStreamMessageDescriptionText: String

    @BindView(R.id.message_view)
    lateinit var mMessageView: AppCompatTextView

    @BindString(R.string.publishvideostream_label_now_watching)
    lateinit var mViewerText: String

    @BindView(R.id.viewer_count_view)
    lateinit var mViewerCountView: AppCompatTextView

    @BindView(R.id.broadcaster_profile_icon)
    lateinit var mBraodCasterIconView: AppCompatImageView

    @BindView(R.id.braodcaster_name_view)
    lateinit var mBroadCasterNameView: AppCompatTextView

    @BindView(R.id.braodcaster_followers_count_view)
    lateinit var mBroadCasterFollowerCountView: AppCompatTextView

    @BindView(R.id.braodcaster_live_icon)
    lateinit var mBraodCasterLiveIconView: AppCompatImageView

    @BindView(R.id.broadcaster_live_view)
    lateinit var mBraodCasterLiveView: AppCompatTextView

    @BindView(R.id.broadcaster_followers_view)
    lateinit var mBraodCasterFollowersView: AppCompatTextView

    @BindView(R.id.follow_unfollow_button)
    lateinit var mBraodCasterFollowUnfollowButton: AppCompatButton

    @BindView(R.id.continue_button)
    lateinit var mContinueButton : AppCompatButton

    @BindView(R.id.share_text_view)
    lateinit var mShareTextView : AppCompatTextView

   @BindView(R.id.live_stream_total_user_button)
    lateinit var mLiveStreamTotalUserButton : AppCompatButton

    @BindView(R.id.live_stream_total_like_button)
    lateinit var mLiveStreamTotalLikeButton : AppCompatButton

    @BindView(R.id.live_stream_total_time_button)
    lateinit var mLiveStreamTotalTimeButton : AppCompatButton

    @BindView(R.id.live_stream_total_comment_button)
    lateinit var mLiveStreamTotalCommentButton : AppCompatButton

    @BindView(R.id.joined_user_rv)
    lateinit var mJoinedUserRv: RecyclerView

    @BindView(R.id.braodcaster_end_layout)
    lateinit var mBraodCasterEndLayout: RelativeLayout

    @BindView(R.id.viewer_end_layout)
    lateinit var mViewerEndLayout:LinearLayout

    @BindView(R.id.viewer_info_layout)
    lateinit var mViewerInfoLayout:LinearLayout

    @BindView(R.id.viewer_live_stream_total_user_button)
    lateinit var mViewerLiveStreamTotalUserButton : AppCompatButton

    @BindView(R.id.viewer_live_stream_total_like_button)
    lateinit var mViewerLiveStreamTotalLikeButton : AppCompatButton

    @BindView(R.id.viewer_live_stream_total_time_button)
    lateinit var mViewerLiveStreamTotalTimeButton : AppCompatButton

    @BindView(R.id.viewer_live_stream_total_comment_button)
    lateinit var mViewerLiveStreamTotalCommentButton : AppCompatButton

    @BindView(R.id.channel_list_container)
    lateinit var mChannelListContainer : ConstraintLayout

    @BindView(R.id.group_list_container)
    lateinit var mGroupListContainer : ConstraintLayout

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindString(R.string.streaming_status_live)
    lateinit var mLiveLabel: String

    @BindString(R.string.stream_share_message_cantshare)
    lateinit var mStreamShareMessageCantshare: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetMessage: String

    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWrong: String

    @BindString(R.string.share_text)
    lateinit var mShareText: String

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelLabel: String

    @BindView(R.id.channel_label_view)
    lateinit var mChannelLabelView: AppCompatTextView

    @BindView(R.id.channel_layout)
    lateinit var mChannelLayout: LinearLayout

    @BindString(R.string.screen_label_group)
    lateinit var mGroupLabel: String

    @BindView(R.id.group_label_view)
    lateinit var mGroupLabelView: AppCompatTextView

    @BindView(R.id.group_layout)
    lateinit var mGroupLayout: LinearLayout

    @BindView(R.id.stream_title)
    lateinit var mBottomStreamTitle: AppCompatTextView

    @BindView(R.id.info_layout)
    lateinit var mInfoLayout :LinearLayout

    @BindString(R.string.continue_button_text)
    lateinit var mContinueButtonText: String
    @BindString(R.string.live_stream_end_overview_message)
    lateinit var mLiveStreamEndOverViewMessageText: String
    /**
     * Both presenters are filled by the VideoPlayerComponent injection in onActivityCreated, so
     * reading them before that throws an uninitialized-property error.
     */
    @Inject
    lateinit var mLiveStreamingPlayerPresenter: LiveStreamingPlayerPresenter
    @Inject
    lateinit var mFollowUnfollowUserPresenter : FollowUnfollowUserPresenter
    /**
     * Created only in the broadcaster layout by setupJoinedUsersRecycler; while it is null,
     * bindFollowButtonState skips refreshing a list row.
     */
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null

    /**
     * Set from getActivity in onCreateView and used as the context for image loading, connectivity
     * checks, the organization color and share links.
     */
    private var activity: Context? = null

    /**
     * Supplied only through newInstance. organizationId, follow requests and the user-aware image
     * and chip calls all read it, and without it follow taps do nothing after the connectivity
     * check.
     */
    private var currentUser: User? = null

    private var card: Card? = null
    private var numberOfComments: String? = null
    private var cardId: String? = null
    private var totalStreamTime: String? = null
    private var screenType: String? = null
    private var userCountText: String? = null
    private var joinedUserList: List<User>? = null
    /**
     * Set in onCreateView by casting the host; the close and continue buttons finish it.
     */
    var hostActivity: LiveStreamEndOverviewActivity? = null
    private var listener: LiveStreamEndOverviewFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Taken from currentUser in onCreateView, 0 when there is no user; it selects the
     * organization's primary color for the follow button and is passed to the group chips.
     */
    private var organizationId: Int = 0

    /**
     * Connects the joined-users adapter to this fragment: follow calls go to the follow presenter,
     * row taps open a preview dialog, and offline taps show a message.
     */
    private val adapterListener = object : PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener {
        override fun followUser(userId: Int, loggedInUserId: Int, screenType: String?, isFollowRequest: Boolean): Single<ResponseResult>? {
            // isFollowRequest is the state the user should end up in, so true sends a follow and
            // false an unfollow.
            return if (isFollowRequest) {
                mFollowUnfollowUserPresenter.followUser(userId, loggedInUserId, screenType)
            } else {
                mFollowUnfollowUserPresenter.unFollowUser(userId, loggedInUserId, screenType)
            }
        }

        override fun onUserClicked(user: User?) {
            showUserPreviewDialog(user)
        }

        override fun onNoInternetConnection() {
            showMessage(mNoInternetMessage)
            // Logging is gated by the data-layer flag, as in the other error paths of this
            // fragment.
            if (com.galvatro.data.constant.EdDataConstant.enableFlag) {
                Timber.e("There is no internet connection")
            }
        }
    }
    /**
     * Holds the most recent follow request; addPendingSubscription moves it into
     * compositeSubscription so onDestroyView can cancel every request started from this screen.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    private fun addPendingSubscription() {
        // A null subscription, as when followUser returns null, is not added.
        subscription?.let { compositeSubscription?.add(it) }
    }
    /**
     * Lists the joined users vertically; the adapter receives the whole joinedUserList and reports
     * follow taps and row clicks through adapterListener.
     */
    private fun setupJoinedUsersRecycler() {
        mJoinedUserRv.visibility = View.VISIBLE
        val layoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mJoinedUserRv.layoutManager = layoutManager
        watchingUsersAdapter = PublishVideoStreamingWatchingUsersAdapter(requireContext(),
                "live_stream_end_overview_screen", mJoinedUserRv, currentUser)
        watchingUsersAdapter?.setAdapterListener(adapterListener)
        mJoinedUserRv.adapter = watchingUsersAdapter
        watchingUsersAdapter?.addUsers(joinedUserList)
    }
    /**
     * Styles a follow button from user.following. The following state uses its own background with
     * black text, and the follow state tints its background with the organization's primary color
     * and uses white text. The bottom-sheet flag marks a tap made outside the joined-users list;
     * when it is false and the list exists, the matching row is refreshed as well, so both places
     * show the same state.
     */
    private fun bindFollowButtonState(user: User, followUnfollowButton: AppCompatButton?, isFollowUnfollowFromUserInfoBottomSheet: Boolean) {
        try {
            if (user.following) {
                followUnfollowButton?.text = mFollowingButtonText
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
                followUnfollowButton?.background = drawable
                followUnfollowButton?.setTextColor(mBlackColor)

            } else {
                followUnfollowButton?.text = mFollowButtonText
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
                // SRC_IN keeps the drawable's shape but replaces its pixels with the organization
                // color.
                drawable?.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, organizationId)), PorterDuff.Mode.SRC_IN)
                followUnfollowButton?.background = drawable
                followUnfollowButton?.setTextColor(mWhiteColor)
            }

            if (watchingUsersAdapter.isNotNull() && !isFollowUnfollowFromUserInfoBottomSheet) {
                watchingUsersAdapter?.updateUser(user, true)
            }
        } catch (e: NullPointerException) {
            if (com.galvatro.data.constant.EdDataConstant.enableFlag) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource %s", e.message)
            }
        }

    }
    /**
     * Builds a User from a chat message's short fields. The id, names and picture are copied only
     * when uid, fn, ln and p are all present, and the handle is optional. Otherwise an empty User
     * is returned.
     */
    private fun createUserFromPubNub(pubNubMessage: PubNubMessage?): User {
        val user = User()
        if (pubNubMessage != null && pubNubMessage.uid.isNotNull() && pubNubMessage.fn.isNotNull() && pubNubMessage.ln.isNotNull() && pubNubMessage.p.isNotNull()) {
            if (pubNubMessage.h.isNotNull()) {
                user.handle = pubNubMessage.h
            }
            // uid must be decimal integer text, because Integer.valueOf throws
            // NumberFormatException otherwise.
            user.id = Integer.valueOf(pubNubMessage.uid).toInt()
            user.firstName = pubNubMessage.fn
            user.lastName = pubNubMessage.ln
            user.picture = pubNubMessage.p
        }
        return user
    }
    /**
     * Fills the screen from the loaded data. screenType is matched without regard to case, and any
     * other value leaves both layouts as inflated. Missing totals either keep the layout's text or
     * hide their button, as each branch shows.
     */
    private fun bindOverviewViews() {
        // The viewer count is the number of joined users, so 3 users give "3" and the label reads
        // "3 " followed by the viewer text. A null list makes the safe call null, whose toString
        // is the text "null".
        userCountText = joinedUserList?.size.toString()
        if ("live_stream_braodcaster_end_overview_screen".equals(screenType, true)) {
            mBraodCasterEndLayout.visibility = View.VISIBLE
            mViewerEndLayout.visibility = View.GONE
            mContinueButton.text = mContinueButtonText
            // The app name fills the format placeholder in the overview message.
            mMessageView.text = java.lang.String.format(mLiveStreamEndOverViewMessageText,mAppName)
            // bind card message
            card?.message?.let {
                mTitleView.text = card?.message
            } ?: kotlin.run {
                mTitleView.visibility = View.GONE
            }
            mViewerCountView.text = userCountText + " " + mViewerText
            if (card.isNotNull()){
                mLiveStreamTotalLikeButton.text = card?.votesCount.toString()
            }
            if (totalStreamTime.isNotNull()) {
                mLiveStreamTotalTimeButton.text = totalStreamTime
            } else {
                mLiveStreamTotalTimeButton.visibility = View.GONE
            }
            if (numberOfComments.isNotNull()) {
                mLiveStreamTotalCommentButton.text = numberOfComments
            }
            mLiveStreamTotalUserButton.text = userCountText
            setupJoinedUsersRecycler()
        } else if ("live_stream_viewer_end_overview_screen".equals(screenType, true)) {
            mBraodCasterEndLayout.visibility = View.GONE
            mViewerEndLayout.visibility = View.VISIBLE
            // The broadcaster's time button sits in the hidden layout and is hidden here as well.
            mLiveStreamTotalTimeButton.visibility = View.GONE
            mEndStreamTitleView.text = mLiveStreamEndMessageTitleText
            mEndStreamMessageDescriptionView.text = java.lang.String.format(mLiveStreamMessageDescriptionText,mAppName)
            mShareTextView.text = mShareText
            mViewerLiveStreamTotalUserButton.text = userCountText
            if(card.isNotNull()){
                mViewerLiveStreamTotalLikeButton.text = card?.votesCount.toString()
            }
            if (numberOfComments.isNotNull()) {
                mViewerLiveStreamTotalCommentButton.text = numberOfComments
            }
            if (totalStreamTime.isNotNull()) {
                mViewerLiveStreamTotalTimeButton.text = totalStreamTime
            } else {
                mViewerLiveStreamTotalTimeButton.visibility = View.GONE
            }
            if (card.isNotNull()) {
                if (card?.videoStream.isNotNull()){
                    if (card?.message.isNotNull()) {
                        mBottomStreamTitle.text = card?.message
                    }
                    // Channel chips appear only when the list exists and has entries; both other
                    // cases hide the container, and groups follow the same rule below.
                    if(card?.channels.isNotNull()){
                        if(card?.channels.isNotEmpty()){
                            mChannelListContainer.visibility = View.VISIBLE
                            mChannelLabelView.text = mChannelLabel
                            ChannelChipView.obtain()?.setChannelChips(requireActivity(),card,mChannelLayout,"new_pathway_details_screnn",currentUser)
                        }else{
                            mChannelListContainer.visibility = View.GONE
                        }
                    }else{
                        mChannelListContainer.visibility = View.GONE
                    }
                    if(card?.teams.isNotNull()){
                        if(card?.teams.isNotEmpty()){
                            mGroupListContainer.visibility = View.VISIBLE
                            mGroupLabelView.text = mGroupLabel
                            ChannelChipView.obtain()?.setGroupChips(requireActivity(),card,mGroupLayout,"new_pathway_details_screnn",organizationId,currentUser)
                        }else{
                            mGroupListContainer.visibility = View.GONE
                        }
                    }else{
                        mGroupListContainer.visibility = View.GONE
                    }
                    if(card?.author.isNotNull()){
                        val userAvatarUrl = ImageUtil.getUserAvatarUrl(card?.author)
                        ImageUtil.getInstance().loadImage(activity, userAvatarUrl, mBraodCasterIconView,true,currentUser)
                        val name = card?.author?.name
                        if (name.isNotNull()) {
                            mBroadCasterNameView.text = name
                        }
                        mBroadCasterFollowerCountView.text = card?.author?.followersCount.toString()
                        mBraodCasterLiveIconView.visibility = View.GONE
                        mBraodCasterLiveView.visibility = View.GONE
                        mBraodCasterFollowersView.text = mFollowersText
                        // This default text is replaced by bindFollowButtonState unless following
                        // is restricted, in which case the button is hidden.
                        mBraodCasterFollowUnfollowButton.text = mFollowingButtonText
                        if (UserPermissionUtil.isFollowRestricted(card?.author, currentUser)) {
                            mBraodCasterFollowUnfollowButton.visibility = View.GONE
                        } else {
                            card?.author?.let {
                                // Passing true means no joined-users row is refreshed for the
                                // author.
                                bindFollowButtonState(it,mBraodCasterFollowUnfollowButton,true)
                            }
                            mBraodCasterFollowUnfollowButton.visibility = View.VISIBLE
                        }
                        // The listener is set even when the button is hidden, and it always acts
                        // on the current card's author.
                        mBraodCasterFollowUnfollowButton.setOnClickListener(this::onFollowButtonClicked)
                    }
                }
            }
        }
    }
    /**
     * Target of the author button's method reference; it does nothing when the card has no author.
     */
    private fun onFollowButtonClicked(view: View) {
        card?.author?.let {
            userFollowUnfollowButtonClick(it, mBraodCasterFollowUnfollowButton, true)
        }
    }
    /**
     * Toggles following with an optimistic update. Offline, only the no-connection message
     * appears, and with no current user nothing happens. Otherwise the state is flipped and drawn
     * at once, the button is disabled to block repeat taps while the request runs, and the new
     * state picks the call: a user not yet followed becomes following and a follow request is
     * sent.
     */
    private fun userFollowUnfollowButtonClick(user: User, followUnfollowButton: AppCompatButton?, isFollowUnfollowFromUserInfoBottomSheet: Boolean) {
        if (!SystemUtil.hasInternetConnection(activity)) {
            adapterListener.onNoInternetConnection()
        } else if (currentUser.isNotNull()) {
            user.following = !user.following
            followUnfollowButton?.isEnabled = false
            bindFollowButtonState(user, followUnfollowButton, isFollowUnfollowFromUserInfoBottomSheet)
            // The request runs on the IO scheduler and reports on the main thread, because both
            // callbacks touch views.
            subscription = currentUser?.let { it ->
                adapterListener.followUser(user.id, it.uid, "livestream_viewer_screen_type_follow", user.following)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : SingleSubscriber<ResponseResult>() {

                            override fun onSuccess(value: ResponseResult?) {
                                followUnfollowButton?.isEnabled = true
                                // Re-enabling only after the server answers keeps at most one
                                // request in flight per button.
                                CleverTapUtil.trackUserFollowUnFollow(currentUser, !(currentUser?.following ?: false))

                            }

                            override fun onError(e: Throwable) {
                                // On failure the follow state is flipped back to what it was,
                                // and the button is re-enabled.
                                user.following = !user.following
                                bindFollowButtonState(user, followUnfollowButton, isFollowUnfollowFromUserInfoBottomSheet)
                                followUnfollowButton?.isEnabled = true
                            }
                        })
            }
            // Registers the new request so that onDestroyView cancels it.
            addPendingSubscription()
        }
    }
    /**
     * The close button behaves exactly like continue.
     */
    @OnClick(R.id.btnClose)
    fun clickStreamCloseButton() {
        continueButtonClicked()
    }
    @OnClick(R.id.continue_button)
    fun continueButtonClicked(){
        // Finishing the host closes this screen; nothing happens if the host cast gave null.
        hostActivity?.finish()
    }

    /**
     * Shares the stream link as plain text through the system chooser; when no link can be built
     * for the card, a can't-share message is shown instead.
     */
    @OnClick(R.id.share_text_view)
    fun shareLayout() {
        val shareMessage = PresentationUtility.buildCardShareUrl(activity, card, currentUser, false)
        if (shareMessage.isNotNull()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            requireContext().startActivity(Intent.createChooser(intent, mShareText))
        } else {
            showMessage(mStreamShareMessageCantshare)
            if (com.galvatro.data.constant.EdDataConstant.enableFlag) {
                Timber.d("This stream cannot be shared")
            }
        }
    }

    /**
     * Presenter callback for the loaded stream. It ends the loading state, keeps the card, posts
     * it on EventBus for other screens, and asks the follow presenter for the author's info. The
     * views are bound later, in showUser or showTitle, not here.
     */
    override fun showCard(card: Card) {
        hideLoading()
        if (card.isNotNull()) {
            this.card = card
            postCardUpdate()
            this.card?.author?.let {
                mFollowUnfollowUserPresenter.loadUserInfo(it, true)
            }
        } else {
            showMessage(mSomethingWrong)
        }
    }
    /**
     * Shows the presenter's message and still binds whatever data has loaded, so the screen is
     * filled on this path too.
     */
    override fun showTitle(errorMessage: String) {
        showMessage(errorMessage)
        bindOverviewViews()
    }

    /**
     * Replaces the card's author with the loaded user, so the follower count and follow state come
     * from it, then binds the views. Without a card the user is ignored.
     */
    override fun showUser(user: User) {
        if (card.isNotNull()) {
            card?.author = user
            bindOverviewViews()
        }
    }

    /**
     * Injection must come before attachView and setEndScreenView because the presenters are
     * lateinit until then. With no cardId no stream is requested, and no binding follows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(VideoPlayerComponent::class.java).inject(this)
        mLiveStreamingPlayerPresenter.attachView(this)
        mFollowUnfollowUserPresenter.setEndScreenView(this)
        if (cardId.isNotNull()) {
            showLoading()
            // With no current user the uid sent is 0.
            mLiveStreamingPlayerPresenter.loadStream(cardId, currentUser?.uid ?: 0)
        }
    }

    /**
     * Sets the context reference and organization id first, because the binding and listener steps
     * rely on them, then binds the views with ButterKnife and copies the stream values from the
     * host.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        organizationId = currentUser?.organizationId ?: 0
        showSkillLimit(organizationId)
        val viewRoot = inflater.inflate(R.layout.end_stream_overview_fragment_v2, container, false) as ViewGroup
        // The host must be a LiveStreamEndOverviewActivity; any other non-null host fails this
        // cast.
        hostActivity = activity as LiveStreamEndOverviewActivity?
        unbinder = ButterKnife.bind(this, viewRoot)
        loadListenerData()


        return viewRoot
    }
    /**
     * Detaches both presenters and cancels this fragment's follow requests before the views are
     * unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLiveStreamingPlayerPresenter.detachView()
        mFollowUnfollowUserPresenter.unsubscribeAll()
        compositeSubscription?.unsubscribe()
        unbinder?.unbind()
    }
    /**
     * Copies the stream values from a host that implements the listener, overwriting those set by
     * newInstance even with nulls. A non-null host that does not implement it fails the cast.
     * currentUser is not part of the listener and keeps its newInstance value.
     */
    private fun loadListenerData() {
        listener = activity as LiveStreamEndOverviewFragmentListener?
        if (listener != null) {
            cardId = listener?.cardId
            totalStreamTime = listener?.totalStreamTime
            screenType = listener?.screenType
            joinedUserList = listener?.joinedUserList
            numberOfComments = listener?.numberOfComments
        }
    }
    /**
     * Posts the whole card on the default EventBus, marked UPDATE_ALL.
     */
    private fun postCardUpdate() {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.UPDATE_ALL
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Implemented by the host activity to hand the end-of-stream values to this fragment.
     */
    interface LiveStreamEndOverviewFragmentListener {
        val cardId: String?
        val totalStreamTime: String?
        val screenType: String?
        val joinedUserList: List<User>?
        val numberOfComments: String?
    }

    /**
     * Shows a dialog with a user's avatar, name, follower count, expertise, bio and follow button.
     * A null user shows nothing, and any exception while building the dialog is caught and only
     * logged, so the dialog does not appear.
     */
    private fun showUserPreviewDialog(user: User?) {
        if (user != null) {
            try {
                val inflater = LayoutInflater.from(activity)
                val view = inflater.inflate(R.layout.live_stream_user_preview_dialog, null)
                val builder = AlertDialog.Builder(requireContext())
                val joinedProfileIcon = view.findViewById<AppCompatImageView>(R.id.joined_profile_icon)
                val followUnfollowButton = view.findViewById<AppCompatButton>(R.id.follow_unfollow_button)
                val name = view.findViewById<AppCompatTextView>(R.id.joined_name)
                val followersCountView = view.findViewById<AppCompatTextView>(R.id.followers_count_view)
                val expertiseView = view.findViewById<AppCompatTextView>(R.id.expertise_view)
                val followLabelView = view.findViewById<AppCompatTextView>(R.id.followers_view)
                val bioView = view.findViewById<AppCompatTextView>(R.id.bio_view)
                val userAvatarUrl = ImageUtil.getUserAvatarUrl(user)
                ImageUtil.getInstance().loadImage(activity, userAvatarUrl, joinedProfileIcon,true,currentUser)
                if (user.firstName.isNotNull() && user.lastName.isNotNull()) {
                    name.text = user.firstName + " " + user.lastName
                }
                followersCountView.text = user.followersCount.toString()
                followLabelView.text = mFollowersText
                // Expertise falls back to the handle and is hidden when neither exists.
                val topicNames = PresentationUtility.joinTopicNames(user.expertSkills)
                if (topicNames.isNotNull()) {
                    expertiseView.text = topicNames
                } else if (user.handle.isNotNull()) {
                    expertiseView.text = user.handle
                } else {
                    expertiseView.visibility = View.GONE
                }

                if (user.bio.isNotNull()) {
                    bioView.text = user.bio
                } else {
                    bioView.visibility = View.GONE
                }

                if (UserPermissionUtil.isFollowRestricted(user, currentUser)) {
                    followUnfollowButton.visibility = View.GONE
                } else {
                    // false lets the joined-users row for this user be refreshed along with the
                    // dialog's button.
                    bindFollowButtonState(user, followUnfollowButton, false)
                    followUnfollowButton.visibility = View.VISIBLE
                }
                // The dialog's button uses the same optimistic toggle, applied to its own button.
                followUnfollowButton.setOnClickListener { userFollowUnfollowButtonClick(user, followUnfollowButton, false) }
                builder.setView(view)
                val dialog = builder.show()
                if (dialog.window.isNotNull()) {
                    // A transparent window background lets the dialog layout's own background show
                    // without the default frame.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            } catch (e: Exception) {
                if (com.galvatro.data.constant.EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught in LiveStreamingFragment showDialog method ==>> %s", e.message)
                }
            }

        }
    }

    /**
     * Creates a fragment carrying the stream values and the current user. When the host implements
     * the listener, loadListenerData later replaces every stream field, and only currentUser keeps
     * the value set here.
     */
    fun newInstance(cardId: String?,
                    totalStreamTime: String?, screenType: String?, numberOfComments: String?,
                    joinedUserList: List<User>?, currentUser: User?): LiveStreamEndOverviewFragment {
        val fragment = LiveStreamEndOverviewFragment()
        fragment.cardId = cardId
        fragment.totalStreamTime = totalStreamTime
        fragment.screenType = screenType
        fragment.numberOfComments=numberOfComments
        fragment.joinedUserList = joinedUserList
        fragment.currentUser = currentUser
        return fragment
    }

}
