/*
 * Hosts the create-forum-post fragment and handles the image picking, storage permission and post
 * saving that the fragment hands to it. onCreate reads the course extras and builds the component,
 * then loadUser fetches the session user and adds the fragment on success and on failure alike.
 * openImagePicker stores the preview views and starts the chooser. onActivityResult then sends the
 * pick through the permission check and cropping, and showImage fills those views and passes the
 * path to the fragment. onForumPostCreated saves the post through the session manager and finishes
 * with its id, while getCurrentUser reports whatever loadUser stored.
 */
package com.galvatro.feature.createForumPost.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.User
import com.galvatro.feature.createForumPost.di.components.CreateForumPostComponent
import com.galvatro.feature.createForumPost.di.components.DaggerCreateForumPostComponent
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import rx.SingleSubscriber
import timber.log.Timber

/**
 * HasComponent exposes the component built in onCreate, and the listener interface routes the
 * fragment's image and save requests back through this activity.
 */
@Instrumented
class CreateForumPostActivity : BaseActivity(), HasComponent<CreateForumPostComponent>, CreateForumPostFragment.CreateForumPostFragmentListener {

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    /**
     * Bound by ButterKnife.bind in onCreate, so it must not be read before that call or after
     * onDestroy unbinds it.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Stays 0 when the launching intent has no courseId extra and is passed unchanged to the
     * fragment.
     */
    private var courseId: Int = 0
    private var courseTitle: String? = null
    private var component: CreateForumPostComponent? = null
    private var fragment: CreateForumPostFragment? = null
    /**
     * Given by the fragment in openImagePicker, so imageView and imageContainer stay null until a
     * picker is opened, and showImage's safe calls then draw nothing.
     */
    private var imageView: AppCompatImageView? = null
    private var imageContainer: RelativeLayout? = null
    private var context: Context? = null
    /**
     * Null until loadUser succeeds, and it stays null if the session fetch fails.
     */
    private var user: User? = null
    private var unbinder: Unbinder? = null
    /**
     * Keeps the picked uri while the storage permission dialog is open, because the grant arrives
     * later in a separate callback that needs it to start cropping.
     */
    private var pendingImageUri: Uri? = null

    /**
     * Both callbacks call initializeActivity, so the form appears even without a user, and only a
     * successful fetch sets up the toolbar.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User?) {
                this@CreateForumPostActivity.user = user
                // The organization id falls back to 0 when the user or its organizationId is null.
                ActionBarUtil.setupToolbar(context, mToolbar, "", false, true, null, this@CreateForumPostActivity.user?.organizationId ?: 0)
                initializeActivity()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                initializeActivity()
            }
        })
    }

    private fun initializeActivity() {

        if (EdDataConstant.enableFlag) Timber.d(" called initializeActivity ")

        // Uses the course values read from the intent in onCreate, which must run first.
        fragment = CreateForumPostFragment.newInstance(courseId, courseTitle)
        addFragment(R.id.fragment_common_container, fragment)

    }

    /**
     * Decodes the cropped file into a bitmap for the stored preview view.
     */
    private fun showImage(imagePath: String) {
        try {
            imageView?.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError is caught so the container is still shown and the path is still
            // attached, only without the new bitmap.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }

        imageContainer?.visibility = View.VISIBLE
        fragment?.attachImage(imagePath)
    }

    private fun initComponent() {
        component = DaggerCreateForumPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Returns null until initComponent has run in onCreate.
     */
    override fun getComponent(): CreateForumPostComponent? {
        return component
    }

    /**
     * The caller reads the id under the key newPostId, and finish closes the screen right after
     * the result is set.
     */
    private fun returnResult(newForumPost: ForumPost?) {
        val intent = Intent()
        intent.putExtra("newPostId", newForumPost?.id)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The views are stored for later, since the chooser's result only arrives afterwards in
     * onActivityResult, where showImage uses them.
     */
    override fun openImagePicker(imageView: AppCompatImageView?, imageContainer: RelativeLayout?) {
        CropImage.startPickImageActivity(this)
        this.imageView = imageView
        this.imageContainer = imageContainer
    }

    /**
     * The screen finishes with RESULT_OK only when either postForum or the fallback
     * updateForumPost reports true. A false result or an error leaves the screen open and only
     * logs.
     */
    override fun onForumPostCreated(forumPost: ForumPost?) {

        // updateForumPost is tried only when postForum reports false, never after an error.
        mSessionManagerService.postForum(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isAddedToCache: Boolean) {
                if (EdDataConstant.enableFlag) Timber.d("executed onSuccess of the addForumPost ")

                if (isAddedToCache) {
                    returnResult(forumPost)
                } else {
                    if (EdDataConstant.enableFlag) Timber.d("Got False from the addForumPost ")
                    // Not added to the cache, so update the existing post instead
                    mSessionManagerService.updateForumPost(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isForumPostGetsUpdated: Boolean) {

                            if (EdDataConstant.enableFlag) Timber.d("executed onSuccess of the updateForumPost")
                            if (isForumPostGetsUpdated) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.d("Got True from the updateForumPost")
                                    Timber.d(GsonInstrumentation.toJson(GsonBuilder().setPrettyPrinting().create(), forumPost))
                                }
                                returnResult(forumPost)
                            } else {
                                if (EdDataConstant.enableFlag) Timber.d("Got False from the updateForumPost")
                            }
                        }

                        override fun onError(error: Throwable) {
                            Timber.e("executed onError of the updateForumPost %s", error.message)
                        }
                    }, forumPost)
                }

            }

