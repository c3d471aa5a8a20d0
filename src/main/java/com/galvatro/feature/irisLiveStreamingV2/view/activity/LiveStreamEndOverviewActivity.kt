/*
 * Hosts a full-screen overview shown after a live stream ends, and gives its fragment the card id,
 * screen type, stream time, comment count and joined users through listener properties. onCreate
 * reads the intent extras, which starts an asynchronous chain. Each joined user id is looked up on
 * the io scheduler, then the session user is fetched, and that fetch's callback adds the fragment
 * whether it succeeded or failed. Card id, screen type, stream time and joined users live in the
 * companion object, so every instance shares them.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity

import android.app.ActionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class LiveStreamEndOverviewActivity : BaseActivity(), HasComponent<VideoPlayerComponent>, LiveStreamEndOverviewFragment.LiveStreamEndOverviewFragmentListener {
    /**
     * Null until initVideoPlayer runs in onCreate; getComponent returns it as it is.
     */
    private var videoPlayerComponent: VideoPlayerComponent? = null
    private var hostContext: Context? = null
    private var sessionUser: User? = null
    /**
     * Taken from the joined_user_list extra; it is null when that key is absent.
     */
    private var joinedUserIds: List<Int>? = null
    /**
     * Only handed out through numberOfComments; it is not passed to the fragment.
     */
    private var totalCommentCount: String? = null

    private fun readIntentExtras() {
        // The !! turns missing extras into a crash, and createIntent adds none, so the caller must
        // put every key read below.
        val extras: Bundle = intent.getExtras()!!
        currentCardId = extras.getString("card_id")
        currentScreenType = extras.getString("screen_type")
        currentTotalStreamTime = extras.getString("total_stream_time")
        totalCommentCount = extras.getString("total_comment_count")
        joinedUserIds = extras.getIntegerArrayList("joined_user_list")
        // get joined users
        joinedUsers = ArrayList()
        joinedUserListFromCache()
    }

    private fun joinedUserListFromCache() {
        // A null or empty id list skips the lookup and goes straight to the session user, whose
        // callback shows the fragment.
        if (isNotNull(joinedUserIds) && (joinedUserIds?.size ?: 0) > 0) {
            // Emits each id in turn, and because both subscribe and observe use the io scheduler,
            // the callbacks below run off the main thread.
            Observable.from(joinedUserIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                    object : Subscriber<Int>() {

                        // Loads the session user, whose callback shows the fragment, once every
                        // id has been emitted, and also if the id stream fails.
                        public override fun onCompleted() {
                            loadSessionUser()
                        }

                        public override fun onError(e: Throwable) {
                            loadSessionUser()
                        }

                        // Starts one lookup per id. A found user is appended to joinedUsers, and a
                        // failed lookup is only logged, so the list can end up shorter than the id
                        // list.
                        public override fun onNext(integer: Int) {
                            mSessionManagerService.fetchByGroup(
                                    object : SingleSubscriber<User>() {
                                        public override fun onSuccess(user: User) {
                                            if (isNotNull(joinedUsers)) {
                                                joinedUsers?.add(user)
                                            }
                                        }

                                        public override fun onError(e: Throwable) {
                                            if (EdDataConstant.enableFlag) Timber.e("Not able to get User from cache ==>> %s", e.message)
                                        }
                                    }, integer
                            )
                        }
                    })
        } else {
            loadSessionUser()
        }
    }

    /**
     * Each call adds the fragment once, on either outcome; on error, sessionUser keeps its
     * previous value, which is null for a new activity.
     */
    private fun loadSessionUser() {
        mSessionManagerService.fetchList(
                object : SingleSubscriber<User>() {
                    override fun onSuccess(user: User?) {
                        sessionUser = user
                        showOverviewFragment()
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Unable to get user from session manager %s", error.message)
                        }
                        showOverviewFragment()
                    }
                })
    }

    /**
     * Reads the shared companion values, so it uses whatever the latest readIntentExtras stored.
     */
    private fun showOverviewFragment() {
        addFragment(
                R.id.publish_iris_video_streaming_fragment_container,
                LiveStreamEndOverviewFragment().newInstance(
                        currentCardId, currentTotalStreamTime, currentScreenType, placeholderString, joinedUsers, sessionUser
                )
        )
    }

    /**
     * Combines the application component, the activity module and a VideoPlayerModule bound to
     * this activity.
     */
    private fun initVideoPlayer() {
        val videoPlayerModule = VideoPlayerModule(this)
        videoPlayerComponent = DaggerVideoPlayerComponent.builder().applicationComponent(
                applicationComponent
        )
                .activityModule(activityModule)
                .videoPlayerModule(videoPlayerModule).build()
    }

    override fun getComponent(): VideoPlayerComponent? {
        return videoPlayerComponent
    }

    /**
     * Pass CardId
     *
     * @return card id.
     */
    override val cardId: String?
        get() = currentCardId

    /**
     * Pass Screen Type
     *
     * @return screen type.
     */
    override val screenType: String?
        get() = currentScreenType

    /**
     * Pass Total Number of Comments
     *
     * @return number of comments.
     */
    override val numberOfComments: String?
        get() = totalCommentCount

    /**
     * Total Stream Time
     *
     * @return total stream time.
     */
    override val totalStreamTime: String?
        get() = currentTotalStreamTime

    /**
     * Joined User List
     *
     * @return list of all joined users.
     */
    override val joinedUserList: List<User>?
        get() = joinedUsers

    /**
     * The layout is set before readIntentExtras, because the chain it starts ends by adding the
     * fragment into publish_iris_video_streaming_fragment_container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = this
        hideSystemUi()
        setContentView(R.layout.activity_publish_iris_videostreaming)
        readIntentExtras()
        initVideoPlayer()
    }

    /**
     * Hides the status bar with the fullscreen flag, and hides the framework action bar when one
     * exists; any exception is only logged.
     */
    fun hideSystemUi() {
        try {
            val decorView: View = window.decorView
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
            val actionBar: ActionBar? = getActionBar()
            if (actionBar != null) actionBar.hide()
        } catch (ex: Exception) {
            Timber.e("Exception Caught ==>> %s", ex.message)
        }
    }

    /**
     * placeholderString is a val fixed at null, so the fragment always receives null for that
     * argument.
     */
    companion object {
        private var currentTotalStreamTime: String? = null
        private var currentCardId: String? = null
        private var currentScreenType: String? = null
        private val placeholderString: String? = null
        private var joinedUsers: MutableList<User>? = null

        /**
         * Returns a bare intent; the caller adds the extras that readIntentExtras reads before
         * starting it.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, LiveStreamEndOverviewActivity::class.java)
        }
    }
}
