/*
 * Runs the group detail screen: it reads the group id, screen type, team and deep link payload
 * from the launching intent, builds the group DI component, then loads the user and the
 * organization before adding the detail fragment that draws the group. It is also the host
 * listener for that fragment's tabs and lists. Card actions go out to the navigators or to the
 * home and assignment presenters. Their results come back through the view callbacks, which show a
 * message or post an UpdateCardEvent or InsightDismissEvent on the default EventBus so other
 * screens can update. A media bottom sheet and a custom snackbar share the layout, and the
 * snackbar follows the sheet as it slides.
 */
package com.galvatro.feature.groupDetailsCardV3.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.agora.AgoraDetails
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.groupDetails.di.components.DaggerGroupDetailsComponent
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV3.GroupDetailsHomeContentSectionV3Listener
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupCustomTabV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3HomeTabFragment
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.userProfile.common.view.InsightListListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class GroupDetailedV3Activity : BaseActivity(), GroupDetailedV3Fragment.GroupDetailsV2Listener,
        GroupDetailedV3HomeTabFragment.GroupDetailsContentFragmentListener, PathwayListFragment.PathwayListener,
        GroupAboutTabV3Fragment.GroupAboutTabListener, GroupCustomTabV3Fragment.GroupCustomTabListener,
        InsightListListener, ChannelListFragment.ChannelListFragmentListener, AssignmentView, HomeV2View,
        GroupDetailsHomeContentSectionV3Listener, HasComponent<GroupDetailsComponent> {

    /**
     * Null until the session manager returns a user. Callers that need ids fall back to uid 0 or
     * organizationId 0 while it is null.
     */
    private var user: User? = null
    /**
     * Set only when the organization lookup succeeds. It stays null when the user or the
     * organization cannot be loaded.
     */
    private var organization: Organization? = null
    // The card action sheet currently shown, if any
    private var customBottomSheetDialog: CustomBottomSheetDialog? = null

    /**
     * Read from the "screen_type" intent extra and used by playVideoStream's fallback navigation.
     * getScreenType does not return this field; it returns a constant.
     */
    private var screenType: String? = null
    /**
     * Starts from the intent extra. onTeamLoaded replaces it only with a non-null team, and it is
     * passed on when the member list opens.
     */
    private var teamListItem: TeamListItem? = null
    /**
     * Read from the "group_id" extra, defaulting to 0 when the extra is absent. The group id
     * getters and getChannelId all return this value.
     */
    private var groupId: Int = 0
    private var groupDetailsComponent: GroupDetailsComponent? = null
    /**
     * Assigned in onCreate. Navigation calls that pass it therefore need onCreate to have run
     * first.
     */
    private var context: Context? = null
    /**
     * Replaced with a new fragment instance on every showDetailFragment call.
     */
    private var detailedFragment: GroupDetailedV3Fragment? = null

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    /**
     * Filled by ButterKnife.bind in onCreate, as are the bound strings and views below. Reading
     * any of them earlier throws, because they are lateinit.
     */
    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    /**
     * This container carries the media sheet's BottomSheetBehavior. It is also the view returned
     * by getContainerLayout and passed to the custom snackbar.
     */
    @BindView(R.id.layout_groupDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    /**
     * The snackbar views are filled by showActionMessage. onSheetSlide moves the container so it
     * stays aligned with the media sheet.
     */
    @BindView(R.id.layout_groupDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    /**
     * Null until setupBottomSheet runs. It also stays null if the behavior lookup throws.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * True between onStop and onStart. While it is true, onMediaReset shows the sheet but does not
     * collapse it.
     */
    private var paused: Boolean = false
    /**
     * Read from the intent and handed unchanged to the detail fragment.
     */
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    companion object {
        /**
         * The intent carries no extras. Callers must add "group_id", "screen_type" and the other
         * keys, or the screen opens with group id 0 and a null screen type.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, GroupDetailedV3Activity::class.java)
        }
    }

    /**
     * Returns null until loadUser succeeds.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun downloadFile(url: String?, type: String?, fileName: String?) {}

    /**
     * Has two paths. When the organization requires pathway durations and the card has a video
     * stream recording, card progress is fetched first, and only on success does the player start
     * with the recording's HLS location. Any other card opens through CardNavigator using the
     * intent's screen type. If the progress fetch fails, the error is only logged and nothing
     * plays.
     */
    override fun playVideoStream(card: Card?) {
        if (card == null) return
        if (OrganizationUtil.isPathwayDurationMandatory(organization) && isNotNull(card.videoStream)
                && isNotNull(card.videoStream.recording)) {
            // isPathwayDurationMandatory can be called with a null organization, so this check
            // returns early when no organization is loaded.
            if (organization == null)
                return
            // The user's uid is sent, or 0 when no user is loaded.
            mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isAdded: Boolean?) {
                    val url = card.videoStream.recording.hlsLocation
                    VideoUtil.startVideoPlayer(context, url, card.message,
                            card.id, user)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error inside addCard() in PathwayListActivity")
                    }
                }
            }, card, user?.uid ?: 0)
        } else {
            CardNavigator.openCardNavigation(context, card, screenType,
                    user, null, mSessionManagerService)
        }
    }

    /**
     * Uses the screen type the caller passes in, not the activity's screen type.
     */
    override fun openCard(pathwayCard: Card?, screenType: String?) {
        CardNavigator.openCardNavigation(context, pathwayCard, screenType,
                user, null, mSessionManagerService)
    }

    /**
     * Null cards are ignored. Sharing always uses the constant group screen type.
     */
    override fun shareCard(card: Card?) {
        if (card != null) {
            CardNavigator.openShareAssign(context, card.id, getScreenType(), user)
        }
    }

    override fun openDocument(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        val user = user
        // PDFs hosted on SharePoint go to the presentation viewer instead of the browser
        if (isPDF && (linkUrl == null || !linkUrl.contains("sharepoint.com"))) {
            // Example: a PDF with a null link goes to the browser. A non-PDF link takes the
            // redirectLink branch whatever its host. Both branches pass organizationId 0 when no
            // user is loaded.
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }

    override fun cardDetailRequestCallback(card: Card?, screenType: String?) {
        showCardDetail(card, screenType)
    }

    override fun removeCard(cardId: String?) {
        // Opens the card detail screen for the given id with the group screen type. Nothing is
        // removed from a list here.
        CardNavigator.openCardDetail(this, cardId, getScreenType(), false, user, null, null)
    }

    /**
     * Nothing is shown when cardViewType is null.
     */
    override fun showCardOptions(card: Card?, screenType: String?, cardViewType: String?) {
        if (cardViewType != null) {
            this.showCardOptions2(card, screenType, cardViewType)
        }
    }

    override fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
    }

    /**
     * Deletion is offered only when no pathway or journey uses the content. On confirm,
     * deleteCardById runs with id "" for a null card and uid 0 for a missing user, and its outcome
     * arrives in onCardDeleteResult. Content still in use gets a dialog that can only be
     * dismissed. Null analytics do nothing.
     */
    override fun deleteCardCallback(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?) {
        if (contentAnalytics == null) return
        if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
            DialogBuilderUtil.showDeleteConfirmationDialog(context, DialogInterface.OnClickListener { _, _ ->
                        mHomeV2Presenter.deleteCardById(card?.id ?: "", user?.uid
                                ?: 0, false, deleteMsg)
                    },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false, user?.organizationId
                    ?: 0, card)
        } else {
            DialogBuilderUtil.showContentInUseDialog(context, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false, user?.organizationId
                    ?: 0, card)
        }
    }

    /**
     * The card object is changed in place before the event is posted, so subscribers that hold the
     * same card see the new official flag.
     */
    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        card.isOfficial = isOfficial
        postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        // The call goes through super because this class overrides showMessage with an empty body.
        // An unqualified call here would show nothing.
        super@GroupDetailedV3Activity.showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    override fun showToastMessageCallback(msg: String) {
        super@GroupDetailedV3Activity.showMessage(msg)
    }

    /**
     * Constant screen type used for sharing, card detail, carousels, assigned cards and dismiss
     * broadcasts. It is separate from the intent's screenType.
     */
    override fun getScreenType(): String? {
        return "group_details_screen_type"
    }

    override fun openChannel(channel: Channel?, screenType: String?) {}

    override fun showChannel(channel: Channel?) {
    }

    override fun setFeatureEnabled(isEnable: Boolean) {}

    override fun setFilterVisibility(visibility: Boolean) {}

    /**
     * Messages sent through this override are dropped. Every message the activity shows itself
     * goes through super.showMessage.
     */
    override fun showMessage(msg: String?) {}

    override fun showContinuousLearningCredits(continuousLearningCredits: ContinuousLearningCredits?) {}

    override fun showProfileInformation(profileAdditionalInformation: ProfileAdditionalInformation?) {}

    override fun openPeopleScreen(user: User?, peopleScreenTypeSuggested: String?) {}

    override fun showError(e: Throwable?) {}

    override fun showLoader() {}

    override fun hideLoader() {}

    /**
     * Must run before fragments ask getComponent for the component. onCreate calls it before
     * loadUser, and loadUser is what adds the detail fragment.
     */
    private fun initDependencies() {
        groupDetailsComponent = DaggerGroupDetailsComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build()
    }

    /**
     * Startup chain: user, then organization, then the detail fragment. Without a user the detail
     * fragment and the media bottom sheet are set up directly.
     */
    private fun loadUser() {
        // setupBottomSheet runs in both outcomes. On success it runs right after the organization
        // request starts, so the sheet is set up before the detail fragment is added.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@GroupDetailedV3Activity.user = user
                fetchOrganization()
                setupBottomSheet()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s",
                            error.message)
                }
                // Without a user there is no organization to look up, so the detail fragment is added directly.
                showDetailFragment()
                setupBottomSheet()
            }
        })
    }

    /**
     * Only loadUser's success path calls this, with user already set. Either outcome of the lookup
     * adds the detail fragment, so the screen opens even without an organization.
     */
    private fun fetchOrganization() {
        user?.let {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@GroupDetailedV3Activity.organization = organization
                    showDetailFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager")
                    }
                    showDetailFragment()
                }
            }, it.organizationId)
        }
    }

    /**
     * Null cards are ignored.
     */
    private fun showCardDetail(card: Card?, screenType: String?) {
        if (card == null) {
            return
        }
        CardNavigator.openCardNavigation(context, card, screenType,
                user, null, mSessionManagerService)
    }

    /**
     * Builds an UpdateCardEvent and posts it on the default EventBus for any subscriber. A null
     * card posts nothing.
     */
    private fun postCardUpdate(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card == null) {
            return
        }
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardUpdateState = cardUpdateState
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Looks up the media fragment by id in the layout and binds it to the container's
     * BottomSheetBehavior. BottomSheetBehavior.from throws if the container has no such behavior,
     * and the catch lets the screen go on without a sheet. If the fragment is missing, the
     * behavior is still stored but no listener is set.
     */
    private fun setupBottomSheet() {
        try {
            val mediaBottomSheetFragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet)
                    as MediaBottomSheetFragment?

            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            mediaBottomSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior)
            mediaBottomSheetFragment?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun getUser(): User? {
                    return this@GroupDetailedV3Activity.user
                }

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }

                // Makes a hidden sheet visible. It then posts the collapse 10 ms later on the main
                // thread, so the state change comes after the visibility change. No collapse is
                // posted while the activity is stopped.
                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        if (!paused) {
                            Handler().postDelayed(
                                    {
                                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                                    }, 10)
                        }
                    }
                }

                override fun onSheetSlide(offset: Float) {
                    // The translation is the slide offset times the snackbar's height. Example:
                    // offset 0.5 with a height of 120 px moves it 60 px.
                    AnimationUtil.translateY(mCustomSnackBarContainer, offset * mCustomSnackBarContainer.height, 0)
                }

                override fun onSheetClosed() {
                    // Hides the snackbar along with the sheet, so it does not float over the space
                    // the sheet left.
                    mLayoutMediaBottomSheet.visibility = View.GONE
                    mCustomSnackBarContainer.visibility = View.GONE
                }

                // Makes a hidden sheet visible without changing its state, unlike onMediaReset.
                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }
            })
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet ==> Error : ${ex.message}")
            }
        }
    }

    /**
     * Card progress is fetched before playback. Navigation to position 0 happens only on success;
     * a failure is logged and nothing opens.
     */
    private fun viewVideoCard(card: Card?) {
        if (card == null) return
        mSessionManagerService.fetchCardProgress(
                object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isFetchCardProgress: Boolean?) {
                        VideoNavigator.navigateToPlayCard(context, card, 0,
                                user, mSessionManagerService, false)
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("inside onError viewVideoCardVideo() ==> Error : %s", error.message)
                        }
                    }
                }, card, user?.uid ?: 0)
    }

    override fun onCardClicked(card: Card?) {
        viewVideoCard(card)
    }

    /**
     * Unlike the overload without a position, this one navigates right away at the given position,
     * with no progress fetch.
     */
    override fun onCardClicked(card: Card?, position: Int) {
        VideoNavigator.navigateToPlayCard(context, card, position, user
                , mSessionManagerService, false)
    }

    /**
     * On failure the caller's message is replaced by the generic error string.
     */
    override fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?) {
        if (status) {
            super@GroupDetailedV3Activity.showMessage(deletedSuccessfulMessage)
        } else {
            super@GroupDetailedV3Activity.showMessage(mSomeThingWentWrong)
        }
    }

    override fun onOrganizationSwitchToken(newToken: String, organizationToSwitch: RelatedOrganization) {}

    override fun onUpdateResult(status: Boolean, message: String?) {}

    override fun onOrganizationSwitched(user: User?, organizationToSwitch: RelatedOrganization, organization: Organization?) {}
    /**
     * Builds the card action sheet. Each listener method runs a fixed presenter call:
     * onCardPreview dismisses the assignment, onCardShare asks for confirmation and then marks the
     * card incomplete, onCardFavorite dismisses the card, onCardDownload unpromotes it, onCardOpen
     * promotes it and onCardAssign deletes it. Null cards open no sheet.
     */
    private fun showCardOptions2(card: Card?, screenType: String?, cardViewType: String) {
        if (card != null) {
            val dialog = CustomBottomSheetDialog(context, card, screenType, user, organization, mSessionManagerService,
                    buildSheetOptions(screenType), object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardEdit(card: Card?) {}

                override fun onCardPreview(pathwayCard: Card) {
                    // Sends uid 0 when no user is loaded.
                    mAssignmentPresenter.dismissAssignment(pathwayCard, user?.uid
                            ?: 0, context)
                }

                override fun onCardRemove(card: Card) {}

                override fun onCardShare(card: Card?) {
                    val mActionListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Runs only after the user confirms, and the dialog is dismissed first.
                        mHomeV2Presenter.markAsIncomplete(card, true, null, null)
                    }
                    DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                            mConfirmStr, mCancelLabel, mActionListener, null, true, 0)
                }

                override fun onCardFavorite(card: Card) {
                    mHomeV2Presenter.dismissCardById(card.id)
                }

                override fun onCardDownload(card: Card) {
                    mHomeV2Presenter.unPromoteCardRequest(card)
                }

                override fun onCardDetails(featuredItem: Card?) {}

                override fun onCardOpen(card: Card) {
                    mHomeV2Presenter.promoteCardRequest(card)
                }

                override fun requestData(cardId: String): Single<ResponseResult>? {
                    return mHomeV2Presenter.publishPathwayCard(cardId)
                }

                override fun onCardAssign(card: Card, deletedSuccessfulMessage: String?) {
                    // Does nothing while no user is loaded, unlike deleteCardCallback, which falls
                    // back to uid 0.
                    user?.let {
                        mHomeV2Presenter.deleteCardById(card.id, it.uid, false, deletedSuccessfulMessage)
                    }
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
                    return mHomeV2Presenter.toggleBookmark(card, isBookmark)
                }

                override fun getQuery(): String? {
                    // Returns the cardViewType captured when the sheet was opened.
                    return cardViewType
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                    // Fetches the pathway and journey analytics for the card, passing the success
                    // message along.
                    mHomeV2Presenter.fetchJourneyPathwayAnalytics(card, deletedSuccessfulMessage)
                }

                override fun showMessage(message: String) {
                    super@GroupDetailedV3Activity.showMessage(message)
                }

                override fun showPermissionError(message: String) {
                    super@GroupDetailedV3Activity.showMessage(message)
                }
            }, { first, second, third -> handleBottomSheetResult(first, second, third) })
            // Holds the most recently opened sheet, replacing any earlier one.
            customBottomSheetDialog = dialog
            dialog.show()
        }
    }

    /**
     * Matches are exact and case-sensitive. Example: "discover_tab_screen_type" gives
     * ["bookmark"], "home_today_learning_screen_type" gives ["dismiss"], and "" or the group
     * screen type gives an empty list.
     */
    private fun buildSheetOptions(screenType: String?): List<String> {
        val types = ArrayList<String>()

        if ("discover_tab_screen_type".equals(screenType, ignoreCase = false) || "featuredproviders".equals(screenType, ignoreCase = false)) {
            types.add("bookmark")
        }
        if ("home_today_learning_screen_type".equals(screenType, ignoreCase = false)) {
            types.add("dismiss")
        }
        return types
    }

    override fun getContainerLayout(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    /**
     * A non-empty message with an event shows the custom snackbar. A non-empty message without an
     * event changes nothing. A null or empty message hides the snackbar container.
     */
    override fun showActionMessage(msg: String?, cardActionDataEvent: CardActionDataEvent<*>?) {
        if (isNotNullOrEmpty(msg)) {
            if (cardActionDataEvent != null) {
                CustomSnackBarUtil.showCustomSnackBar(msg, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, mLayoutMediaBottomSheet)
            }
        } else {
            mCustomSnackBarContainer.visibility = View.GONE
        }
    }

    override fun showError(errorMessage: String?) {
        super@GroupDetailedV3Activity.showMessage(errorMessage)
    }

    /**
     * Ignored until a user is loaded, even though the target userId comes from the caller.
     */
    override fun navigateToTab(tabName: String, subTabName: String, userId: Int, isFromPublicProfile: Boolean) {
        if (user != null) {
            BaseNavigator.navigateToInsights(this, false, null, null, tabName, subTabName, userId, null, isFromPublicProfile)
        }
    }

    /**
     * A null group id opens nothing. The list always uses the group screen type, whatever
     * screenLabel says.
     */
    override fun openCarousel(groupId: Int?, screenLabel: String?, carouselId: String?) {
        if (groupId != null)
            BaseNavigator.navigateToChannelList(context, false, screenLabel, "group_details_screen_type", carouselId, groupId.toInt(), null, false)
    }

    /**
     * On success, posts an InsightDismissEvent tagged with the group screen type so subscribers
     * can drop that insight. On failure, only a message is shown.
     */
    override fun onCardActionResult(insightId: String?, status: Boolean) {
        if (status) {
            val dismissEvent = InsightDismissEvent()
            dismissEvent.cardId = insightId
            dismissEvent.screenType = "group_details_screen_type"
            EventBus.getDefault().post(dismissEvent)
        } else {
            super@GroupDetailedV3Activity.showMessage(mUnableDismissSuccessMessage)
        }
    }

    override fun onCardViewOpened(card: Card?, cardViewType: String?) {
        if (cardViewType != null) {
            // Passes an empty screen type, so buildSheetOptions adds no extra options.
            showCardOptions2(card, "", cardViewType)
        }
    }

    /**
     * Shows the dismiss-assignment message and posts a DISMISS_ASSIGNMENT update. Unlike
     * postCardUpdate, the event is posted even when the card is null.
     */
    override fun showCard(card: Card?) {
        super@GroupDetailedV3Activity.showMessage(mDismissAssignmentSuccessMessage)
        val event = UpdateCardEvent()
        this.let { event.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT }
        event.card = card
        EventBus.getDefault().post(event)
    }

    override fun onCardOpened(card: Card?) {
        if (card != null) {
            CardNavigator.openCardNavigation(context, card, EdDataConstant.CARD_DETAIL_SCREEN_TYPE,
                    user, null, mSessionManagerService)
        }
    }

    override fun onTeamLoaded(teamListItem: TeamListItem?) {
        // A null team is ignored, so the intent's team is kept.
        if (teamListItem != null) {
            this.teamListItem = teamListItem
        }
    }

    override fun showSmartBiteScore(smartBiteScore: SmartBiteScore?) {}

    override fun showLearningHours(learningHours: LearningHours?) {}

    override fun showAgoraDetails(agoraDetails: AgoraDetails?) {}

    override fun getGroupId(): Int {
        return groupId
    }

    override fun getTeam(): TeamListItem? {
        return teamListItem
    }

    override fun showTeamsAndIndividuals(teamAndIndividual: TeamsAndIndividuals?) {
        // The key ends with the organization id, for example "..._42". With no organization loaded
        // it ends with "null". The value is true only when the total is above zero.
        PreferenceUtil.getInstance(context).putBoolean("is_group_available_for_assign_preference_${organization?.id}",
                teamAndIndividual != null && teamAndIndividual.total > 0)
    }

    override fun showFailure(e: Throwable?) {}

    override fun onTeamChanged(teamItem: TeamListItem?) {
        BaseNavigator.navigateToLeaderBoard(this, teamItem)
    }

    override fun orgnizationRequestCallback(organization: Organization?, isSuccess: Boolean) {}

    override fun showLoadError(e: Throwable?) {
    }

    /**
     * Returns the same groupId as getSelectedGroupId and getGroupId.
     */
    fun getCurrentGroupId(): Int {
        return groupId
    }

    fun getSelectedGroupId(): Int {
        return groupId
    }

    // The pathway list of a group is fetched with the group's id as its channel id
    override fun getChannelId(): Int {
        return groupId
    }

    override fun getCardIds(): ArrayList<String>? {
        // Returns no card ids, so no card filter is given.
        return null
    }

    override fun openScreen(screenType: String?, groupId: Int?) {
        // A null group id opens nothing. Otherwise the member list opens with the current team.
        if (groupId != null)
            mDiscoverNavigator.openGroupMemberList(context, screenType, groupId.toInt(), "", teamListItem, null, null)
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun openAssignedCards(screenType: String?, cardType: String?, groupId: Int?) {
        // The screenType argument is not used. The group screen type constant is passed instead.
        if (groupId != null)
            mDiscoverNavigator.openPathwayListForCard(this, "group_details_screen_type",
                    cardType, groupId.toInt(), null, null)
    }

    override fun likeCard(card: Card?) {}

    override fun getStartingPosition(): Int {
        // Lists hosted here always start at position 0.
        return 0
    }

    override val carouselId: String? get() {
        return null
    }

    override fun showUserProfile(user: User?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.group_detailed_v3_activity)
        // Views and strings are bound before any extra is read, so later callbacks can use them.
        ButterKnife.bind(this)

        screenType = intent.getStringExtra("screen_type")
        // The safe casts leave null when an extra is missing or holds another type.
        teamListItem = intent.getSerializableExtra(EdDataConstant.teamListItemType) as? TeamListItem
        groupId = intent.getIntExtra("group_id", 0)
        deepLinkPayload = intent.getSerializableExtra("deeplink_extra_payload") as? DeepLinkExtraPayload
        // Dependencies are built before loadUser starts the chain that adds the fragment, because
        // the fragment reads the component from getComponent.
        initDependencies()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses whatever snackbar the util still shows when the screen is destroyed.
        CustomSnackBarUtil.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Cleared in onStart and set in onStop, not in onResume or onPause.
        paused = false
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    override fun videoDetailRequestCallback(card: Card?) {}

    override fun onUserLoaded(user: User?, isContinueBtnCall: Boolean) {
    }

    val insightScreenType: String
        get() = "insight_screen_type"

    override fun clearToolbarState() {
    }

    fun showDetailFragment() {
        // Called once the organization request completes, whether it succeeded or failed, or when
        // no user loads. The deep link payload is handed to the fragment.
        detailedFragment = GroupDetailedV3Fragment().newInstance(deepLinkPayload)
        // Each call adds another fragment to the container without removing the previous one.
        addFragment(R.id.fragment_container, detailedFragment)
    }

    override fun getUserId(): Int {
        // Always 0, whatever user is loaded.
        return 0
    }

    override fun getPathwayIndex(): Int {
        return 0
    }

    // No channel tab is asked for by a deep link on this screen
    override fun getDeepLinkTab(): String? = null

    override fun getComponent(): GroupDetailsComponent? {
        // Null until initDependencies runs in onCreate.
        return groupDetailsComponent
    }
}
