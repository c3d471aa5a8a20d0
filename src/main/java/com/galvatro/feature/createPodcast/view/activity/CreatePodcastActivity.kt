/*
 * Hosts the podcast-creation fragment and implements its callback interface. Recorded or picked
 * audio goes on to the preview screen, or back to the caller as a result on the retry path.
 * onCreate reads the screen type and the import flag from the intent, then loads the user. The
 * fragment is added only after that load returns, whether it succeeds or fails, so until then
 * fragment is null and the handlers check it. Picker results and permission grants are routed into
 * the fragment, and both back and cancel go through a confirmation dialog.
 */
package com.galvatro.feature.createPodcast.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle

import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.createPodcast.view.fragment.CreatePodcastFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class CreatePodcastActivity : BaseActivity(), CreatePodcastFragment.CreatePodcastInterface {

    private var unbinder: Unbinder? = null
    /**
     * Read from the "screen_type" extra and compared, ignoring case, with "podcast_retry_screen"
     * to decide whether an unsuccessful pick closes the activity.
     */
    private var screenType: String? = null

    private var context: Context? = null
    private var fragment: CreatePodcastFragment? = null
    /**
     * Null until loadUser returns, and stays null if loading fails; onCancel then uses
     * organization id 0 for the dialog color.
     */
    override var user: User? = null
        private set
    /**
     * From the "podcast_retry_is_audio_import" extra, default false; exposed to the fragment as
     * isImportEnabled.
     */
    private var retryIsAudioImport = false

    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.record_audio_permission_granted)
    lateinit var mRecordAudioPermissionGranted: String

    @BindString(R.string.storage_permission_granted)
    lateinit var mStoragePermissionGranted: String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelPodcastMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmPodcastTitle: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    override val screenMode: String?
        get() = screenType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_creation)
        context = this
        unbinder = ButterKnife.bind(this)
        screenType = intent.getStringExtra("screen_type")
        retryIsAudioImport = intent.getBooleanExtra("podcast_retry_is_audio_import", false)
        loadUser()
    }

    /**
     * The fragment is created in both callbacks, so the screen opens even when no user is
     * available.
     */
    private fun loadUser() {
        mSessionManagerService!!.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@CreatePodcastActivity.user = user
                addCreateFragment()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
                addCreateFragment()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onRecordingStarted() {}
    override val isImportEnabled: Boolean
        get() = retryIsAudioImport

    /**
     * Opens the preview with the current screen type; the last argument is always null here.
     */
    override fun onAudioReady(selectedMedia: String?, isAudioImportFromPhone: Boolean) {
        CardNavigator.openPodcastPreview(this@CreatePodcastActivity
                , selectedMedia
                , isAudioImportFromPhone, screenType, null)
    }

    /**
     * If permission is refused, SystemUtil is asked to open an audio picker for this activity
     * instead.
     */
    override fun onPermissionDenied() {
        SystemUtil.openAudioPicker(this)
    }

    /**
     * Instead of opening the preview, returns the file path and import source to the caller with
     * result code 119 and closes.
     */
    override fun onRetryAudioReady(filePath: String?, isAudioImportFromPhone: Boolean) {
        val resultIntent = Intent()
        resultIntent.putExtra("recorded_file_path", filePath)
        resultIntent.putExtra("import_from_phone", isAudioImportFromPhone)
        setResult(119, resultIntent)
        finish()
    }

    /**
     * Only request code 100 is handled. With RESULT_OK, a fragment and a URI, the URI string is
     * passed to the fragment. On the retry screen, a cancelled or empty pick closes the activity.
     * For example, backing out of the picker gives RESULT_CANCELED and finish().
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            if (Activity.RESULT_OK == resultCode && fragment.isNotNull()) {
                var localPath: Uri? = null
                if (data?.data.isNotNull()) {
                    localPath = data?.data
                    // From Android P on, a persistable read and write grant is taken on the picked
                    // URI before the fragment receives it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (localPath != null) {
                            context?.contentResolver?.takePersistableUriPermission(
                                    localPath, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }
                    }
                    if (localPath.isNotNull()) {
                        if (fragment == null) {
                            super.onActivityResult(requestCode, resultCode, data)
                            return
                        }
                        fragment!!.onFileSelected(localPath.toString())
                        // Returns right after calling super so that super is not called a second
                        // time at the end.
                        super.onActivityResult(requestCode, resultCode, data)
                        return
                    } else if ("podcast_retry_screen".equals(screenType, ignoreCase = true)) {
                        finish()
                    } else {
                        showMessage(mSomethingWentWrong)
                    }
                } else if ("podcast_retry_screen".equals(screenType, ignoreCase = true)) {
                    finish()
                }
            } else if ("podcast_retry_screen".equals(screenType, ignoreCase = true)) {
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back goes through the same confirmation dialog as an explicit cancel instead of closing
     * directly.
     */
    override fun onBackPressed() {
        onCancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the message matches either "granted" string, the fragment's pending action is
        // replayed: import when it is importing, recording otherwise. Any other message is shown
        // to the user, with null replaced by the generic error.
        var resultMessage: String? = SystemUtil.getPermissionResultMessage(this@CreatePodcastActivity, requestCode, grantResults)
        if (fragment.isNotNull() && (mRecordAudioPermissionGranted.equals(resultMessage, ignoreCase = true) || mStoragePermissionGranted.equals(resultMessage, ignoreCase = true))) {
            if (fragment != null
                    && fragment!!.isImporting) {
                if (fragment == null) return
                fragment!!.importAudioFileButtonClick()
            } else {
                if (fragment == null) return
                fragment!!.micRecordClick()
            }
        } else {
            if (resultMessage == null) {
                resultMessage = mSomethingWentWrong
            }
            showMessage(resultMessage)
        }
    }

    /**
     * Runs only from loadUser's callbacks, after the user load has finished.
     */
    private fun addCreateFragment() {
        fragment = CreatePodcastFragment.newInstance()
        addFragment(R.id.card_create_fragment_container, fragment!!)
    }

    /**
     * The dialog color comes from the user's organization, or id 0 when there is no user. The
     * first listener only dismisses. The trailing one stops the fragment's recorder, finishes and
     * plays the exit animation.
     */
    override fun onCancel() {
        var color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        DialogBuilderUtil.showLogoutDialogWithTexts(context, mConfirmPodcastTitle, mCancelPodcastMessage, mNoStr, mYesStr,
                color, DialogInterface.OnClickListener { dialog, which -> dialog?.dismiss() }) { dialog, which ->
            fragment?.stopRecorder()
            this@CreatePodcastActivity.finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, CreatePodcastActivity::class.java)
        }
    }
}
