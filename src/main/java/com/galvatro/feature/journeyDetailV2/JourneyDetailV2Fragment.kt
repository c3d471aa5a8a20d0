/*
 * Shows the detail screen of a journey card: its title, description, banner, badge, a progress bar
 * with start, continue or mark-as-complete buttons, and a list of sections whose sub-cards load on
 * demand. The host activity supplies the user, organization, session and journey card in onCreate.
 * onActivityCreated then injects the presenter, requests a fresh card and draws what is already
 * held, and the presenter answers through view callbacks such as showCardInfo, showSectionDetail
 * and showCompletion. The held journey card, the adapter's section list and the cache are kept in
 * step: most changes to completion or to a sub-card write the card through
 * PathwayJourneyCommonUtils.updateCardInCache and post an UpdateCardEvent. Events from the bus
 * (card updates, media state, deletions, action toasts) patch single sub-cards in the adapter
 * without reloading the screen.
 */
package com.galvatro.feature.journeyDetailV2

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.JourneyCompletion
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayCompletion
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journey.view.adapter.DetailedJourneyAdapter
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.cleanUpTextAnimation
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.attachTextChangeAnimator
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single
import timber.log.Timber

/**
 * Acts as the presenter's view and as the listener of its footer, comment list and rating child
 * fragments, which call back into it for the card, user, organization and session.
 */
