/*
 * Hosts program registration. On creation it builds its Dagger component and asks the session
 * manager service for the logged-in user. When that succeeds, it asks for the user's organization
 * by organizationId. The ProgramRegistrationFragment is added only after the organization request
 * ends, with success or error, so fragment stays null until then and each call into it is
 * null-safe. The activity listens to both fragments: a chosen ProgramRegistration is forwarded to
 * the user form, and cancel closes the screen. Image pick and crop results and storage or camera
 * permission grants are routed back to the registration fragment.
 */
package com.galvatro.feature.programRegistration.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.galvatro.feature.programRegistration.di.component.DaggerProgramRegistrationComponent
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationOptionSelectionFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class ProgramRegistrationActivity : BaseActivity(), ProgramRegistrationFragment.ProgramRegistrationFragmentListener,
        ProgramRegistrationOptionSelectionFragment.ProgramRegistrationOptionSelectionFragmentListener, HasComponent<ProgramRegistrationComponent> {

    /**
     * Set to this in onCreate; onActivityResult dereferences it with !!, so it relies on onCreate
     * having run first.
     */
    private var activityContext: Context?=null
    private var currentUser: User?=null
    private var organization: Organization? = null
    /**
     * Both subscribers are kept so onDestroy can unsubscribe requests that are still pending.
     */
    private var userSubscriber:GetLoggedInUserSubscriber?=null
    private var organizationSubscriber:GetLoggedInOrganizationSubscriber?=null
    private var component: ProgramRegistrationComponent?=null
    private var unbinder:Unbinder?=null
    private var fragment: ProgramRegistrationFragment? = null

    /**
     * Filled by ButterKnife.bind in onCreate; being lateinit, reading it before binding throws.
     */
    @BindString(R.string.choose_valid_image_file_message) lateinit var mChooseValidImageFile: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments are not restored here; the registration fragment is added again once the
        // user and organization have been loaded.
        super.onCreate(null)
        setContentView(R.layout.activity_program_registration)
        unbinder=ButterKnife.bind(this)
        activityContext = this
        ActionBarUtil.setStatusBarColor(this, -1)
        // The component is built before the user request starts, so it already exists by the time
        // the fragment is added asynchronously and getComponent is queried.
        initComponent()
        loadLoggedInUser()
    }

    /**
     * Unsubscribing stops late user or organization results from adding a fragment to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (userSubscriber != null) {
            userSubscriber?.unsubscribe()
        }
        if (organizationSubscriber != null) {
            organizationSubscriber?.unsubscribe()
        }
        if(unbinder!=null){
            unbinder?.unbind()
        }
    }

    private fun loadLoggedInUser() {
        // If the service is null nothing is requested, and the registration fragment is never
        // added.
        if (mSessionManagerService != null) {
            userSubscriber = GetLoggedInUserSubscriber()
            mSessionManagerService.fetchList(userSubscriber)
        }
    }

    /**
     * Creates a fresh fragment and overwrites the reference; it runs once per organization result.
     */
    private fun addRegistrationFragment() {
        fragment = ProgramRegistrationFragment.newInstance()
        this.addFragment(R.id.frameLayout_programRegistration_container, fragment)
    }

    private fun initComponent() {
        this.component = DaggerProgramRegistrationComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(this.getActivityModule())
                .build()
    }

    /**
     * A null user or an error stops the chain here: no organization request is made and no
     * fragment is added.
     */
    inner class GetLoggedInUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(pUser: User?) {
            if (pUser != null) {
                currentUser = pUser
                if(mSessionManagerService!=null){
                    organizationSubscriber = GetLoggedInOrganizationSubscriber()
                    // The !! cannot fail because currentUser was assigned a non-null value just
                    // above.
                    mSessionManagerService.fetchByCode(organizationSubscriber, currentUser!!.organizationId)
                }
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside getLoggedInUser of ProgramRegistrationOptionSelectionActivity : " + error?.message)
            }
        }
    }

    /**
     * Returns null until the user request has succeeded.
     */
    override fun getUser(): User? {
        return currentUser
    }

    /**
     * If the registration fragment has not been added yet, the selection is dropped.
     */
    override fun onProgramRegistration(programRegistration: ProgramRegistration) {
        fragment?.showUserForm(programRegistration)
    }

    /**
     * Both outcomes add the fragment; after an error, organization stays null.
     */
    inner class GetLoggedInOrganizationSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(org:Organization) {
            organization = org
            addRegistrationFragment()
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
               Timber.e("Error inside getLoggedInOrganization of ProgramRegistrationOptionSelectionActivity : " + error?.message)
            }
            addRegistrationFragment()
        }
    }

    override fun getComponent(): ProgramRegistrationComponent? {
        return component
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var resultUri: Uri? = null

        // image picked: check that it is an image before cropping it
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            // When the content resolver knows no type, as can happen for file URIs, the type is
            // guessed from the path's extension: a path ending in photo.png gives extension png,
            // which maps to image/png.
            var mimeType: String? = activityContext!!.contentResolver.getType(imageUri)
            if (mimeType == null && imageUri != null && PresentationUtility.hasText(imageUri.path)) {
                val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path!!)).toString())
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            // Any type containing "image" passes, such as image/jpeg; application/pdf or an
            // unknown type shows the invalid-file message instead.
            if (mimeType != null && mimeType.contains("image")) {
                CameraDataUtil.startCropImage(this, imageUri)
            } else
                this.showMessage(mChooseValidImageFile)
        }
        // crop finished
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read from the returned intent and handled according to the result
            // code.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop hands the cropped image URI to the registration fragment.
                fragment?.onImageUriSelected(result?.getUri() ?: resultUri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Shows the crop error from the result; other result codes, such as a cancel, do
                // nothing.
                this.showMessage("Cropping failed: " + result.getError())
            }
        }
    }

    /**
     * Storage and camera requests are handled the same way: the user form is refreshed only when
     * the first grant is PERMISSION_GRANTED. An empty result array, as from an interrupted
     * request, is skipped, and exceptions are logged only when enableFlag is set.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE -> try {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    fragment?.refreshUserForm()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult {$e.message}")
                }
            }

            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragment?.refreshUserForm()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult {$e.message}")
                }
            }

        }


    }

    /**
     * The transition is set right after finish, so the two animations apply to this activity's
     * exit.
     */
    override fun onCancelRegistration() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, ProgramRegistrationActivity::class.java)
        }
    }
}
