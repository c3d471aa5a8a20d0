/*
 * Displays one file card in detail: banner image, title, markdown description, the first attached
 * file entry with its icon and size, and child fragments for rating, footer and comments. In
 * onCreate the host activity supplies the user, organization, session manager and source through
 * DetailCardCommonParamListener. onActivityCreated then injects dependencies, attaches the
 * presenter and asks it to reload the card through onBuyNowClicked. Presenter callbacks replace
 * the card field, write it to the session manager's progress cache and post UpdateCardEvent on the
 * default EventBus. onEventMainThread, registered on the injected bus from onStart to
 * onDestroyView, rebinds when an incoming event carries the same card id. updateCardViews chooses
 * among locked, not-authorized, purchasable and open states, with extra branches when the card is
 * shown inside pathway or journey consumption.
 */
package com.galvatro.feature.fileCardDetailV2.views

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

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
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
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * The fragment implements the footer, comment-list and rating-container listener interfaces plus
 * CardDetailCommonView, so its child fragments and the presenter both call back into it. Several
 * callbacks take parameters they never read, such as dialog and which in the delete dialog
 * lambdas.
 */
@Suppress("UNUSED_PARAMETER")
class FileCardDetailV2Fragment :

    CardDetailBaseFragment(),
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommonView {
    /**
     * Passed to setLayoutParamsByAspectRatio so the blur image view is sized to this ratio before
     * the banner loads.
     */
    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mAspectRatio4By3: String

    /**
     * Anchor for the no-internet snackbar shown by onNoNetwork.
     */
    @BindView(R.id.coordinatorLayout_fileDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    /**
     * Icon for file entries whose mime type matches none of the PDF, presentation or word checks
     * in bindFileStack.
     */
    @BindDrawable(R.drawable.ic_file_default)
    lateinit var mDefaultFileTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_file_doc)
    lateinit var mDocsTypeDrawable: Drawable

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Registered with priority 10 in onStart and unregistered in onDestroyView; onEventMainThread
     * receives its events.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.iv_fileDetailV2_bannerImage)
    lateinit var mFileBannerImageView: AppCompatImageView

    @BindView(R.id.iv_fileDetailV2_blurImage)
    lateinit var mFileBlurImageView: AppCompatImageView

    /**
     * Injected only when the host is one of the three activities checked in injectDependencies;
     * hasPresenter guards most calls for other hosts.
     */
    @Inject
    lateinit var mFileCardDetailV2FragmentPresenter: CardDetailBasePresenter

    @BindView(R.id.appCompatTextView_fileDetailV2_title)
    lateinit var mFileCardTitleTV: AppCompatTextView

    /**
     * Tapping this container opens the image viewer; it is hidden when the card has no profile
     * image URL.
     */
    @BindView(R.id.materialCardView_fileDetailV2_imageContainer)
    lateinit var mFileImageContainer: MaterialCardView

    @BindView(R.id.file_type_size_tv)
    lateinit var mFileSizeTV: AppCompatTextView

    /**
     * Shown when the tapped file entry is not a document mime type.
     */
    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindView(R.id.file_type_image_view)
    lateinit var mFileTypeImageView: AppCompatImageView

    /**
     * Made visible by bindFileStack only when the card has at least one file entry, and set to
     * gone for an empty list.
     */
    @BindView(R.id.file_type_item_container)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.file_type_name_tv)
    lateinit var mFileTypeNameTV: AppCompatTextView

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindDrawable(R.drawable.ic_file_white_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_ppt)
    lateinit var mPPTTypeDrawable: Drawable

    /**
     * Its spinner color comes from primaryColor, and updateCardViews disables pulling in the
     * locked and not-authorized states.
     */
    @BindView(R.id.swipeRefreshLayout_fileDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindDrawable(R.drawable.ic_file_text)
    lateinit var mTextTypeDrawable: Drawable

    @BindView(R.id.appCompatTextView_fileDetailV2_description)
    lateinit var mTvFileCardDescription: AppCompatTextView

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    /**
     * True once onCreateView has stored the inflated layout; setUserVisibleHint checks it so it
     * does not touch views before ButterKnife has bound them.
     */
    private val isViewCreated: Boolean
        get() = rootView != null

    // region Variables
    private var rootView: View? = null
    /**
     * The activity captured in onCreate; type checks on it choose the injection component and the
     * pathway or journey behaviour.
     */
    private var hostContext: Context? = null
    /**
     * Set by newInstance before the fragment is attached, then replaced by presenter callbacks and
     * by bus events for the same card id.
     */
    private var card: Card? = null
    /**
     * Filled only when isFromPathwayOrJourney is true, from the host's getCard; it feeds the
     * authorization check, canRate, and parentCardId in sub-card events.
     */
    private var parentCard: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Comes from the host's getAttachmentUrl; compared against "user_assignment" in
     * onLockedStateShown and returned by both getAttachmentUrl and getOriginScreen.
     */
    private var source: String? = null
    private var sessionManager: SessionManagerService? = null

    /**
     * Parsed in onCreate from the organization's primary color string and used only for the
     * swipe-refresh spinner.
     */
    private var primaryColor = 0
    /**
     * Position of this card within consumption, passed to isCurrentConsumptionCard and
     * isCardVisibleInConsumption.
     */
    private var cardIndex = 0

    /**
     * Forwarded to getCardWithLanguage; showCardDetails re-runs updateCardViews only while it is
     * true and then clears it.
     */
    private var isRefreshing = false
    private var isFromPathwayOrJourney = false
    /**
     * newInstance sets this to the negation of isFromPathwayOrJourney; both stay false for an
     * instance not created there.
     */
    private var isNotFromPathwayOrJourney = false

    /**
     * The three child fragments are looked up in setupChildFragments; every use goes through a
     * null-safe call.
     */
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var contentRatingFragment: CardContentRatingContainerFragment? = null

    /**
     * The host activity when it implements the interface, otherwise null, in which case user,
     * organization, sessionManager and source stay null.
     */
    private var paramListener: DetailCardCommonParamListener? = null

    /**
     * Last value given to setUserVisibleHint; onSubscribeSuccess shows its message only while this
     * is true.
     */
    private var isVisibleToUser = false

    private var unbinder: Unbinder? = null
    /**
     * One-shot guard for view tracking in onPaymentRequested. Swipe refresh sets it back to true,
     * and onShareStarted clears it so that path records no view.
     */
    private var shouldTrackView = true

    // endregion

    // region CardDetailCommonView Methods
    override fun onDeleteStarted() {
        showDeleteError(somethingWentWrongMessage)
    }

    override fun onSubscribeStarted() {
        showDeleteError(somethingWentWrongMessage)
    }

    override fun showDeleteError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * Only a non-null card replaces the held one, but the refresh flag, spinner and tracking steps
     * below run for a null card too.
     */
    override fun showCardDetails(card: Card?) {
        if (card != null) {
            // startDate, locked and isPrivate are copied from the card already held onto the fresh
            // one, so those three values survive a reload. Example: a held card with locked true
            // keeps locked true even if the reloaded card carries false.
            this.card?.let { previousCard ->
                card.startDate = previousCard.startDate
                card.locked = previousCard.locked
                card.isPrivate = previousCard.isPrivate
            }
            this.card = card
            // The views are bound before the cache write and the bus post, so this screen shows
            // the new card even if a receiver of the event reacts slowly.
            bindCardDetails()
            updateCardIntoCache(card)
            postCardUpdate(card, null)

            // The lock, buy-now and visibility pass runs only when the load was started with
            // isRefreshing set: swipe refresh, a language change, or the initial load while its
            // call is still in flight.
            if (isRefreshing) {
                updateCardViews()
            }
        }

        isRefreshing = false
        stopRefreshing()
        // Attempts view tracking after every load; shouldTrackView keeps it to at most one record
        // per reset.
        onPaymentRequested()
    }

    /**
     * Answers the analytics request started by onCardDeleted or the bottom sheet's onCardAction,
     * and does nothing when contentAnalytics is null.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let {
            // A card used in no pathway and no journey (both counts 0) gets a confirmation dialog
            // whose positive action deletes it. Any other count, such as pathwayCount 1, shows an
            // alert with only a dismiss action.
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(hostContext, { dialog, which ->
                    mFileCardDetailV2FragmentPresenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
                }, { dialog, which ->
                    dialog.dismiss()
                }, false, user?.organizationId ?: 0, card)
            }
            else {
                DialogBuilderUtil.showDeleteCardAlert(hostContext, { dialog, which ->
                    dialog.dismiss()
                }, false, user?.organizationId ?: 0, card)
            }
        }
    }

    /**
     * For a non-null card this shows the dismiss-assignment message, posts DISMISS_ASSIGNMENT and
     * asks the host to refresh; a null card does nothing.
     */
    override fun showCardAuthor(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.onRefresh()
        }
    }

    override fun onNoNetwork() {
        // The footer fragment's id is passed as the anchor id, and 0 is used when there is no
        // footer.
        SnackBarUtil.showNoInternetSnackbarAnchored(mCoordinatorLayout, hostContext, user?.organizationId ?: 0, footerFragment?.id ?: 0)
    }

    /**
     * Posts DELETE_EVENT only when a card is held, but the delete message and the host refresh
     * happen either way.
     */
    override fun onLikeSuccess() {
        card?.let {
            postCardUpdate(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        paramListener?.onRefresh()
    }

    override fun onCardRefreshed(card: Card?) {
        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.unPromoteCard(card)
    }

    /**
     * isOfficial is written onto the passed card before posting, so receivers see the new flag.
     * Example: true posts PROMOTE with the promoted message, and false posts UN_PROMOTE with the
     * unpromoted message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial
            postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Clearing shouldTrackView here means later onPaymentRequested calls record no view until a
     * swipe refresh resets it.
     */
    override fun onShareStarted() {
        card?.let {
            shouldTrackView = false
            updateCardIntoCache(it)
            contentRatingFragment?.bindCardSharing(it)
            paramListener?.onCardSelected(it)
        }
    }

    /**
     * Acts only when the id matches the held card. It then sets completion to started, tells the
     * host and posts CARD_STARTED_EVENT.
     */
    override fun onCardDeleted(cardId: String) {
        card?.let {
            if(it.id == cardId) {
                it.completionState = Assignment.TYPE_STARTED
                paramListener?.onCardSelected(it)
                postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
    }

    // endregion

    // region UI element click listeners
    @OnClick(R.id.materialCardView_fileDetailV2_imageContainer)
    fun tapOnFileCardImageContainer() {
        // The viewer title falls back to the card message when the title is null or empty.
        card?.let {
            BaseNavigator.navigateToImageViewer(
                hostContext,
                ImageUtil.getCardProfileImageUrl(getCard()),
                if (isNotNullOrEmpty(it.title)) it.title else it.message,
                it.author,
                false,
                ImageUtil.getPreviewImageExtras(it)
            )
        }
    }

    @OnClick(R.id.file_type_item_container)
    fun tapOnFileTypeContainer() {
        card?.let {
            // Only the first file entry is considered. The container is visible only after
            // bindFileStack has found a non-empty list.
            val mimeType = it.filestack[0].mimetype
            if (CardTypeUtil.isDocumentMimeType(mimeType)) {
                // Document mime types open through openCardLink with index 0; any other type shows
                // the not-supported message instead.
                PresentationUtility.openCardLink(hostContext, it, 0, user?.organizationId ?: 0, user?.uid ?: 0)
            } else {
                showMessage(mFileStackFileTypeNotSupportedMessage)
            }
        }
    }

    // endregion

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // All three conditions are needed: it refreshes only when the fragment becomes visible,
        // its views are bound and it is resumed. A hint that arrives earlier is covered by the
        // updateCardViews call in onCreateView.
        if(isVisibleToUser && isViewCreated && isResumed)
            updateCardViews()
    }

    override fun onSubscribeSuccess() {
        if(isVisibleToUser)
            showMessage(somethingWentWrongMessage)
        // Also attempts view tracking, subject to the shouldTrackView guard.
        onPaymentRequested()
    }

    /**
     * Unlike showCardDetails, this neither copies fields from the previous card nor rebinds the
     * views itself; it caches the card and posts a stateless update.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            updateCardIntoCache(card)
            postCardUpdate(card, null)
        }
    }

    /**
     * Marks the held card completed and caches it before choosing which event to post; nothing
     * happens when no card is held.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        card?.let { card->
            card.completionState = Assignment.TYPE_COMPLETED
            updateCardIntoCache(card)
            // A null markAsComplete, or one with neither pathway nor journey completion, takes
            // this branch. It posts a plain CARD_COMPLETE_EVENT and returns before any host
            // percentage update.
            if (!(markAsComplete?.pathwayCompletion.isNotNull()) && !(markAsComplete?.journeyCompletion.isNotNull())) {
                postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                return
            }
            markAsComplete?.let {
                // With completion data, a sub-card event carries both completion lists and the
                // parent card id, and then the host activity's percentage is updated.
                postSubCardCompleteEvent(card, it, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
            }
            markAsComplete?.let {
                handlePathwayCompletion(it)
            }
        }
    }

    /**
     * Runs from onActivityCreated after injection. Only for source "user_assignment" does it ask
     * the presenter to mark the card started, and only when the card is neither started nor
     * completed.
     */
    override fun onLockedStateShown() {
        card?.let { currentCard ->
            if ("user_assignment" == source) {
                if (Assignment.TYPE_STARTED != currentCard.completionState &&
                    Assignment.TYPE_COMPLETED != currentCard.completionState && hasPresenter()) {
                    mFileCardDetailV2FragmentPresenter.markCardStarted(currentCard.id)
                }
            }
        }
    }

    /**
     * A null card keeps the current one, but the reload below still runs with the previous card's
     * id and language.
     */
    override fun onCardLanguageChanged(card: Card?) {
        if(card != null) {
            this.card = card
        }
        // The flag is raised before the reload so the presenter call gets isRefreshing true, and
        // showCardDetails lowers it again.
        isRefreshing = true
        onBuyNowClicked()
    }

    /**
     * The view-tracking step. The presenter and the tracking utility each record one view, and the
     * flag is cleared first so repeated calls record nothing until shouldTrackView is reset.
     */
    override fun onPaymentRequested() {
        if (shouldTrackView && hasPresenter()) {
            shouldTrackView = false
            mFileCardDetailV2FragmentPresenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Despite its name, this is the card reload: the presenter fetches the card and answers
     * through showCardDetails.
     */
    override fun onBuyNowClicked() {
        card?.let { nonNullCard ->
            if (hasPresenter()) {
                // The request is skipped only inside pathway or journey when the card message
                // equals the not-authorized text, compared ignoring case. A standalone card with
                // that message still reloads.
                if (!isFromPathwayOrJourney ||
                    !"You are not authorized to access this card".equals(nonNullCard.message, ignoreCase = true)
                ) {
                    mFileCardDetailV2FragmentPresenter.getCardWithLanguage(
                        nonNullCard.id,
                        isRefreshing,
                        user?.uid ?: 0,
                        if (PresentationUtility.isMultiLanguageCard(nonNullCard, organization)) nonNullCard.language else null
                    )
                }
            }
        }
    }

    override fun onCardLoaded(card: Card?) {
        // Confirms before marking the card incomplete; only the positive button calls the rating
        // fragment, and any button closes the dialog.
        DialogBuilderUtil.showAlertDialog(hostContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                contentRatingFragment?.markAsIncomplete(card)
            }
        }, null, true, 0)
    }

    fun onPromoteCard(card: Card?) {
        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.promoteCard(card)
    }

    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        // Starts the pathway and journey usage lookup whose result, delivered to
        // showCardWithAnalytics, decides which delete dialog appears.
        mFileCardDetailV2FragmentPresenter.executePathwayJourneyAnalyticsRequest(card)
    }

    override fun onAssignmentDismissed(card: Card?) {
    }

    /**
     * Pushes the card to the footer and posts it with isFooterUpdate set, instead of a card update
     * state.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.updateCard(card)
            updateCardIntoCache(card)
            postCardUpdateEvent(card)
        }
    }

    override fun onCardPromoted(card: Card?) {
        if(hasPresenter() && card != null) mFileCardDetailV2FragmentPresenter.deleteCard(card.id, user?.uid ?: 0, false)
    }

    override fun onCardUnpromoted(card: Card?) {
        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.dismissAssignment(card, user?.uid ?: 0)
    }

    /**
     * Replaces the held card and appends the comment to the list; nothing is cached or posted.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentListFragment?.addComment(card, comment)
        }
    }

    // region CardContentRatingContainerFragmentListener method
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        // Resets completion to initialized, tells the host and caches the card; nothing happens
        // when no card is held.
        card?.let { card ->
            card.completionState = Assignment.TYPE_INITIALIZED
            paramListener?.onCardSelected(card)
            updateCardIntoCache(card)

            //region Update Pathway and Journey card on Mark as complete saved
            if (!(markAsComplete?.pathwayCompletion.isNotNull()) && !(markAsComplete?.journeyCompletion.isNotNull())) {
                postCardUpdate(card, null)
                if (isFromPathwayOrJourney) {
                    postIncompletePathwayEvent()
                } else {
                    Timber.e("updateCardOnMarkAsInCompleteSuccess == > mIsFromPathwayOrJourneyConsumption %s", isFromPathwayOrJourney)
                }
                return
            }

            markAsComplete?.let {
                // With completion data it posts SUB_CARD_INCOMPLETE_EVENT carrying the lists and
                // parent id, then updates the host's completion percentage.
                postSubCardCompleteEvent(card, it, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
            }
            markAsComplete?.let {
                handlePathwayCompletion(it)
            }
            //endregion
        }
    }

    // endregion

    override fun getCurrentUser(): User? = user

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    /**
     * getAttachmentUrl and getOriginScreen both return source, the value the host gave through its
     * own getAttachmentUrl.
     */
    override fun getAttachmentUrl(): String? {
        return source
    }

    override fun getOriginScreen(): String? {
        return source
    }

    override fun getUser(): User? {
        return user
    }

    /**
     * Returns the held card; tapOnFileCardImageContainer reads the image URL through this getter.
     */
    override fun getCard(): Card? {
        return card
    }

    /**
     * Reading an uninitialized lateinit throws UninitializedPropertyAccessException, so this check
     * lets callers skip presenter calls when injection found no matching host.
     */
    private fun hasPresenter() = ::mFileCardDetailV2FragmentPresenter.isInitialized

    // region Private methods
    private fun stopRefreshing() {
        // Clears the spinner only if it is showing, and clears isRefreshing in every case.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    private fun postIncompletePathwayEvent() {
        // Flagged as incomplete so receivers can update the enclosing pathway.
        EventBus.getDefault().post(MarkAsIncompletePathwayEvent().apply { isMarkedIncomplete = true })
    }

    private fun postCardUpdateEvent(card: Card?) {
        // A footer-originated update: the card plus isFooterUpdate true, with no card update
        // state.
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            this.isFooterUpdate = true
            this.source = "file_card_detail_screen"
        })
    }

    private fun postCardUpdate(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        // A null state marks a plain update. The source tag identifies this screen to receivers.
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            this.cardUpdateState = state
            this.source = "file_card_detail_screen"
        })
    }

    /**
     * parentCardId is null outside pathway or journey, because parentCard is only filled there.
     */
    private fun postSubCardCompleteEvent(card: Card?, markAsComplete: MarkAsComplete, updateState: UpdateCardEvent.CardUpdateState?) {
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            this.pathwayCompletion = markAsComplete.pathwayCompletion
            this.journeyCompletion = markAsComplete.journeyCompletion
            this.parentCardId = parentCard?.id
            this.source = "file_card_detail_screen"
            this.cardUpdateState = updateState

        })
    }

    /**
     * Does nothing without a card. The child fragments and the file entry are bound after the
     * title and banner, and the assignment view last.
     */
    private fun bindCardDetails() {
        card?.let { currentCard ->
            CardDetailUtil.setCardTitle(hostContext, currentCard, mFileCardTitleTV, user?.organizationId ?: 0)
            // The description is set from message only when both title and message are non-empty;
            // otherwise the description view keeps its previous text.
            if(isNotNullOrEmpty(currentCard.title) && isNotNullOrEmpty(currentCard.message)) {
                MarkDownToHtmlUtil.setMarkdownText(context, mTvFileCardDescription, currentCard.message, currentCard.message, user?.organizationId ?: 0)
            }
            bindBannerImage(currentCard)
            contentRatingFragment?.setCard(currentCard)
            footerFragment?.updateCard(currentCard)
            commentListFragment?.bindCard(currentCard)
            bindFileStack()
            bindAssignment(currentCard, user, hostContext)
        }
    }

    /**
     * A null file list leaves the container untouched, an empty list hides it, and a non-empty
     * list shows only the first entry.
     */
    private fun bindFileStack() {
        card?.let { currentCard->
        currentCard.filestack?.let {
            if (it.isNotEmpty() && it.size>0) {
                mFileTypeItemContainer.setVisibility(View.VISIBLE)
                // The label and icon are chosen in order: PDF, presentation, word, then anything
                // else. The first three fall back to "pdf", "ppt" or "doc" when the filename has
                // no text. Example: a PDF entry with a blank filename shows "pdf" with the PDF
                // icon.
                it[0]?.let { fileStack ->
                    if (CardTypeUtil.isPdfMimeType(fileStack.mimetype)) {
                        mFileTypeNameTV.text = if (PresentationUtility.hasText(fileStack.filename)) fileStack.filename else "pdf"
                        mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(hostContext, mPDFTypeDrawable))
                    } else if (CardTypeUtil.isPresentationMimeType(fileStack.mimetype)) {
                        mFileTypeNameTV.text = if (PresentationUtility.hasText(fileStack.filename)) fileStack.filename else "ppt"
                        mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(hostContext, mPPTTypeDrawable))
                    } else if (CardTypeUtil.isWordMimeType(fileStack.mimetype)) {
                        mFileTypeNameTV.text = if (PresentationUtility.hasText(fileStack.filename)) fileStack.filename else "doc"
                        mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(hostContext, mDocsTypeDrawable))
                    } else {
                        // Other types show the filename as it stands with the generic file icon.
                        mFileTypeNameTV.text = fileStack.filename
                        mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(hostContext, mDefaultFileTypeDrawable))
                    }
                    DataUtils.setFileSize(hostContext, mFileSizeTV, fileStack.size)
                }
            } else {
                mFileTypeItemContainer.setVisibility(View.GONE)
            }
        }
        }
    }

    private fun bindBannerImage(card: Card) {
        // The banner container is shown only for a non-empty profile image URL, and the blur view
        // is sized to the 4:3 ratio string before loading.
        if (isNotNullOrEmpty(ImageUtil.getCardProfileImageUrl(card))) {
            mFileImageContainer.setVisibility(View.VISIBLE)
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(hostContext, mFileBlurImageView, mAspectRatio4By3)
            CardDetailUtil.loadBannerImage(mFileBannerImageView, mFileBlurImageView,
                    hostContext, card, user, mDefaultImagePlaceHolder)
        } else {
            mFileImageContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing without a card. View tracking runs first for the current consumption card or
     * any standalone card.
     */
    private fun updateCardViews() {
        card?.let { currentCard ->
            if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndex)) || isNotFromPathwayOrJourney) {
                onPaymentRequested()
            }
            // set locked state
            if (CardTypeUtil.isInaccessible(currentCard)) {
                privateOrLockContainer?.setVisibility(View.VISIBLE)
                lockContainerV2?.setVisibility(View.GONE)
                privateOrLockMessageTV?.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.setEnabled(false)
            } else if (CardDetailUtil.isNotAuthorized(
                            context, currentCard,
                            parentCard, isFromPathwayOrJourney)
            ) {
                privateOrLockContainer?.setVisibility(View.VISIBLE)
                lockContainerV2?.setVisibility(View.GONE)
                privateOrLockMessageTV?.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.setEnabled(false)
            } else if (PresentationUtility.canAccessCard(currentCard, organization, user)) {
                privateOrLockContainer?.setVisibility(View.GONE)
                lockContainerV2?.setVisibility(View.GONE)
                buyNowBtn?.background = DrawableUtil.getTintedDrawable(hostContext, drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.applyBuyNowState(hostContext, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn, currentCard, organization, null, null, user)
            } else {
                // Inside pathway or journey the buy-now UI is always hidden. A card that
                // isCardVisibleInConsumption reports as visible gets the second lock view; any
                // other card goes through the host-specific handling below.
                if (isFromPathwayOrJourney) {
                    buyNowUIContainer?.setVisibility(View.GONE)
                    if (CardDetailUtil.isCardVisibleInConsumption(hostContext, currentCard, cardIndex, user)) {
                        lockContainerV2?.setVisibility(View.VISIBLE)
                        privateOrLockContainer?.setVisibility(View.GONE)
                        // consumes clicks on the lock view without any action
                        lockContainerV2?.setOnClickListener { }
                        mSwipeRefreshLayout.setEnabled(false)
                    } else {
                        // A journey host first tries its weekly or progressive view, and the
                        // callback acts only when that view is not shown.
                        if (hostContext is JourneyConsumptionV2Activity) {
                            (hostContext as JourneyConsumptionV2Activity).showWeeklyOrProgressiveView(privateOrLockContainer, currentCard, object : WeeklyAndProgressViewCallBack {
                                // private or lock container can only be shown if Weekly card and progress is not visible.
                                override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        // The same visibility check runs again inside the
                                        // callback: a true result shows the locked-content
                                        // message, and a false result opens the card and may mark
                                        // it complete.
                                        if (CardDetailUtil.isCardVisibleInConsumption(hostContext, currentCard, cardIndex, user)) {
                                            privateOrLockContainer?.setVisibility(View.VISIBLE)
                                            lockContainerV2?.setVisibility(View.GONE)
                                            privateOrLockMessageTV?.text = lockedContentMessage
                                            mSwipeRefreshLayout.setEnabled(false)
                                        } else {
                                            refreshRatingIfVisible()
                                            privateOrLockContainer?.setVisibility(View.GONE)
                                            lockContainerV2?.setVisibility(View.GONE)
                                            buyNowUIContainer?.setVisibility(View.GONE)
                                            mSwipeRefreshLayout.setEnabled(true)
                                        }
                                    }
                                }
                            }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout)
                        } else {
                            // A pathway host, or any other host, treats the card as open: it hides
                            // all containers, enables refresh, and may auto-complete the rating.
                            refreshRatingIfVisible()
                            privateOrLockContainer?.setVisibility(View.GONE)
                            lockContainerV2?.setVisibility(View.GONE)
                            buyNowUIContainer?.setVisibility(View.GONE)
                            mSwipeRefreshLayout.setEnabled(true)
                        }
                    }
                } else {
                    // Outside consumption, an inaccessible purchase state simply hides all three
                    // containers.
                    privateOrLockContainer?.setVisibility(View.GONE)
                    buyNowUIContainer?.setVisibility(View.GONE)
                    lockContainerV2?.setVisibility(View.GONE)
                }
            }
        }
    }

    private fun refreshRatingIfVisible() {
        // Completes the card only when it is the current consumption card, the fragment is visible
        // to the user, and canRate allows it.
        if (CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndex) && userVisibleHint && canRate()) {
            contentRatingFragment?.markCardAsComplete(card)
        }
    }

    private fun setupToolbar() {
        // The author view appears only inside pathway or journey consumption and is hidden
        // elsewhere.
        if (isFromPathwayOrJourney) {
            authorViewContainer?.setVisibility(View.VISIBLE)
            CardDetailUtil.setAuthorView(
                    hostContext, card, organization, user,
                    ivAuthorImage, groupDrawableIconContainer, tvAuthorName,
                    tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon,
                    tvDrawableIconText,
                    object : CardDetailUtil.ToolbarCallback {
                        override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                            return UserOnClickListener(context, sessionManager, author, user, null)
                        }

                        override fun onAuthorClick() {
                            // Author taps go to one of two navigator destinations depending on the
                            // isPicassoEnabled flag for this user.
                            if (LaunchDarklyManager.isPicassoEnabled(hostContext, user)) {
                                BaseNavigator().navigateToAddScript(hostContext)
                            } else {
                                BaseNavigator.navigateToMfa(hostContext)
                            }
                        }
                    }, ivPrivateLockIcon)
        } else {
            authorViewContainer?.setVisibility(View.GONE)
        }
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(primaryColor)
        // When online, both flags are raised so the reload re-runs updateCardViews and records a
        // new view, and the comments reload too. When offline, the snackbar shows and the spinner
        // stops.
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(hostContext)) {
                isRefreshing = true
                shouldTrackView = true
                onBuyNowClicked()
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Runs fetchCardProgress with a subscriber that ignores both success and error. Nothing
     * happens when there is no session manager.
     */
    private fun updateCardIntoCache(card: Card?) {
        val listener: SingleSubscriber<Boolean> = object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {}
            override fun onError(error: Throwable?) {}
        }
        sessionManager?.fetchCardProgress(listener, card, user?.uid ?: 0)
    }

    private fun handlePathwayCompletion(markAsComplete: MarkAsComplete) {
        // A pathway host uses the first completion entry. A journey host uses the entry at its
        // current section index, and getOrNull makes an index past the end update nothing.
        // Example: index 2 with two entries.
        if (hostContext is PathwayConsumptionV2Activity) {
            val activity = (hostContext as PathwayConsumptionV2Activity)
            markAsComplete.pathwayCompletion?.getOrNull(0)?.apply {
                activity.updateCompletionPercentage(this.completedPercentage)
            }
        }

        if (hostContext is JourneyConsumptionV2Activity) {
            val activity = (hostContext as JourneyConsumptionV2Activity)
            markAsComplete.pathwayCompletion?.getOrNull(activity.getCurrentSectionIndex())?.apply {
                activity.updateCompletionPercentage(this.completedPercentage)
            }
        }
    }

    // region Dependency injection
    private fun injectDependencies() {
        // The component is picked by host type. The two consumption hosts also receive
        // consumptionActivityListener with the card id. Any other host injects nothing, so the
        // presenter stays uninitialized and is not attached.
        if (hostContext is FileCardDetailV2Activity) {
            val fileCardDetailV2Component = getComponent(FileCardDetailV2Component::class.java)
            fileCardDetailV2Component?.injectFileCardDetail(this@FileCardDetailV2Fragment)
        } else if (hostContext is PathwayConsumptionV2Activity) {
            val pathwayConsumptionComponent = getComponent(PathwayJourneyConsumptionV2Component::class.java)
            pathwayConsumptionComponent?.inject(this@FileCardDetailV2Fragment)
            (hostContext as PathwayConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, card?.id)
        } else if (hostContext is JourneyConsumptionV2Activity) {
            val journeyConsumptionComponent = getComponent(PathwayJourneyConsumptionV2Component::class.java)
            journeyConsumptionComponent?.inject(this@FileCardDetailV2Fragment)
            (hostContext as JourneyConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, card?.id)
        }
        if(hasPresenter()){
            mFileCardDetailV2FragmentPresenter.attachView(this@FileCardDetailV2Fragment)
        }
    }

    /**
     * Created with the fragment, so it already exists when injectDependencies hands it to the
     * host. It routes the host's three-dot menu and completion requests back here.
     */
    private val consumptionActivityListener: ConsumptionActivityListener = object : ConsumptionActivityListener {
            override fun onThreeDotViewClick() {
                showBottomSheet(hostContext, card, source, user, organization, sessionManager, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                        // Starts the usage lookup that ends in showCardWithAnalytics.
                        mFileCardDetailV2FragmentPresenter.executePathwayJourneyAnalyticsRequest(card)
                    }

                    override fun onCardEdit(card: Card?) {}
                    override fun onCardFavorite(card: Card) {}
                    override fun onCardShare(card: Card) {
                        // Shows the same incomplete-confirmation dialog as onCardLoaded.
                        DialogBuilderUtil.showAlertDialog(hostContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, { dialog, which ->
                            dialog.dismiss()
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                contentRatingFragment?.markAsIncomplete(card)
                            }
                        }, null, true, 0)
                    }

                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                    override fun onCardRemove(card: Card?) {}

                    override fun onCardOpen(card: Card?) {
                        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.promoteCard(card)
                    }

                    override fun onCardDownload(card: Card?) {
                        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.unPromoteCard(card)
                    }

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                        card?.let {
                            mFileCardDetailV2FragmentPresenter.deleteCard(it.id, user?.uid ?: 0, false)
                        }
                    }

                    override fun onCardPreview(card: Card) {
                        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.dismissAssignment(card, user?.uid ?: 0)
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun onCardDetails(card: Card) {}
                    override fun getQuery(): String {
                        return "detailCardView"
                    }

                    override fun requestData(cardId: String): Single<*>? {
                        return null
                    }

                    override fun showMessage(message: String) {
                        // The qualified call reaches the fragment's showMessage; an unqualified
                        // call here would resolve to this object's own showMessage and call
                        // itself.
                        this@FileCardDetailV2Fragment.showMessage(message)
                    }

                    override fun showPermissionError(message: String) {
                        // Unqualified inside this object, so it goes through the override above to
                        // the fragment.
                        showMessage(message)
                    }
                })
            }

            override fun onMarkCardAsComplete(card: Card?) {
                // Lets the host ask the rating fragment to mark this card complete.
                contentRatingFragment?.markCardAsComplete(card)
            }
        }

    // endregion

    private fun setupChildFragments() {
        // The child fragments are declared in the layout, so they can be found only after
        // inflation. The rating container is cast without a null fallback, and then given the
        // consumption flag and parent card.
        commentListFragment = childFragmentManager.findFragmentById(R.id.fragment_fileDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_fileDetailV2_bottomFooter) as? CardDetailFooterFragment
        contentRatingFragment = childFragmentManager.findFragmentById(R.id.fragment_fileDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        contentRatingFragment?.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard)
    }
    private fun canRate(): Boolean {
        // All four must hold: the organization's completion rule for the parent card, being inside
        // pathway or journey, the card not already completed (compared ignoring case), and the
        // feature not disabled for the card's source.
        return OrganizationUtil.isCardCompletedForPathway(organization, parentCard) && isFromPathwayOrJourney && !Assignment.TYPE_COMPLETED.equals(card?.completionState, true) && !CardTypeUtil.isFeatureDisabledForSource(card)
    }

    // endregion
    override fun onStart() {
        super.onStart()
        // The guard avoids a second registration when onStart runs again while still registered.
        if(!mEventBus.isRegistered(this))
            mEventBus.register(this, 10)
    }

    override fun onDestroyView() {
        // Unregisters, disposes the presenter and releases the ButterKnife bindings, so views
        // bound to fields must not be used after this.
        super.onDestroyView()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this))
            mEventBus.unregister(this)
        if(hasPresenter()) mFileCardDetailV2FragmentPresenter.dispose()
        unbinder?.unbind()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection comes first so that the presenter exists for the binding, locked-state and
        // tracking calls that follow.
        injectDependencies()
        bindCardDetails()
        setupToolbar()
        onLockedStateShown()
        if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndex)) || isNotFromPathwayOrJourney) {
            onPaymentRequested()
        }
        // The flag is true only for the duration of the load call, so the presenter receives a
        // refreshing load, and it is reset immediately afterwards.
        isRefreshing = true
        onBuyNowClicked()
        isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parentCard is read only when isFromPathwayOrJourney is already true, which requires
        // newInstance to have set it before this runs.
        hostContext = activity
        paramListener = if (hostContext is DetailCardCommonParamListener) hostContext as DetailCardCommonParamListener? else null
        paramListener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            source = it.getAttachmentUrl()
            if (isFromPathwayOrJourney) {
                parentCard = it.getCard()
            }
        }
        // The color is chosen by the user's organization id, with 0 used when there is no user.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Storing rootView makes isViewCreated true. The swipe listener and child fragments are
        // set up before the first updateCardViews pass.
        rootView = inflater.inflate(R.layout.fragment_file_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, rootView!!)
        setupSwipeRefresh()
        setupChildFragments()
        updateCardViews()
        return rootView!!
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread. An event whose
     * card has a different id, or no card, is ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        event.card?.let { updatedCard ->
            if (updatedCard.id == card?.id) {
                // A matching card replaces the held one, notifies the host, is cached and rebinds
                // the views.
                card = updatedCard
                paramListener?.onCardSelected(updatedCard)
                updateCardIntoCache(updatedCard)
                bindCardDetails()
            }
        }
    }

    companion object {
        /**
         * Sets the card, the consumption flag, its negation and the index directly on the new
         * instance; onCreate depends on the flag when it decides whether to read parentCard.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): FileCardDetailV2Fragment {
            val cardDetailV2Fragment = FileCardDetailV2Fragment()
            cardDetailV2Fragment.card = card
            cardDetailV2Fragment.isFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            cardDetailV2Fragment.cardIndex = cardIndexPosition
            cardDetailV2Fragment.isNotFromPathwayOrJourney = !cardDetailV2Fragment.isFromPathwayOrJourney
            return cardDetailV2Fragment
        }
    }
}
