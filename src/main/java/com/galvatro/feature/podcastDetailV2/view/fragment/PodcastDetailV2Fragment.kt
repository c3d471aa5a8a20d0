/*
 * Shows one podcast card, either on its own or inside a pathway or journey consumption activity.
 * It loads the card through the injected presenter and fills in the title, the image and the
 * rating, comment and footer child fragments. Playback happens in AudioPlayerService: this
 * fragment sends it start-service intents and follows its state through a broadcast receiver,
 * which ignores media whose id does not match the card. Presenter callbacks and UpdateCardEvents
 * replace the shared card field, rebind views and post UpdateCardEvents on the default EventBus.
 * Setup runs in order: newInstance sets the card and flags, onCreate reads session objects from
 * the host, onCreateView binds views and draws the lock state, and onActivityCreated injects and
 * fetches; onDestroyView undoes this.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import rx.SingleSubscriber
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.CardDetailCommonView
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DeviceUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.google.android.material.card.MaterialCardView
import com.media.controller.Artist
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.Media.MediaState
import com.media.controller.Media.PlayBackSpeed
import com.media.controller.Utils
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Acts as the seek bar listener for the audio progress bar, and as the listener for the rating,
 * comment-list and footer child fragments. Those children call back into the getters and
 * card-update methods below.
 */
