/*
 * Runs the broadcaster side of a live stream: it hosts a streaming fragment and answers that
 * fragment's queries through the listener methods. Start-up is a chain of callbacks. onCreate
 * reads the intent extras and, for a go-live start, fetches the stream card. loadSessionUser then
 * loads the user and loadOrganization loads that user's organization, and a success or a logged
 * error at each step moves on to the next. When the fragment reports a summary, the joined users
 * are fetched into the session cache and the end overview opens once every fetch has settled. Back
 * presses and stream stops lead to a confirmation dialog that can finish the activity.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

import timber.log.Timber

/**
 * The fragment reads the card, organization, user, card id and session manager back through this
 * listener, so those fields must be loaded before the fragment is added.
 */
class LiveStreamingActivity : BaseActivity(), HasComponent<PublishVideoStreamingComponent>, LiveStreamingFragment.LiveStreamingListener {

    /**
     * Set to this activity in onCreate and null before that.
     */
    private var context: Context? = null
    private var streamingFragment: LiveStreamingFragment? = null
    private var streamingComponent: PublishVideoStreamingComponent? = null

    /**
     * Set only when the handle fetch returns a non-null card; the fragment may replace it later
     * through onVideoStreamCardChanged.
     */
    private var videoStreamCard: Card? = null
    private var cardId: String? = null
    /**
     * Filled from the stream summary and stays null until the fragment reports one.
     */
    var joinedUserIds: List<Int>? = null

    private var streamTotalTime: String? = null
    private var numberOfComments: String? = null

    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Read from the "go_live" extra and false when it is absent; it both gates the card fetch and
     * answers isStreamActive.
     */
    private var goLive: Boolean = false
    private var screenType: String? = null

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelLiveStreamMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmLiveStreamTitle: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    /**
     * Built in onCreate, long before the fragment is added, so getComponent returns non-null by
     * the time the fragment can ask for it.
     */
    private fun initStreamingComponent() {
        streamingComponent = DaggerPublishVideoStreamingComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .publishVideoStreamingModule(PublishVideoStreamingModule(this))
            .build()
    }

    override fun getComponent(): PublishVideoStreamingComponent? {
        return streamingComponent
    }

    private fun navigateToEndOverview() {
        // The joined ids go as a new ArrayList copy, or as null when no summary list was stored.
        BaseNavigator.navigateToLiveStreamEndOverview(context, cardId, streamTotalTime, "live_stream_braodcaster_end_overview_screen", numberOfComments, if (joinedUserIds.isNotNull()) ArrayList(joinedUserIds!!) else null)
    }

    private fun showStreamingFragment() {
        // Every call creates and adds a fresh fragment; each start-up path reaches this call once.
        streamingFragment = LiveStreamingFragment.newInstance()
        addFragment(R.id.publish_iris_video_streaming_fragment_container, streamingFragment)
    }

    /**
     * A stop reported by the fragment does not end the activity; it only asks the user to confirm.
     */
    override fun onStreamStopped() {
        showExitDialog()
    }

    override fun isStreamActive(): Boolean {
        return goLive
    }

    override fun getVideoStreamCard(): Card? {
        return videoStreamCard
    }

