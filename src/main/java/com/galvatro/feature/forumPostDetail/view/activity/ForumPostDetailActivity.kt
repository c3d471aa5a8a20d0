/*
 * Hosts the forum post detail screen: takes a post id from saved state or the launch intent, loads
 * that post and then the session user through mSessionManagerService, and only then sets up the
 * toolbar and attaches ForumPostDetailFragment. The fragment reads the post, user, component and
 * session manager back through the listener methods and reports edits through onForumPostUpdated.
 * Resource and link clicks from the fragment are routed to the video player and the browser.
 */
package com.galvatro.feature.forumPostDetail.view.activity

import android.content.Context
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
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.di.components.DaggerForumPostDetailComponent
import com.galvatro.feature.forumPostDetail.di.components.ForumPostDetailComponent
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class ForumPostDetailActivity : BaseActivity(), HasComponent<ForumPostDetailComponent>,
        ForumPostDetailFragment.ForumPostDetailListener {
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindString(R.string.cancel)
    lateinit var mCancel: String
    private var component: ForumPostDetailComponent? = null
    private var unbinder: Unbinder? = null
    /**
     * Id of the post to show; -1 means none was given, and then nothing is loaded and no fragment
     * is attached.
     */
    private var postId: Int = 0
    private var fragment: ForumPostDetailFragment? = null
    /**
     * Latest post known to the activity, set by the first fetch, by each onResume refetch and by
     * onForumPostUpdated; null until the first fetch succeeds.
     */
    var currentForumPost: ForumPost? = null
    var context: Context? = null
    /**
     * Session user, or null if the lookup failed; user-dependent calls then fall back to
     * organization id 0.
     */
    private var user: User? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must follow setContentView, since the bound views come from that layout.
        unbinder = ButterKnife.bind(this)
        context = this
        // A saved bundle wins over the intent even when it holds no postId and yields -1; a fresh
        // launch with extra 42 loads post 42, one without the extra gives -1.
        postId = savedInstanceState?.getInt("postId", -1) ?: intent.getIntExtra("postId", -1)
        // Built before loading starts, so a page restored after recreation can be injected.
        buildComponent()
        if (postId > -1) {
            fetchForumPost()
        }
    }

    private fun fetchForumPost() {
        if (postId > -1) {
            mSessionManagerService.fetchByCount(object : SingleSubscriber<ForumPost>() {
                override fun onSuccess(forumPost: ForumPost?) {
                    // A null post stops the chain here, so the user is never fetched and the
                    // fragment is never attached.
                    if (!isNotNull(forumPost)) {
                        return
                    }
                    this@ForumPostDetailActivity.currentForumPost = forumPost
                    // Chained after the post is stored, so the fragment attached later finds
                    // currentForumPost already set.
                    fetchCurrentUser()
                }
                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("executed onError of the getForumPost %s", error.message)
                }
            }, postId)
        }
    }

    private fun fetchCurrentUser() {
        // Both outcomes end in attaching the fragment; only success sets up the toolbar, which
        // uses the user's organization id or 0.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@ForumPostDetailActivity.user = user
                ActionBarUtil.setupToolbar(context, mToolbar, null, true, true, null, user?.organizationId ?: 0)
                // The attached fragment gets a component of its own, so its presenter is not the
                // one that a page restored after recreation releases when it is replaced.
                buildComponent()
                attachFragment()
            }
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                buildComponent()
                attachFragment()
            }
        })
    }

    private fun attachFragment() {
        fragment = ForumPostDetailFragment.create()
        this.replaceFragment(R.id.fragment_common_container, fragment!!)
    }

    private fun buildComponent() {
        this.component = DaggerForumPostDetailComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated activity reads the same id in onCreate instead of the intent's.
        outState.putInt("postId", postId)
    }

    public override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onResourceClicked(resource: Resource?) {
        mVideoNavigator.navigateToPlayForumVideo(this.context, resource, user?.organizationId ?: 0, user)
    }

    /**
     * Called by the fragment so later getForumPost calls return its edited copy.
     */
    override fun onForumPostUpdated(forumPost: ForumPost?) {
        this.currentForumPost = forumPost
    }

    override fun getForumPost(): ForumPost? {
        return currentForumPost
    }

    override fun getUser(): User? {
        return user
    }

    /**
     * Built in onCreate, and built again for the fragment that fetchCurrentUser attaches.
     */
    override fun getComponent(): ForumPostDetailComponent? {
        return component
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        if (postId > -1) {
            // Also runs right after onCreate, so a first launch fetches the same post twice; this
            // fetch only refreshes currentForumPost and never attaches a fragment.
            mSessionManagerService.fetchByCount(object : SingleSubscriber<ForumPost>() {
                override fun onSuccess(forumPost: ForumPost?) {
                    if (isNotNull(forumPost)) this@ForumPostDetailActivity.currentForumPost = forumPost
                }
                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("executed onError of the getForumPost %s", error.message)
                }
            }, postId)
        }
    }

    override fun onLinkClicked(linkUrl: String?, linkTitle: String?) {
        BrowserNavigator.openBrowser(this, linkUrl, null, false, user?.organizationId ?: 0)
        // Applied right after starting the browser so this transition uses the in and stay-still
        // animations.
        this.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) : Intent {
            return Intent(context, ForumPostDetailActivity::class.java)
        }
    }
}
