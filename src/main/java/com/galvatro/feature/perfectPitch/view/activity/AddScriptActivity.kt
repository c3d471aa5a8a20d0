/*
 * Hosts the script creation and editing screen. It loads the session user, then that user's
 * organization, and attaches an AddScriptV2Fragment only after both succeed; the fragment reports
 * back through the FragmentListener methods. A created or updated script goes back to the caller
 * as result code 1003 with the script id, plus a script_edit flag for updates, and the activity
 * closes with a slide-out transition. Back presses and fragment cancels both ask for confirmation,
 * and only the positive choice closes the screen. Load failures are logged only when
 * EdDataConstant.enableFlag is set, and the fragment is then never attached.
 */
package com.galvatro.feature.perfectPitch.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PYPScript
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.perfectPitch.view.fragment.AddScriptV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class AddScriptActivity : BaseActivity(), AddScriptV2Fragment.FragmentListener {
    /**
     * String resources injected by ButterKnife.bind in onCreate; reading any of these lateinit
     * fields before that throws.
     */
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmCreationTitle:String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelCreationMessage:String

    @BindString(R.string.yes)
    lateinit var mYesStr:String

    @BindString(R.string.no)
    lateinit var mNoStr:String

    /**
     * Bound by ButterKnife in onCreate, after setContentView has supplied the layout.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar:Toolbar
    /**
     * Set only in setupFragment, so bindScript calls are skipped while it is still null.
     */
    var addScriptFragment: AddScriptV2Fragment? = null

    /**
     * Overridden properties that only this class assigns, from the session loads in loadUser and
     * loadOrganization.
     */
    override var user: User? = null
        private set
    override var organization: Organization? = null
        private set

    /**
     * Holds this activity once onCreate runs, and is used as the Context for the confirmation
     * dialog and the action bar.
     */
    private var context: Context? = null

    private var unbinder: Unbinder? = null


    override val sessionManager: SessionManagerService?
        get() = mSessionManagerService


    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, AddScriptActivity::class.java)
        }


        private fun onDialogNegative(
            di: DialogInterface?,
            i: Int
        ) {
            di?.dismiss()
        }

        /**
         * Finishes without calling setResult, so the caller receives the default canceled result
         * and no script id.
         */
        private fun onDialogPositive(activity: AddScriptActivity, dialog: DialogInterface, i: Int) {
            activity.finish()
            activity.overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_up_out
            )
        }
    }

    /**
     * Result code 1003 with a script_id extra, which is null when the script is null, signals a
     * creation; overridePendingTransition runs right after finish to replace the exit animation.
     */
    override fun onScriptCreated(pypScript: PYPScript?) {
        val intent = Intent()
        val bundle = Bundle().apply {
            putString("script_id", pypScript?.scriptId)
        }
        intent.putExtras(bundle)
        this@AddScriptActivity.setResult(1003, intent)
        this@AddScriptActivity.finish()
        this@AddScriptActivity.overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_up_out
        )
    }


    /**
     * Uses the same result code as creation; the script_edit extra set to true is what tells an
     * update apart from a new script.
     */
    override fun onScriptUpdated(pypScript: PYPScript?) {
        val intent = Intent()
        val bundle = Bundle().apply {
            putString("script_id", pypScript?.scriptId)
            putBoolean("script_edit",true)
        }
        intent.putExtras(bundle)
        this@AddScriptActivity.setResult(1003, intent)
        this@AddScriptActivity.finish()
        this@AddScriptActivity.overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_up_out
        )
    }


    /**
     * Tints the dialog with the organization's primary color, using organization id 0 while user
     * has not loaded yet.
     */
    private fun showCancelDialog() {
        DialogBuilderUtil.showConfirmationDialog(
            context,
            mConfirmCreationTitle,
            mCancelCreationMessage,
            mNoStr,
            mYesStr,
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            ),
            { di, i -> onDialogNegative(di, i) },
            { di, i -> onDialogPositive(this@AddScriptActivity, di, i) }
        )
    }

    override fun onCancel() {
        showCancelDialog()
    }

    /**
     * Replaces the default back behavior, so the activity closes only through the dialog's
     * positive action or a script result.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }


    /**
     * First step of the chain started in onCreate: success stores the user and calls
     * loadOrganization, while failure stops the chain and no fragment is shown.
     */
    private fun loadUser() {
        val singleSubscriber = object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@AddScriptActivity.user = user
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
            }
        }
        mSessionManagerService.fetchList(singleSubscriber)
    }

    /**
     * Does nothing when user is null. On success it stores the organization and only then creates
     * the fragment, so the user is set and the organization fetch has finished before the fragment
     * is attached.
     */
    private fun loadOrganization() {
        user?.let {user->
            val singleSubscriber =
                object : SingleSubscriber<Organization?>() {
                    override fun onSuccess(organization: Organization?) {
                        this@AddScriptActivity.organization = organization
                        setupFragment()
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(
                                "Unable to get LoggedInUser Organization from session manager %s",
                                error.message
                            )
                        }
                    }
                }
            mSessionManagerService.fetchByCode(singleSubscriber, user.organizationId)
        }
    }

    /**
     * Releases the ButterKnife bindings after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * Ignored when user is null; the fetched script, which may be null, goes straight to the
     * fragment's bindScript.
     */
    override fun onScriptRequested(scriptId: String?) {
        user?.let{
            val singleSubscriber =
                object : SingleSubscriber<PYPScript?>() {
                    override fun onSuccess(pypScript: PYPScript?) {
                        addScriptFragment?.bindScript(pypScript)
                    }


                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in AddScriptActivity==>> %s", e.message)
                        }
                    }
                }
            mSessionManagerService.fetchByIdAndToken(singleSubscriber, it.uid, scriptId)
        }

    }

    /**
     * Order matters: the layout must be set before ButterKnife binds the toolbar and strings, and
     * inject runs before loadUser, which uses mSessionManagerService.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this@AddScriptActivity

        setSupportActionBar(mToolbar)
        // The action bar is hidden here; setupFragment later sets up the toolbar through
        // ActionBarUtil.
        supportActionBar?.let {
            it.hide()
        }
        getApplicationComponent().inject(this)
        loadUser()
    }

    /**
     * Creates a new fragment instance each time it runs, and the action bar setup falls back to
     * organization id 0 if user is null.
     */
    private fun setupFragment() {
        addScriptFragment = AddScriptV2Fragment.newInstance()
        replaceFragment(R.id.fragment_common_container, addScriptFragment)
        ActionBarUtil.setupActionBar(context, mToolbar, true, null, user?.organizationId ?: 0)
    }
}
