/*
 * Loads the signed-in user, then that user's organization, then an optional card through the
 * session manager service, and only then adds a PitchAnalyzeV2Fragment built from the recording
 * details in the launch intent. Each fetch step starts the next one from its callback, so the
 * fragment is added once the chain reaches showFragment. The activity also serves as the
 * fragment's listener. It hands the fragment the loaded user, organization and card, and turns the
 * fragment's close, restart and finish events into navigation or a cancel dialog.
 */
package com.galvatro.feature.perfectPitch.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.perfectPitch.di.component.DaggerPerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class AnalyzePitchActivity : BaseActivity(),
    HasComponent<PerfectPitchRecordVideoComponent>,
    PitchAnalyzeV2Fragment.ViewRecordingFragmentListener {

    /**
     * Set to this activity in onCreate and used as the context for the navigator, the dialog
     * builder and the colour lookup.
     */
    private var context: Context? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, AnalyzePitchActivity::class.java)
    }

    /**
     * These strings are filled by ButterKnife.bind in onCreate, so they must not be read before
     * that call.
     */
    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelPYPMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmPYPTitle: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.unable_to_get_pitch_card_message)
    lateinit var mPitchCardErrorMessage: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    /**
     * Recording details taken from the launch intent and passed unchanged to the fragment; the
     * length defaults to 0 when the extra is absent.
     */
    private var videoPath: String? = null
    private var originalScript: String? = null
    private var videoLength: Int = 0
    private var fragment: PitchAnalyzeV2Fragment? = null

    private var user: User? = null
    private var organization: Organization? = null
    /**
     * When the intent has no card id, no card is fetched and card stays null, which makes
     * onBackPressed leave without a dialog.
     */
    private var cardId: String? = null
    private var card: Card? = null
    private var fromBottomSheetEdit: Boolean = false

    private var component: PerfectPitchRecordVideoComponent? = null
    private var unbinder: Unbinder? = null

    /**
     * Builds the activity-scoped component that fragments reach through getComponent, then injects
     * this activity through the application component; onCreate calls this before fetchUser.
     */
    private fun buildComponent() {
        component = DaggerPerfectPitchRecordVideoComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        getApplicationComponent().inject(this)
    }

    override fun getComponent(): PerfectPitchRecordVideoComponent? = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_no_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        val intent = intent
        // The keys must match the sender's keys character for character; a missing string extra
        // gives null.
        videoPath = intent.getStringExtra("recorded_video_path")
        originalScript = intent.getStringExtra("recorde_original_script")
        videoLength = intent.getIntExtra("recorde_video_length", 0)
        cardId = intent.getStringExtra("card_id")
        fromBottomSheetEdit = intent.getBooleanExtra(
            "is_from_bottom_sheet_edit",
            false
        )
        buildComponent()
        // Starts the user, organization, card chain, and the fragment is added at the end of that
        // chain.
        fetchUser()
    }

    /**
     * The fragment is kept in a field so the dialog and close handlers can release its media
     * controller and onActivityResult can forward results to it.
     */
    private fun showFragment() {
        fragment = PitchAnalyzeV2Fragment.newInstance(
            videoPath,
            videoLength, originalScript, fromBottomSheetEdit
        )
        addFragment(R.id.fragment_container, fragment)
    }


    private fun showCancelDialog() {
        // Falls back to organization id 0 when the user or its organization id is null.
        val primaryColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?: 0))
        // The negative button only dismisses the dialog. The positive button releases the
        // fragment's media controller, finishes the activity and sets the slide-out animation,
        // which has to come right after finish.
        DialogBuilderUtil.showLogoutDialogWithTexts(
            context,
            mConfirmPYPTitle,
            mCancelPYPMessage,
            mNoStr,
            mYesStr,
            primaryColor,
            { dialogInterface: DialogInterface?, _: Int -> dialogInterface?.dismiss() }
        ) { _: DialogInterface?, _: Int ->
            fragment?.releaseMediaController()
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
        }
    }

    // Without a card id the fragment is shown right away.
    private fun fetchCard() {
        if (cardId == null) {
            showFragment()
        } else {
            val cardSubscriber: SingleSubscriber<Card> = object : SingleSubscriber<Card>() {
                override fun onSuccess(value: Card?) {
                    // The value may be null, in which case the fragment is still shown, but
                    // without a selected card.
                    card = value
                    showFragment()
                }

                // On failure only a message is shown and showFragment is not called.
                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("inside onError while fetching card in AnalyzePitchActivity")
                    }
                    showMessage(mPitchCardErrorMessage)
                }
            }
            mSessionManagerService.fetchByHandle(cardSubscriber, cardId)
        }
    }


    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    /**
     * Reopens the recording screen with the same script and the flag set to true, then finishes so
     * this screen is not left on the stack.
     */
    override fun onRecordingRestart() {
        BaseNavigator.navigateToRecordPitch(context, true, originalScript)
        finish()
    }

    override fun onRecordingClosed() {
        fragment?.releaseMediaController()
        finish()
    }

    override fun onPitchClosed() {
        showCancelDialog()
    }

    /**
     * Goes through onBackPressed, so with a loaded card the user sees the cancel dialog, and
     * without one the activity finishes.
     */
    override fun onAnalysisFinished() {
        onBackPressed()
    }

    override fun getSelectedCard(): Card? = card

    private fun fetchUser() {
        val userSubscriber: SingleSubscriber<User> = object : SingleSubscriber<User>() {
            // A user, even a null one, leads on to the organization step; a failed fetch skips
            // that step and goes straight to the card.
            override fun onSuccess(value: User?) {
                user = value
                fetchOrganization()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
                fetchCard()
            }
        }
        mSessionManagerService.fetchList(userSubscriber)
    }

    private fun fetchOrganization() {
        // Only runs for a non-null user. Success and failure both continue to fetchCard, so a
        // missing organization does not block the screen.
        user?.let { user ->
            val organizationSubscriber: SingleSubscriber<Organization> = object : SingleSubscriber<Organization>() {
                override fun onSuccess(value: Organization?) {
                    organization = value
                    fetchCard()
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", e.message)
                    }
                    fetchCard()
                }
            }
            mSessionManagerService.fetchByCode(organizationSubscriber, user.organizationId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the fragment only when they carry a data intent.
        data?.let { intent ->
            fragment?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        // Without a card, this finishes and opens the recording screen with the flag false. With a
        // card, it asks for confirmation through the cancel dialog.
        if (isNull(card)) {
            finish()
            BaseNavigator.navigateToRecordPitch(context, false, originalScript)
        } else {
            onPitchClosed()
        }
    }
}
