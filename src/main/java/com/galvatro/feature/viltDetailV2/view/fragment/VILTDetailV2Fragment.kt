/*
 * A fragment that shows the detail screen for a VILT card: image, title, training dates and times,
 * meeting or recording details, a registration status label and a register button, plus child
 * fragments for rating, comments and footer. It can be hosted by VILTDetailV2Activity or by a
 * pathway or journey consumption activity; onCreate reads the user, organization and session
 * manager from the host's DetailCardCommonParamListener, onCreateView binds views and child
 * fragments, and onActivityCreated injects dependencies from the host's component, attaches the
 * presenter and requests the card. Presenter results come back through the VILTDetailV2View
 * callbacks, which replace the shared `card` field, rebind the UI, refresh the session cache and
 * post UpdateCardEvent on the default EventBus. Between onStart and onDestroyView the fragment
 * also receives UpdateCardEvent and UpdateVILTRegistrationStatusEvent so it stays in step with
 * changes made on other screens.
 */
package com.galvatro.feature.viltDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.detailedcard.event.UpdateVILTRegistrationStatusEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.RegisterUserForVILT
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwaySubCardPaymentSuccessCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.viltDetailV2.VILTDetailV2View
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RoundedImageView
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * Fragment used for Vilt Card Details.
 */

class VILTDetailV2Fragment : CardDetailBaseFragment(), VILTDetailV2View,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Stroke width handed to GradientDrawable.setStroke, which takes pixels, when the register
     * button uses the outlined background for the registered and denied states; ButterKnife
     * replaces the default 2 with the integer resource when views are bound.
     */
    @BindInt(R.integer.integer_2)
    @JvmField
    var mIntTwo: Int = 2

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Tint for the filled button background in the pending, registration full and date passed
     * states, which mark the button as not actionable.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray: Int = 0

    @BindColor(R.color.green)
    @JvmField
    var mGreenColor: Int = 0

    /**
     * Text color of the register button in the denied state; the outline stroke in that state uses
     * Color.RED instead.
     */
    @BindColor(R.color.red)
    @JvmField
    var mRedColor: Int = 0

    @BindColor(R.color.golden_star_fill_color)
    @JvmField
    var mStarGolderColor: Int = 0

    /**
     * Text color used on every filled (tinted) button background, against the theme or gray tint.
     */
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.primaryColor)
    @JvmField
    var mCeruLeansBlueColor: Int = 0

    /**
     * Prefix of the registration limit label; updateRegistrationLimitLabel appends a space and the
     * formatted last registration date.
     */
    @BindString(R.string.registration_closes_on)
    lateinit var mRegistrationClosesOn: String

    @BindString(R.string.registered_label)
    lateinit var mRegisteredLabel: String

    @BindString(R.string.register_label)
    lateinit var mRegisterLabel: String

    @BindString(R.string.requesting_label)
    lateinit var mRequestingLabel: String

    /**
     * Format string that receives trainingDetails.registrationLimit through String.format when a
     * positive limit exists and the training is not yet full.
     */
    @BindString(R.string.maximum_user_allowed)
    lateinit var mMaximumUserAllowed: String

    /**
     * Message of the confirmation dialog shown before an approved user is unregistered.
     */
    @BindString(R.string.cancel_registration_msg)
    lateinit var mCancelRegistrationMsg: String

    @BindString(R.string.unregister_msg)
    lateinit var mUnRegisterLabel: String

    @BindString(R.string.yes)
    lateinit var mYesLabel: String

    @BindString(R.string.no)
    lateinit var mNoLabel: String

    @BindString(R.string.access_denied_label)
    lateinit var mAccessDeniedLabel: String

    /**
     * Placeholder put in the meeting detail field whenever the user cannot see meeting links:
     * locked card, full, date passed or not yet registered.
     */
    @BindString(R.string.registered_to_get_details_label)
    lateinit var mRegisteredToGetDetailsLabel: String

    @BindString(R.string.pending_approval_label)
    lateinit var mPendingApproval: String

    @BindString(R.string.denied_label)
    lateinit var mDeniedLabel: String

    @BindString(R.string.date_has_passed)
    lateinit var mStringDateHasPassed: String

    @BindString(R.string.maximum_limit_reached)
    lateinit var mStringMaxLimitReached: String

    @BindString(R.string.registration_success_toast_message)
    lateinit var mRegistrationSuccessToastMessage: String

    @BindString(R.string.unregistration_success_toast_message)
    lateinit var mUnRegistrationSuccessToastMessage: String

    @BindString(R.string.pending_approval_toast_message)
    lateinit var mPendingApprovalToastMessage: String

    /**
     * Button label used when the card is locked, where a click opens the paid content flow instead
     * of registering.
     */
    @BindString(R.string.buy_now__to_register_label)
    lateinit var mBuyNotToRegisterLabel: String

    /**
     * Two-argument format string used for both the date line and the time line, filled with the
     * start value and the end value.
     */
    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String

    @BindString(R.string.bottom_sheet_report_it_text)
    lateinit var mReportItStr: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteStr: String

    /**
     * Label for the meeting details section; swapped for mRecordingUrlText when the training
     * carries recording details.
     */
    @BindString(R.string.meeting_detail_star_label)
    lateinit var mMeetingDetailText: String

    @BindString(R.string.recoding_url)
    lateinit var mRecordingUrlText: String

    /**
     * Filled button background; each state that uses it passes it through
     * DrawableUtil.getTintedDrawable with the theme color or the gray tint.
     */
    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mRegistrationButtonFilledBg: Drawable

    /**
     * Outlined button background for the registered and denied states; updateRegisterButton casts
     * it to GradientDrawable and calls setStroke on this bound instance, so the resource must
     * inflate to a shape drawable.
     */
    @BindDrawable(R.drawable.corner_rectangle_border)
    lateinit var mRegistrationButtonWithCornerBg: Drawable

    @BindDrawable(R.drawable.ic_vilt_placeholder)
    lateinit var mVILTPlaceholderImage: Drawable

    /**
     * Fallback drawable handed to the blurred image loader in bindCardData.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Anchor view for the no-internet snackbar in onNoNetwork.
     */
    @BindView(R.id.coordinatorLayout_viltDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Pull-to-refresh container; refreshViewState disables it while the card is inaccessible,
     * unauthorized or locked in consumption.
     */
    @BindView(R.id.swipeRefreshLayout_viltDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.nestedScrollView_viltDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    /**
     * Its click opens the full-size card image through onImageContainerClick.
     */
    @BindView(R.id.constraintLayout_viltDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    @BindView(R.id.appCompatImageView_viltDetailV2_viltBlurImage)
    lateinit var mIvVILTBlurImage: RoundedImageView

    @BindView(R.id.appCompatImageView_viltDetailV2_viltImage)
    lateinit var mIvVILTImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_viltDetailV2_title)
    lateinit var mTvVILTTitle: AppCompatTextView

    @BindView(R.id.group_viltDetailV2_viltThumbnail)
    lateinit var mVILTThumbnailGroup: Group

    /**
     * Shows registration limit, closing date or date passed text; updateRegistrationLimitLabel
     * hides it when there is nothing to say.
     */
    @BindView(R.id.appCompatTextView_viltDetailV2_limitCompleted)
    lateinit var mTvLimetCompleted: AppCompatTextView

    /**
     * Hidden by bindDateTime unless the training has both a start and an end date.
     */
    @BindView(R.id.constraintLayout_viltDetailV2_dateTimeContainer)
    lateinit var mDateTimeContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_viltDetailV2_dateLabel)
    lateinit var mDateTv: AppCompatTextView

    @BindView(R.id.appCompatTextView_viltDetailV2_timeLabel)
    lateinit var mTimeTv: AppCompatTextView

    /**
     * Holds the progress bar and requesting text; showRequestingState and showRegisterButton
     * switch between this container and the register button while a register or unregister request
     * is in flight.
     */
    @BindView(R.id.constraintLayout_viltDetailV2_registrationBtnContainer)
    lateinit var mRegistrationBtnContainer: ConstraintLayout

    @BindView(R.id.progressBar_viltDetailV2_registrationRequesting)
    lateinit var mProgressBarRegistrationRequesting: ProgressBar

    @BindView(R.id.appCompatTextView_viltDetailV2_registrationRequestingTV)
    lateinit var mRegistrationRequestingTV: AppCompatTextView

    @BindView(R.id.appCompatButton_viltDetailV2_registerButton)
    lateinit var mVILTRegisterBtn: AppCompatButton

    @BindView(R.id.appCompatTextView_viltDetailV2_meetingDetailLabel)
    lateinit var mMeetingDetailLabelTv: AppCompatTextView

    @BindView(R.id.appCompatTextView_viltDetailV2_meetingDetailValue)
    lateinit var mMeetingDetailTv: AppCompatTextView

    /**
     * Used only to register and unregister this fragment as an event receiver; every post in this
     * class goes through EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Lateinit and injected in onActivityCreated only when the host is one of the three activities
     * matched there, so most call sites check hasPresenter first.
     */
    @Inject
    lateinit var mVILTDetailV2Presenter: VILTDetailV2Presenter

    /**
     * Host activity captured in onCreate; within this class `context` refers to this field, and
     * its runtime type picks the injection component and the consumption-specific behavior.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var sourceType: String? = null
    /**
     * True until a card view has been tracked by onPaymentRequested; swipe to refresh sets it back
     * to true and onShareStarted clears it.
     */
    private var trackView = true
    /**
     * Passed to getCardWithLanguage as its refresh flag, and read by showCardDetails to decide
     * whether refreshViewState runs again after a reload.
     */
    private var refreshing = false
    /**
     * Position of this card inside a consumption flow, compared by
     * CardDetailUtil.isCurrentConsumptionCard; stays -1 unless newInstance sets it.
     */
    private var cardIndexPosition = -1
    /**
     * Attendee paging values; pageOffset is never changed in this class, so loadAttendees requests
     * the first page of 10 registrations each time.
     */
    private val pageSize = 10
    private var pageOffset = 0
    /**
     * Organization primary color parsed in onCreate; used for the refresh spinner, button tints,
     * outline stroke and the unregister dialog.
     */
    private var themeColor = 0
    private var card: Card? = null
    private var detailParamListener: DetailCardCommonParamListener? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var unbinder: Unbinder? = null
    /**
     * Local copy of the attendee registrations from onAttendeesUpdated, edited in place by
     * updateRegistrationList after each register or unregister.
     */
    private var registrations: MutableList<Registrations>? = null

    private var rootView: View? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    var contentRatingFragment: CardContentRatingContainerFragment? = null
    /**
     * Set together in newInstance as exact opposites, so exactly one of them is true for an
     * instance created there.
     */
    private var fromPathwayConsumption = false
    private var notFromPathwayConsumption = false
    private var visibleToUser = false
    /**
     * The pathway or journey card that contains this card, read from the host in onCreate only
     * when fromPathwayConsumption is true, and null otherwise.
     */
    private var parentCard: Card? = null

    companion object {
        /**
         * Values are stored in plain fields rather than in the fragment arguments Bundle, so an
         * instance created by the system instead of this factory starts with a null card, both
         * consumption flags false and index -1.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayConsumption: Boolean,
            cardIndexPosition: Int
        ): VILTDetailV2Fragment {

            val fragment = VILTDetailV2Fragment()
            fragment.card = card
            fragment.fromPathwayConsumption = isFromPathwayConsumption
            fragment.notFromPathwayConsumption = !isFromPathwayConsumption
            fragment.cardIndexPosition = cardIndexPosition
            return fragment
        }
    }

    /**
     * Casting the host to DetailCardCommonParamListener throws ClassCastException for any host
     * that does not implement it, so every host needs that interface; the user, organization,
     * session manager and source type are read once here and not refreshed later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        detailParamListener = activity as DetailCardCommonParamListener
        user = detailParamListener?.getCurrentUser()
        organization = detailParamListener?.getOrganization()
        sessionManager = detailParamListener?.getSessionManagerService()
        sourceType = detailParamListener?.getAttachmentUrl()
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
        // organization id 0 is passed when there is no user.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                user?.organizationId ?: 0
            )
        )
        if (fromPathwayConsumption) {
            parentCard = detailParamListener?.getCard()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding must come before setupSwipeRefresh and refreshViewState, which both use bound
        // views, and initChildFragments must run before refreshViewState so the rating fragment
        // exists if showContentRatingIfEligible is reached.
        rootView = inflater.inflate(R.layout.fragment_vilt_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, rootView!!)
        setupSwipeRefresh()
        initChildFragments()
        // On the first creation the presenter is not yet injected, so the onPaymentRequested call
        // inside refreshViewState does nothing here; tracking then happens in onActivityCreated.
        refreshViewState()
        return rootView!!
    }

    /**
     * A refresh with a connection resets view tracking, sets refreshing, reloads the card through
     * onBuyNowClicked and reloads comments; the spinner is stopped later by showCardDetails.
     * Without a connection it shows the snackbar and stops at once.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                trackView = true
                refreshing = true
                onBuyNowClicked()
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Clears both the spinner and the refreshing flag so the next showCardDetails does not rerun
     * refreshViewState.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        refreshing = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each branch injects from the component its host provides; for consumption hosts it also
        // registers consumptionActivityListener keyed by the card id so the host can forward
        // mark-complete and three-dot actions. Any other host leaves the presenter and event bus
        // uninitialized.
        when (context) {
            is VILTDetailV2Activity -> {
                val component = getComponent(VILTDetailV2Component::class.java)
                component?.injectVILTDetailV2Fragment(this)
            }

            is PathwayConsumptionV2Activity -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
                val activity = context as PathwayConsumptionV2Activity
                activity.setConsumptionActivityListener(consumptionActivityListener, card?.id)
            }

            is JourneyConsumptionV2Activity -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
                val activity = context as JourneyConsumptionV2Activity
                activity.setConsumptionActivityListener(consumptionActivityListener, card?.id)
            }
        }

        if (hasPresenter()) {
            mVILTDetailV2Presenter.attachView(this)
        }
        // Attendees, bindings and toolbar use the card passed to newInstance; the fresh copy from
        // the server replaces it later in showCardDetails.
        fetchAttendees()

        bindCardData()
        setupToolbar()

        // A view is tracked for a standalone screen, or in consumption only when this card is the
        // current one, so cards preloaded next to it are not counted.
        if ((fromPathwayConsumption && CardDetailUtil.isCurrentConsumptionCard(
                context,
                cardIndexPosition
            ))
            || notFromPathwayConsumption
        ) {
            onPaymentRequested()
        }
        // Forces the reload to be treated as a refresh, so showCardDetails also reruns
        // refreshViewState with the fetched card and then clears the flag.
        refreshing = true
        onBuyNowClicked()
    }

    /**
     * Returns without a request when there is no presenter, no card or no trainingDetails; an id
     * of 0 is sent only if trainingDetails exists but its id is null.
     */
    private fun fetchAttendees() {
        if (!hasPresenter() || card == null || !isNotNull(card?.trainingDetails)) return

        mVILTDetailV2Presenter.loadAttendees(card?.trainingDetails?.id ?: 0, pageSize, pageOffset)
    }

    override fun onAttendeesUpdated(
        isSuccess: Boolean,
        attendeesData: AttendeesData?
    ) {

        // A successful response replaces the whole list; a failure or null body keeps the previous
        // list and shows the generic error toast.
        if (isSuccess && isNotNull(attendeesData)) {
            registrations = attendeesData?.registrations
        } else {
            showMessageToast(somethingWentWrongMessage)
        }


    }


    /**
     * Created as a property initializer when the fragment is constructed, so it exists before
     * onActivityCreated hands it to a consumption host; the three-dot action opens the base class
     * bottom sheet with this fragment's current card and session values.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            contentRatingFragment?.markCardAsComplete(card)
        }

        override fun onThreeDotViewClick() {
            showBottomSheet(
                context,
                card,
                sourceType,
                user,
                organization,
                sessionManager,
                ThreeDotViewClickListener(this@VILTDetailV2Fragment)
            )
        }
    }

    /**
     * Hands the current card to the rating container; nothing happens when either the card or the
     * child fragment is missing.
     */
    private fun refreshRatingContainer() {
        card?.let { contentRatingFragment?.setCard(it) }
    }


    /**
     * Initializes all child fragments inside the layout.
     */
    private fun initChildFragments() {
        // The rating container uses a hard cast, so a missing or different fragment at that id
        // throws, while the comment list and footer use safe casts and simply stay null.
        contentRatingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_viltDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment =
            childFragmentManager.findFragmentById(R.id.fragment_viltDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_viltDetailV2_bottomFooter) as? CardDetailFooterFragment
        // parentCard was already read in onCreate, which runs before onCreateView, so the rating
        // container receives the real parent card in consumption mode.
        contentRatingFragment?.setPathwayOrJourneyContext(fromPathwayConsumption, parentCard)
    }

    /**
     * Asks for confirmation before marking the card incomplete; the dialog is dismissed on any
     * button, and only the positive button reaches contentRatingFragment.markAsIncomplete with the
     * card given here.
     */
    override fun onCardLoaded(card: Card?) {
        val onClickListener =
            DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    contentRatingFragment?.markAsIncomplete(card)
                }
            }
        DialogBuilderUtil.showAlertDialog(
            context, pleaseNoteStr,
            markAsIncompleteMessageStr, confirmStr, cancelLabel, onClickListener, null, true, 0
        )
    }

    /**
     * These getters answer the child fragment listener interfaces with the values taken from the
     * host in onCreate, or with the current card field.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOriginScreen(): String? {
        return sourceType
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Clears trackView so sharing does not lead to a second view being tracked, then refreshes the
     * cache, updates the rating container's share state and tells the host which card is selected.
     */
    override fun onShareStarted() {
        card?.let {
            trackView = false
            updateCardInCache(it)
            contentRatingFragment?.bindCardSharing(it)
            detailParamListener?.onCardSelected(it)
        }

    }

    /**
     * The snackbar is anchored to the footer fragment's view id, or to id 0 when there is no
     * footer.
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
     * Replaces the local card and broadcasts it with a null state, which subscribers receive as a
     * general change; a null card is ignored.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            updateCardInCache(it)
            postCardUpdateWithState(it, null)
        }
    }

    /**
     * The fetched card receives startDate, locked and isPrivate from the card already on screen
     * before it replaces it, so those three values survive a reload. It is then bound, cached,
     * broadcast and used to reload attendees; refreshViewState runs only when the request was a
     * refresh.
     */
    override fun showCardDetails(card: Card?) {
        if (card != null) {
            this.card?.let { current ->
                card.startDate = current.startDate
                card.locked = current.locked
                card.isPrivate = current.isPrivate
            }
            this.card = card
            bindCardData()
            updateCardInCache(card)
            postCardUpdateWithState(card, null)
            fetchAttendees()
            if (refreshing) {
                refreshViewState()
            }
        }
        // Runs even for a null card, so a failed reload still stops the spinner and clears the
        // refreshing flag.
        refreshing = false
        stopRefreshing()
        // Same tracking rule as in onActivityCreated; because trackView is cleared after the first
        // track, later calls after a reload do not track again until the next swipe.
        if ((fromPathwayConsumption && CardDetailUtil.isCurrentConsumptionCard(
                context,
                cardIndexPosition
            ))
            || notFromPathwayConsumption
        ) {
            onPaymentRequested()
        }
    }

    /**
     * refreshing is true only while the reload request is issued, so the presenter gets true as
     * its refresh argument; a null card keeps the current one and reloads it.
     */
    override fun onCardLanguageChanged(card: Card?) {
        if (card != null) {
            this.card = card
        }
        refreshing = true
        onBuyNowClicked()
        refreshing = false
    }

    /**
     * Marks the card started only when it was opened from a user assignment and is neither started
     * nor completed, so reopening a started card sends no second request.
     */
    fun startAssignedCard() {
        val card = this.card
        if (card != null && "user_assignment" == sourceType
            && Assignment.TYPE_STARTED != card.completionState
            && Assignment.TYPE_COMPLETED != card.completionState && hasPresenter()
        ) {
            mVILTDetailV2Presenter.markCardStarted(card.id)
        }
    }

    /**
     * Broadcasts with isPartialUpdate set, unlike the full updates posted elsewhere in this class.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.updateCard(card)
            updateCardInCache(card)
            postCardDataUpdate(card)
        }
    }

    /**
     * When the response carries pathway or journey completion data, subscribers get a
     * SUB_CARD_COMPLETE_EVENT with that data and the consumption host's progress is updated;
     * otherwise a plain CARD_COMPLETE_EVENT is posted. The local state is set to completed first
     * so every event carries it.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_COMPLETED
        card?.let { card ->
            detailParamListener?.onCardSelected(card)
            updateCardInCache(card)

            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postSubCardUpdate(
                    card,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                )
                updateSubCardProgress(markAsComplete)
            } else {
                postCardUpdateWithState(
                    card,
                    UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
                )
            }
        }
    }

    /**
     * Resets the card to the initialized state and posts a general update; then either posts
     * SUB_CARD_INCOMPLETE_EVENT and updates host progress, or posts another general update and, in
     * consumption mode, a MarkAsIncompletePathwayEvent.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_INITIALIZED
        card?.let { card ->
            detailParamListener?.onCardSelected(card)
            updateCardInCache(card)
            postCardUpdateWithState(card, null)

            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postSubCardUpdate(
                    card,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT
                )
                updateSubCardProgress(markAsComplete)
            } else {
                postCardUpdateWithState(card, null)
                if (fromPathwayConsumption) {
                    postMarkAsIncompletePathwayEvent()
                }
            }
        }
    }

    /**
     * Copies only the state onto the card's existing registrations object; when the card has no
     * registrations object nothing changes, and no new one is created.
     */
    private fun updateRegistrationState(registrations: Registrations?) {
        card?.apply {
            if (isNotNull(card?.trainingDetails?.registrations)) {
                card?.trainingDetails?.registrations?.state = registrations?.state
            }
        }
    }

    /**
     * A pathway host takes the first completion entry, a journey host takes the entry at its
     * current section index from the same pathwayCompletion list; getOrNull leaves progress
     * untouched when that index is out of range, for example index 2 with only two entries.
     */
    private fun updateSubCardProgress(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity) {
            val consumptionActivity = context as PathwayConsumptionV2Activity
            markAsComplete?.pathwayCompletion?.getOrNull(0)?.apply {
                consumptionActivity.updateCompletionPercentage(completedPercentage)
            }
        }
        if (context is JourneyConsumptionV2Activity) {
            val consumptionActivity = context as JourneyConsumptionV2Activity
            markAsComplete?.pathwayCompletion?.getOrNull(consumptionActivity.getCurrentSectionIndex())?.apply {
                consumptionActivity.updateCompletionPercentage(completedPercentage)
            }
        }
    }

    /**
     * Updates the private, locked and purchase containers for the current card.
     */
    private fun refreshViewState() {
        // Checks run in a fixed order and the first match decides the layout: inaccessible card,
        // then not authorized, then accessible (register button shown), then consumption-only
        // locking, and finally a plain fallback that hides every overlay. For example, an
        // accessible card in consumption never reaches the locking branch.
        card?.let { card ->
            if ((fromPathwayConsumption && CardDetailUtil.isCurrentConsumptionCard(
                    context,
                    cardIndexPosition
                )) || notFromPathwayConsumption
            ) {
                onPaymentRequested()
            }
            // Inaccessible and unauthorized cards show the private or lock message, hide the
            // purchase UI and disable pull-to-refresh so the user cannot reload past the overlay.
            if (CardTypeUtil.isInaccessible(card)) {
                privateOrLockContainer?.visibility = View.VISIBLE
                lockContainerV2?.visibility = View.GONE
                privateOrLockMessageTV?.setText(notAuthorizedLockedContentCardMessage)
                mSwipeRefreshLayout?.setEnabled(false)
                buyNowUIContainer?.visibility = View.GONE
            } else if (CardDetailUtil.isNotAuthorized(
                    getContext(),
                    card,
                    parentCard,
                    fromPathwayConsumption
                )
            ) {
                privateOrLockContainer?.visibility = View.VISIBLE
                lockContainerV2?.visibility = View.GONE
                privateOrLockMessageTV?.setText(notAuthorizedCardMessage)
                mSwipeRefreshLayout?.setEnabled(false)
                buyNowUIContainer?.visibility = View.GONE

            } else if (PresentationUtility.canAccessCard(card, organization, user)) {
                privateOrLockContainer?.visibility = View.GONE
                lockContainerV2?.visibility = View.GONE
                buyNowUIContainer?.visibility = View.GONE
                updateRegisterButton(this.card)
            } else if (fromPathwayConsumption) {
                buyNowUIContainer?.visibility = View.GONE
                if (CardDetailUtil.isCardVisibleInConsumption(
                        context,
                        card,
                        cardIndexPosition,
                        user
                    )
                ) {
                    lockContainerV2?.visibility = View.VISIBLE
                    privateOrLockContainer?.visibility = View.GONE
                    lockContainerV2?.setOnClickListener {
                        onEmptyViewClick(
                            it
                        )
                    }
                    mSwipeRefreshLayout?.setEnabled(false)
                } else {
                    // A journey host may show its own weekly or progressive view; the callback
                    // only changes this layout when that view is not shown, and then repeats the
                    // visibility check to choose between the locked message and the unlocked
                    // content.
                    if (context is JourneyConsumptionV2Activity) {
                        val activity = context as JourneyConsumptionV2Activity
                        activity.showWeeklyOrProgressiveView(
                            privateOrLockContainer,
                            card,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onResult(
                                    isWeeklyOrProgressiveViewVisible: Boolean
                                ) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.isCardVisibleInConsumption(
                                                context,
                                                card,
                                                cardIndexPosition,
                                                user
                                            )
                                        ) {
                                            privateOrLockContainer?.visibility = View.VISIBLE
                                            lockContainerV2?.visibility = View.GONE
                                            privateOrLockMessageTV?.setText(lockedContentMessage)
                                            mSwipeRefreshLayout?.setEnabled(false)
                                        } else {
                                            privateOrLockContainer?.visibility = View.GONE
                                            lockContainerV2?.visibility = View.GONE
                                            buyNowUIContainer?.visibility = View.GONE
                                            // Unlocked content in consumption may auto-trigger the
                                            // rating fragment's mark-complete flow, subject to
                                            // showContentRatingIfEligible.
                                            showContentRatingIfEligible()
                                            mSwipeRefreshLayout?.setEnabled(true)
                                        }
                                    }
                                }
                            },
                            privateOrLockMessageTV, privateOrLockMessageSubTitleTV,
                            mSwipeRefreshLayout
                        )
                    } else {
                        privateOrLockContainer?.visibility = View.GONE
                        lockContainerV2?.visibility = View.GONE
                        buyNowUIContainer?.visibility = View.GONE
                        showContentRatingIfEligible()
                        mSwipeRefreshLayout?.setEnabled(true)
                    }
                }
            } else {
                // Hides all overlays without changing whether pull-to-refresh is enabled.
                privateOrLockContainer?.visibility = View.GONE
                lockContainerV2?.visibility = View.GONE
                buyNowUIContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * All three must hold: this card is the current consumption card, the fragment is visible to
     * the user, and isRegistrationAllowed passes; otherwise nothing is triggered.
     */
    private fun showContentRatingIfEligible() {
        if (CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition) && userVisibleHint && isRegistrationAllowed()) {
            contentRatingFragment?.markCardAsComplete(card)
        }

    }

    private fun onEmptyViewClick(view: View) {
    }


    /**
     * Listener callback after successfully registering or un registering for the event
     *
     * @param isSuccess          Success flag.
     * @param viltRegisterUser Registered data.
     */
    override fun onRegistrationResult(
        isSuccess: Boolean,
        viltRegisterUser: RegisterUserForVILT?,
        requestType: String?
    ) {
        // With no card the result is dropped and the requesting state is left as it is.
        if (card == null) return

        // The button is restored before success or failure is handled, so the requesting spinner
        // disappears in both cases.
        showRegisterButton()
        if (isSuccess) {

            // Count example: with 5 registrations, a register result whose state is not "Pending"
            // makes 6, a "Pending" result keeps 5, and any unregister result makes 4. Meeting
            // details are copied from the response in both cases.
            if (viltRegisterUser?.trainingDetails != null) {
                if (isNotNull(viltRegisterUser.trainingDetails?.registrations) && isNotNull(card?.trainingDetails)) {
                    card!!.trainingDetails.meetingDetails =
                        viltRegisterUser.trainingDetails?.meetingDetails
                    if (EdDataConstant.registerAction.equals(
                            requestType,
                            ignoreCase = true
                        )
                    ) {
                        // Update the registration count of card
                        if (!"Pending".equals(
                                viltRegisterUser.trainingDetails?.registrations?.state,
                                ignoreCase = true
                            )
                        ) card!!.trainingDetails.registrationsCount++
                    } else {
                        // Update the registration count of card
                        card!!.trainingDetails.registrationsCount--
                    }
                }

                // The state is written onto the card before updateRegisterButton runs, so the
                // button shows the new registered, pending or denied state.
                updateRegistrationState(viltRegisterUser.trainingDetails?.registrations)
                updateRegistrationList(viltRegisterUser, requestType)
                postCardUpdateIfPresent(card, null)
                updateRegisterButton(card)
                contentRatingFragment?.updateTrainingRegistrations(card)
            }

            // Show toast message if not null
            if (isNotNull(card?.trainingDetails)) {
                if ("open".equals(card?.trainingDetails?.registrationType, ignoreCase = true)) {
                    showMessageToast(
                        if (EdDataConstant.registerAction.equals(
                                requestType,
                                ignoreCase = true
                            )
                        ) {
                            mRegistrationSuccessToastMessage
                        } else {
                            mUnRegistrationSuccessToastMessage
                        }
                    )
                } else if (EdDataConstant.registerAction.equals(
                        requestType,
                        ignoreCase = true
                    )
                ) {
                    showMessageToast(mPendingApprovalToastMessage)
                }
            }
        } else {
            showMessageToast(somethingWentWrongMessage)
        }

    }

    /**
     * Despite its name, this is the card reload used by refresh, startup and language change. In
     * consumption it skips the request when the card's message is the not-authorized text, and it
     * sends a language code only for multi-language cards.
     */
    override fun onBuyNowClicked() {
        card?.let { card ->
            if (hasPresenter() && !(fromPathwayConsumption && "You are not authorized to access this card".equals(
                    card.message,
                    ignoreCase = true
                ))
            ) {
                // A null code is sent for cards that are not multi-language.
                val languageCode =
                    if (PresentationUtility.isMultiLanguageCard(
                            card,
                            organization
                        )
                    ) card.language else null
                mVILTDetailV2Presenter.getCardWithLanguage(
                    card.id,
                    refreshing,
                    user?.uid ?: 0,
                    languageCode
                )
            }
        }
    }

    /**
     * A register result is appended; an unregister result removes the first entry with the same
     * registration id, and an id that is not found leaves the list unchanged. When the list is
     * null or empty a new list holding the returned registration is created, whatever the request
     * type.
     */
    private fun updateRegistrationList(viltRegisterUser: RegisterUserForVILT, requestType: String?) {
        if (isNotEmpty(registrations)) {
            val registrationId = viltRegisterUser.trainingDetails?.registrations?.id
            if (EdDataConstant.registerAction.equals(requestType, ignoreCase = true)) {
                registrations?.add(viltRegisterUser.trainingDetails?.registrations!!)
            } else if (EdDataConstant.unregisterAction.equals(requestType, ignoreCase = true)) {
                var i = -1
                var removeIndex = -1
                for (registration in registrations!!) {
                    i++
                    if (isNotNull(registration)) {
                        if (registration.id == registrationId) {
                            removeIndex = i
                            break
                        }
                    }
                }
                if (removeIndex > -1) registrations?.removeAt(removeIndex)
            }
        } else {
            registrations = ArrayList()
            registrations?.add(viltRegisterUser.trainingDetails?.registrations!!)
        }
    }

    /**
     * Update the registration count label
     */
    private fun updateRegistrationLimitLabel(card: Card) {
        val registrationClosedOnLabelStr: String = if (CardTypeUtil.isRegistrationFull(card)) {
            // if limit is reached - display limit reached
            mStringMaxLimitReached
        } else if (isPositive(card.trainingDetails?.registrationLimit)) {
            // if a fixed limit is present display the maximum number of users allowed
            String.format(mMaximumUserAllowed, card.trainingDetails?.registrationLimit)
        } else if (DateTimeUtil.isTodayOrBefore(this.card?.trainingDetails?.lastRegistrationDate)) {
            // if registration not completed display last registration date
            mRegistrationClosesOn + ' ' + DateTimeUtil.formatDisplayDateCommaUtc(
                this.card?.trainingDetails?.lastRegistrationDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'" // utc
            )
        } else if (CardTypeUtil.isLastRegistrationDatePassed(card)) {
            // if last registration date has passed
            mStringDateHasPassed
        } else {
            // If registration type is closed, we are not showing anything and button already
            // showing the label of registered, pending approval, denied
            ""
        }

        // An empty message hides the label; any other message is shown.
        if ("".equals(registrationClosedOnLabelStr, ignoreCase = true)) {
            mTvLimetCompleted?.visibility = View.GONE
        } else {
            mTvLimetCompleted?.text = registrationClosedOnLabelStr
            mTvLimetCompleted?.visibility = View.VISIBLE
        }
    }

    /**
     * Update the card object in SessionManagerService cache.
     *
     * @param card updated card object.
     */
    private fun updateCardInCache(card: Card?) {
        if (sessionManager != null) {
            val callback = UpdateCardIntoCacheSubscriber()
            sessionManager?.fetchCardProgress(callback, card, user?.uid ?: 0)
        }
    }

    /**
     * Sets the official flag on the given card, broadcasts PROMOTE or UN_PROMOTE to match, and
     * shows the matching toast.
     */
    override fun showOfficialCard(promoteCard: Card?, isOfficial: Boolean) {
        promoteCard?.let { card ->
            card.isOfficial = isOfficial
            postCardUpdateWithState(
                card,
                if (isOfficial)
                    UpdateCardEvent.CardUpdateState.PROMOTE
                else
                    UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessageToast(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }

    }

    fun onPromoteCard(card: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.promoteCard(card)
        }
    }

    override fun onCardRefreshed(card: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.unPromoteCard(card)
        }
    }

    override fun onCardPromoted(promoteCard: Card?) {
        if (hasPresenter() && promoteCard != null) {
            mVILTDetailV2Presenter.deleteCard(promoteCard.id, user?.uid ?: 0, false)
        }

    }

    override fun onCardUnpromoted(unPromoteCard: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.dismissAssignment(unPromoteCard, user?.uid ?: 0)
        }
    }

    /**
     * Fetches pathway and journey usage for the card; the answer arrives in showCardWithAnalytics,
     * which chooses between the delete dialog and the card in use dialog.
     */
    fun onCardActionRequested(card: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
        }
    }

    /**
     * Only a matching id changes the card: it is set to started, the host is told about it and
     * CARD_STARTED_EVENT is posted. The refresh state is cleared for any id.
     */
    override fun onCardDeleted(cardId: String) {
        card?.let { card ->
            if (cardId == card.id) {
                card.completionState = Assignment.TYPE_STARTED
                card.let {
                    detailParamListener?.onCardSelected(it)
                    postCardUpdateWithState(
                        it,
                        UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT
                    )
                }
            }
        }
        refreshing = false
        stopRefreshing()
    }

    /**
     * Requests usage analytics so the delete dialog can be chosen in showCardWithAnalytics.
     */
    override fun onCardDeleted(
        card: Card?,
        deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?
    ) {
        //API Call to get card with analytics
        mVILTDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    /**
     * Shows the dismiss assignment toast, posts DISMISS_ASSIGNMENT for the card and asks the host
     * to refresh; a null card does nothing.
     */
    override fun showCardAuthor(card: Card?) {
        card?.let {
            showMessageToast(dismissAssignmentSuccessMessage)
            postCardUpdateWithState(
                it,
                UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
            )
            detailParamListener?.onRefresh()
        }
    }

    override fun onPaymentRequested() {
        // Card view is tracked only once until the next swipe to refresh
        if (trackView && hasPresenter()) {
            trackView = false
            mVILTDetailV2Presenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    override fun onAssignmentDismissed(cardToDismissedAssignment: Card?) {
        //No use
    }

    override fun showCardWithAnalytics(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?
    ) {
        // Delete is offered only when the card is not part of any pathway or journey
        if (contentAnalytics != null) {
            // Example: pathwayCount 0 and journeyCount 0 offers deletion; pathwayCount 1 shows the
            // card in use dialog instead. A null analytics result shows no dialog at all.
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    { _: DialogInterface, _: Int -> mVILTDetailV2Presenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false) },
                    { dialog: DialogInterface, _: Int -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                DialogBuilderUtil.showCardInUseDialog(
                    context,
                    { dialog: DialogInterface, _: Int -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    override fun showDeleteError(errorMessage: String?) {
        showMessageToast(errorMessage)
    }

    override fun onSubscribeStarted() {
        showMessageToast(somethingWentWrongMessage)
    }

    override fun onDeleteStarted() {
        showMessageToast(somethingWentWrongMessage)
    }

    /**
     * A like changes the card's counts, so the cached copy is refreshed.
     */
    override fun onLikeSuccess() {
        card?.let { updateCardInCache(it) }
    }

    override fun showSubscribeError(message: String?) {
        showMessageToast(message ?: somethingWentWrongMessage)
    }

    /**
     * Posts DELETE_EVENT so other screens can drop the card, shows the success toast and asks the
     * host to refresh.
     */
    fun onDeleteSuccess() {
        card?.let { card ->
            postCardUpdateWithState(
                card,
                UpdateCardEvent.CardUpdateState.DELETE_EVENT
            )
        }
        showMessageToast(deleteSuccessMessage)
        detailParamListener?.onRefresh()
    }

    /**
     * refreshViewState touches bound views, so it runs only when the view exists and the fragment
     * is resumed; the flag is stored either way for showContentRatingIfEligible and
     * onSubscribeSuccess.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (isVisibleToUser && isViewCreated() && isResumed()) {
            refreshViewState()
        }
    }

    override fun onSubscribeSuccess() {
        if (visibleToUser)
            showMessageToast(somethingWentWrongMessage)
        onPaymentRequested()
    }

    /**
     * Make registration button visible.
     */
    private fun showRegisterButton() {
        // Counterpart of showRequestingState: exactly one of the button and the requesting
        // container is visible after either call.
        mRegistrationBtnContainer?.visibility = View.GONE
        mVILTRegisterBtn?.visibility = View.VISIBLE
    }


    /**
     * Make requesting state of registration button
     */
    private fun showRequestingState() {
        mRegistrationBtnContainer?.visibility = View.VISIBLE
        mVILTRegisterBtn?.visibility = View.GONE
    }

    /**
     * Bind all the data to the UI
     */
    private fun bindCardData() {
        // Nothing is bound while the card is null. Both images come from the same profile image
        // URL, the sharp one into mIvVILTImage and a blurred copy behind it, and the child
        // fragments receive the same card instance.
        card?.let { card ->

            CardDetailUtil.setCardTitle(context, card, mTvVILTTitle, user?.organizationId ?: 0)
            val imageUrl = ImageUtil.getCardProfileImageUrl(card)
            ImageUtil.getInstance().loadImage(activity, imageUrl, mIvVILTImage, false, user)
            ImageUtil.getInstance()
                .loadBlurredImageWithFallback(
                    context,
                    imageUrl,
                    mIvVILTBlurImage,
                    user,
                    mDrawableCustomPlaceHolder
                )
            bindDateTime(card)
            refreshRatingContainer()
            commentListFragment?.bindCard(card)
            footerFragment?.updateCard(card)
            bindAssignment(card, user, context)
        }
    }

    private fun bindDateTime(card: Card) {
        // bind date time
        val trainingDetails = card.trainingDetails
        // Without trainingDetails no dates are bound and no click listener is attached to the
        // register button.
        trainingDetails?.apply {
            if (isNotNullOrEmpty(startDate) && isNotNullOrEmpty(endDate)) {
                mDateTimeContainer?.visibility = View.VISIBLE
                mDateTv?.text = String.format(
                    mDateTimeBinderFormat,
                    DateTimeUtil.formatDisplayDateCommaUtc(
                        startDate,
                        "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                    ), //utc
                    DateTimeUtil.formatDisplayDateCommaUtc(
                        endDate,
                        "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                    ) // utc
                )
                // Only the end time carries the short time zone name, so the line reads as start
                // and end times followed by one zone.
                mTimeTv?.text = String.format(
                    mDateTimeBinderFormat,
                    DateTimeUtil.formatTime12Local(
                        startDate,
                        "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                    ) //utc
                    ,
                    DateTimeUtil.formatTime12Local(endDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'") // utc
                            + " " + DateTimeUtil.timeZoneShortName()
                )
            } else {
                mDateTimeContainer?.visibility = View.GONE
            }
            updateRegisterButton(card)
            // The enabled state is computed once here and captured by the click listener below, so
            // a click uses the state from the last bind; the listener is refreshed whenever
            // bindCardData runs again.
            val buttonEnableSate = updateButtonEnabledState()
            mVILTRegisterBtn?.setOnClickListener {

                // Locked (paid) cards route the click to the paid content handler, whose success
                // callback here is empty.
                if (PresentationUtility.isCardLocked(this@VILTDetailV2Fragment.card, organization, user)) {
                    AdapterItemCommonMethod.handleSubCardUIPaidContent(
                        getContext(),
                        null,
                        card,
                        organization,
                        object : PathwaySubCardPaymentSuccessCallback {
                            override fun onPaymentSuccess(card: Card?) {}
                        },
                        user
                    )
                } else {
                    // An approved user must confirm before the unregister request is sent; any
                    // other user registers directly, but only with a positive training id and an
                    // enabled state.
                    if (CardTypeUtil.isRegistrationApproved(card)) {
                        DialogBuilderUtil.showUnregisterUserDialog(
                            context,
                            mUnRegisterLabel,
                            mCancelRegistrationMsg,
                            mYesLabel,
                            mNoLabel,
                            themeColor,
                            { _, _ ->
                                showRequestingState()
                                mVILTDetailV2Presenter.registerForVILT(
                                    trainingDetails.id,
                                    EdDataConstant.unregisterAction
                                )
                            })
                    } else if (trainingDetails.id > 0 && buttonEnableSate) {
                        showRequestingState()
                        mVILTDetailV2Presenter.registerForVILT(
                            trainingDetails.id,
                            EdDataConstant.registerAction
                        )
                    }
                }

            }

        }
    }

    /**
     * Returns true only when the organization enables duration, the card is shown in consumption,
     * is a training VILT with trainingDetails, the current time is not before its end date,
     * registration is approved, the card is not completed and the feature is not disabled for its
     * source. Any other combination returns false.
     */
    private fun isRegistrationAllowed(): Boolean {
        val isDurationEnabled =
            OrganizationUtil.isDurationEnabledFromOrgConfig(organization, parentCard)
        if (isDurationEnabled && fromPathwayConsumption && CardTypeUtil.isTrainingVilt(card) && isNotNull(
                card?.trainingDetails
            )
        ) {
            val endDate = card?.trainingDetails?.endDate
            if ((!DateTimeUtil.isCurrentTimeBefore(endDate)
                        && (CardTypeUtil.isRegistrationApproved(card))
                        && (!Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true)))
                && (!CardTypeUtil.isFeatureDisabledForSource(card))
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Bind Register Button
     */
    private fun updateRegisterButton(cardData: Card?) {
        // The locked check reads the card field, not cardData, and wins over every registration
        // state.
        when {
            PresentationUtility.isCardLocked(card, organization, user) -> {
                mMeetingDetailTv?.text = mRegisteredToGetDetailsLabel
                mVILTRegisterBtn?.text = mBuyNotToRegisterLabel
                mVILTRegisterBtn?.background = DrawableUtil.getTintedDrawable(
                    context, mRegistrationButtonFilledBg,
                    themeColor
                )

                mVILTRegisterBtn?.setTextColor(mWhiteColor)
                mTvLimetCompleted?.visibility = View.GONE
            }
            else -> cardData?.let { cardNotNull ->
                updateButtonEnabledState()

                //there are fixed set of state for a given card
                //lets update the ui based on the card state
                // registered, pending, denied, registration closed, registration closes on, maximum users allowed

                if (CardTypeUtil.isAuthoredBy(cardNotNull, user) || CardTypeUtil.isRegistrationApproved(cardData)) {
                    // Meeting link / recording link
                    if (isNotNullOrEmpty(cardNotNull.trainingDetails.recordingDetails)) {
                        mMeetingDetailTv?.text =
                            cardNotNull.trainingDetails.recordingDetails.joinToString("\n")
                        mMeetingDetailLabelTv?.text = mRecordingUrlText
                    } else {
                        mMeetingDetailTv?.text = cardNotNull.trainingDetails.meetingDetails.joinToString("\n")
                        mMeetingDetailLabelTv?.text = mMeetingDetailText
                    }
                    mVILTRegisterBtn?.text = mRegisteredLabel
                    mVILTRegisterBtn?.background = mRegistrationButtonWithCornerBg
                    // The cast relies on mRegistrationButtonWithCornerBg being a GradientDrawable;
                    // the stroke is drawn mIntTwo pixels wide in the theme color.
                    val gradientDrawable = mVILTRegisterBtn?.background as GradientDrawable
                    gradientDrawable.setStroke(mIntTwo, themeColor)
                    mVILTRegisterBtn?.setTextColor(themeColor)
                    updateRegistrationLimitLabel(cardData)
                } else if (CardTypeUtil.isRegistrationPending(cardData)) {
                    mMeetingDetailTv?.text = mPendingApproval
                    mVILTRegisterBtn?.text = mPendingApproval
                    mVILTRegisterBtn?.background = DrawableUtil.getTintedDrawable(
                        context, mRegistrationButtonFilledBg,
                        mColorLightGray
                    )
                    mVILTRegisterBtn?.setTextColor(mWhiteColor)
                    updateRegistrationLimitLabel(cardData)
                } else if (CardTypeUtil.isRegistrationRejected(cardData)) {
                    mMeetingDetailTv?.text = mAccessDeniedLabel
                    mVILTRegisterBtn?.text = mDeniedLabel
                    mVILTRegisterBtn?.background = mRegistrationButtonWithCornerBg
                    val gradientDrawable = mVILTRegisterBtn?.background as GradientDrawable
                    gradientDrawable.setStroke(mIntTwo, Color.RED)
                    mVILTRegisterBtn?.setTextColor(mRedColor)
                    updateRegistrationLimitLabel(cardData)
                } else if (CardTypeUtil.isRegistrationFull(cardData)) {
                    mMeetingDetailTv?.text = mRegisteredToGetDetailsLabel
                    mVILTRegisterBtn?.text =
                        mRegisterLabel + " (" + mStringMaxLimitReached + ")"
                    mVILTRegisterBtn?.background = DrawableUtil.getTintedDrawable(
                        context, mRegistrationButtonFilledBg,
                        mColorLightGray
                    )
                    mVILTRegisterBtn?.setTextColor(mWhiteColor)
                    updateRegistrationLimitLabel(cardData)
                } else if (CardTypeUtil.isLastRegistrationDatePassed(cardData)) {
                    mMeetingDetailTv?.text = mRegisteredToGetDetailsLabel
                    mVILTRegisterBtn?.text = mStringDateHasPassed
                    mVILTRegisterBtn?.background = DrawableUtil.getTintedDrawable(
                        context, mRegistrationButtonFilledBg,
                        mColorLightGray
                    )
                    mVILTRegisterBtn?.setTextColor(mWhiteColor)
                    // The label is hidden first, but updateRegistrationLimitLabel on the next line
                    // decides its final visibility.
                    mTvLimetCompleted?.visibility = View.GONE
                    updateRegistrationLimitLabel(cardData)
                } else {
                    mMeetingDetailTv?.text = mRegisteredToGetDetailsLabel
                    mVILTRegisterBtn?.text = mRegisterLabel
                    mVILTRegisterBtn?.background = DrawableUtil.getTintedDrawable(
                        context, mRegistrationButtonFilledBg,
                        themeColor
                    )
                    mVILTRegisterBtn?.setTextColor(mWhiteColor)
                    mTvLimetCompleted?.visibility = View.GONE
                    updateRegistrationLimitLabel(cardData)
                }
            }
        }
    }

    /**
     * Sets the enabled state and visibility of the register button.
     *
     * @return true when the user can still register for the training.
     */
    private fun updateButtonEnabledState(): Boolean {
        // enableButton is true only when the card is none of approved, rejected, pending, full or
        // past its last date. The button is enabled in two cases: approved and not the author (so
        // the user can unregister), or enableButton true. For example, a pending card gives false
        // and false, so the button is disabled.
        val isRegistered = CardTypeUtil.isRegistrationApproved(card)
        val enableButton = ((!(isRegistered) && !(CardTypeUtil.isRegistrationRejected(card))
                && !(CardTypeUtil.isRegistrationPending(card)) && !(CardTypeUtil.isRegistrationFull(card))
                && !(CardTypeUtil.isLastRegistrationDatePassed(card))))
        // A registered user keeps the button enabled to be able to unregister
        mVILTRegisterBtn?.isEnabled = !((!(isRegistered)
                || CardTypeUtil.isAuthoredBy(card, user)) && !(enableButton))

        //If training is ENDED - hide the register/unregister button. no action required
        if (CardTypeUtil.isTrainingEnded(card)) {
            mVILTRegisterBtn?.visibility = View.GONE
        }
        return enableButton
    }

    /**
     * Set card details to the toolbar
     */
    private fun setupToolbar() {
        // The author header is shown only in consumption mode. The author click goes to one of two
        // BaseNavigator destinations depending on a feature flag check for the user.
        if (fromPathwayConsumption) {
            authorViewContainer?.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(context,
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
                    override fun createAuthorClickListener(
                        context: Context?,
                        author: User
                    ): UserOnClickListener {
                        return UserOnClickListener(
                            context, sessionManager,
                            author, user, null
                        )
                    }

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
            authorViewContainer?.visibility = View.GONE
        }
    }

    /**
     * Lets post update card
     */
    private fun postCardUpdateIfPresent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        // Posts nothing for a null card and sets no source, unlike the other helpers below.
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = state
            EventBus.getDefault().post(event)
        }
    }

    private fun postCardUpdateWithState(
        card: Card?,
        state: UpdateCardEvent.CardUpdateState?
    ) {
        // Posted even for a null card; the source tag lets subscribers see that the update came
        // from this screen.
        val event = UpdateCardEvent()
        event.card = card
        event.source = "vilt_detail_screen"
        event.cardUpdateState = state
        EventBus.getDefault().post(event)
    }

    private fun postSubCardUpdate(
        card: Card?,
        markAsComplete: MarkAsComplete?,
        assignmentCompleteEvent: UpdateCardEvent.CardUpdateState
    ) {
        // Carries the pathway and journey completion data and the parent card id, which is null
        // outside consumption.
        val event = UpdateCardEvent()
        event.card = card
        event.pathwayCompletion = markAsComplete?.pathwayCompletion
        event.journeyCompletion = markAsComplete?.journeyCompletion
        event.parentCardId = parentCard?.id
        event.source = "vilt_detail_screen"
        event.cardUpdateState = assignmentCompleteEvent
        EventBus.getDefault().post(event)
    }

    private fun postCardDataUpdate(card: Card?) {
        val event = UpdateCardEvent()
        event.card = card
        event.isPartialUpdate = true
        event.source = "vilt_detail_screen"
        EventBus.getDefault().post(event)
    }

    private fun postMarkAsIncompletePathwayEvent() {
        val event = MarkAsIncompletePathwayEvent()
        event.isMarkedIncomplete = true
        EventBus.getDefault().post(event)
    }


    /**
     * Rebinds the screen when the displayed card was updated elsewhere.
     *
     * @param event instance of card update event.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        // Matches on card id only and replaces the local card with the event's card as is, so
        // values carried over in showCardDetails are not kept here; the host, the cache and all
        // bindings are then updated.
        if (event.card != null && event.card?.id == card?.id) {
            card = event.card
            card?.let { updatedCard -> detailParamListener?.onCardSelected(updatedCard) }
            updateCardInCache(card)
            bindCardData()
        }
    }

    /**
     * Reloads the card when the registration status of the training changes.
     */
    fun onEventMainThread(event: UpdateVILTRegistrationStatusEvent) {
        // Reloads the card whenever a status is present, whatever its value, passing the current
        // refreshing flag.
        if (event.registrationStatus != null) {
            card?.let { card ->
                if (hasPresenter()) {
                    val languageCode =
                        if (PresentationUtility.isMultiLanguageCard(
                                card,
                                organization
                            )
                        ) card.language else null
                    mVILTDetailV2Presenter.getCardWithLanguage(
                        card.id,
                        refreshing,
                        user?.uid ?: 0,
                        languageCode
                    )
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()

        // Register as an event receiver
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Releases the presenter, unregisters the event receiver and unbinds the views.
     */
    override fun onDestroyView() {
        // Disposes the presenter, stops event delivery and unbinds views; events are stopped
        // before unbinding so no handler reaches a released view.
        super.onDestroyView()

        if (hasPresenter()) {
            mVILTDetailV2Presenter.dispose()
        }

        if (this::mEventBus.isInitialized) {
            // Unregister as an event receiver
            if (mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
        }

        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * Replaces the local card with the one returned for the new comment before adding the comment
     * to the list.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        card?.let {
            this.card = it
            commentListFragment?.addComment(it, comment)
        }
    }

    /**
     * True once injection has filled the lateinit presenter; false for hosts not matched in
     * onActivityCreated.
     */
    fun hasPresenter(): Boolean {
        return this::mVILTDetailV2Presenter.isInitialized
    }

    /**
     * True once onCreateView has inflated the layout.
     */
    private fun isViewCreated(): Boolean {
        return rootView != null
    }


    /**
     * when media image container is clicked display the bigger image for the card.
     */
    @OnClick(R.id.constraintLayout_viltDetailV2_mainContainer)
    fun onImageContainerClick() {
        // A null image URL shows the generic error toast instead of opening the viewer.
        val imgUrl = ImageUtil.getCardProfileImageUrl(card)
        if (null != imgUrl) {
            BaseNavigator.navigateToImageViewer(
                context,
                imgUrl,
                card?.title,
                card?.author,
                false,
                false
            )
        } else {
            showMessageToast(somethingWentWrongMessage)
        }
    }
}
