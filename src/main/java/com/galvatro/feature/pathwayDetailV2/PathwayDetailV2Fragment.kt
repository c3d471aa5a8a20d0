/*
 * Shows a pathway card's detail screen: banner, badge, title and description, a progress bar with
 * start, continue and mark-as-complete buttons, the sub-card list, and child fragments for
 * comments, footer and rating. In onCreate the host activity supplies the user, organization,
 * session manager and listener. onActivityCreated then injects the presenters, asks
 * PathwayDetailV2Presenter to load the card, builds the sub-card adapter and binds the views.
 * Presenter results come back through view callbacks such as showCard, showMarkAsComplete and
 * onCardStarted. These update the shared card field, store it through
 * PathwayJourneyCommonUtils.updateCardInCache and post UpdateCardEvent on EventBus.getDefault().
 * Events about sub-cards, edits, deletions and publishing arrive in the onEventMainThread
 * handlers, which are registered on the injected mEventBus from onStart; progress at or above
 * COMPLETION_THRESHOLD (98) turns the continue button into mark-as-complete.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.attachTextChangeAnimator
import com.galvatro.view.progressMaterialButton.cleanUpTextAnimation
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.showProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements the listener interfaces of its three child fragments and the presenter view
 * interfaces, so the comment list, footer, rating container and both presenters all report back
 * into this one class.
 */
