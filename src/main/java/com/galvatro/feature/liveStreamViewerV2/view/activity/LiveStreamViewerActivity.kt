/*
 * Hosts the live stream viewer screen. On creation it reads the card from the intent, goes full
 * screen and builds the video player component. It then loads the session user and that user's
 * organization before adding the player fragment. The fragment reads the user, organization, card,
 * session manager and component back through the listener and component getters, so these may be
 * null until the loads finish. When the fragment reports a stream summary, the activity stores the
 * summary fields, caches each joined user's profile through the session manager, and navigates
 * once to the end overview screen after that work settles.
 */
package com.galvatro.feature.liveStreamViewerV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class LiveStreamViewerActivity : BaseActivity(), HasComponent<VideoPlayerComponent>,
    LiveStreamViewerFragment.LiveStreamViewerFragmentV2Listener {
    /**
     * Set from the "videoStream" intent extra in onCreate and handed to the fragment through
     * getCard.
     */
    @JvmField var card: Card? = null

    private var playerComponent: VideoPlayerComponent? = null

    var context: Context? = null

    /**
     * Ids taken from the last summary's joined users; openEndOverviewScreen passes a copy of this
     * list to the next screen.
     */
    var joinedUserIds: List<Int>? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Only set when this activity adds the fragment itself; after recreation it stays null and
     * onBackPressed finds the restored fragment by container id instead.
     */
    private var fragment: LiveStreamViewerFragment? = null

    private var streamTotalTime: String? = null

    private var numberOfComments: String? = null

    private var cardId: String? = null

    /**
     * Adds the joined users to the session cache one by one, then opens the end overview screen
     */
    private fun addUserListInCache(userList: List<User>?) {
        if (userList != null) {
            // The counter holds one count per user plus one for stream completion. For 3 users it
            // starts at 4 and reaches 0 only after three cache callbacks and onCompleted, in
            // whatever order they arrive.
            val pending = AtomicInteger(userList.size + 1)
            Observable.from(userList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<User>() {

                    override fun onNext(user: User?) {
                        // A null user or a missing session manager makes no cache call, so its
                        // share of the count is taken here instead.
                        if (user == null || mSessionManagerService == null) {
                            if (pending.decrementAndGet() == 0) openEndOverviewScreen()
                            return
                        }
                        user?.let {
                            mSessionManagerService?.fetchUserProfile(
                                object : SingleSubscriber<Boolean>() {

                                    override fun onSuccess(userAdded: Boolean?) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.e("successfully added user.")
                                        }
                                        if (pending.decrementAndGet() == 0) openEndOverviewScreen()
                                    }

                                    override fun onError(error: Throwable) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.e(
                                                "Unable to add user in cache so could not able to retrieve user after navigation. %s",
                                                error.message
                                            )
                                        }
                                        if (pending.decrementAndGet() == 0) openEndOverviewScreen()
                                    }
                                },
                                user
                            )
                        }
                    }

                    // The end overview screen opens exactly once, after the stream completes and
                    // every cache call has reported back, or at once if the stream fails.
                    override fun onCompleted() {
                        if (pending.decrementAndGet() == 0) openEndOverviewScreen()
                    }

                    override fun onError(e: Throwable) {
                        // Zeroing the counter lets only the first caller navigate. Any later cache
                        // callback drops the counter to -1, which never equals 0, so no second
                        // navigation happens.
                        if (pending.getAndSet(0) > 0) openEndOverviewScreen()
                    }
                })
        } else {
            // With no joined-user list there is nothing to cache, so navigation happens at once.
            openEndOverviewScreen()
        }
    }

    /**
     * Fetch organization from session manager and add fragment
     *
     * @param savedInstanceState Before Activity destroyed saved bundle
     */
    private fun fetchOrganization(savedInstanceState: Bundle?) {
        // With no session user nothing is fetched and the fragment is never added.
        user?.let {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {

                // The fragment is added whether the organization loads or not; on error the
                // organization field stays null.
                override fun onSuccess(organization: Organization?) {
                    this@LiveStreamViewerActivity.organization = organization
                    addPlayerFragment(savedInstanceState)
                }

                override fun onError(error: Throwable) {
                    addPlayerFragment(savedInstanceState)
                }
            }, it.organizationId)
        }
    }

    /**
     * Add live stream viewer fragment v2 in Activity
     *
     * @param savedInstanceState Before Activity destroyed saved bundle
     */
    private fun addPlayerFragment(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second one in the container.
        if (savedInstanceState == null) {
            fragment = LiveStreamViewerFragment.newInstance()
            addFragment(R.id.videostreamingplayer_fragment_container, fragment)
        }
    }

    /**
     * Init video player component
     */
    private fun initPlayerComponent() {
        val videoPlayerModule = VideoPlayerModule(this)
        // Built in onCreate before any fetch starts, so getComponent returns null only if asked
        // before that point.
        playerComponent = DaggerVideoPlayerComponent.builder()
            .activityModule(activityModule)
            .applicationComponent(applicationComponent)
            .videoPlayerModule(videoPlayerModule)
            .build()
    }

    private fun openEndOverviewScreen() {

        // Copies the ids into a new ArrayList for navigation, or passes null when no ids were
        // recorded.
        val finalJoinedUserList =
            if (joinedUserIds.isNotNull()) joinedUserIds?.let { ArrayList(it) } else null

        BaseNavigator.navigateToLiveStreamEndOverview(
            context,
            cardId,
            streamTotalTime,
            "live_stream_viewer_end_overview_screen",
            numberOfComments,
            finalJoinedUserList
        )
    }

    override fun showStreamSummary(
        cardId: String?,
        streamTotalTime: String?,
        numberOfComments: String?,
        totalJoinedUser: List<User>?
    ) {
        this.cardId = cardId
        this.streamTotalTime = streamTotalTime
        this.numberOfComments = numberOfComments
        // Ids are stored before caching starts because openEndOverviewScreen can run from a
        // background callback and reads this field.
        joinedUserIds = PresentationUtility.getUserIds(totalJoinedUser)
        addUserListInCache(totalJoinedUser)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getCurrentUser(): User? {
        return user
    }

    /**
     * The player fragment reports the same summary with a list that may hold nulls; the joined
     * users that are present go the same way.
     */
    override fun onStreamSummary(
        cardId: String?,
        streamTotalTime: String?,
        numberOfComments: String?,
        totalJoinedUser: List<User?>?
    ) {
        showStreamSummary(cardId, streamTotalTime, numberOfComments, totalJoinedUser?.filterNotNull())
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * While the fragment is shown, including one restored after recreation, super is not called,
     * so the activity does not finish here. The fragment ends the viewing instead.
     */
    override fun onBackPressed() {
        // In Kotlin `as?` binds before `?:`. A container holding another fragment type, or none,
        // yields null here, and the default back handling runs.
        val current = fragment ?: supportFragmentManager
            .findFragmentById(R.id.videostreamingplayer_fragment_container) as? LiveStreamViewerFragment
        if (current != null) current.endStreamViewing() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra may be absent, which leaves card null.
        card = intent.getSerializableExtra("videoStream") as Card?
        hideSystemUi()
        context = this@LiveStreamViewerActivity
        setContentView(R.layout.activity_videostreamingplayer)
        initPlayerComponent()
        // Fragment setup depends on this callback chain: user first, then organization, then
        // fragment. If the user fetch fails, only a log line is written and no fragment is added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User?) {
                this@LiveStreamViewerActivity.user = user
                fetchOrganization(savedInstanceState)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
            }
        })
    }

    override fun getComponent(): VideoPlayerComponent? {
        return playerComponent
    }

    /*
     * Hides the status bar and the action bar
     */
    fun hideSystemUi() {
        try {
            // Failures in changing the window flags or hiding the action bar are logged and do not
            // stop onCreate.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            actionBar?.hide()
        } catch (ex: Exception) {
            Timber.e("Exception Caught ==>> %s", ex.message)
        }
    }

    companion object {

        /**
         * Create Intent for LiveStreamViewerActivity
         *
         * @param context Context used to create the intent
         * @return Return intent
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            // Only the target class is set; the caller must add the card under the "videoStream"
            // extra key that onCreate reads.
            return Intent(context, LiveStreamViewerActivity::class.java)
        }
    }
}
