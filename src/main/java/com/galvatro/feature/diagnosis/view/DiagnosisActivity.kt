/*
 * Hosts the diagnosis screen: onCreate registers two notification channels on first creation,
 * binds views, builds the Dagger component, injects the activity and then loads the session user.
 * A loaded user leads to an organization fetch, and that fetch's success tints the toolbar before
 * adding the fragment. A failure of either fetch logs the error and adds the fragment with the
 * toolbar left uncolored. The fragment reads the user, the organization, the session service and
 * the component back through the listener and HasComponent members, and settings clicks are
 * forwarded to it once it exists.
 */
package com.galvatro.feature.diagnosis.view

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.diagnosis.component.DaggerDiagnosisComponent
import com.galvatro.feature.diagnosis.component.DiagnosisComponent
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class DiagnosisActivity : BaseActivity(), HasComponent<DiagnosisComponent>, DiagnosisFragment.FragmentListener {

    @BindView(R.id.apiv_settings)
    lateinit var mAPIVSettings: AppCompatImageView

    @BindString(R.string.diagnosis_toolbar)
    lateinit var mDiagnosisToolbarLabel: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Set only by addDiagnosisFragment; reading it earlier throws because it is lateinit, which is
     * why onClickSettingsIcon checks isInitialized first.
     */
    private lateinit var diagnosisFragment: DiagnosisFragment
    private var currentUser: User? = null
    private lateinit var context: Context
    /**
     * Stays null until the organization fetch succeeds, and also if that fetch fails or delivers
     * null.
     */
    override var organization: Organization? = null
        private set

    private lateinit var unbinder: Unbinder

    private lateinit var diagnosisComponent: DiagnosisComponent

    /**
     * Returns the component built in initComponent; calling it before onCreate reaches
     * initComponent throws, since the field is lateinit.
     */
    override fun getComponent(): DiagnosisComponent
        = diagnosisComponent

    override val user: User?
        get() = currentUser

    override val sessionManagerService: SessionManagerService
        get() = mSessionManagerService

    override fun onCreate(savedInstanceState: Bundle?) {
        // create the notification channels only on first creation
        if (savedInstanceState == null) {
            ensureNotificationChannels()
        }

        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_diagnosis)
        unbinder = ButterKnife.bind(this)
        initComponent()
        getApplicationComponent().inject(this)
        // Starts the user fetch whose callbacks add the fragment; fragment_common_container stays
        // empty until one of them runs.
        loadCurrentUser()
    }

    private fun ensureNotificationChannels() {
        createNotificationChannels()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings, so the bound views must not be used after this point.
        unbinder.unbind()
    }

    /**
     * Called with the activity as receiver and does nothing below API 26. On newer devices,
     * registering an id that already exists keeps any settings the user has changed for that
     * channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun Context.createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannels(
                    listOf(createRecordingChannel(), createFinishedChannel()))
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createRecordingChannel(): NotificationChannel {
        // recording is in progress
        return NotificationChannel(
                CHANNEL_RECORDING,
                "While recording",
                NotificationManager.IMPORTANCE_LOW
        ).apply {
            enableLights(true)
            lightColor = Color.RED
            setShowBadge(false)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createFinishedChannel(): NotificationChannel {
        // recording is done
        return NotificationChannel(
                CHANNEL_FINISHED,
                "Recording finished",
                NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            // Default importance, unlike the low-importance recording channel, lets finished
            // notifications make sound, and they also show a badge.
            setShowBadge(true)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
    }


    private fun applyOrganizationColor() {
        // Fetches only when a user has been loaded; the organization id falls back to 0 if the
        // user has none.
        if (isNotNull(currentUser) && mSessionManagerService != null) {
            mSessionManagerService!!.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(fetchedOrganization: Organization?) {
                    organization = fetchedOrganization

                    // With the dark theme on, the theme's secondary color is used; otherwise the
                    // header color stored in preferences for this organization id is parsed, with
                    // id 0 when organization is null.
                    val toolbarBgColor = if (ThemeHelper.isDarkThemeEnabled(context)) {
                        ContextCompat.getColor(
                                context,
                                R.color.themeDefaultSecondaryColor
                        )
                    } else {
                        // parseColor throws IllegalArgumentException for text that is not #RRGGBB,
                        // #AARRGGBB or a known color name.
                        Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context, organization?.id ?: 0))
                    }
                    mToolbar.setBackgroundColor(toolbarBgColor)

                    // Added after organization is stored, so the fragment's reads through the
                    // listener see the fetched value.
                    addDiagnosisFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                                "Unable to getLoggedInUserOrganization " + error.message
                        )
                    }
                    // A failed organization fetch still shows the fragment, with organization null
                    // and the toolbar keeping its layout color.
                    addDiagnosisFragment()
                }
            }, currentUser?.organizationId ?: 0)
        }

    }

    private fun initComponent() {
        diagnosisComponent = DaggerDiagnosisComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun addDiagnosisFragment() {
        diagnosisFragment = DiagnosisFragment.newInstance()
        addFragment(R.id.fragment_common_container, diagnosisFragment)
    }

    @OnClick(R.id.btn_back)
    fun onBackArrowPressed() {
        finish()
        // Called right after finish so that these animations replace the default exit transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    @OnClick(R.id.apiv_settings)
    fun onClickSettingsIcon() {
        // Does nothing until addDiagnosisFragment has run, since diagnosisFragment is lateinit.
        if (::diagnosisFragment.isInitialized) {
            diagnosisFragment.onSettingsIconClicked()
        }
    }

    private fun loadCurrentUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                currentUser = user
                applyOrganizationColor()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
                // Without a user no organization is fetched, so the fragment is added straight
                // away with the default toolbar.
                addDiagnosisFragment()
            }

        })
    }

    /**
     * GONE also frees the icon's layout space. Any exception here is swallowed and is logged only
     * when enableFlag is set.
     */
    override fun hideSettingsIcon(isHideRequest: Boolean) {
        try {
            if (isHideRequest) {
                mAPIVSettings.visibility = View.GONE
            } else {
                mAPIVSettings.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                        "Exception caught in hideSettingsIcon ==>> %s ", e.message
                )
            }
        }

    }

    companion object {
        const val CHANNEL_RECORDING = "channel_recording"
        const val CHANNEL_FINISHED = "channel_finished"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, DiagnosisActivity::class.java)
        }
    }
}
