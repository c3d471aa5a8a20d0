/*
 * Shows a set of images as tour steps in a full-size pager and a draggable thumbnail strip, and
 * turns them into posted steps. Both views are rebuilt from the shared imagesList after every add,
 * copy, delete, reorder or edit. An edit saved in ImageEditorFragment comes back through onSave.
 * Each image then needs a step image id and a screen image id from an upload, and the two uploads
 * run as a zipped Rx pair. Save checks the network, removes unedited images after confirmation,
 * and uploads any image still lacking ids. Once all ids are present, it posts one step per image
 * in order, tracked by stepCount and the stepPostBodyList iterator, and then leaves the screen.
 */
package org.talroro.sdk.feature.imageStep.view.fragment

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.Constants
import GarroNia.OPEN_BRACE.GalleryThumbnailAdapter
import GarroNia.OPEN_BRACE.IPSDKConstant
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.StepPostCallback
import GarroNia.OPEN_BRACE.StepTouchCallback
import GarroNia.OPEN_BRACE.UriPathResolver

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.player.sdk.R

import java.util.Collections
import java.util.HashMap

import okhttp3.RequestBody

import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.imageStep.view.adpter.ImagePagerAdapter
import org.talroro.sdk.feature.postStep.StepDataRepository
import org.talroro.sdk.feature.uploadImage.UploadImageRepository
import org.talroro.sdk.restapi.model.ImageItemData
import org.talroro.sdk.restapi.model.ImageResultData
import org.talroro.sdk.restapi.model.ImageStepInfo
import org.talroro.sdk.restapi.model.ShapeHolderDTO
import org.talroro.sdk.restapi.model.StepImageUploadData
import org.talroro.sdk.restapi.model.StepPostApiResponse
import org.talroro.sdk.restapi.model.StepPostBody
import org.talroro.sdk.util.CommonUtil

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers

import timber.log.Timber

