/*
 * Shows the dark mode settings screen with three choices, on, off and system default, and marks a
 * choice selected when the stored theme value matches it. onCreate binds views, injects
 * dependencies, hands the session use case to the session manager and starts loading the user. A
 * successful user load triggers the organization load. Both the success and error results of the
 * organization load set up the toolbar and then build the options list and its adapter. So the
 * list appears only after a user has loaded; a failed user fetch or a missing session manager
 * leaves the screen without toolbar setup or options.
 */
package com.galvatro.feature.darkTheme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class DarkThemeSettingActivity : BaseActivity() {

    companion object {

        /**
         * Other screens call this to build the intent that opens this screen.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, DarkThemeSettingActivity::class.java)
        }
    }

    @BindView(R.id.toolbar_darkTheme)
    lateinit var mToolbar: Toolbar
    /**
     * Set to this activity in onCreate, then passed to the toolbar helper and the adapter.
     */
    private var context: Context? = null

    private var unbinder: Unbinder? = null

    @BindView(R.id.rv_darkModeOptions)
    lateinit var mDarkModeOptionRV: RecyclerView

    private var user: User? = null
    private var organization: Organization? = null
    /**
     * buildDarkModeOptions appends three entries per call, and the adapter is given this same
     * list.
     */
    private var darkModeOptions: MutableList<DarkModeOption> = mutableListOf()

    @BindString(R.string.dark_mode_label)
    lateinit var mDarkModeLabel: String

    @BindString(R.string.dark_mode_option_on)
    lateinit var mOnOptionLabel: String

    @BindString(R.string.dark_mode_option_off)
    lateinit var mOffOptionLabel: String

    @BindString(R.string.dark_mode_option_system_default)
    lateinit var mSystemDefaultLabel: String

    @BindString(R.string.dark_mode_option_system_default_message)
    lateinit var mSystemDefaultDescriptionLabel: String

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mActionBarColor: Int = 0

    /**
     * Guards every call on mSessionManagerService; when it is null, no user or organization is
     * fetched.
     */
    private fun hasSessionManager(): Boolean {
        return mSessionManagerService.isNotNull()
    }

    /**
     * The options are built first so the adapter receives a filled list.
     */
    private fun setupOptionsAndAdapter() {
        buildDarkModeOptions()
        setupRecyclerView()
    }

    /**
     * Each option holds an id, a label, an optional description and a selected flag. Only the
     * system default option has a description. The stored value is compared to "dark", "light" and
     * "default" ignoring case, so at most one option is selected, and a value matching none of
     * them leaves all three unselected.
     */
    private fun buildDarkModeOptions() {
        darkModeOptions.add(
            DarkModeOption(
                "on",
                mOnOptionLabel,
                null,
                ("dark".equals(SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, ""), true))
            )
        )
        darkModeOptions.add(
            DarkModeOption(
                "off",
                mOffOptionLabel,
                null,
                ("light".equals(SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, ""), true))
            )
        )
        darkModeOptions.add(
            DarkModeOption(
                "system_default",
                mSystemDefaultLabel,
                mSystemDefaultDescriptionLabel,
                ("default".equals(SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, ""), true))
            )
        )
    }

    private fun loadLoggedInUser() {
        if (hasSessionManager()) {
            // On success the user is kept for the toolbar's organization id and then used to fetch
            // the organization.
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(t: User) {
                    this@DarkThemeSettingActivity.user = t
                    loadOrganization(t)
                }

                override fun onError(e: Throwable?) {
                    // The error is only logged; the organization fetch, toolbar and list are
                    // skipped.
                    if (e.isNotNull() && EdDataConstant.enableFlag) Timber.e("Exception caught in getLoggedInUser : " + e?.message)
                }
            })
        }
    }

    /**
     * A null user stops here, so nothing is set up.
     */
    private fun loadOrganization(user: User?) {
        user?.let {
            if (hasSessionManager()) {
                mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                    override fun onSuccess(organization: Organization?) {
                        this@DarkThemeSettingActivity.organization = organization
                        // The organization id falls back to 0 when no user is held.
                        ActionBarUtil.setupToolbar(
                            context,
                            mToolbar,
                            mDarkModeLabel,
                            true,
                            true,
                            null,
                            this@DarkThemeSettingActivity.user?.organizationId ?: 0
                        )
                        setupOptionsAndAdapter()
                    }

                    // The error path does the same setup as success, so the options still appear
                    // without an organization.
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in getOrganization : " + error.message)
                        ActionBarUtil.setupToolbar(
                            context,
                            mToolbar,
                            mDarkModeLabel,
                            true,
                            true,
                            null,
                            this@DarkThemeSettingActivity.user?.organizationId ?: 0
                        )
                        setupOptionsAndAdapter()
                    }
                }, it.organizationId)
            }
        }
    }

    private fun setupRecyclerView() {
        mDarkModeOptionRV.layoutManager = WrapContentLinearLayoutManager(context)
        mDarkModeOptionRV.adapter = DarkThemeSettingOptionAdapter(context, darkModeOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any async result that uses context for the toolbar or adapter.
        context = this@DarkThemeSettingActivity
        setContentView(R.layout.activity_dark_theme_setting)
        // Binds views and strings, which must exist before the options or toolbar use them.
        unbinder = ButterKnife.bind(this)
        // Injection comes before the session manager check, which relies on injected services.
        getActivityComponent().inject(this@DarkThemeSettingActivity)
        if (hasSessionManager()) {
            // The use case is handed over before the fetches start.
            mSessionManagerService.setUseCase(mSessionUseCase)
        }
        loadLoggedInUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings when the activity is destroyed.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes back, then the item still reaches the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
