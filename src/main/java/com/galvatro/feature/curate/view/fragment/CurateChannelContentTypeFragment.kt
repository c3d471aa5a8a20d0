/*
 * Shows one channel's curation queue, either user-posted or machine-recommended content depending
 * on userPostedContent, as a paged card list. It routes curation actions between the card adapter,
 * the host activity and an injected presenter. The presenter's loadCurateContent results arrive in
 * showChannelCards, which appends each page to a BigCardAdapter and keeps loadedCardCount,
 * lastCardId and hasMoreCards ready for the next request. Per-card accept, reject and block
 * choices go to the host's CurateChannelContentListener, while menu actions the activity triggers
 * come back through menuItemActionListener and call the presenter. The fragment is built with
 * newInstance, reads user, organization and session from its host in onCreate, and gets its
 * presenter injected in onActivityCreated before any presenter call.
 */
package com.galvatro.feature.curate.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.BulkChannelCurate
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCardsData
import com.galvatro.domain.model.CurateCard
import com.galvatro.domain.model.CurateChannel
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.RejectOption
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SubmitCurateContent
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.curate.di.CurateChannelContentComponent
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.curate.interfaces.CurateChannelContentMenuItemActionListener
import com.galvatro.feature.curate.interfaces.CurateContentCardActionListener
import com.galvatro.feature.curate.interfaces.RejectOptionSelectionListener
import com.galvatro.feature.curate.interfaces.RejectReasonCallback
import com.galvatro.feature.curate.view.CurateChannelContentView
import com.galvatro.feature.curate.view.activity.CurateChannelContentActivity
import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ShimmerFrameLayout

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements CurateChannelContentView so the attached presenter can call back into it. Most
 * presenter call sites first check hasPresenter, because injection is skipped when no component is
 * found.
 */
class CurateChannelContentTypeFragment : LoadDataFragment(), CurateChannelContentView {

    /**
     * Injected in onActivityCreated, registered in onStart and unregistered in onDestroy; while
     * registered, the onEventMainThread handlers below receive UpdateCardEvent and
     * SmartBiteDeleteEvent.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Set to the host activity in onCreate and used for every utility call, dialog and navigation;
     * it stays null until then.
     */
    private var context: Context? = null

    private var cardAdapter: BigCardAdapter? = null

    private var sessionManagerService: SessionManagerService? = null

    /**
     * Assigned in onCreate only when the host is a CurateChannelContentActivity; otherwise it
     * stays null and every listener?. call in this class does nothing.
     */
    private var listener: CurateChannelContentListener? = null

    @Inject
    lateinit var mCurateChannelContentFragmentPresenter: CurateChannelContentFragmentPresenter

    private var unbinder: Unbinder? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Running total of cards received since the last loadCards. It is sent as the offset of the
     * next request, and a value of 0 marks the next response as a first page, which clears the
     * adapter.
     */
    private var loadedCardCount: Int = 0

    /**
     * Id of the last card in the most recent non-empty page, sent as the cursor for the next page;
     * null on the first request.
     */
    private var lastCardId: String? = null

    /**
     * True only when the last page held at least pageSize cards; this gates the next-page request
     * in cardListener.clearCards.
     */
    private var hasMoreCards: Boolean = false

    @BindView(R.id.rv_curateContentType)
    lateinit var mCardRecyclerView: RecyclerView

    @BindView(R.id.shimmerFrameLayout_curateContentType)
    lateinit var mLoadingViewContainer: ShimmerFrameLayout

    @BindView(R.id.curateContentType_emptyView)
    lateinit var mEmptyViewMainContainer: View

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mEmptyViewTitleTV: AppCompatTextView

    @BindView(R.id.curate_channel_empty_icon_IV)
    lateinit var mEmptyStateIV: AppCompatImageView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mEmptyViewDescriptionTV: AppCompatTextView

    @BindDrawable(R.drawable.ic_curation_empty_state)
    lateinit var mCurateEmptyStateDrawable: Drawable

    @BindString(R.string.user_posted_content_empty_msg)
    lateinit var mUserPostedContentEmptyMessage: String