    override fun onVideoStreamCardChanged(videoStreamCard: Card?) {
        this.videoStreamCard = videoStreamCard
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getCardId(): String? {
        return cardId
    }

    /**
     * The summary fields are stored before caching starts because navigateToEndOverview reads them
     * once the last fetch settles.
     */
    override fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, totalJoinedUser: List<User>?) {
        this@LiveStreamingActivity.cardId = cardId
        this@LiveStreamingActivity.streamTotalTime = streamTotalTime
        this@LiveStreamingActivity.numberOfComments = numberOfComments
        this@LiveStreamingActivity.joinedUserIds = PresentationUtility.getUserIds(totalJoinedUser)
        addUserListInCache(totalJoinedUser)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    // Caches every joined user, then opens the end overview once all users are processed
    private fun addUserListInCache(userList: List<User>?) {
        // A null list returns here without ever navigating to the end overview.
        if (userList.isNotNull()) {
            // The initial 1 stands for the source stream itself and each non-null user adds 1.
            // Example with two users: 1→2→3, the stream completes →2, then both fetches finish
            // →1→0 and navigation fires. With an empty list onCompleted takes 1→0 at once.
            val pending = AtomicInteger(1)
            // Work and callbacks run on io threads, so navigateToEndOverview runs on whichever
            // thread brings the counter to zero.
            Observable.from(userList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<User?>() {
                    override fun onCompleted() {
                        if (pending.decrementAndGet() == 0) navigateToEndOverview()
                    }

                    override fun onError(e: Throwable) {
                        // A stream error releases the initial count just as completion does.
                        if (pending.decrementAndGet() == 0) navigateToEndOverview()
                    }

                    override fun onNext(user: User?) {
                        // Null users are skipped without touching the counter.
                        if (user.isNotNull()) {
                            // The count goes up before the fetch starts, so a fetch that finishes
                            // quickly cannot bring the counter to zero early.
                            pending.incrementAndGet()
                            mSessionManagerService.fetchUserProfile(object : SingleSubscriber<Boolean>() {
                                override fun onSuccess(t: Boolean?) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.e("successfully added user.")
                                    }
                                    // Success and failure both count down, so one failed fetch
                                    // never holds back navigation.
                                    if (pending.decrementAndGet() == 0) navigateToEndOverview()
                                }

                                override fun onError(error: Throwable) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.e("Unable to add user in cache so could not able to retrieve user after navigation. %s", error.message)
                                    }
                                    if (pending.decrementAndGet() == 0) navigateToEndOverview()
                                }
                            }, user)
                        }
                    }
                })
        }
    }

    private fun showExitDialog() {
        // The dialog uses the primary colour of the user's organization, or of organization id 0
        // when no user has loaded. The negative button only dismisses and the positive one
        // finishes the activity.
        DialogBuilderUtil.showLogoutDialogWithTexts(
            context, mConfirmLiveStreamTitle, mCancelLiveStreamMessage, mNoStr,
            mYesStr, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)), { dialogInterface: DialogInterface?, i: Int -> dismissDialog(dialogInterface, i) },
            { dialogInterface: DialogInterface?, i: Int -> finishWithTransition(dialogInterface, i) })
    }

    private fun finishWithTransition(dialog: DialogInterface?, which: Int) {
        // finish comes before the transition so that the override applies to this activity's exit
        // animation.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
    }

    private fun dismissDialog(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    /**
     * On success it chains into loadOrganization; on failure it shows the fragment with no user
     * and no organization. If the service reference is null, neither callback runs.
     */
    private fun loadSessionUser() {
        mSessionManagerService?.let {
            it.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User?) {
                    this@LiveStreamingActivity.user = user
                    loadOrganization()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", error.message)
                    }
                    showStreamingFragment()
                }
            })
        }
    }

    private fun loadOrganization() {
        val organizationSubscriber: SingleSubscriber<Organization?> = object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                this@LiveStreamingActivity.organization = organization
                showStreamingFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                }
                showStreamingFragment()
            }
        }
        // The lookup uses organization id 0 when no user has loaded.
        mSessionManagerService.fetchByCode(organizationSubscriber, user?.organizationId ?: 0)
    }

    /**
     * Any exception while hiding the bars is logged and start-up continues.
     */
    fun hideSystemUi() {
        try {
            val mDecorView = window.decorView
            mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            val actionBar = actionBar
            if (actionBar != null)
                actionBar.hide()
        } catch (e: Exception) {
            Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    override fun onBackPressed() {
        if (EdDataConstant.enableFlag) {
            Timber.d("Called  onBackPressed()")
        }
        // While the connection is interrupted, back is always consumed here. It only acts once
        // the stream has ended: a cancel the fragment does not handle falls through to the
        // end-stream action.
        streamingFragment?.let {
            if (it.connectionInterrupted) {
                if (it.hasStoppedStreaming) {
                    if (!it.handleCancel()) {
                        it.endStreamButtonClicked()
                    }
                }
                return
            }
        }
        // Reached when no fragment exists yet or the connection is not interrupted; back then
        // opens the exit confirmation instead of finishing directly.
        onStreamStopped()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@LiveStreamingActivity
        hideSystemUi()
        setContentView(R.layout.activity_publish_iris_videostreaming)
        // The binding must happen before any dialog runs, because the dialog texts are injected
        // strings.
        ButterKnife.bind(this)
        initStreamingComponent()
        val intent = intent
        screenType = intent.getStringExtra("video_role_play_screen_type")
        val videoStreamId = intent.getStringExtra("videoStreamId")
        goLive = intent.getBooleanExtra("go_live", false)

        // The card is fetched only for a go-live start with a non-empty id. Both outcomes continue
        // to loadSessionUser, so a failed card fetch still shows the fragment.
        if (goLive && videoStreamId.isNotNull() && videoStreamId!!.length > 0) {
            mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card>() {
                override fun onSuccess(videoStream: Card?) {
                    if (videoStream.isNotNull()) {
                        videoStreamCard = videoStream
                    }
                    loadSessionUser()
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getVideoStream onError ==>> %s", e.message)
                    }
                    loadSessionUser()
                }
            }, videoStreamId)
        } else {
            loadSessionUser()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the fragment when it exists, and the screen is then locked to
        // portrait after every result.
        if (streamingFragment.isNotNull()) {
            streamingFragment?.onActivityResult(requestCode, resultCode, data)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * The intent carries no extras, so an activity started this way has goLive false and skips
         * the card fetch.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, LiveStreamingActivity::class.java)
        }
    }
}
