/*
 * Settings screen that shows the app's version, build and version code, with a toolbar set up once
 * the current user is loaded. onCreate inflates the layout, binds views and strings with
 * ButterKnife, injects dependencies, then requests the user asynchronously and fills in the
 * version text. The toolbar is configured only in the user success callback. On failure, a log
 * line is written only when enabled. The home action closes the screen.
 */
package com.galvatro.feature.settingDetailVersion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class DetailVersionActivity : BaseActivity() {

    /**
     * Holds the ButterKnife binding so onDestroy can release the bound views.
     */
    private var unbinder: Unbinder? = null

    private var user: User? = null
    /**
     * Set in onCreate so the anonymous subscriber can pass the activity to the toolbar setup.
     */
    private var hostContext: Context? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.setting_version_number)
    lateinit var mVersionNumber: AppCompatTextView

    @BindView(R.id.setting_version_build_Number)
    lateinit var mBuildNumber: AppCompatTextView

    @BindView(R.id.setting_version_code_number)
    lateinit var mSettingVersionCodeNumber: AppCompatTextView

    @BindString(R.string.setting_version_detail_version)
    lateinit var mSettingVersionDetail: String

    @BindString(R.string.setting_version_detail_build)
    lateinit var mSettingVersionDetailBuild: String

    @BindView(R.id.setting_version_build_text)
    lateinit var mSettingVersionBuild: AppCompatTextView

    companion object {
        /**
         * The intent names only this activity and carries no extras.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, DetailVersionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_version_detail_activity)
        // Binding must come before loadCurrentUser and populateVersionInfo, because both touch
        // lateinit views that would otherwise throw when read.
        unbinder = ButterKnife.bind(this)
        // Injection runs before loadCurrentUser, which calls mSessionManagerService.
        applicationComponent.inject(this)
        hostContext = this
        loadCurrentUser()
        populateVersionInfo()
    }

    private fun populateVersionInfo() {
        // These values are literal strings set in code, not read from the package at runtime.
        mVersionNumber.setText("2023.12")
        mBuildNumber.setText("16666")
        mSettingVersionCodeNumber.setText("263")
    }

    private fun loadCurrentUser() {
        mSessionManagerService.fetchList(
            object : SingleSubscriber<User>() {
                override fun onSuccess(value: User?) {
                    user = value
                    ActionBarUtil.setupToolbar(
                        hostContext, mToolbar, mSettingVersionDetail, true, true, null, user?.organizationId ?: 0
                    )
                }

                override fun onError(error: Throwable) {
                    // On error the toolbar is left unconfigured and the user stays null.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", error.message)
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call avoids a crash if binding never happened.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow closes this activity instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