            override fun onError(error: Throwable) {
                Timber.e("executed onError of the Addcard %s", error.message)
            }
        }, forumPost)
    }

    /**
     * setContentView must come before bind so the toolbar exists, and initComponent must come
     * before loadUser so the component is ready when the fragment is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        setSupportActionBar(mToolbar)
        initComponent()

        // The toolbar is set as the action bar but kept hidden.
        supportActionBar?.hide()

        val intent = intent
        // Without the extras, courseId is 0 and courseTitle is null.
        courseId = intent.getIntExtra("courseId", 0)
        courseTitle = intent.getStringExtra("courseTitle")

        if (EdDataConstant.enableFlag) Timber.d("onCreate called Course Id is  $courseId")

        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings after the base class has finished its teardown.
        unbinder?.unbind()
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the image chooser started in openImagePicker
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            // When the picked uri needs read permission, cropping waits. The request uses code 0,
            // which the code-0 branch in onRequestPermissionsResult picks up along with
            // pendingImageUri.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                CameraDataUtil.startCropImage(this, imageUri)
            }
        }

        // Only RESULT_OK and the cropper's error code are handled, and any other result code, such
        // as a cancel, does nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The cropped uri is loaded into the stored preview view, and its file path is
                    // then handed to showImage.
                    ImageUtil.getInstance().loadImageFromUri(context, result.getUri(), imageView, false)
                    showImage(result.getUri().path)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.getError()
                    // Shows the error's text in the message.
                    showMessage("Cropping failed: $error")
                }
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 crops the pick kept in onActivityResult after a grant, and the storage and camera codes both
        // retry pickImageAttachment after a grant. A denial or an empty
        // grantResults array, as from an interrupted request, does nothing. Any other request code
        // is ignored.
        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
                }
                // Cleared whether or not the grant succeeded, so a later grant cannot crop an old
                // pick.
                pendingImageUri = null
            }
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE -> {
                try {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The fragment is null until loadUser's callback has added it, so a grant
                        // that comes earlier does nothing.
                        if (fragment.isNotNull()) {
                            fragment?.pickImageAttachment()
                        }
                    }
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in onRequestPermissionsResult %s", exception.message)
                }
            }
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> {

                try {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (fragment.isNotNull()) {
                            fragment?.pickImageAttachment()
                        }
                    }
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in onRequestPermissionsResult %s", exception.message)
                }
            }
            else -> {
            }
        }
    }

    override fun getCurrentUser(): User? {
        // Null before loadUser finishes or when the session fetch failed.
        return user
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, CreateForumPostActivity::class.java)
        }
    }

}
