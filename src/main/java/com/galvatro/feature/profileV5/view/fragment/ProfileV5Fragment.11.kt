package com.galvatro.feature.profileV5.view.fragment

import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import androidx.constraintlayout.widget.Group
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEventForMiniCards
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.media.controller.Media
import de.greenrobot.event.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

@Suppress("LimitedVisibility")
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    private var listener: ProfileV5Listener? = null
    private var sessionManagerService: SessionManagerService? = null

    @Inject
    lateinit var mEventBus: EventBus

    private var managerListAdapter: ManagerListAdapter? = null

    @BindString(R.string.profile_no_smartcard_created)
    lateinit var mStringNoSmartCardMessage: String

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String

    @BindString(R.string.share_using_title)
    lateinit var mStringShareWith: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    private var user: User? = null

    private var organization: Organization? = null

    private var transcriptEnabled: Boolean? = null

    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group


    @BindString(R.string.profile_transcript_open_with)
    lateinit var mStringTranscriptOpenWith: String

    @BindString(R.string.profile_transcript_no_pdf_supported_app)
    lateinit var mStringNoPDFSupportApp: String

    private var isDownloading: Boolean = false
    private var isDataLoaded: Boolean = false
    private var contentAdapter: ProfileContentAdapter? = null
    private var optionsDialog: ProfileOptionsBottomSheetDialog? = null
    /**
     * Name of the file the transcript is written to under cacheDir/files.
     */
    private var fileName: String = ""

    /**
     * Does nothing when no user is loaded, because the presenter needs the user's uid.
     */
    fun deleteCard(card: Card, deletedSuccessfulMessage: String) {
        user?.also {
            profileV5Presenter.deleteCard(card.id, it.uid,false,deletedSuccessfulMessage)
        }
    }

    /**
     * Below Android Q the transcript is copied into cacheDir/files under fileName and the options
     * dialog is opened; on Q and above it goes to saveTranscriptToDownloads instead. Any exception
     * is logged only when EdDataConstant.enableFlag is set.
     */
    override fun onSuccessGetUserTranscript(inputStream: InputStream?) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                inputStream?.let { inputs ->
                    val fullPath: File = activity?.cacheDir!!
                    val fullPathNew = File(fullPath, "files")
                    fullPathNew.mkdirs() // create the full path
                    val str = "$fullPathNew/$fileName"

                    val output: OutputStream = FileOutputStream(str)

                    val buffer = ByteArray(1024)
                    var read: Int
                    // Copies in 1024-byte chunks and stops as soon as read returns 0 or -1 (end of
                    // stream).
                    while (inputs.read(buffer).also { read = it } > 0) {
                        output.write(buffer, 0, read)
                    }

                    output.flush()
                    output.close()
                    inputs.close()
                    // The options dialog opens only after the whole file has been written and
                    // flushed.
                    optionsDialog = ProfileOptionsBottomSheetDialog(appContext, mProfileBottomSheetListener, true, false, transcriptEnabled)
                    optionsDialog?.show()

                }

            }
            else {
                saveTranscriptToDownloads(inputStream)
            }
        }catch (e:java.lang.Exception){
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in onSuccessGetUserTranscriptForQ ==>> %s",
                e.message
            )
        }
    }

    @Suppress("Unused")
    fun onEventMainThread(smartBiteDeleteEvent: SmartBiteDeleteEvent) {
        val cardId = smartBiteDeleteEvent.cardId
        // Only insight cards are removed. The type is compared without regard to case.
        if (EdDataConstant.insightType.equals(smartBiteDeleteEvent.cardType, true)) {
            removeCard(cardId)
        }
    }

    @Suppress("Unused")
    fun onEventMainThread(event: UpdateCompletedCardCarousel?) {
        if(event!=null && contentAdapter!=null){
            contentAdapter!!.scrollCarouselToCard(event.cardId,event.carouselType)

        }
    }
    @Suppress("Unused")
    fun onEventMainThread(event: MediaCardEventForMiniCards?) {
        try {
            event?.apply {
                contentAdapter?.let {
                    if (isMiniCardPlaybackActive(this)) {
                        val list = contentAdapter?.contentList
                        var prevCard: Card? = null
                        var currentCard: Card? = null
                        if (list != null && list.size > 0) {
                            for (listCard in list) {
                                if (listCard != null) {
                                    val cardList = listCard.cardList
                                    if (cardList != null && cardList.size > 0) {
                                        for (card in cardList) {
                                            if (card != null) {
                                                // When a card matches both ids, continue makes it
                                                // take the event's mediaState and skips the ENDED
                                                // branch.
                                                if (currentCardId?.equals(card.id, true) == true) {
                                                    card.mediaState = mediaState
                                                    currentCard = card
                                                    continue
                                                } else  if (previousCardId?.equals(card.id, true) == true) {
                                                    // The previously playing card is always forced to
                                                    // ENDED, whatever state the event carries.
                                                    card.mediaState =Media.MediaState.ENDED
                                                    prevCard = card
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // The previous card is refreshed before the current one; neither is
                        // refreshed when no id matched.
                        prevCard?.let { contentAdapter?.updateCard(it) }
                        currentCard?.let { contentAdapter?.updateCard(it) }
                    }
                }
            }
        }catch (e:Exception){
            Timber.e(
                "Exception inside onEventMainThread for Media Card event {$e.message}"
            )
        }

    }

    @Suppress("Unused")
    fun onEventMainThread(event: ShowTopOfMeTabEvent?) {
        try {
            // The tab name is matched against "me" without regard to case. Any exception is logged
            // only when enableFlag is set.
            if(event!=null && ("me".equals(event.tabName,ignoreCase = true))) {
                rvHorizontalCarousel.scrollToPosition(0)
            }
        }catch (e:Exception){
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception Caught while show top of me tab event ==>> " + e.message
            )
        }
    }

    @Suppress("Unused")
    fun onEventMainThread(event: UpdateCardEvent?) {
        if(event!=null){
            val card = event.card
            // The card is updated in both the adapter and the cache, and only while the adapter
            // exists.
            if(card!=null && contentAdapter!=null){
                contentAdapter?.updateCard(card)
                updateCardInCache(card)
            }
        }
    }

    @Suppress("Unused")
    fun onEventMainThread(event: UserUpdateEvent?) {
        if ((event?.user != null)) {
            if(EdDataConstant.editProfileScreen.equals(event.screenName, true)) {
                // Handler() binds to the calling thread's looper, which is the main thread for
                // onEventMainThread. onUserUpdated runs 3 seconds later, and only for updates
                // coming from the edit-profile screen.
                Handler().postDelayed (
                    {
                        onUserUpdated(this, event)
                    } , 3000L
                )
            }

        }


    }
    @Suppress("Unused")
    fun onEventMainThread(event: UserUpdateInterestsEvent?) {
        // The null check on event.user in this condition is what makes the !! below hold.
        if (event != null && event.screenName.equals(EdDataConstant.editProfileScreen, true) && event.user != null) {
            mergeUserData(event.user!!)
        }
    }

    @Suppress("Unused","EmptyFunctionBlock")
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        var message: String? = null
        cardActionDataEvent?.apply {
            when {
                // The first matching branch wins. A curator edit with status 2 shows a dialog and
                // leaves message null, so no snackbar follows.
                isCuratorChannel && "card_action_type_edit".equals(action, true) && status == 2 -> {
                    DialogBuilderUtil.showAlertDialog(
                        appContext,null,curatorChannelContentSuccessfulMessage,ok,null,
                        DialogInterface.OnClickListener { di, i -> dismissDialog(di,i) },null, true, organization?.id ?: 0)
                }
                // Once this branch matches, statuses other than 2 set no message, and the generic
                // status branches below are not reached.
                isSelfAssign && "card_action_type_assign_me".equals(action, true) && UserPermissionUtil.canDismissAssignment(user) ->
                        when (status) {
                            2 -> {
                                message =
                                    AdapterItemCommonMethod.getActionToastMessage(appContext, action, toastMsg, true)
                                loadDismissedCards()
                                removeAssignment(cardActionDataEvent.card)
                            }
                        }

                !selectedReports.isNullOrEmpty() && ("card_action_type_assign".equals(action, true) || "card_action_type_share".equals(action, true)) -> {
                    // One report shows its own entry; three reports show "3 " followed by
                    // otherString.
                    val assigneesText = selectedReports.let {
                        if (it.size == 1) {
                            it[0]
                        } else {
                            it.size.toString() + " " + otherString
                        }
                    }
                    // The chosen format string receives cardLabel first, then the assignees text.
                    message = String.format(
                        if ("card_action_type_assign".equals(action, true)) assignedCardSuccessMessage else sharedCardSuccessMessage,
                        cardLabel,
                        assigneesText
                    )
                }
                // The last argument to getActionToastMessage is true for status 2 and false for
                // status 1. Any other status sets no message.
                status == 2 -> {
                    message = AdapterItemCommonMethod.getActionToastMessage(appContext, action, toastMsg, true)
                }
                status == 1 -> {
                    message = AdapterItemCommonMethod.getActionToastMessage(appContext, action, toastMsg, false)
                }
            }

            // The snackbar is shown only when some branch produced a non-empty message.
            if (message.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(message.orEmpty(),customSnackBarContainer,customSnackBarMessageTV,
                    customSnackBarAnimationView,customSnackBarNegativeTV,customSnackBarPositiveTV,appContext,listener?.contentLayout)
            }
        }
    }

    @Suppress("Unused")
    fun onEventMainThread(event: UpdateManagerEvent?) {
        event?.let {
            // Only the first entry of the manager list is replaced. Nothing happens if the adapter
            // is null.
            managerListAdapter?.replaceFirstUser(it.manager)
        }
    }

    @Suppress("Unused")
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        skillsPassportEvent?.let {
            // The status must equal "Success" exactly, with case significant.
            if (it.status == "Success") {
                updateTitleView()
            }
        }
    }

    companion object {
        /**
         * Lets Java callers invoke newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(): ProfileV5Fragment = ProfileV5Fragment()
    }

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }
}
