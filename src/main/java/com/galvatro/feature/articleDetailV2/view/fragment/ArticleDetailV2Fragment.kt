package com.galvatro.feature.articleDetailV2.view.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardSubscription
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter
import com.galvatro.feature.articleDetailV2.view.ArticleDetailV2View
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.subscription.view.CardSubscriptionsBottomSheetDialog
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.normalizeUrl
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import timber.log.Timber
import java.io.InputStream
import rx.SingleSubscriber
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the three child-fragment listener interfaces so the rating, comment list and footer
 * children can report back, and ArticleDetailV2View so the presenter attached in onActivityCreated
 * can deliver results.
 */
class ArticleDetailV2Fragment : CardDetailBaseFragment(), ArticleDetailV2View,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Injected in onActivityCreated through whichever component matches the host activity;
     * hasPresenter() checks isInitialized, so presenter calls made before injection, or under any
     * other host, are skipped instead of throwing.
     */
    @Inject
    lateinit var mArticleDetailV2Presenter: ArticleDetailV2Presenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Scans URLs before they open: the card link in handleContentOpen, links tapped in the
     * description, and the link fallback after a failed savannah enrollment.
     */
    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * Registered in onStart and unregistered in onDestroy, both behind isInitialized checks; the
     * events this class sends are posted on EventBus.getDefault(), not through this field.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindDimen(R.dimen.dimen_16sp)
    @JvmField
    var mDimen16Sp: Int = 0

    @BindView(R.id.coordinatorLayout_articleDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_articleDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    @BindView(R.id.materialCardView_articleDetailV2_viewContainer)
    lateinit var mArticleViewContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_articleDetailV2_articleImage)
    lateinit var mIvArticleImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_articleDetailV2_articleBlurImage)
    lateinit var mIvArticleBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_articleDetailV2_title)
    lateinit var mTvArticleTitle: AppCompatTextView

    @BindView(R.id.materialCardView_articleDetailV2_linkTitleTextView)
    lateinit var mTvLinkTitle: ReadMoreTextView

    @BindView(R.id.materialCardView_articleDetailV2_linkUrlTextView)
    lateinit var mTvLinkUrl: AppCompatTextView

    @BindView(R.id.materialCardView_articleDetailV2_linkDescriptionTextView)
    lateinit var mTvLinkDescription: RichEditor

    /**
     * Its label text doubles as its state: onAccessButtonClick compares the shown text with
     * mBuyNowLabel and mBeginCourseLabel to choose the action.
     */
    @BindView(R.id.access_now_btn)
    lateinit var mAccessNowBtn: MaterialButton

    /**
     * Hidden whenever isPurchaseAvailable() is false; only showSubscription makes it visible.
     */
    @BindView(R.id.layout_card_subscription_purchase_buttons_ui)
    lateinit var mLayoutCardSubscriptionPurchaseButtonsUi: ConstraintLayout

    @BindView(R.id.tv_included_in_subscription)
    lateinit var mTvIncludedInSubscription: AppCompatTextView

    @BindView(R.id.iv_tick)
    lateinit var mIvTick: AppCompatImageView

    /**
     * Receives one of the two secured-environment strings chosen in configureAccessNowButton.
     */
    @BindView(R.id.secured_label_tv)
    lateinit var mSecuredLabelTv: AppCompatTextView

    @BindString(R.string.begin_course_label)
    lateinit var mBeginCourseLabel: String

    @BindString(R.string.jci_sum_total_content_not_optimized)
    lateinit var mContentNotOptimizedMessage: String

    @BindString(R.string.dismiss)
    lateinit var mDismissLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.okay)
    lateinit var mOkay: String

    @BindString(R.string.alert)
    lateinit var mAlertTitleForSumTotal: String

    @BindString(R.string.buy_now_label)
    lateinit var mBuyNowLabel: String

    @BindString(R.string.card_payment_dialog_message)
    lateinit var mCardPaymentMessage: String

    @BindString(R.string.card_payment_dialog_title)
    lateinit var mCardPaymentTitle: String

    @BindString(R.string.secured_environment_where_you_can_consume_your_course_label)
    lateinit var mSecuredEnvironmentWhereYouCanConsumeYourCourseLabel: String

    @BindString(R.string.secured_environment_where_you_can_complete_your_transaction_label)
    lateinit var mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    /**
     * Passed to BrowserUtility.isBranchLink; a match makes openContentLink use the link's original
     * URL.
     */
    @BindString(R.string.branch_io_link_domain)
    lateinit var mBranchIoLinkDomain: String

    /**
     * Used as a String.format pattern with the description as its single argument, so the resource
     * needs a placeholder for it; applied only when the description carries no font style of its
     * own.
     */
    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_check_circle)
    lateinit var mIcCheckCircle: Drawable

    /**
     * Set to the host activity in onCreate and shadows Fragment.context inside this class: bare
     * `context` means this field, while the getContext() calls reach the Fragment's own value.
     * Host checks such as `is JourneyConsumptionV2Activity` rely on it holding the activity.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Read from the host intent's screen_type extra; the value "user_assignment" lets
     * markAssignmentStarted run, and getOriginScreen returns it.
     */
    private var sourceType: String? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var listener: ArticleDetailV2FragmentListener? = null
    private var commentFragment: CardDetailCommentListFragment? = null
    private var ratingFragment: CardContentRatingContainerFragment? = null
    private var unbinder: Unbinder? = null
    private var card: Card? = null
    /**
     * The host activity's card, fetched in onCreate only in pathway mode; passed to the rating
     * child, the authorization check and completion events as parentCardId, and null otherwise.
     */
    private var parentCard: Card? = null
    /**
     * Last URI handed to listener.openLink by openContentLink; the CardVisitedEvent handler
     * compares against it to decide whether a visit belongs to this card.
     */
    private var openedUrl: String? = null
    /**
     * Marks a fetch as a refresh: fetchCardDetail passes it to the presenter, and showCardDetails
     * reruns updateActionButtons only while it is set.
     */
    private var isRefreshing: Boolean = false
    /**
     * Index of this card in its pathway or journey; openContentLink also uses it as the filestack
     * index.
     */
    private var cardPosition: Int = 0
    /**
     * Set by tapping the card or Begin course, replaced from CardVisitedEvent and cleared in
     * onDestroy; notifyCardVisitIfEligible requires it.
     */
    private var isCardVisited: Boolean = false
    /**
     * Organization primary colour parsed in onCreate; used for the refresh spinner, link title,
     * URL text and tint, and the enabled access button.
     */
    private var activeColor: Int = 0
    /**
     * Set only in newInstance, where isNotFromPathway gets the opposite value; a fragment built
     * any other way keeps both at false.
     */
    private var isFromPathway: Boolean = false
    private var isNotFromPathway: Boolean = false
    private lateinit var mArticleCardView: View
    /**
     * Mirrors setUserVisibleHint; onSubscribeSuccess shows its message only while it is true.
     */
    private var isVisibleToUser: Boolean = false
    private var cardSubscription: CardSubscription? = null
    /**
     * Stops a second subscriptions sheet opening while one is up; the sheet clears it in
     * onDismissed.
     */
    private var isSubscriptionSheetShowing: Boolean = false

    companion object {
        /**
         * State is set by field assignment on the new instance, not through arguments;
         * cardIndexPosition becomes cardPosition and the pathway flag sets both isFromPathway and
         * its complement.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int
        ): ArticleDetailV2Fragment {
            val fragment = ArticleDetailV2Fragment()
            fragment.card = card
            fragment.isFromPathway = isFromPathwayOrJourneyConsumption
            fragment.cardPosition = cardIndexPosition
            fragment.isNotFromPathway = !fragment.isFromPathway
            return fragment
        }
    }

    /**
     * One-shot latch for markCardViewed: it starts true, the first tracked view consumes it, a
     * swipe refresh re-arms it, and onShareStarted clears it.
     */
    private var needsVisitCheck = true

    /**
     * Finds the three children declared in the layout and gives the rating child the pathway
     * context. The rating lookup is a hard cast, so if it throws, the comment and footer lookups
     * after it never run and those fields stay null; the `as?` lookups give null for a missing or
     * differently typed fragment. Every later use of the children goes through `?.`.
     */
    private fun initializeChildFragments() {
        try {
            ratingFragment =
                childFragmentManager.findFragmentById(R.id.fragment_articleDetailV2_contentRatingContainer)
                        as CardContentRatingContainerFragment

            commentFragment =
                childFragmentManager.findFragmentById(R.id.fragment_articleDetailV2_commentListContainer)
                        as? CardDetailCommentListFragment

            footerFragment =
                childFragmentManager.findFragmentById(R.id.fragment_articleDetailV2_bottomFooter)
                        as? CardDetailFooterFragment

            ratingFragment?.setPathwayOrJourneyContext(isFromPathway, parentCard)

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initializeChildFragment" + e.message)
            }
        }
    }

    /**
     * The author strip shows only in pathway or journey consumption. The callback builds the
     * author's click listener and sends onAuthorClick to the new or old home screen depending on
     * LaunchDarklyManager.isPicassoEnabled for this user.
     */
    private fun setupToolbar() {
        if (isFromPathway) {
            mUserInfoToolbarInfoParent.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(
                context,
                card,
                organization,
                user,
                ivAuthorImage,
                groupDrawableIconContainer,
                tvAuthorName,
                tvAuthorJobTitle,
                ivSuspendedIcon,
                ivDrawableIcon,
                tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener =
                        UserOnClickListener(context, sessionManager, author, user, null)

                    override fun onAuthorClick() {
                        if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                            BaseNavigator.openNewHome(context)
                        } else {
                            BaseNavigator.openHome(context)
                        }
                    }
                }, ivPrivateLockIcon
            )
        } else {
            mUserInfoToolbarInfoParent.visibility = View.GONE
        }
    }

    /**
     * A pull refetches only when online: it re-arms needsVisitCheck so the refreshed card is
     * tracked again, flags the fetch as a refresh and reloads comments. Offline it shows the
     * no-network snackbar and stops the spinner right away, because no fetch result will come to
     * stop it.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(activeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                needsVisitCheck = true
                isRefreshing = true
                fetchCardDetail()
                commentFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Sets the footer state views from the card, first match winning: pending approval, not
     * authorized, unpublished (publish-changes button), pathway or journey (locked or open),
     * otherwise all hidden. The pending, not-authorized and locked cases disable swipe refresh;
     * the unpublished and final cases leave it as it was. It also tries markCardViewed, which does
     * nothing before the presenter is injected, as when called from onCreateView.
     */
    private fun updateActionButtons() {
        val card = card ?: return

        // Same gate as in onActivityCreated: a pathway card counts as viewed only at an accessible
        // position, a standalone card always does.
        if ((isFromPathway && CardDetailUtil.isCardAccessible(context, cardPosition)) || isNotFromPathway) {
            markCardViewed()
        }

        when {
            card.isPending -> {
                getCompletedOrLockedLayout().visibility = View.VISIBLE
                getTvLocked().visibility = View.GONE
                getThreeDots().visibility = View.GONE
                getTvCompletedOrLocked().text = getCompletedUpdateText()
                mSwipeRefreshLayout.isEnabled = false
            }

            CardDetailUtil.isNotAuthorized(getContext(), card, parentCard, isFromPathway) -> {
                getCompletedOrLockedLayout().visibility = View.VISIBLE
                getTvLocked().visibility = View.GONE
                getThreeDots().visibility = View.GONE
                getTvCompletedOrLocked().text = getCompletedOrLockedText()
                mSwipeRefreshLayout.isEnabled = false
            }

            // Reached only when the card is neither pending nor blocked for this user; the
            // publish-changes view is tinted and then bound by AdapterItemCommonMethod with the
            // three-dot icon.
            !CardTypeUtil.isPublished(card) -> {
                getCompletedOrLockedLayout().visibility = View.GONE
                getTvLocked().visibility = View.GONE
                getTvPublishChanges().background = DrawableUtil.getTintedDrawable(
                    context,
                    getPublishChangesDrawableResId(),
                    mColorActive
                )
                AdapterItemCommonMethod.bindPublishChangesButton(
                    context, getThreeDots(), getThreeDotsIconResId(),
                    getTvPublishChanges(), card, organization, null, null, user
                )
            }

            isFromPathway -> {
                getThreeDots().visibility = View.GONE
                // Locked: only the locked label shows, and its empty click listener makes the
                // label take taps itself.
                if (CardDetailUtil.isCardLocked(context, card, cardPosition, user)) {
                    getTvLocked().visibility = View.VISIBLE
                    getCompletedOrLockedLayout().visibility = View.GONE
                    getTvLocked().setOnClickListener { }
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    // Journey hosts may show a weekly or progressive view in this area; the lock
                    // check and visit notification then wait for its callback and run only when
                    // that view reports it is not visible. Inside the callback a locked card shows
                    // the completed/locked banner with the locked text, unlike the outer locked
                    // branch, which shows the separate locked label.
                    val activityContext = context
                    if (activityContext is JourneyConsumptionV2Activity) {
                        activityContext.showWeeklyOrProgressiveView(
                            getCompletedOrLockedLayout(),
                            this.card,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.isCardLocked(context, card, cardPosition, user)) {
                                            getCompletedOrLockedLayout().visibility = View.VISIBLE
                                            getTvLocked().visibility = View.GONE
                                            getTvCompletedOrLocked().text = getLockedText()
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            notifyCardVisitIfEligible()
                                            getCompletedOrLockedLayout().visibility = View.GONE
                                            getTvLocked().visibility = View.GONE
                                            getThreeDots().visibility = View.GONE
                                            mSwipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            }
                        )
                    } else {
                        // Any non-journey host opens the card directly and allows refresh.
                        notifyCardVisitIfEligible()
                        getCompletedOrLockedLayout().visibility = View.GONE
                        getTvLocked().visibility = View.GONE
                        getThreeDots().visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            }

            else -> {
                getThreeDots().visibility = View.GONE
                getCompletedOrLockedLayout().visibility = View.GONE
                getTvLocked().visibility = View.GONE
            }
        }
    }

    /**
     * Flags the link as visited on the rating child only when the user already opened the content,
     * the position is accessible, this page is the visible one and canMarkCardVisited allows it.
     * Called from the unlocked pathway branches of updateActionButtons.
     */
    private fun notifyCardVisitIfEligible() {
        if (isCardVisited && CardDetailUtil.isCardAccessible(context, cardPosition) && userVisibleHint) {
            if (canMarkCardVisited()) {
                ratingFragment?.setLinkVisited(true)
            }
        }
    }

    /**
     * True only for pathway or journey cards in organizations with content rating enabled, not yet
     * completed and not inaccessible. The completion state is compared ignoring case, so
     * TYPE_COMPLETED in any casing returns false.
     */
    private fun canMarkCardVisited(): Boolean {
        return OrganizationUtil.isContentRatingEnabled(
            organization
        ) && isFromPathway && !Assignment.TYPE_COMPLETED.equals(
            card?.completionState, true
        ) && !CardTypeUtil.isInaccessible(card)
    }

    /**
     * The handler reads the label at tap time, so it needs no rewiring when
     * configureAccessNowButton changes the text.
     */
    private fun setupAccessButtonClick(card: Card?) {
        mAccessNowBtn.setOnClickListener { onAccessButtonClick() }
    }

    /**
     * Dispatches on the current label: Buy now opens the subscriptions sheet once subscription
     * data has loaded, Begin course marks the card visited and runs the same open path as tapping
     * the card. Any other text does nothing.
     */
    private fun onAccessButtonClick() {
        if (mAccessNowBtn.text == mBuyNowLabel) {
            cardSubscription?.let { showSubscriptionsDialog(it) }
        } else if (mAccessNowBtn.text == mBeginCourseLabel) {
            isCardVisited = true
            onAccessNowClick(cardPosition)
        }
    }

    /**
     * When true, showSubscription reveals the purchase layout and openContentLink uses the link's
     * original URL rather than a modified URL or file.
     */
    private fun isPurchaseAvailable(): Boolean {
        return PresentationUtility.isMySubscriptionEnabledForCard(context, user, organization, card)
    }

    /**
     * Picks the access button label, enabled state and secured caption from the card's payment
     * flags and the loaded subscription. A card included in a subscription or already paid for by
     * the user gets an enabled Begin course; every other case gets Buy now. Nullable flags are
     * compared with `== true` or `== false`, so a null flag matches neither. Any throwable is
     * swallowed and logged only when EdDataConstant.enableFlag is set.
     */
    private fun configureAccessNowButton() {
        try {
            val isIncludedInSubscription =
                cardSubscription?.cardSubscriptionInnerData?.includedInSubscription == true
            if (!isIncludedInSubscription && card?.paidByUser != true) {
                // No subscription on offer and no retail purchase allowed
                if (card?.paidByUser == false &&
                    cardSubscription?.cardSubscriptionInnerData?.availableSubscriptions.isNullOrEmpty() &&
                    cardSubscription?.cardSubscriptionInnerData?.retailAllowed == false &&
                    cardSubscription?.cardSubscriptionInnerData?.includedInSubscription == false
                ) {
                    // Example: paidByUser=false, an empty availableSubscriptions list,
                    // retailAllowed=false and includedInSubscription=false give a disabled Buy
                    // now. With cardSubscription null, retailAllowed is null, so this case is
                    // skipped even though the list check passes.
                    mAccessNowBtn.showView()
                    setAccessButtonState(mBuyNowLabel, false)
                    setSecuredLabel(mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel, true)
                    return
                }
                if (card?.paidByUser == false &&
                    cardSubscription?.cardSubscriptionInnerData?.includedInSubscription == true
                ) {
                    mAccessNowBtn.showView()
                    setAccessButtonState(mBeginCourseLabel, true)
                    setSecuredLabel(mSecuredEnvironmentWhereYouCanConsumeYourCourseLabel, true)
                    return
                }
                if (card?.paidByUser == true &&
                    cardSubscription?.cardSubscriptionInnerData?.includedInSubscription == false
                ) {
                    mAccessNowBtn.showView()
                    setAccessButtonState(mBuyNowLabel, true)
                    setSecuredLabel(mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel, true)
                    return
                }
                // Example: paidByUser null and isPaid=false fall past the earlier cases and get an
                // enabled Buy now.
                if (card?.isPaid == false) {
                    mAccessNowBtn.showView()
                    setAccessButtonState(mBuyNowLabel, true)
                    setSecuredLabel(mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel, false)
                    return
                }
                if (card?.paidByUser == true) {
                    mAccessNowBtn.showView()
                    setAccessButtonState(mBeginCourseLabel, false)
                    setSecuredLabel(mSecuredEnvironmentWhereYouCanConsumeYourCourseLabel, false)
                    return
                }
                // Retail purchase allowed: enabled Buy now.
                if (card?.paidByUser == false &&
                    cardSubscription?.cardSubscriptionInnerData?.retailAllowed == true
                ) {
                    mAccessNowBtn.showView()
                    setAccessButtonState(mBuyNowLabel, true)
                    setSecuredLabel(mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel, true)
                    return
                }
                // Fallback when no case above matches, e.g. paidByUser=false, isPaid=true and
                // retailAllowed=null.
                mAccessNowBtn.showView()
                setAccessButtonState(mBuyNowLabel, true)
                setSecuredLabel(mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel, true)
                return
            }
            // Reached when includedInSubscription is true or paidByUser is true.
            mAccessNowBtn.showView()
            setAccessButtonState(mBeginCourseLabel, true)
            setSecuredLabel(mSecuredEnvironmentWhereYouCanConsumeYourCourseLabel, true)
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleAccessNowButtonConfigurations ==>> " + throwable.message)
            }
        }
    }

    /**
     * Shows the tick and the included text only when the loaded subscription says the card is
     * included; a null subscription hides both. The tick's background is the check-circle drawable
     * tinted with the secondary text colour.
     */
    private fun configureIncludedInSubscription() {
        try {
            val isIncludedInSubscription =
                cardSubscription?.cardSubscriptionInnerData?.includedInSubscription == true
            if (isIncludedInSubscription) {
                mIvTick.background =
                    DrawableUtil.getTintedDrawable(context, R.drawable.ic_check_circle, mColorTextSecondary)
                mTvIncludedInSubscription.showView()
                mIvTick.showView()
            } else {
                mTvIncludedInSubscription.hideView()
                mIvTick.hideView()
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleIncludedInSubscription ==>> " + throwable.message)
            }
        }
    }

    /**
     * Enabled uses the organization colour for stroke and fill; disabled uses the border and
     * secondary theme colours with a 1-pixel stroke, since MaterialButton takes pixels. Stroke
     * width is set only in the disabled branch, so an enabled button keeps whatever width it
     * already had. Both states share one text colour list.
     */
    private fun setAccessButtonState(text: String, isEnable: Boolean) {
        if (isEnable) {
            mAccessNowBtn.setStrokeColor(ColorStateList.valueOf(activeColor))
            mAccessNowBtn.setTextColor(context?.let {
                ContextCompat.getColorStateList(
                    it, R.color.theme_default_btn_text_color
                )
            })
            mAccessNowBtn.setBackgroundTintList(ColorStateList.valueOf(activeColor))
            mAccessNowBtn.setEnabled(true)
            mAccessNowBtn.setText(text)
        } else {
            val borderColor = context?.resources?.getColor(R.color.border_color)
            mAccessNowBtn.setStrokeColor(ColorStateList.valueOf(borderColor!!))
            mAccessNowBtn.setStrokeWidth(1)
            mAccessNowBtn.setTextColor(context?.let {
                ContextCompat.getColorStateList(
                    it, R.color.theme_default_btn_text_color
                )
            })
            val secondaryColor = context?.resources?.getColor(R.color.themeDefaultSecondaryColor)
            mAccessNowBtn.setBackgroundTintList(ColorStateList.valueOf(secondaryColor!!))
            mAccessNowBtn.setEnabled(false)
            mAccessNowBtn.setText(text)
        }
    }

    /**
     * Applies the caption text under the access button.
     */
    private fun setSecuredLabel(text: String, isEnable: Boolean) {
        mSecuredLabelTv.setText(text)
    }

    /**
     * Asks the session manager to fetch progress for the card under the current user id, or 0
     * without a user. Success and error are both ignored, so callers don't wait and a failure
     * shows nothing; with no session manager nothing happens.
     */
    private fun updateCardInCache(card: Card) {
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() { override fun onSuccess(value: Boolean?) {}; override fun onError(error: Throwable) {} }, card, user?.uid ?: 0)
    }

    /**
     * Pushes the completion percentage to the host consumption activity: a pathway host takes the
     * first pathwayCompletion entry, a journey host the entry at its current section index.
     * getOrNull makes an out-of-range index a no-op, e.g. two entries and section index 3 update
     * nothing.
     */
    private fun notifyActivityCompletion(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity && markAsComplete != null) {
            markAsComplete.pathwayCompletion?.getOrNull(0)?.let { pathwayCompletion ->
                (context as PathwayConsumptionV2Activity).updateCompletionPercentage(pathwayCompletion.completedPercentage)
            }
        }

        val activityContext = context
        if (activityContext is JourneyConsumptionV2Activity) {
            if (markAsComplete != null) {
                markAsComplete.pathwayCompletion?.getOrNull(
                    activityContext.getCurrentSectionIndex()
                )?.let { pathwayCompletion ->
                    activityContext.updateCompletionPercentage(pathwayCompletion.completedPercentage)
                }
            }
        }
    }

    private fun onDismissDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onSkipDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Only the positive button marks the card incomplete; any other button just closes the dialog.
     */
    private fun onRatingRemoveConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ratingFragment?.markAsIncomplete(card)
        }
    }

    private fun onOkDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The card id falls back to an empty string and the user id to 0 when either is missing.
     */
    private fun onDeleteConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
        mArticleDetailV2Presenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
    }

    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Tapping the card counts as a visit and goes through the same locked check and open path as
     * Begin course.
     */
    private fun onCardViewClick(cardView: View) {
        isCardVisited = true
        onAccessNowClick(cardPosition)
    }

    /**
     * False until onCreateView has inflated the layout; setUserVisibleHint can be called earlier
     * and uses this to skip view work.
     */
    private fun isCardViewReady(): Boolean = this::mArticleCardView.isInitialized

    /**
     * Below Android 10 (API 29) the code requires READ_EXTERNAL_STORAGE first; if it isn't
     * granted, only the permission request is made and content is not requested here. From Android
     * 10 on the content is requested straight away. A null context does nothing.
     */
    private fun checkStoragePermission() {
        val activityContext = context
        if (activityContext != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        activityContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    requestStoragePermission()
                } else {
                    requestSumTotalAccess()
                }
            } else {
                requestSumTotalAccess()
            }
        }
    }

    /**
     * Delegates to SystemUtil with the read-storage request code, the rationale and denial texts
     * and the button labels; the user's answer is not handled in this method.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermission(
            context,
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * Reads the stored SumTotal token under a per-organization key (a fixed prefix plus the
     * organization id; a null organization yields the text "null"), decrypts it and asks the
     * presenter for the activity content. The host is the stage URL when the organization's host
     * name passes isDomainTypeU, otherwise the base URL; handleContentOpen uses the same lookup
     * and host choice.
     */
    private fun requestSumTotalAccess() {
        val secredToken = PresentationUtility.decryptAccessToken(
            PreferenceUtil.getInstance(context).getString(
                "jci_sumtotal_access_token_" + organization?.id, null
            )
        )
        mArticleDetailV2Presenter.loadJciActivityContent(
            if (PresentationUtility.isDomainTypeU(organization?.hostName)) EdDataConstant.sumtotalStageHostUrl else EdDataConstant.sumtotalBaseUrl,
            secredToken,
            this.card?.externalId
        )
    }

    /**
     * Cards locked for this organization and user per PresentationUtility.isCardLocked get the
     * payment dialog and never open; the rest continue to handleContentOpen with the position
     * unchanged.
     */
    private fun onAccessNowClick(position: Int) {
        if (PresentationUtility.isCardLocked(getCard(), organization, user)) {
            DialogBuilderUtil.showDialog(
                context,
                mCardPaymentTitle,
                mCardPaymentMessage,
                "",
                mDismissLabel,
                null,
                ::onDismissDialogClick,
                true,
                user?.organizationId ?: 0
            )
            return
        }
        handleContentOpen(position)
    }

    /**
     * Chooses how the content opens, stopping at the first match: offline shows a snackbar; a
     * SumTotal source or organization URL goes to the SumTotal flow; SCORM loads a launch URL; an
     * external id with a savannah source loads the course structure; a non-empty link URL with an
     * organization is scanned first; anything else opens directly.
     */
    private fun handleContentOpen(position: Int) {
        if (!SystemUtil.hasInternetConnection(context)) {
            onNoNetwork()
            return
        }

        val card = this.card
        // The SumTotal source name is compared ignoring case. With the integration flag on, a
        // stored token loads the activity detail and a missing one sends the user to SumTotal
        // login; with the flag off the not-optimized dialog shows.
        if (EdDataConstant.sumtotalLabel.equals(
                card?.eclSourceTypeName,
                true
            ) || PresentationUtility.isOrganizationUrl(getCard()?.link?.originalUrl, organization)
        ) {
            if (LaunchDarklyManager.isMobileHandleSumTotalAppIntegration(
                    context, user
                )
            ) {
                val secredToken =
                    PresentationUtility.decryptAccessToken(
                        PreferenceUtil.getInstance(context).getString(
                            "jci_sumtotal_access_token_" + organization?.id,
                            null
                        )
                    )
                if (secredToken.isNotNullOrEmpty()) {
                    mArticleDetailV2Presenter.loadJciActivityDetail(
                        if (PresentationUtility.isDomainTypeU(organization?.hostName)) EdDataConstant.sumtotalStageHostUrl else EdDataConstant.sumtotalBaseUrl,
                        secredToken,
                        this.card?.externalId
                    )
                    return
                }

                CardNavigator.openSumTotalLogin(context, this.card?.id)
                return
            }
            showErrorDialog()
            return
        }

        if (CardTypeUtil.isScorm(card)) {
            // The card's language is sent only when shouldUseCardLanguage allows it, otherwise
            // null.
            mArticleDetailV2Presenter.loadScormLaunchUrl(
                card?.id,
                if (PresentationUtility.shouldUseCardLanguage(card, organization)) this.card?.language else null
            )
            return
        }

        // The source prefix check is case-sensitive, unlike the SumTotal comparison, and
        // externalId must be a decimal integer string because it goes through toInt().
        if (card?.externalId != null && card.eclSourceTypeName.startsWith("savannah")) {
            val externalCard = this.card ?: return
            val externalId = getCard()?.externalId ?: return
            val courseId = externalId.toInt()
            mArticleDetailV2Presenter.loadCourseStructure(context, externalCard, courseId, user?.uid ?: 0, position)
            return
        }

        // The container is disabled and a loader shown while the web-risk check runs, so the
        // disabled view ignores further taps; onLinkScanResult undoes both and opens the link only
        // for a true result, so a failed scan ends without opening anything.
        if (getCard()?.link?.originalUrl.isNotNullOrEmpty() && organization.isNotNull()) {
            mArticleViewContainer.isEnabled = false
            showLoading()
            mWebRiskMiddleware.checkLink(
                context,
                organization?.id ?: 0,
                getCard()?.link?.originalUrl
            ) { scanResult ->
                onLinkScanResult(this@ArticleDetailV2Fragment, position, scanResult)
            }
            return
        }
        openContentLink(position)
    }

    /**
     * Does the same as onScanResultForPosition but on the fragment passed in; called from the
     * web-risk callback in handleContentOpen.
     */
    private fun onLinkScanResult(
        fragment: ArticleDetailV2Fragment,
        position: Int,
        scanResult: Boolean
    ) {
        fragment.hideLoading()
        fragment.mArticleViewContainer.isEnabled = true
        if (scanResult) {
            fragment.openContentLink(position)
        }
    }

    private fun onScanResultForPosition(position: Int, scanResult: Boolean) {
        hideLoading()
        mArticleViewContainer.isEnabled = true
        if (scanResult) {
            openContentLink(position)
        }
    }

    /**
     * Resolves the URI and whether it is a file, first match wins: purchase-enabled, app, Branch
     * or card-language links use the original URL; so do cards the organization opens by original
     * URL; then the modified URL; then a link title that is a valid URL containing .pdf, as a
     * file; then the filestack entry at position when it has a document mime type, as a file
     * titled by its file name. If nothing matches nothing opens. The chosen URI is stored in
     * openedUrl before the host opens it.
     */
    private fun openContentLink(position: Int) {
        if (!SystemUtil.hasInternetConnection(context)) {
            onNoNetwork()
            return
        }

        card?.let {
            var linkUri: String? = null
            // Title falls back to the message, and to an empty string when both are missing.
            var linkTitle: String? = if (it.title.isNotNullOrEmpty()) it.title else it.message ?: ""
            val originalUrl = it.link?.originalUrl
            var isFile = true

            if (isPurchaseAvailable() ||
                PresentationUtility.isAppLink(originalUrl) ||
                BrowserUtility.isBranchLink(originalUrl, mBranchIoLinkDomain) ||
                PresentationUtility.shouldUseCardLanguage(it, organization)
            ) {
                linkUri = originalUrl
                isFile = false
            } else if (PresentationUtility.shouldOpenOriginalUrl(it, organization, user)) {
                linkUri = it.link.originalUrl
                isFile = false
            } else if (it.link?.modifiedUrl.isNotNullOrEmpty()) {
                linkUri = it.link.modifiedUrl
                isFile = false
            } else if (it.link?.title.isNotNullOrEmpty() && PresentationUtility.isValidUrl(it.link.title) &&
                it.link.title.lowercase(Locale.US).contains(".pdf")
            ) {
                // Example: a title URL ending in Guide.PDF is lowercased in the US locale,
                // contains .pdf and opens as a file; isFile keeps its initial true here.
                linkUri = it.link.title
            } else if (it.filestack.isNotNullOrEmpty() && it.filestack.size > position) {
                val filestack = it.filestack[position]
                if (CardTypeUtil.isDocumentMimeType(filestack?.mimetype)) {
                    if (it.filestack[position].filename.isNotNullOrEmpty()) {
                        linkTitle = it.filestack[position].filename
                    }
                    linkUri = it.filestack[position].url
                } else {
                    isFile = false
                }
            } else {
                isFile = false
            }

            if (linkUri != null) {
                openedUrl = linkUri
                listener?.openLink(linkUri, linkTitle, isFile)

                CleverTapUtil.trackInAppBrowserVisitUrl(it, linkUri)
            }
        }
    }

    /**
     * Pushes the held card into every view and child fragment, and does nothing without a card. It
     * runs on first setup and again whenever a new copy of the card arrives, so everything it
     * calls has to tolerate repeated calls.
     */
    private fun bindCardUi() {
        card?.let { cardToShow ->
            CardDetailUtil.setCardTitle(context, cardToShow, mTvArticleTitle, user?.organizationId ?: 0)
            CardDetailUtil.loadBannerImage(
                mIvArticleImage,
                mIvArticleBlurImage,
                context,
                cardToShow,
                user,
                mDefaultImagePlaceHolder
            )
            bindLinkInfo(cardToShow)
            setupAccessButtonClick(cardToShow)
            ratingFragment?.setCard(cardToShow)
            commentFragment?.bindCard(cardToShow)
            footerFragment?.updateCard(cardToShow)
            bindAssignment(cardToShow, user, context)
        }
    }

    /**
     * Cards without a link leave the link views and the container's click listener as they were.
     */
    private fun bindLinkInfo(card: Card) {
        card.link?.let { link ->
            if (link.title.isNotNull()) {
                mTvLinkTitle.setColorClickableText(activeColor)
                mTvLinkTitle.showView()
                mTvLinkTitle.text = PresentationUtility.unescapeAmpersand(link.title)
            } else {
                mTvLinkTitle.hideView()
            }

            // The description is hidden when isSameText reports it matches the title, so the same
            // text doesn't appear twice.
            if (link.description.isNotNull() && !PresentationUtility.isSameText(
                    link.title,
                    link.description
                )
            ) {
                mTvLinkDescription.showView()
                renderDescription(card, link.description)
            } else {
                mTvLinkDescription.hideView()
            }

            if (CardCreateExtensionUtil.getLinkOriginalUrl(card).isNotNullOrEmpty()) {
                mTvLinkUrl.showView()
                mTvLinkUrl.setTextColor(activeColor)

                // compoundDrawableTintList exists from API 23, so older devices keep the
                // drawable's own colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTvLinkUrl.compoundDrawableTintList = ColorStateList.valueOf(
                        activeColor
                    )
                }
            } else {
                mTvLinkUrl.hideView()
            }

            // Tapping anywhere on the card starts the open flow; handleContentOpen disables this
            // container during web-risk scans.
            mArticleViewContainer.setOnClickListener { onCardViewClick(it) }
        }
    }

    /**
     * Renders the description read-only in the RichEditor WebView with transparent background and
     * the primary text colour. HTML cards, or descriptions containing an anchor, go in as HTML
     * with blank tags removed; others are converted from Markdown first. A description without its
     * own font style is first wrapped in the default font style template.
     */
    private fun renderDescription(card: Card, description: String) {
        BrowserUtility.configureWebView(context, mTvLinkDescription, user)
        mTvLinkDescription.settings.javaScriptCanOpenWindowsAutomatically = true
        mTvLinkDescription.setInputEnabled(false)
        mTvLinkDescription.setOnLinkClickListener(linkClickListener)
        mTvLinkDescription.setTextColor(mColorTextPrimary)
        mTvLinkDescription.setEditorBackgroundColor(Color.TRANSPARENT)
        mTvLinkDescription.setBackgroundColor(Color.TRANSPARENT)
        mTvLinkDescription.settings.setDefaultFontSize(mDimen16Sp)
        if (CardCreateExtensionUtil.isHtmlCard(card) || CardCreateExtensionUtil.containsAnchorTag(description)) {
            if (CardCreateExtensionUtil.containsFontStyle(description)) {
                mTvLinkDescription.setHtmlWithoutBlankTags(description)
            } else {
                mTvLinkDescription.setHtmlWithoutBlankTags(
                    String.format(
                        mHTMLDefaultFontSize,
                        description
                    )
                )
            }
        } else {
            if (CardCreateExtensionUtil.containsFontStyle(description)) {
                mTvLinkDescription.setHtml(MarkDownToHtmlUtil.toHtml(description))
            } else {
                mTvLinkDescription.setHtml(
                    MarkDownToHtmlUtil.toHtml(
                        String.format(
                            mHTMLDefaultFontSize,
                            description
                        )
                    )
                )
            }
        }

    }

    /**
     * Links tapped inside the description go through a web-risk scan before they open.
     */
    private val linkClickListener = RichEditor.OnLinkClickListener {
        onLinkClicked(this@ArticleDetailV2Fragment, it)
    }

    /**
     * release() is called on the middleware before each new check; the scan result goes to
     * onUrlScanResult.
     */
    private fun onLinkClicked(fragment: ArticleDetailV2Fragment, link: String) {
        if (fragment.mWebRiskMiddleware.isNotNull()) {
            fragment.mWebRiskMiddleware.release()
            fragment.mWebRiskMiddleware.checkLink(fragment.context, fragment.user?.organizationId ?: 0, link) {
                onUrlScanResult(fragment, link, it)
            }
        }
    }

    /**
     * Opening also requires the fragment to still be resumed, so a result that arrives after the
     * user has left opens nothing.
     */
    private fun onUrlScanResult(fragment: ArticleDetailV2Fragment, link: String, scanResult: Boolean) {
        if (scanResult && fragment.isResumed) {
            PresentationUtility.openUrl(
                fragment.context,
                link,
                null,
                fragment.user?.organizationId ?: 0
            )

            // Send to analytics
            CleverTapUtil.trackInAppBrowserVisitUrl(fragment.card, link)
        }
    }

    /**
     * Handed to pathway and journey hosts in onActivityCreated along with this card's id, so the
     * host can trigger completion through the rating child and open the card's bottom sheet; the
     * sheet's callback is empty.
     */
    private val consumptionListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            ratingFragment?.markCardAsComplete(card)
        }

        override fun onThreeDotViewClick() {
            showBottomSheet(context, this@ArticleDetailV2Fragment.card, sourceType,
                user, organization,
                sessionManager
            ) {

            }
        }
    }

    /**
     * The getters read the fragment's user and organization at call time. Checkout URLs open
     * through the host as non-file links with no title.
     */
    private val subscriptionSheetListener =
        object : SubscriptionPlansBottomSheetDialog.SubscriptionPlansBottomSheetDialogListener {
            override val organization: Organization?
                get() = this@ArticleDetailV2Fragment.organization

            override val user: User?
                get() = this@ArticleDetailV2Fragment.user

            override fun onClickItem() {

            }

            override fun onCheckout(url: String) {
                listener?.openLink(url, null, false)
            }

            override fun onChannelClick(channelId: Int) {
                CardNavigator.openChannel(
                    context,
                    null,
                    channelId,
                    "current_user_profile_screen",
                    null,
                    user
                )
            }

            override fun onDismiss() {}
        }

    /**
     * Posted on the default bus when a pathway card is marked incomplete without pathway or
     * journey completion data.
     */
    private fun postMarkIncompleteEvent() {
        val eventBus = EventBus.getDefault()
        val event = MarkAsIncompletePathwayEvent()
        event.isMarkedIncomplete = true
        eventBus.post(event)
    }

    /**
     * Opens the subscriptions sheet unless one is flagged as showing; a tap while the flag is set
     * only clears it, so the next tap can open a sheet. Selecting a promotion switches to the
     * subscription plans sheet, and checkout opens through the host.
     */
    private fun showSubscriptionsDialog(cardSubscription: CardSubscription) {
        context?.let {
            if (!isSubscriptionSheetShowing) {
                isSubscriptionSheetShowing = true
                CardSubscriptionsBottomSheetDialog(
                    it,
                    this.card,
                    cardSubscription,
                    this@ArticleDetailV2Fragment.user,
                    object : CardSubscriptionsBottomSheetDialog.CardSubscriptionsBottomSheetItemClickListener {
                        override fun onCheckout(url: String) {
                            listener?.openLink(url, null, false)
                        }

                        override fun onDismissed() {
                            isSubscriptionSheetShowing = false
                        }

                        override fun onPromotionSelected() {
                            showSubscriptionPlans()
                        }

                    }).show()
            } else {
                isSubscriptionSheetShowing = false
            }
        }
    }

    /**
     * Footer-originated update: sets isFooterUpdate and carries no update state.
     */
    private fun postCardUpdateEvent(card: Card?) {
        val eventBus = EventBus.getDefault()
        val event = UpdateCardEvent()
        event.card = card
        event.isFooterUpdate = true
        event.sourceScreen = "article_detail_screen"
        eventBus.post(event)
    }

    /**
     * General update with an optional state; a null state just announces the new card. If the
     * injected mEventBus is the default bus, this fragment also receives these posts, and its
     * UpdateCardEvent handler rebinds the same card.
     */
    private fun postCardStateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        val eventBus = EventBus.getDefault()
        val event = UpdateCardEvent()
        event.card = card
        event.sourceScreen = "article_detail_screen"
        event.cardUpdateState = state
        eventBus.post(event)
    }

    /**
     * Completion update that also carries pathway and journey completion plus the parent card's
     * id, which is null outside pathway mode.
     */
    private fun postCompletionEvent(
        card: Card?,
        markAsComplete: MarkAsComplete?,
        updateState: UpdateCardEvent.CardUpdateState?
    ) {
        val eventBus = EventBus.getDefault()
        val event = UpdateCardEvent()
        event.card = card
        event.pathwayCompletion = markAsComplete?.pathwayCompletion
        event.journeyCompletion = markAsComplete?.journeyCompletion
        event.parentCardId = parentCard?.id
        event.sourceScreen = "article_detail_screen"
        event.cardUpdateState = updateState
        eventBus.post(event)
    }

    /**
     * Shown when SumTotal content can't be handled here: integration flag off, or a launch method
     * id that matches none of the known constants.
     */
    private fun showErrorDialog() {
        DialogBuilderUtil.showDialog(
            context,
            mAlertTitleForSumTotal,
            mContentNotOptimizedMessage,
            mOkay,
            null,
            ::onSkipDialogClick,
            null,
            true,
            user?.organizationId ?: 0
        )
    }

    /**
     * Stops the spinner only if it is running and always clears isRefreshing.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    /**
     * newInstance may return null; the null-safe calls then skip the sheet.
     */
    private fun showSubscriptionPlans() {
        val bottomSheetDialog = SubscriptionPlansBottomSheetDialog.newInstance(null)
        bottomSheetDialog?.setListener(subscriptionSheetListener)
        bottomSheetDialog?.show(childFragmentManager, bottomSheetDialog.tag)
    }

    /**
     * Matches the visit against openedUrl both after normalizeUrl and as received, ignoring case;
     * visits to another URL, or before any link was opened here, are ignored. Example: a visit
     * with content rating disabled fails canMarkCardVisited, but the else branch still passes true
     * to the rating child. Analytics are sent only for actual visits.
     */
    fun onEventMainThread(event: CardVisitedEvent?) {
        if (event == null) {
            return
        }
        val visitedUrl = openedUrl
        if (visitedUrl != null) {
            if (visitedUrl.equals(event.linkUrl.normalizeUrl(), true) ||
                visitedUrl.equals(event.linkUrl, true)
            ) {
                isCardVisited = event.isUserVisitedCard
                if (isCardVisited && canMarkCardVisited()) {
                    ratingFragment?.setLinkVisited(true)
                } else {
                    ratingFragment?.setLinkVisited(isCardVisited)
                }

                if (event.isUserVisitedCard) {
                    // Send to analytics
                    CleverTapUtil.trackCardSourceVisited(
                        card,
                        listener?.getOrganization()?.hostName,
                        visitedUrl
                    )
                }
            }
        }
    }

    /**
     * Adopts updates for the same card id from any sender, refreshes cache and host, and rebinds
     * only while the view exists, since the bound views are released in onDestroyView.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        val updatedCard = event?.card ?: return
        if (updatedCard.id == card?.id) {
            card = updatedCard
            updateCardInCache(updatedCard)
            listener?.onCardSelected(updatedCard)
            if (view != null) {
                bindCardUi()
            }
        }
    }

    /**
     * Clears needsVisitCheck, so no view is tracked afterwards until a swipe refresh re-arms it,
     * then pushes the held card to cache, rating child and host.
     */
    override fun onShareStarted() {
        needsVisitCheck = false
        card?.let {
            updateCardInCache(it)
            ratingFragment?.setCard(it)
            listener?.onCardSelected(it)
        }
    }

    /**
     * isRefreshing is passed to the presenter by value, so resetting it right after doesn't change
     * that request; showCardDetails sees whatever the flag holds when it runs, which is false once
     * this method has returned.
     */
    fun onCardRefreshRequested(card: Card?) {
        if (card != null) {
            this.card = card
        }
        isRefreshing = true
        fetchCardDetail()
        isRefreshing = false
    }

    /**
     * Moves the card back to TYPE_INITIALIZED. With pathway or journey completion data it posts
     * SUB_CARD_INCOMPLETE_EVENT and updates the host's percentage; without it, it posts a
     * stateless update and, in pathway mode, a MarkAsIncompletePathwayEvent.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_INITIALIZED
        card?.let {
            listener?.onCardSelected(it)
            updateCardInCache(it)

            if (markAsComplete?.pathwayCompletion.isNotNull() || markAsComplete?.journeyCompletion.isNotNull()) {
                postCompletionEvent(it, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                notifyActivityCompletion(markAsComplete)
            } else {
                postCardStateEvent(it, null)
                if (isFromPathway) {
                    postMarkIncompleteEvent()
                }
            }
        }
    }

    /**
     * Sets TYPE_COMPLETED, then posts SUB_CARD_COMPLETE_EVENT and updates the host's percentage
     * when completion data exists, or CARD_COMPLETE_EVENT when it doesn't.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        card?.let {
            it.completionState = Assignment.TYPE_COMPLETED
            listener?.onCardSelected(it)
            updateCardInCache(it)

            if (markAsComplete?.pathwayCompletion.isNotNull() || markAsComplete?.journeyCompletion.isNotNull()) {
                postCompletionEvent(it, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                notifyActivityCompletion(markAsComplete)
            } else {
                postCardStateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            }
        }
    }

    /**
     * A null card leaves both the held card and the comment list untouched.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card

            commentFragment?.addComment(card, comment)
        }
    }

    /**
     * Ignored until the presenter is injected, even though the work itself goes to the rating
     * child.
     */
    fun onMarkAsIncompleteClick(card: Card?) {
        if (hasPresenter()) {
            ratingFragment?.markAsIncomplete(card)

        }
    }

    override fun showDeleteError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    fun onMarkAsIncompleteFailed() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Handled as a dismissed assignment: success message, DISMISS_ASSIGNMENT event and a host
     * refresh.
     */
    override fun showCardAuthor(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardStateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            listener?.onRefresh()
        }
    }

    /**
     * The positive button marks the card incomplete through onRatingRemoveConfirmed; 0 is passed
     * where the other dialogs pass the user's organization id.
     */
    fun showConfirmationDialog(card: Card?) {
        DialogBuilderUtil.showDialog(
            context,
            pleaseNoteStr,
            markAsIncompleteMessageStr,
            confirmStr,
            cancelLabel,
            DialogInterface.OnClickListener { dialog, which -> onRatingRemoveConfirmed(card, dialog, which) },
            null,
            true,
            0
        )
    }

    /**
     * Both calls need an injected presenter; onCardRefreshed calls unPromoteCard.
     */
    fun onPromoteCard(card: Card?) {
        if (hasPresenter()) mArticleDetailV2Presenter.promoteCard(card)
    }

    override fun onCardRefreshed(card: Card?) {
        if (hasPresenter()) mArticleDetailV2Presenter.unPromoteCard(card)
    }

    /**
     * Mutates the passed card's isOfficial before posting PROMOTE or UN_PROMOTE and showing the
     * matching success message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial

            postCardStateEvent(
                card,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Passes the footer child's id, or 0 without a footer, along with the coordinator layout and
     * the user's organization id.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * On success, builds course metadata and opens the new or old course screen depending on the
     * androidNewCourseUi organization config. On failure it falls back to the card's link, scanned
     * first when there is a URL and an organization, as in handleContentOpen.
     */
    override fun onSavannahEnrollmentResult(card: Card?, position: Int, isSuccess: Boolean) {
        if (card != null) {
            if (isSuccess) {
                val courseMetaData = CourseMetaData()
                // The id starts as the parsed externalId and is replaced by the link's id whenever
                // a link exists; savannahCourseId keeps the parsed externalId.
                courseMetaData.id = card.externalId.toInt()
                val link = card.link
                if (link != null) {
                    courseMetaData.id = link.id
                    courseMetaData.name = link.title
                    courseMetaData.description = link.description
                    courseMetaData.image = link.imageUrl
                    courseMetaData.courseUrl = link.originalUrl
                }
                courseMetaData.savannahCourseId = card.externalId.toInt()
                courseMetaData.isUserEnrolled = true
                card.resourceGroup = courseMetaData
                if (OrganizationUtil.isConfigEnabled("androidNewCourseUi", organization))
                    CourseNavigator.openNewCourseDetail(getContext(), card.resourceGroup, "discover_tab_screen_type")
                else
                    CourseNavigator.openCourseDetail(getContext(), card.resourceGroup, "discover_tab_screen_type")
            } else {
                if (card.link?.originalUrl.isNotNullOrEmpty() && organization.isNotNull()) {
                    mArticleViewContainer.isEnabled = false
                    showLoading()
                    mWebRiskMiddleware.checkLink(
                        context,
                        organization?.id ?: 0,
                        card.link?.originalUrl
                    ) { scanResult ->
                        onScanResultForPosition(
                            position,
                            scanResult
                        )
                    }
                } else {
                    this.openContentLink(position)
                }
            }
        }
    }

    /**
     * An error equal to the unauthorized message, ignoring case, opens SumTotal login instead of
     * showing the message.
     */
    override fun onSumTotalActivityDetailError(errorMessage: String?) {
        if (EdDataConstant.jciUnauthorizedMessage.equals(errorMessage, true)) {
            CardNavigator.openSumTotalLogin(context, card?.id)
            return
        }
        showErrorMessage(errorMessage)
    }

    /**
     * Opens SumTotal content by launch method id, compared ignoring case with the named constants:
     * minusEighteenCode and minusTwentyFiveCode open a URL built by buildJcmTotalUrl,
     * minusFourCode opens the launch URL as given, minusNineteenCode goes through the storage
     * permission check to load content, and any other id shows the not-optimized dialog. A null
     * detail does nothing.
     */
    override fun showJciSumTotal(jciSumTotalActivityDetail: JciSumTotalActivityDetail?) {
        if (jciSumTotalActivityDetail != null) {
            if (EdDataConstant.minusEighteenCode.equals(
                    jciSumTotalActivityDetail.getCbtLaunchMethodId(),
                    true
                ) || EdDataConstant.minusTwentyFiveCode.equals(
                    jciSumTotalActivityDetail.getCbtLaunchMethodId(),
                    true
                )
            ) {
                BrowserNavigator.openInAppBrowser(
                    context,
                    PresentationUtility.buildJcmTotalUrl(jciSumTotalActivityDetail.getLaunchUrl(), organization),
                    PresentationUtility.getCardTitle(card),
                    false,
                    organization?.id ?: 0,
                    true
                )
            } else if (EdDataConstant.minusFourCode.equals(
                    jciSumTotalActivityDetail.getCbtLaunchMethodId(),
                    true
                )
            ) {
                BrowserNavigator.openInAppBrowser(
                    context,
                    jciSumTotalActivityDetail.getLaunchUrl(),
                    PresentationUtility.getCardTitle(card),
                    false,
                    organization?.id ?: 0,
                    true
                )
            } else if (EdDataConstant.minusNineteenCode.equals(
                    jciSumTotalActivityDetail.getCbtLaunchMethodId(),
                    true
                )
            ) {
                checkStoragePermission()
            } else {
                showErrorDialog()
            }
        }
    }

    /**
     * A null or empty launch URL shows the generic error; otherwise it opens through the host,
     * titled by the card's title or, failing that, its message.
     */
    override fun openLaunchUrl(launchUrl: String?) {
        card?.let { cardToShow ->
            if (launchUrl.isNotNullOrEmpty()) {
                listener?.openLink(
                    launchUrl,
                    if (cardToShow.title.isNotNullOrEmpty()) cardToShow.title else cardToShow.message ?: "",
                    false
                )
                if (launchUrl != null) {
                    CleverTapUtil.trackInAppBrowserVisitUrl(getCard(), launchUrl)
                }
            } else {
                showMessage(somethingWentWrongMessage)
            }
        }
    }

    /**
     * Null streams are ignored; otherwise the stream goes to
     * PresentationUtility.downloadPdfAndOpen.
     */
    override fun showArticle(inputStream: InputStream?) {
        if (inputStream != null) {
            PresentationUtility.downloadPdfAndOpen(context, inputStream, false)
        }
    }

    override fun onSumTotalContentError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Chooses the delete dialog from the card's usage: pathwayCount and journeyCount both zero
     * offer deletion, any use shows the in-use dialog. Example: pathwayCount 1 and journeyCount 0
     * give the in-use dialog. Null analytics does nothing.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        if (contentAnalytics.isNotNull()) {
            if (contentAnalytics != null && contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    DialogInterface.OnClickListener { dialog, which -> onDeleteConfirmed(card, dialog, which) },
                    ::onCancelDialogClick,
                    false,
                    user?.organizationId ?: 0, card
                )
            } else {
                DialogBuilderUtil.showCardInUseDialog(context, ::onOkDialogClick, false, user?.organizationId ?: 0, card)
            }
        }
    }

    /**
     * Posts DELETE_EVENT for the held card, shows the delete success message and asks the host to
     * refresh.
     */
    override fun onLikeSuccess() {
        card?.let {
            postCardStateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }

        showMessage(deleteSuccessMessage)
        listener?.onRefresh()
    }

    /**
     * Asks the presenter for the card's pathway and journey usage.
     */
    override fun onCardDeleted(
        card: Card?,
        deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?
    ) {
        mArticleDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    /**
     * Adopts the footer's copy of the card and posts it as a footer update.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.updateCard(card)

            updateCardInCache(card)

            postCardUpdateEvent(card)
        }
    }

    /**
     * Adopts the card in its new language, caches it and announces it with no state.
     */
    override fun onCardLanguageChanged(card: Card?) {
        if (card != null) {
            this.card = card

            updateCardInCache(card)

            postCardStateEvent(card, null)
        }
    }

    /**
     * The message shows only while this page is visible; markCardViewed runs either way.
     */
    override fun onSubscribeSuccess() {
        if (isVisibleToUser) {
            showMessage(somethingWentWrongMessage)
        }

        markCardViewed()
    }

    fun onDeleteCardClick(card: Card?) {
        if (hasPresenter() && card != null) {
            mArticleDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    fun onDismissAssignmentClick(card: Card?) {
        if (hasPresenter()) {
            mArticleDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    fun onMarkAsCompleteClick(card: Card?) {
        if (hasPresenter()) {
            ratingFragment?.markCardAsComplete(card)
        }
    }

    /**
     * Registers with priority 10; the isRegistered check keeps a repeated onStart from registering
     * twice. Registration lasts until onDestroy, so events still arrive while the fragment is
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * The host activity must implement ArticleDetailV2FragmentListener, since the cast throws
     * otherwise. User, organization and session manager come from it, the organization colour is
     * parsed here, and the parent card is fetched only in pathway mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        context = fragmentActivity
        val fragmentListener = fragmentActivity as ArticleDetailV2FragmentListener
        listener = fragmentListener
        user = fragmentListener.getCurrentUser()
        organization = fragmentListener.getOrganization()
        sessionManager = fragmentListener.getSessionManagerService()
        sourceType = fragmentActivity.intent?.getStringExtra("screen_type")
        activeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context, user?.organizationId ?: 0
            )
        )
        if (isFromPathway) {
            parentCard = fragmentListener.getCard()
        }
    }

    /**
     * Inflates and binds views, then sets up refresh, child fragments and buttons. Injection has
     * not happened yet, so the markCardViewed call inside updateActionButtons does nothing and
     * leaves needsVisitCheck armed for onActivityCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mArticleCardView = inflater.inflate(R.layout.fragment_article_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mArticleCardView)
        setupSwipeRefresh()
        initializeChildFragments()
        updateActionButtons()
        return mArticleCardView
    }

    /**
     * Injects by host type: the article activity uses its own component, while pathway and journey
     * hosts share one and also receive consumptionListener. Any other host gets no injection,
     * which hasPresenter reflects. Then it binds the card, toolbar, assignment start and view
     * tracking, and requests a fresh copy flagged as a refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when (val activityContext = context) {
            is ArticleDetailV2Activity -> {
                val component = getComponent(ArticleDetailV2Component::class.java)
                component?.injectArticleDetail(this)
            }
            is PathwayConsumptionV2Activity -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
                activityContext.setConsumptionActivityListener(consumptionListener, card?.id)
            }
            is JourneyConsumptionV2Activity -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
                activityContext.setConsumptionActivityListener(consumptionListener, card?.id)
            }
        }

        if (hasPresenter()) {
            mArticleDetailV2Presenter.attachView(this)
        }

        bindCardUi()
        setupToolbar()
        markAssignmentStarted()
        if ((isFromPathway && CardDetailUtil.isCardAccessible(context, cardPosition)) || isNotFromPathway) {
            markCardViewed()
        }

        isRefreshing = true
        fetchCardDetail()
        isRefreshing = false
    }

    /**
     * Disposes the presenter and releases the ButterKnife bindings together; any error is logged
     * only when enableFlag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (hasPresenter()) {
                mArticleDetailV2Presenter.dispose()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    /**
     * Bus unregistration happens here, so the fragment stays registered from onStart until it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.isCardVisited = false

        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Can be called before the view exists; the buttons are laid out only when the page becomes
     * visible, the view is inflated and the fragment is resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isCardViewReady() && isResumed) {
            updateActionButtons()
        }
    }

    override fun getOriginScreen(): String? {
        return sourceType
    }

    /**
     * Requests subscription data only when purchases are enabled for the card and a presenter
     * exists; a null card requests nothing. With purchases disabled the purchase layout is hidden.
     */
    fun loadCardSubscription(card: Card?) {
        if (isPurchaseAvailable() && hasPresenter()) {
            if (card != null) {
                mArticleDetailV2Presenter.getCardSubscription(card.id)
            }
        } else {
            mLayoutCardSubscriptionPurchaseButtonsUi.hideView()
        }
    }

    /**
     * Stores the subscription and, when the card has prices or a subscription arrived, makes sure
     * one exists and carries the card, then configures the button and tick. With no subscription
     * and no prices it stays null, which both configure methods treat as not included.
     */
    override fun showSubscription(cardSubscription: CardSubscription?) {
        if (isPurchaseAvailable()) {
            mLayoutCardSubscriptionPurchaseButtonsUi.showView()
            this.cardSubscription = cardSubscription

            if (card?.priceMetaData?.prices.isNotNullOrEmpty() || this.cardSubscription.isNotNull()) {
                if (this.cardSubscription == null) {
                    this.cardSubscription = CardSubscription()
                }
                this.cardSubscription?.card = card
            }

            configureAccessNowButton()
            configureIncludedInSubscription()
        } else {
            mLayoutCardSubscriptionPurchaseButtonsUi.hideView()
        }
    }

    /**
     * Runs only for cards opened from an assignment list that are neither started nor completed;
     * the state comparison here is case-sensitive, unlike canMarkCardVisited.
     */
    fun markAssignmentStarted() {
        card?.let {
            if ("user_assignment" == sourceType && Assignment.TYPE_STARTED != it.completionState && Assignment.TYPE_COMPLETED != it.completionState && hasPresenter()) {
                mArticleDetailV2Presenter.markCardStarted(it.id)
            }
        }
    }

    /**
     * For the held card's id it sets TYPE_STARTED, informs the host and posts CARD_STARTED_EVENT;
     * the refresh spinner stops for any id.
     */
    override fun onCardDeleted(cardId: String) {
        card?.let { card ->
            if (card.id == cardId) {
                card.completionState = Assignment.TYPE_STARTED
                listener?.onCardSelected(card)
                postCardStateEvent(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
        isRefreshing = false
        stopRefreshing()
    }

    override fun onDeleteStarted() {
    }

    /**
     * Tracks the view once per arming of the latch, through the presenter and CleverTapUtil.
     * Without a presenter the latch stays set, so the first call after injection still tracks.
     */
    fun markCardViewed() {
        if (needsVisitCheck && hasPresenter()) {
            needsVisitCheck = false
            mArticleDetailV2Presenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * In pathway mode the fetch is skipped when the card's message equals the not-authorized text,
     * ignoring case; standalone cards always fetch once a presenter exists.
     */
    fun fetchCardDetail() {
        card?.let { cardToRefresh ->
            if (hasPresenter() && (!isFromPathway || !"You are not authorized to access this card".equals(
                    cardToRefresh.message,
                    true
                ))
            ) {
                mArticleDetailV2Presenter.getCardWithLanguage(
                    cardToRefresh.id,
                    isRefreshing,
                    user?.uid ?: 0,
                    if (PresentationUtility.shouldUseCardLanguage(cardToRefresh, organization)) cardToRefresh.language else null
                )
            }
        }
    }

    /**
     * Keeps startDate, locked and isPrivate from the card already held, overwriting the fetched
     * copy's values, then rebinds, caches and announces it. Buttons are laid out again only for
     * refresh fetches. Spinner reset, view tracking and subscription loading run even for a null
     * card.
     */
    override fun showCardDetails(card: Card?) {
        if (card != null) {
            val currentCard = this.card
            if (currentCard != null) {
                card.startDate = currentCard.startDate
                card.locked = currentCard.locked
                card.isPrivate = currentCard.isPrivate
            }
            this.card = card
            bindCardUi()
            updateCardInCache(card)
            postCardStateEvent(card, null)
            if (isRefreshing) {
                updateActionButtons()
            }
        }
        isRefreshing = false
        stopRefreshing()
        markCardViewed()
        loadCardSubscription(this.card)
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onUnsubscribeSuccess() {
        loadCardSubscription(card)
    }

    /**
     * A failed like leaves the footer as it is.
     */
    override fun updateLikeState(card: Card?, position: Int, isSuccess: Boolean) {
        if (isSuccess && card != null) {
            footerFragment?.updateCard(card)
        }
    }

    override fun showSuccessMessage(message: String) {
        showMessage(message)
    }

    override fun showWarningMessage(message: String?) {
        showMessage(message)
    }

    override fun showInfoMessage(message: String?) {
        showMessage(message)
    }

    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    // The card's footer state views: completed/locked banner, locked label, three-dot menu and
    // the publish-changes action.
    private fun getCompletedOrLockedLayout(): View = mArticleCardView.findViewById(R.id.ll_articleDetailV2_completedOrLocked)

    private fun getTvCompletedOrLocked(): AppCompatTextView = mArticleCardView.findViewById(R.id.tv_articleDetailV2_completedOrLocked)

    private fun getTvLocked(): AppCompatTextView = mArticleCardView.findViewById(R.id.tv_articleDetailV2_locked)

    private fun getThreeDots(): AppCompatImageView = mArticleCardView.findViewById(R.id.iv_articleDetailV2_threeDots)

    private fun getTvPublishChanges(): AppCompatTextView = mArticleCardView.findViewById(R.id.tv_articleDetailV2_publishChanges)

    private fun getPublishChangesDrawableResId(): Int = R.drawable.ic_publish_bottom_sheet

    private fun getThreeDotsIconResId(): Int = R.drawable.ic_three_dot_menu

    // An edited card waiting for approval; a card locked by its pathway or journey.
    private fun getCompletedUpdateText(): String = getString(R.string.pending_approval_label)

    private fun getCompletedOrLockedText(): String = lockedContentMessage

    private fun getLockedText(): String = lockedContentMessage

    /**
     * True only once a component has injected the presenter in onActivityCreated.
     */
    private fun hasPresenter(): Boolean {
        return this::mArticleDetailV2Presenter.isInitialized
    }
}
