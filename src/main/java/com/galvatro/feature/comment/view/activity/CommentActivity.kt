/*
 * Hosts the comment list screen for the card passed in the launching intent. On create it binds
 * views and strings, builds the Dagger component, then fetches the session user and, after that,
 * the user's organization. The toolbar is set up and the list fragment added only at the end of
 * that chain. The activity exposes the card, user, organization and session manager to the
 * fragment through CardCommentListener.
 */
package com.galvatro.feature.comment.view.activity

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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.di.components.CommentComponent
import com.galvatro.feature.comment.di.components.DaggerCommentComponent
import com.galvatro.feature.comment.view.fragment.CommentListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class CommentActivity : BaseActivity(), HasComponent<CommentComponent>, CommentListFragment.CardCommentListener {

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.card_comment_title)
    lateinit var mCardCommentTitle: String

    @BindString(R.string.edit_profile_add_photo)
    lateinit var mEditProfileAddPhoto: String

    @BindString(R.string.edit_profile_choose_from_library)
    lateinit var mEditProfileChooseFromLibrary: String

    @BindString(R.string.edit_profile_take_photo)
    lateinit var mEditProfileTakePhoto: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.videostream_comment_title)
    lateinit var mVideoStreamCommentTitle: String

    /**
     * Stays null until initComponent runs in onCreate, so getComponent returns null before that.
     */
    private var component: CommentComponent? = null

    private lateinit var context: Context
    private var unbinder: Unbinder? = null
    private lateinit var commentListFragment: CommentListFragment

    private var user: User? = null
    /**
     * Set only when the organization fetch succeeds; if that fetch fails it stays null while the
     * fragment is still added.
     */
    override var organization: Organization? = null
        private set

    override val currentUser: User?
        get() = this.user

    override val sessionManager: SessionManagerService?
        get() = mSessionManagerService

    /**
     * Reads the "card" extra before the component and user are loaded. The list fragment is
     * attached only after the user fetch succeeds, so a null session manager or a failed user
     * fetch leaves the screen without the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        card = intent.getSerializableExtra("card") as Card?
        initComponent()
        loadUser()
    }

    override var card: Card? = null
        private set

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    private fun initComponent() {
        component = DaggerCommentComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    // Component method
    override fun getComponent(): CommentComponent? {
        return component
    }

    private fun loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService!!.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User?) {
                    this@CommentActivity.user = user
                    // An absent user or organization id is passed as 0 to the toolbar setup.
                    ActionBarUtil.setupToolbar(context, mToolbar, mCardCommentTitle, true, true, null, this@CommentActivity.user?.organizationId ?: 0)
                    loadOrganization()
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", e.message)
                    }
                }
            })
        }
    }

    private fun loadOrganization() {
        if (user.isNotNull()) {
            mSessionManagerService!!.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@CommentActivity.organization = organization
                    addCommentListFragment()
                }

                // A failed organization lookup still shows the list, with organization left null.
                override fun onError(e: Throwable) {
                    addCommentListFragment()
                }
            }, user?.organizationId ?: 0)
        }
    }

    /**
     * Creates a new fragment each time and assigns the lateinit field, so the field is unset until
     * an organization fetch has finished.
     */
    private fun addCommentListFragment() {
        commentListFragment = CommentListFragment.newInstance()
        addFragment(R.id.fragment_common_container, commentListFragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow, enabled in setupToolbar, closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, CommentActivity::class.java)
        }
    }
}
