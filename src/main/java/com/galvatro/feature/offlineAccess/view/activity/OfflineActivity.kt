/*
 * Hosts the offline-downloads screen: on create it binds views, builds its Dagger component and
 * then loads the session user, and the list fragment is added from the callbacks of that lookup. A
 * non-null user triggers an organization lookup whose success or failure both set up the toolbar
 * and add the fragment, while a failed user lookup adds the fragment with no toolbar setup. The
 * activity also acts as the item-click listener, opening a tapped card through the card navigator,
 * and forwards successful activity results to the fragment to resume a permission check or a
 * download.
 */
package com.galvatro.feature.offlineAccess.view.activity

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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.offlineAccess.di.component.DaggerOfflineAccessActivityComponent
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessActivityComponent
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class OfflineActivity : BaseActivity(), HasComponent<OfflineAccessActivityComponent>, OfflineItemClickListener {


    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.course_download_view_title)
    lateinit var mMyDownloadStr: String

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    private var component: OfflineAccessActivityComponent? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned only when addOfflineFragment runs; onActivityResult touching it earlier throws,
     * which the catch there absorbs.
     */
    private lateinit var offlineFragment: OfflineFragment


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // The component is built before any fragment is added, so getComponent returns it from
        // then on.
        initComponent()
        loadUser()
    }

    public override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onItemPositionClicked(card: Card?, position: Int) {

    }

    override fun onItemClicked(card: Card?) {
        // Opens the tapped card with the fixed screen tag offline_screen_type and the loaded user,
        // which is still null if the session lookup failed.
        CardNavigator.openCard(context, card, "offline_screen_type", user, null, mSessionManagerService)
    }

    /**
     * Return the cached session user and organization; both stay null until their lookups succeed.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun showMessage(message: String?) {
        super@OfflineActivity.showMessage(message)
    }

    override fun onCardRemoved(card: Card?) {}

    override fun onDownloadStarted(card: Card?) {}

    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@OfflineActivity.user = user
                setupActionBar()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                // Without a user there is no organization to look up, so the fragment is added
                // directly and the toolbar is left unset.
                addOfflineFragment()
            }

        })
    }

    private fun setupActionBar() {
        user?.let {
            val organizationId = it.organizationId
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@OfflineActivity.organization = organization
                    // The toolbar gets the download title, and the organization id defaults to 0
                    // when the user has none.
                    ActionBarUtil.setupToolbar(context, mToolbar, mMyDownloadStr, true, true, null, user?.organizationId ?: 0)
                    addOfflineFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                    // The toolbar is set up the same way when the organization fetch fails; only
                    // the cached organization stays null.
                    ActionBarUtil.setupToolbar(context, mToolbar, mMyDownloadStr, true, true, null, user?.organizationId
                            ?: 0)
                    addOfflineFragment()
                }
            }, organizationId)
        }
    }

    private fun addOfflineFragment() {
        offlineFragment = OfflineFragment.newInstance()
        addFragment(R.id.fragment_common_container, offlineFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // Request code 4 resumes the storage permission check; any other successful result,
            // whatever its code, starts the file download, and a non-OK result does nothing.
            if (resultCode == Activity.RESULT_OK && requestCode == 4) {
                offlineFragment.checkStoragePermission(context)
            } else if (resultCode == Activity.RESULT_OK) {
                offlineFragment.downloadFile()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onActivityResult ==>> %s", e.message)
        }
    }

    private fun initComponent() {
        component = DaggerOfflineAccessActivityComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    override fun getComponent(): OfflineAccessActivityComponent? {
        return component
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)

        // If nothing else was below this activity in its task, the home screen is started before
        // finishing.
        if (isTaskRoot) {
            startActivity(context?.let { HomeV2Activity.newIntent(it) })
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, OfflineActivity::class.java)
        }
    }
}
