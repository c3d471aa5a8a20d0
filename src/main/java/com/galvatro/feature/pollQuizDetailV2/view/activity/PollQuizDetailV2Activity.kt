/*
 * Hosts the detail screen for one poll or quiz card. The intent supplies a card id, a screen type
 * and a quiz flag. The flag decides whether a QuizDetailV2Fragment or a PollDetailV2Fragment fills
 * the container each time refreshCardActions runs. The base activity holds the current card, user
 * and organization; this activity draws the toolbar from them and hands them to the fragments
 * through the DetailCardCommonParamListener getters. The overflow icon opens a bottom sheet whose
 * callbacks go to the fragment the flag selects, and card action events become a custom snackbar.
 * onCreate binds the views and builds the Dagger component before anything else uses them.
 */
package com.galvatro.feature.pollQuizDetailV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pollQuizDetailV2.di.component.DaggerPollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class PollQuizDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<PollQuizDetailV2Component>, DetailCardCommonParamListener {

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    /**
     * The snackbar container and the four views after it are always passed together to
     * CustomSnackBarUtil in onEventMainThread.
     */
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar


    //region : Local Fields
    private var context: Context? = null
    /**
     * Read from the "screen_type" extra; it is handed to the bottom sheet and is also what
     * getAttachmentUrl returns. It stays null when the extra is absent.
     */
    private var screenType: String? = null
    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private var unbinder: Unbinder? = null
    /**
     * Built in injectDependencies and exposed through getComponent; it stays null until onCreate
     * has run.
     */
    private var component: PollQuizDetailV2Component? = null
    /**
     * Only the fragment that matches isQuizCard is ever created, and the other stays null. The ?.
     * calls in the bottom sheet callbacks therefore do nothing for the unused one, or for both
     * before refreshCardActions first runs.
     */
    private var pollDetailFragment: PollDetailV2Fragment? = null
    private var quizDetailFragment: QuizDetailV2Fragment? = null

    /**
     * Defaults to false, so a missing "is_quiz_card" extra shows the card as a poll.
     */
    private var isQuizCard: Boolean = false
    //endRegion

    /**
     * Shows the card actions bottom sheet.
     */
    private fun showBottomSheet(card: Card?) {
        // A new dialog is built on every overflow click. It reads user, organization and session
        // from the base activity at that moment, so the sheet reflects the current card.
        val bottomSheetDialog =
            CustomBottomSheetDialog(context,
                card,
                screenType,
                user,
                userOrganization,
                mSessionManagerService,
                null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // A fixed query string that identifies this screen to the dialog.
                    override fun getQuery(): String {
                        return "detailCardView"
                    }

                    // Returning null means no status update Single is supplied from this screen.
                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    // The callbacks below share one pattern: isQuizCard picks the quiz or the poll
                    // fragment, and the call is dropped if that fragment does not exist yet.
                    override fun onCardOpen(card: Card?) {
                        if (isQuizCard) {
                            quizDetailFragment?.onPromoteCard(card)
                        } else {
                            pollDetailFragment?.onCardPromoted(card)
                        }
                    }

                    override fun onCardRemove(card: Card) {
                    }

                    override fun onCardAction(card: Card?,
                                              deletedSuccessfulMessage: String?,
                                              deletedFailedMessage: String?) {
                        if (isQuizCard) {
                            quizDetailFragment?.onCardDeleted(card,
                                deletedSuccessfulMessage,
                                deletedFailedMessage)
                        } else {
                            pollDetailFragment?.onCardDeleted(card,
                                deletedSuccessfulMessage,
                                deletedFailedMessage)
                        }
                    }

                    override fun onCardEdit(card: Card?) {
                    }

                    override fun onCardDownload(card: Card?) {
                        if (isQuizCard) {
                            quizDetailFragment?.onCardRefreshed(card)
                        } else {
                            pollDetailFragment?.onCardUnpromoted(card)
                        }
                    }

                    override fun onCardShare(card: Card) {
                        if (isQuizCard) {
                            quizDetailFragment?.onCardLoaded(card)
                        } else {
                            pollDetailFragment?.onCardLoaded(card)
                        }
                    }

                    override fun onCardAssign(card: Card?,
                                                deletedSuccessfulMessage: String) {
                        if (isQuizCard) {
                            quizDetailFragment?.onCardPromoted(card)
                        } else {
                            pollDetailFragment?.onCardPromoted(card)
                        }
                    }

                    override fun onCardPreview(card: Card) {
                        if (isQuizCard) {
                            quizDetailFragment?.onDismissAssignment(card)
                        } else {
                            pollDetailFragment?.onDismissAssignment(card)
                        }
                    }

                    override fun onCardFavorite(card: Card?) {

                    }

                    override fun onCardDetails(card: Card) {

                    }

                    // Qualified with the activity name so the activity's showMessage runs, not
                    // this listener's own method.
                    override fun showMessage(message: String) {
                        this@PollQuizDetailV2Activity.showMessage(message)
                    }

                    override fun showPermissionError(message: String) {
                        if (isQuizCard) {
                            quizDetailFragment?.onNoNetwork()
                        } else {
                            pollDetailFragment?.onNoNetwork()
                        }
                    }

                    // Returns null, as updateCardStatus does, so the dialog gets no data request
                    // from this screen.
                    override fun requestData(cardId: String): Single<*>? {
                        return null
                    }


                })
        // Stored in the inherited field before show(), so the base activity can reach the open
        // dialog.
        customBottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.show()
    }

    /**
     * The component is built from the application component plus an ActivityModule for this
     * activity. Injection itself goes through applicationComponent.inject(this), while the new
     * component is only kept for fragments to fetch through getComponent.
     */
    private fun injectDependencies() {
        component = DaggerPollQuizDetailV2Component.builder().applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this)).build()
        applicationComponent.inject(this)
    }

    /**
     * Errors only reach the log, and only while EdDataConstant.enableFlag is set; nothing is shown
     * to the user.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.enableFlag)
            Timber.e("Poll or Quiz Card detail workflow failed! $errorMsg")
    }

    override fun getComponent(): PollQuizDetailV2Component? {
        return component
    }

    /**
     * These getters let the hosted fragments read the session state held by this activity instead
     * of loading it again.
     */
    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return userOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    /**
     * Toolbar setup is delegated entirely to CardDetailUtil, which receives every toolbar view
     * together with currentCard. Call this only after currentCard is set, or the toolbar has no
     * card to show.
     */
    override fun showCardDetails() {
        CardDetailUtil.setupToolbar(context,
            mToolbar,
            user,
            currentCard,
            userOrganization,
            mTvAuthorName,
            mTvAuthorJobTitle,
            mIvAuthorImage,
            mIvDrawableIcon,
            mTvDrawableIconText,
            mIvThreeDotMenuIcon,
            mIvSuspendedIcon,
            mIvPrivateLockIcon,
            object : CardDetailUtil.ToolbarCallback {
                override fun createAuthorClickListener(context: Context?,
                                                       author: User): UserOnClickListener {
                    return UserOnClickListener(context,
                        mSessionManagerService,
                        author,
                        user,
                        null)
                }

                // The author click branches on a LaunchDarkly check for this user: when it passes,
                // an add-script screen opens through a navigator instance, otherwise the static
                // navigateToMfa is called.
                override fun onAuthorClick() {
                    if (LaunchDarklyManager.isPicassoEnabled(context,
                            user)) {
                        BaseNavigator().navigateToAddScript(context)
                    } else BaseNavigator.navigateToMfa(context)
                }
            },
            mGroupDrawableIconContainer,
            mBackArrowIcon)
    }


    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * When a quiz is in full-screen mode, back only leaves full screen and the activity stays
     * open. In every other case the exit animation pair is set and the activity closes normally.
     */
    override fun onBackPressed() {
        if (isQuizCard && quizDetailFragment?.fullScreenActive.isTrue()) {
            quizDetailFragment?.exitFullScreen() ?: return
        } else {
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        setCardDetailView(this)
        cardId = intent.getStringExtra("card_id") ?: ""
        unbinder = ButterKnife.bind(this)
        context = this

        //Inject dagger
        injectDependencies()

        //Get Data
        screenType = intent.getStringExtra("screen_type")
        isQuizCard = intent.getBooleanExtra("is_quiz_card", false)
    }

    /**
     * Releases the ButterKnife view bindings and dismisses any snackbar shown through
     * CustomSnackBarUtil.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    /**
     * Status 1 asks for the toast text with the last flag false, and status 2 with it true; any
     * other status, or a null event, shows nothing. For example, an event with status 2 and a
     * non-empty resulting message shows a snackbar. An empty message is filtered out by takeIf.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            when (cardActionDataEvent.status) {
                1 -> {
                    AdapterItemCommonMethod.getActionToastMessage(context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        false)
                }
                2 -> {
                    AdapterItemCommonMethod.getActionToastMessage(context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        true)
                }
                else -> null
            }.takeIf { it.isNotNullOrEmpty() }?.let {
                CustomSnackBarUtil.showCustomSnackBar(it,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    null)
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        //Show bottom sheet 3 dots menu
        showBottomSheet(currentCard)
    }

    /**
     * A refresh request from a fragment closes this screen through the same path as the back key.
     */
    override fun onRefresh() {
        onBackPressed()
    }

    /**
     * A null card is ignored, so currentCard keeps its previous value.
     */
    override fun onCardSelected(card: Card?) {
        if (card != null) {
            this.currentCard = card
        }
    }

    /**
     * Each call creates a fresh fragment from currentCard, with false and -1 as its other
     * arguments, and replaces the container. The field is reassigned first, so later bottom sheet
     * callbacks reach the new instance, and the !! cannot fail because the value was just
     * assigned.
     */
    override fun refreshCardActions() {
        if (isQuizCard) {
            quizDetailFragment = QuizDetailV2Fragment.newInstance(currentCard, false, -1)
            replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, quizDetailFragment!!)
        } else {
            pollDetailFragment = PollDetailV2Fragment.newInstance(currentCard, false, -1)
            replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, pollDetailFragment!!)
        }
    }

    companion object {
        /**
         * The returned intent carries no extras. Callers must add "card_id", "screen_type" and
         * "is_quiz_card"; otherwise the card id is empty and the card is treated as a poll.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PollQuizDetailV2Activity::class.java)
        }
    }
}
