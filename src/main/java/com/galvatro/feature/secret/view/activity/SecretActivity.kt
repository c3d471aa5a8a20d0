/*
 * Activity that hosts SecretFragment in a shared container, taking the screen name from the
 * "secret_screen" intent extra. On creation it asks the session manager for the user. On success
 * it stores the user, sets up the toolbar, resolves the API endpoint from the user's organization
 * and shows the fragment with that endpoint. On failure the fragment is still shown, with whatever
 * apiEndpoint already holds, which is null on a fresh start. The fragment reads the user, the
 * screen and the REST request use case back through the listener methods, so getUser returns null
 * until the fetch succeeds.
 */
package com.galvatro.feature.secret.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.model.User
import com.galvatro.feature.secret.view.fragment.SecretFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class SecretActivity : BaseActivity(), SecretFragment.SecretFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var secretScreen: String? = null
    /**
     * Set only in the session-user success path; null before that.
     */
    var apiEndpoint: String? = null
    private var activityContext: Context? = null

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Must follow setContentView so mToolbar is found in the inflated layout; the binding is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this)
        activityContext = this
        secretScreen = intent.getStringExtra("secret_screen")
        // The fragment is added only from this fetch's callbacks, never directly in onCreate.
        loadSessionUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getCurrentScreen(): String? {
        return secretScreen
    }

    override fun getRestApiServiceRequest(): RestApiServiceRequest {
        return mRestApiServiceRequestUseCase
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadSessionUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@SecretActivity.user = user
                // The organization id falls back to 0 when the user has none.
                ActionBarUtil.setupToolbar(
                    activityContext,
                    mToolbar,
                    null,
                    true,
                    true,
                    null,
                    user.organizationId ?: 0
                )
                // A home page, when present, takes priority and is upgraded to https; otherwise
                // the endpoint is derived from organizationHostName.
                apiEndpoint = if (user.organizationHomePage.isNotNull()) {
                    PresentationUtility.upgradeToHttps(user.organizationHomePage)
                } else {
                    EdDataUtility.getApiEndPoint(applicationContext, user.organizationHostName)
                }
                showSecretFragment(apiEndpoint)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
                // The screen still opens without a user, so getUser stays null for the fragment.
                showSecretFragment(apiEndpoint)
            }
        })
    }

    private fun showSecretFragment(apiEndPoint: String?) {
        replaceFragment(
            R.id.fragment_common_container,
            SecretFragment.newInstance(
                apiEndPoint
            ))
    }

    companion object {
        fun createIntent(
            context: Context?
        ): Intent {
            return Intent(context, SecretActivity::class.java)
        }
    }
}
