/*
 * Hosts the link preview fragment and answers its listener calls. onCreate builds the injection
 * component, reads the resource to edit from the intent and starts loading the user, then the
 * user's organization. On success or failure of those loads, showFragment adds the fragment once.
 * The activity also runs image picking for the fragment: camera or gallery, then cropping, then it
 * passes the cropped file path back to the fragment.
 */
package com.galvatro.feature.editLinkPreview.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.editLinkPreview.di.components.DaggerEditLinkPreviewComponents
import com.galvatro.feature.editLinkPreview.di.components.EditLinkPreviewComponents
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Edits the title, description and image of a link's preview (the "edit_link_resource" extra that
 * CardNavigator.openEditLinkPreview hands in). The updated resource goes back as the result under
 * the same key. The fragment is added once the signed-in user and organization are loaded.
 */
class EditLinkPreviewActivity : BaseActivity(), HasComponent<EditLinkPreviewComponents>,
    EditLinkPreviewFragment.EditLinkPreviewFragmentListener {

    private var component: EditLinkPreviewComponents? = null
    private var currentUser: User? = null
    private var currentOrganization: Organization? = null
    private var resource: Resource? = null
    /**
     * Stays null until showFragment runs, and onActivityResult forwards the cropped image only if
     * it is set.
     */
    private var fragment: EditLinkPreviewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
        component = DaggerEditLinkPreviewComponents.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        // The cast yields null when the extra is missing, as with createIntent alone, and
        // getResource then returns null.
        resource = intent.getSerializableExtra("edit_link_resource") as Resource?
        setContentView(R.layout.activity_card_creation)
        // setContentView runs first because showFragment, which the load callbacks call, puts the
        // fragment into a container in this layout.
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        // With a null mSessionManagerService, no request is made and showFragment is never called.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                currentUser = user
                // The organization is looked up only for a loaded user. A null user or either
                // error still shows the fragment, leaving currentUser or currentOrganization null.
                if (user != null) {
                    mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                        override fun onSuccess(organization: Organization?) {
                            currentOrganization = organization
                            showFragment()
                        }

                        override fun onError(error: Throwable?) {
                            showFragment()
                        }
                    }, user.organizationId)
                } else {
                    showFragment()
                }
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to load the user %s", error?.message)
                showFragment()
            }
        })
    }

    private fun showFragment() {
        // The null check makes this run once, even if several callbacks reach it.
        if (fragment == null) {
            fragment = EditLinkPreviewFragment.newInstance()
            // Replaces a fragment restored with the activity, which read no resource, user or
            // organization when it was created.
            replaceFragment(R.id.card_create_fragment_container, fragment)
        }
    }

    override fun getComponent(): EditLinkPreviewComponents? {
        return component
    }

    override fun getUser(): User? {
        return currentUser
    }

    override fun getOrganization(): Organization? {
        return currentOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getResource(): Resource? {
        return resource
    }

    override fun onResourceUpdated(resource: Resource?) {
        val data = Intent()
        data.putExtra("edit_link_resource", resource)
        setResult(Activity.RESULT_OK, data)
        finish()
        // overridePendingTransition is called right after finish, so it sets the exit animation of
        // this close.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
    }

    override fun showAttachmentOptions(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean) {
        // attachmentType is compared, ignoring case, with the camera and gallery labels from the
        // string resources, and any other value does nothing. The camera needs the CAMERA
        // permission. Without it, the permission is requested with code 3, and the camera opens
        // later from onRequestPermissionsResult.
        when {
            getString(R.string.post_insight_camera_option).equals(attachmentType, ignoreCase = true) -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 3)
                } else {
                    CameraDataUtil.openCamera(this)
                }
            }
            getString(R.string.post_insight_gallery).equals(attachmentType, ignoreCase = true) -> CameraDataUtil.openImagePicker(this, true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3 with its first result granted opens the camera; a denial or an empty
        // result from an interrupted request leaves it closed.
        if (requestCode == 3 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CameraDataUtil.openCamera(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here, for all three request codes.
        if (resultCode != Activity.RESULT_OK) return
        try {
            when (requestCode) {
                // The camera branch ignores data and crops the Uri parsed from the string that
                // PresentationUtility.getStoredSecondaryPreference returns.
                CameraDataUtil.CAMERA_REQUEST_CODE -> {
                    val context: Context = this
                    CameraDataUtil.startCropImage(context, Uri.parse(PresentationUtility.getStoredSecondaryPreference(context)))
                }
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> CameraDataUtil.startCropImage(this, CropImage.getPickImageResultUri(this, data))
                // If the crop result or its uri is missing, the fragment receives a null path.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> fragment?.showSelectedImage(CropImage.getActivityResult(data)?.uri?.path)
            }
        } catch (e: Exception) {
            // Any exception from these steps is swallowed, and it is logged only when
            // EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onActivityResult : %s", e.message)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, EditLinkPreviewActivity::class.java)
        }
    }
}