class JourneyDetailV2Fragment : CardDetailBaseFragment(), CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener, JourneyDetailV2FragmentView,
    AssignmentView {

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * The bus this fragment registers on in onStart and leaves in onDestroyView; the fragment's
     * own events are posted through EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    companion object {

        /**
         * Progress at or above this value counts as ready for completion: the continue button
         * becomes a mark-as-complete action, and without auto completion the bar is capped here
         * rather than at 100.
         */
        const val COMPLETION_THRESHOLD = 98
        /**
         * Percentage written to the journey card when it is completed, or when auto completion is
         * on and progress passes the threshold.
         */
        const val MAX_PERCENT = 100

        /**
         * Stores the sub-card id; after the sections are set up, loadInitialCard fetches that
         * sub-card and showJourneyCard opens it. A null or empty id skips that step.
         */
        fun newInstance(
            subCardId: String?,
        ): JourneyDetailV2Fragment {
            return JourneyDetailV2Fragment().also {
                it.initialCardId = subCardId
            }
        }
    }

    @BindView(R.id.swipeRefreshLayout_journeyDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.frameLayout_journeyDetailV2_progressBarContainer)
    lateinit var mProgressLayoutContainer: FrameLayout

    @BindView(R.id.appCompatImageView_journeyDetailV2_badge)
    lateinit var mJourneyBadgeIV: AppCompatImageView

    @BindView(R.id.tv_journeyDetailV2_badgeName)
    lateinit var mJourneyBadgeNameTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_journeyDetailV2_title)
    lateinit var mJourneyTitleTv: ReadMoreTextView

    @BindView(R.id.cv_journeyDetailV2_thumbnailParent)
    lateinit var mJourneyImageBannerParent: MaterialCardView

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @BindView(R.id.tv_journeyDetailV2_thumbnail)
    lateinit var mJourneyBannerIV: AppCompatImageView

    @BindView(R.id.tv_journeyDetailV2_thumbnailBlur)
    lateinit var mJourneyBlurBannerIV: AppCompatImageView

    @BindView(R.id.progressBar_journeyDetailV2_sectionProgress)
    lateinit var mJourneyProgressBar: ProgressBar

    @BindView(R.id.coordinatorLayout_journeyDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.tv_journeyDetailV2_pathwayProgressPercentage)
    lateinit var mJourneyProgressPercentageTV: AppCompatTextView

    @BindView(R.id.btn_journeyDetailV2_start)
    lateinit var mJourneyStartBtn: AppCompatButton

    @BindView(R.id.btn_journeyDetailV2_continue)
    lateinit var mJourneyContinueBtn: MaterialButton

    @BindView(R.id.materialCardView_journeyDetailV2_cardDetailContainer)
    lateinit var mThumbnailContainer: MaterialCardView

    @BindView(R.id.appCompatTextView_journeyDetailV2_description)
    lateinit var mJourneyDescriptionTv: RichEditor

    @BindView(R.id.recyclerView_journeyDetailV2_subCard)
    lateinit var mJourneySubCardRecyclerView: RecyclerView

    @BindView(R.id.layout_journeyDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindDrawable(R.drawable.tab_widget_unselected_shape)
    lateinit var mBlueBackgroundBg: Drawable

    @BindView(R.id.constraintLayout_markAsComplete_container)
    lateinit var mMarkAsCompleteRequestingUI: ConstraintLayout

    @BindView(R.id.progressBar_markAsComplete_requesting)
    lateinit var mRequestingProgressBar: ProgressBar

    @BindView(R.id.appCompatTextView_markAsComplete_requestingTV)
    lateinit var mRequestingTextView: AppCompatTextView

    @BindDrawable(R.drawable.ic_mark_as_complete_check_mark_v2)
    lateinit var mMarkAsCompleteIcon: Drawable

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteText: String

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedText: String

    @BindDrawable(R.drawable.mark_as_complete_border)
    lateinit var mCompletedStateDrawable: Drawable

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mCustomProgressTintDrawable: Drawable

    @BindDrawable(R.drawable.corner_rectangle_border)
    lateinit var mCornerShapeDrawable: Drawable

    @BindColor(R.color.disable_state_grey)
    @JvmField
    var mDisableStateColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeSecondaryColor: Int = 0

    @BindInt(R.integer.integer_8)
    @JvmField
    var mInt8: Int = 0

    @BindInt(R.integer.integer_1)
    @JvmField
    var mInt1: Int = 0

    @BindColor(R.color.cardBackgroundColor)
    @JvmField
    var mDefaultColorCode: Int = 0

    @BindString(R.string.user_assign_start)
    lateinit var mStartLabel: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mDefaultColor: Int = 0

    @BindString(R.string.continue_button_text)
    lateinit var mContinueText: String

    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindDimen(R.dimen.dimen_16sp)
    @JvmField
    var mDimen16Sp: Int = 0

    @BindString(R.string.secret_enable_log_true)
    lateinit var mHiddenContainerTrue: String

    @BindString(R.string.secret_enable_log_false)
    lateinit var mHiddenContainerFalse: String

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mMarkAsCompleteIconPadding: Int = 0

    @BindString(R.string.ok)
    lateinit var mOKText: String

    @BindString(R.string.time_restricted_error_title_message)
    lateinit var mTimeRestrictedDialogTitleMessage: String

    @BindString(R.string.time_restricted_error_description_message)
    lateinit var mTimeRestrictedDialogDescriptionMessage: String

    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringJourneyProgressCount: String

    @BindString(R.string.must_publish_journey_before_complete)
    lateinit var mJourneyPublishAlertMessage: String

    private var butterKnifeUnbinder: Unbinder? = null

    private var sessionManager: SessionManagerService? = null
    private var user: User? = null
    /**
     * Section index written by locateCardInJourney; callers check it against the section list size
     * because it ends equal to the section count when no card matches.
     */
    private var selectedSectionIndex = 0
    /**
     * Position of the located card within its section, also written by locateCardInJourney.
     */
    private var selectedCardIndex = 0
    /**
     * Count of section responses received in showSectionDetail; reset to 0 on swipe refresh and
     * compared with the journey's section count in maybeShowMarkAsComplete.
     */
    private var loadedSectionCount = 0
    private var organization: Organization? = null
    /**
     * Organization colour parsed once in onCreate; used for button strokes, tints, the requesting
     * box and the refresh spinner.
     */
    private var primaryColor = 0
    /**
     * The journey card this screen shows; replaced by showCardInfo, onCardUpdated,
     * onFooterCardUpdated, onCommentAdded and matching UpdateCardEvents.
     */
    private var card: Card? = null
    /**
     * Sub-card delivered by showJourneyCard and opened by openNextSectionCard.
     */
    private var updatedCard: Card? = null
    /**
     * Origin screen name, taken from the host's getAttachmentUrl in onCreate and passed on to the
     * completion screen.
     */
    private var sourceScreen: String? = null
    private var pathwayListener: PathwayJourneyDetailV2FragmentListener? = null
    /**
     * Host activity captured in onCreate and passed to the utility, navigation and dialog calls.
     */
    private var context: Context? = null
    private var footerFragment: CardDetailFooterFragment? = null
    /**
     * True until onPaymentRequested tracks the card view once; swipe refresh sets it back so a
     * refresh tracks again, and showEmptyState clears it.
     */
    private var isViewPending = true
    private var cardRatingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    /**
     * Set by the first section response in showSectionDetail; the start and continue buttons
     * ignore taps until then, and swipe refresh clears it.
     */
    private var isDataLoaded = false
    private var initialCardId: String? = null
    /**
     * Created in setupSections; its journeySections list is the working copy that progress,
     * lookups and event handlers read and change.
     */
    private var detailedJourneyAdapter: DetailedJourneyAdapter? = null

    /**
     * Set in injectDependencies; stays uninitialized when no component is found, which is why
     * isPresenterAttached guards many calls.
     */
    @Inject
    lateinit var mJourneyDetailV2Presenter: JourneyDetailV2Presenter

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware
    private var isLinkSafe: Boolean = false
    private var totalPackCount = 0
    private var journeyCardCount = 0
    /**
     * Journey progress percentage driving updateActionButtons; taken from the card, from a
     * completion response or recomputed from the section list.
     */
    private var currentProgress = 0

    private var isLoading = false

    /**
     * Links tapped in the title or description go through checkLinkSafety before they open.
     */
    private val linkClickListener = RichEditor.OnLinkClickListener { url -> checkLinkSafety(url) }
    /**
     * Shared with the continue button's text animator; its textColor is updated whenever the
     * button colours change so the animated text keeps the same colour.
     */
    private var buttonAnimatorParams = TextChangeAnimatorParams()

    /**
     * Receives the section list's callbacks; most forward to the host listener or the presenter,
     * or hand back the screen's user, organization, session and journey card.
     */
    private val adapterListener = object : DetailedJourneyAdapter.OnDetailedJourneyAdapterListener {

        override fun showMessage(message: String?) {
            showErrorMessage(message)
        }

        override fun onCardClick(card: Card?) {

            card?.let {

                // The first sub-card tap marks the journey started before the card is located.
                onLockedStateShown()
                // Sets selectedSectionIndex and selectedCardIndex; the bounds check below covers
                // an id that was not found, where the section index ran past the last section.
                locateCardInJourney(card.id)

                detailedJourneyAdapter?.journeySections?.let { sectionList ->

                    if (selectedSectionIndex < sectionList.size && selectedSectionIndex >= 0) {
                        with(sectionList[selectedSectionIndex]) {

                            if (this.isNotNull()) {
                                // The host opens the section's card list at the tapped card's
                                // position, with the journey card as parent.
                                pathwayListener?.openJourneySection(
                                    this@JourneyDetailV2Fragment.card,
                                    this.cardList,
                                    selectedCardIndex,
                                    this.cardId.toString()
                                )
                            }
                        }
                    }
                }
            }
        }

        override fun onSectionExpanded(journeySection: JourneySection) {

            this@JourneyDetailV2Fragment.card?.let {

                if (mJourneyDetailV2Presenter.isNotNull() && it.isNotNull()) {

                    // Loads the expanded section's cards; the result comes back through
                    // showSectionDetail.
                    mJourneyDetailV2Presenter.getJourneySectionCards(
                        it.id,
                        journeySection.cardId.toString(),
                        journeyCardCount,
                        journeySection.packData.size,
                        true
                    )
                }
            }
        }

        override fun getUser(): User? {

            return this@JourneyDetailV2Fragment.user
        }

        override fun getOrganization(): Organization? {

            return this@JourneyDetailV2Fragment.organization
        }

        override fun getSessionManagerService(): SessionManagerService? {

            return this@JourneyDetailV2Fragment.sessionManager
        }

        override fun onCardUpdated(card: Card?) {

            pathwayListener?.onJourneyCardChanged(card)
        }

        // Forwarded to the presenter; the answer reaches the adapter through apiCallback.
        override fun submitCardRequest(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {

            mJourneyDetailV2Presenter.getOfflineContentStatus(cardId, uid, apiCallback)
        }

        override fun sendLikeRequest(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {

            card?.let {

                // Likes and unlikes are sent with the content type "Card".
                mJourneyDetailV2Presenter.executeLikeRequest(it.id, "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun getCurrentCard(): Card? {

            return this@JourneyDetailV2Fragment.card
        }

        override fun onCardDownloadRequested(card: Card?) {

            PathwayJourneyCommonUtils.updateCardInCache(
                card,
                this@JourneyDetailV2Fragment.user,
                this@JourneyDetailV2Fragment.sessionManager
            )
        }

        // A refresh request from the list only shows the anchored no-internet snackbar.
        override fun onCardsRefresh() {

            this@JourneyDetailV2Fragment.onNoNetwork()
        }

        // Despite its name, this only logs impressions for the given card ids.
        override fun openCardList(context: Context?, screenOriginType: String?, cardIds: ArrayList<String>?) {

            mGalvaTroAnalyticsService.logCardImpressions(context, screenOriginType, cardIds)
        }

        override fun openCardDetail(card: Card?, screenOriginType: String?) {

            pathwayListener?.navigateToCard(card, screenOriginType)
        }
    }

    /**
     * Chooses the button and progress state from the card's own completion fields. Completed:
     * completed button and hidden progress. Above zero: progress shown and buttons chosen by
     * updateActionButtons. Zero but started or initialized: Continue at 0%. Otherwise only the
     * start button. Example: a card at 40% that is not completed takes the second branch and shows
     * a 40% bar with Continue.
     */
    private fun applyCardCompletion(card: Card) {

        // Styles are applied first because updateButtonStyles also sets visibility from the draft
        // state, which the branches below then override.
        updateButtonStyles()

        // A null percentage is read as 0, which leads to the started/initialized branch or the
        // start-button branch.
        currentProgress = card.completedPercentage ?: 0

        when {

            Assignment.TYPE_COMPLETED.equals(card.completionState, true) -> {

                mJourneyStartBtn.visibility = View.GONE
                updateProgress(card.completedPercentage)
                // The completed button is enabled only when the organization has no auto
                // completion; enabled, a tap offers to mark the journey incomplete.
                showCompletedButton(
                    mCompletedText, Color.WHITE,
                    primaryColor, mMarkAsCompleteIcon,
                    !PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization),
                    true,
                    14.0f
                )
                // Hidden after updateProgress, which may have shown the progress section.
                mProgressLayoutContainer.visibility = View.GONE
            }

            currentProgress > 0 -> {

                mJourneyStartBtn.visibility = View.GONE
                updateProgress(card.completedPercentage)
                updateActionButtons()
            }

            // A started journey with no progress still shows Continue with a 0% bar.
            currentProgress == 0 && (CardTypeUtil.isStarted(card) || CardTypeUtil.isInitialized(card)) -> {

                updateActionButtons()
                setProgressSectionVisible(true)
            }

            else -> {

                mJourneyStartBtn.visibility = View.VISIBLE
                setProgressSectionVisible(false)
            }
        }
    }

    /**
     * Runs only with a card from the host; finds the child fragments, wires the continue and start
     * buttons and styles the requesting box.
     */
    private fun initViews() {

        if (card != null) {

            findChildFragments()
            setupContinueButton()
            applyProgressStyle()
        }
    }

    private fun setupSwipeRefresh() {

        mSwipeRefreshLayout.setColorSchemeColors(primaryColor)
        mSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * With network, clears the loaded and tracking flags, re-requests the journey, reloads
     * comments and tracks the view again; offline, shows the snackbar and stops the spinner.
     */
    private fun onSwipeRefresh() {

        if (SystemUtil.hasInternetConnection(context)) {

            isDataLoaded = false
            isLoading = true
            isViewPending = true
            // Restarting the count lets maybeShowMarkAsComplete compare against a fresh set of
            // section responses.
            loadedSectionCount = 0

            // Re-fetches the journey card; the answer arrives in showCardInfo, which rebuilds the
            // sections.
            onBuyNowClicked()
            commentListFragment?.refreshComments()

            // isViewPending was reset above, so this tracks the view again.
            onPaymentRequested()

        } else {

            onNoNetwork()
            hideRefreshing()
        }
    }

    /**
     * After a sub-card change, swaps it into its section and, unless the journey is already
     * completed, recomputes progress from all sections and redraws the badge and buttons.
     */
    private fun refreshSubCard(cardData: Card?) {

        cardData?.let {

            replaceCardInSections(it)
            val jc = card

            if (jc != null && !Assignment.TYPE_COMPLETED.equals(jc.completionState, true)) {

                detailedJourneyAdapter?.journeySections?.let {

                    // Example: if the helper returns 60 for the sections, updateActionButtons then
                    // shows Continue with a 60% bar.
                    currentProgress = PathwayJourneyCommonUtils.getSectionCompletionPercent(it)

                    updateBadge(jc)
                    updateActionButtons()
                }
            }
        }
    }

    /**
     * Applies a journey completion from a completion response or event. isInCompleteEvent true
     * skips the completion event and the completion screen; showBadge false opens the completion
     * screen without a badge, true uses whether the journey has badging. A null completion does
     * nothing.
     */
    private fun applyJourneyCompletion(
        journeyCompletion: JourneyCompletion?,
        isInCompleteEvent: Boolean,
        showBadge: Boolean
    ) {

        if (journeyCompletion != null) {

            val jc = card ?: return

            mJourneyStartBtn.visibility = View.GONE

            // The card takes the server's percentage and state before any check, so later reads of
            // the card see the new values.
            jc.completedPercentage = journeyCompletion.completedPercentage
            jc.completionState = journeyCompletion.state
            currentProgress = journeyCompletion.completedPercentage ?: 0

            if (Assignment.TYPE_COMPLETED.equals(jc.completionState, true)) {

                CleverTapUtil.trackCardCompletionStatus(jc, true)

                showCompletedButton(
                    mCompletedText, Color.WHITE,
                    primaryColor, mMarkAsCompleteIcon,
                    !PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization),
                    true,
                    14.0f
                )

                setProgressSectionVisible(false)
                mJourneyContinueBtn.visibility = View.VISIBLE

                if (!isInCompleteEvent) {

                    postCardUpdateEvent(jc, CardUpdateState.CARD_COMPLETE_EVENT)
                    // With showBadge true the badge flag is whether badging exists, so a journey
                    // without badging opens the screen without one either way.
                    if (!showBadge) CardNavigator.openCardCompletion(context, jc.id, sourceScreen, showBadge)
                    else CardNavigator.openCardCompletion(context, jc.id, sourceScreen, jc.badging.isNotNull())
                }

            } else {

                // Only exactly 98 shows the mark-as-complete label here; 99 or any other value
                // shows Continue with the bar at that value.
                if (jc.completedPercentage.isNotNull() && jc.completedPercentage == COMPLETION_THRESHOLD) {

                    showContinueButton(
                        mMarkAsCompleteText, primaryColor,
                        mThemeSecondaryColor, mMarkAsCompleteIcon,
                        true, false,
                        11.0f
                    )

                } else {

                    showContinueButton(mContinueText, primaryColor, mThemeSecondaryColor, null, true, false, 14.0f)
                }

                // A null percentage is drawn as 0.
                updateProgress(jc.completedPercentage ?: 0)

                setProgressSectionVisible(true)
            }

            // The cache write and the event happen for both completed and incomplete results.
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            postCardUpdateEvent(jc, null)
        }
    }

    /**
     * Finds the section holding a sub-card with the same id (ignoring case), puts the new object
     * in its place, recomputes that section's percentage from its cards and redraws it; the
     * journey card then takes the adapter's section list and is cached. No match changes nothing.
     */
    private fun replaceCardInSections(card: Card) {

        detailedJourneyAdapter?.let { adapter ->

            val sections = adapter.journeySections

            if (sections.isNotEmpty()) {

                var foundSection: JourneySection? = null
                var sectionPosition = -1
                var cardPosition = -1

                for (section in sections!!) {

                    val cards = section.cardList
                    if (cards.isNotEmpty()) {
                        for (subCard in cards) {

                            if (subCard.id.isNotNullOrEmpty() && subCard.id.equals(card.id, true)) {

                                // The break ends only this section's scan; the outer loop
                                // continues, so when the id sits in several sections the last of
                                // them is the one replaced.
                                cardPosition = cards.indexOf(subCard)
                                sectionPosition = sections.indexOf(section)
                                foundSection = section
                                break
                            }
                        }
                    }
                }

                val section = foundSection
                if (section != null && sectionPosition != -1) {

                    if (cardPosition != -1 && section.cardList.isNotEmpty() && cardPosition < section.cardList.size) {
                        // Keeps the parent link on the replacement so the sub-card still knows its
                        // section.
                        card.parentJourneySectionId = section.cardId
                        section.cardList[cardPosition] = card
                    }

                    section.completedPercentage = PathwayJourneyCommonUtils.getCompletionPercent(section.cardList)
                    adapter.updateSection(section, sectionPosition)

                    // The journey card points at the adapter's list, so the cache write below
                    // includes the change.
                    this.card?.journeySection = adapter.journeySections

                    PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManager)
                }
            }
        }
    }

    /**
     * For each pathway completion, finds the section whose cardId equals the pathway id, copies
     * the server's percentage, puts the given sub-card in place if it belongs there, redraws the
     * section and writes the list back to the journey card. Entries with no pathway id or no
     * matching section are skipped.
     */
    private fun applyPathwayCompletions(pathwayCompletionList: List<PathwayCompletion>?, subCard: Card) {

        pathwayCompletionList?.let { completions ->
            detailedJourneyAdapter?.journeySections?.let {

                for (completion in completions) {

                    val id = completion.pathwayId ?: continue
                    val sectionPosition = indexOfSection(it, id.toInt())

                    if (sectionPosition != -1 && sectionPosition < it.size) {

                        val section = it[sectionPosition]
                        section.completedPercentage = completion.completedPercentage
                        val subCards = section.cardList

                        subCards?.let { cards ->

                            val position = indexOfCard(cards, subCard.id)

                            if (position != -1 && position < cards.size) {
                                subCard.parentJourneySectionId = section.cardId
                                cards[position] = subCard
                            }
                        }

                        detailedJourneyAdapter?.updateSection(section, sectionPosition)
                        // Without a journey card only the write-back is skipped; the section was
                        // already redrawn.
                        val journeyCard = this@JourneyDetailV2Fragment.card ?: continue
                        journeyCard.journeySection = detailedJourneyAdapter?.journeySections
                    }
                }
            }
        }
    }

    /**
     * Maps currentProgress to the bar and buttons, writes the percentage back to the card and
     * caches it. Example: 99 without auto completion shows the bar at 98, stores 98 and offers
     * mark as complete; with auto completion the bar is left as it was and 100 is stored.
     */
    private fun updateActionButtons() {

        when {

            currentProgress >= COMPLETION_THRESHOLD -> {

                if (!PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)) updateProgress(COMPLETION_THRESHOLD)

                card?.completedPercentage = if (PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)) MAX_PERCENT
                else COMPLETION_THRESHOLD

                showContinueButton(
                    mMarkAsCompleteText, primaryColor,
                    mThemeSecondaryColor, mMarkAsCompleteIcon,
                    true, false,
                    11.0f
                )
            }

            // Example: 45 shows a 45% bar, stores 45 and labels the button Continue.
            currentProgress > 0 -> {

                updateProgress(currentProgress)
                card?.completedPercentage = currentProgress

                showContinueButton(mContinueText, primaryColor, mThemeSecondaryColor, null, true, false, 14.0f)
            }

            currentProgress == 0 && (CardTypeUtil.isStarted(card) || CardTypeUtil.isInitialized(card)) -> {

                updateProgress(0)
                showContinueButton(mContinueText, primaryColor, mThemeSecondaryColor, null, true, false, 14.0f)
                card?.completedPercentage = currentProgress
                setProgressSectionVisible(true)
            }

            else -> {

                // Nothing started: only the start button, labelled with the start text.
                mJourneyStartBtn.visibility = View.VISIBLE
                mJourneyStartBtn.text = mStartLabel
                setProgressSectionVisible(false)
            }
        }

        PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
    }

    /**
     * Ends the start button's progress state with the given text and clears its text animation.
     */
    private fun setButtonLabel(label: String) {

        mJourneyStartBtn.hideProgress(label)
        mJourneyStartBtn.cleanUpTextAnimation()
    }

    /**
     * The progress container, continue button and percentage text are shown or hidden together.
     */
    private fun setProgressSectionVisible(enable: Boolean) {

        if (enable) {
            mProgressLayoutContainer.visibility = View.VISIBLE
            mJourneyContinueBtn.visibility = View.VISIBLE
            mJourneyProgressPercentageTV.visibility = View.VISIBLE

        } else {
            mProgressLayoutContainer.visibility = View.GONE
            mJourneyContinueBtn.visibility = View.GONE
            mJourneyProgressPercentageTV.visibility = View.GONE
        }
    }

    /**
     * When the component is absent the presenter stays uninitialized, so setView is called only
     * after a successful injection.
     */
    private fun injectDependencies() {

        val graphComponent = getComponent(PathwayJourneyDetailV2Component::class.java)

        graphComponent?.let {

            graphComponent.injectJourneyDetail(this)
        }

        if (isPresenterAttached()) mJourneyDetailV2Presenter.setView(this)
    }

    /**
     * Position of the first section whose cardId equals the id, or -1.
     */
    private fun indexOfSection(journeySectionList: List<JourneySection>, sectionId: Int): Int {

        for (section in journeySectionList) {

            if (section.cardId == sectionId) {
                return journeySectionList.indexOf(section)
            }
        }
        return -1
    }

    /**
     * Child fragments declared in the layout; the comment list and footer use safe casts and may
     * stay null.
     */
    private fun findChildFragments() {

        commentListFragment = childFragmentManager
            .findFragmentById(R.id.fragment_journeyDetailV2_commentListContainer) as?
                CardDetailCommentListFragment

        footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_journeyDetailV2_bottomFooter) as?
                    CardDetailFooterFragment

        cardRatingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_journeyDetailV2_contentRatingContainer) as
                    CardContentRatingContainerFragment
    }

    /**
     * Scans every card without stopping, so the last card with the id wins; -1 when none matches.
     * The comparison is exact.
     */
    private fun indexOfCard(sectionCards: List<Card>, subCardId: String?): Int {

        var position: Int = -1

        for (card in sectionCards) {

            if (card.id == subCardId) {

                position = sectionCards.indexOf(card)
            }
        }

        return position
    }

    /**
     * Exact, case-sensitive id match across every loaded section; decides whether an
     * UpdateCardEvent concerns a sub-card of this journey.
     */
    private fun containsCard(cardRef: Card): Boolean {
        val sections = detailedJourneyAdapter?.journeySections
        if (sections.isNotEmpty()) {
            for (section in sections!!) {
                val cards = section.cardList
                if (cards.isNotEmpty()) {
                    for (card in cards) {
                        if (card.id.equals(cardRef.id)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Walks the journey card's own sections, maps each section's pack data to cards, and stops at
     * the first id match ignoring case. Sections without pack data still advance the section
     * index. Example: sections of 2 and 3 cards with the target second in the second section leave
     * both indexes at 1. With no match the section index ends at the section count.
     */
    private fun locateCardInJourney(individualCardId: String?) {

        selectedSectionIndex = 0

        card?.let {

            it.journeySection?.let { sections ->

                for (section in sections) {
                    if (section.isNotNull() && section.packData.isNotEmpty()) {

                        val cards = FeedEntityDataMapper.mapPackDataToCards(section.packData)

                        if (cards.isNotEmpty()) {
                            // The card index restarts for each section with cards, so after a miss
                            // it holds the size of the last such section.
                            selectedCardIndex = 0
                            for (card in cards) {

                                if (card.isNotNull() && card.id.isNotNullOrEmpty() && card.id.equals(individualCardId, true))
                                    return

                                selectedCardIndex++
                            }
                        }
                    }

                    selectedSectionIndex++
                }
            }
        }
    }

    /**
     * Example: a published, not completed journey at 98% for a user allowed to mark complete gives
     * true; at 97 it gives false.
     */
    private fun shouldShowMarkAsComplete(card: Card?, progress: Int): Boolean {
        return card.isNotNull() &&
                !Assignment.TYPE_COMPLETED.equals(card!!.completionState, true) &&
                progress >= COMPLETION_THRESHOLD &&
                UserPermissionUtil.canMarkAsComplete(user) &&
                CardTypeUtil.isPublished(card)
    }

    private fun isPresenterAttached(): Boolean {

        return this::mJourneyDetailV2Presenter.isInitialized
    }

    /**
     * Maps each section's pack data to cards, records each section's share of all packs, fetches
     * cards for the first section with packs, then builds a new adapter over the journey's section
     * list. Example: a section with 3 of 12 packs gets percentageConsumed 25.0. Other sections
     * fetch their cards when expanded.
     */
    private fun setupSections() {

        card?.let {

            if (it.journeySection.isNotEmpty()) {

                totalPackCount = PathwayJourneyCommonUtils.getPackDataCount(it.journeySection)
                var sectionOffset = 0

                for (section in it.journeySection) {

                    if (section.packData.isNotEmpty()) {

                        section.percentageConsumed = section.packData.size * 100.0 / totalPackCount
                        section.cardList = FeedEntityDataMapper.mapPackDataToCards(section.packData)

                        // Only the first section that has packs is fetched up front.
                        if (sectionOffset == 0) {

                            card?.let { card ->

                                if (mJourneyDetailV2Presenter.isNotNull() && card.isNotNull()) {

                                    mJourneyDetailV2Presenter.getJourneySectionCards(
                                        card.id,
                                        section.cardId.toString(),
                                        journeyCardCount,
                                        section.packData.size,
                                        true
                                    )
                                }
                            }
                        }
                        sectionOffset++
                    }
                }

                val recyclerView = mJourneySubCardRecyclerView
                // Without a context no adapter is created and the list keeps its previous adapter.
                val journeyAdapter = context?.let { ctx ->
                    DetailedJourneyAdapter(ctx, it.journeySection, "detailed_journey_screen")
                }
                detailedJourneyAdapter = journeyAdapter
                journeyAdapter?.setListener(adapterListener)

                recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = detailedJourneyAdapter
            }
        }


        // Fetches the sub-card passed to newInstance; the answer arrives in showJourneyCard.
        if (initialCardId.isNotNullOrEmpty()) loadInitialCard()
    }

    /**
     * Disabled while a start request is pending in onLockedStateShown, and enabled again in
     * showInfoMessage and navigateToCard.
     */
    private fun setDefaultStartButtonEnabled(isActive: Boolean) {

        mJourneyStartBtn.isEnabled = isActive
        mJourneyStartBtn.isClickable = isActive
    }

    private fun loadInitialCard() {

        initialCardId?.let {
            // uid 0 is sent when no user is held.
            mJourneyDetailV2Presenter.getSubCard(it, true, user?.uid ?: 0)
        }
    }

    /**
     * Reopens a completed journey once every section has reported in and the loaded sections show
     * less than 100%. Example: three sections, the third response arrives, the journey is
     * completed but the sections give 90, the user may mark complete and the v2 flag is off, so
     * onCardLoaded asks the rating fragment to mark it incomplete.
     */
    private fun maybeShowMarkAsComplete() {
        val sectionCompletionPercent =
            PathwayJourneyCommonUtils.getSectionCompletionPercent(detailedJourneyAdapter?.journeySections)
        if (UserPermissionUtil.canMarkAsComplete(user) &&
            card?.journeySection?.size == loadedSectionCount &&
            CardTypeUtil.isCompleted(card) &&
            sectionCompletionPercent < MAX_PERCENT &&
            !organization?.isMarkAsCompleteV2Enabled.isTrue()
        ) {
            onCardLoaded(card)
        }
    }

    /**
     * Opens the section holding the first sub-card that is not completed, at its position, then
     * marks the journey started; nothing happens when every loaded card is completed.
     */
    private fun openFirstIncompleteCard(updatedCard: Card?) {

        val cardId = findFirstIncompleteCardId()

        if (cardId.isNotNullOrEmpty()) {

            locateCardInJourney(cardId)

            detailedJourneyAdapter?.journeySections?.let { journeySections ->

                val section = journeySections.getOrNull(selectedSectionIndex)

                if (section != null && section.isNotNull()) {

                    pathwayListener?.openJourneySection(updatedCard, section.cardList, selectedCardIndex, section.cardId.toString())
                    onLockedStateShown()
                }
            }
        }
    }

    /**
     * First sub-card, in section then card order, whose state is not completed (ignoring case);
     * null when all are completed or no sections are loaded.
     */
    private fun findFirstIncompleteCardId(): String? {

        detailedJourneyAdapter?.let { adapter ->

            val journeySections = adapter.journeySections

            if (journeySections.isNotEmpty()) {

                for (section in journeySections!!) {

                    if (section.isNotNull() && section.cardList.isNotEmpty()) {

                        for (card in section.cardList) {

                            if (card.isNotNull() && !Assignment.TYPE_COMPLETED.equals(card.completionState, true)) {

                                return card.id
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * The middleware is released before each new check; the callback decides whether the link
     * opens.
     */
    private fun checkLinkSafety(url: String) {

        if (mWebRiskMiddleware.isNotNull()) {

            mWebRiskMiddleware.release()

            mWebRiskMiddleware.checkLink(context, user?.organizationId ?: 0, url) { isLinkSafe ->

                openSafeLink(url, isLinkSafe)
            }
        }
    }

    /**
     * Also requires the fragment to be resumed, so a late answer after leaving the screen opens
     * nothing.
     */
    private fun openSafeLink(url: String, isLinkSafe: Boolean) {

        if (isLinkSafe && isResumed) {

            PresentationUtility.openUrl(context, url, null, user?.organizationId ?: 0)
            CleverTapUtil.trackInAppBrowserVisitUrl(card, url)
        }
    }

    private fun setLinkSafe(isSafe: Boolean) {

        isLinkSafe = !isSafe
    }

    override fun showError(errorMessage: String?) {

        showErrorMessage(errorMessage)
    }

    /**
     * Every presenter message, shown or null, also asks the host to refresh.
     */
    override fun showMessage(msg: String?) {
        msg?.let { showErrorMessage(it) }
        pathwayListener?.onRefresh()
    }

    /**
     * Clears the loading flag even when the spinner was not showing.
     */
    private fun hideRefreshing() {

        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        isLoading = false
    }

    /**
     * Replaces the held journey card with the presenter's version without redrawing; only the
     * cache and the event are updated.
     */
    override fun onCardUpdated(card: Card?) {

        card?.let {

            this.card = it
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdateEvent(it, null)
        }
    }

    /**
     * Each section response marks data as loaded, which enables the start and continue buttons,
     * fills that section's cards, caches the section as a card keyed by its id, and counts toward
     * the all-sections check.
     */
    override fun showSectionDetail(sectionId: String?, journeySectionDetail: CardInnerModel?) {

        if (journeySectionDetail != null && sectionId != null) {

            isDataLoaded = true
            detailedJourneyAdapter?.updateSectionCards(sectionId, journeySectionDetail)

            // The section is cached as a bare card carrying only its id and pack data.
            val sectionCard = Card()
            sectionCard.id = sectionId
            sectionCard.packData = journeySectionDetail.cards
            PathwayJourneyCommonUtils.updateCardInCache(sectionCard, user, sessionManager)

            loadedSectionCount++
            maybeShowMarkAsComplete()
        }
    }

    private fun onDeleteConfirmed(card: Card?, dialog: DialogInterface, which: Int) {

        // An empty id and uid 0 are sent when card or user is missing.
        mJourneyDetailV2Presenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
    }

    private fun dismissDialog(dialog: DialogInterface, btn: Int) {

        dialog.dismiss()
    }

    private fun dismissAlertDialog(dialog: DialogInterface, btn: Int) {

        dialog.dismiss()
    }

    /**
     * Styles the requesting box shown while a completion request runs: a white rounded box with a
     * primary-colour border, spinner and text; mInt8 and mInt1 are converted from dp to px.
     */
    private fun applyProgressStyle() {

        mMarkAsCompleteRequestingUI.background = mCornerShapeDrawable

        mRequestingProgressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(primaryColor, BlendModeCompat.SRC_IN)

        DrawableUtil.setRoundedBackground(
            mMarkAsCompleteRequestingUI, Color.WHITE, primaryColor,
            PresentationUtility.dpToPx(context, mInt8), PresentationUtility.dpToPx(context, mInt1)
        )

        mRequestingTextView.setTextColor(primaryColor)
    }

    /**
     * Opens the sub-card fetched for initialCardId inside its section when it can be reached. The
     * journey is marked started first. The section's start date is copied onto the sub-card, which
     * then opens only when it is not locked (or the section unlocks it), needs no permission, its
     * start date is not in the future and its section is unlocked.
     */
    private fun openNextSectionCard() {

        onLockedStateShown()

        locateCardInJourney(initialCardId)

        detailedJourneyAdapter?.journeySections?.let { sections ->

            if (selectedSectionIndex < sections.size && selectedSectionIndex >= 0) {
                val section = sections[selectedSectionIndex]

                if (section.isNotNull()) {
                    updatedCard?.let {

                        it.startDate = section.startDate
                        val startDate = it.startDate
                        it.parentJourneySectionId = section.cardId

                        val canBuy = CommonAdapterMethods.isStartDateInFuture(card, user, startDate)
                        // isSectionUnlocked is negated, so canCompleted true means the section is
                        // still locked.
                        val canCompleted = !CommonAdapterMethods.isSectionUnlocked(card, selectedSectionIndex)
                        val isCardUnlocked = CommonAdapterMethods.isCardUnlocked(section, it)
                        val isPermissionRequired =
                            AdapterItemCommonMethod.getCardPermissionResourcePermissionRequired(it, card)
                        var isLocked = false

                        // A locked card stays openable when the section marks it unlocked.
                        if (it.locked && !isCardUnlocked) {

                            isLocked = true
                        }

                        if (!isLocked && !isPermissionRequired && !canBuy && !canCompleted) {

                            pathwayListener?.openJourneySection(card, section.cardList, selectedCardIndex, section.cardId.toString())

                        } else if (!canBuy && !canCompleted && !isLocked && !isPermissionRequired) {

                            pathwayListener?.openJourneySection(card, section.cardList, selectedCardIndex, section.cardId.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * For a completed journey hides the bar and percentage and keeps the continue button;
     * otherwise shows the bar, writes the value into the card and tells listeners whether the
     * pathway complete button should show. Example: 98 on a published, not completed journey with
     * permission posts the view event; 50 posts the hide event.
     */
    private fun updateProgress(progress: Int) {

        if (CardTypeUtil.isCompleted(card)) {

            mProgressLayoutContainer.visibility = View.GONE
            mJourneyProgressPercentageTV.visibility = View.GONE
            mJourneyContinueBtn.visibility = View.VISIBLE

        } else {

            setProgressSectionVisible(true)

            mJourneyProgressBar.progress = progress
            // The label string is a format pattern that takes the percentage.
            mJourneyProgressPercentageTV.text = String.format(mStringJourneyProgressCount, progress)

            card?.completedPercentage = progress

            if (shouldShowMarkAsComplete(card, progress)) {

                postCardUpdateEvent(card, CardUpdateState.PATHWAY_COMPLETE_BUTTON_VIEW_EVENT)

            } else {

                postCardUpdateEvent(card, CardUpdateState.PATHWAY_COMPLETE_BUTTON_HIDE_EVENT)
            }


            // The bar tint is looked up by the organization's id, while primaryColor was parsed
            // from the user's organization id.
            mJourneyProgressBar.progressTintList = ColorStateList.valueOf(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        organization?.id ?: 0
                    )
                )
            )
        }
    }

    /**
     * Unlike postCardUpdateEvent, marks the event as an update and names this screen; used for
     * footer changes.
     */
    private fun sendUpdateCardEvent(card: Card) {

        val event = UpdateCardEvent()
        event.card = card
        event.isUpdated = true
        event.screenName = "journey_detail_screen"
        EventBus.getDefault().post(event)
    }

    private fun updateButtonStyles() {

        // The start button uses the default text colour instead of the organization colour when
        // that colour is light.
        mJourneyStartBtn.background = DrawableUtil.tintDrawable(
            mBlueBackgroundBg,
            if (ActionBarUtil.isLightColor(primaryColor)) mDefaultColor else primaryColor
        )

        DrawableUtil.setRoundedBackground(
            mJourneyContinueBtn, Color.WHITE, primaryColor,
            PresentationUtility.dpToPx(context, mInt8), PresentationUtility.dpToPx(context, mInt1)
        )

        // Draft journeys, matched ignoring case, hide both buttons.
        mJourneyStartBtn.visibility = if (!"draft".equals(card?.state, true)) View.VISIBLE else View.GONE
        mJourneyContinueBtn.visibility = if ("draft".equals(card?.state, true)) View.GONE else View.VISIBLE
    }

    /**
     * Posts to the default EventBus with an optional state; a null state carries just the updated
     * card.
     */
    private fun postCardUpdateEvent(card: Card?, eventState: CardUpdateState?) {

        val event = UpdateCardEvent()
        event.card = card
        event.cardUpdateState = eventState
        EventBus.getDefault().post(event)
    }

    /**
     * Both buttons ignore taps until a section response arrives. Continue on a completed journey
     * asks to mark it incomplete; at or above 98 it requests completion for a published journey or
     * shows the publish alert; otherwise it opens the first incomplete sub-card. Start opens the
     * first incomplete sub-card.
     */
    private fun setupContinueButton() {

        buttonAnimatorParams.useCurrentTextColor = false
        buttonAnimatorParams.textColor = primaryColor

        mJourneyContinueBtn.attachTextChangeAnimator(buttonAnimatorParams)

        mJourneyContinueBtn.setOnClickListener {

            if (isDataLoaded) {
                card?.let { card ->

                    if (card.completionState == Assignment.TYPE_COMPLETED) {

                        DialogBuilderUtil.showConfirmationDialog(
                            context,
                            pleaseNoteStr,
                            markAsIncompleteMessageStr,
                            confirmStr,
                            cancelLabel,
                            { dialog, which -> onIncompleteConfirmed(card, dialog, which) },
                            null, true, 0
                        )

                    } else if (currentProgress >= COMPLETION_THRESHOLD && Assignment.TYPE_COMPLETED != card.completionState) {

                        if (CardTypeUtil.isPublished(this.card)) {
                            // The button stays hidden and the requesting box shown until a
                            // callback such as showMarkAsComplete hides the box.
                            mJourneyContinueBtn.visibility = View.INVISIBLE
                            mMarkAsCompleteRequestingUI.visibility = View.VISIBLE
                            val completionRequest = PresentationUtility.createCardCompletion(card)

                            mJourneyDetailV2Presenter.markAsComplete(completionRequest, true, null, null)
                        } else showError(mJourneyPublishAlertMessage)

                    } else {

                        openFirstIncompleteCard(card)
                    }
                }
            }
        }

        mJourneyStartBtn.setOnClickListener {
            if (isDataLoaded) {
                card?.let { card ->

                    openFirstIncompleteCard(card)
                }
            }
        }
    }

    /**
     * The parameter primaryColor shadows the field: the parameter fills the background, the field
     * gives the stroke and the icon tint. Call sites pass the organization colour as text colour
     * and the theme secondary colour as background. The mark-as-complete label is made invisible,
     * keeping its space, for users who may not mark complete.
     */
    private fun showContinueButton(
        label: String,
        textColor: Int,
        primaryColor: Int,
        tintDrawable: Drawable?,
        state: Boolean,
        isJourneyCompleted: Boolean,
        textFontSize: Float
    ) {

        mJourneyStartBtn.visibility = View.GONE

        tintDrawable?.let {

            it.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                if (isJourneyCompleted) Color.WHITE else this.primaryColor, BlendModeCompat.SRC_IN
            )
        }

        if (mMarkAsCompleteText.equals(label, true) && !UserPermissionUtil.canMarkAsComplete(user)) {
            mJourneyContinueBtn.visibility = View.INVISIBLE
        } else {

            mJourneyContinueBtn.apply {

                visibility = View.VISIBLE
                text = label
                this.textSize = textFontSize
                strokeColor = ColorStateList.valueOf(this@JourneyDetailV2Fragment.primaryColor)
                setTextColor(ColorStateList.valueOf(textColor))
                backgroundTintList = ColorStateList.valueOf(primaryColor)
                iconTint = ColorStateList.valueOf(textColor)
                icon = tintDrawable
                buttonAnimatorParams.textColor = textColor

                isEnabled = state
            }
        }

        // Also resets the start button's label and text animation.
        setButtonLabel(label)
    }

    /**
     * With state true draws the completed button in the given colours; false draws it in the
     * disabled grey on the default background and disables it. Callers pass state as the inverse
     * of auto completion, so with auto completion on the completed button is grey and cannot be
     * tapped.
     */
    private fun showCompletedButton(
        label: String,
        textColor: Int,
        primaryColor: Int,
        tintDrawable: Drawable?,
        state: Boolean,
        isJourneyCompleted: Boolean,
        textFontSize: Float
    ) {

        mJourneyStartBtn.visibility = View.GONE

        tintDrawable?.let { it ->

            it.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                if (state) Color.WHITE else mDisableStateColor, BlendModeCompat.SRC_IN
            )
        }

        mJourneyContinueBtn.visibility = View.VISIBLE

        mJourneyContinueBtn.let {

            it.text = label
            it.textSize = textFontSize
            it.strokeColor = ColorStateList.valueOf(if (state) this.primaryColor else mDisableStateColor)
            it.setTextColor(ColorStateList.valueOf(if (state) textColor else mDisableStateColor))
            it.backgroundTintList = ColorStateList.valueOf(if (!state) mDefaultColorCode else primaryColor)
            it.iconTint = ColorStateList.valueOf(if (state) textColor else mDisableStateColor)
            it.icon = tintDrawable

            buttonAnimatorParams.textColor = if (!state) mDisableStateColor else textColor

            it.isEnabled = state
        }

        setButtonLabel(label)
    }

    /**
     * The host's sheet confirmed "mark as incomplete" for this journey: the same request as this
     * screen's own confirmation (onIncompleteConfirmed) goes to the rating container.
     */
    fun saveCardToLibrary(card: Card) {
        cardRatingFragment?.markAsIncomplete(card)
    }

    /**
     * Any button dismisses; only the positive one sends the request.
     */
    private fun onIncompleteConfirmed(fromCard: Card, dialog: DialogInterface, which: Int) {

        dialog.dismiss()

        if (which == DialogInterface.BUTTON_POSITIVE) {

            cardRatingFragment?.markAsIncomplete(fromCard)
        }
    }

    override fun showCardDetail(card: Card?) {

        showCard(card)
    }

    /**
     * Success of a completion request: hides the requesting box, marks the journey completed at
     * 100 with the returned badge, caches and saves it, shows the completed button and opens the
     * completion screen, with the badge flag set when a badge came back.
     */
    override fun showMarkAsComplete(markAsComplete: MarkAsComplete?) {

        mMarkAsCompleteRequestingUI.visibility = View.GONE

        markAsComplete?.let { completion ->

            mJourneyStartBtn.visibility = View.GONE

            card?.let {
                it.completionState = Assignment.TYPE_COMPLETED
                it.completedPercentage = MAX_PERCENT
                it.badging = completion.userBadge
            }
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            PresentationUtility.saveMarkAsComplete(completion)

            showCompletedButton(
                mCompletedText, Color.WHITE,
                primaryColor, mMarkAsCompleteIcon,
                !PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization),
                true,
                14.0f
            )
            updateProgress(COMPLETION_THRESHOLD)
            mProgressLayoutContainer.visibility = View.GONE
            mJourneyProgressPercentageTV.visibility = View.GONE

            CardNavigator.openCardCompletion(
                context,
                card?.id,
                "detailed_journey_screen",
                completion.userBadge.isNotNull()
            )

            card?.let { postCardUpdateEvent(it, null) }
        }
    }

    /**
     * Marks only the state as completed, leaving the percentage and UI alone, then caches and
     * posts a completion event.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {

        card?.let {

            it.completionState = Assignment.TYPE_COMPLETED
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdateEvent(it, CardUpdateState.CARD_COMPLETE_EVENT)
        }
    }

    /**
     * A journey neither started nor completed is marked started; the start button stays disabled
     * until the answer enables it again.
     */
    override fun onLockedStateShown() {

        card?.let {

            if (Assignment.TYPE_STARTED != it.completionState &&
                Assignment.TYPE_COMPLETED != it.completionState &&
                isPresenterAttached()
            ) {

                setDefaultStartButtonEnabled(false)
                mJourneyDetailV2Presenter.markCardStarted(it.id)
                CleverTapUtil.trackCardStartFinish(it)
            }
        }
    }

    /**
     * Tracks one view per load; the flag stops repeats until swipe refresh resets it.
     */
    override fun onPaymentRequested() {

        if (isViewPending && isPresenterAttached()) {

            isViewPending = false

            mJourneyDetailV2Presenter.trackCardView(card?.id, "Card")

            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Requests the journey card; the answer arrives in showCardInfo. Nothing is sent when no card
     * is held.
     */
    override fun onBuyNowClicked() {

        card?.let { mJourneyDetailV2Presenter.getCard(it.id, true, user?.uid ?: 0) }
    }

    /**
     * Forwards the card to the rating fragment's mark-as-incomplete request; used when a completed
     * journey must be reopened.
     */
    override fun onCardLoaded(card: Card?) {

        cardRatingFragment?.markAsIncomplete(card)
    }

    fun onPromoteCard(card: Card?) {

        if (isPresenterAttached()) mJourneyDetailV2Presenter.promoteCard(card)
    }

    override fun showCompletionError(msg: String?) {

        msg?.let { showErrorMessage(it) }
    }

    /**
     * Requests usage counts for the card; showAnalytics then shows either the delete confirmation
     * or the in-use dialog.
     */
    override fun onCardDeleted(
        card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?
    ) {

        mJourneyDetailV2Presenter.getJourneyPathwayAnalytics(card)
    }

    /**
     * The footer changed the card: it becomes the held card and is passed to the footer, the cache
     * and the listeners.
     */
    override fun onFooterCardUpdated(card: Card?) {

        card?.let {

            this.card = it
            footerFragment?.updateCard(it)
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            sendUpdateCardEvent(it)
        }
    }

    /**
     * Stores the promotion flag on the card, then posts PROMOTE or UN_PROMOTE with the matching
     * message.
     */
    override fun showCardStatus(card: Card?, isPromoted: Boolean) {

        card?.let {

            it.isOfficial = isPromoted

            if (isPromoted) postCardUpdateEvent(it, CardUpdateState.PROMOTE)
            else postCardUpdateEvent(it, CardUpdateState.UN_PROMOTE)

            if (isPromoted) showErrorMessage(cardSuccessfullyPromoted)
            else showErrorMessage(cardSuccessfullyUnPromoted)
        }
    }

    override fun onCardPromoted(card: Card?) {

        if (isPresenterAttached()) card?.let { mJourneyDetailV2Presenter.deleteCard(it.id, user?.uid ?: 0, false) }
    }

    override fun onCardUnpromoted(card: Card?) {

        mJourneyDetailV2Presenter.dismissAssignment(card, user?.id ?: 0)
    }

    override fun showError(error: Throwable?) {
       error?.let { showErrorMessage(it.message) }
    }

    override fun showSectionError(error: String?) {
        error?.let { showErrorMessage(it) }
    }

    /**
     * Every error path ends here; null shows nothing.
     */
    override fun showErrorMessage(error: String?) {
        error?.let { super.showMessage(it) }
    }

    /**
     * Reopens the journey: progress recomputed from sections, state set to initialized, cached,
     * incomplete event posted, buttons redrawn. Example: sections at 90 show Continue with a 90%
     * bar.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {

        card?.let { card ->

            detailedJourneyAdapter?.journeySections?.let {

                currentProgress = PathwayJourneyCommonUtils.getSectionCompletionPercent(it)
            }

            card.completionState = Assignment.TYPE_INITIALIZED
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            postCardUpdateEvent(card, CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT)
            updateActionButtons()
        }
    }

    override fun getCurrentUser(): User? {

        return user
    }

    override fun getUser(): User? = user

    fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {

        return mJourneyDetailV2Presenter.toggleBookmark(isBookmark, card.id.toString(), "Card")
    }

    override fun getOrganization(): Organization? {

        return organization
    }

    /**
     * Answer to loadInitialCard; the sub-card is kept and opened when it can be reached.
     */
    override fun showJourneyCard(card: Card?) {

        this.updatedCard = card
        openNextSectionCard()
    }

    fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {

        if (isPresenterAttached()) card?.let { mJourneyDetailV2Presenter.deletePathwayCard(it.id, user?.uid ?: 0, deletedSuccessfulMessage) }
    }

    override fun getSessionManagerService(): SessionManagerService? {

        return sessionManager
    }

    override fun showProgressError(error: String?) {
        error?.let { showErrorMessage(it) }
    }

    override fun showAnalyticsError(error: String?) {

        setButtonLabel(mMarkAsCompleteText)
        mMarkAsCompleteRequestingUI.visibility = View.GONE
        error?.let { showErrorMessage(it) }
    }

    override fun getOriginScreen(): String? {

        return sourceScreen
    }

    override fun getCard(): Card? {

        return card
    }

    /**
     * Completion request for a sub-card, tagged "journey" with this journey's id; the answer
     * arrives in showCompletion.
     */
    fun completeSubCard(card: Card) {

        mJourneyDetailV2Presenter.markAsComplete(PresentationUtility.createCardCompletion(card), true, "journey", this.card?.id)
    }

    /**
     * Inaccessible cards and the not-authorized message show the lock view, disable
     * pull-to-refresh and post the card with the held card's type fields; "Record not found" only
     * shows the message; any other card becomes the held card and rebuilds the screen. Every path
     * stops the refresh spinner.
     */
    override fun showCardInfo(card: Card?) {

        card?.let {

            if (CardTypeUtil.isInaccessible(it)) {

                privateOrLockContainer.visibility = View.VISIBLE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.isEnabled = false
                it.message = it.errorMessage
                it.cardType = this.card?.cardType
                it.templateType = this.card?.templateType
                it.type = "Card"
                postCardUpdateEvent(it, null)

            } else if ("You are not authorized to access this card".equals(it.errorMessage, true)) {

                privateOrLockContainer.visibility = View.VISIBLE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
                it.message = it.errorMessage
                it.cardType = this.card?.cardType
                it.templateType = this.card?.templateType
                it.type = "Card"
                postCardUpdateEvent(it, null)

            } else if ("Record not found".equals(it.errorMessage, true)) {

                showErrorMessage(it.errorMessage)

            } else {
                val currentCard = this.card
                if (currentCard == null) {
                    // The first load resolves the card's URLs; later loads are merged into the
                    // held card through FilestackUtil.mergeCard.
                    this.card = PresentationUtility.resolveCardUrls(context, it, user)
                } else {
                    this.card = FilestackUtil.mergeCard(currentCard, it, { isSafe ->
                        setLinkSafe(isSafe)
                    }, context, user)
                }

                PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManager)
                refreshCardUi()
                // Sections are rebuilt after the UI so the new adapter reads the merged card.
                setupSections()
            }
        }

        isLoading = false
        hideRefreshing()
    }

    /**
     * The comment list receives both the new comment and the card.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {

        card?.let {

            this.card = it
            commentListFragment?.addComment(it, comment)
            commentListFragment?.bindCard(it)
        }
    }

    fun loadCard(cardId: String): Single<*>? {

        return mJourneyDetailV2Presenter.fetchCard(cardId)
    }

    /**
     * Draws everything from the held card: badge, text, banner, completion state, child fragments
     * and assignment. Returns early without a card.
     */
    private fun refreshCardUi() {

        val localCard = card ?: return

        // fallback for cards where completedPercentage is null
        if (localCard.completedPercentage.isNull()) {
            card?.completedPercentage = 0
        }

        updateBadge(localCard)
        bindDescription(localCard)
        CardDetailUtil.loadBannerImage(
            mJourneyBannerIV,
            mJourneyBlurBannerIV,
            context,
            localCard,
            user,
            mDefaultImagePlaceHolder
        )
        applyCardCompletion(localCard)
        cardRatingFragment?.setCard(localCard)
        commentListFragment?.bindCard(localCard)
        footerFragment?.updateCard(localCard)

        bindAssignment(getCard(), user, context)
    }

    /**
     * Does nothing before the views are bound; without badging both badge views become invisible
     * but keep their space.
     */
    private fun updateBadge(card: Card) {

        if (this::mJourneyBadgeNameTV.isInitialized) {

            val badge = card.badging

            if (badge == null) {

                mJourneyBadgeNameTV.visibility = View.INVISIBLE
                mJourneyBadgeIV.visibility = View.INVISIBLE

            } else {

                mJourneyBadgeNameTV.visibility = View.VISIBLE
                mJourneyBadgeIV.visibility = View.VISIBLE
                mJourneyBadgeNameTV.text = badge.title

                ImageUtil.getInstance().loadImage(
                    context,
                    PresentationUtility.getImageUrl(badge.imageUrl),
                    mJourneyBadgeIV, true, user
                )
            }
        }
    }

    /**
     * The title is the card title when it has text, else the message. The description chosen below
     * decides only whether the body shows, while the rich text renders card.message. Example: an
     * empty description with a message equal to the title picks the empty description, so the body
     * is hidden.
     */
    private fun bindDescription(card: Card) {

        val title: String? =
            if (PresentationUtility.hasText(card.title)) card.title else card.message

        if (title.isNotNullOrEmpty()) {

            mJourneyTitleTv.visibility = View.VISIBLE
            mJourneyTitleTv.text = Html.fromHtml(title)

            mJourneyDescriptionTv.setOnLinkClickListener(linkClickListener)
        } else {

            mJourneyTitleTv.visibility = View.GONE
        }

        val description: String? =
            if (!card.description.isNotNullOrEmpty() &&
                (!card.message.isNotNullOrEmpty() || !card.message.equals(title, true))
            ) card.message
            else card.description

        if (description.isNotNullOrEmpty()) {

            mJourneyDescriptionTv.visibility = View.VISIBLE

            BrowserUtility.configureWebView(context, mJourneyDescriptionTv, user)

            mJourneyDescriptionTv.settings.javaScriptCanOpenWindowsAutomatically = true
            mJourneyDescriptionTv.setInputEnabled(false)
            mJourneyDescriptionTv.setOnLinkClickListener(linkClickListener)
            mJourneyDescriptionTv.setTextColor(mPrimaryTextColor)
            mJourneyDescriptionTv.setEditorBackgroundColor(Color.TRANSPARENT)
            mJourneyDescriptionTv.setBackgroundColor(Color.TRANSPARENT)
            mJourneyDescriptionTv.settings.defaultFontSize = mDimen16Sp

            // HTML cards and messages with anchors have their src URLs rewritten before rendering;
            // other messages go through Markdown.
            if (CardCreateExtensionUtil.isHtmlCard(card)
                || CardCreateExtensionUtil.containsAnchorTag(card.message)
            ) {

                for (url in CardCreateExtensionUtil.extractSrcUrls(card.message)) {

                    // Filestack content URLs are resolved through the presentation helper.
                    if (url.contains("filestackcontent")) {

                        card.message = card.message.replace(
                            url,
                            PresentationUtility.resolveFileStackUrl(
                                context,
                                url,
                                false,
                                true,
                                user
                            )
                        )

                    } else if (url.contains("cdn/uploads")) {

                        // CDN upload URLs get a file hash only when the organization's flag is
                        // stored as true; otherwise they are left unchanged.
                        if (SecuredSharePreferenceUtil.getBoolean(
                                EdDataConstant.serveFsContentViaAwsCdnKey + "_${user?.organizationId ?: 0}",
                                false
                            )
                        ) {
                            card.message = card.message.replace(
                                url,
                                ImageUtil.getInstance().appendFileHash(context, url) ?: url
                            )
                        }
                    }
                }

                // A message that carries its own font style is rendered as it is; otherwise it is
                // wrapped in the default font pattern.
                if (CardCreateExtensionUtil.containsFontStyle(card.message)) {

                    mJourneyDescriptionTv.setHtmlWithoutBlankTags(card.message)

                } else {

                    mJourneyDescriptionTv.setHtmlWithoutBlankTags(
                        String.format(
                            mHTMLDefaultFontSize,
                            card.message
                        )
                    )
                }


            } else {

                if (CardCreateExtensionUtil.containsFontStyle(card.message)) {

                    mJourneyDescriptionTv.setHtml(MarkDownToHtmlUtil.toHtml(card.message))

                } else {

                    mJourneyDescriptionTv.setHtml(
                        MarkDownToHtmlUtil.toHtml(
                            String.format(
                                mHTMLDefaultFontSize,
                                card.message
                            )
                        )
                    )
                }
            }
        } else {

            mJourneyDescriptionTv.visibility = View.GONE
        }
    }

    /**
     * Result of completeSubCard; the sub-card's state is first set to initialized. Without journey
     * completion data only the sub-card and the cache are updated, and a completed journey is sent
     * to the rating fragment for reopening. With completion data for this journey, section and
     * journey completion are applied and the completion screen may open. Data for another journey
     * is ignored.
     */
    override fun showCompletion(
        markAsComplete: MarkAsComplete?,
        journeySubCard: Card?
    ) {

        markAsComplete?.let {

            journeySubCard?.completionState = Assignment.TYPE_INITIALIZED

            val journeyCompletion = markAsComplete.journeyCompletion

            if (journeyCompletion == null) {

                PathwayJourneyCommonUtils.updateCardInCache(journeySubCard, user, sessionManager)
                refreshSubCard(journeySubCard)
                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)

                card?.let {

                    if (CardTypeUtil.isCompleted(it)) onCardLoaded(card)
                    postCardUpdateEvent(it, null)
                }

            } else if (journeyCompletion.journeyId == card?.id) {

                journeySubCard?.let { subCard ->
                    applyPathwayCompletions(markAsComplete.pathwayCompletion, subCard)
                }

                applyJourneyCompletion(
                    journeyCompletion,
                    false,
                    true
                )
            }
        }
    }

    /**
     * Zero pathways and zero journeys using the card allow deletion; otherwise the in-use dialog
     * appears.
     */
    override fun showAnalytics(jc: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {

        contentAnalytics?.let { analytics ->

            if (analytics.pathwayCount == 0 && analytics.journeyCount == 0) {

                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    { dialog, which -> onDeleteConfirmed(jc, dialog, which) },
                    { dialog, which -> dismissDialog(dialog, which) },
                    false,
                    user?.organizationId ?: 0,
                    jc
                )

            } else {

                DialogBuilderUtil.showCardInUseDialog(
                    context,
                    { dialog, which -> dismissAlertDialog(dialog, which) },
                    false,
                    user?.organizationId ?: 0,
                    jc
                )
            }
        }
    }

    /**
     * The message is not shown; the call only enables the start button again.
     */
    override fun showInfoMessage(msg: String?) {

        setDefaultStartButtonEnabled(true)
    }

    /**
     * Shows the dismiss-assignment message, posts DISMISS_ASSIGNMENT and asks the host to refresh;
     * the card argument goes only into the event.
     */
    override fun showCard(card: Card?) {

        showErrorMessage(dismissAssignmentSuccessMessage)

        postCardUpdateEvent(card, CardUpdateState.DISMISS_ASSIGNMENT)

        pathwayListener?.onRefresh()
    }

    /**
     * Anchored using the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackbarAnchored(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Posts a delete event for the held journey, shows the delete message and asks the host to
     * refresh.
     */
    override fun hideProgress() {

        card?.let {

            postCardUpdateEvent(it, CardUpdateState.DELETE_EVENT)
        }

        showErrorMessage(deleteSuccessMessage)
        pathwayListener?.onRefresh()
    }

    /**
     * Order matters: the presenter must exist before onBuyNowClicked requests the card, initViews
     * must find the child fragments before refreshCardUi binds them, and view tracking runs last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        injectDependencies()
        setupSwipeRefresh()
        onBuyNowClicked()
        initViews()
        refreshCardUi()
        onPaymentRequested()
    }

    /**
     * Tapping the banner opens the image viewer with the card image, title and author.
     */
    @OnClick(R.id.cv_journeyDetailV2_thumbnailParent)
    fun onClickJourneyThumbnailContainer() {

        card?.let {
            BaseNavigator.navigateToImageViewer(
                context,
                ImageUtil.getCardProfileImageUrl(it), it.title, it.author, false, false
            )
        }
    }

    /**
     * Reads everything from the host activity; if it does not implement the listener, user,
     * organization and card stay null, and initViews and refreshCardUi skip their work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val hostActivity = activity
        context = hostActivity

        pathwayListener = hostActivity as? PathwayJourneyDetailV2FragmentListener

        pathwayListener?.let {

            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            sourceScreen = it.getAttachmentUrl()
            card = it.getCard()

        }

        // The colour string comes from the user's organization id, or 0 without a user.
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                user?.organizationId ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_journey_detail_v2, container, false)

        butterKnifeUnbinder = ButterKnife.bind(this, view)

        return view
    }

    /**
     * Unregisters from the bus, drops presenter subscriptions, releases the link checker and
     * snackbar, then unbinds the views.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        mEventBus.unregister(this)

        if (isPresenterAttached()) mJourneyDetailV2Presenter.unsubscribe()

        mWebRiskMiddleware.release()

        CustomSnackBarUtil.dismiss()

        butterKnifeUnbinder?.unbind()
    }

    /**
     * Removes a deleted sub-card from the list. The labelled break stops both loops, so
     * sectionPosition is the index of the section holding the first match.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {

        val cardId = event.cardId ?: return

        val sections = detailedJourneyAdapter?.journeySections
        var isFound = false
        var foundCard: Card? = null
        var sectionPosition = -1

        if (sections.isNotEmpty()) {

            sectionLoop@ for (section in sections!!) {

                ++sectionPosition

                val cardList = section.cardList

                if (!cardList.isNotEmpty()) continue

                for (subCard in cardList) {

                    if (cardId == subCard.id) {

                        isFound = true
                        foundCard = subCard
                        break@sectionLoop
                    }
                }
            }

            if (isFound && foundCard != null) {

                detailedJourneyAdapter?.removeCardFromSection(foundCard, sectionPosition)
            }
        }
    }

    /**
     * With auto completion on, a published journey whose bar reached 98 but is not completed is
     * submitted for completion on each resume; the requesting box shows until the result.
     */
    override fun onResume() {

        super.onResume()
        card?.let {

            if (PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization) &&
                !Assignment.TYPE_COMPLETED.equals(it.completionState, true) &&
                CardTypeUtil.isPublished(it) &&
                mJourneyProgressBar.progress >= COMPLETION_THRESHOLD
            ) {

                mJourneyContinueBtn.visibility = View.INVISIBLE
                mMarkAsCompleteRequestingUI.visibility = View.VISIBLE
                val completionRequest = PresentationUtility.createCardCompletion(getCard())
                mJourneyDetailV2Presenter.markAsComplete(completionRequest, true, null, null)
            }
        }
    }

    /**
     * Registered once, with priority 10; onDestroyView unregisters.
     */
    override fun onStart() {

        super.onStart()

        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Marks the view as tracked, caches the card, binds sharing in the rating fragment, posts the
     * card and tells the host it is selected.
     */
    override fun showEmptyState() {

        card?.let {

            isViewPending = false

            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)

            cardRatingFragment?.bindCardSharing(it)
            postCardUpdateEvent(it, null)
            pathwayListener?.onCardSelected(it)
        }
    }

    override fun showNetworkError(errorMsg: String?) {
        errorMsg?.let { showErrorMessage(it) }
    }

    /**
     * Answer to markCardStarted for the held journey: enables the start button again, sets the
     * state to started and posts the started event. A journey still at 0% switches to Continue
     * with an empty bar.
     */
    override fun navigateToCard(cardId: String) {

        card?.let {

            if (it.id == cardId) {

                setDefaultStartButtonEnabled(true)
                it.completionState = Assignment.TYPE_STARTED
                pathwayListener?.onCardSelected(it)
                postCardUpdateEvent(it, CardUpdateState.CARD_STARTED_EVENT)

                if (it.completedPercentage.isNotNull()) {
                    if (it.completedPercentage == 0 && CardTypeUtil.isStarted(it)) {
                        mJourneyStartBtn.visibility = View.GONE
                        mJourneyContinueBtn.apply {
                            visibility = View.VISIBLE
                            setTextColor(primaryColor)
                        }
                        updateProgress(0)
                        setProgressSectionVisible(true)
                    }
                }
            }
        }
    }

    // The message that hideEmptyState shows.
    private val notStartedMessage: String?
        get() = context?.getString(R.string.journey_not_started_message)

    override fun hideEmptyState() {

        showErrorMessage(notStartedMessage)
    }

    override fun onCardRefreshed(card: Card?) {

        if (isPresenterAttached()) mJourneyDetailV2Presenter.unPromoteCard(card)
    }

    /**
     * Applies a media change: the current card gets the event's state and the previous card is set
     * to ended, and each is then redrawn in its section. A card matching both ids is treated as
     * current. Exceptions are caught and logged only when the flag is on.
     */
    fun onEventMainThread(event: MediaCardEvent?) {

        if (event != null) {

            try {

                val sections = detailedJourneyAdapter?.journeySections
                var currCard: Card? = null
                var prevCard: Card? = null
                var currPos = -1
                var prevPos = -1

                if (sections.isNotEmpty()) {

                    for (section in sections!!) {

                        val cardList = section.cardList

                        if (cardList.isNotEmpty()) {

                            for (card in cardList) {

                                if (card == null) continue

                                if (event.currentCardId.isNotNullOrEmpty() && event.currentCardId.equals(card.id, true)) {

                                    card.mediaState = event.mediaState
                                    // Section index, used as the position for updateCardInSection.
                                    currPos = sections.indexOf(section)
                                    currCard = card
                                    continue
                                }

                                if (event.previousCardId.isNotNullOrEmpty() && event.previousCardId.equals(card.id, true)) {

                                    card.mediaState = Media.MediaState.ENDED
                                    prevPos = sections.indexOf(section)
                                    prevCard = card
                                }
                            }
                        }
                    }
                }

                if (prevCard.isNotNull()) detailedJourneyAdapter?.updateCardInSection(prevCard!!, prevPos)
                if (currCard.isNotNull()) detailedJourneyAdapter?.updateCardInSection(currCard!!, currPos)

            } catch (e: Exception) {

                if (EdDataConstant.enableFlag) Timber.e("Exception inside Journey Fragment V2 in MediaCardEvent : " + e.message)
            }
        }
    }

    /**
     * A completed journey is reopened when another screen reports its pathway marked incomplete.
     */
    fun onEventMainThread(event: MarkAsIncompletePathwayEvent?) {

        if (event != null && event.isMarkedIncomplete && card?.completionState == Assignment.TYPE_COMPLETED) {

            onCardLoaded(card)
        }
    }

    /**
     * Published updates refresh the host's menu whichever card they carry.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {

        event?.let { it ->

            it.card?.let { fromCard ->

                if ("published".equals(it.updateType, true)) {

                    pathwayListener?.invalidateOptionsMenu()
                }

                // Events for a non-journey card that appears in the sections update that sub-card.
                // An event for the held journey card itself, matched by id, replaces it in the
                // else branch, unless it is an error or inaccessible card. Other cards are ignored.
                if (!"journey".equals(fromCard.cardType, true) && containsCard(fromCard)) {

                    when (it.cardUpdateState) {

                        CardUpdateState.SUB_CARD_INCOMPLETE_EVENT -> {

                            if (it.parentCardId == card?.id) {

                                // Ignored when auto completion is on; otherwise applied with
                                // isInCompleteEvent false and a badge.
                                val autoComplete = PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)

                                if (!autoComplete) {

                                    applyPathwayCompletions(it.pathwayCompletion, fromCard)
                                    applyJourneyCompletion(it.journeyCompletion, autoComplete, true)
                                }
                            }
                        }

                        CardUpdateState.SUB_CARD_QUIZ_NOT_PASSED_EVENT -> {

                            if (it.parentCardId == card?.id) {

                                applyPathwayCompletions(it.pathwayCompletion, fromCard)
                                // Both outcomes apply the journey completion without a badge on
                                // the completion screen.
                                val allQuizzesAnswered = card?.badging?.allQuizzesAnswered == true

                                if (allQuizzesAnswered) {
                                    applyJourneyCompletion(it.journeyCompletion, false, false)
                                } else {
                                    applyJourneyCompletion(it.journeyCompletion, false, false)
                                }
                            }
                        }

                        CardUpdateState.SUB_CARD_COMPLETE_EVENT -> {

                            if (it.parentCardId == card?.id) {

                                applyPathwayCompletions(it.pathwayCompletion, fromCard)
                                applyJourneyCompletion(
                                    it.journeyCompletion,
                                    false,
                                    true
                                )
                            }
                        }

                        else -> {

                            // Any other state swaps in the sub-card, recomputes progress and
                            // reposts the journey card.
                            refreshSubCard(fromCard)
                            card?.let {
                                postCardUpdateEvent(it, null)
                            }
                        }
                    }

                } else if (fromCard.id == card?.id && fromCard.errorMessage == null && !CardTypeUtil.isInaccessible(fromCard)) {

                    // Errors and inaccessible versions never replace the held card.
                    card = fromCard

                    if (Assignment.TYPE_COMPLETED.equals(fromCard.completionState, true)) {

                        updateBadge(fromCard)
                        showCompletedButton(
                            mCompletedText, Color.WHITE,
                            primaryColor, mMarkAsCompleteIcon,
                            !PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization),
                            true,
                            14.0f
                        )
                        updateProgress(fromCard.completedPercentage)
                        mProgressLayoutContainer.visibility = View.GONE
                        mJourneyProgressPercentageTV.visibility = View.GONE

                    } else if (CardUpdateState.CARD_STARTED_EVENT == it.cardUpdateState) {

                        updateBadge(fromCard)

                        showContinueButton(
                            mContinueText, primaryColor, mThemeSecondaryColor, null,
                            true,
                            false,
                            14.0f
                        )

                        updateProgress(0)

                        if ("detailed_pathway_screen".equals(sourceScreen, true)
                            && !Assignment.TYPE_STARTED.equals(card?.completionState, true)
                        ) {

                            // Coming from the pathway screen, the host's selected section id is
                            // also sent to markCardStarted when the card is not yet started.
                            mJourneyDetailV2Presenter.markCardStarted(pathwayListener?.getSelectedSectionId())
                        }
                    }

                    // A full redraw happens only when the event asks for it.
                    if (it.shouldRefresh) {
                        refreshCardUi()
                    }
                }
            }
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {

        if (cardActionDataEvent == null) return

        // Status 1 and 2 pick the two message variants (flag false and true); any other status
        // shows nothing.
        val message = when (cardActionDataEvent.status) {
            1 -> AdapterItemCommonMethod.getActionToastMessage(
                context,
                cardActionDataEvent.action, cardActionDataEvent.toastMsg, false
            )

            2 -> AdapterItemCommonMethod.getActionToastMessage(
                context,
                cardActionDataEvent.action, cardActionDataEvent.toastMsg, true
            )

            else -> null
        }

        // Null or empty messages show no snackbar.
        if (message.isNotNullOrEmpty())
            CustomSnackBarUtil.showCustomSnackBar(
                message,
                mCustomSnackBarContainer,
                mCustomSnackBarMessageTV,
                mCustomSnackBarAnimationView,
                mCustomSnackBarNegativeTV,
                mCustomSnackBarPositiveTV,
                context,
                null
            )
    }

    override fun onCardLanguageChanged(card: Card?) {

    }

    override fun onAssignmentDismissed(card: Card?) {

    }
}
