/*
 * Shows one text-and-image card in detail, either as a standalone screen or as a page inside a
 * pathway or journey consumption host, and keeps the rest of the app in step with it. In onCreate,
 * the host activity supplies the user, organization, session and source through
 * DetailCardCommonParamListener. onCreateView binds the views and child fragments.
 * onActivityCreated injects the presenter according to the host type, binds the card and asks the
 * presenter to reload it. Presenter callbacks replace the card field, rebind the views, push
 * progress to the session cache and post UpdateCardEvents on the default EventBus, while the
 * injected bus delivers updates from other screens to onEventMainThread. updateViewState chooses
 * between the lock, not-authorized, buy-now and open layouts from the card's access state.
 */
package com.galvatro.feature.textAndImageDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.CardDetailCommonView
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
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
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single
import rx.SingleSubscriber

/**
 * Implements the presenter's view callbacks and the listener interfaces of its three child
 * fragments (content rating, comment list and footer), so each of them reports back here and this
 * fragment relays the change to the other children and to the event bus.
 */
class TextAndImageDetailV2Fragment : CardDetailBaseFragment(), CardDetailCommonView,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {
    @BindView(R.id.swipeRefreshLayout_textAndImageDetailV2)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.coordinatorLayout_textAndImageDetailV2)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.nestedScrollView_textAndImageDetailV2)
    lateinit var nestedScrollView: LockableNestedScrollView

    @BindView(R.id.constraintLayout_textAndImageDetailV2_mainContainer)
    lateinit var constraintMainContainer: ConstraintLayout

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var userInfoToolbarInfoParent: LinearLayout

    @BindView(R.id.cl_textAndImageDetailV2_cardInfo)
    lateinit var tvCardInfoContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_textAndImageDetailV2_image)
    lateinit var ivTextImage: AppCompatImageView

    @BindView(R.id.materialCardView_textAndImageDetailV2_imageContainer)
    lateinit var materialCardImageContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_textAndImageDetailV2_blurImage)
    lateinit var ivTextBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_textAndImageDetailV2_title)
    lateinit var tvCardTitle: AppCompatTextView

    /**
     * This is not a plain text view: it renders the card message as HTML inside a web-based
     * editor, which bindCardDetails configures as read-only.
     */
    @BindView(R.id.appCompatTextView_textAndImageDetailV2_desc)
    lateinit var tvCardDescription: RichEditor

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var primaryTextColor: Int = 0

    /**
     * The resolved pixel value of this dimension is passed straight to the web view's
     * defaultFontSize in bindCardDetails.
     */
    @BindDimen(R.dimen.dimen_16sp)
    @JvmField
    var dimen16Sp: Int = 0

    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var drawableTextImagePlaceholder: Drawable

    /**
     * The aspect-ratio string handed to setLayoutParamsByAspectRatio whenever a banner image is
     * shown.
     */
    @BindString(R.string.aspect_ratio_4_3)
    lateinit var stringTextImageViewAspectRatio: String

    /**
     * Injected in onActivityCreated only when the host is one of the three known activities, so
     * most uses check hasPresenterAvailable first.
     */
    @Inject
    lateinit var presenter: CardDetailBasePresenter

    @Inject
    lateinit var webRiskMiddleware: WebRiskMiddleware

    /**
     * Used only to register and unregister this fragment; every event this screen sends goes to
     * EventBus.getDefault() instead.
     */
    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var galvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Holds the organization's primary color, parsed in onCreate. It is set before onCreateView
     * runs, so setupSwipeRefresh already sees it when colouring the spinner.
     */
    private var accentColor = 0
    /**
     * Holds the host activity, captured in onCreate. The host-type checks against
     * PathwayConsumptionV2Activity, JourneyConsumptionV2Activity and TextAndImageDetailV2Activity
     * read this field rather than Fragment.getContext().
     */
    private var context: Context? = null
    /**
     * Link taps inside the description go through onLinkClicked, which runs a web-risk check
     * before any URL is opened.
     */
    private val linkClickListener = RichEditor.OnLinkClickListener { s: String ->
        onLinkClicked(s)
    }
    /**
     * Handed to a consumption host in onActivityCreated together with the card id. The host calls
     * it to mark this card complete or to open the overflow bottom sheet.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            // Delegates to the rating fragment; if that child is absent, nothing happens.
            contentRatingFragment?.markCardAsComplete(card)
        }

        override fun onThreeDotViewClick() {
            // Builds the bottom sheet from the fragment's current card, source, user, organization
            // and session. The anonymous listener below turns each sheet action into a presenter
            // call or a dialog.
            showBottomSheet(
                context,
                card,
                sourceTag,
                user,
                organization,
                sessionManager,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun onCardAction(
                        card: Card?,
                        deletedSuccessfulMessage: String?,
                        deletedFailedMessage: String?
                    ) {
                        presenter.executePathwayJourneyAnalyticsRequest(card)
                    }

                    override fun onCardOpen(card: Card?) {
                        if (hasPresenterAvailable()) {
                            presenter.promoteCard(card)
                        }
                    }

                    override fun onCardDownload(card: Card?) {
                        if (hasPresenterAvailable()) {
                            presenter.unPromoteCard(card)
                        }
                    }

                    override fun onCardShare(card: Card) {
                        // Asks for confirmation first. Any button dismisses the dialog, and only
                        // the positive button marks the card incomplete through the rating
                        // fragment.
                        val listener = DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                contentRatingFragment?.markAsIncomplete(card)
                            }
                        }
                        DialogBuilderUtil.showConfirmationDialog(
                            context,
                            pleaseNoteStr,
                            markAsIncompleteMessageStr,
                            confirmStr,
                            cancelLabel,
                            listener,
                            null,
                            true,
                            0
                        )
                    }

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                        if (card != null) {
                            presenter.deleteCard(card.id, user?.uid ?: 0, false)
                        }
                    }

                    override fun onCardPreview(card: Card) {
                        if (hasPresenterAvailable()) {
                            presenter.dismissAssignment(card, user?.uid ?: 0)
                        }
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun showMessage(message: String) {
                        this@TextAndImageDetailV2Fragment.showMessage(message)
                    }

                    override fun showPermissionError(message: String) {
                        // The unqualified showMessage here resolves to the listener's own override
                        // above, which forwards to the fragment.
                        showMessage(message)
                    }

                    // This screen supplies no Single to the sheet for loading data or for status
                    // updates.
                    override fun requestData(cardId: String): Single<*>? {
                        return null
                    }

                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                    override fun onCardFavorite(card: Card) {}

                    override fun onCardRemove(card: Card?) {}

                    override fun onCardDetails(card: Card?) {}

                    override fun onCardEdit(card: Card) {}

                    // A fixed query tag that identifies this screen to the bottom sheet.
                    override fun getQuery(): String {
                        return "detailCardView"
                    }
                })
        }
    }
    private var sessionManager: SessionManagerService? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The origin screen, taken from the host's attachment URL. onLockedStateShown compares it with
     * "user_assignment", and getOriginScreen returns it.
     */
    private var sourceTag: String? = null
    /**
     * True while a reload is requested as a refresh. onBuyNowClicked passes it to the presenter,
     * and onCardLoaded reruns updateViewState only when it is set. hideRefreshing and onCardLoaded
     * clear it.
     */
    private var isRefreshing = false
    /**
     * Set only by newInstance, before the fragment is attached, so onCreate and bindChildFragments
     * already see the final value.
     */
    private var isFromConsumption = false
    /**
     * Always the inverse of the isFromConsumption value assigned in newInstance.
     */
    private var isStandalone = false
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var contentRatingFragment: CardContentRatingContainerFragment? = null
    private var card: Card? = null
    /**
     * The containing pathway or journey card. onCreate fetches it only in consumption mode;
     * otherwise it stays null, which also makes parentCardId null in sub-card events.
     */
    private var parentCard: Card? = null
    private var paramListener: DetailCardCommonParamListener? = null
    private var unbinder: Unbinder? = null
    private lateinit var cardView: View
    /**
     * Mirrors the last setUserVisibleHint value; onSubscribeSuccess shows its message only while
     * it is true.
     */
    private var isVisibleToUser = false
    /**
     * True while the card view has not yet been tracked through the presenter. onPaymentRequested
     * clears it after tracking, onShareStarted clears it directly, and a pull-to-refresh sets it
     * again so the reload is counted.
     */
    private var isPendingLoad = true
    /**
     * The page index in a consumption host, or -1 when unset.
     * CardDetailUtil.isCurrentConsumptionCard compares it with the host's current page.
     */
    private var cardIndexPosition = -1

    /**
     * A format resource that wraps messages without a font style of their own. String.format fills
     * it with the message as its single argument.
     */
    @BindString(R.string.html_default_font_style)
    lateinit var htmlDefaultFontSize: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any host-type check. The unchecked cast on the next line makes a
        // precondition: the host activity has to implement DetailCardCommonParamListener, or
        // onCreate throws ClassCastException.
        context = activity
        val listener = activity as DetailCardCommonParamListener
        paramListener = listener
        user = listener.getCurrentUser()
        organization = listener.getOrganization()
        sessionManager = listener.getSessionManagerService()
        sourceTag = listener.getAttachmentUrl()
        // isFromConsumption is already valid here because newInstance assigns it before
        // attachment.
        if (isFromConsumption) {
            parentCard = listener.getCard()
        }
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so the
        // organization color string must be a valid color.
        accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cardView = inflater.inflate(R.layout.fragment_text_and_image_detail_v2, container, false)
        // Binds all annotated fields; the three calls after this line depend on them.
        unbinder = ButterKnife.bind(this, cardView)
        setupSwipeRefresh()
        // The child fragments must be found before bindCardDetails or updateViewState forward the
        // card to them.
        bindChildFragments()
        // This runs before onActivityCreated injects the presenter. Any view tracking it triggers
        // here therefore skips the presenter call and leaves isPendingLoad set.
        updateViewState()
        return cardView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The component depends on the host. The detail activity uses its own component. Both
        // consumption hosts share one, and they also receive consumptionActivityListener keyed by
        // the card id. Any other host leaves presenter, webRiskMiddleware and eventBus uninjected.
        if (context is TextAndImageDetailV2Activity) {
            getComponent(TextAndImageDetailV2Component::class.java)?.injectTextAndImageDetail(this)
        } else if (context is PathwayConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            (context as PathwayConsumptionV2Activity).setConsumptionActivityListener(
                consumptionActivityListener,
                card?.id
            )
        } else if (context is JourneyConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            (context as JourneyConsumptionV2Activity).setConsumptionActivityListener(
                consumptionActivityListener,
                card?.id
            )
        }
        // attachView runs before bindCardDetails and the reload, so presenter callbacks can reach
        // this fragment.
        if (hasPresenterAvailable()) {
            presenter.attachView(this)
        }
        bindCardDetails()
        setupToolbar()
        // View tracking happens only for the page a consumption host is currently showing, or
        // always on a standalone screen; isPendingLoad limits it to once per load.
        if ((isFromConsumption && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)) || isStandalone) {
            onPaymentRequested()
        }
        // The flag is true only for the duration of this call, so the request goes out as a
        // refresh. A response that arrives later finds it false, and onCardLoaded then skips
        // updateViewState.
        isRefreshing = true
        onBuyNowClicked()
        isRefreshing = false
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment starts again, so registration is checked first. The
        // value 10 is the priority argument of this EventBus's register call.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this, 10)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenterAvailable()) {
            presenter.dispose()
        }
        // eventBus is lateinit and stays unset when no component matched the host, hence the
        // isInitialized check before touching it.
        if (::eventBus.isInitialized && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // Releases the ButterKnife bindings made in onCreateView; the unbinder is null if no view
        // was ever created.
        unbinder?.unbind()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Refreshes the lock and buy-now state only when the view exists and the fragment is
        // resumed. A hint that arrives earlier is only recorded, and the updateViewState call in
        // onCreateView covers that case.
        if (isVisibleToUser && hasCardView() && isResumed) {
            updateViewState()
        }
    }

    /**
     * Delivered by the injected bus on the main thread. Events for other cards are ignored. For
     * this card, the new object replaces the field, the host learns of the selection, progress is
     * cached and the views are rebound; no event is posted in return.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        val updatedCard = event.card
        if (updatedCard != null && updatedCard.id == card?.id) {
            card = updatedCard
            paramListener?.onCardSelected(updatedCard)
            updateCardIntoCache(updatedCard)
            bindCardDetails()
        }
    }

    @OnClick(R.id.video_play_icon_1, R.id.video_play_icon_2)
    fun onVideoPlayIconClick() {
        val currentCard = card
        // The title falls back to the message. A card with an empty title and the message "Hello"
        // opens the viewer titled "Hello", and a null card gives a null title.
        val title = if (currentCard == null) {
            null
        } else if (currentCard.title.isNotNullOrEmpty()) {
            currentCard.title
        } else if (currentCard.message.isNotNullOrEmpty()) {
            currentCard.message
        } else {
            null
        }
        val imageUrl = if (CardCreateExtensionUtil.isHtmlCard(card)) {
            ImageUtil.getCardProfileImageUrl(card)
        } else {
            ImageUtil.getCardProfileImageUrl(card)
        }
        // A null image URL shows the generic error message instead of opening the viewer.
        imageUrl?.let {
            BaseNavigator.navigateToImageViewer(context, it, title, card?.author, false, false)
        } ?: showMessage(somethingWentWrongMessage)
    }

    override fun getCard(): Card? {
        return card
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

    override fun getOriginScreen(): String? {
        return sourceTag
    }

    override fun getCurrentUser(): User? = user

    /** The card as fetched by the presenter: shown as when it is loaded. */
    override fun showCardDetails(card: Card?) {
        onCardLoaded(card)
    }

    /** The card's assignment was dismissed. */
    override fun showCardAuthor(card: Card?) {
        onAssignmentDismissed(card)
    }

    fun onPromoteCard(card: Card?) {
        if (hasPresenterAvailable()) {
            presenter.promoteCard(card)
        }
    }

    /**
     * A null card is ignored. Otherwise the card replaces the field, is cached and is broadcast
     * with no update state; the views are not rebound here.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            updateCardIntoCache(card)
            postCardUpdateWithState(card, null)
        }
    }

    override fun onCardRefreshed(card: Card?) {
        if (hasPresenterAvailable()) {
            presenter.unPromoteCard(card)
        }
    }

    override fun onCardPromoted(card: Card?) {
        if (hasPresenterAvailable() && card != null) {
            presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    override fun onCardUnpromoted(card: Card?) {
        if (hasPresenterAvailable()) {
            presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    fun onCardDeletedFromList(card: Card?) {}

    /**
     * Shows the same mark-incomplete confirmation as the bottom-sheet share path, with the button
     * handling in onDeleteConfirmed.
     */
    fun showRatingRefreshConfirmation(card: Card?) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            onDeleteConfirmed(card, dialog, which)
        }
        DialogBuilderUtil.showConfirmationDialog(
            context,
            pleaseNoteStr,
            markAsIncompleteMessageStr,
            confirmStr,
            cancelLabel,
            listener,
            null,
            true,
            0
        )
    }

    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        // The local card is marked completed before it is cached and broadcast, so listeners
        // receive the new state.
        card?.completionState = Assignment.TYPE_COMPLETED
        if (card != null) {
            updateCardIntoCache(card)
            // Completion data for a containing pathway or journey decides the event. With that
            // data, a SUB_CARD_COMPLETE_EVENT carrying the completions is posted and the host's
            // progress is updated. Without it, a plain CARD_COMPLETE_EVENT is posted.
            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postSubCardUpdate(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            } else {
                postCardUpdateWithState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            }
        }
    }

    /**
     * Builds and posts a card event tagged with this screen's source; a null state means a plain
     * update.
     */
    private fun postCardUpdateWithState(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState?
    ) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.source = "text_image_detail_screen"
        updateCardEvent.cardUpdateState = cardUpdateState
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Callers reach this only with a non-null markAsComplete, which the !! below relies on. A
     * pathway host shows the first completion entry. A journey host picks the entry for its
     * current section, so section index 2 reads pathwayCompletion[2]. getOrNull turns a missing
     * index into a no-op.
     */
    private fun notifyPathwayCompletion(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity) {
            val completion = markAsComplete!!.pathwayCompletion?.getOrNull(0)
            if (completion != null) {
                val consumptionActivity = context as PathwayConsumptionV2Activity
                consumptionActivity.updateCompletionPercentage(completion.completedPercentage)
            }
        }
        if (context is JourneyConsumptionV2Activity) {
            val journeyConsumptionV2Activity = context as JourneyConsumptionV2Activity
            val pathwayCompletions = markAsComplete!!.pathwayCompletion
            if (pathwayCompletions != null) {
                val completion = pathwayCompletions.getOrNull(journeyConsumptionV2Activity.getCurrentSectionIndex())
                if (completion != null) {
                    journeyConsumptionV2Activity.updateCompletionPercentage(completion.completedPercentage)
                }
            }
        }
    }

    override fun onLockedStateShown() {
        // Marks the card as started only when it was opened from a user assignment and only when
        // it is neither started nor completed yet.
        if (card != null && "user_assignment" == sourceTag) {
            if (Assignment.TYPE_STARTED != card!!.completionState && Assignment.TYPE_COMPLETED != card!!.completionState && hasPresenterAvailable()) {
                presenter.markCardStarted(card!!.id)
            }
        }
    }

    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        // Saving as incomplete resets the local state to initialized. The branches mirror
        // onCardMarkedComplete with SUB_CARD_INCOMPLETE_EVENT, and a card without nested
        // completion inside a consumption host also posts MarkAsIncompletePathwayEvent.
        card?.completionState = Assignment.TYPE_INITIALIZED
        if (card != null) {
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postSubCardUpdate(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            } else {
                postCardUpdateWithState(card, null)
                if (isFromConsumption) {
                    postMarkAsIncompleteEvent()
                }
            }
        }
    }

    /**
     * Requires a non-null markAsComplete; both callers check its completions first. parentCardId
     * comes from parentCard, so it is null outside consumption.
     */
    private fun postSubCardUpdate(
        card: Card?,
        markAsComplete: MarkAsComplete?,
        cardUpdateState: UpdateCardEvent.CardUpdateState
    ) {
        val updateEvent = UpdateCardEvent()
        updateEvent.card = card
        updateEvent.pathwayCompletion = markAsComplete!!.pathwayCompletion
        updateEvent.journeyCompletion = markAsComplete.journeyCompletion
        updateEvent.parentCardId = parentCard?.id
        updateEvent.source = "text_image_detail_screen"
        updateEvent.cardUpdateState = cardUpdateState
        EventBus.getDefault().post(updateEvent)
    }

    /**
     * Null cards are ignored. Otherwise the user sees the success message, listeners receive
     * DISMISS_ASSIGNMENT and the host refreshes.
     */
    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdateWithState(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.onRefresh()
        }
    }

    override fun onCardLoaded(card: Card?) {
        if (card != null) {
            // The reloaded card keeps the locally known start date, lock and privacy flags.
            val currentCard = this.card
            if (currentCard != null) {
                card.startDate = currentCard.startDate
                card.locked = currentCard.locked
                card.isPrivate = currentCard.isPrivate
            }
            // The field is assigned first, so bindCardDetails, the cache update and the event all
            // use the reloaded card.
            this.card = card
            bindCardDetails()
            updateCardIntoCache(card)
            postCardUpdateWithState(card, null)
            // Only refresh-type loads recompute the lock and buy-now state.
            if (isRefreshing) {
                updateViewState()
            }
        }
        // These steps also run for a null card, so a failed load still stops the spinner and can
        // still track the view.
        isRefreshing = false
        hideRefreshing()
        if ((isFromConsumption && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)) || isStandalone) {
            onPaymentRequested()
        }
    }

    /**
     * Chooses a dialog from the card's usage. With zero pathways and zero journeys, the delete
     * dialog is shown, and its confirm button deletes the card through onCardRemoveConfirmed. If
     * either count is above zero, only the informative card-in-pathway dialog appears. A null
     * analytics object shows nothing.
     */
    override fun showCardWithAnalytics(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?
    ) {
        if (contentAnalytics != null) {
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                val confirmListener = DialogInterface.OnClickListener { dialog, which ->
                    onCardRemoveConfirmed(card, dialog, which)
                }
                val dismissListener = DialogInterface.OnClickListener { dialog, which ->
                    onDismissDialogClick(dialog, which)
                }
                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    confirmListener,
                    dismissListener,
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                val negativeListener = DialogInterface.OnClickListener { dialog, which ->
                    onNegativeDialogClick(dialog, which)
                }
                DialogBuilderUtil.showCardInPathwayDialog(
                    context,
                    negativeListener,
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    /**
     * A null card keeps the current one, and the reload below uses whichever card is held.
     */
    override fun onCardLanguageChanged(card: Card?) {
        if (card != null) {
            this.card = card
        }
        // The reload carries the refresh flag, which showing the reloaded card clears again.
        isRefreshing = true
        onBuyNowClicked()
    }

    override fun onNoNetwork() {
        // The snackbar is anchored by the footer fragment's id, or by 0 when there is no footer.
        SnackBarUtil.showNoInternetSnackbarAnchored(
            coordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Tracks a card view at most once per pending load. The presenter call, and the clearing of
     * isPendingLoad, happen only when a presenter has been injected.
     */
    override fun onPaymentRequested() {
        if (isPendingLoad) {
            if (hasPresenterAvailable()) {
                isPendingLoad = false
                presenter.trackCardView(card?.id, "Card")
            }
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Opens the rating flow through markCardAsComplete only when all three hold: this is the page
     * a consumption host is showing, the fragment is visible, and canShowRating allows it.
     */
    private fun showRatingIfEligible() {
        if (CardDetailUtil.isCurrentConsumptionCard(
                context,
                cardIndexPosition
            ) && userVisibleHint && canShowRating()
        ) {
            contentRatingFragment?.markCardAsComplete(card)
        }
    }

    /**
     * Broadcasts DELETE_EVENT for the current card, shows the delete success message and lets the
     * host refresh.
     */
    override fun onLikeSuccess() {
        if (card != null) {
            postCardUpdateWithState(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        if (paramListener != null) {
            paramListener!!.onRefresh()
        }
    }

    /**
     * Stores the new official flag on the given card, then posts PROMOTE or UN_PROMOTE with the
     * matching message. For example, isOfficial false yields UN_PROMOTE and
     * cardSuccessfullyUnPromoted.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial
            postCardUpdateWithState(
                card,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Clearing isPendingLoad here stops onPaymentRequested from tracking this card again until a
     * pull-to-refresh sets the flag.
     */
    override fun onShareStarted() {
        val currentCard = card
        if (currentCard != null) {
            isPendingLoad = false
            updateCardIntoCache(currentCard)
            contentRatingFragment?.bindCardViewCount(currentCard)
            paramListener?.onCardSelected(currentCard)
        }
    }

    /**
     * Replaces the held card with the returned one before adding the comment to the list.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentListFragment?.addComment(card, comment)
        }
    }

    /**
     * Only the current card's id counts. Its completion becomes started, the host receives the
     * selection and CARD_STARTED_EVENT is posted. The refresh spinner stops in every case.
     */
    override fun onCardDeleted(cardId: String) {
        val currentCard = card
        if (currentCard != null && currentCard.id == cardId) {
            currentCard.completionState = Assignment.TYPE_STARTED
            paramListener?.onCardSelected(currentCard)
            postCardUpdateWithState(currentCard, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
        }
        isRefreshing = false
        hideRefreshing()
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
     * Tracks the view after the message; onPaymentRequested does nothing unless isPendingLoad is
     * still set.
     */
    override fun onSubscribeSuccess() {
        if (isVisibleToUser) {
            showMessage(somethingWentWrongMessage)
        }
        onPaymentRequested()
    }

    /**
     * Loads the current card through the presenter, passing isRefreshing and a language only for
     * multi-language cards (null otherwise). In consumption, a card whose message matches the
     * not-authorized text, ignoring case, is not reloaded. Without a card or a presenter, no
     * request is made.
     */
    override fun onBuyNowClicked() {
        if (card != null && hasPresenterAvailable()) {
            if (isFromConsumption && "You are not authorized to access this card".equals(
                    card!!.message,
                    ignoreCase = true
                )
            ) return
            presenter.getCardWithLanguage(
                card!!.id,
                isRefreshing,
                user?.uid ?: 0,
                if (PresentationUtility.isMultiLanguageCard(
                        card,
                        organization
                    )
                ) card!!.language else null
            )
        }
    }

    /**
     * Rating needs both the organization's duration setting for the parent card and a consumption
     * host. The card must then be neither completed (compared ignoring case) nor have the feature
     * disabled for its source. On a standalone screen the result is always false.
     */
    private fun canShowRating(): Boolean {
        val duration =
            OrganizationUtil.isDurationEnabledFromOrgConfig(organization, parentCard)
        return if (duration && isFromConsumption) {
            !Assignment.TYPE_COMPLETED.equals(
                card?.completionState,
                ignoreCase = true
            ) && !CardTypeUtil.isFeatureDisabledForSource(
                card
            )
        } else false
    }

    /**
     * Lays out the access state from the current card, in order of precedence: the inaccessible
     * lock, not authorized, accessible with buy-now styling, then the consumption lock or open
     * layout, and finally the plain open state. Each lock branch also disables pull-to-refresh.
     * Without a card, nothing changes.
     */
    private fun updateViewState() {
        val currentCard = card
        if (currentCard != null) {
            if ((isFromConsumption && CardDetailUtil
                    .isCurrentConsumptionCard(context, cardIndexPosition)) || isStandalone
            ) {
                onPaymentRequested()
            }
            // Inaccessibility wins over every other check and shows the locked-content message.
            if (CardTypeUtil.isInaccessible(currentCard)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                swipeRefreshLayout.isEnabled = false
            } else {
                if (CardDetailUtil.isNotAuthorized(
                        getContext(),
                        currentCard,
                        parentCard,
                        isFromConsumption
                    )
                ) {
                    privateOrLockContainer.visibility = View.VISIBLE
                    lockContainerV2.visibility = View.GONE
                    privateOrLockMessageTV.text = notAuthorizedCardMessage
                    swipeRefreshLayout.isEnabled = false
                } else {
                    // Accessible cards get the tinted buy-now button and its state from
                    // AdapterItemCommonMethod, followed by the short-layout check.
                    if (PresentationUtility.canAccessCard(currentCard, organization, user)) {
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowBtn.background = DrawableUtil.getTintedDrawable(
                            context,
                            drawableButtonBackground,
                            mColorActive
                        )
                        AdapterItemCommonMethod.applyBuyNowState(
                            context,
                            buyNowUIContainer,
                            paymentRequestProgressBar,
                            buyNowBtn,
                            currentCard,
                            organization,
                            null,
                            null,
                            user
                        )
                        adjustImageLayoutHeight()
                    } else if (isFromConsumption) {
                        buyNowUIContainer.visibility = View.GONE
                        if (CardDetailUtil.isCardVisibleInConsumption(
                                context, currentCard,
                                cardIndexPosition, user
                            )
                        ) {
                            lockContainerV2.visibility = View.VISIBLE
                            privateOrLockContainer.visibility = View.GONE
                            // Setting a click listener makes the overlay clickable, so taps on it
                            // go no further.
                            lockContainerV2.setOnClickListener { view: View? -> onOverlayClick(view) }
                            swipeRefreshLayout.isEnabled = false
                        } else if (context is JourneyConsumptionV2Activity) {
                            (context as JourneyConsumptionV2Activity).showWeeklyOrProgressiveView(
                                privateOrLockContainer,
                                currentCard,
                                WeeklyAndProgressViewCallBack { isWeeklyOrProgressiveViewVisible: Boolean ->
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        // Evaluated again inside the callback, which runs once the
                                        // journey host reports whether it showed its own view.
                                        // Only when that view is not visible does this fragment
                                        // choose between lock and open.
                                        if (CardDetailUtil.isCardVisibleInConsumption(
                                                context,
                                                currentCard,
                                                cardIndexPosition,
                                                user
                                            )
                                        ) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                            swipeRefreshLayout.isEnabled = false
                                        } else {
                                            showRatingIfEligible()
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            swipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            )
                        } else {
                            showRatingIfEligible()
                            privateOrLockContainer.visibility = View.GONE
                            lockContainerV2.visibility = View.GONE
                            buyNowUIContainer.visibility = View.GONE
                            swipeRefreshLayout.isEnabled = true
                        }
                    } else {
                        // Outside consumption, a card that fails canAccessCard just hides all
                        // overlays and buy-now, leaving pull-to-refresh as it was.
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * A combined title and message length below TEXT_LENGTH_LIMIT, with no image URL, shrinks both
     * the info container and the buy-now UI to SHORT_LAYOUT_HEIGHT pixels. For example, a
     * 30-character title plus a 150-character message gives 180, so with no image both become 400
     * px tall. With 300 characters, or with an image, nothing changes.
     */
    private fun adjustImageLayoutHeight() {
        val textLength =
            (card?.title?.length ?: 0) + (card?.message?.length ?: 0)
        if (textLength < TEXT_LENGTH_LIMIT && !PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))) {
            tvCardInfoContainer.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    SHORT_LAYOUT_HEIGHT
                )
            buyNowUIContainer.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    SHORT_LAYOUT_HEIGHT
                )
        }
    }

    /**
     * Fills the title, description, banner image and child fragments from the current card; a null
     * card changes nothing. The description path rewrites image URLs inside the message and stores
     * the result back on the card, so later binds and posted events carry the rewritten message.
     */
    private fun bindCardDetails() {
        if (card != null) {
            if (card!!.title.isNotNullOrEmpty()) {
                // Titles may contain HTML markup and are rendered through HtmlUtils.
                tvCardTitle.text = HtmlUtils.toHtml(card!!.title)
                tvCardTitle.visibility = View.VISIBLE
            } else {
                tvCardTitle.visibility = View.GONE
            }
            if (card!!.message.isNotNullOrEmpty()) {
                // The web view is set up as read-only, with a transparent background and link
                // interception, before any content is set.
                BrowserUtility.configureWebView(context, tvCardDescription, user)
                tvCardDescription.settings.javaScriptCanOpenWindowsAutomatically = true
                tvCardDescription.setInputEnabled(false)
                tvCardDescription.setOnLinkClickListener(linkClickListener)
                tvCardDescription.setTextColor(primaryTextColor)
                tvCardDescription.setEditorBackgroundColor(Color.TRANSPARENT)
                tvCardDescription.setBackgroundColor(Color.TRANSPARENT)
                tvCardDescription.settings.defaultFontSize = dimen16Sp
                // HTML cards and messages containing anchor tags are treated as HTML; everything
                // else goes through the markdown converter below.
                if (CardCreateExtensionUtil.isHtmlCard(card) ||
                    CardCreateExtensionUtil.containsAnchorTag(
                        card!!.message
                    )) {
                    val imageUrls =
                        card!!.message.let {
                            CardCreateExtensionUtil.extractSrcUrls(
                                it
                            )
                        }
                    // Each src URL is checked by substring. URLs containing filestackcontent are
                    // resolved. URLs containing cdn/uploads get a file hash only when the
                    // per-organization preference is on. All others stay as they are.
                    for (imageurl in imageUrls) {
                        if (imageurl.contains("filestackcontent")) {
                            val finalUrl = PresentationUtility.resolveFileStackUrl(
                                context,
                                imageurl,
                                false,
                                true,
                                user
                            )
                            card!!.message =
                                card!!.message.replace(imageurl,
                                    finalUrl)
                        } else if (imageurl.contains("cdn/uploads")) {
                            // The preference key is the constant plus "_" and the organization id.
                            // For example, organization 42 reads key + "_42", defaulting to false.
                            val isServeAwsContentViaCDNEnabled = SecuredSharePreferenceUtil.getBoolean(
                                EdDataConstant.serveFsContentViaAwsCdnKey + "_" +
                                        (user?.organizationId ?: 0), false
                            )
                            if (isServeAwsContentViaCDNEnabled) {
                                val finalUrl = ImageUtil.getInstance().appendFileHash(
                                    context,
                                    imageurl
                                )
                                // A null hash result keeps the original URL.
                                card!!.message = card!!.message
                                    .replace(imageurl, finalUrl ?: imageurl)
                            }
                        }
                    }
                    // Messages with their own font style are used as they are; all others are
                    // wrapped by the default font-style format first.
                    if (CardCreateExtensionUtil.containsFontStyle(card!!.message)) {
                        this.tvCardDescription.setHtmlWithoutBlankTags(card!!.message)
                    } else {
                        val htmlText = String.format(
                            htmlDefaultFontSize,
                            card!!.message
                        )
                        this.tvCardDescription.setHtmlWithoutBlankTags(htmlText)
                    }
                } else {
                    if (CardCreateExtensionUtil.containsFontStyle(card!!.message)) {
                        this.tvCardDescription.setHtml(MarkDownToHtmlUtil.toHtml(card!!.message))
                    } else {
                        val htmlText = String.format(
                            htmlDefaultFontSize,
                            card!!.message
                        )
                        this.tvCardDescription.setHtml(MarkDownToHtmlUtil.toHtml(htmlText))
                    }
                }
                tvCardDescription.visibility = View.VISIBLE
            } else {
                // Cleared so the editor keeps none of the previous card's description.
                tvCardDescription.setHtml("")
                tvCardDescription.visibility = View.GONE
            }
            val imageUrl: String?
            imageUrl = if (CardCreateExtensionUtil.isHtmlCard(card)) {
                ImageUtil.getCardProfileImageUrl(card)
            } else {
                ImageUtil.getCardProfileImageUrl(card)
            }
            // The banner shows only for a non-empty URL. The image and its blurred copy load
            // together, and the container is sized to the aspect-ratio string.
            if (imageUrl.isNotNullOrEmpty()) {
                materialCardImageContainer.visibility = View.VISIBLE
                CardDetailUtil.loadBannerImageUrl(
                    ivTextImage,
                    ivTextBlurImage,
                    context,
                    user,
                    drawableTextImagePlaceholder,
                    imageUrl
                )
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                    context,
                    materialCardImageContainer,
                    stringTextImageViewAspectRatio
                )
            } else {
                materialCardImageContainer.visibility = View.GONE
            }
            // Children are updated only when present; the footer receives a non-null card thanks
            // to the outer check.
            if (contentRatingFragment != null) {
                contentRatingFragment!!.setCard(card)
            }
            if (commentListFragment != null) {
                commentListFragment!!.bindCard(card)
            }
            if (footerFragment != null) {
                footerFragment!!.updateCard(card!!)
            }
            // Assignment details are bound last, with the same card, user and context.
            bindAssignment(card, user, context)
        }
    }

    private fun setupToolbar() {
        // The author header is shown only in consumption mode and hidden everywhere else.
        if (isFromConsumption) {
            authorViewContainer.visibility = View.VISIBLE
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
                    override fun createAuthorClickListener(
                        context: Context?,
                        author: User
                    ): UserOnClickListener {
                        return UserOnClickListener(
                            context,
                            sessionManager,
                            author,
                            user,
                            null
                        )
                    }

                    override fun onAuthorClick() {
                        // A feature flag for the user decides which navigator destination an
                        // author tap opens.
                        if (LaunchDarklyManager.isPicassoEnabled(context, user)){
                            BaseNavigator().navigateToAddScript(context)
                        }else{
                            BaseNavigator.navigateToProfileV5(context)
                        }
                    }
                },
                ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    private fun setupSwipeRefresh() {
        // Uses the accent color computed in onCreate; pulling down runs onRefreshTriggered.
        swipeRefreshLayout.setColorSchemeColors(accentColor)
        swipeRefreshLayout.setOnRefreshListener { onRefreshTriggered() }
    }

    /**
     * Fire-and-forget: progress is fetched into the session cache with a subscriber that ignores
     * both the result and any error. The fetch is skipped when no session manager was provided.
     */
    private fun updateCardIntoCache(card: Card?) {
        if (sessionManager != null) {
            val fetchProgressSubscriber: SingleSubscriber<Boolean> =
                object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(value: Boolean?) {}
                    override fun onError(error: Throwable?) {}
                }
            sessionManager!!.fetchCardProgress(
                fetchProgressSubscriber,
                card,
                user?.uid ?: 0
            )
        }
    }

    /**
     * When online, it marks the view for re-tracking, reloads the card as a refresh and refreshes
     * the comments. When offline, it shows the no-network snackbar and stops the spinner
     * immediately, because no load will arrive to clear it.
     */
    private fun onRefreshTriggered() {
        if (SystemUtil.hasInternetConnection(context)) {
            isPendingLoad = true
            isRefreshing = true
            onBuyNowClicked()
            if (commentListFragment != null) {
                commentListFragment!!.refreshComments()
            }
        } else {
            onNoNetwork()
            hideRefreshing()
        }
    }

    private fun bindChildFragments() {
        // The rating child uses a plain cast, so the layout must contain a
        // CardContentRatingContainerFragment; the comment list and footer use safe casts and may
        // be null.
        contentRatingFragment = childFragmentManager
            .findFragmentById(R.id.fragment_textAndImageDetailV2_contentRatingContainer) as
                    CardContentRatingContainerFragment
        commentListFragment = childFragmentManager
            .findFragmentById(R.id.fragment_textAndImageDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager
            .findFragmentById(R.id.fragment_textAndImageDetailV2_bottomFooter) as? CardDetailFooterFragment
        // The rating fragment learns the consumption mode and the parent card; parentCard is
        // already set because onCreate runs first.
        contentRatingFragment?.setPathwayOrJourneyContext(isFromConsumption, parentCard)
    }

    // Empty handler: the locked overlay takes the click without any action.
    private fun onOverlayClick(view: View?) {

    }

    /**
     * Footer edits replace the card, refresh the footer, update the cache and post an event
     * flagged isCardEdited.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            if (footerFragment != null) {
                footerFragment!!.updateCard(card)
            }
            updateCardIntoCache(card)
            postCardUpdate(card)
        }
    }

    private fun postCardUpdate(card: Card?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.isCardEdited = true
        updateCardEvent.source = "text_image_detail_screen"
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Tells consumption hosts that a card was marked incomplete without any nested completion
     * data.
     */
    private fun postMarkAsIncompleteEvent() {
        val markAsIncompleteEvent = MarkAsIncompletePathwayEvent()
        markAsIncompleteEvent.isMarkedIncomplete = true
        EventBus.getDefault().post(markAsIncompleteEvent)
    }

    /**
     * Returns false until onCreateView has inflated the layout.
     */
    private fun hasCardView(): Boolean {
        return ::cardView.isInitialized
    }

    /**
     * Returns false when no injector matched the host type in onActivityCreated, or before
     * injection has run.
     */
    private fun hasPresenterAvailable(): Boolean {
        return ::presenter.isInitialized
    }

    /**
     * The middleware is released before each new check, and the check's result goes to
     * onWebRiskChecked.
     */
    private fun onLinkClicked(url: String) {
        if (isNotNull(webRiskMiddleware)) {
            webRiskMiddleware.release()
            webRiskMiddleware.checkLink(
                context,
                user?.organizationId ?: 0,
                url
            ) { isSuccess: Boolean ->
                onWebRiskChecked(
                    url,
                    isSuccess
                )
            }
        }
    }

    /**
     * Opens the link only for a passing check and only while the fragment is still resumed, so a
     * result that arrives after leaving the screen is dropped. The visit is then tracked together
     * with the card.
     */
    private fun onWebRiskChecked(URL: String, isSuccess: Boolean) {
        if (isSuccess) {
            if (!isResumed) return
            PresentationUtility.redirectLink(
                context,
                URL,
                null,
                user?.organizationId ?: 0
            )
            CleverTapUtil.trackInAppBrowserVisitUrl(card, URL)
        }
    }

    /**
     * Stops the spinner only if it is showing, and always clears isRefreshing.
     */
    private fun hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    private fun onDismissDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Any button dismisses the dialog; only BUTTON_POSITIVE marks the card incomplete.
     */
    private fun onDeleteConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            contentRatingFragment?.markAsIncomplete(card)
        }
    }

    private fun onCardRemoveConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
        presenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
    }

    private fun onNegativeDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        private const val TEXT_LENGTH_LIMIT = 240
        private const val SHORT_LAYOUT_HEIGHT = 400
        /**
         * Configures the fragment through fields rather than arguments. For example,
         * newInstance(card, true, 3) gives a consumption page at index 3 with isStandalone false,
         * while newInstance(card, false, -1) gives a standalone screen.
         */
        fun newInstance(
            card: Card?,
            isFromConsumption: Boolean,
            cardIndexPosition: Int
        ): TextAndImageDetailV2Fragment {
            val fragment = TextAndImageDetailV2Fragment()
            fragment.card = card
            fragment.isFromConsumption = isFromConsumption
            fragment.cardIndexPosition = cardIndexPosition
            fragment.isStandalone = !fragment.isFromConsumption
            return fragment
        }
    }
}
