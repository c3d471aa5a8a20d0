/*
 * Hosts the manager dashboard fragment and gives it the user, organization, session service,
 * dependency component and file download through the listener interface. onCreate binds the views,
 * builds the component and then starts a chain: load the user, then the organization, then restyle
 * the toolbar and add the fragment. A failed user or organization fetch still adds the fragment,
 * but the user path skips the organization load and the toolbar styling. If mSessionManagerService
 * is null, no fetch runs and no fragment is added.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.activity

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.DaggerManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardConsumptionV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ManagerDashBoardConsumptionV2Activity : BaseActivity(), HasComponent<ManagerDashboardConsumptionV2Component?>,
    ManagerDashBoardConsumptionV2Fragment.ManagerDashBoardConsumptionFragmentListener {
    @BindView(R.id.toolBar)
    lateinit var mToolBar: Toolbar
    @BindView(R.id.appCompatImageView_toolBarBackButton)
    lateinit var mAppCompatImageViewToolBarBackButton: AppCompatImageView
    @BindView(R.id.appCompatTextView_toolBarTitle)
    lateinit var mAppCompatTextViewtoolBarTitle: AppCompatTextView
    @BindDrawable(R.drawable.ic_back_path)
    lateinit var mDrawableBackIcon: Drawable
    @BindString(R.string.manager_dashboard_label)
    lateinit var mTitleLabel: String
    /**
     * Set to this activity in onCreate; updateToolbar and onBackArrowPressed rely on it.
     */
    private var context: Context? = null
    private var component: ManagerDashboardConsumptionV2Component? = null
    private var fragment: ManagerDashBoardConsumptionV2Fragment? = null
    override var user: User? = null
        private set
    override var organization: Organization? = null
        private set
    private var retryCount: Int = 0
    private var actionBar: ActionBar? = null

    /**
     * Runs only after a successful organization fetch. With no user, the organization id falls
     * back to 0 for the color lookups.
     */
    private fun updateToolbar() {
        mAppCompatTextViewtoolBarTitle.text = mTitleLabel
        // Reassigns the field so the tinted drawable replaces the one ButterKnife bound.
        mDrawableBackIcon = DrawableUtil.tintDrawable(
            mDrawableBackIcon, ActionBarUtil.getHeaderTextColor(
                context, null,
                user?.organizationId ?: 0
            )
        )
        mAppCompatImageViewToolBarBackButton.setImageDrawable(mDrawableBackIcon)
        mAppCompatTextViewtoolBarTitle.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context, null,
                user?.organizationId ?: 0
            )
        )
        ActionBarUtil.setupToolbar(
            context, mToolBar, null,
            true, true,
            null, user?.organizationId ?: 0
        )
        // The cast holds because context is this activity. It turns off the action bar's own up
        // arrow, and the bound back image handles back through onBackArrowPressed.
        actionBar = (context as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun loadUser() {
        if (mSessionManagerService != null) {
            // On success the user is stored before loadOrganization runs, because that method
            // reads user.organizationId. On error the fragment is shown with user and organization
            // still null.
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@ManagerDashBoardConsumptionV2Activity.user = user
                    loadOrganization()
                }

                override fun onError(error: Throwable) {
                    // Logging happens only when EdDataConstant.enableFlag is set; the error is
                    // otherwise dropped.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager " + error.message)
                    }
                    showFragment()
                }
            })
        }
    }

    private fun loadOrganization() {
        // The same null guards apply here, so the fragment is shown on either outcome only when
        // this check passes.
        if (user.isNotNull() && mSessionManagerService != null) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                override fun onSuccess(organization: Organization?) {
                    this@ManagerDashBoardConsumptionV2Activity.organization = organization
                    updateToolbar()
                    showFragment()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)
                    }
                    showFragment()
                }
            }, user?.organizationId ?: 0)
        }
    }

    /**
     * Creates a new fragment on each call and replaces whatever is in the container. Along each
     * load path it runs once, as the last step.
     */
    private fun showFragment() {
        fragment = ManagerDashBoardConsumptionV2Fragment.newInstance()
        replaceFragment(
            R.id.fragment_common_container,
            fragment as ManagerDashBoardConsumptionV2Fragment
        )
    }

    /**
     * Must run before the fragment is added, because getComponent returns null until it has run.
     * onCreate calls it before loadUser for this reason.
     */
    private fun initComponent() {
        this.component = DaggerManagerDashboardConsumptionV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
    }

    override val sessionManagerService: SessionManagerService?
        get() = mSessionManagerService

    /**
     * Closes the activity directly. If context is not an Activity, the safe cast yields null and
     * nothing happens.
     */
    @OnClick(R.id.appCompatImageView_toolBarBackButton)
    fun onBackArrowPressed() {
        val activity: Activity? = context as? Activity
        activity?.finish()
    }

    /**
     * finish follows the default back handling, so the activity closes even when the default
     * handling would not close it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * setContentView must come before ButterKnife.bind so the bound views exist. Binding must
     * finish before loadUser's callbacks reach updateToolbar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_manager_dashboard_consumption_v2)
        ButterKnife.bind(this)
        initComponent()
        loadUser()
    }

    override fun getComponent(): ManagerDashboardConsumptionV2Component? {
        return component
    }

    /**
     * The report is fetched by the system download manager into the app's downloads folder, with
     * a notification once it is there.
     */
    private fun downloadFile(url: String?, mimeType: String?, fileName: String?) {
        // A null or empty URL returns silently, with no download and no error shown. The file name
        // serves as both the notification title and the stored file's name.
        if (url.isNullOrEmpty()) return
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName)
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /**
     * Derives the MIME type and file name from the same URL, then downloads it.
     */
    override fun openFile(path: String?) {
        downloadFile(
            path,
            PresentationUtility.getResponseContentType(path),
            PresentationUtility.getFileNameFromUrl(path)
        )
    }

    companion object {
        /**
         * The intent carries no extras; the screen loads its user and organization itself.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ManagerDashBoardConsumptionV2Activity::class.java)
        }
    }
}
