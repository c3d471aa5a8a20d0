/*
 * Hosts a chat-style screen. onCreate binds views and resource strings, builds the dependency
 * component, and starts an async chain: load the session user, tint the toolbar for that user's
 * organization, fetch the organization, then add the chat fragment. If the user load fails, the
 * fragment is added at once and the organization is never fetched. The fragment calls back through
 * the listener methods to read shared state and to report clicks, links and card actions. A card
 * action stores the card and screen type, then opens a bottom sheet whose callbacks lead back into
 * the fragment.
 */
package com.galvatro.feature.edBot.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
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
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.edBot.di.components.DaggerEdBotComponent
import com.galvatro.feature.edBot.di.components.EdBotComponent
import com.galvatro.feature.edBot.view.fragment.EdBotFragment
import com.galvatro.navigator.BaseNavigator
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

class EdBotActivity : BaseActivity(), HasComponent<EdBotComponent>, EdBotFragment.EdBotFragmentListener {
    @BindString(R.string.edbot_screen_title)
    lateinit var mEdbotScreenTitle: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.successful_assignment_label)
    lateinit var mSuccessfulAssignmentLabel: String

    @BindString(R.string.post_to_channel_successful)
    lateinit var mPostToChannelSuccessfulMsg: String

    /**
     * Built by initComponent during onCreate. Before that it is null, and getComponent returns it
     * as is.
     */
    private var component: EdBotComponent? = null
    private var fragment: EdBotFragment? = null
    /**
     * Null until the user load succeeds. It stays null if fetchList reports an error.
     */
    private var user: User? = null
    /**
     * Set only by fetchOrganization, which runs only after a successful user load, so it stays
     * null when either load fails.
     */
    private var organization: Organization? = null
    private var context: Context? = null
    /**
     * card and screenType are set by onCardAction just before showBottomSheet reads them. They
     * keep the values of the most recent action.
     */
    private var card: Card? = null
    private var screenType: String? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    private var unbinder: Unbinder? = null

    @BindString(R.string.user_assign_dialog_group_message)
    lateinit var mTypeOfAssignmentGroupString: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mTypeOfAssignmentIndividualString: String

    @BindString(R.string.user_assign_to)
    lateinit var mTypeOfAssignmentString: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.dismiss_card)
    lateinit var mDissmissCardString: String

    @BindString(R.string.dismiss_videostream)
    lateinit var mDissmissVideoStreamString: String

    /**
     * Uses the same exit animation as the home button branch in onOptionsItemSelected.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Must follow setContentView so the toolbar is in the view tree. The unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this)
        context = this
        // Injection and component setup happen before loadUser, which calls
        // mSessionManagerService.
        getActivityComponent().inject(this)
        initComponent()
        // The fragment is not added here. It appears only once one of the load callbacks reaches
        // addFragment.
        loadUser()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_chat_bot, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // If the user load is still pending, there is no fragment to reload. The item is still
            // reported as handled.
            R.id.action_clear_chat -> {
                if (isNotNull(fragment)) {
                    fragment?.reloadChatItems()
                }
                return true
            }
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initComponent() {
        component = DaggerEdBotComponent.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
    }

    /**
     * Each call creates a new instance and replaces whatever sits in the container. Each load
     * chain reaches this exactly once: from the user error path, or from either organization
     * callback.
     */
    private fun addFragment() {
        fragment = EdBotFragment.newInstance()
        fragment?.let { replaceFragment(R.id.fragment_common_container, it) }
    }

    private fun showBottomSheet(query: String?) {

        // The dialog always receives a one-entry list holding "bookmark".
        val bookmarkList: MutableList<String> = mutableListOf()
        bookmarkList.add("bookmark")

        // user and organization may still be null here if their loads failed, and the dialog
        // receives them that way.
        val dialog = CustomBottomSheetDialog(this.context, this.card, this.screenType, this.user, this.organization, mSessionManagerService,
                bookmarkList, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            // The fragment call each callback makes: preview assigns, download dismisses, assign
            // removes, action deletes, open saves. Favorite, remove, edit and details do nothing.
            override fun onCardPreview(card: Card?) {

                fragment?.assignCardToUser(card)
            }

            override fun onCardFavorite(card: Card?) {
            }

            override fun onCardDownload(card: Card?) {

                fragment?.dismissCard(card)
            }

            override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String?) {
                fragment?.removeUserCard(card, deletedSuccessfulMessage)
            }

            override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {

                fragment?.deleteCard(card, deletedSuccessfulMessage, deletedFailedMessage)
            }

            override fun onCardRemove(card: Card?) {

            }

            override fun onCardEdit(card: Card?) {

            }

            override fun onCardDetails(card: Card?) {
            }

            override fun onCardOpen(card: Card?) {

                fragment?.saveCard(card)

            }

            // Returns the cardViewType that onCardAction passed into showBottomSheet as query.
            override fun getQuery(): String? {
                return query
            }

            override fun onDialogDismiss(dialog: CustomBottomSheetDialog?) {
                dialog?.dismiss()
            }

            // Returns null when no fragment has been added yet, because of the safe call.
            override fun updateCardStatus(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
                return fragment?.toggleBookmark(card, isBookmark)
            }

            // Always returns null.
            override fun requestData(cardId: String?): Single<*>? {
                return null
            }

            override fun showMessage(message: String) {
                this@EdBotActivity.showMessage(message)
            }

            // Only the confirm button of the alert reaches the fragment's markCardAsComplete. No
            // cancel listener is passed.
            override fun onCardShare(card: Card) {
                val markAsIncompleteAlertConfirmClickListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    fragment?.markCardAsComplete(card)
                }

                DialogBuilderUtil.showAlertDialog(this@EdBotActivity.context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, markAsIncompleteAlertConfirmClickListener, null, true, 0)
            }

            override fun showPermissionError(message: String?) {
                this@EdBotActivity.showMessage(message)
            }

        }, { onBottomSheetShareResult: String?, markAsIncompleteText: String?, onBottomSheetRequestResult: String? ->
            handleBottomSheetResult(onBottomSheetShareResult, markAsIncompleteText, onBottomSheetRequestResult)
        })
        dialog.show()
    }

    private fun loadUser() {
        // On success, the toolbar is styled and then the organization is fetched. On error, both
        // steps are skipped and the fragment is added directly, so the toolbar is never set up on
        // that path.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(_user: User?) {
                user = _user
                // An organization id of 0 is used when the user came back null.
                ActionBarUtil.setupToolbar(context, mToolbar, mEdbotScreenTitle, true, true, null, user?.organizationId ?: 0)
                val overflowIcon = mToolbar.overflowIcon
                if (isNotNull(overflowIcon)) {
                    // Wrapping and then mutating gives the tint its own drawable state, so other
                    // users of the same overflow icon are not tinted.
                    val wrapDrawable = overflowIcon?.let { DrawableCompat.wrap(it) }
                    wrapDrawable?.mutate()?.let { DrawableCompat.setTint(it, ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0)) }
                    mToolbar.overflowIcon = wrapDrawable
                }
                // Must run after user is assigned, because it reads user?.organizationId for the
                // lookup.
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                addFragment()
            }
        })
    }

    private fun fetchOrganization() {
        // Both callbacks add the fragment, so the chat opens even without an organization. On
        // error, organization stays null.
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(_organization: Organization?) {
                organization = _organization
                this@EdBotActivity.addFragment()
            }

            override fun onError(error: Throwable) {

                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                }
                this@EdBotActivity.addFragment()
            }
        }, user?.organizationId ?: 0)
    }

    /**
     * This and the next two getters serve the fragment through the listener. Before the loads
     * finish they can return null.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onVideoStreamCardClick(videoStreamCard: Card?) {
        // A null card opens nothing. It is only logged when EdDataConstant.enableFlag is set.
        if (isNotNull(videoStreamCard)) {
            VideoNavigator.navigateToViewPastStreamRecording(context, videoStreamCard, mSessionManagerService, user)
        } else if (EdDataConstant.enableFlag) {
            Timber.d("Card is null")
        }

    }

    /**
     * A null card is ignored without logging.
     */
    override fun onCardClick(card: Card?, edBotChatScreenType: String?) {
        if (isNotNull(card)) {
            CardNavigator.openCard(context, card, edBotChatScreenType, this.user, null, mSessionManagerService)
        }

    }

    override fun onCardLongClick(card: Card?) {
        if (isNotNull(card)) CardNavigator.openCardDetail(context, card)
    }

    override fun onCardAction(card: Card?, screenType: String?, cardViewType: String?) {
        // The new Card is replaced on the next-but-one line by the argument, so this.card ends up
        // as the passed card, which may be null.
        this.card = Card()
        this.screenType = screenType
        this.card = card
        showBottomSheet(cardViewType)
    }

    override fun onOpenLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // Examples: isPDF true with a null URL, or with a URL lacking "sharepoint.com", goes to
        // openBrowser. isPDF true with a URL containing "sharepoint.com" goes to redirectLink.
        // isPDF false always goes to redirectLink.
        if (isPDF && (linkUrl == null || !linkUrl.contains("sharepoint.com"))) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, this.user?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, this.user?.organizationId ?: 0)
        }
    }

    override fun onCardDeleted(cardId: String?) {
        // Opens the detail screen by id alone, passing 0 and nulls for the remaining arguments.
        CardNavigator.openCardDetail(this, cardId, 0, null, null)
    }

    /**
     * Only successful events with a non-null taskName show a message. "assignment_task" and
     * "post_to_channel_task" pick their success strings, and any other name is ignored.
     */
    fun onEventMainThread(event: TaskUpdateEvent?) {
        if (isNotNull(event) && event != null && event.success && isNotNull(event.taskName)) {
            if (event.taskName == "assignment_task") {
                showMessage(mSuccessfulAssignmentLabel)
            } else if (event.taskName == "post_to_channel_task") {
                showMessage(mPostToChannelSuccessfulMsg)
            }

        }
    }

    override fun getComponent(): EdBotComponent? {
        return component
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, EdBotActivity::class.java)
        }
    }
}