    @BindString(R.string.machine_recommended_content_empty_msg)
    lateinit var mMachineRecommendedContentEmptyMessage: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.delete_insight_successful_message)
    lateinit var mDeleteSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Callbacks the BigCardAdapter invokes for card interactions; several are empty or return null
     * because this screen offers no likes, bookmarks, channel opening or pathway info.
     */
    private val cardListener: BigCardListener = object : BigCardListener {
        override fun hideCard(card: Card?) {
            card?.run {
                updateCardInCache(card)
            }
        }

        override fun getCardType(card: Card?): String {
            // Falls back to uid 0 when no user was supplied by the host.
            return PresentationUtility.getAudioFilePath(context, user?.uid ?: 0, card)
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // The analytics service is injected only in onActivityCreated, so impressions reported
            // before injection are dropped rather than hitting an uninitialized lateinit.
            if (this@CurateChannelContentTypeFragment::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            if (context != null && user != null) {
                // The tapped user is passed as the target and the fragment's own user as the
                // viewer (see createUserOnClickListener).
                createUserOnClickListener(context, sessionManagerService, user).onClick(view)
            }
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(context, cardId, 0, null, screenType)
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(context, user?.uid ?: 0, card?.id)
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        override fun clearCards() {
            // Used here as the load-more trigger. It requests the next page only if the previous
            // page was full, a positive channel id was given and the presenter exists. Example:
            // after a first page of 10 cards, the request carries lastCardId = the 10th card's id
            // and offset 10, and a progress row is shown until showChannelCards removes it.
            if (hasMoreCards && channelId > 0 && hasPresenter()) {
                cardAdapter?.addProgressItem()
                mCurateChannelContentFragmentPresenter.loadCurateContent(channelId, userPostedContent, lastCardId, pageSize, loadedCardCount)
            }
        }

        override fun refreshCards() {
            cardAdapter?.notifyDataSetChanged()
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            cardAdapter?.updateCardVotes(card, position)
            updateCardInCache(card)
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
        }

        override fun openPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        }

        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(context, cardId, 0, screenType)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // Cards of type video_stream (case-insensitive) go through handleVideoStreamCard's
            // status checks; every other card is handed straight to the host's playVideoStream.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                card?.run {
                    handleVideoStreamCard(card)
                }
            } else {
                listener?.playVideoStream(card)
            }
        }

        override fun copyCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(context, card, user)
        }

        override fun removeCard(card: Card?) {
            listener?.onCardSelected(card)
        }

        override fun showMessage(message: String?) {
            // Calls the base implementation directly so the given text is shown; this class's own
            // showMessage override would replace it with the generic error string.
            super@CurateChannelContentTypeFragment.showMessage(message)
        }

        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardAnalyticsType: String?) {
            listener?.onCardViewed(card, screenType, cardAnalyticsType)
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun hideCardMenu() {
        }
    }

    /**
     * Registered with the host activity in onActivityCreated under the tag "UGC" or "MGC", so menu
     * actions from the activity reach this instance.
     */
    private val menuItemActionListener = object : CurateChannelContentMenuItemActionListener {

        override fun onBulkCurateCompleted(bulkCuratedContentList: HashMap<CurateStateEnum, ArrayList<Card>>?) {
            if (hasPresenter()) {
                // The loading indicator shown here is hidden again in onCurateContentSubmitted or
                // showErrorMessage.
                showLoading()
                // Builds a single request holding four lists, one per curate state; a state
                // missing from the map yields an empty list, not a null.
                mCurateChannelContentFragmentPresenter.submitCurateContent(channelId, BulkChannelCurate().apply {
                    channel = CurateChannel().apply {
                        acceptedContents = buildCurateCards(bulkCuratedContentList, CurateStateEnum.ACCEPTED_CONTENTS)
                        deferredContents = buildCurateCards(bulkCuratedContentList, CurateStateEnum.DEFERRED_CONTENTS)
                        skippedContents = buildCurateCards(bulkCuratedContentList, CurateStateEnum.SKIPPED_CONTENTS)
                        blockedContents = buildCurateCards(bulkCuratedContentList, CurateStateEnum.BLOCKED_CONTENTS)
                    }
                })
            }
        }

        override fun onCardRemoveRequested(mCard: Card?) {
            if (hasPresenter()) {
                // Uses uid 0 when the user is missing.
                mCurateChannelContentFragmentPresenter.deleteCard(mCard, user?.uid ?: 0)
            }
        }

        override fun onCardEditRequested(mCard: Card?) {
            if (hasPresenter()) {
                mCurateChannelContentFragmentPresenter.unPromoteCard(mCard)
            }
        }

        override fun onCardDeleteRequested(mCard: Card?) {
            if (hasPresenter()) {
                mCurateChannelContentFragmentPresenter.promoteCard(mCard)
            }
        }

        override fun onCardPromoteRequested(card: Card?) {
            // Shows a confirmation dialog; nothing is sent to the presenter unless the positive
            // button is pressed (see onDeleteConfirmed).
            val okClickListener = DialogInterface.OnClickListener { dialog, which -> onDeleteConfirmed(card, dialog, which) }
            DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, okClickListener, null, true, 0)
        }

        override fun onCardActionResult(mCard: Card?, toastMessage: String?, mMessageForDeleteCardString: String?) {
            if (hasPresenter()) {
                // Only the card is used; the two message arguments are ignored. The analytics
                // response is handled by onCardAnalyticsLoaded, which chooses between a delete
                // confirmation and a blocking alert.
                mCurateChannelContentFragmentPresenter.loadJourneyAnalytics(mCard)
            }
        }

        override fun onCardIdsCurated(curatedCardIdList: ArrayList<String>?) {
            // Removes every curated id from the adapter and switches to the empty view once
            // nothing is left. Example: three ids against an adapter holding those same three
            // cards leaves itemCount 0, so showEmptyState runs.
            if (isNotEmpty(curatedCardIdList)) {
                cardAdapter?.run {
                    //remove the curated card from list.
                    curatedCardIdList?.forEach {
                        removeCardById(it, null)
                    }
                    if (this.itemCount == 0) {
                        showEmptyState()
                    }
                }
            }
        }

        private fun onDeleteConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The dialog is dismissed for any button, but only the positive button with a
            // presenter present marks the card incomplete.
            if (which == DialogInterface.BUTTON_POSITIVE && hasPresenter()) {
                mCurateChannelContentFragmentPresenter.markAsIncomplete(card)
            }
        }
    }

    private fun setupCardAdapter() {
        val wrapperLayoutManager = WrapContentLinearLayoutManager(context)
        mCardRecyclerView.layoutManager = wrapperLayoutManager
        // Spacing between cards comes from the shared default padding for the current context.
        mCardRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context)))
        // Starts with an empty list that showChannelCards fills later. Cards are tinted with the
        // organization's primary colour, using organization id 0 when no user is set.
        cardAdapter = BigCardAdapter(
                context,
                mCardRecyclerView,
                ArrayList(),
                "curate_channel_content_screen",
                PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0),
                user,
                organization,
                true
        )
        mCardRecyclerView.adapter = cardAdapter
        cardAdapter?.setBigCardListener(cardListener)
        // The adapter gets the same content-type flag this fragment uses for its reject flow and
        // empty message.
        cardAdapter?.setUserPostedContent(userPostedContent)
        cardAdapter?.setCurateContentCardActionListener(object : CurateContentCardActionListener {
            override fun onCardReset(card: Card?) {
                // A reset card is reported to the host with the BLOCKED_CONTENTS state.
                listener?.setCardState(CurateStateEnum.BLOCKED_CONTENTS, card)
            }

            override fun onCardRejectRequested(card: Card, rejectReasonCallback: RejectReasonCallback) {
                // User posted content is rejected directly, without asking for a reason
                if (userPostedContent) {
                    // For user-posted content, the callback receives an option carrying UPC_REJECT
                    // before the host is told about the new state, so the card view and the host
                    // stay in step.
                    val rejectOption = RejectOption()
                    val curateState = CurateStateEnum.UPC_REJECT
                    rejectOption.curateState = curateState
                    rejectReasonCallback.onRejectReasonSelected(rejectOption)
                    listener?.updateCardCurateState(curateState, card, userPostedContent)
                } else {
                    // Machine-recommended content asks for a reason first; the host is updated
                    // only after an option is chosen in the sheet.
                    showRejectedPopup(card, rejectReasonCallback)
                }
            }

            override fun onCardAccepted(card: Card) {
                listener?.updateCardCurateState(CurateStateEnum.ACCEPTED_CONTENTS, card, userPostedContent)
            }

            override fun onCardBlocked(card: Card, comment: String) {
                listener?.rejectCardWithComment(CurateStateEnum.BLOCKED_CONTENTS, card, comment)
            }

            override fun onCardClicked(card: Card) {
                listener?.onCardClicked(card)
            }
        })
    }

    /**
     * Turns the cards stored under one curate state into CurateCards holding just the id and, when
     * present, the curation reason. A null map or a missing state yields an empty list.
     */
    private fun buildCurateCards(bulkCuratedContentList: HashMap<CurateStateEnum, ArrayList<Card>>?, curateStateEnum: CurateStateEnum): List<CurateCard> {
        val curateCardList = ArrayList<CurateCard>()
        try {
            bulkCuratedContentList?.run {
                if (isNotEmpty(bulkCuratedContentList[curateStateEnum])) {
                    bulkCuratedContentList[curateStateEnum]?.forEach {
                        val curateCard = CurateCard()
                        curateCard.id = it.id
                        // The reason is copied only when it is non-empty; otherwise the CurateCard
                        // keeps its default reason.
                        if (isNotNullOrEmpty(it.curateCardState?.reason)) {
                            curateCard.reason = it.curateCardState?.reason
                        }
                        curateCardList.add(curateCard)
                    }
                }
            }
        } catch (exc: Exception) {
            // Exceptions are swallowed and logged only when EdDataConstant.enableFlag is set; the
            // cards converted before the failure are still returned.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getListOfContentsIds : " + exc.message)
        }
        return curateCardList
    }

    private fun loadCards() {
        // Resets all paging state so the next response is treated as a first page and replaces
        // whatever the adapter holds.
        loadedCardCount = 0
        lastCardId = null
        hasMoreCards = false
        // Without a connection, no request is made and the empty view is shown at once.
        if (SystemUtil.hasInternetConnection(context)) {
            showShimmerLoading()
            if (channelId > 0 && hasPresenter()) {
                // The first request always carries a null cursor and offset 0.
                mCurateChannelContentFragmentPresenter.loadCurateContent(channelId, userPostedContent, lastCardId, pageSize, loadedCardCount)
            }
        } else {
            hideLoadingState()
            showEmptyState()
        }
    }

    private fun showRejectedPopup(card: Card?, rejectReasonCallback: RejectReasonCallback) {
        // The sheet's selection is forwarded to the card's callback first, then the host gets the
        // state carried by the chosen option.
        val reasonForRejectionBottomSheetFragment = ReasonForRejectionBottomSheetFragment.newInstance(card, object : RejectOptionSelectionListener {
            override fun onRejectOptionSelected(rejectOption: RejectOption) {
                rejectReasonCallback.onRejectReasonSelected(rejectOption)
                listener?.updateCardCurateState(rejectOption.curateState, card, userPostedContent)
            }
        })
        // Shown through childFragmentManager, which ties the sheet to this fragment's lifetime.
        reasonForRejectionBottomSheetFragment.show(childFragmentManager, reasonForRejectionBottomSheetFragment.tag)
    }

    private fun showShimmerLoading() {
        mLoadingViewContainer.visibility = View.VISIBLE
        mEmptyViewMainContainer.visibility = View.GONE
        mLoadingViewContainer.startShimmer()
    }

    override fun showEmptyState() {
        mEmptyViewMainContainer.visibility = View.VISIBLE
        // Resets the icon to WRAP_CONTENT so the drawable shows at its own size.
        mEmptyStateIV.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mEmptyStateIV.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mEmptyStateIV.setImageDrawable(mCurateEmptyStateDrawable)
        mCardRecyclerView.visibility = View.GONE
        mEmptyViewTitleTV.visibility = View.GONE
        // The description depends on the content type; the title is always hidden.
        mEmptyViewDescriptionTV.text = if (userPostedContent) mUserPostedContentEmptyMessage else mMachineRecommendedContentEmptyMessage
    }

    private fun hasPresenter(): Boolean {
        // Checks whether injection in onActivityCreated actually filled the lateinit presenter.
        return ::mCurateChannelContentFragmentPresenter.isInitialized
    }

    private fun createUserOnClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    private fun handleVideoStreamCard(card: Card) {
        // With no connection, nothing happens and no message is shown.
        if (SystemUtil.hasInternetConnection(context)) {
            // A past stream can play only when it has a recording with an HLS location; a missing
            // recording or location shows the recording error instead.
            if ("past".equals(card.videoStream.status, ignoreCase = true)) {
                if (isNotNull(card.videoStream.recording)) {
                    if (isNotNull(card.videoStream.recording.hlsLocation)) {
                        listener?.playVideoStream(card)
                    } else {
                        super@CurateChannelContentTypeFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                } else {
                    super@CurateChannelContentTypeFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                }
            } else if ("live".equals(card.videoStream.status, ignoreCase = true)) {
                // Live streams are played without any recording checks.
                listener?.playVideoStream(card)
            } else {
                // Any other status, such as an upcoming stream, shows the generic video stream
                // error.
                super@CurateChannelContentTypeFragment.showMessage(mVideoStreamErrorMessage)
            }
        }
    }

    private fun hideLoadingState() {
        mLoadingViewContainer.stopShimmer()
        mLoadingViewContainer.visibility = View.GONE
        mEmptyViewMainContainer.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        // Ends the loading state started by a bulk curate submission and only logs the message.
        hideLoading()
        if (EdDataConstant.enableFlag) Timber.e("Got Error while submit the bulk curate request $message ")
    }

    override fun showMessage(message: String?) {
        // Ignores the message it receives and always shows the generic error text. Code that needs
        // specific text calls the base showMessage directly.
        super@CurateChannelContentTypeFragment.showMessage(mSomethingWentWrongMessage)
    }

    override fun onCardAnalyticsLoaded(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.run {
            // A card used in no pathway and no journey gets a delete confirmation; otherwise only
            // an alert is shown and nothing is deleted.
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                val okClickListener = DialogInterface.OnClickListener { dialog, which -> onAcceptConfirmed(card, dialog, which) }
                val okCancelListener = DialogInterface.OnClickListener { dialog, _ -> dismissDialog(dialog) }
                DialogBuilderUtil.showConfirmCardDeleteDialog(context, okClickListener, okCancelListener, false, user?.organizationId
                        ?: 0, card)
            } else {
                val okCancelListener = DialogInterface.OnClickListener { dialog, _ -> dismissAlertDialog(dialog) }
                DialogBuilderUtil.showDeleteCardAlert(context, okCancelListener, false, user?.organizationId ?: 0, card)
            }
        }
    }

    override fun onCardMarkedComplete(card: Card?, markAsComplete: MarkAsComplete?) {
        card?.run {
            // Tells other screens the card is now incomplete and records the completion status as
            // false.
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT)
            CleverTapUtil.trackCardCompletionStatus(card, false)
        }
    }

    override fun showCurateError(message: String?) {
        // Clears the shimmer after a failed list load, leaving both the list and the empty view
        // unchanged.
        hideLoadingState()
        if (EdDataConstant.enableFlag) Timber.e("Got Error while curate card list $message ")
    }

    override fun onCurateContentSubmitted(submitCurateContent: SubmitCurateContent?) {
        hideLoading()
        submitCurateContent?.run {
            // Curated ids are passed to the host only when the response carries a non-empty
            // message; an empty or null message skips both the toast and the id hand-off.
            if (isNotNullOrEmpty(submitCurateContent.message)) {
                super@CurateChannelContentTypeFragment.showMessage(submitCurateContent.message)
                sendCuratedCardIds()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAcceptConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
        // Deletes whichever button invoked it, since which is ignored; the card's owner uid falls
        // back to 0.
        mCurateChannelContentFragmentPresenter.deleteCard(card, user?.uid ?: 0)
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun dismissAlertDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        // The event is tagged with this screen's source name so receivers can tell where the
        // update came from.
        val updateCardEvent = UpdateCardEvent().apply {
            this.card = card
            this.source = "curate_channel_content_screen"
            this.cardUpdateState = cardUpdateState
        }
        // Posted on the default EventBus instance, not through the injected mEventBus.
        EventBus.getDefault().post(updateCardEvent)
    }

    private fun sendCuratedCardIds() {
        // Collects every id the host currently holds in its curated-content map, across all
        // states, and returns them to the host.
        val curatedCardIdList = getCuratedCardIds()
        listener?.onCardIdsSubmitted(curatedCardIdList)
    }

    private fun getCuratedCardIds(): ArrayList<String> {
        val curatedCardIdList = ArrayList<String>()
        try {
            // Flattens the map's values in its iteration order, skipping null cards and null ids.
            // Example: an accepted list [a, b] and a skipped list [c] give a, b, c, in whatever
            // order the map yields those two entries.
            listener?.getCuratedContentMap()?.forEach {
                if (isNotEmpty(it.value)) {
                    it.value?.forEach { card ->
                        if (isNotNull(card)) {
                            card?.id?.let { id ->
                                curatedCardIdList.add(id)
                            }
                        }
                    }
                }
            }
        } catch (exc: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getCuratedCardIds : " + exc.message)
        }
        return curatedCardIdList
    }

    /**
     * Set by newInstance. It chooses the UGC or MGC menu tag, the direct versus reason-based
     * reject flow, and the empty-state message.
     */
    private var userPostedContent = false

    /**
     * Page size sent with each request; a page with fewer cards than this ends paging.
     */
    private var pageSize: Int = 10

    /**
     * Set by newInstance; the default of -1 fails the channelId > 0 checks, so no content is ever
     * requested.
     */
    private var channelId: Int = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If no component is found, nothing is injected and hasPresenter stays false.
        val component = getComponent(CurateChannelContentComponent::class.java)
        component?.inject(this)
        if (hasPresenter()) {
            mCurateChannelContentFragmentPresenter.attachView(this)
        }

        // Only a CurateChannelContentActivity host can deliver menu actions to this fragment.
        if (context is CurateChannelContentActivity) {
            (context as CurateChannelContentActivity).registerMenuItemListener(menuItemActionListener, if (userPostedContent) "UGC" else "MGC")
        }

        // Loading starts only after injection and attachView, because loadCards needs the
        // presenter to issue its request.
        loadCards()
        setupCardAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Host-provided data is read once here; a host of any other type leaves user, organization
        // and session null.
        context = activity
        context?.run {
            if (context is CurateChannelContentActivity) {
                listener = context as CurateChannelContentListener
                organization = listener?.getOrganization()
                user = listener?.getUser()
                sessionManagerService = listener?.getSessionManager()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; ButterKnife then binds every @Bind field, which stays valid
        // until onDestroyView calls unbind.
        val view = inflater.inflate(R.layout.fragment_curate_channel, null, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks initialization first because the bus is injected only if a component was found.
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (hasPresenter()) {
                // Presenter subscriptions are cancelled before the views are unbound, so no
                // callback reaches views that have been released.
                mCurateChannelContentFragmentPresenter.unsubscribeAll()
            }
            unbinder?.unbind()
        } catch (exc: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + exc.message)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10 and only once, even though onStart runs again every time
            // the fragment restarts.
            mEventBus.register(this, 10)
        }
    }

    override fun hideProgress() {
        // Shows the generic error text instead of hiding a progress indicator.
        super@CurateChannelContentTypeFragment.showMessage(mSomethingWentWrongMessage)
    }

    override fun showChannelCards(channelCardsData: ChannelCardsData?) {

        hideLoadingState()

        // A null response is shown as an empty queue and leaves the paging state unchanged.
        if (channelCardsData == null) {
            showEmptyState()
            return
        }

        // A zero count means this is the first page, so earlier cards are cleared, and an empty
        // first page shows the empty view.
        if (loadedCardCount == 0) {
            cardAdapter?.clearCards()
            if (channelCardsData.cards.size == 0) {
                showEmptyState()
            }
        }

        // Removes the load-more row added by cardListener.clearCards, if one is present.
        cardAdapter?.removeProgressItem()

        if (isNotEmpty(channelCardsData.cards)) {
            mCardRecyclerView.visibility = View.VISIBLE
            loadedCardCount += channelCardsData.cards.size
            // The last card of this page becomes the cursor for the next request.
            lastCardId = channelCardsData.cards[channelCardsData.cards.size - 1].id
            showCardList()
            cardAdapter?.resetLoadMoreRequested()
            // Example with pageSize 10: a page of 10 keeps paging on with loadedCardCount 10,
            // while a later page of 4 brings the count to 14 and stops further requests.
            hasMoreCards = channelCardsData.cards.size >= pageSize
            cardAdapter?.run {
                // Cards are added after their file URLs are rewritten for the current user.
                addCards(PresentationUtility.getFileStackUrlUpdatedList(context, channelCardsData.cards, user))
            }
        } else {
            hasMoreCards = false
        }
    }

    override fun onCurateFinished() {
        if (EdDataConstant.enableFlag) {
            // A message is shown only when EdDataConstant.enableFlag is set.
            super@CurateChannelContentTypeFragment.showMessage(mSomethingWentWrongMessage)
        }
    }

    override fun onPromoteCardResult(card: Card?, isOfficial: Boolean?) {
        card?.run {
            card.isOfficial = isTrue(isOfficial)
            // The card's official flag, the posted update state and the toast all follow the same
            // isTrue(isOfficial) result.
            val cardUpdateState = if (isTrue(isOfficial)) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            postCardUpdateEvent(card, cardUpdateState)
            super@CurateChannelContentTypeFragment.showMessage(if (isTrue(isOfficial)) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
        }
    }

    override fun showProgress() {
        // Shows the delete-success message instead of a progress indicator.
        super@CurateChannelContentTypeFragment.showMessage(mDeleteSuccessMessage)
    }

    private fun showCardList() {
        mEmptyViewMainContainer.visibility = View.GONE
        mCardRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Replaces the updated card in the adapter.
     *
     * @param event event posted by [EventBus]
     */

    @Suppress("unused")
    fun onEventMainThread(event: UpdateCardEvent) {
        // Swaps in the updated card sent by any sender, including this fragment's own
        // postCardUpdateEvent; events without a card are ignored.
        val card = event.card
        if (isNotNull(card)) {
            card?.run {
                cardAdapter?.replaceCard(card)
            }
        }
    }

    @Suppress("unused")
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val cardId = event.cardId

        cardId?.run {
            // Removes a deleted card by id; the adapter's empty state is not re-checked here.
            cardAdapter?.removeCardById(cardId, null)
        }
    }

    /**
     * Updates the card into db
     *
     * @param card
     */
    private fun updateCardInCache(card: Card?) {
        // Does nothing when the session service or the card is missing.
        if (isNotNull(sessionManagerService) && isNotNull(card)) {
            sessionManagerService?.run {
                // The subscriber ignores both success and failure, so a failed cache update is
                // never reported to the user; uid 0 is used when there is no user.
                fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isCardGetsUpdated: Boolean) {
                    }

                    override fun onError(error: Throwable) {
                    }
                }, card, user?.uid ?: 0)
            }
        }
    }

    companion object {

        /**
         * The only supported way to build this fragment: it sets channelId and userPostedContent
         * directly on the new instance before any lifecycle method reads them.
         */
        fun newInstance(channelID: Int, userPostedContent: Boolean): CurateChannelContentTypeFragment {
            return CurateChannelContentTypeFragment().also {
                it.channelId = channelID
                it.userPostedContent = userPostedContent
            }
        }
    }
}
