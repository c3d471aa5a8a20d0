/*
 * Hosts the email step of login: onCreate binds views, builds a login component, reads the
 * organization and deep-link payload from intent extras, then asks the session manager for the
 * current user. Whether that lookup succeeds or fails, the toolbar is styled using the user's
 * organizationId (0 when there is no user) and the email fragment is placed in its container. The
 * fragment then talks back through the listener methods: it reads the organization and session
 * service, and once it reports auth info, this activity forwards organization, auth info and
 * payload to the magic-link screen.
 */
package com.galvatro.feature.login.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * getComponent returns null until onCreate has built the component, so anything asking for it must
 * do so after onCreate.
 */
class LoginWithEmailActivity : BaseActivity(), HasComponent<LoginComponent>, LoginWithEmailFragment.LoginWithEmailFragmentListener {

    @BindString(R.string.launcher_btnText_signin)
    lateinit var mSignInTitle: String

    @BindColor(R.color.pre_login_screen_background)
    @JvmField
    var mToolbarColor: Int = 0

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var activityContext: Context? = null
    private var loginComponent: LoginComponent? = null
    private var organization: Organization? = null
    private var deeplinkPayload: DeeplinkPayload? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null

    private fun loadSessionUser() {
        // Both callbacks end with the same toolbar setup and fragment add, so the screen still
        // appears when no session user can be loaded; on error, user keeps whatever value it had,
        // normally null, giving organization id 0.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(item: User?) {
                user = item
                ActionBarUtil.setupToolbar(activityContext, mToolbar, mSignInTitle, true, true,
                        PresentationUtility.colorToHex(mToolbarColor),
                        user?.organizationId ?: 0)
                addLoginFragment()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
                ActionBarUtil.setupToolbar(activityContext, mToolbar, mSignInTitle, true, true,
                        PresentationUtility.colorToHex(mToolbarColor),
                        user?.organizationId ?: 0)
                addLoginFragment()
            }
        })
    }

    private fun addLoginFragment() {
        // Skips adding when the container already holds a fragment, e.g. one restored by the
        // fragment manager after recreation, since onCreate triggers this path again.
        if (supportFragmentManager.findFragmentById(R.id.fragment_login_with_email_container) != null) return
        addFragment(R.id.fragment_login_with_email_container, LoginWithEmailFragment.newInstance())
    }

    private fun initLoginComponent() {
        this.loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * Called by the fragment; the deep-link payload read in onCreate is carried forward unchanged
     * to the next screen.
     */
    override fun onAuthInfoReady(authInfo: AuthInfo?) {
        mBaseNavigator.navigateToLoginWithMagicLink(this, organization, authInfo, deeplinkPayload)
    }

    override fun getComponent(): LoginComponent? {
        return loginComponent
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_email)
        // Binding must come before loadSessionUser, which reads mToolbar, mSignInTitle and
        // mToolbarColor.
        unbinder = ButterKnife.bind(this)
        initLoginComponent()
        // Runs before loadSessionUser, which uses mSessionManagerService.
        getApplicationComponent().inject(this)
        activityContext = this
        // Absent extras yield null for organization and payload, and those nulls are passed on as
        // they are.
        organization = intent.getSerializableExtra("organization") as Organization?
        deeplinkPayload = intent.getSerializableExtra("deepLinkPayload") as DeeplinkPayload?
        loadSessionUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow simply closes this screen, returning to whatever is below
                // it in the back stack.
                finish()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }


    companion object {

        /**
         * The intent carries no extras; callers wanting an organization or payload must add them
         * under the keys "organization" and "deepLinkPayload".
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, LoginWithEmailActivity::class.java)
        }
    }
}
