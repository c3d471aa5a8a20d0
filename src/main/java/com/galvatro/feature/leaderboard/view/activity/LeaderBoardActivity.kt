/*
 * Hosts the leaderboard fragment in a shared container layout and gives it the logged-in user, the
 * default team and the Dagger component through the fragment's listener interface. onCreate binds
 * the views, reads an optional group passed in the intent, injects the application-level members
 * and then asks the session manager for the user asynchronously. The leaderboard component is
 * built and the fragment added only once that request finishes, whether it succeeds or fails.
 * Until then the component and user getters return null.
 */
package com.galvatro.feature.leaderboard.view.activity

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
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.leaderboard.di.components.DaggerLeaderBoardComponent
import com.galvatro.feature.leaderboard.di.components.LeaderBoardComponent
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

/**
 * LeaderBoardActivity
 */
class LeaderBoardActivity : BaseActivity(), HasComponent<LeaderBoardComponent>,
        LeaderBoardFragment.LeaderBoardFragmentListener {

    private var component: LeaderBoardComponent? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.leaderboard_title)
    lateinit var mLeaderBoardTitle: String

    private var user: User? = null

    private var context: Context? = null

    /**
     * Group from the launching intent, if any; it only supplies the default team id.
     */
    private var groupData: TeamListItem? = null

    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this@LeaderBoardActivity
        // The extra is optional: without it groupData stays null and getDefaultTeamId falls back
        // to 0.
        groupData = intent.getSerializableExtra("group_data") as TeamListItem?
        // The session manager that loadUser asks is one of BaseActivity's injected members.
        getApplicationComponent().inject(this)
        loadUser()
    }

    private fun loadUser() {
        // The toolbar is set up only on success, using the user's organization id or 0 when the
        // user is null. On error the fragment still opens, but with no user.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(t: User?) {
                user = t
                ActionBarUtil.setupToolbar(context, mToolbar, mLeaderBoardTitle, true,
                        true, null, user?.organizationId ?: 0)
                buildComponent()
                addFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                buildComponent()
                addFragment()
            }
        })
    }


    private fun addFragment() {
        super.addFragment(R.id.fragment_common_container, LeaderBoardFragment.newInstance())
    }

    private fun buildComponent() {
        component = DaggerLeaderBoardComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the exit animation applies to the closing activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * The toolbar's up button finishes the activity directly, without the custom back transition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                finish()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    companion object {

        /**
         * Create launch intent for the activity
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent = Intent(context, LeaderBoardActivity::class.java)
    }

    override fun getDefaultTeamId(): Int = groupData?.id ?: 0

    override fun getComponent(): LeaderBoardComponent? = component

    override fun getLoggedInUser(): User? = user

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService
}
