/*
 * Shows the pitch recording screen: it reads the original script and a new-pitch flag from the
 * launch intent, loads the user and then the organization, and adds a RecordPitchV2Fragment once
 * that chain ends. Any failure along the chain still ends in showFragment. A successful
 * organization fetch also styles the toolbar. The activity serves as the fragment's listener:
 * close requests go to a confirmation dialog, script add and edit requests go to the navigator,
 * and a finished recording opens the analysis screen. When a script screen returns a script id,
 * the activity fetches that script for the current user and hands it to the fragment, either as an
 * update or as a new script.
 */
package com.galvatro.feature.perfectPitch.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PYPScript
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.perfectPitch.di.component.DaggerPerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class RecordPitchActivity : BaseActivity(),
    HasComponent<PerfectPitchRecordVideoComponent>,
    RecordPitchV2Fragment.FragmentListener {

   /**
    * Set to this activity in onCreate; used by the navigator, the dialog and the action bar setup.
    */
   private var context: Context? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, RecordPitchActivity::class.java)
    }

    /**
     * Filled by ButterKnife.bind in onCreate and used only by showCancelDialog.
     */
    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelCardCreationMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmCardCreationTitle: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    /**
     * Bound by ButterKnife and installed as the support action bar; the org-coloured setup happens
     * only after the organization loads.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var fragment: RecordPitchV2Fragment? = null

    private var component: PerfectPitchRecordVideoComponent? = null

    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? =null
    /**
     * Read from the launch intent and passed to the fragment; the flag defaults to false when the
     * extra is absent.
     */
    private var originalScript: String? = null
    private var recordNewPitch: Boolean = false


    /**
     * Builds the component that fragments get through getComponent, then injects this activity;
     * onCreate calls this before fetchUser.
     */
    private fun buildComponent() {
        component = DaggerPerfectPitchRecordVideoComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        getApplicationComponent().inject(this)
    }

    override fun getComponent(): PerfectPitchRecordVideoComponent? = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context =this
        val intent: Intent = intent
        originalScript = intent.getStringExtra("recorde_original_script")
        recordNewPitch = intent.getBooleanExtra("is_for_record_new_pitch", false)
        setSupportActionBar(mToolbar)
        // The action bar stays hidden, so the toolbar is only styled later and not shown here.
        supportActionBar?.hide()
        buildComponent()
        // Starts the user-then-organization chain that ends in showFragment.
        fetchUser()
    }

    private fun finishWithAnimation() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
    }

    /**
     * The fragment is kept so that onBackPressed and the script callbacks can reach it.
     */
    private fun showFragment() {
        fragment = RecordPitchV2Fragment.newInstance(
            originalScript,
            recordNewPitch
        )
        addFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    /**
     * Gives the fragment the same session manager service this activity uses for its own fetches.
     */
    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun onCloseRequested() {
        showCancelDialog()
    }

    /**
     * Passes a null id when no script is given.
     */
    override fun onEditScript(addedScript: PYPScript?) {
        mBaseNavigator.navigateToAddScriptWithId(context, addedScript?.scriptId)
    }

    override fun onAddScriptRequested() {
        mBaseNavigator.navigateToAddScript(context)
    }

    private fun showCancelDialog() {
        val primaryColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        // The negative button only dismisses the dialog; the positive button finishes the activity
        // with the slide-out animation.
        DialogBuilderUtil.showLogoutDialogWithTexts(
            context,
            mConfirmCardCreationTitle,
            mCancelCardCreationMessage,
            mNoStr,
            mYesStr,
            primaryColor,
            { dialogInterface: DialogInterface?, _: Int -> dialogInterface?.dismiss() }
        ) { _: DialogInterface?, _: Int ->
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
        }
    }

    /**
     * Opens the analysis screen with the recorded file, its length and the script; this activity
     * is not finished here.
     */
    override fun onRecordingFinished(videoPath: String?, totalRecordingTime: Int, addedScript: String?) {
        BaseNavigator.navigateToAnalyzePitchAfterRecording(context, videoPath, totalRecordingTime, addedScript )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button asks for confirmation instead of leaving at once.
        if (item.itemId == android.R.id.home) {
            showCancelDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun fetchUser() {
        val userSubscriber: SingleSubscriber<User> = object : SingleSubscriber<User>() {
            override fun onSuccess(value: User?) {
                user = value
                fetchOrganization()
            }

            // A failed user fetch still shows the fragment, without a user or organization.
            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
                showFragment()
            }
        }
        mSessionManagerService.fetchList(userSubscriber)
    }

    private fun fetchOrganization() {
        user?.let { user ->
            val organizationSubscriber: SingleSubscriber<Organization> = object : SingleSubscriber<Organization>() {
                override fun onSuccess(value: Organization?) {
                    organization = value
                    // Styles the toolbar with the user's organization id, or 0 when there is none,
                    // before the fragment is added.
                    ActionBarUtil.setupActionBar(context, mToolbar,
                        true,
                        null,
                        this@RecordPitchActivity.user?.organizationId ?: 0)
                    showFragment()
                }

                // On failure the fragment is shown without the toolbar styling.
                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager %s", e.message)
                    }
                    showFragment()
                }
            }
            mSessionManagerService.fetchByCode(organizationSubscriber, user.organizationId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1003 is handled, and only when it carries data with a "script_id"
        // extra.
        if (requestCode == 1003) {
            if (isNotNull(data)) {
                val generatedUUID = data?.getStringExtra("script_id")
                val isEdit = data?.getBooleanExtra("script_edit", false)
                // A missing "script_edit" extra reads as false, so the script is treated as new.
                generatedUUID?.let { getScriptById(it, isEdit == true) }
            }
        }
    }

    override fun onBackPressed() {
        // Once the fragment exists, closing is left to its handleCloseScreen; before that, the
        // dialog is shown directly.
        if (isNotNull(fragment)) {
            fragment?.handleCloseScreen()
        } else {
            showCancelDialog()
        }
    }

    /**
     * Only runs when a user is loaded, since the request needs that user's uid; with no user
     * nothing is fetched.
     */
    fun getScriptById(scriptId: String?, isEdit: Boolean) {
        user?.let { user ->
            val scriptIdSubscriber: SingleSubscriber<PYPScript> = object : SingleSubscriber<PYPScript>() {
                override fun onSuccess(value: PYPScript?) {
                    // With isEdit true the fragment updates the entry for scriptId with the
                    // fetched script; with isEdit false it adds the script as a new one.
                    if (isEdit) {
                        fragment?.updateScript(scriptId, value)
                    } else {
                        fragment?.addScript(value)
                    }
                }

                // Failures are only logged when logging is enabled, and the fragment is left
                // unchanged.
                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught getScriptById ==>> %s", e.message)
                    }
                }
            }
            mSessionManagerService.fetchByIdAndToken(scriptIdSubscriber, user.uid, scriptId)
        }
    }

}