class PodcastDetailV2Fragment : CardDetailBaseFragment(), CardDetailCommonView, SeekBar.OnSeekBarChangeListener,
        CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
        CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
        CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Pull-to-refresh calls refreshPodcast. updateCardViews turns it off whenever a lock or
     * not-authorized overlay is shown, and turns it back on only in the pathway branches that
     * leave the content open.
     */
    @BindView(R.id.swipeRefreshLayout_podcastDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Scrolled back to the top after a comment is added, so the new comment is in view.
     */
    @BindView(R.id.nestedScrollView_podcastDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    @BindView(R.id.coordinatorLayout_podcastDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Kept square by applyPlayerLayout, which sets both width and height from the screen width
     * less the side spacing for the current play state.
     */
    @BindView(R.id.materialCardView_podcastDetailV2_quizImageContainer)
    lateinit var mPodcastImageContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_podcastDetailV2_quizImage)
    lateinit var mIvPodcastImage: AppCompatImageView

    /**
     * When the card has no image URL, this shows the default podcast drawable behind the tinted
     * placeholder.
     */
    @BindView(R.id.appCompatImageView_podcastDetailV2_quizBlurImage)
    lateinit var mIvPodcastBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_podcastDetailV2_audioPlay)
    lateinit var mIvControllerPlay: AppCompatImageView

    @BindView(R.id.appCompatTextView_podcastDetailV2_title)
    lateinit var mTvTitle: AppCompatTextView

    /**
     * Shows the default time text whenever playback is not running, and the player's time string
     * while it is.
     */
    @BindView(R.id.appCompatTextView_podcastDetailV2_audioCurrentTime)
    lateinit var mTvAudioCurrentTime: AppCompatTextView

    /**
     * Before playback this shows the card's formatted duration; during playback the player's
     * remaining-time broadcasts overwrite it.
     */
    @BindView(R.id.appCompatTextView_podcastDetailV2_audioRemainingTime)
    lateinit var mTvAudioRemainingTime: AppCompatTextView

    /**
     * Shows the current speed label. Tapping it asks the service for the next speed in the cycle
     * 1x, 1.25x, 1.5x, 1x.
     */
    @BindView(R.id.appCompatTextView_podcastDetailV2_fastForward)
    lateinit var mTvPlaybackSpeed: AppCompatTextView

    /**
     * Max comes from the media length and progress from the position broadcasts. A seek is sent to
     * the service only when the user lets go of the thumb.
     */
    @BindView(R.id.seekBar_podcastDetailV2_audioProgress)
    lateinit var mSbAudioProgress: SeekBar

    /**
     * Its height follows the thumb size, so the larger playing thumb is not clipped.
     */
    @BindView(R.id.frameLayout_podcastDetailV2_audioProgressContainer)
    lateinit var mFlSeekBarContainer: FrameLayout

    @BindDrawable(R.drawable.ic_big_card_podcast_image_drawable)
    lateinit var mDefaultImageDrawable: Drawable

    @BindDrawable(R.drawable.ic_big_card_podcast_placeholder)
    lateinit var mPodcastPlaceholderImage: Drawable

    /**
     * Put back as the current time when playback pauses, stops or the media sheet closes.
     */
    @BindString(R.string.tele_record_default_time)
    lateinit var mDefaultTimeText: String

    /**
     * One of three speed labels that getSpeedText picks by PlayBackSpeed.
     */
    @BindString(R.string.text_1_x)
    lateinit var mText1X: String

    @BindString(R.string.text_1_2_5_x)
    lateinit var mText1_2_5_x: String

    @BindString(R.string.text_1_5_x)
    lateinit var mText_1_5_X: String


    /**
     * Side spacing for the square image. With a 360dp screen, the image is 360 - 2*30 = 300dp
     * while playing and 360 - 2*54 = 252dp otherwise, so it grows during playback.
     */
    @BindDimen(R.dimen.dimen_30dp)
    @JvmField
    var mSideSpacingWhenAudioPlaying: Int = 0

    @BindDimen(R.dimen.dimen_54dp)
    @JvmField
    var mSideSpacingWhenAudioPaused: Int = 0

    /**
     * Thumb diameter while playing; the paused diameter below is smaller, so the thumb grows on
     * PLAYING and shrinks on any other state.
     */
    @BindDimen(R.dimen.dimen_22dp)
    @JvmField
    var mSeekBarThumbSizeIWhenPlaying: Int = 0

    @BindDimen(R.dimen.dimen_12dp)
    @JvmField
    var mSeekBarThumbSizeWhenPaused: Int = 0

    /**
     * Top margin of the play button; the playing margin is smaller than the paused one and offsets
     * the larger image.
     */
    @BindDimen(R.dimen.dimen_24dp)
    @JvmField
    var mPlayContainerTopMarginWhenAudioPlaying: Int = 0

    @BindDimen(R.dimen.dimen_64dp)
    @JvmField
    var mPlayContainerTopMarginWhenAudioPaused: Int = 0

    /**
     * Used in place of the organization theme color for the seek bar's progress layer and thumb
     * when dark theme is on, so they stay visible.
     */
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String

    /**
     * Tint for the placeholder icon when the card has no image.
     */
    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    /**
     * Injected in onActivityCreated only when the host is a PodcastDetailV2Activity,
     * PathwayConsumptionV2Activity or JourneyConsumptionV2Activity. Under any other host it stays
     * uninitialized, which is why most calls check hasPresenter first.
     */
    @Inject
    lateinit var mPodcastDetailV2Presenter: PodcastDetailV2Presenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * The inflated root. A non-null value tells hasView that onCreateView has run.
     */
    private var audioCardView: View? = null
    private var isVisibleToUser: Boolean = false
    /**
     * The host activity, captured in onCreate. Type checks on it pick the injection component and
     * decide which activity receives completion percentages.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * The card being shown. It starts as the one passed to newInstance and is replaced by
     * presenter results, child-fragment callbacks and matching UpdateCardEvents.
     */
    private var card: Card? = null
    /**
     * Set in onCreate only when isFromPathway is true; newInstance sets that flag before onCreate
     * runs.
     */
    private var parentCard: Card? = null
    /**
     * Taken from the host's getAttachmentUrl. onLockedStateShown compares it with
     * "user_assignment", and getOriginScreen returns it as well.
     */
    private var source: String? = null
    /**
     * Player media. setupPlayerViews copies whatever the service is holding, without checking the
     * id. The receiver replaces it only with media whose id matches the card.
     */
    private var media: Media? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Passed to getCardWithLanguage. showCardDetails also reads it to decide whether to re-run
     * updateCardViews before lowering it.
     */
    private var forceRefresh = false

    private var ratingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null

    private var paramListener: DetailCardCommonParamListener? = null
    private var unbinder: Unbinder? = null
    private var isFromPathway: Boolean = false
    private var isStandalone: Boolean = false
    private var themeColor: Int = 0
    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Created in setupPlayerViews when a context exists. It decides whether playback uses a
     * downloaded file or a remote URL, and is cleaned up in onDestroyView.
     */
    private var offlineHelper: OfflineAccessHelper? = null
    /**
     * Last state broadcast for this card's media. It chooses the play/pause/resume/restart branch
     * in onAudioPlayPauseClick, and null sends a tap to playFilestack.
     */
    private var mediaState: MediaState? = null
    /**
     * Drives both the speed label and which speed the next tap requests. It changes only when the
     * service broadcasts a speed change for this card, or when the media sheet closes.
     */
    private var playbackSpeed: PlayBackSpeed = PlayBackSpeed.PLAYBACK_SPEED_1_X
    /**
     * Raised by each showCardDetails, after the first filestack has been loaded into the service
     * and paused.
     */
    private var pendingFirstPlay = false

    /**
     * Makes onPaymentRequested track a view only once per load. refreshPodcast raises it again;
     * onShareStarted lowers it.
     */
    private var needsViewTracking = true
    /**
     * Index of this card within the consumption flow. CardDetailUtil uses it to tell whether this
     * is the current card and whether it is visible there.
     */
    private var cardPosition: Int = -1

    /**
     * Hosts that page fragments report visibility here. The lock state is redrawn only when the
     * view exists and the fragment is resumed; otherwise the call from onCreateView covers it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && hasView()) {
            if (isResumed) {
                updateCardViews()
            }
        }
    }

    /**
     * Decides which overlay covers the content, in this order: inaccessible card, not authorized,
     * accessible with buy-now state, then pathway lock rules, then nothing. The two early returns
     * both disable pull-to-refresh. Example: in a pathway, a card the user cannot access that is
     * still visible in consumption gets lockContainerV2 with a no-op click.
     */
    private fun updateCardViews() {
        val card = this.card ?: return
        // Tracks the view only for the current card of a consumption flow, or for a standalone
        // card.
        if ((isFromPathway && CardDetailUtil.isCurrentConsumptionCard(context, cardPosition)) || isStandalone) {
            onPaymentRequested()
        }
        // The inaccessible check comes before the authorization check, so an inaccessible card
        // always shows the locked-content message rather than the not-authorized one.
        if (CardTypeUtil.isInaccessible(card)) {
            privateOrLockContainer.visibility = View.VISIBLE
            lockContainerV2.visibility = View.GONE
            privateOrLockMessageTV.setText(notAuthorizedLockedContentCardMessage)
            mSwipeRefreshLayout.isEnabled = false
            return
        }
        if (CardDetailUtil.isNotAuthorized(getContext(), card, parentCard, isFromPathway)) {
            privateOrLockContainer.visibility = View.VISIBLE
            lockContainerV2.visibility = View.GONE
            privateOrLockMessageTV.setText(notAuthorizedCardMessage)
            mSwipeRefreshLayout.isEnabled = false
            return
        }

        // When the card can be accessed, both lock overlays are hidden and applyBuyNowState sets
        // up the buy-now UI.
        if (PresentationUtility.canAccessCard(card, organization, user)) {
            privateOrLockContainer.visibility = View.GONE
            lockContainerV2.visibility = View.GONE
            buyNowBtn.setBackground(DrawableUtil.getTintedDrawable(context, drawableButtonBackground, mColorActive))
            AdapterItemCommonMethod.applyBuyNowState(context, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn, card, organization, null, null, user)
        } else if (isFromPathway) {
            buyNowUIContainer.visibility = View.GONE
            if (CardDetailUtil.isCardVisibleInConsumption(context, card, cardPosition, user)) {
                lockContainerV2.visibility = View.VISIBLE
                privateOrLockContainer.visibility = View.GONE
                // Giving the lock view a click listener makes it take taps that would otherwise
                // reach the content beneath it.
                lockContainerV2.setOnClickListener(this::onNoOpClick)
                mSwipeRefreshLayout.isEnabled = false
            } else {
                val activity = context
                // Journey hosts decide first whether a weekly or progressive view takes the lock
                // container. This fragment acts only when the callback reports that such a view is
                // not shown.
                if (activity is JourneyConsumptionV2Activity) {
                    activity.showWeeklyOrProgressiveView(privateOrLockContainer, card, object : WeeklyAndProgressViewCallBack {
                        override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                            if (!isWeeklyOrProgressiveViewVisible) {
                                if (CardDetailUtil.isCardVisibleInConsumption(context, card, cardPosition, user)) {
                                    privateOrLockContainer.visibility = View.VISIBLE
                                    lockContainerV2.visibility = View.GONE
                                    privateOrLockMessageTV.setText(lockedContentMessage)
                                    mSwipeRefreshLayout.isEnabled = false
                                } else {
                                    showRatingIfEligible()
                                    privateOrLockContainer.visibility = View.GONE
                                    lockContainerV2.visibility = View.GONE
                                    buyNowUIContainer.visibility = View.GONE
                                    mSwipeRefreshLayout.isEnabled = true
                                }
                            }
                        }
                    }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout)
                } else {
                    showRatingIfEligible()
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                    buyNowUIContainer.visibility = View.GONE
                    mSwipeRefreshLayout.isEnabled = true
                }
            }
        } else {
            // Outside a pathway, a card that cannot be accessed gets no overlay here, and
            // pull-to-refresh keeps its current state.
            privateOrLockContainer.visibility = View.GONE
            lockContainerV2.visibility = View.GONE
            buyNowUIContainer.visibility = View.GONE
        }
    }

    /**
     * Records one card view through the presenter and CleverTap. If the presenter is not injected
     * yet, as in the first onCreateView, nothing happens and the flag stays raised for a later
     * call.
     */
    override fun onPaymentRequested() {
        if (needsViewTracking && hasPresenter()) {
            needsViewTracking = false
            mPodcastDetailV2Presenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * The when is used as an expression, so it must cover every PlayBackSpeed constant; a new
     * speed needs a branch here.
     */
    private fun getSpeedText(playBackSpeed: PlayBackSpeed): String {
        return when (playBackSpeed) {
            PlayBackSpeed.PLAYBACK_SPEED_1_X -> mText1X
            PlayBackSpeed.PLAYBACK_SPEED_1_25_X -> mText1_2_5_x
            PlayBackSpeed.PLAYBACK_SPEED_1_5_X -> mText_1_5_X
        }
    }

    /**
     * The session objects are read only if the host implements DetailCardCommonParamListener;
     * under other hosts user, organization, session manager and source stay null. The theme color
     * is parsed from the organization's primary color string, using organization id 0 when there
     * is no user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is DetailCardCommonParamListener) {
            paramListener = activity as DetailCardCommonParamListener?
        }
        paramListener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            source = it.getAttachmentUrl()
            if (isFromPathway) {
                parentCard = it.getCard()
            }
        }
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0))
    }

    /**
     * Views are bound first because every later step touches them. bindChildFragments must come
     * before updateCardViews, whose rating path goes through ratingFragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        audioCardView = inflater.inflate(R.layout.fragment_podcast_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, audioCardView!!)
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener { refreshPodcast() }
        setupPlayerViews()
        setupToolbar()
        bindChildFragments()
        registerMediaReceiver()
        updateCardViews()
        return audioCardView!!
    }

    private fun hasView() = audioCardView != null

    /**
     * A lateinit check is used because injection depends on the host type.
     */
    private fun hasPresenter(): Boolean {
        return ::mPodcastDetailV2Presenter.isInitialized
    }

    private fun onNoOpClick(view: View) {}

    /**
     * The DI component is chosen by host type, and consumption hosts also get consumptionListener
     * keyed by the card id. Then the presenter is attached, the newInstance card is shown right
     * away, and a fresh fetch starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when (context) {
            is PodcastDetailV2Activity -> getComponent(PodcastDetailV2Component::class.java)?.injectPodcastDetail(this)
            is PathwayConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (context as PathwayConsumptionV2Activity).setConsumptionActivityListener(consumptionListener, card?.id)
            }
            is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (context as JourneyConsumptionV2Activity).setConsumptionActivityListener(consumptionListener, card?.id)
            }
        }
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.attachView(this)
        }
        bindCardDetails()

        if ((isFromPathway && CardDetailUtil.isCurrentConsumptionCard(context, cardPosition)) || isStandalone) {
            onPaymentRequested()
        }
        // forceRefresh is raised only around this call, so the fetch skips the cache.
        // refreshPodcast does not lower it, so it is still set in showCardDetails, and a
        // pull-to-refresh result also re-runs updateCardViews.
        forceRefresh = true
        onBuyNowClicked()
        forceRefresh = false
    }

    /**
     * Callbacks from consumption hosts. Mark-complete goes to the rating fragment, and the
     * three-dot menu opens the shared bottom sheet for the current card.
     */
    private val consumptionListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            ratingFragment?.markCardAsComplete(card)
        }

        override fun onThreeDotViewClick() {
            showBottomSheet(context, card, source, user, organization, sessionManager,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // Both data hooks return null. Every other item callback is forwarded to a
                    // method of this fragment; for example, a share item ends in onCardLoaded,
                    // which opens the mark-as-incomplete confirmation.
                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? = null
                    override fun requestData(cardId: String): Single<*>? = null
                    override fun onCardEdit(card: Card?) = onCardUpdated(card)
                    override fun onCardDownload(card: Card?) = onCardUnpromoted(card)
                    override fun onCardShare(card: Card) = onCardLoaded(card)
                    override fun onCardAssign(card: Card?, type: String) = onCardPromoted(card)
                    override fun onCardPreview(card: Card) = onDeleteConfirmed(card)
                    override fun onCardAction(card: Card?, actionType: String?, mediaType: String?) =
                        onCardDeleted(card, actionType, mediaType)
                    override fun showMessage(text: String) = this@PodcastDetailV2Fragment.showMessage(text)
                    override fun showPermissionError(message: String) = this@PodcastDetailV2Fragment.showMessage(message)
                    override fun onCardDetails(card: Card) {}
                    override fun onCardRemove(card: Card?) {}
                    override fun onCardFavorite(card: Card?) {}
                    override fun onCardOpen(card: Card) = onPromoteCard(card)
                    override fun getQuery(): String = "detailCardView"
                    override fun onDialogDismiss(customBottomSheetDialog: CustomBottomSheetDialog) = customBottomSheetDialog.dismiss()
                })
        }
    }

    /**
     * Does nothing when no card is set. It pushes the card into all three child fragments and the
     * assignment views, and writes calculatedDuration scaled by 1000 into the remaining-time
     * label, so 90 becomes 90000 before formatting.
     */
    private fun bindCardDetails() {
        card?.let { card ->
            CardDetailUtil.setCardTitle(context, card, mTvTitle, user?.organizationId ?: 0)
            bindCardImage(card)
            // Update child fragments
            ratingFragment?.card = card
            commentListFragment?.bindCard(card)
            footerFragment?.updateCard(card)
            bindAssignment(card, user, context)

            this.card?.eclDurationMetadata?.let { duration ->
                val durationText = Utils.formatDuration((duration.calculatedDuration * 1000).toLong())
                mTvAudioRemainingTime.text = durationText
            }
        }
    }

    /**
     * The rating container uses a plain cast, so it must hold a CardContentRatingContainerFragment
     * or this throws. The comment and footer lookups use safe casts and leave null when the
     * fragment is absent.
     */
    private fun bindChildFragments() {
        ratingFragment = childFragmentManager.findFragmentById(R.id.fragment_podcastDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = (childFragmentManager.findFragmentById(R.id.fragment_podcastDetailV2_commentListContainer) as? CardDetailCommentListFragment)
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_podcastDetailV2_bottomFooter) as? CardDetailFooterFragment
        ratingFragment?.setPathwayOrJourneyContext(isFromPathway, parentCard)
    }

    /**
     * The author row appears only in pathway or journey consumption. It is drawn once from the
     * card passed to newInstance.
     */
    private fun setupToolbar() {
        if (isFromPathway) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(context, card, organization, user, ivAuthorImage, groupDrawableIconContainer,
                    tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText,
                    object : CardDetailUtil.ToolbarCallback {
                        override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                            return UserOnClickListener(context, sessionManager, author, user, null)
                        }

                        // A LaunchDarkly flag for the current user chooses which of two navigator
                        // targets an author tap opens.
                        override fun onAuthorClick() {
                            if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                                BaseNavigator().navigateToAddScript(context)
                            } else {
                                BaseNavigator.navigateToMfa(context)
                            }
                        }
                    },
                    ivPrivateLockIcon)
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * Registered for the "media_controller_broadcast_receiver" action; the actual event travels in
     * a string extra. Most branches check isCurrentMedia, so playback of another card leaves this
     * page unchanged.
     */
    private val mediaReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("media_broadcast_receiver_action")) {
                "action_media_changed" -> {
                    // Media from the service is taken on only when its id matches this card.
                    val changedMedia = intent.getSerializableExtra("media") as Media
                    if (isCurrentMedia(changedMedia)) {
                        media = changedMedia
                    }
                }

                "action_media_state_changed" -> {
                    val state = intent.getSerializableExtra("state_changed_bundle_key") as MediaState
                    val changedMedia = intent.getSerializableExtra("media") as Media
                    if (isCurrentMedia(changedMedia)) {
                        media = changedMedia
                        media?.mediaState = state

                        // STARTED sizes the seek bar to the media length. PLAYING enlarges the
                        // image, thumb and pause icon. Every other state shrinks the layout and
                        // shows the default current time and the full length.
                        when {
                            MediaState.STARTED == state -> {
                                mSbAudioProgress.max = media?.length?.toInt() ?: 0
                                mTvAudioRemainingTime.text = media?.lengthText
                            }
                            MediaState.PLAYING == state -> {
                                applyPlayerLayout(true)
                                styleSeekBarThumb(true)
                                mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                            }
                            else -> {
                                applyPlayerLayout(false)
                                styleSeekBarThumb(false)
                                mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                                mTvAudioCurrentTime.text = mDefaultTimeText
                                mTvAudioRemainingTime.text = media?.lengthText
                            }
                        }
                        mediaState = state
                    }
                }
                "action_update_position" -> {
                    // Checks the stored media rather than an extra in the intent. On a match it
                    // also writes that media back to AudioPlayerService.currentMedia.
                    if (isCurrentMedia(media)) {
                        val position = intent.getIntExtra("position_changed_bundle_key", 0)
                        AudioPlayerService.currentMedia = media
                        mSbAudioProgress.progress = position
                    }
                }

                "action_update_time" -> {
                    if (isCurrentMedia(media)) {
                        val currentTime = intent.getStringExtra("media_current_time")
                        val remainingTime = intent.getStringExtra("media_remaining_time")
                        mTvAudioCurrentTime.text = currentTime
                        mTvAudioRemainingTime.text = remainingTime
                    }
                }

                "action_reset_max_position" -> {
                    // A zero or missing value is ignored, so the seek bar max never drops to zero
                    // here.
                    val max = intent.getIntExtra("max_position_reset_bundle_key", 0)
                    if (max != 0) {
                        mSbAudioProgress.max = max
                    }
                }

                "action_playback_speed_change" -> {
                    // The speed is written onto the stored media even when it belongs to another
                    // card, but the label and the local speed change only for this card.
                    val ps = intent.getSerializableExtra("playback_speed") as PlayBackSpeed
                    val speedText = getSpeedText(ps)
                    if (media != null) {
                        media!!.playBackSpeed = ps
                    }
                    if (isCurrentMedia(media)) {
                        playbackSpeed = ps
                        mTvPlaybackSpeed.text = speedText
                    }
                }

                "action_close_media_sheet" -> {
                    // Resets everything without an id check. Because mediaState becomes null, the
                    // next tap goes to playFilestack; pendingFirstPlay is left as it was.
                    mediaState = null
                    mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                    mTvAudioCurrentTime.text = mDefaultTimeText
                    card?.eclDurationMetadata?.let { duration ->
                        val durationText = Utils.formatDuration((duration.calculatedDuration * 1000).toLong())
                        mTvAudioRemainingTime.text = durationText
                    }
                    playbackSpeed = PlayBackSpeed.PLAYBACK_SPEED_1_X
                    mTvPlaybackSpeed.text = getSpeedText(playbackSpeed)
                }
            }
        }
    }

    /**
     * All four conditions must hold: the organization config check passes, the page is in a
     * pathway, the card's completionState differs from TYPE_COMPLETED ignoring case, and the
     * feature is not disabled for the card's source.
     */
    private fun isRatingEligible(): Boolean {
        val ratingsEnabled = OrganizationUtil.isDurationEnabledFromOrgConfig(organization, parentCard)
        return ratingsEnabled && isFromPathway &&
                !Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true) &&
                !CardTypeUtil.isFeatureDisabledForSource(card)
    }

    /**
     * Marks the card through the rating fragment only when it is eligible, is the current
     * consumption card, and the fragment's visibility hint is set.
     */
    private fun showRatingIfEligible() {
        if (isRatingEligible() && CardDetailUtil.isCurrentConsumptionCard(context, cardPosition)) {
            if (this.userVisibleHint) {
                ratingFragment?.markCardAsComplete(card)
            }
        }
    }


    /**
     * When online, this re-enables view tracking, fetches the card with forceRefresh raised and
     * reloads the comments. When offline, it shows the no-network snackbar and stops the spinner.
     */
    private fun refreshPodcast() {
        if (SystemUtil.hasInternetConnection(context)) {
            needsViewTracking = true
            forceRefresh = true
            onBuyNowClicked()
            commentListFragment?.refreshComments()
        } else {
            onNoNetwork()
            stopRefreshing()
        }
    }

    /**
     * Fetches the card through the presenter. Nothing happens without a presenter or card, or in a
     * pathway when the card's message equals the not-authorized text. A language is passed only
     * for multi-language cards.
     */
    override fun onBuyNowClicked() {
        if (hasPresenter() && card != null) {
            var allow = true
            if (isFromPathway && "You are not authorized to access this card".equals(card?.message, ignoreCase = true)) {
                allow = false
            }
            if (allow) {
                mPodcastDetailV2Presenter.getCardWithLanguage(card?.id, forceRefresh, user?.uid ?: 0,
                        if (PresentationUtility.isMultiLanguageCard(card, organization)) card?.language else null)
            }
        }
    }

    /**
     * Marks the card started only when it was opened from "user_assignment" and its state is
     * neither STARTED nor COMPLETED.
     */
    override fun onLockedStateShown() {
        val card = this.card
        if (card != null && "user_assignment" == source && Assignment.TYPE_STARTED != card.completionState
                && Assignment.TYPE_COMPLETED != card.completionState && hasPresenter()) {
            mPodcastDetailV2Presenter.markCardStarted(card.id)
        }
    }

    /**
     * Matches by case-insensitive id, so "AbC" matches "abc"; null media never matches.
     */
    private fun isCurrentMedia(media: Media?): Boolean {
        return media != null && media.id.equals(card?.id, ignoreCase = true)
    }

    /**
     * Tints the seek bar's second progress layer and its thumb. It then takes on the service's
     * current media and lets syncPlaybackState decide whether that media is this card. The
     * context!! requires onCreate to have run first.
     */
    private fun setupPlayerViews() {
        val darkTheme = ThemeHelper.isDarkThemeEnabled(context!!)

        val progressDrawable = mSbAudioProgress.progressDrawable
        if (progressDrawable is LayerDrawable) {
            progressDrawable
                    .getDrawable(1)
                    ?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (!darkTheme) themeColor else mWhiteColor, BlendModeCompat.SRC_IN)
        }
        mSbAudioProgress.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (!darkTheme) themeColor else mWhiteColor, BlendModeCompat.SRC_IN)

        mSbAudioProgress.setOnSeekBarChangeListener(this)

        AudioPlayerService.currentMedia?.let {
            media = it
            playbackSpeed = media?.playBackSpeed ?: PlayBackSpeed.PLAYBACK_SPEED_1_X
        }
        syncPlaybackState()
        context?.let {
            offlineHelper = OfflineAccessHelper(it, user?.uid ?: 0)
        }
    }

    /**
     * With an image URL, the banner loader fills both image views. Without one, the blur view
     * shows the default drawable and the front view shows the tinted placeholder centered.
     */
    private fun bindCardImage(card: Card) {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (imageUrl != null) {
            CardDetailUtil.loadBannerImageUrl(mIvPodcastImage, mIvPodcastBlurImage, context, user,
                    mPodcastPlaceholderImage, imageUrl)
        } else {
            mIvPodcastBlurImage.visibility = View.VISIBLE
            mIvPodcastBlurImage.setImageDrawable(mDefaultImageDrawable)
            mIvPodcastImage.setImageDrawable(DrawableUtil.tintDrawable(mPodcastPlaceholderImage, mThemeDefaultIconColor))
            mIvPodcastImage.setScaleType(ImageView.ScaleType.CENTER)
        }
    }

    /**
     * forceRefresh is raised only around the fetch call, so showCardDetails for this load normally
     * sees it lowered.
     */
    override fun onCardLanguageChanged(card: Card?) {
        card?.let {
            this.card = it
        }
        // reload whole card
        forceRefresh = true
        onBuyNowClicked()
        forceRefresh = false
    }

    /**
     * Asks for confirmation; only the positive button marks the card incomplete through the rating
     * fragment.
     */
    override fun onCardLoaded(card: Card?) {
        val dialogClickListener = DialogInterface.OnClickListener { dialogInterface, which -> onConfirmDialogClick(card, dialogInterface, which) }
        DialogBuilderUtil.showAlertDialog(context, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, dialogClickListener, null, true, 0)
    }

    private fun onConfirmDialogClick(card: Card?, dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ratingFragment?.markAsIncomplete(card)
        }
    }

    /**
     * Unregistering a receiver that was never registered throws on Android. The exception is
     * caught and logged only when the data flag is on.
     */
    private fun unregisterMediaReceiver() {
        try {
            if (context != null) {
                context?.unregisterReceiver(mediaReceiver)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside unRegisterReceivers ==> Error : ${e.message} ")
            }
        }

    }

    private fun scrollToTop() {
        mNestedScrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Calls fetchCardProgress with a subscriber that ignores both the result and any error.
     */
    private fun updateCardInCache(card: Card?) {
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
            override fun onSuccess(value: Boolean?) {}
            override fun onError(error: Throwable?) {}
        }, card, user?.uid ?: 0)
    }

    /**
     * Also lowers forceRefresh, so any load that ends here clears the flag.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
        forceRefresh = false
    }

    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
        }
    }

    /**
     * The fetched card keeps startDate, locked and isPrivate from the card it replaces. After
     * binding and posting, the first filestack is loaded into the player and paused, and
     * pendingFirstPlay lets the next tap start it. That preload also runs when the result is null
     * if the existing card has a filestack.
     */
    override fun showCardDetails(card: Card?) {
        if (card != null) {
            this.card?.let { currentCard ->
                card.startDate = currentCard.startDate
                card.locked = currentCard.locked
                card.isPrivate = currentCard.isPrivate
            }
            this.card = card
            paramListener?.onCardSelected(card)
            bindCardDetails()
            updateCardInCache(card)
            postCardUpdateState(card, null)
            pendingFirstPlay = true
            if (forceRefresh) {
                updateCardViews()
            }
        }
        forceRefresh = false
        stopRefreshing()
        if ((isFromPathway && CardDetailUtil.isCurrentConsumptionCard(context, cardPosition)) || isStandalone) {
            onPaymentRequested()
        }
        this.card?.filestack?.getOrNull(0)?.let {
            playFilestackAndPause(it)
        }
    }

    /**
     * Without pathway or journey completion data this posts CARD_COMPLETE_EVENT. With either, it
     * posts SUB_CARD_COMPLETE_EVENT with the completions and updates the host's percentage.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_COMPLETED
        card?.let { card ->
            paramListener?.onCardSelected(card)
            updateCardInCache(card)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postPathwayCardUpdate(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            }
        }
    }

    /**
     * A pathway host reads the first pathway completion. A journey host reads the entry at its
     * current section index, so index 2 uses the third entry, and a missing entry changes nothing.
     */
    private fun notifyPathwayCompletion(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity) {
            markAsComplete?.pathwayCompletion?.getOrNull(0)?.let { completion ->
                (context as PathwayConsumptionV2Activity).updateCompletionPercentage(completion.completedPercentage)
            }
        }
        if (context is JourneyConsumptionV2Activity) {
            val activity = context as JourneyConsumptionV2Activity
            markAsComplete?.pathwayCompletion?.getOrNull(activity.getCurrentSectionIndex())?.let { completion ->
                activity.updateCompletionPercentage(completion.completedPercentage)
            }
        }

    }

    /**
     * Resets the card to TYPE_INITIALIZED. Without completion data it posts a plain update and, in
     * a pathway, a MarkAsIncompletePathwayEvent; otherwise it posts SUB_CARD_INCOMPLETE_EVENT and
     * updates the host's percentage.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_INITIALIZED
        card?.let { card ->
            paramListener?.onCardSelected(card)
            updateCardInCache(card)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateState(card, null)
                if (isFromPathway) {
                    markIncompletePathway()
                }
            } else {
                postPathwayCardUpdate(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            }
        }
    }

    /**
     * Posts DELETE_EVENT for the card, shows deleteSuccessMessage and asks the host to refresh.
     */
    override fun onLikeSuccess() {
        card?.let {
            postCardUpdateState(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)

        }
        showMessage(deleteSuccessMessage)
        paramListener?.onRefresh()
    }

    /**
     * Lowering needsViewTracking here stops a later onPaymentRequested from tracking this load.
     */
    override fun onShareStarted() {
        card?.let { card ->
            needsViewTracking = false
            updateCardInCache(card)
            ratingFragment?.bindCardSharing(card)
            paramListener?.onCardSelected(card)
        }
    }

    /**
     * Applies only when the id matches the current card. The card then moves to STARTED and
     * CARD_STARTED_EVENT is posted.
     */
    override fun onCardDeleted(cardId: String) {
        card?.let { card ->
            if (cardId == card.id) {
                card.completionState = Assignment.TYPE_STARTED
                paramListener?.onCardSelected(card)
                postCardUpdateState(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
    }

    /**
     * Passes an empty id when there is no card.
     */
    private fun onDeleteDialogConfirmed(card: Card?, di: DialogInterface, which: Int) {
        mPodcastDetailV2Presenter.deleteCard(card?.id ?: "", user?.uid ?: 0,
                false)
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun dismissDialogQuietly(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Receives the analytics requested in onCardDeleted. A card used in no pathway or journey gets
     * the delete confirmation; any other card gets an alert only. Null analytics shows nothing.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let {
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(context,
                        DialogInterface.OnClickListener { di, which ->
                            onDeleteDialogConfirmed(card, di, which)
                        },
                        DialogInterface.OnClickListener { di, which ->
                            dismissDialog(di, which)
                        }, false,
                        user?.organizationId ?: 0,
                        card)
            } else {
                DialogBuilderUtil.showDeleteCardAlert(context,
                        DialogInterface.OnClickListener { di, which -> dismissDialogQuietly(di, which) },
                        false, user?.organizationId ?: 0, card)
            }
        }
    }

    /**
     * Reports a dismissed assignment: shows the success message, posts DISMISS_ASSIGNMENT and asks
     * the host to refresh.
     */
    override fun showCardAuthor(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdateState(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.onRefresh()
        }
    }

    fun onPromoteCard(card: Card?) {
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.promoteCard(card)
        }
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onDeleteStarted() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * The message appears only while the page is visible, but onPaymentRequested runs either way.
     */
    override fun onSubscribeSuccess() {
        if (isVisibleToUser) {
            showMessage(somethingWentWrongMessage)
        }
        onPaymentRequested()
    }

    /**
     * Sets the card's official flag and posts PROMOTE or UN_PROMOTE to match, with the matching
     * message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let {
            it.isOfficial = isOfficial
            val state = if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            postCardUpdateState(it, state)

            val message = when {
                isOfficial -> cardSuccessfullyPromoted
                else -> cardSuccessfullyUnPromoted
            }
            showMessage(message)
        }
    }

    fun onDeleteConfirmed(card: Card?) {
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    override fun onAssignmentDismissed(card: Card?) {
    }

    /**
     * The scroll is posted so it runs after the comment list has laid out the new item.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentListFragment?.addComment(card, comment)
            mNestedScrollView.post({ this.scrollToTop() })
        }
    }

    /**
     * The snackbar is anchored to the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackbarAnchored(mCoordinatorLayout, context, user?.organizationId
                ?: 0, footerFragment?.id ?: 0)
    }

    /**
     * These getters serve the child fragments' listener interfaces and return the values captured
     * in onCreate or the current card.
     */
    override fun getCurrentUser(): User? {
        return user
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    override fun getAttachmentUrl(): String? {
        return source
    }

    override fun getOriginScreen(): String? = source

    override fun getCard(): Card? {
        return card
    }

    /**
     * Asks the presenter to delete the card by id, with false as the last argument.
     */
    override fun onCardPromoted(card: Card?) {
        if (hasPresenter() && card != null) {
            mPodcastDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0,
                    false)
        }
    }

    override fun onCardUnpromoted(card: Card?) {
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.unPromoteCard(card)
        }
    }

    /**
     * Starts the pathway and journey analytics request. Its result arrives in
     * showCardWithAnalytics, which picks the dialog. Both message arguments are unused.
     */
    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        mPodcastDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    /**
     * Adopts the footer's card, syncs the footer, refreshes progress and posts an update flagged
     * isCardUpdated.
     */
    override fun onFooterCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            footerFragment?.updateCard(it)
            updateCardInCache(it)
            postCardUpdate(it)
        }
    }

    /**
     * Builds a one-item playlist whose media id is the card id, so the receiver's isCurrentMedia
     * check matches it. The name falls back to the card message when the title has no text.
     * urlType is 1 for a local file and 0 for a remote URL, as the callers pass it.
     */
    private fun playMedia(url: String?, thumbnailUrl: String?, urlType: Int) {
        val mediaList = ArrayList<Media>()
        val media = Media()
        media.id = card?.id
        media.name = if (PresentationUtility.hasText(card?.title)) card?.title else card?.message
        media.url = url
        media.image = ImageUtil.getCardProfileImageUrl(getCard())
        media.urlType = urlType
        media.type = 0

        val artist = Artist()
        artist.id = card?.author?.id ?: 0
        artist.name = card?.author?.name
        artist.thumbnailUrl = ImageUtil.getCardAvatarUrl(card)

        media.artist = artist

        mediaList.add(media)

        context?.let {
            val loadMedia = Intent(it, AudioPlayerService::class.java)
            loadMedia.action = "action_media_playlist_loaded"
            loadMedia.putExtra("media_list", mediaList)
            it.startService(loadMedia)
        }
    }

    /**
     * Asks the offline helper for the download status of the card. A downloaded file plays from
     * its local path, and any other status or an error falls back to the resolved remote URL. If
     * the status says downloaded but no file path comes back, nothing plays.
     */
    private fun playFilestack(b: Filestack) {
        offlineHelper?.subscribeStatus(card?.id, object : OfflineAccessHelper.OfflineAccessStatusListener {
            override fun onStatus(status: Int) {
                // 3: the audio is available as a downloaded file
                when (3 == status) {
                    true -> {
                        val file = offlineHelper?.getAudioFile(card)
                        val filePath = file?.absolutePath
                        if (filePath != null) {
                            playMedia(filePath, b.thumbnailUrl, 1)
                        }
                    }
                    else -> {
                        val url = b.url
                        if (url != null) {
                            val source = PresentationUtility.resolveFilestackUrl(context, url, true, user)
                            playMedia(source, b.thumbnailUrl, 0)
                        }
                    }
                }
            }

            override fun onError(message: String?) {
                val url = b.url
                if (url != null) {
                    val source = PresentationUtility.resolveFilestackUrl(context, url, true, user)
                    playMedia(source, b.thumbnailUrl, 0)
                }
            }

        })
    }

    /**
     * Uses the same source choice as playFilestack but ends in playMediaAndPause. showCardDetails
     * uses it to preload audio without starting it.
     */
    private fun playFilestackAndPause(b: Filestack) {
        offlineHelper?.subscribeStatus(card?.id, object : OfflineAccessHelper.OfflineAccessStatusListener {
            override fun onStatus(status: Int) {
                when (3 == status) {
                    true -> {
                        val file = offlineHelper?.getAudioFile(card)
                        val filePath = file?.absolutePath
                        if (filePath != null) {
                            playMediaAndPause(filePath, b.thumbnailUrl, 1)
                        }
                    }
                    else -> {
                        val url = b.url
                        if (url != null) {
                            val source = PresentationUtility.resolveFilestackUrl(context, url, true, user)
                            playMediaAndPause(source, b.thumbnailUrl, 0)
                        }
                    }
                }
            }

            override fun onError(message: String?) {
                val url = b.url
                if (url != null) {
                    val source = PresentationUtility.resolveFilestackUrl(context, url, true, user)
                    playMediaAndPause(source, b.thumbnailUrl, 0)
                }
            }

        })
    }

    /**
     * Sends the load intent and then a pause intent right after it, so the service holds the
     * playlist without leaving it playing.
     */
    private fun playMediaAndPause(url: String?, thumbnailUrl: String?, urlType: Int) {
        val mediaList = ArrayList<Media>()
        val media = Media()
        media.id = card?.id
        media.name = if (PresentationUtility.hasText(card?.title)) card?.title else card?.message
        media.url = url
        media.image = ImageUtil.getCardProfileImageUrl(getCard())
        media.urlType = urlType
        media.type = 0

        val artist = Artist()
        artist.id = card?.author?.id ?: 0
        artist.name = card?.author?.name
        artist.thumbnailUrl = ImageUtil.getCardAvatarUrl(card)

        media.artist = artist

        mediaList.add(media)

        context?.let {
            val loadMedia = Intent(it, AudioPlayerService::class.java)
            loadMedia.action = "action_media_playlist_loaded"
            loadMedia.putExtra("media_list", mediaList)
            it.startService(loadMedia)
        }

        context?.let {
            val pauseMedia = Intent(it, AudioPlayerService::class.java)
            pauseMedia.action = "action_media_pause"
            it.startService(pauseMedia)
        }
    }

    /**
     * Registered on the host activity context stored in the field, which is also the context
     * unregisterMediaReceiver uses.
     */
    private fun registerMediaReceiver() {
        try {
            if (context != null) {
                context?.registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"))
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside registerReceivers : Error ${e.message}")
            }
        }

    }

    /**
     * Registers with priority 10. Unregistering happens in onDestroyView rather than onStop, so
     * the isRegistered check stops a second registration on a later onStart.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Seeks only when the drag ends; progress changes during the drag are not sent. A null seek
     * bar seeks to 0.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekTo(seekBar?.progress ?: 0)
    }

    /**
     * Builds a new oval thumb on each call and sizes both the thumb and its container for the play
     * state. The thumb is colored with the theme color, or white in dark theme.
     */
    private fun styleSeekBarThumb(isPodcastPlaying: Boolean) {
        val thumbDrawable = ShapeDrawable(OvalShape())
        val seekBarParams = mFlSeekBarContainer.layoutParams

        if (isPodcastPlaying) {
            thumbDrawable.setIntrinsicWidth(mSeekBarThumbSizeIWhenPlaying)
            thumbDrawable.setIntrinsicHeight(mSeekBarThumbSizeIWhenPlaying)
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_IN)
            seekBarParams.height = mSeekBarThumbSizeIWhenPlaying
        } else {
            thumbDrawable.setIntrinsicWidth(mSeekBarThumbSizeWhenPaused)
            thumbDrawable.setIntrinsicHeight(mSeekBarThumbSizeWhenPaused)
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_IN)
            seekBarParams.height = mSeekBarThumbSizeWhenPaused
        }

        mFlSeekBarContainer.layoutParams = seekBarParams

        if (!ThemeHelper.isDarkThemeEnabled(context!!)) {
            thumbDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_IN)
        } else {
            thumbDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mWhiteColor, BlendModeCompat.SRC_IN)
        }

        mSbAudioProgress.thumb = thumbDrawable
    }

    /**
     * The image becomes a square of screen width minus twice the side spacing, which needs a
     * context to measure the screen. The play button's top margin is changed on its existing
     * layout params object.
     */
    private fun applyPlayerLayout(isPodcastPlaying: Boolean) {
        val podcastImageContainerLayoutParam = mPodcastImageContainer.layoutParams
        podcastImageContainerLayoutParam.let {
            context?.let { ctx ->
                val spacing = when {
                    isPodcastPlaying -> mSideSpacingWhenAudioPlaying
                    else -> mSideSpacingWhenAudioPaused
                }
                val width = DeviceUtil.getScreenWidth(ctx) - spacing * 2
                it.width = width
                it.height = width
            }
        }
        mPodcastImageContainer.layoutParams = podcastImageContainerLayoutParam

        val controllerPlayLayoutParam = mIvControllerPlay.layoutParams
        controllerPlayLayoutParam.let {
            (it as ConstraintLayout.LayoutParams).topMargin = when {
                isPodcastPlaying -> mPlayContainerTopMarginWhenAudioPlaying
                else -> mPlayContainerTopMarginWhenAudioPaused
            }
        }
    }

    private fun seekTo(progress: Int) {
        context?.let {
            val seekToAction = Intent(it, AudioPlayerService::class.java)
            seekToAction.action = "action_media_seek_change"
            seekToAction.putExtra("position_changed_bundle_key", progress)
            it.startService(seekToAction)
        }
    }

    @OnClick(R.id.appCompatImageView_podcastDetailV2_forward)
    fun onAudioForward() {
        sendFastForward(true)
    }

    /**
     * Does nothing without a card or a first filestack. After the first tap, the last broadcast
     * state decides: PLAYING pauses, PAUSED resumes, ENDED sends the ended action, and anything
     * else, including null, loads the filestack again.
     */
    @OnClick(R.id.appCompatImageView_podcastDetailV2_audioPlay)
    fun onAudioPlayPauseClick() {
        val c = card ?: return
        val firstFilestack = c.filestack?.getOrNull(0) ?: return

        // The first tap after the card is loaded hands the audio to the player service
        if (pendingFirstPlay) {
            pendingFirstPlay = false
            playFilestack(firstFilestack)
            return
        }

        when (mediaState) {
            MediaState.PLAYING -> {
                context?.let {
                    val pauseMedia = Intent(it, AudioPlayerService::class.java)
                    pauseMedia.action = "action_media_pause"
                    it.startService(pauseMedia)
                }
            }

            MediaState.PAUSED -> {
                context?.let {
                    val resumeMedia = Intent(it, AudioPlayerService::class.java)
                    resumeMedia.action = "action_media_play"
                    it.startService(resumeMedia)
                }
            }

            MediaState.ENDED -> {
                context?.let {
                    val playInitial = Intent(it, AudioPlayerService::class.java)
                    playInitial.action = "action_media_ended"
                    it.startService(playInitial)
                }
            }

            else -> playFilestack(firstFilestack)
        }
    }

    @OnClick(R.id.appCompatImageView_podcastDetailV2_rewind)
    fun onAudioRewind() {
        sendFastForward(false)
    }

    /**
     * Forward and rewind share one action and differ only in the boolean extra.
     */
    private fun sendFastForward(isForward: Boolean) {
        context?.let {
            val intent = Intent(it, AudioPlayerService::class.java)
            intent.action = "action_fast_forwarding_change"
            intent.putExtra("is_fast_forward", isForward)
            it.startService(intent)
        }
    }

    /**
     * Requests the next speed as a float. The label and playbackSpeed change only when the service
     * broadcasts the new speed back.
     */
    @OnClick(R.id.appCompatTextView_podcastDetailV2_fastForward)
    fun onFastForwardClick() {
        when (playbackSpeed) {
            PlayBackSpeed.PLAYBACK_SPEED_1_X -> {
                sendPlaybackSpeed(1.25f)
            }
            PlayBackSpeed.PLAYBACK_SPEED_1_25_X -> {
                sendPlaybackSpeed(1.5f)
            }
            else -> {
                sendPlaybackSpeed(1.00f)
            }
        }
    }

    private fun sendPlaybackSpeed(playBackSpeed: Float) {
        context?.let {
            val intent = Intent(it, AudioPlayerService::class.java)
            intent.action = "action_playback_speed_change"
            intent.putExtra("playback_speed", playBackSpeed)
            it.startService(intent)
        }
    }

    /**
     * The receiver is unregistered before views are unbound, so a late broadcast cannot touch
     * unbound views. The presenter, offline helper and event bus are released in between.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterMediaReceiver()
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.dispose()
        }
        offlineHelper?.cleanup()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        unbinder?.unbind()
    }

    /**
     * Posted on the default EventBus with isMarkedIncomplete set.
     */
    private fun markIncompletePathway() {
        val event = MarkAsIncompletePathwayEvent()
        event.isMarkedIncomplete = true
        EventBus.getDefault().post(event)
    }

    private fun postCardUpdate(card: Card) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.isCardUpdated = true
        updateCardEvent.screenName = "podcast_card_detail_screen"
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * A null state means a plain card update with no specific event.
     */
    private fun postCardUpdateState(card: Card, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.screenName = "quiz_card_detail_screen"
        updateCardEvent.cardUpdateState = cardUpdateState
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * EventBus calls methods with this name on the main thread. Only events for the current card's
     * id are adopted; events for other cards are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        event.card?.let { uc ->
            val updatedCardId = uc.id
            val currentCard = card
            val currentCardId = currentCard?.id
            when {
                updatedCardId == currentCardId -> {
                    card = uc
                    paramListener?.onCardSelected(uc)
                    updateCardInCache(uc)
                    bindCardDetails()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Carries both completion lists and the parent card id, so listeners can update the parent
     * pathway or journey.
     */
    private fun postPathwayCardUpdate(card: Card, markAsComplete: MarkAsComplete?, updateState: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.pathwayCompletion = markAsComplete?.pathwayCompletion
        updateCardEvent.journeyCompletion = markAsComplete?.journeyCompletion
        updateCardEvent.parentCardId = parentCard?.id
        updateCardEvent.screenName = "pyp_detail_screen"
        updateCardEvent.cardUpdateState = updateState
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * When the service's media is this card, the page uses the playing layout and thumb even if it
     * is paused, and only the icon shows the real state. Remaining time is length minus progress,
     * so 300000 and 120000 give 180000 before formatting. Otherwise the paused layout is applied.
     */
    private fun syncPlaybackState() {
        if (isCurrentMedia(media)) {
            mediaState = media!!.mediaState
            applyPlayerLayout(true)
            styleSeekBarThumb(true)
            mTvPlaybackSpeed.text = getSpeedText(playbackSpeed)
            mSbAudioProgress.max = media!!.length.toInt()
            mSbAudioProgress.progress = media!!.progress
            mTvAudioCurrentTime.text = Utils.formatDuration(media!!.progress.toLong())
            mTvAudioRemainingTime.text = Utils.formatDuration(media!!.length - media!!.progress)
            mIvControllerPlay.setImageResource(if (media!!.mediaState == MediaState.PLAYING) R.drawable.ic_pause_v5 else R.drawable.ic_play_v5)
        } else {
            applyPlayerLayout(false)
            styleSeekBarThumb(false)
        }
    }

    companion object {

        /**
         * Sets the card, position and mode before any lifecycle method runs. isStandalone is
         * always the negation of isFromPathway.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): PodcastDetailV2Fragment {
            return PodcastDetailV2Fragment().apply {
                this.card = card
                this.isFromPathway = isFromPathwayOrJourneyConsumption
                isStandalone = !isFromPathwayOrJourneyConsumption
                this.cardPosition = cardIndexPosition
            }
        }
    }
}
