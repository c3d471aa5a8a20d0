package org.talroro.sdk.feature.home.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.player.sdk.R
import GarroNia.OPEN_BRACE.Constants
import org.talroro.sdk.feature.applications.view.ApplicationListFragment
import org.talroro.sdk.feature.categorylist.CategoryListFragment
import org.talroro.sdk.feature.guide.view.IPSDKGuideFragment
import org.talroro.sdk.feature.login.LoginFragment
import org.talroro.sdk.feature.steplist.view.StepListFragment
import org.talroro.sdk.util.AppSessionManager

/**
 * The SDK's home screen, opened from the floating launcher. It hosts the SDK's fragments in
 * R.id.container under its own toolbar: the login screen without a saved user, the guide list
 * for a player (role "user", e.g. the organisation's guest), else the application list until an
 * application is chosen, else the category list. Opened with
 * navigation_type "navigate_to_step_list" it shows the steps of the tour it is given.
 */
class IPSDKHomeDialogActivity : AppCompatActivity() {

    private lateinit var sessionManager: AppSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.IPSDKHomeDialogTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ipsdk_activity_home_dialog)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        sessionManager = AppSessionManager(this)
        if (savedInstanceState == null) {
            showFragment(startFragment(intent))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getStringExtra(Constants.NAVIGATION_TYPE_KEY) == Constants.NAVIGATE_TO_STEP_LIST_ACTION) {
            showFragment(startFragment(intent))
        }
    }

    private fun startFragment(intent: Intent?): Fragment {
        if (intent?.getStringExtra(Constants.NAVIGATION_TYPE_KEY) == Constants.NAVIGATE_TO_STEP_LIST_ACTION) {
            return StepListFragment.newInstance(
                intent.getStringExtra(Constants.TOUR_ID_KEY).toString(),
                intent.getStringExtra(Constants.TOUR_TITLE_KEY).toString()
            )
        }
        return when {
            sessionManager.user == null -> LoginFragment()
            sessionManager.user.role == "user" -> IPSDKGuideFragment.newInstance("", getString(R.string.ipsdk_guides), false)
            sessionManager.applicationId == null -> ApplicationListFragment.newInstance()
            else -> CategoryListFragment.newInstance("0", "")
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    fun setToolbarTitle(title: String?) {
        findViewById<AppCompatTextView>(R.id.tv_toolbar_title)?.text = title
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
