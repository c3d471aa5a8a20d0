/*
 * Hosts the forum post list fragment for one course. onCreate reads the course extras and asks the
 * session manager for the current user. Both outcomes build the Dagger component and then add the
 * fragment, so the fragment appears only after the lookup finishes. The activity also acts as the
 * fragment's listener: it routes post, link and resource clicks to navigators, opens the create
 * screen, and appends a newly created post when a matching result comes back.
 */
package com.galvatro.feature.forumPost.view.activity

import android.app.Activity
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
import com.galvatro.feature.forumPost.di.components.DaggerForumPostComponent
import com.galvatro.feature.forumPost.di.components.ForumPostComponent
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ForumPostActivity : BaseActivity(), HasComponent<ForumPostComponent>, ForumPostListFragment.ForumPostListener {

    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
    @BindString(R.string.course_info_forum_title) lateinit var mActionBarTitle: String
    /**
     * Holds this activity and is passed to the navigators and toolbar setup as their Context.
     */
    private var context: Context?=null
    private var unbinder: Unbinder? = null
    private var courseId: Int = 0
    private var courseTitle: String? = null
    private var forumPostComponent: ForumPostComponent ?= null
    private var forumPostListFragment: ForumPostListFragment ?= null
    /**
     * Stays null if the session lookup fails, so every organization id read from it falls back to
     * 0.
     */
    private var user: User?=null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ForumPostActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this@ForumPostActivity)
        context = this
        // A missing extra gives courseId 0, and courseTitle is null when its extra is missing.
        courseId = intent.getIntExtra("courseId", 0);
        courseTitle = intent.getStringExtra("courseTitle");
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@ForumPostActivity.user = user
                // The component is built before the fragment is added, so the fragment can reach
                // it through getComponent; before this point getComponent returns null.
                buildComponent()
                val orgId: Int = user?.organizationId ?:0
                // The toolbar is set up only on this success path; the error path adds the
                // fragment without it.
                ActionBarUtil.setupToolbar(context, mToolbar, mActionBarTitle, true, true,null, orgId)
                addForumPostListFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                buildComponent()
                addForumPostListFragment()
            }
        })
    }
    private fun addForumPostListFragment() {
        // Keeps a reference so fetchNewForumPost can append to this fragment later.
        forumPostListFragment = ForumPostListFragment.newInstance(courseId)
        this.addFragment(R.id.fragment_common_container, forumPostListFragment!!)
    }
    private fun buildComponent() {
        forumPostComponent = DaggerForumPostComponent.builder()
            .applicationComponent(this.getApplicationComponent())
            .activityModule(this.getActivityModule())
            .build()
    }

    /**
     * Null until loadCurrentUser's callback has run buildComponent.
     */
    override fun getComponent(): ForumPostComponent? {
        return forumPostComponent
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button closes this activity.
            android.R.id.home -> {
                this.finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    override fun onCreatePostRequested(courseId: Int) {
        mCourseNavigator.openCreateForumPost(context, courseId, courseTitle)
    }

    override fun onPostClicked(forumPost: ForumPost?) {
        // A null post is ignored and nothing is opened.
        if(forumPost.isNotNull())
        {
            mSessionManagerService.postForum(object : SingleSubscriber<Any?>() {

                override fun onSuccess(isAddedToCache: Any?) {
                    // postForum's result is cast to Boolean. True opens the detail screen at once,
                    // and false first runs updateForumPost.
                    handleCacheResult(isAddedToCache as Boolean)
                }

                private fun handleCacheResult(isAddedToCache: Boolean) {
                    if (isAddedToCache) {
                        mCourseNavigator.openForumPostDetail(context, forumPost)
                    } else {
                        // Not added to the cache: update the post first, then open it
                        mSessionManagerService.updateForumPost(object : SingleSubscriber<Any?>() {

                            override fun onSuccess(isForumPostGetsUpdated: Any?) {
                                handleForumPostUpdated(isForumPostGetsUpdated as Boolean)
                            }

                            private fun handleForumPostUpdated(isForumPostGetsUpdated: Boolean) {
                                // The detail screen opens only when the update reports true. A
                                // false result, like any error in this chain, leaves the user on
                                // the list, and errors are logged only when
                                // EdDataConstant.enableFlag is set.
                                if (isForumPostGetsUpdated) {
                                    mCourseNavigator.openForumPostDetail(context, forumPost)
                                }
                            }

                            override fun onError(error: Throwable) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("executed onError of the updateForumPost %s", error.message)
                                }
                            }
                        }, forumPost)
                    }

                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the Addcard %s", error.message)
                    }
                }
            }, forumPost)
        }
    }

    override fun onLinkClicked(url: String?, linkTitle: String?) {
        // When PresentationUtility.isFileStackOrDynamedUrl accepts the url, the link title and
        // true are passed to the browser. Otherwise null and false are passed. The same transition
        // animation follows in both cases.
        if (PresentationUtility.isFileStackOrDynamedUrl(url)) {
            BrowserNavigator.openBrowser(context,url, linkTitle, true, user?.organizationId ?: 0)
        } else {
            BrowserNavigator.openBrowser(context,url, null, false, user?.organizationId ?: 0)
        }
        overridePendingTransition(R.anim.activity_transition_in,R.anim.activity_transition_stay_still)
    }
    override fun onResourceClicked(resource: Resource?) {
        // A null resource is ignored. Otherwise the video navigator gets the resource, the user,
        // and an organization id of 0 when no user is loaded.
        if(resource.isNotNull())
        {
            mVideoNavigator.navigateToPlayForumVideo(this, resource, user?.organizationId ?: 0, user)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and non-null data is handled. A missing newPostId
        // extra reads as 0 and is still fetched.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val newlyAddedPostId: Int = data.getIntExtra("newPostId", 0)
                    fetchNewForumPost(newlyAddedPostId)
                }
            }
        }
    }

    private fun fetchNewForumPost(newPostId: Int) {
        // The post is fetched by id through the session manager, and a non-null result is appended
        // to the list. The safe call skips this when the fragment has not been added yet.
        mSessionManagerService.fetchByCount(object : SingleSubscriber<ForumPost?>() {
            override fun onSuccess(forumPost: ForumPost?) {
                if (forumPost != null) {
                    forumPostListFragment?.addForumPost(forumPost)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("executed onError of the getForumPost %s", error.message)
                }
            }
        }, newPostId)
    }
}
