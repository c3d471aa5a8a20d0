/*
 * Hosts the suggested stream list. It reads the list type and title from the launching intent,
 * builds its dependency component, loads the signed-in user and then that user's organization, and
 * only then adds a SuggestedStreamListFragment for the list type. Each success or error branch of
 * the user and organization lookups ends in one initializeActivity call, so the fragment is added
 * once even when a lookup fails. The fragment calls back through SuggestedStreamListener. The
 * activity answers with the cached user, organization and session service, and turns card clicks
 * into progress fetches, navigation or a bottom-sheet menu whose actions are passed back to the
 * stored fragment.
 */
package com.galvatro.feature.suggestedStreamList.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.suggestedStreamList.di.components.DaggerSuggestedStreamComponent
import com.galvatro.feature.suggestedStreamList.di.components.SuggestedStreamComponent
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class SuggestedStreamActivity : BaseActivity(), HasComponent<SuggestedStreamComponent>,
    SuggestedStreamListFragment.SuggestedStreamListener {

    /**
     * The ButterKnife-bound strings and the toolbar hold values only after ButterKnife.bind runs
     * in onCreate, so the lookup callbacks can use them.
     */
    @BindString(R.string.post_to_channel_successful)
    lateinit var mPostToChannelSuccessfulMsg: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.successful_assignment_label)
    lateinit var mSuccessfulAssignmentLabel: String

    @BindString(R.string.suggested_stream_label_video)
    lateinit var mVideoLabelText: String

    @BindString(R.string.user_assign_to)
    lateinit var mTypeOfAssignmentString: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mTypeOfAssignmentIndividualString: String

    @BindString(R.string.user_assign_dialog_group_message)
    lateinit var mTypeOfAssignmentGroupString: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    /**
     * Null until initComponent runs, and getComponent returns it as it is.
     */
    private var streamComponent: SuggestedStreamComponent? = null
    /**
     * Set only when the session lookup succeeds and stays null on error, so uses fall back: the
     * uid and organization id become 0.
     */
    private var user: User? = null
    /**
     * Set only by a successful organization lookup; it stays null when there is no user or the
     * lookup fails.
     */
    private var organization: Organization? = null
    private var context: Context? = null
    /**
     * Comes from the "stream_list_type" extra and becomes the fragment's argument; null when the
     * extra is absent.
     */
    private var streamListType: String? = null
    /**
     * Comes from the "screen_name" extra and is used as the toolbar title when present.
     */
    private var screenName: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Created in initializeActivity; the bottom-sheet callbacks below assume it has been created
     * by the time they run.
     */
    private var listFragment: SuggestedStreamListFragment? = null

    private fun initComponent() {
        // The built component is kept so that getComponent can hand it to the fragment side.
        streamComponent = DaggerSuggestedStreamComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
    }

    private fun initializeActivity() {
        if (EdDataConstant.enableFlag) {
            Timber.d(" called initializeActivity ")
        }
        // Reached from every lookup outcome, including failures, so the list appears even without
        // a user or organization.
        listFragment = SuggestedStreamListFragment.newInstance(streamListType)
        addFragment(R.id.fragment_common_container, listFragment!!)
    }

    private fun readIntentExtras() {
        // The extras are read before loadUser because both the toolbar title and the fragment
        // argument come from them.
        streamListType = intent.getStringExtra("stream_list_type")
        screenName = intent.getStringExtra("screen_name")
    }

    private fun loadUser() {
        // On success it sets up the toolbar and chains to fetchOrganization. On error it skips
        // both the toolbar setup and the organization lookup and adds the fragment directly.
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {

            override fun onSuccess(loggedInUser: User?) {
                user = loggedInUser
                // Example: when the intent has no "screen_name" extra, the toolbar shows the video
                // label string instead.
                val toolbarLabelText = screenName ?: mVideoLabelText
                ActionBarUtil.setupToolbar(
                    context, mToolbar, toolbarLabelText, true,
                    true, null, user?.organizationId ?: 0
                )
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                initializeActivity()
            }
        })
    }

    private fun fetchOrganization() {
        // A local copy of the mutable property allows the null check to smart-cast user for the
        // call below.
        val user = user
        if (user != null) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                override fun onSuccess(org: Organization?) {
                    organization = org
                    initializeActivity()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                            "Unable to get LoggedInUser Organization from session manager %s",
                            error.message
                        )
                    }
                    initializeActivity()
                }
            }, user.organizationId)
        } else {
            // With no user there is no organization id to look up, so the fragment is added at
            // once.
            initializeActivity()
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onVideoStreamClicked(card: Card?) {
        if (card == null) {
            Timber.e("card object is null")
        } else {
            // Playback opens only when the progress fetch reports true; a false result or an error
            // leaves the user on the list, with logging only when the flag is on.
            val onUpdateResponse = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {
                    if (isCardGetsUpdated) {
                        VideoNavigator.navigateToViewPastStreamRecording(
                            context, card, mSessionManagerService, user
                        )
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Got True from the updateCard ")
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard %s", error.message)
                    }
                }
            }
            mSessionManagerService.fetchCardProgress(
                onUpdateResponse, card, user?.uid ?: 0
            )
        }
    }

    override fun onCardClicked(card: Card?, screenType: String?) {
        if (card != null) {
            // A null card is ignored silently, unlike the click handlers that log an error for it.
            CardNavigator.openCard(
                context, card, screenType, user, null,
                mSessionManagerService
            )
        }
    }

    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            CardNavigator.openCardDetail(context, card)
        }
    }

    override fun onCardViewAction(card: Card?, screenType: String?, query: String?) {
        // The dialog is stored in customBottomSheetDialog before it is shown, and its result
        // callback is forwarded to handleBottomSheetResult.
        CustomBottomSheetDialog(
            context, card, screenType, user,
            organization, mSessionManagerService, null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardOpen(card: Card) {
                    // Opening a card from the menu removes that card from the suggested list.
                    listFragment!!.removeCard(card)
                }

                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun onCardShare(card: Card) {
                    // Despite the share name, this shows the mark-as-incomplete notice; only the
                    // confirm button dismisses it and asks the fragment to update the card, and
                    // cancel has no listener.
                    val onPositiveClickListener =
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            listFragment!!.requestCardUpdate(card)
                        }
                    DialogBuilderUtil.showAlertDialog(
                        context,
                        mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr,
                        mConfirmStr,
                        mCancelLabel,
                        onPositiveClickListener,
                        null,
                        true,
                        0
                    )
                }

                override fun onCardAssign(card: Card, deletedSuccessfulMessage: String) {}
                override fun onCardAction(
                    mCard: Card, toastMessage: String,
                    mMessageForDeleteCardString: String
                ) {
                }

                override fun onCardPreview(card: Card) {}
                override fun onCardFavorite(card: Card) {}
                override fun onCardRemove(card: Card) {}
                override fun onCardDownload(card: Card) {
                    // After a download, the fragment is told the card changed so its row can be
                    // redrawn.
                    listFragment!!.notifyCardChanged(card)
                }

                override fun onCardEdit(card: Card) {}
                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    // Bookmark requests go to the fragment; the safe call yields null when the
                    // fragment does not exist.
                    return listFragment?.executeBookmarkRequest(card, isBookmark)
                }

                override fun showPermissionError(message: String) {
                    super@SuggestedStreamActivity.showMessage(message)
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun onCardDetails(card: Card) {
                }

                override fun getQuery(): String {
                    // The query captured from onCardViewAction is returned as non-null, so it must
                    // have been passed in when the menu was opened.
                    return query!!
                }

                override fun showMessage(message: String) {
                    this@SuggestedStreamActivity.showMessage(message)
                }
            }, { first, second, third -> handleBottomSheetResult(first, second, third) }
        ).also { customBottomSheetDialog = it }.show()
    }

    override fun onCardPositionClicked(card: Card?, position: Int) {
        if (card == null) {
            Timber.e("card object is null")
        } else {
            // Uses the same progress-then-navigate pattern as onVideoStreamClicked, but it opens
            // the player at the clicked position.
            val onUpdateResponse = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {
                    if (isCardGetsUpdated) {
                        VideoNavigator.navigateToPlayCard(
                            context,
                            card,
                            position,
                            user,
                            mSessionManagerService,
                            false
                        )
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Got True from the updateCard ")
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard %s", error.message)
                    }
                }
            }
            mSessionManagerService.fetchCardProgress(
                onUpdateResponse, card, user?.uid ?: 0
            )
        }
    }

    override fun onLinkOpened(url: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // File-stack or dynamed URLs open with the card title and the true flag; any other URL
        // opens with no title and false.
        if (PresentationUtility.isFileStackOrDynamedUrl(url)) {
            BrowserNavigator.openBrowser(
                context, url, cardTitle, true,
                user?.organizationId
                    ?: 0
            )
        } else {
            BrowserNavigator
                .openBrowser(context, url, null, false, user?.organizationId ?: 0)
        }
        // The transition is applied on both branches, right after the browser is started.
        overridePendingTransition(
            R.anim.activity_transition_in,
            R.anim.activity_transition_stay_still
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: binding comes before anything that reads the bound strings or
        // toolbar, the extras come before loadUser uses them, and the component is built before
        // the lookups start.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        readIntentExtras()
        initComponent()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The unbinder is null when onCreate did not reach ButterKnife.bind, so the check avoids
        // unbinding nothing.
        if (unbinder != null) unbinder!!.unbind()
    }

    /**
     * Acts only on a non-null event whose success flag is true. Only the "assignment_task" and
     * "post_to_channel_task" values of taskName show a message; other values are ignored.
     */
    fun onEventMainThread(event: TaskUpdateEvent?) {
        // isNotNull does not smart-cast, so the !! is what lets event be used after the check.
        if (isNotNull(event) && event!!.success) {
            if ("assignment_task" == event.taskName) {
                super@SuggestedStreamActivity.showMessage(mSuccessfulAssignmentLabel)
            } else if ("post_to_channel_task" == event.taskName) {
                super@SuggestedStreamActivity.showMessage(mPostToChannelSuccessfulMsg)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow simply closes this activity and does not start a new one.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): SuggestedStreamComponent? {
        return streamComponent
    }

    companion object {
        /**
         * The intent carries no extras, so callers must add "stream_list_type" and "screen_name"
         * themselves; otherwise the list type is null and the title falls back to the video label.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, SuggestedStreamActivity::class.java)
        }
    }
}