@Suppress("SameParameterValue")
class PathwayDetailV2Fragment : CardDetailBaseFragment(),
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    PathwayDetailV2FragmentView, AssignmentView {

    private var unbinder: Unbinder? = null
    /**
     * Set to the host activity in onCreate and null before that; injectDependencies picks the DI
     * component from its runtime type, and every util call in this class receives it as the
     * context.
     */
    var fragmentContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The pathway on display. newInstance sets it, showCard replaces it or merges into it, several
     * callbacks reassign it, and onCardPublished sets it to null so that loadPathwayDetail must
     * fetch it again.
     */
    private var card: Card? = null
    /**
     * Copy of the card id taken in onBuyNowClicked and onCardPublished; loadPathwayDetail reads
     * this field because card may already be null when it runs.
     */
    private var cardId: String? = null
    /**
     * Filled from the listener's getAttachmentUrl in onCreate; returned as the origin screen and
     * passed to the card completion screen.
     */
    private var sourceId: String? = null
    /**
     * Sub-card to open straight after setup; set by newInstance and used once in onActivityCreated
     * through openSubCardById.
     */
    private var subCardId: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Set true when a pull-to-refresh starts and cleared by hideRefreshing.
     */
    private var isLoading: Boolean = false
    /**
     * The host activity when it implements PathwayJourneyDetailV2FragmentListener, otherwise null;
     * every call on it is null-safe, so under any other host the user, organization and navigation
     * hooks are simply absent.
     */
    private var listener: PathwayJourneyDetailV2FragmentListener? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    var ratingFragment: CardContentRatingContainerFragment? = null
    /**
     * Built in setupSubCardList. Its card list is the input for the next-card position, the
     * completion percentage, sub-card lookups and the locked-card check.
     */
    private var subCardAdapter: PathwayDetailSmartBiteV2Adapter? = null
    /**
     * Page index of this pathway in a consumption flow; when isFromPathwayConsumption is set, the
     * view is recorded at start only if CardDetailUtil.isCurrentConsumptionCard confirms this page
     * is current.
     */
    private var cardIndexPosition: Int = 0
    /**
     * Written by the merge callback in showCard: it becomes true when FilestackUtil.mergeCard
     * reports uploaded as false.
     */
    private var isUploadPending: Boolean = false
    /**
     * Gates the start and continue click handlers. It stays false until showCard takes its normal
     * branch, and pull-to-refresh resets it to false until the reload arrives.
     */
    private var isCardLoaded: Boolean = false
    /**
     * Organization primary color parsed in onCreate; it tints the refresh spinner, the start and
     * continue buttons and the button loader.
     */
    private var mThemeColor: Int = 0

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @BindDrawable(R.drawable.tab_widget_unselected_shape)
    lateinit var mBlueBackgroundBg: Drawable

    @BindDrawable(R.drawable.mark_as_complete_border)
    lateinit var mCompletedStateDrawable: Drawable

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedText: String

    @BindString(R.string.continue_button_text)
    lateinit var mContinueText: String

    @BindView(R.id.coordinatorLayout_pathwayDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindDrawable(R.drawable.corner_rectangle_border)
    lateinit var mCornerShapeDrawable: Drawable

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mCustomProgressTintDrawable: Drawable

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_pathwayDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mDefaultColor: Int = 0

    @JvmField
    @BindColor(R.color.cardBackgroundColor)
    var mDefaultColorCode: Int = 0

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @JvmField
    @BindColor(R.color.disable_state_grey)
    var mDisableStateColor: Int = 0

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mEventBus: EventBus

    @JvmField
    @BindInt(R.integer.integer_1)
    var mInt1: Int = 0

    @JvmField
    @BindInt(R.integer.integer_8)
    var mInt8: Int = 0

    @BindDrawable(R.drawable.ic_mark_as_complete_check_mark_v2)
    lateinit var mMarkAsCompleteIcon: Drawable

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteText: String

    /**
     * Corner radius in pixels for the progress indicator that showProgress draws on the continue
     * button.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_8dp)
    var mMaterialButtonProgressRadius: Int = 0

    @BindView(R.id.nestedScrollView_pathwayDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.appCompatImageView_pathwayDetailV2_badge)
    lateinit var mPathwayBadgeIV: AppCompatImageView

    @BindView(R.id.tv_pathwayDetailV2_badgeName)
    lateinit var mPathwayBadgeNameTV: AppCompatTextView

    @BindView(R.id.tv_pathwayDetailV2_thumbnail)
    lateinit var mPathwayBannerIV: AppCompatImageView

    @BindView(R.id.tv_pathwayDetailV2_thumbnailBlur)
    lateinit var mPathwayBlurBannerIV: AppCompatImageView

    @BindView(R.id.btn_pathwayDetailV2_continue)
    lateinit var mPathwayContinueBtn: MaterialButton

    @BindString(R.string.pathway_delete_unsuccessful_message)
    lateinit var mPathwayDeleteUnsuccessfulStr: String

    @BindView(R.id.appCompatTextView_pathwayDetailV2_description)
    lateinit var mPathwayDescriptionTv: ReadMoreTextView

    @Inject
    lateinit var mPathwayDetailV2Presenter: PathwayDetailV2Presenter

    @BindView(R.id.cv_pathwayDetailV2_thumbnailParent)
    lateinit var mPathwayImageBannerParent: MaterialCardView

    @BindView(R.id.progressBar_pathwayDetailV2_sectionProgress)
    lateinit var mPathwayProgressBar: ProgressBar

    @BindView(R.id.tv_pathwayDetailV2_pathwayProgressPercentage)
    lateinit var mPathwayProgressPercentageTV: AppCompatTextView

    @BindString(R.string.must_publish_pathway_before_complete)
    lateinit var mPathwayPublishAlertMessage: String

    @BindString(R.string.pathway_publish_successfully_message)
    lateinit var mPathwayPublishSuccessfully: String

    @BindView(R.id.btn_pathwayDetailV2_start)
    lateinit var mPathwayStartBtn: AppCompatButton

    @BindView(R.id.tv_pathwayDetailV2_totalSmartCardLabel)
    lateinit var mPathwaySubCardCountTV: AppCompatTextView

    @BindView(R.id.recyclerView_pathwayDetailV2_subCard)
    lateinit var mPathwaySubCardRecyclerView: RecyclerView

    @BindView(R.id.appCompatTextView_pathwayDetailV2_title)
    lateinit var mPathwayTitleTv: ReadMoreTextView

    @BindView(R.id.frameLayout_pathwayDetailV2_progressBarContainer)
    lateinit var mProgressLayoutContainer: FrameLayout

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @BindString(R.string.smartcard_label)
    lateinit var mSmartCardLabel: String

    @BindString(R.string.user_assign_start)
    lateinit var mStartLabel: String

    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringPathwayCompletedCount: String

    @BindString(R.string.pathway_zero_smartcards)
    lateinit var mStringZeroSmartcards: String

    @BindView(R.id.swipeRefreshLayout_pathwayDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeSecondaryColor: Int = 0

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * True when created from a pathway or journey consumption flow; newInstance always sets
     * isStandalone to its inverse, so exactly one of the two is true.
     */
    private var isFromPathwayConsumption: Boolean = false
    private var isStandalone: Boolean = false
    /**
     * Shared with the continue button's text-change animator. setMarkAsCompleteButton and
     * setContinueButton update its textColor so the animated label matches the button state.
     */
    private var buttonAnimParams: TextChangeAnimatorParams = TextChangeAnimatorParams()
    /**
     * One-shot flag for onPaymentRequested. It is cleared after the first tracked view or by
     * showEmptyState, and pull-to-refresh sets it again so a refreshed screen counts as a new
     * view.
     */
    private var shouldRecordView: Boolean = true
    /**
     * Used by both the title and the description; every tapped link goes through checkLinkSafety
     * and is never opened directly.
     */
    private val linkClickListener = ReadMoreTextView.OnLinkClickListener { url ->
        checkLinkSafety(url)
    }

    /**
     * Handed to the consumption activities in injectDependencies together with the card id, so
     * their mark-complete and three-dot actions act on this pathway.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            // Completion is delegated to the rating fragment; before bindChildFragments has run,
            // ratingFragment is null and the call does nothing.
            ratingFragment?.markCardAsComplete(card)
        }

        override fun onThreeDotViewClick() {
            // Opens the base-class bottom sheet for the current card; its trailing lambda reloads
            // the pathway through onBuyNowClicked.
            showBottomSheet(
                fragmentContext,
                card,
                sourceId,
                user,
                organization,
                sessionManager
            ) { onBuyNowClicked() }
        }
    }

    /**
     * The presenters are injected only for three host activity types in injectDependencies.
     * Callers check this before touching mPathwayDetailV2Presenter, because reading an
     * uninitialized lateinit throws.
     */
    fun hasPresenter(): Boolean {
        return this::mPathwayDetailV2Presenter.isInitialized
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(mThemeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            // Online, the flags are reset so that the reloaded card gates the buttons again and
            // the view is tracked again, then the card and comments reload. Offline, the spinner
            // is stopped at once, because no showCard will arrive to stop it.
            if (SystemUtil.hasInternetConnection(fragmentContext)) {
                this.isCardLoaded = false
                this.shouldRecordView = true
                this.isLoading = true
                onBuyNowClicked()
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                hideRefreshing()
            }
        }
    }

    /**
     * Rebinds every view and child fragment from card and does nothing while card is null. The
     * child-fragment calls only take effect after bindChildFragments, which is why
     * onActivityCreated runs setupSubCardList first.
     */
    private fun refreshCardViews() {
        card?.let {
            updateBadge(it)
            bindTitleAndDescription(it)
            CardDetailUtil.loadBannerImage(
                mPathwayBannerIV,
                mPathwayBlurBannerIV,
                fragmentContext,
                it,
                user,
                mDefaultImagePlaceHolder
            )
            bindPackData(it)
            updateSubCardCountLabel(it)
            ratingFragment?.setCard(it)
            commentListFragment?.bindCard(it)
            footerFragment?.updateCard(it)
            bindAssignment(it, user, fragmentContext)
        }
    }

    /**
     * Shows the badge title and image when card.badging is set, and hides both views otherwise.
     */
    private fun updateBadge(card: Card) {
        if (card.badging.isNotNull()) {
            mPathwayBadgeNameTV.visibility = View.VISIBLE
            mPathwayBadgeIV.visibility = View.VISIBLE
            mPathwayBadgeNameTV.text = card.badging?.title
            ImageUtil.getInstance().loadImage(
                fragmentContext,
                PresentationUtility.getImageUrl(card.badging?.imageUrl),
                mPathwayBadgeIV,
                true,
                user
            )
        } else {
            // INVISIBLE rather than GONE, so the badge area keeps its space in the layout.
            mPathwayBadgeNameTV.visibility = View.INVISIBLE
            mPathwayBadgeIV.visibility = View.INVISIBLE
        }
    }

    /**
     * The title falls back to message when card.title has no text. For example, title "" and
     * message "Intro" gives the title "Intro", rendered as HTML.
     */
    private fun bindTitleAndDescription(card: Card) {
        var title: String? = null
        if (PresentationUtility.hasText(card.title)) {
            title = card.title
        } else {
            title = card.message
        }
        if (title.isNotNullOrEmpty()) {
            mPathwayTitleTv.visibility = View.VISIBLE
            mPathwayTitleTv.text = HtmlUtils.fromHtml(title)
            mPathwayTitleTv.setOnLinkClickListener(linkClickListener)
        } else {
            mPathwayTitleTv.visibility = View.GONE
        }

        // Keeps the message from showing twice. With description "" and message "Intro" already
        // used as the title, the second condition holds and description becomes "" (hidden). With
        // title "A", message "B" and no description, description becomes "B".
        var description: String? = null
        if (card.description.isNotNullOrEmpty()
            || (card.message.isNotNullOrEmpty() && card.message.equals(title, true))
        ) {
            description = card.description
        } else {
            description = card.message
        }

        if (description.isNotNullOrEmpty()) {
            mPathwayDescriptionTv.visibility = View.VISIBLE
            mPathwayDescriptionTv.text = description
            mPathwayDescriptionTv.setOnLinkClickListener(linkClickListener)
        } else {
            mPathwayDescriptionTv.visibility = View.GONE
        }
    }

    /**
     * Start and action buttons appear only when the pathway has sub-cards; otherwise both stay
     * hidden and updateCompletionUi is skipped.
     */
    private fun bindPackData(card: Card) {
        if (card.packData.isNotNullOrEmpty()) {
            bindCardActions(card)
            mPathwayStartBtn.visibility = View.VISIBLE
            setActionButtonsVisible(true)
            updateCompletionUi(card)
        } else {
            mPathwayStartBtn.visibility = View.GONE
            setActionButtonsVisible(false)
        }
        // Runs in both branches, so the progress drawable and the start-button tint are reapplied
        // on every rebind.
        applyProgressStyle()
    }

    /**
     * Replaces both click listeners on each call, and each listener captures the card passed in
     * here; the CARD_COMPLETE_EVENT handler calls this again with the updated card.
     */
    private fun bindCardActions(card: Card) {
        mPathwayContinueBtn.setOnClickListener {
            // Taps before the first successful showCard are ignored.
            if (isCardLoaded) {
                if (card.completionState == Assignment.TYPE_COMPLETED) {
                    // A completed pathway asks for confirmation before it is reopened.
                    DialogBuilderUtil.showConfirmationDialog(
                        fragmentContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr,
                        cancelLabel, { di: DialogInterface, which: Int ->
                            di.dismiss()
                            // The reopen request is sent only on the positive button and only if
                            // the user may mark cards complete; any other button just closes the
                            // dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE && UserPermissionUtil.canMarkAsComplete(user)) {
                                ratingFragment?.markAsIncomplete(card)
                            }
                        }, null, true, 0
                    )
                } else {
                    onMarkAsCompleteClicked(card)
                }
            }
        }
        mPathwayStartBtn.setOnClickListener {
            if (isCardLoaded) {
                // Tracks the start and then moves to the next unfinished sub-card.
                CleverTapUtil.trackCardStartFinish(card)
                startOrContinuePathway(card)
            }
        }
    }

    /**
     * A light theme color would be used as the start-button tint; in that case mDefaultColor is
     * used instead.
     */
    private fun applyProgressStyle() {
        mPathwayProgressBar.progressDrawable = mCustomProgressTintDrawable
        mPathwayStartBtn.background = DrawableUtil.tintDrawable(
            mBlueBackgroundBg,
            if (ActionBarUtil.isLightColor(mThemeColor)) mDefaultColor else mThemeColor
        )
    }

    /**
     * Binds the child fragments and adapter only when card is set, but the continue button's text
     * animator is attached in any case, using the theme color instead of the button's current text
     * color.
     */
    private fun setupSubCardList() {
        card?.let {
            bindChildFragments(it)
            subCardAdapter = PathwayDetailSmartBiteV2Adapter(
                mPathwaySubCardRecyclerView.context,
                card,
                user,
                organization,
                getOriginScreen(),
                listener
            )
            mPathwaySubCardRecyclerView.layoutManager = WrapContentLinearLayoutManager(fragmentContext)
            // Nested scrolling is off, so the list scrolls as part of the outer
            // LockableNestedScrollView and not on its own.
            mPathwaySubCardRecyclerView.isNestedScrollingEnabled = false
            mPathwaySubCardRecyclerView.adapter = subCardAdapter
        }
        buttonAnimParams.useCurrentTextColor = false
        buttonAnimParams.textColor = mThemeColor
        mPathwayContinueBtn.attachTextChangeAnimator(buttonAnimParams)
    }

    /**
     * Looks up the three child fragments placed in the layout. The comment list and footer use
     * safe casts and may be null, while the rating container uses a plain cast, so the layout must
     * contain that fragment.
     */
    private fun bindChildFragments(card: Card) {
        commentListFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pathwayDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pathwayDetailV2_bottomFooter) as? CardDetailFooterFragment
        ratingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pathwayDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
    }

    /**
     * A packCount of 0 shows the zero-cards text. Otherwise the count is the size of packData, or
     * packCount when packData is null; for example, 5 sub-cards passes 5 to formatCountWithPlural
     * with mSmartCardLabel.
     */
    private fun updateSubCardCountLabel(card: Card) {
        mPathwaySubCardCountTV.text = if (card.packCount == 0)
            mStringZeroSmartcards
        else
            PresentationUtility.formatCountWithPlural(
                mSmartCardLabel, card.packData?.size ?: card.packCount
            )
    }

    /**
     * Returns true on the first id match in the adapter list, and false when the adapter or its
     * list is null or no id matches.
     */
    private fun containsSubCard(card: Card): Boolean {
        var status = false
        subCardAdapter?.getCardList()?.run {
            forEach { subCard ->
                if (card.id == subCard.id) {
                    status = true
                    return status
                }
            }
        }
        return status
    }

    /**
     * Removes the deleted sub-card from the adapter and from the pathway's packData, then
     * announces the changed pathway with DELETE_EVENT.
     */
    private fun onSubCardDeleted(cardId: String) {
        subCardAdapter?.run {
            removeCard(cardId,
                object : CardDeleteCallback {
                    // After the last sub-card is removed, the progress controls and start button
                    // are hidden and the count label shows only mSmartCardLabel.
                    override fun onAllCardsDeleted() {
                        mPathwayStartBtn.visibility = View.GONE
                        setActionButtonsVisible(false)
                        mPathwaySubCardCountTV.text = mSmartCardLabel
                    }
                })
            // Removes only the first packData entry whose id matches ignoring case, then stops,
            // which also keeps the loop from iterating a list it has just changed.
            card?.let {
                var index = -1
                for (subCrd in it.packData) {
                    index++
                    if (subCrd.id.equals(cardId, true)) {
                        it.packData.removeAt(index)
                        break
                    }
                }
                postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
            }
        }
    }

    /**
     * Asks PathwayJourneyCommonUtils for the next card position in the adapter list. A journey
     * sub-card opens its own screen; any other type makes the host show the card list from that
     * position. An out-of-range position does nothing.
     */
    private fun startOrContinuePathway(card: Card?) {
        try {
            val cards = subCardAdapter?.getCardList()
            val position = PathwayJourneyCommonUtils.getNextCardPosition(cards)
            if (cards != null && cards.isNotNullOrEmpty() && cards.size > position) {
                val nextCard = cards[position]
                if ("journey".equals(nextCard.cardType, true) && cards.size > position) {
                    navigateToJourneyScreen(nextCard)
                } else {
                    listener?.showCardList(cards, position)
                }
            }
        } catch (exception: Throwable) {
            // Any failure while choosing or opening the next card is swallowed; it is logged only
            // when EdDataConstant.enableFlag is on.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startOrContinuePathway ==>> ${exception.message}")
        }
    }

    private fun navigateToJourneyScreen(journeyCard: Card?) {
        val sessionManagerService = sessionManager
        if (sessionManagerService != null && journeyCard != null) {
            // Card progress is fetched first, and the journey screen opens only in onSuccess with
            // this pathway's id as the parent; on error nothing opens. A missing user uid is sent
            // as 0.
            sessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    CardNavigator.openPathwayDetail(
                        fragmentContext, journeyCard.id,
                        "detailed_pathway_screen", false,
                        user, card?.id, null
                    )
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Inside onError of addCard in PathwayDetailV2Fragment -> navigateToJourneyScreen ${error.message}")
                }
            }, journeyCard, user?.uid ?: 0)
        }
    }

    /**
     * At 98 or more (for example 98 or 100) a user with permission can complete a published
     * pathway, while an unpublished one shows the publish alert. Below 98, for example 97, or
     * without permission, the tap continues to the next sub-card.
     */
    private fun onMarkAsCompleteClicked(card: Card) {
        if (mPathwayProgressBar.progress >= COMPLETION_THRESHOLD && UserPermissionUtil.canMarkAsComplete(user)) {
            if (CardTypeUtil.isPublished(this.card)) {
                showLoaderOnMarkAsCompleteButton(mThemeColor)
                mPathwayDetailV2Presenter.markAsComplete(
                    PresentationUtility.getMarkAsCompleteRequest(card),
                    true, null, null
                )
            } else
                showError(mPathwayPublishAlertMessage)
        } else {
            startOrContinuePathway(card)
        }
    }

    /**
     * Replaces the icon with a spinner and disables the button; it stays disabled until a later
     * setMarkAsCompleteButton or setContinueButton call sets isEnabled again.
     */
    private fun showLoaderOnMarkAsCompleteButton(progressColor: Int) {
        mPathwayContinueBtn.icon = null
        mPathwayContinueBtn.showProgress {
            this.progressColor = progressColor
            progressRadiusPx = mMaterialButtonProgressRadius
        }
        mPathwayContinueBtn.isEnabled = false
    }

    /**
     * Chooses the button layout from progress. Above 0, the button is continue or
     * mark-as-complete. At 0 or below with sub-cards, it is continue when the pathway is started
     * and start otherwise. Without sub-cards, everything is hidden.
     */
    private fun updateProgressState(pathwayCard: Card?, progress: Int) {
        if (progress > 0) {
            setActionButtonsVisible(true)
            mPathwayStartBtn.visibility = View.GONE

            mPathwayContinueBtn.setTextColor(mThemeColor)
            // The bar is capped at the threshold: a progress of 100 is shown as 98. The
            // mark-as-complete button is enabled only when auto-completion is off, because with it
            // on, onResume completes the pathway itself.
            if (progress >= COMPLETION_THRESHOLD) {
                updateProgress(COMPLETION_THRESHOLD)
                val autoCompletionEnabled =
                    PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)
                setMarkAsCompleteButton(
                    mMarkAsCompleteText, mThemeColor,
                    mThemeSecondaryColor, !autoCompletionEnabled,
                    mMarkAsCompleteIcon, 11f
                )
                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            } else {
                // Between 1 and 97 the real percentage is shown with an enabled continue button,
                // and the pathway is both stored in the cache and posted to other screens.
                updateProgress(progress)
                setContinueButton(
                    mContinueText,
                    mThemeColor,
                    mThemeSecondaryColor,
                    true, null, 14f
                )
                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
                card?.let {
                    postCardUpdate(it, null)
                }
            }
        } else {
            if (pathwayCard.isNotNull() && pathwayCard?.packData.isNotNullOrEmpty()) {
                // A pathway that is started but has 0% still gets the continue button instead of
                // start.
                if (progress == 0 && CardTypeUtil.isStarted(pathwayCard)) {
                    mPathwayStartBtn.visibility = View.GONE
                    mPathwayContinueBtn.setTextColor(mThemeColor)
                    updateProgress(progress)
                    setContinueButton(
                        mContinueText,
                        mThemeColor,
                        mThemeSecondaryColor,
                        true, null, 14f
                    )
                } else {
                    // Not yet started: only the start button is shown, tinted the same way as in
                    // applyProgressStyle.
                    mPathwayStartBtn.text = mStartLabel
                    mPathwayStartBtn.visibility = View.VISIBLE
                    setActionButtonsVisible(false)
                    mPathwayStartBtn.background = DrawableUtil.tintDrawable(
                        mBlueBackgroundBg,
                        if (ActionBarUtil.isLightColor(mThemeColor)) mDefaultColor else mThemeColor
                    )
                }
            } else {
                // No sub-cards: the bar is reset and every action control is hidden.
                mPathwayProgressBar.progress = 0
                mPathwayStartBtn.visibility = View.GONE
                setActionButtonsVisible(false)
            }
        }
    }

    /**
     * When state is false, the button is disabled and its stroke, text and icon switch to the grey
     * disable color on the default card background. When true, the given colors apply.
     */
    private fun setMarkAsCompleteButton(
        label: String?,
        textColor: Int,
        primaryColor: Int,
        state: Boolean,
        tintDrawable: Drawable?,
        textFontSize: Float
    ) {
        mPathwayContinueBtn.apply {
            text = label
            visibility = View.VISIBLE
            textSize = textFontSize
            strokeColor = ColorStateList.valueOf(if (state) mThemeColor else mDisableStateColor)
            setTextColor(ColorStateList.valueOf(if (state) textColor else mDisableStateColor))
            backgroundTintList =
                ColorStateList.valueOf(if (state) primaryColor else mDefaultColorCode)
            iconTint = ColorStateList.valueOf(if (state) textColor else mDisableStateColor)
            icon = tintDrawable
            // Keeps the text animator's color in step with the button, so the next animated label
            // change does not flash the old color.
            buttonAnimParams.textColor = if (state) textColor else mDisableStateColor
            isEnabled = state
        }
        setContinueButtonLabel(label)
    }

    /**
     * Unlike setMarkAsCompleteButton, this always applies the given colors and uses state only for
     * isEnabled.
     */
    private fun setContinueButton(
        label: String?,
        textColor: Int,
        primaryColor: Int,
        state: Boolean,
        tintDrawable: Drawable?,
        textFontSize: Float
    ) {
        // The mark-as-complete label is hidden for users who may not mark cards complete; for
        // example, at exactly 98 in updatePathwayCompletionState such a user sees no button.
        if (mMarkAsCompleteText.equals(label, true)
            && !UserPermissionUtil.canMarkAsComplete(user)
        ) {
            mPathwayContinueBtn.visibility = View.INVISIBLE
        } else {
            mPathwayContinueBtn.apply {
                text = label
                visibility = View.VISIBLE
                textSize = textFontSize
                strokeColor = ColorStateList.valueOf(mThemeColor)
                setTextColor(ColorStateList.valueOf(textColor))
                backgroundTintList = ColorStateList.valueOf(primaryColor)
                iconTint = ColorStateList.valueOf(textColor)
                icon = tintDrawable
                buttonAnimParams.textColor = textColor
                isEnabled = state
            }
        }
        setContinueButtonLabel(label)
    }

    /**
     * Removes any loader from showLoaderOnMarkAsCompleteButton, shows the label and clears the
     * pending text animation; each button setter ends with this call.
     */
    private fun setContinueButtonLabel(label: String?) {
        mPathwayContinueBtn.hideProgress(label)
        mPathwayContinueBtn.cleanUpTextAnimation()
    }

    /**
     * Sets the bar and the percentage text, which uses mStringPathwayCompletedCount as the format,
     * and writes the value back into card.completedPercentage so later reads of the card see the
     * shown progress.
     */
    private fun updateProgress(progress: Int) {
        mPathwayProgressBar.progress = progress
        mPathwayProgressPercentageTV.text = String.format(mStringPathwayCompletedCount, progress)
        card?.completedPercentage = progress
        // The bar tint comes from organization?.id, while mThemeColor comes from
        // user.organizationId; a missing id falls back to 0 for the color lookup.
        mPathwayProgressBar.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    fragmentContext,
                    organization?.id ?: 0
                )
            )
        )
    }

    /**
     * Opens the full-screen image viewer for the card's profile image with its title and author;
     * does nothing while card is null.
     */
    @OnClick(R.id.cv_pathwayDetailV2_thumbnailParent)
    fun onClickPathwayThumbnailContainer() {
        card?.let {
            BaseNavigator.navigateToImageViewer(
                fragmentContext,
                ImageUtil.getCardProfileImageUrl(it),
                it.title,
                it.author,
                false,
                false
            )
        }
    }

    /**
     * Shows or hides the progress container, the continue button and the percentage text together.
     */
    private fun setActionButtonsVisible(enable: Boolean) {
        mProgressLayoutContainer.visibility = if (enable) View.VISIBLE else View.GONE
        mPathwayContinueBtn.visibility = if (enable) View.VISIBLE else View.GONE
        mPathwayProgressPercentageTV.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Also toggles clickability, so a disabled start button ignores taps while markCardStarted is
     * pending.
     */
    private fun setStartButtonEnabled(isActive: Boolean) {
        mPathwayStartBtn.isEnabled = isActive
        mPathwayStartBtn.isClickable = isActive
    }

    /**
     * These getters give the base class and the child fragments the state that onCreate took from
     * the host activity.
     */
    override fun getOriginScreen(): String? {
        return sourceId
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    /**
     * Runs before the view exists. It captures the host, then copies user, organization, session
     * manager and source id from it when it is the detail listener, and parses the theme color. A
     * missing organization id falls back to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        fragmentContext = hostActivity
        listener = if (hostActivity is PathwayJourneyDetailV2FragmentListener) hostActivity else null
        listener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            sourceId = it.getAttachmentUrl()
        }
        this.mThemeColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(fragmentContext, user?.organizationId ?: 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ButterKnife binds all @BindView, @BindString, @BindDrawable and similar fields and the
        // @OnClick handler here, so none of them may be read before this point.
        val v = inflater.inflate(R.layout.fragment_pathway_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, v)
        return v
    }

    /**
     * The order matters. Injection must come first so the presenter exists for the load.
     * setupSubCardList must come before refreshCardViews so the child fragments and adapter are
     * ready when the card is bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupSwipeRefresh()
        onBuyNowClicked()
        setupSubCardList()
        refreshCardViews()
        // The view is recorded at once for a standalone screen, or in a consumption flow only when
        // this pathway is the page currently shown.
        if ((this.isFromPathwayConsumption
                    && CardDetailUtil.isCurrentConsumptionCard(
                fragmentContext,
                this.cardIndexPosition
            ))
            || isStandalone
        ) {
            onPaymentRequested()
        }
        // Opens the deep-linked sub-card only after the adapter has been filled from the card
        // passed in.
        if (subCardId.isNotNullOrEmpty()) {
            openSubCardById()
        }
    }

    /**
     * The DI component is chosen from the host activity type. The two consumption activities also
     * get consumptionActivityListener for this card id; any other host gets no injection.
     */
    private fun injectDependencies() {
        when (fragmentContext) {
            is PathwayJourneyDetailV2Activity -> {
                getComponent(PathwayJourneyDetailV2Component::class.java)?.injectPathwayDetail(this)
            }
            is PathwayConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(
                    this
                )
                (fragmentContext as PathwayConsumptionV2Activity).setConsumptionActivityListener(
                    consumptionActivityListener, card?.id
                )
            }
            is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(
                    this
                )
                (fragmentContext as JourneyConsumptionV2Activity).setConsumptionActivityListener(
                    consumptionActivityListener, card?.id
                )
            }
        }
        // The detail presenter is attached only when injected, while the assignment presenter is
        // attached without a check.
        if (hasPresenter())
            mPathwayDetailV2Presenter.setView(this)
        mAssignmentPresenter.attachView(this)
    }

    /**
     * Finds subCardId in the adapter list. A journey opens its own screen. Any other card opens in
     * the host's card list only if it is not restricted, the user is authorized, and it is
     * unlocked or every earlier sub-card is done.
     */
    private fun openSubCardById() {
        val cards = subCardAdapter?.getCardList()
        val cardPagePosition = PathwayJourneyCommonUtils.getCardPositionById(cards, subCardId)
        if (cards != null && cards.isNotNullOrEmpty() && cards.size > cardPagePosition) {
            if ("journey".equals(cards[cardPagePosition].cardType, true) && cards.size > cardPagePosition) {
                navigateToJourneyScreen(cards[cardPagePosition])
            } else {
                val selectedCard = cards[cardPagePosition]
                // A locked sub-card opens only when all previous sub-cards are completed.
                if (!PresentationUtility.isRestrictedContent(selectedCard, organization, user)
                    && !CardDetailUtil.isNotAuthorized(context, selectedCard, card, isFromPathwayConsumption)
                    && (!selectedCard.locked || isPreviousSubCardsCompleted(cardPagePosition))
                ) {
                    listener?.showCardList(cards, cardPagePosition)
                }
            }
        }
    }

    private fun isPreviousSubCardsCompleted(cardPagePosition: Int): Boolean {
        // Requires the adapter. This is only reached from openSubCardById after getCardList returned
        // a non-null list.
        val cards = subCardAdapter!!.getCardList()
        // The first sub-card has no predecessors and always passes.
        if (cardPagePosition == 0) {
            return true
        }
        if (cards.isNotNullOrEmpty() && cards.size > 0) {
            var completedCardCount = 0
            if (cardPagePosition > 0) {
                var index = 0
                while (index < cardPagePosition) {
                    val crd = cards[index]
                    // An earlier sub-card counts as done when it is completed (ignoring case) or
                    // has been attempted. The first one that is neither ends the check with false.
                    if (Assignment.TYPE_COMPLETED.equals(crd.completionState, true) || crd.hasAttempted) {
                        completedCardCount += 1
                    } else {
                        return false
                    }
                    index++
                }
            }
            // For position 3, cards 0, 1 and 2 must all count, giving 3 == 3 and so true; an empty
            // list gives false.
            return completedCardCount == cardPagePosition
        }
        return false
    }

    /**
     * Only a pathway that is neither started nor completed is started. The start button stays
     * disabled until onCardStarted or onStartCardError re-enables it.
     */
    override fun onLockedStateShown() {
        card?.let { pathwayCard ->
            if (Assignment.TYPE_STARTED != pathwayCard.completionState
                && Assignment.TYPE_COMPLETED != pathwayCard.completionState
                && hasPresenter()
            ) {
                setStartButtonEnabled(false)
                mPathwayDetailV2Presenter.markCardStarted(pathwayCard.id)
            }
        }
    }

    /**
     * Tracks the card view and reports it to CleverTapUtil at most once until shouldRecordView is
     * set again, and only when the presenter is injected.
     */
    override fun onPaymentRequested() {
        if (shouldRecordView && hasPresenter()) {
            shouldRecordView = false
            mPathwayDetailV2Presenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Loads the pathway from the presenter unless card is null, the presenter is missing, or this
     * is a consumption page whose card message is the not-authorized text.
     */
    override fun onBuyNowClicked() {
        val currentCard = card
        cardId = currentCard?.id
        if (currentCard != null && hasPresenter() && !(isFromPathwayConsumption && "You are not authorized to access this card".equals(
                currentCard.message, true))
        ) {
            mPathwayDetailV2Presenter.loadPathwayCard(currentCard.id, true, true)
        }
    }

    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * Null messages are dropped and nothing is shown.
     */
    override fun showNetworkError(errorMsg: String?) {
        errorMsg?.let {
            showMessage(errorMsg)
        }
    }

    override fun showCardDeleteError(errorMsg: String?) {
        errorMsg?.let {
            showMessage(errorMsg)
        }
    }

    override fun showCardLoadError(errorMsg: String?) {
        errorMsg?.let {
            showMessage(errorMsg)
        }
    }

    /**
     * Stops any refresh spinner, shows the error, and still records the view.
     */
    override fun showPromoteError(error: String?) {
        hideRefreshing()
        error?.let {
            showMessage(error)
        }
        onPaymentRequested()
    }

    /**
     * Brings back the mark-as-complete label in place of the loader and keeps the button visible
     * so the user can try again.
     */
    override fun showMarkCompleteError(errorMsg: String?) {
        setContinueButtonLabel(mMarkAsCompleteText)
        mPathwayContinueBtn.visibility = View.VISIBLE
        errorMsg?.let {
            showMessage(errorMsg)
        }
    }

    /**
     * Presenter result for a loaded card. Locked and not-authorized cards switch to the lock
     * message and disable pull-to-refresh. A "Record not found" message deletes the card. Any
     * other result is stored or merged and rebinds the whole screen. A null card only stops the
     * spinner.
     */
    override fun showCard(card: Card?) {
        card?.let {
            // A loadCard request for the same id is sent for every non-null result before the
            // branches below.
            mPathwayDetailV2Presenter.loadCard(it.id, true, user?.uid ?: 0)
            if (CardTypeUtil.isLockedContent(it)) {
                privateOrLockContainer.visibility = View.VISIBLE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.isEnabled = false
                // The returned card takes its error message as message, is given the current
                // card's type fields, and gets type "Card" before it is posted; the same happens
                // in the not-authorized branch.
                it.message = it.errorMessage
                it.cardType = this.card?.cardType
                it.templateType = this.card?.templateType
                it.type = "Card"
                postCardUpdate(it, null)
            } else if ("You are not authorized to access this card".equals(it.errorMessage, true)) {
                privateOrLockContainer.visibility = View.VISIBLE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
                it.message = it.errorMessage
                it.cardType = this.card?.cardType
                it.templateType = this.card?.templateType
                it.type = "Card"
                postCardUpdate(it, null)
            } else {
                privateOrLockContainer.visibility = View.GONE
                mSwipeRefreshLayout.isEnabled = true
                isCardLoaded = true
                // Only this branch marks the card as loaded, so the locked and not-authorized
                // branches keep the start and continue buttons inert.
                if ("Record not found".equals(it.message, true)) {
                    deleteCardAndNotify(it, true, "Record not found")
                } else {
                    val currentCard = this.card
                    // On the first load the card's URLs are resolved. On later loads FilestackUtil
                    // merges the new data into the existing card, and its callback records whether
                    // an upload is still pending.
                    if (currentCard == null) {
                        this.card = PresentationUtility.resolveCardUrls(fragmentContext, it, user)
                    } else {
                        this.card = FilestackUtil.mergeCard(currentCard, it, { uploaded: Boolean ->
                            isUploadPending = !uploaded
                        }, fragmentContext, user)
                    }

                    // Hands the sub-card list to the host before the views and adapter are rebound
                    // from the same card.
                    this.card?.packData?.let { packData ->
                        listener?.showCardPack(packData)
                    }
                    refreshCardViews()
                    subCardAdapter?.updatePathwayCard(this.card)
                    // The pathway is cached after the eligibility check, so a completed pathway
                    // sent back to incomplete is stored in its new state.
                    checkMarkAsCompleteEligibility()
                    PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManager)
                }
                onPaymentRequested()
            }
        }
        // Runs for every result, including null and error branches, so the refresh spinner always
        // stops.
        hideRefreshing()
    }

    /**
     * With permission, a pathway marked completed whose sub-cards add up to less than 100% (for
     * example 80) is sent back to incomplete through onCardLoaded, unless mark-as-complete v2 is
     * on for the organization.
     */
    private fun checkMarkAsCompleteEligibility() {
        val completionPerct = PathwayJourneyCommonUtils.getCompletionPercent(subCardAdapter?.getCardList())
        if (UserPermissionUtil.canMarkAsComplete(user)
            && CardTypeUtil.isCompleted(card)
            && completionPerct < MAX_PROGRESS
        ) {
            // Check if mark as complete v2 is enabled
            if (!organization?.isMarkAsCompleteV2Enabled.isTrue()) {
                onCardLoaded(card)
            }
        }
    }

    /**
     * Reacts only to the publish event for this pathway, compared by id ignoring case. Setting
     * card to null makes loadPathwayDetail(false) skip its cached path and reload through the
     * presenter with cardId.
     */
    private fun onCardPublished(card: Card?) {
        val myCard = this.card
        if (myCard != null && card != null && myCard.id.equals(card.id, true)) {
            showMessage(mPathwayPublishSuccessfully)
            cardId = myCard.id
            this.card = null
            loadPathwayDetail(false)
        }
    }

    /**
     * Shows the no-network snackbar inside the coordinator layout, passing the footer fragment's
     * id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoNetworkSnackBar(
            mCoordinatorLayout,
            fragmentContext,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Replaces the pathway with the updated card, caches it and posts an update without a state.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdate(it, null)
        }
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * The scroll to the bottom is posted so it runs after the new comment has been laid out; the
     * comment list is then rebound with the updated card.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        card?.let {
            this.card = it
            commentListFragment?.addComment(it, comment)
            mNestedScrollView.post {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN)
            }
            commentListFragment?.bindCard(it)
        }
    }

    /**
     * Footer changes are posted as a sync update whose source is the pathway detail screen, and
     * not as a normal update.
     */
    override fun onFooterCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            footerFragment?.updateCard(it)
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdateSync(it)
        }
    }

    /**
     * Reloading for a refreshed or language-changed card goes through the presenter's loadCard and
     * needs an injected presenter; a missing user uid is sent as 0.
     */
    override fun onCardRefreshed(card: Card?) {
        if (hasPresenter()) {
            mPathwayDetailV2Presenter.loadCard(card?.id, true, user?.uid ?: 0)
        }
    }

    /**
     * Deletion is offered only when no pathway or journey uses this card (both counts 0). The
     * positive button deletes through the presenter, while any other count shows the
     * delete-not-allowed dialog. A null analytics result shows nothing.
     */
    override fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let {
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showDeleteConfirmationDialog(fragmentContext,
                    DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                        mPathwayDetailV2Presenter.deleteCard(card?.id
                            ?: "",
                            user?.uid ?: 0,
                            false)
                    },
                    DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }, false, user?.organizationId ?: 0, card)
            } else {
                DialogBuilderUtil.showDeleteNotAllowedDialog(fragmentContext,
                    DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    },
                    false, user?.organizationId ?: 0, card)
            }
        }
    }

    override fun onCardPromoted(card: Card?) {
        if (hasPresenter()) {
            card?.let {
                mPathwayDetailV2Presenter.deleteCard(it.id, user?.uid ?: 0, false)
            }
        }
    }

    /**
     * Stops view tracking, caches the card, refreshes the rating view count, posts an update and
     * tells the host that this card is selected.
     */
    override fun showEmptyState() {
        card?.let {
            shouldRecordView = false
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            ratingFragment?.bindCardViewCount(it)
            postCardUpdateEvent(it, null)
            listener?.onCardSelected(it)
        }
    }

    /**
     * The delete request first loads journey analytics; showCardAnalytics then decides whether
     * deletion may go ahead.
     */
    override fun onCardDeleted(
        card: Card?,
        deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?
    ) {
        mPathwayDetailV2Presenter.loadJourneyAnalytics(card)
    }

    /**
     * Deletes through the presenter; isDeleteCardFromDatabaseRequest is passed through, and
     * showCard calls this with true for a card that no longer exists.
     */
    fun deleteCardAndNotify(card: Card, isDeleteCardFromDatabaseRequest: Boolean, deletedSuccessfulMessage: String?) {
        mPathwayDetailV2Presenter.deleteCard(
            card.id,
            user?.uid ?: 0,
            isDeleteCardFromDatabaseRequest
        )
    }

    /**
     * Requires both the presenter and a card; the success message goes to the presenter together
     * with the id.
     */
    fun deletePathwayCard(card: Card?, deletedSuccessfulMessage: String?) {
        if (hasPresenter() && card != null) {
            mPathwayDetailV2Presenter.deleteCardAndNotify(card.id, user?.uid ?: 0, deletedSuccessfulMessage)
        }
    }

    override fun onCardLanguageChanged(card: Card?) {
        if (hasPresenter()) {
            mPathwayDetailV2Presenter.loadCard(card?.id, true, user?.uid ?: 0)
        }
    }

    /**
     * Used as the way back to incomplete: both the eligibility check and
     * MarkAsIncompletePathwayEvent route through it to the rating fragment.
     */
    override fun onCardLoaded(card: Card?) {
        ratingFragment?.markAsIncomplete(card)
    }

    /**
     * Marks the pathway completed and stores any returned badge. It then caches the pathway,
     * announces the badge and completion, and opens the completion screen, which shows a badge
     * only if one was returned.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        markAsComplete?.let { complete ->
            card?.also { myCard ->
                myCard.completionState = Assignment.TYPE_COMPLETED
                if (complete.userBadge.isNotNull()) {
                    myCard.badging = complete.userBadge
                }
            }
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            postUserBadgeEvent()
            card?.let { myCard ->
                postCardUpdate(myCard, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                CardNavigator.openCardCompletion(
                    fragmentContext, myCard.id, sourceId,
                    complete.userBadge.isNotNull()
                )
            }
        }
    }

    /**
     * Tells badge listeners on the default bus that the user's badges changed.
     */
    private fun postUserBadgeEvent() {
        EventBus.getDefault().post(UserBadgeEvent().apply { isBadgeUpdated = true })
    }

    /**
     * Saving mark-as-complete here puts the pathway back to initialized, then caches, posts the
     * incomplete event and redraws the buttons from that state.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        card?.also { myCard ->
            myCard.completionState = Assignment.TYPE_INITIALIZED
            PathwayJourneyCommonUtils.updateCardInCache(myCard, user, sessionManager)
            postCardUpdate(myCard, UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT)
            updateCompletionUi(myCard)
        }
    }

    /**
     * Redraws the start, continue and progress controls from the card's completion state; sub-card
     * progress is used when the card is not completed.
     */
    private fun updateCompletionUi(cardData: Card?) {
        cardData?.let {
            if (it.packData.isNotNullOrEmpty()) {
                if (Assignment.TYPE_COMPLETED.equals(cardData.completionState, true)) {
                    mPathwayStartBtn.isEnabled = false
                    mPathwayStartBtn.visibility = View.GONE
                    val autoCompletionEnabled =
                        PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)
                    setMarkAsCompleteButton(
                        mCompletedText, Color.WHITE, mThemeColor,
                        !autoCompletionEnabled, mMarkAsCompleteIcon, 14f
                    )
                    // The action buttons are first made visible and the progress updated, then the
                    // container and percentage are hidden again, so a completed pathway shows only
                    // the completed button.
                    setActionButtonsVisible(true)

                    updateProgress(it.completedPercentage.toInt())

                    mProgressLayoutContainer.visibility = View.GONE
                    mPathwayProgressPercentageTV.visibility = View.GONE
                    card?.let {
                        postCardUpdate(it, null)
                    }
                } else {
                    mPathwayStartBtn.isEnabled = true
                    mPathwayContinueBtn.isEnabled = true
                    val subCards: List<Card>? = subCardAdapter?.getCardList()
                    // Sub-card progress wins when it is above 0. For example, 3 of 4 sub-cards
                    // done passes the utility's percentage; with none done, the card's stored
                    // completedPercentage is used.
                    val progressPercent = PathwayJourneyCommonUtils.getCompletionPercent(subCards)
                    updateProgressState(
                        cardData,
                        if (progressPercent != 0) progressPercent else it.completedPercentage.toInt()
                    )
                }
            } else {
                mPathwayStartBtn.visibility = View.GONE
                setActionButtonsVisible(false)
            }
        }
    }

    /**
     * Announces the pathway as deleted, shows the delete success message and lets the host
     * refresh.
     */
    fun onRefresh() {
        card?.let {
            postCardUpdate(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        listener?.onRefresh()
    }

    /**
     * Marks the pathway completed at 100%. A returned badge is kept and set to show; otherwise the
     * badge is cleared. The completion is saved, the screen redrawn and the pathway cached.
     */
    override fun showMarkAsComplete(markAsComplete: MarkAsComplete?) {
        mPathwayContinueBtn.visibility = View.VISIBLE
        markAsComplete?.let { complete ->
            card?.let { myCard ->
                myCard.completionState = Assignment.TYPE_COMPLETED
                myCard.completedPercentage = MAX_PROGRESS
                if (complete.userBadge.isNotNull()) {
                    myCard.badging = complete.userBadge
                    myCard.isBadgeNeedToShow = true
                } else {
                    myCard.badging = null
                    myCard.isBadgeNeedToShow = false
                }
                postCardUpdateEvent(myCard, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                PresentationUtility.saveMarkAsComplete(complete)
                updateCompletionUi(card)
                PathwayJourneyCommonUtils.updateCardInCache(myCard, user, sessionManager)
                postUserBadgeEvent()
            }
        }
    }

    /**
     * Both the given sub-card and the pathway are put back to initialized. The sub-card is updated
     * in the list and both are cached, and only the pathway's buttons are redrawn.
     */
    override fun showMarkAsCompleteWithSubCard(
        markAsComplete: MarkAsComplete?,
        pathwaySubCard: Card?
    ) {
        markAsComplete?.also {
            pathwaySubCard?.also { subCard ->
                subCard.completionState = Assignment.TYPE_INITIALIZED
                subCardAdapter?.updateSmartBite(subCard)
                PathwayJourneyCommonUtils.updateCardInCache(subCard, user, sessionManager)
            }
            card?.also { myCard ->
                myCard.completionState = Assignment.TYPE_INITIALIZED
                PathwayJourneyCommonUtils.updateCardInCache(myCard, user, sessionManager)
                updateCompletionUi(myCard)
            }
        }
    }

    /**
     * Shows the success text and closes the host activity.
     */
    fun onDeleteSuccess(deletedSuccessfulMessage: String?) {
        showMessage(deletedSuccessfulMessage)
        activity?.finish()
    }

    /**
     * Posts DISMISS_ASSIGNMENT for the card, then closes the host with the fade-in, stay-still
     * transition pair.
     */
    override fun onAssignmentDismissed(card: Card?) {
        showMessage(dismissAssignmentSuccessMessage)
        postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)

        activity?.run {
            finish()
            overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
        }
    }

    override fun onCardUnpromoted(card: Card?) {
        mAssignmentPresenter.dismissAssignment(card, user?.id ?: 0, fragmentContext)
    }

    /**
     * Copies only the teams and channels from the result into the current card; nothing is
     * rebound.
     */
    override fun applyCardSharing(card: Card?) {
        if (card != null) {
            val currentCard = this.card
            currentCard?.teams = card.teams
            currentCard?.channels = card.channels
        }
    }

    /**
     * Re-enables the start button that onLockedStateShown disabled; the message is not shown.
     */
    override fun onStartCardError(msg: String?) {
        setStartButtonEnabled(true)
    }

    /**
     * Stores the official flag, posts PROMOTE or UN_PROMOTE to match, and shows the matching
     * success message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.also {
            it.isOfficial = isOfficial
            postCardUpdate(it, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    override fun showError(errorMessage: String?) {
        errorMessage?.let {
            showMessage(it)
        }
    }

    /**
     * Both post helpers send an UpdateCardEvent carrying the card and the optional state on the
     * default bus; a null state is a plain update.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardUpdateState = cardUpdateState
        EventBus.getDefault().post(updateCardEvent)
    }

    private fun postCardUpdate(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardUpdateState = cardUpdateState
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Marks the event as a sync from the pathway detail screen and sets no update state.
     */
    private fun postCardUpdateSync(card: Card?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.isSync = true
        updateCardEvent.source = "pathway_detail_screen"
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Returns the presenter's publish Single as is; publishing ends here through the "published"
     * UpdateCardEvent handled in onCardPublished.
     */
    fun publishCard(cardId: String?): Single<*>? {
        return mPathwayDetailV2Presenter.publish(cardId)
    }

    /**
     * Returns the presenter's toggle Single for this card id with the content type "Card".
     */
    fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*> {
        return mPathwayDetailV2Presenter.toggleBookmark(
            isBookmark,
            card.id.toString(),
            "Card"
        )
    }

    /**
     * Applies only when the started id matches the current card. It re-enables start, marks the
     * pathway started, informs the host and other screens, and at 0% switches straight to an
     * enabled continue button.
     */
    override fun onCardStarted(cardId: String) {
        val currentCard = card
        if (currentCard != null && currentCard.id == cardId) {
            setStartButtonEnabled(true)
            currentCard.completionState = Assignment.TYPE_STARTED
            listener?.onCardSelected(currentCard)
            postCardUpdate(currentCard, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            val completedPercentage: Int? = currentCard.completedPercentage
            if (completedPercentage != null && completedPercentage == 0 && CardTypeUtil.isStarted(currentCard)) {
                mPathwayStartBtn.visibility = View.GONE
                mPathwayContinueBtn.setTextColor(mThemeColor)
                updateProgress(0)
                setContinueButton(
                    mContinueText,
                    mThemeColor,
                    mThemeSecondaryColor,
                    true, null, 14f
                )
                setActionButtonsVisible(true)
            }
        }
    }

    override fun showPathwayDeleteError() {
        showMessage(mPathwayDeleteUnsuccessfulStr)
    }

    override fun showCard2(card: Card?) {}

    fun onCardActionPerformed(card: Card?) {}

    /**
     * Only deletions of the insight type remove a sub-card; other content types are ignored.
     */
    fun onEventMainThread(smartBiteDeleteEvent: SmartBiteDeleteEvent) {
        val deletedCardId = smartBiteDeleteEvent.cardId
        val contentType = smartBiteDeleteEvent.cardType
        if (EdDataConstant.insightType.equals(contentType, true)) {
            onSubCardDeleted(deletedCardId)
        }
    }

    /**
     * Status 1 and 2 pick the two forms of the action toast, while any other status shows no
     * snackbar. An edit of this same pathway that has sub-cards forces a full reload.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.let {
            var message: String? = null
            when (it.status) {
                1 -> message = AdapterItemCommonMethod.getActionToastMessage(fragmentContext, it.action, it.toastMsg, false)
                2 -> message = AdapterItemCommonMethod.getActionToastMessage(fragmentContext, it.action, it.toastMsg, true)
            }
            if (message.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(
                    message,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    fragmentContext,
                    null
                )
            }
            val currentCard = card
            if (currentCard != null && it.action == "card_action_type_edit"
                && CardTypeUtil.isPathway(it.card) && currentCard.id == it.card.id
                && it.card.packData.isNotNullOrEmpty()
            ) {
                loadPathwayDetail(true)
            }
        }
    }

    /**
     * A pathway reported as incomplete is reverted only if it is currently marked completed.
     */
    fun onEventMainThread(event: MarkAsIncompletePathwayEvent?) {
        if (event != null && event.isMarkedIncomplete) {
            if (card?.completionState == Assignment.TYPE_COMPLETED) {
                onCardLoaded(card)
            }
        }
    }

    fun onEventMainThread(event: UpdateCardEvent) {
        event.card?.let { updatedCard ->
            if ("published".equals(event.updateType, true)) {
                onCardPublished(updatedCard)
            }
            // Events about a listed sub-card (anything not of type "pack") update the list and the
            // pathway percentage. Events about this pathway card itself are handled in the else
            // branch; events about other cards are ignored.
            if (!"pack".equals(updatedCard.cardType, true) && containsSubCard(updatedCard)) {
                subCardAdapter?.updateSmartBite(updatedCard)
                card?.let { pathwayCard ->
                    val percent = PathwayJourneyCommonUtils.getCompletionPercent(subCardAdapter?.getCardList())
                    // A sub-card percentage of 0 keeps the stored value. For example, a stored 40
                    // stays 40 when the utility returns 0, while a result of 60 replaces it.
                    pathwayCard.completedPercentage = if (percent == 0) pathwayCard.completedPercentage else percent
                    postCardUpdate(pathwayCard, null)
                }
                when (event.cardUpdateState) {
                    // With auto-completion off, the pathway takes the first completion entry for
                    // its state and percentage and is redrawn with the badge allowed; with it on,
                    // the state is left as is.
                    UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT -> {
                        val autoCompletionEnabled = PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)
                        val parentCardId = event.parentCardId
                        if (parentCardId != null && parentCardId == card?.id) {
                            card?.let { pathwayCard ->
                                event.pathwayCompletion?.getOrNull(0)?.let { completion ->
                                    if (!autoCompletionEnabled) {
                                        pathwayCard.completionState = completion.state
                                        pathwayCard.completedPercentage = completion.completedPercentage
                                        updatePathwayCompletionState(pathwayCard, true)
                                    }
                                }
                            }
                        }
                    }
                    // Takes the first completion entry. When the badge's quizzes are all answered,
                    // the completion screen opens without a badge; otherwise it is badge-aware as
                    // usual.
                    UpdateCardEvent.CardUpdateState.SUB_CARD_QUIZ_NOT_PASSED_EVENT -> {
                        val parentCardId = event.parentCardId
                        if (parentCardId != null && parentCardId == card?.id) {
                            card?.let { pathwayCard ->
                                event.pathwayCompletion?.getOrNull(0)?.let { completion ->
                                    pathwayCard.completionState = completion.state
                                    pathwayCard.completedPercentage = completion.completedPercentage
                                    if (pathwayCard.badging.isNotNull() && pathwayCard.badging.allQuizzesAnswered) {
                                        updatePathwayCompletionState(pathwayCard, false)
                                    } else {
                                        updatePathwayCompletionState(pathwayCard, true)
                                    }
                                }
                            }
                        }
                    }
                    // Takes the first completion entry and redraws; if that state is completed,
                    // updatePathwayCompletionState opens the completion screen.
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT -> {
                        val parentCardId = event.parentCardId
                        if (parentCardId != null && parentCardId == card?.id) {
                            card?.let { pathwayCard ->
                                event.pathwayCompletion?.getOrNull(0)?.let { completion ->
                                    pathwayCard.completionState = completion.state
                                    pathwayCard.completedPercentage = completion.completedPercentage
                                    updatePathwayCompletionState(pathwayCard, true)
                                }
                            }
                        }
                    }
                    else -> {
                        // For other sub-card events the pathway percentage is recomputed from the
                        // list, and the buttons are redrawn through updateCompletionUi.
                        card?.let { pathwayCard ->
                            pathwayCard.completedPercentage =
                                PathwayJourneyCommonUtils.getCompletionPercent(subCardAdapter?.getCardList())
                            updateCompletionUi(pathwayCard)
                        }
                    }
                }
            } else if (updatedCard.id == card?.id) {
                when (event.cardUpdateState) {
                    // A completion of this pathway rebinds the click handlers with the new card,
                    // then refreshes the badge and buttons.
                    UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT -> {
                        bindCardActions(updatedCard)
                        updateBadge(updatedCard)
                        updateCompletionUi(updatedCard)
                    }
                    UpdateCardEvent.CardUpdateState.UPDATE_ALL -> refreshCardViews()
                    else -> {
                    }
                }
                // The pathway is replaced by the event's card for every event about this id, after
                // the branches above have used it.
                card = updatedCard
            }
        }
    }

    /**
     * Unregisters from the bus, tracks progress status for a pathway that is neither completed nor
     * started, releases the presenter and the link checker, and unbinds views. A failure in any
     * step is caught and logged only under the enable flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEventBus.unregister(this)
        try {
            val pathwayDetail = card
            if (pathwayDetail != null
                && !Assignment.TYPE_COMPLETED.equals(pathwayDetail.completionState, true)
                && !Assignment.TYPE_STARTED.equals(pathwayDetail.completionState, true)
            ) {
                CleverTapUtil.trackCardProgressStatus(pathwayDetail)
            }
            if (hasPresenter()) {
                mPathwayDetailV2Presenter.release()
            }
            mWebRiskMiddleware.release()
            unbinder?.unbind()
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${exception.message}")
        }
    }

    /**
     * Unregisters again in case onDestroyView did not run, and dismisses any custom snackbar.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        CustomSnackBarUtil.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Complete card if it is published
        card?.let {
            // Auto-completion applies only when the organization enables it, the pathway is
            // published and not yet completed, and the bar shows 98 or more.
            if (PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)
                && !CardTypeUtil.isCompleted(it)
                && CardTypeUtil.isPublished(it)
                && mPathwayProgressBar.progress >= COMPLETION_THRESHOLD
            ) {
                showLoaderOnMarkAsCompleteButton(mThemeColor)
                mPathwayDetailV2Presenter.markAsComplete(
                    PresentationUtility.getMarkAsCompleteRequest(getCard()),
                    true, null, null
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The registration check avoids a second registration when the fragment starts again; 10
        // is the priority for this subscriber.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10)
    }

    companion object {
        /**
         * Progress at or above 98 counts as done in this screen, and the bar is capped there;
         * MAX_PROGRESS (100) is the full value set on explicit completion.
         */
        const val COMPLETION_THRESHOLD = 98
        const val MAX_PROGRESS = 100

        /**
         * Stores the arguments directly in fields and not in a Bundle, so the fragment relies on
         * being built here and keeps them only while this instance lives.
         */
        fun newInstance(
            card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int,
            subCardId: String?
        ): PathwayDetailV2Fragment {
            val fragment = PathwayDetailV2Fragment()
            fragment.apply {
                this.card = card
                this.isFromPathwayConsumption = isFromPathwayOrJourneyConsumption
                this.isStandalone = isFromPathwayOrJourneyConsumption.not()
                this.cardIndexPosition = cardIndexPosition
                this.subCardId = subCardId
            }
            return fragment
        }
    }

    /**
     * Without pull-to-refresh and with sub-cards already held, the views are only rebound;
     * otherwise the presenter loads by cardId, and a null cardId does nothing.
     */
    private fun loadPathwayDetail(isPullToRefresh: Boolean) {
        if (!isPullToRefresh && card?.packData != null) {
            refreshCardViews()
            return
        }
        cardId?.let {
            mPathwayDetailV2Presenter.loadPathwayCard(it, true, isPullToRefresh)
        }
    }

    /**
     * Stops the spinner only if it is running and always clears isLoading.
     */
    private fun hideRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing)
            mSwipeRefreshLayout.isRefreshing = false
        isLoading = false
    }

    /**
     * Any previous check is released first, then the link is checked for the user's organization;
     * the URL opens only when the callback reports safeUrl true and the fragment is still resumed,
     * and then the visit is tracked.
     */
    private fun checkLinkSafety(url: String) {
        if (mWebRiskMiddleware.isNotNull()) {
            mWebRiskMiddleware.release()
            mWebRiskMiddleware.checkLink(
                fragmentContext,
                user?.organizationId
                    ?: 0,
                url
            ) { safeUrl: Boolean ->
                if (safeUrl && this.isResumed) {
                    PresentationUtility.openUrl(
                        fragmentContext, url, null,
                        user?.organizationId ?: 0
                    )

                    //Track clevertap event
                    CleverTapUtil.trackInAppBrowserVisitUrl(card, url)
                }
            }
        }
    }

    /**
     * Redraws the pathway after a sub-card event. Completed hides progress, shows the completed
     * button, posts completion and opens the completion screen; otherwise it shows continue or
     * mark-as-complete. Progress and cache are updated in both cases.
     */
    private fun updatePathwayCompletionState(pathwayCard: Card, showBadge: Boolean) {
        mPathwayStartBtn.visibility = View.GONE
        if (Assignment.TYPE_COMPLETED.equals(pathwayCard.completionState, true)) {
            val autoCompletionEnabled =
                PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization)
            setMarkAsCompleteButton(
                mCompletedText, Color.WHITE, mThemeColor,
                !autoCompletionEnabled, mMarkAsCompleteIcon, 14f
            )
            mPathwayContinueBtn.visibility = View.VISIBLE
            mProgressLayoutContainer.visibility = View.GONE
            mPathwayProgressPercentageTV.visibility = View.GONE

            card?.let {
                postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                CleverTapUtil.trackCardCompletionStatus(it, true)
                // When showBadge is false, the completion screen opens without a badge; otherwise
                // the badge shows only if the pathway has badging.
                if (!showBadge) {
                    CardNavigator.openCardCompletion(
                        fragmentContext,
                        it.id,
                        sourceId,
                        showBadge
                    )
                } else {
                    CardNavigator.openCardCompletion(
                        fragmentContext,
                        it.id,
                        sourceId,
                        pathwayCard.badging.isNotNull()
                    )
                }
            }
        } else {
            setActionButtonsVisible(true)
            val completedPercentage: Int? = pathwayCard.completedPercentage
            // Only exactly 98 shows the mark-as-complete label here; 97 or 99 show continue.
            if (completedPercentage != null && completedPercentage == COMPLETION_THRESHOLD) {
                setContinueButton(
                    mMarkAsCompleteText,
                    mThemeColor,
                    mThemeSecondaryColor, true, mMarkAsCompleteIcon, 11f
                )
            } else {
                setContinueButton(
                    mContinueText,
                    mThemeColor,
                    mThemeSecondaryColor,
                    true, null, 14f
                )
            }
        }
        // Runs for both branches, so the card's own percentage is always written back to the bar
        // and to the cache.
        updateProgress(pathwayCard.completedPercentage.toInt())
        PathwayJourneyCommonUtils.updateCardInCache(pathwayCard, user, sessionManager)
    }
}