@Instrumented
class ImageStepGalleryFragment : NavigationFragment(),
    GalleryThumbnailAdapter.OnThumbnailSelectedListener,
    GalleryThumbnailAdapter.OnThumbnailDragListener,
    View.OnClickListener, View.OnTouchListener, ImageEditorFragment.SaveCallback {
    /**
     * Offset from the finger's raw screen position to the options bar's top-left corner, captured
     * on ACTION_DOWN so ACTION_MOVE can keep the bar under the same finger point.
     */
    private var dX = 0
    private var dY = 0
    private lateinit var mContext: Context
    private lateinit var imageStepInfo: ImageStepInfo
    private lateinit var viewPager: ViewPager
    private lateinit var horizontalRecyclerView: RecyclerView
    private lateinit var ivEdit: AppCompatTextView
    private lateinit var ivDelete: AppCompatTextView
    private lateinit var ivCopy: AppCompatTextView
    private lateinit var ivAddImages: AppCompatImageView
    private lateinit var imagePagerAdapter: ImagePagerAdapter
    private lateinit var horizontalImageAdapter: GalleryThumbnailAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var llImageOptions: LinearLayout
    private lateinit var clContainer: ConstraintLayout
    private lateinit var tvToolbarSave: AppCompatTextView
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var rootView: View? = null
    private lateinit var uploadImageRepository: UploadImageRepository
    private lateinit var tourId: String
    private var tourTitle: String? = null

    /**
     * Single source of truth for the gallery order; the pager, the thumbnails and the step posts
     * are all built from it by position.
     */
    private var imagesList: ArrayList<ImageItemData> = ArrayList()
    /**
     * Steps the tour already has; buildStepPostBody numbers new steps from here, and it is only
     * advanced by successful posts in uploadStep.
     */
    private var stepCount = 0
    /**
     * Kept as a field so each post's success callback can pull the next body; assigned only by
     * uploadSteps.
     */
    private lateinit var stepPostBodyList: Iterator<StepPostBody>
    private var progressDialog: Dialog? = null

    /**
     * Multi-select results arrive in clipData and a single pick in data. Each file is sorted by
     * size: 0 MB counts as corrupt, under 5 MB is accepted, and anything larger is dropped and
     * flagged.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        val data = result.data

        val imageList = ArrayList<ImageItemData>()
        var containsLargeImage = false
        var containsCorruptFile = false

        when {

            data?.clipData != null -> {

                val clipData = data.clipData!!

                for (index in 0 until clipData.itemCount) {

                    val imageUri = clipData.getItemAt(index).uri
                    // A URI with no resolvable path is skipped without any message.
                    val imagePath = UriPathResolver.getPath(mContext, imageUri) ?: continue

                    val item = ImageItemData().apply {
                        this.imagePath = imagePath
                        originalImagePath = imagePath
                    }

                    val fileSize = AndroidUtils.getFileSizeMb(imagePath)

                    when {

                        fileSize == 0f -> containsCorruptFile = true

                        fileSize < 5 -> imageList.add(item)

                        else -> containsLargeImage = true
                    }
                }
            }

            data?.data != null -> {

                val imagePath = UriPathResolver.getPath(mContext, data.data!!)

                if (imagePath != null) {

                    val item = ImageItemData().apply {
                        this.imagePath = imagePath
                        originalImagePath = imagePath
                    }

                    val fileSize = AndroidUtils.getFileSizeMb(imagePath)

                    when {

                        fileSize == 0f -> containsCorruptFile = true

                        fileSize < 5 -> imageList.add(item)

                        else -> containsLargeImage = true
                    }
                }
            }
        }

        when {

            // Any corrupt file discards the whole batch, including valid images. For example,
            // picks of 0 MB, 2 MB and 7 MB show only the corrupt-file dialog.
            containsCorruptFile -> showCorruptImageValidationDialog()

            else -> validateAndInsert(imageList, containsLargeImage)
        }
    }

    /**
     * The batch is inserted directly when nothing was dropped. If some files were oversized, the
     * user must confirm inserting the rest. When nothing was accepted, whether because every file
     * was oversized or no path resolved, the size dialog is shown.
     */
    private fun validateAndInsert(
        imageList: ArrayList<ImageItemData>,
        containsLargeImage: Boolean
    ) {
        when {

            imageList.isNotEmpty() && !containsLargeImage -> insertImages(imageList)

            imageList.isNotEmpty() && containsLargeImage ->
                confirmInsert(imageList)

            else -> showImageSizeValidationDialog()
        }
    }

    private fun showCorruptImageValidationDialog() {

        // The listener does nothing, so this dialog only informs.
        CommonUtil.showConfirmDialog(
            mContext,
            getString(R.string.corrupt_file_validation_message),
            getString(R.string.ipsdk_ok),
            "",
            DialogInterface.OnClickListener { _, _ -> }
        )
    }

    private fun showImageSizeValidationDialog() {

        CommonUtil.showConfirmDialog(
            mContext,
            getString(R.string.image_size_validation_message),
            getString(R.string.ipsdk_ok),
            "",
            DialogInterface.OnClickListener { _, _ -> }
        )
    }

    /**
     * On OK, only the images already accepted are inserted; the oversized files were dropped
     * earlier and are not recovered.
     */
    private fun confirmInsert(imageList: ArrayList<ImageItemData>) {

        CommonUtil.showConfirmDialog(
            mContext,
            getString(R.string.multiple_image_size_validation_message),
            getString(R.string.ipsdk_ok),
            getString(R.string.cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> insertImages(imageList)
                    }
                }
            }
        )
    }

    /**
     * New images go right after the current page (at 0 in an empty gallery). On page 2 they start at index 3, and the pager
     * then moves to index 3.
     */
    private fun insertImages(imageList: ArrayList<ImageItemData>) {

        // The clamp keeps addAll in range. With an empty list the page is 0 but the size is 0, so
        // the insertion point is 0.
        val currentPosition = viewPager.currentItem
        val insertPosition = minOf(currentPosition + 1, imagesList.size)

        imagesList.addAll(insertPosition, imageList)

        // The thumbnails are updated in place at the same index, while the pager gets the whole
        // list, so both stay aligned with imagesList.
        horizontalImageAdapter.addImagesAt(insertPosition, imageList)

        imagePagerAdapter.setImages(imagesList)

        viewPager.currentItem = insertPosition
    }


    /**
     * Pops synchronously, so the fragment is gone before the caller's next line runs.
     */
    private fun popBackStack() {
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.popBackStackImmediate()
    }

    companion object {
        /**
         * The keys here must match those read in readBundelData; guideTitle may be null, and the
         * toolbar title is then left unchanged.
         */
        fun newInstance(
            imageStepInfo: ImageStepInfo, guideTitle: String?
        ): ImageStepGalleryFragment {

            return ImageStepGalleryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("image_step_data", imageStepInfo)
                    putSerializable("tour_title", guideTitle)
                }
            }
        }
    }


    /**
     * Save is shown only while at least one image has isEdited set.
     */
    private fun updateSaveButtonVisibility() {
        tvToolbarSave.visibility = when {
            isRecentlyEdited() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The picker result returns through pickImageLauncher.
     */
    private fun openGallery() {
        UriPathResolver.launchImagePicker(
            mContext,
            true,
            pickImageLauncher
        )
    }

    /**
     * Order matters: network first, then refuse while any upload is running, then prune unedited
     * images, then upload missing images, and only then post the steps.
     */
    private fun saveImages() {
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            CommonUtil.showAlertDialog(mContext, getString(R.string.no_internet_message))
            return
        }
        if (!isUploadingImages()) {
            val notEditedImages = ArrayList<ImageItemData>()
            imagesList.filterTo(notEditedImages) { !it.isEdited }
            // Unedited images require confirmation because confirming removes them before posting.
            if (notEditedImages.size > 0) {
                confirmSave(notEditedImages)
            } else if (!prepareImageForUpload()) {
                uploadSteps()
            }
        }
    }

    /*
        This method is used to upload images if needed (user can modify or add new images)
        before the steps are uploaded to server
     */
    private fun prepareImageForUpload(): Boolean {
        // Stops at the first image missing either id and uploads only that one; returning true
        // tells the caller not to post yet.
        imagesList.forEachIndexed { index, item ->
            if (item.stepImageId == 0 || item.stepScreenId == 0) {
                markImageUploading(index)
                uploadImageFiles(
                    item.imagePath!!,
                    item.originalImagePath!!,
                    index
                )
                showToast(getString(R.string.image_uploading_message))
                return true
            }
        }
        return false
    }

    /**
     * The uploading flag blocks edit, copy, delete and Save for this image until updateImageIds
     * clears it.
     */
    private fun markImageUploading(position: Int) {
        val item = imagesList[position]
        item.isImageUploading = true
        imagesList[position] = item
        horizontalImageAdapter.notifyItemChanged(position)
    }


    /**
     * The parameter holds only the unedited images and shadows the gallery list of the same name.
     */
    private fun confirmSave(imagesList: ArrayList<ImageItemData>) {
        CommonUtil.showConfirmDialog(
            mContext,
            getString(R.string.step_validate),
            getString(R.string.ipsdk_ok),
            getString(R.string.ipsdk_cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            removeSteps(imagesList)
                        }
                    }

                }
            })
    }

    /**
     * The images are removed from the gallery list and both adapters before upload or posting
     * continues. If nothing is left, uploadSteps builds an empty list and posts nothing.
     */
    private fun removeSteps(imagesList: ArrayList<ImageItemData>) {
        this.imagesList.removeAll(imagesList)
        imagePagerAdapter.setImages(this.imagesList)
        horizontalImageAdapter.updateImageList(this.imagesList)
        if (!prepareImageForUpload()) {
            uploadSteps()
        }
    }

    private fun isRecentlyEdited(): Boolean {
        imagesList.forEach { if (it.isEdited) return true }
        return false
    }

    /**
     * On newer versions the gallery opens here only if the permission is already held; otherwise
     * it opens later from onRequestPermissionsResult.
     */
    private fun checkPermissionAndOpenGallery() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (checkStoragePermission()) {
                openGallery()
            }
        } else openGallery()
    }

    /**
     * The editor receives the original image path and the saved shapes parsed from the stepSetting
     * JSON, so editing redraws on an unedited image. This fragment is passed as the SaveCallback,
     * so the result comes back through onSave.
     */
    private fun openImageEditor() {
        val imageItem = imagesList[viewPager.currentItem]
        val imageStepFragment = ImageEditorFragment()
        val stepSetting = imageItem.stepSetting
        val shapeData = if (stepSetting != null) GsonInstrumentation.fromJson(
            Gson(),
            stepSetting,
            ShapeHolderDTO::class.java
        ) else null
        imageStepFragment.setEditorData(
            imageItem.stepTitle,
            imageItem.originalImagePath,
            shapeData,
            this
        )
        addFragment(R.id.container, imageStepFragment, "javaClass")
    }

    /**
     * Posts are sent one at a time. An empty list shows no progress dialog and does nothing.
     */
    private fun uploadSteps() {
        if (AndroidUtils.isNetworkAvailable(mContext)) {
            val stepPostBodyList = buildstepPostBodyList()
            this.stepPostBodyList = stepPostBodyList.iterator()
            if (this.stepPostBodyList.hasNext()) {
                showProgressDialog()
                uploadStep(this.stepPostBodyList.next())
            }
        } else {
            CommonUtil.showAlertDialog(mContext, getString(R.string.no_internet_message))
        }
    }

    /**
     * Runs only once per fragment instance, because onCreateView reuses the cached rootView. The
     * cast throws if the image_step_data argument is missing.
     */
    private fun readBundelData() {
        imageStepInfo =
            arguments?.getSerializable("image_step_data") as ImageStepInfo
        tourTitle = arguments?.getString("tour_title")
        tourId = (imageStepInfo.tourId)
        stepCount = imageStepInfo.stepCount
        imagesList = imageStepInfo.imageList
    }

    /**
     * Dragging a thumbnail goes through ItemTouchHelper with StepTouchCallback, and the resulting
     * moves are reported to onItemMoved.
     */
    private fun setUpHorizontalList() {
        val layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        horizontalRecyclerView.layoutManager = layoutManager
        horizontalImageAdapter =
            GalleryThumbnailAdapter(mContext, this, this)

        val callback = StepTouchCallback(horizontalImageAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(horizontalRecyclerView)

        horizontalRecyclerView.adapter = horizontalImageAdapter
        horizontalImageAdapter.setImageList(imagesList)
    }

    /**
     * The host activity's action bar is hidden because this layout has its own toolbar. The cast
     * assumes the host is IPSDKHomeDialogActivity.
     */
    private fun setUpToolbar() {
        val hostActivity = activity
        val actionBar = if (hostActivity != null) (hostActivity as IPSDKHomeDialogActivity).supportActionBar
        else null
        if (actionBar != null) {
            actionBar.hide()
            actionBar.setTitle("")
        }
        toolbar.navigationIcon =
            resources.getDrawable(R.drawable.ipsdk_ic_back_arrow)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Back asks for confirmation, since leaving drops every change not yet posted.
                showDiscardDialog()
            }
        })
        val textView =
            toolbar.findViewById<AppCompatTextView>(R.id.tv_toolbar_title)
        tourTitle?.let { textView.text = it }
    }

    private fun showDiscardDialog() {
        CommonUtil.showConfirmDialog(
            mContext,
            getString(R.string.discard_edited_image),
            getString(R.string.discard),
            getString(R.string.ipsdk_cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> popBackStack()

                    }
                }
            }
        )
    }

    /**
     * Returns true and shows a toast when the current image is still uploading, so the caller
     * skips its action.
     */
    private fun rejectIfUploading(currentPosition: Int) =
        run {
            if (imagesList[currentPosition].isImageUploading) {
                Toast.makeText(
                    mContext,
                    getString(R.string.image_uploading_message),
                    Toast.LENGTH_SHORT
                ).show()
                true
            } else false
        }

    /**
     * The pager adapter must be set before the images are added. The page listener keeps the
     * thumbnail selection on the visible page.
     */
    private fun setupViewPager() {
        imagePagerAdapter = ImagePagerAdapter(mContext)
        viewPager.adapter = imagePagerAdapter
        imagePagerAdapter.addImages(imagesList)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                horizontalImageAdapter.selectPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Skips showing while already visible or once the activity is finishing.
     */
    private fun showProgressDialog() {

        progressDialog?.let { dialog ->

            if (!dialog.isShowing && !requireActivity().isFinishing) {

                dialog.show()
            }
        }
    }


    private fun dismissProgressDialog() {

        progressDialog?.let { dialog ->

            if (dialog.isShowing) {

                dialog.dismiss()
            }
        }
    }


    private fun initProgressDialog(context: Context) {

        progressDialog = CommonUtil.createProgressDialog(context)
    }

    /**
     * The copy is placed right after the current image in the list and both adapters, and both
     * views then select it. For example, copying page 1 makes page 2 the copy.
     */
    private fun duplicateCurrentImage() {
        if (imagesList.size > 0) {
            val imagePosition = viewPager.currentItem
            val image = imagesList[imagePosition]
            val copiedImage = image.duplicate(image)
            imagesList.add(imagePosition + 1, copiedImage)
            horizontalImageAdapter.insertImage(copiedImage, imagePosition + 1)
            horizontalImageAdapter.selectPosition(imagePosition + 1)
            imagePagerAdapter.setImages(imagesList)
            viewPager.currentItem = (imagePosition + 1)
        }
    }

    /**
     * Removing the last image leaves the screen; otherwise Save visibility is re-evaluated, since
     * the removed image may have been the only edited one.
     */
    private fun removeCurrentImage() {
        val currentPosition = viewPager.currentItem
        imagesList.removeAt(currentPosition)
        imagePagerAdapter.setImages(imagesList)
        horizontalImageAdapter.removeImage(currentPosition)
        if (horizontalImageAdapter.itemCount == 0) popBackStack()
        else updateSaveButtonVisibility()
    }

    private fun showDeleteConfirmationDialog() {
        CommonUtil.showConfirmDialog(mContext,
            getString(R.string.delete_step_message),
            getString(R.string.ipsdk_ok),
            getString(R.string.ipsdk_cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> removeCurrentImage()

                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The activity serves as the context for dialogs, toasts and repositories for the whole
        // fragment life.
        mContext = requireActivity()
        uploadImageRepository = UploadImageRepository(mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view and its state are kept across back-stack returns, for example from the editor,
        // so the arguments are not re-read and imagesList is not reset.
        if (rootView == null) {
            readBundelData()
            rootView = inflater.inflate(
                R.layout.ipsdk_fragment_image_step_gellary,
                container,
                false
            )
            initViews(rootView!!)
        }
        return rootView
    }

    /**
     * setupViewPager runs before setUpHorizontalList, and the thumbnail adapter exists before any
     * page-change callback can use it.
     */
    private fun initViews(view: View) {
        viewPager = view.findViewById(R.id.vp_steps)
        horizontalRecyclerView = view.findViewById(R.id.horizontal_recycler_view)
        ivEdit = view.findViewById(R.id.iv_edit)
        ivDelete = view.findViewById(R.id.iv_delete)
        ivCopy = view.findViewById(R.id.iv_copy)
        ivAddImages = view.findViewById(R.id.iv_add_images)
        toolbar = view.findViewById(R.id.toolbar)
        tvToolbarSave = view.findViewById(R.id.tv_toolbar_save)
        llImageOptions = view.findViewById(R.id.ll_image_options)
        clContainer = view.findViewById(R.id.cl_container)
        llImageOptions.setOnTouchListener(this)
        ivEdit.setOnClickListener(this)
        ivDelete.setOnClickListener(this)
        ivCopy.setOnClickListener(this)
        ivAddImages.setOnClickListener(this)
        tvToolbarSave.setOnClickListener(this)
        tvToolbarSave.visibility = View.GONE
        initProgressDialog(mContext)
        setUpToolbar()
        setupViewPager()
        setUpHorizontalList()
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            // Delete, edit and copy act on the page shown and are refused while that image is
            // uploading.
            R.id.iv_delete -> if (!rejectIfUploading(getCurrentPosition())) showDeleteConfirmationDialog()

            R.id.iv_edit -> if (!rejectIfUploading(getCurrentPosition())) openImageEditor()

            R.id.iv_copy -> if (!rejectIfUploading(getCurrentPosition())) duplicateCurrentImage()

            R.id.iv_add_images -> checkPermissionAndOpenGallery()

            R.id.tv_toolbar_save -> saveImages()

        }
    }

    /**
     * A thumbnail tap moves the pager, whose page listener then updates the thumbnail selection.
     */
    override fun onCurrentPositionChanged(currentItem: Int) {
        viewPager.currentItem = currentItem
    }

    override fun onItemTouched(viewHolder: GalleryThumbnailAdapter.ThumbnailViewHolder?) {
        if (viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    /**
     * Adjacent swaps shift the moved item along and close the gap. For example, moving from 1 to 3
     * swaps (1,2) and then (2,3): the item ends at 3 and the items at 2 and 3 each move down one.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(imagesList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(imagesList, i, i - 1)
            }
        }
        imagePagerAdapter.setImages(imagesList)
    }

    /**
     * The options bar follows the finger only while the whole bar stays inside clContainer. For
     * example, a 200-pixel-wide bar in a 1080-pixel container can have x from 0 to 880, and a move
     * past that edge is ignored. Returning true consumes the whole gesture.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val x = motionEvent.rawX.toInt()
        val y = motionEvent.rawY.toInt()
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                dX = (view.x - motionEvent.rawX).toInt()
                dY = (view.y - motionEvent.rawY).toInt()
            }
            MotionEvent.ACTION_MOVE ->
                if (x + dX + view.width <= clContainer.width
                    && y + dY + view.height <= clContainer.height
                    && (x + dX) >= 0
                    && (y + dY) >= 0
                ) view.animate()
                    .x(motionEvent.rawX + dX)
                    .y(motionEvent.rawY + dY)
                    .setDuration(0)
                    .start()
        }
        clContainer.invalidate()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The map starts with the permission marked granted and is overwritten by the real
        // results. An empty grantResults, which happens when the request is interrupted, does
        // nothing.
        if (requestCode == Constants.REQUEST_CODE_GALLERY) {
            val perms: MutableMap<String, Int> = HashMap()
            perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
                if (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED)
                    openGallery()
                else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                    // When a rationale is due, OK requests the permission again through
                    // checkStoragePermission.
                    CommonUtil.showConfirmDialog(mContext,
                        getString(R.string.camera_strorage_permission_required),
                        getString(R.string.ipsdk_ok),
                        getString(R.string.ipsdk_cancel),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> checkStoragePermission()
                                }

                            }
                        }
                    )
                else {
                    // Without a rationale the denial is treated as permanent, and the user is
                    // pointed to the settings.
                    Toast.makeText(
                        activity,
                        getString(R.string.pemission_settings),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Returns true when read access is already held. Otherwise it starts the request and returns
     * false, and the result arrives in onRequestPermissionsResult.
     */
    private fun checkStoragePermission(): Boolean {

        val readPermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val listPermissionsNeeded = ArrayList<String>()

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (listPermissionsNeeded.isNotEmpty()) {

            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                Constants.REQUEST_CODE_GALLERY
            )

            return false
        }

        return true
    }

    /**
     * Each success advances stepCount, marks the posted images and sends the next body; the last
     * success closes the dialog and leaves. An error stops the chain, and the remaining bodies are
     * not posted.
     */
    private fun uploadStep(stepPostBody: StepPostBody) {
        val stepPostResponseInterface = object : StepPostCallback {
            override fun onSuccess(stepPostApiResponse: StepPostApiResponse) {
                stepCount++
                if (stepPostBodyList.hasNext()) {
                    updateTourId(stepPostBody)
                    uploadStep(stepPostBodyList.next())
                } else {
                    dismissProgressDialog()
                    popBackStack()
                }
            }

            override fun onError(errMsg: String?) {
                dismissProgressDialog()
                showError(errMsg)
                if (CommonUtil.debugMode) Timber.e("Error in uploading steps $errMsg")
            }
        }
        // A new repository is created for each post, so every request has its own callback.
        val stepDataRepository = StepDataRepository(mContext)
        stepDataRepository.setStepDataResponseInterface(stepPostResponseInterface)
        stepDataRepository.fetchPostStepDetail(stepPostBody)
    }

    /**
     * Returns true, after a toast, at the first image still uploading; otherwise returns false.
     */
    private fun isUploadingImages(): Boolean {

        imagesList.forEach {

            if (it.isImageUploading && it.isImageUploading)
                return showUploadingMessage()
        }

        return false
    }

    /**
     * Called by the editor for the page still shown. The edited and original files are uploaded
     * again, and the item stays blocked until new ids arrive.
     */
    override fun onSave(
        stepSetting: String?,
        stepTitle: String?,
        editedImage: String?
    ) {

        val position = viewPager.currentItem
        val image = imagesList[position]

        image.apply {
            imagePath = editedImage
            this.stepSetting = stepSetting
            this.stepTitle = stepTitle
            isEdited = true
            isImageUploading = true
        }
        imagesList[position] = image

        imagePagerAdapter.setImages(imagesList)
        horizontalImageAdapter.notifyItemChanged(position)
        updateSaveButtonVisibility()
        uploadImageFiles(
            image.imagePath!!,
            image.originalImagePath!!,
            position
        )
    }


    /**
     * Both files must convert to request bodies. If either fails, the item's ids and flag are
     * reset and the corrupt-file dialog is shown.
     */
    private fun uploadImageFiles(imagePath: String, originalPath: String, index: Int) {
        val imageStepRequestBody =
            CommonUtil.fileToRequestBody(mContext, imagePath)
        val imageScreenRequestBody =
            CommonUtil.fileToRequestBody(mContext, originalPath)
        when {
            imageStepRequestBody != null && imageScreenRequestBody != null ->
                uploadImagePair(imageStepRequestBody, imageScreenRequestBody, index)
            else -> {
                clearImageUploadState(index)
                showCorruptImageValidationDialog()
            }
        }
    }

    /**
     * Without a network the upload is not attempted, and the item is unblocked with zero ids so a
     * later Save retries it.
     */
    private fun uploadImagePair(
        imageStepBody: RequestBody,
        imageScreenBody: RequestBody,
        position: Int
    ) {
        when {
            AndroidUtils.isNetworkAvailable(mContext) -> uploadImages(
                imageStepBody,
                imageScreenBody,
                position
            )
            else -> {
                clearImageUploadState(position)
                CommonUtil.showAlertDialog(
                    mContext,
                    getString(R.string.no_internet_message)
                )
            }
        }
    }

    /**
     * The ids are picked by image type. A type missing from the result leaves that id at 0, so
     * prepareImageForUpload treats the image as pending again.
     */
    private fun updateSteps(imageData: ImageResultData) {
        var stepImageId = 0
        var stepScreenId = 0
        for (stepImageUploadData in imageData.stepImageData) {
            when {
                stepImageUploadData.imageType == IPSDKConstant.STEP_IMAGE -> stepImageId =
                    stepImageUploadData.image_id
                stepImageUploadData.imageType == IPSDKConstant.SCREEN_IMAGE ->
                    stepScreenId = stepImageUploadData.image_id
            }

        }

        updateImageIds(stepImageId, stepScreenId, imageData.stepPosition)
    }

    /**
     * Setting the ids also clears the uploading flag; this is the only place where that flag is
     * reset.
     */
    private fun updateImageIds(imageId: Int, screenId: Int, position: Int) {
        val item = imagesList[position]
        item.stepImageId = imageId
        item.stepScreenId = screenId
        item.isImageUploading = false
        imagesList[position] = item
        horizontalImageAdapter.notifyItemChanged(position)
    }


    private fun showUploadingMessage(): Boolean {

        Toast.makeText(
            mContext,
            getString(R.string.image_uploading_message),
            Toast.LENGTH_SHORT
        ).show()

        return true
    }

    private fun uploadImages(
        imageStepRequestBody: RequestBody,
        imageScreenRequestBody: RequestBody,
        position: Int
    ) {

        // The pairing takes one step image and one screen image and tags the result with the
        // item's position at delivery, so the ids reach the right item. Any failure resets that image.
        val item = imagesList[position]
        Observable.zip(
            createStepImageObservable(imageStepRequestBody),
            createScreenImageObservable(imageScreenRequestBody),

            Func2<StepImageUploadData, StepImageUploadData, ImageResultData> { stepImage, screenImage ->

                ImageResultData().apply {
                    stepPosition = position
                    stepImageData.add(stepImage)
                    stepImageData.add(screenImage)
                }
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // The item is looked up by identity because its index may have changed while the
                // upload ran.
                val current = imagesList.indexOfFirst { it === item }
                if (current >= 0) clearImageUploadState(current)
            }
            .map { imageData ->
                imageData.apply { stepPosition = imagesList.indexOfFirst { it === item } }
            }
            .filter { it.stepPosition >= 0 }
            .subscribe(stepObserver())
    }

    /**
     * Each subscription starts its own upload, and the callback turns the repository's result into
     * one emission or an error.
     */
    private fun createStepImageObservable(
        imageStepRequestBody: RequestBody
    ) = Observable.create<StepImageUploadData>
    { subscriber ->

        val callback = StepImageUploadCallback(subscriber)
        val repository = UploadImageRepository(mContext)
        repository.setUploadImageResponseInterface(callback)
        repository.uploadImage(imageStepRequestBody, IPSDKConstant.STEP_IMAGE)

    }
        .subscribeOn(Schedulers.io())


    private fun createScreenImageObservable(imageScreenRequestBody: RequestBody) =
        Observable.create<StepImageUploadData>
        { subscriber ->

            val callback = ScreenImageUploadCallback(subscriber)
            val repository = UploadImageRepository(mContext)
            repository.setUploadImageResponseInterface(callback)
            repository.uploadImage(imageScreenRequestBody, IPSDKConstant.SCREEN_IMAGE)

        }
            .subscribeOn(Schedulers.io())


    /**
     * onNext writes the ids to the item. onError only logs, because doOnError has already reset
     * the item.
     */
    private fun stepObserver() = object : Observer<ImageResultData> {

        override fun onNext(imageData: ImageResultData) {
            updateSteps(imageData)
        }

        override fun onCompleted() = Unit

        override fun onError(e: Throwable) {
            if (CommonUtil.debugMode) {
                Timber.d("onError : ${e.message}")
            }
        }
    }


    /**
     * Zero ids mark the image as pending, so the next Save uploads it again.
     */
    private fun clearImageUploadState(position: Int) {
        updateImageIds(0, 0, position)
    }


    private fun getCurrentPosition() = viewPager.currentItem

    /**
     * Bodies are built only for images not yet posted, and buildStepPostBody numbers them from
     * stepCount. stepCount is then restored, so only successful posts advance it. For example,
     * from 3, two images get orders 4 and 5 and stepCount returns to 3.
     */
    private fun buildstepPostBodyList(): ArrayList<StepPostBody> {
        val stepPostBodyList = ArrayList<StepPostBody>()
        val postedCount = stepCount
        imagesList.filter { !it.isStepAdded }.forEach {
            stepPostBodyList.add(buildStepPostBody(it))
        }
        stepCount = postedCount
        return stepPostBodyList
    }

    private fun buildStepPostBody(imageData: ImageItemData): StepPostBody {
        return StepPostBody().apply {
            // Throws NumberFormatException if tourId is not numeric.
            tour_id = (tourId.toInt())
            step_title = (imageData.stepTitle)
            step_image = (imageData.stepImageId)
            step_description = ("")
            step_type = ("image")
            step_settings = (imageData.stepSetting)
            step_screen = (imageData.stepScreenId)
            step_url = ("http")
            step_audio = ("http")
            step_audio_text = (imageData.stepTitle)
            step_video_id = (0)
            // Pre-increment, so the first new step gets stepCount + 1.
            step_order = (++stepCount)
        }
    }

    /**
     * Marks every image whose stepImageId equals the posted body's step_image as added, so a later
     * Save skips it.
     */
    private fun updateTourId(stepPostBodyList: StepPostBody) {
        imagesList.forEachIndexed { index, item ->
            when (item.stepImageId) {
                stepPostBodyList.step_image -> {
                    item.isStepAdded = true
                    imagesList[index] = item
                }
            }
        }
    }
}
