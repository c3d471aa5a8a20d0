/*
 * Collects a program registrant's name, mobile number, email, date of birth, state, gender and
 * optional photo, validates the fields as they are edited, and hands a new ProgramRegistration to
 * the presenter. Each field's validator or listener updates a boolean flag and then calls
 * updateSubmitButton, which enables submission only when all seven flags hold. Data passed to
 * newInstance prefills the form from its Aadhaar information. A picked photo is shown at once and
 * uploaded through UploadService, and its URL is taken from a local broadcast caught by
 * uploadReceiver. The presenter reports results back through the view callbacks.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.Manifest
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AadhaarInformation
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter
import com.galvatro.feature.programRegistration.view.ImageChooserBottomSheet
import com.galvatro.feature.programRegistration.view.ProgramRegistrationUserFormView
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class ProgramRegistrationUserFormFragment : LoadDataFragment(), ProgramRegistrationUserFormView {
    @JvmField
    @BindInt(R.integer.max_text_length_250)
    var mInteger250: Int = 250

    /**
     * Stroke width applied to the submit button in both its enabled and disabled styles.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_1dp)
    var mDimen1Dp = 0

    /**
     * Used as the text and stroke color of the disabled submit button.
     */
    @JvmField
    @BindColor(R.color.search_v3_primary_hint_color)
    var mDisabledButtonTextColor = 0

    /**
     * Passed with primaryColor to CompatUtils.setButtonTint for the checkbox and the three gender
     * radio buttons.
     */
    @JvmField
    @BindColor(R.color.mlp_search_filter)
    var mSelectionWidgetDefaultColor = 0

    /**
     * Injected in onActivityCreated and left uninitialized if no ProgramRegistrationComponent is
     * returned, which is why every use goes through hasPresenter.
     */
    @Inject
    lateinit var  mPresenter: ProgramRegistrationUserFormPresenter

    @BindView(R.id.et_programRegistration_name)
    lateinit var mEtName: TextInputEditText

    @BindView(R.id.et_programRegistration_mobileNumber)
    lateinit var mEtMobileNumber: AppCompatEditText

    @BindView(R.id.et_programRegistration_email)
    lateinit var  mEtEmail: TextInputEditText

    @BindView(R.id.et_programRegistration_dob)
    lateinit var  mEtDOB: TextInputEditText

    @BindView(R.id.et_programRegistration_state)
    lateinit var mEtState: TextInputEditText

    @BindView(R.id.til_programRegistration_email)
    lateinit var mTilEmail: TextInputLayout

    @BindView(R.id.til_programRegistration_name)
    lateinit var mTilName: TextInputLayout

    @BindView(R.id.til_programRegistration_dob)
    lateinit var mTilDOB: TextInputLayout

    @BindView(R.id.til_programRegistration_state)
    lateinit var mTilState: TextInputLayout

    /**
     * The mobile field shows its error through this separate view rather than a TextInputLayout
     * error.
     */
    @BindView(R.id.tv_programRegistration_mobileError)
    lateinit var mTvMobileError:AppCompatTextView

    @BindView(R.id.tv_userForm_screenStep)
    lateinit var mTvScreenStep: AppCompatTextView

    @BindView(R.id.iv_programRegistration_avatar)
    lateinit var mIvAvatar: AppCompatImageView

    @BindView(R.id.btn_userForm_upload)
    lateinit var mBtnPhotoUpload:MaterialButton

    @BindView(R.id.tv_programRegistration_avatarRemove)
    lateinit var mTvAvatarRemove: AppCompatTextView

    @BindView(R.id.checkBox_userForm_confirm)
    lateinit var mConfirmationCheckBox: AppCompatCheckBox

    @BindView(R.id.rb_userForm_male)
    lateinit var mRadioButtonMale:AppCompatRadioButton

    @BindView(R.id.rb_userForm_female)
    lateinit var mRadioButtonFemale: AppCompatRadioButton

    @BindView(R.id.rb_userForm_transgender)
    lateinit var mRadioButtonTransgender: AppCompatRadioButton

    @BindView(R.id.btn_userForm_submit)
    lateinit var mSubmitButton: MaterialButton

    @BindView(R.id.userForm_radioGroup)
    lateinit var mGenderRadioGroup: RadioGroup

    /**
     * Spinner over the avatar while an upload runs; initViews tints it with primaryColor.
     */
    @BindView(R.id.pb_programRegistration_avatarProgress)
    lateinit var mPbAvatarProgress: ProgressBar

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.onBoaring_fname_lName_error)
    lateinit var mStringNameError: String

    @BindString(R.string.signupwithemail_validation_message_email)
    lateinit var mStringEmailError: String

    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    @BindString(R.string.onBoarding_image_upload_failed)
    lateinit var mStringImageUploadFailed: String

    @BindString(R.string.onBoarding_additional_info_states_title)
    lateinit var mStringStatesTitle: String

    @BindString(R.string.program_registration_thank_you)
    lateinit var mStringThankYouForRegister: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String


    /**
     * Format string filled with step 2 of 2 in initViews.
     */
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    /**
     * Shown when the Filestack URL built for an upload is longer than 2048 characters.
     */
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    /**
     * Validity flags read together by updateSubmitButton. Name, date of birth and mobile start
     * false, so they must be filled; email and state start true, so an empty email or an unchosen
     * state does not block submission.
     */
    private var nameValid: Boolean = false

    private var emailValid: Boolean = true

    private var dobValid: Boolean = false

    private var stateValid: Boolean = true

    private var mobileValid: Boolean = false

    /**
     * Set true on any radio group change and by prefill; no code here sets it back to false.
     */
    private var genderSelected: Boolean = false

    /**
     * Chosen by the image chooser before checkPermissionsAndPickImage runs; it decides camera
     * versus gallery in launchImagePicker and whether the camera permission is needed on API 33
     * and above.
     */
    private var useCamera: Boolean = true

    /**
     * Path of the last picked Uri; cleared by onClickAvatarRemove.
     */
    private var localImagePath: String? = null

    /**
     * URL sent as the photo on submit; set by prefill, the upload broadcast or onVideoUploaded,
     * and cleared by onClickAvatarRemove.
     */
    private var photoUrl: String? = null

    /**
     * Passed in by newInstance; used for the Filestack config, image loading and the organization
     * id given to dialogs, which falls back to 0 when null.
     */
    private var user: User? = null

    /**
     * Theme color from newInstance, 0 until set; it tints the checked widgets, the avatar spinner
     * and the enabled submit button.
     */
    private var primaryColor: Int = 0

    /**
     * Name of the chosen state; handed back to the state dialog as the current choice and
     * submitted as it is.
     */
    private var selectedState: String? = null

    private var imageChooserSheet: ImageChooserBottomSheet? = null

    /**
     * Read only by prefillFromAadhaar; submitForm builds a fresh ProgramRegistration instead of
     * changing this one.
     */
    private var programRegistration: ProgramRegistration? = null

    private  var confirmed: Boolean = false

    /**
     * Activity captured in onCreate and used as the Context for dialogs, broadcasts, image loading
     * and the upload service.
     */
    private var hostContext: Context? = null
    private var unbinder: Unbinder? = null

    /**
     * Set to the current moment in initViews; it caps the date picker so a date of birth cannot be
     * in the future and sets the date the picker opens on.
     */
    private var maxDate: Calendar? = null

    /**
     * Created with the current moment in initViews and changed in place by the picker listener and
     * the prefill; it is formatted for display and, as MM-dd-yyyy, for submission.
     */
    private var selectedDate: Calendar? = null

    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Rebuilt on each state click, and kept so stateListener can dismiss the dialog that is
     * showing.
     */
    private var stateDialog: AdditionalInfoBottomSheetDialog? = null

    /**
     * Fills the state field, records the choice and closes the dialog; stateValid starts true and
     * no code here sets it false, so the assignment does not change validation.
     */
    private val stateListener = object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
            mEtState.setText(selectedText)
            selectedState = selectedText
            stateDialog?.dismiss()
            stateValid = true
        }
    }

    /**
     * Each option records useCamera before the permission check, because
     * checkPermissionsAndPickImage and launchImagePicker both read it.
     */
    private val imageChooserListener = object : ImageChooserBottomSheet.ImageChooserBottomSheetListener {
        override fun onClickCameraOption() {
            useCamera = true
            checkPermissionsAndPickImage()
            imageChooserSheet?.dismiss()
        }

        override fun onClickGalleryOption() {
            useCamera = false
            checkPermissionsAndPickImage()
            imageChooserSheet?.dismiss()
        }
    }

    /**
     * Handles Filestack upload broadcasts. On a "complete" status with a file link, photoUrl
     * becomes the CDN address of the link's handle, unless the URL that CardCreateExtensionUtil
     * builds from the selection and link is longer than 2048 characters; then a dialog is shown
     * and photoUrl keeps its old value. Any other status shows the upload failure message.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                if ("complete".equals(status, ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    // A missing or differently typed extra makes this cast throw, and the catch
                    // below handles it.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    if (fileLink.isNotNull()) {
                        val url = "https://cdn.filestackcontent.com/${fileLink.handle}"

                        // Only the length of this built URL is checked: 2049 characters opens the
                        // dialog, while 2048 is accepted and the shorter CDN URL is stored.
                        val size = CardCreateExtensionUtil.buildFilestack(
                            selection, fileLink
                        ).url.length
                        if (size > 2048) {
                            DialogBuilderUtil.showFspEligibleInfoDialog(
                                hostContext, mSupportOnly2048Characters, "", primaryColor
                            ) { dialog -> dialog.dismiss() }
                        } else {
                            photoUrl = url
                        }
                    } else {
                        showMessage(mStringImageUploadFailed)
                    }
                } else {
                    showMessage(mStringImageUploadFailed)
                }
                // Runs after both the success and the failure branches, restoring the avatar
                // opacity and hiding the spinner.
                hideAvatarLoading()
            } catch (e: Exception) {
                // Logged only when EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
            }
        }
    }

    /**
     * Order matters here. Injection comes first so hasPresenter is true before attachView. The
     * views are already bound, because onCreateView runs before this. setupForm then reads
     * primaryColor and programRegistration as set by newInstance. The receiver is registered last
     * and is unregistered in onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(ProgramRegistrationComponent::class.java)?.inject(this)
        if (hasPresenter()) mPresenter.attachView(this)
        setupForm()
        bindGenderListener()
        bindConfirmationListener()
        registerUploadReceiver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here so hostContext is set before onActivityCreated registers the receiver and
        // builds the sheets.
        hostContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_program_registration_user_form, container, false
        )
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Reverses onActivityCreated: it detaches the presenter, releases the bound views and
     * unregisters the receiver, so no later broadcast touches unbound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) mPresenter.detachView()
        unbinder?.unbind()
        hostContext?.let { context ->
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver)
        }
    }

    private fun hasPresenter(): Boolean {
        // Checks whether the lateinit field was set, which is false when injection did not happen.
        return ::mPresenter.isInitialized
    }

    private fun registerUploadReceiver() {
        // With a null hostContext nothing is registered, and the matching unregister in
        // onDestroyView is skipped too.
        hostContext?.let {
            val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, filter)
        }
    }

    private fun bindGenderListener() {
        // Fires for any check change, including prefill's isChecked = true, so any selected gender
        // counts.
        mGenderRadioGroup.setOnCheckedChangeListener { _, _ ->
            genderSelected = true
            updateSubmitButton()
        }
    }

    private fun bindConfirmationListener() {
        // confirmed follows the checkbox both ways, so unchecking it disables submit again.
        mConfirmationCheckBox.setOnCheckedChangeListener { _, isChecked ->
            confirmed = isChecked
            updateSubmitButton()
        }
    }

    /**
     * initViews must run before prefillFromAadhaar, because the prefill writes into selectedDate,
     * which initViews creates. The first updateSubmitButton styles the button as disabled before
     * any prefilled flag is set.
     */
    private fun setupForm() {
        initViews()
        tintSelectionWidgets()
        updateSubmitButton()
        prefillFromAadhaar()
    }

    private fun tintSelectionWidgets() {
        CompatUtils.setButtonTint(primaryColor, mSelectionWidgetDefaultColor, mConfirmationCheckBox)
        CompatUtils.setButtonTint(primaryColor, mSelectionWidgetDefaultColor, mRadioButtonMale)
        CompatUtils.setButtonTint(primaryColor, mSelectionWidgetDefaultColor, mRadioButtonFemale)
        CompatUtils.setButtonTint(primaryColor, mSelectionWidgetDefaultColor, mRadioButtonTransgender)
    }

    private fun prefillFromAadhaar() {
        programRegistration?.aadhaarInformation?.run {
            if (PresentationUtility.hasText(name)) {
                mEtName.setText(name)
                nameValid = true
            }
            if (PresentationUtility.hasText(mobile)) {
                // Keeps what follows the first hyphen, undoing the "+91-" prefix that submitForm
                // adds: "+91-9876543210" becomes "9876543210". A value without a hyphen is kept
                // whole.
                mEtMobileNumber.setText(mobile?.substringAfter("-"))
                mobileValid = true
            }
            if (PresentationUtility.hasText(email)) {
                mEtEmail.setText(email)
                emailValid = true
            }
            if (PresentationUtility.hasText(dob)) {
                // Stored dates use MM-dd-yyyy: "03-15-1990" sets selectedDate to 15 March 1990,
                // and the next step shows "15 Mar, 1990".
                this.dob?.let { SimpleDateFormat("MM-dd-yyyy", Locale.US).parse(it) }?.let { dob ->
                    selectedDate?.time = dob
                }
                selectedDate?.time?.let { time ->
                    mEtDOB.setText(SimpleDateFormat("dd MMM, yyyy", Locale.US).format(time))
                }
                dobValid = true
            }
            // Codes 0 male, 1 female and 2 transgender match the mapping submitForm writes back.
            // Any other value checks no button and leaves genderSelected unchanged. Checking a
            // button also fires the radio group listener.
            gender?.let { gender ->
                when (gender) {
                    0 -> {
                        mRadioButtonMale.isChecked = true
                        genderSelected = true
                    }
                    1 -> {
                        mRadioButtonFemale.isChecked = true
                        genderSelected = true
                    }
                    2 -> {
                        mRadioButtonTransgender.isChecked = true
                        genderSelected = true
                    }
                }
            }
            // No @OnTextChanged is bound to the state field, so this setText runs no validator.
            if (PresentationUtility.hasText(state)) {
                mEtState.setText(state)
                selectedState = state
                stateValid = true
            }
            // Skips an empty photo and any URL containing "new-anonymous-user". Otherwise the URL
            // passes through ensureHttpsPrefix, is loaded into the avatar and is kept as photoUrl
            // for submission.
            if (photo.isNotNullOrEmpty() && photo?.contains("new-anonymous-user") != true) {
                photoUrl = PresentationUtility.ensureHttpsPrefix(photo)
                ImageUtil.getInstance().loadImage(hostContext, photoUrl, mIvAvatar, false, user)
                showAvatar()
            }
            // A final refresh, so the button reflects all the prefilled flags together.
            updateSubmitButton()
        }
    }

    private fun initViews() {
        // Both calendars start at the current moment.
        maxDate = Calendar.getInstance()
        selectedDate = Calendar.getInstance()
        // DatePicker months are zero-based like Calendar.MONTH, so the values are stored without
        // any offset. The time of day in selectedDate is left as it was.
        dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            selectedDate?.let {
                it.set(Calendar.YEAR, year)
                it.set(Calendar.MONTH, month)
                it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            updateDobText()
            updateSubmitButton()
        }
        mTvScreenStep.text = String.format(mStringScreenSequence, 2, 2)
        // SRC_IN keeps the spinner's shape and replaces its color with primaryColor.
        mPbAvatarProgress.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            primaryColor, BlendModeCompat.SRC_IN
        )
        // Built once; its two options call back into imageChooserListener.
        imageChooserSheet = ImageChooserBottomSheet(hostContext, imageChooserListener)
    }

    /**
     * Uses the same display pattern as the prefill. Any date set here marks dobValid true.
     */
    private fun updateDobText() {
        val dobFormat = SimpleDateFormat("dd MMM, yyyy", Locale.US)
        selectedDate?.let { mEtDOB.setText(dobFormat.format(it.time)); dobValid = true }
    }

    /**
     * Entry point for a picked image Uri, and a null Uri is ignored. The preview shows at once
     * from the local Uri. When the Uri has a path, the spinner is shown and the upload starts.
     * photoUrl changes only when uploadReceiver reports completion, so a submit before then sends
     * the previous photoUrl.
     */
    fun onImagePicked(imageUri: Uri?) {
        imageUri?.let {
            ImageUtil.getInstance().loadImageFromUri(hostContext, imageUri, mIvAvatar, false)
            localImagePath = imageUri.path
            showAvatar()
            if (PresentationUtility.hasText(localImagePath)) {
                showAvatarLoading()
                uploadSelection(ImageUtil.getSelectionFromFile(File(localImagePath!!)))
            }
        }
    }

    /**
     * Swaps the upload button for the avatar and its remove link.
     */
    private fun showAvatar() {
        mBtnPhotoUpload.visibility = View.GONE
        mTvAvatarRemove.visibility = View.VISIBLE
        mIvAvatar.visibility = View.VISIBLE
    }

    /**
     * Valid when the text passes PresentationUtility.hasText, contains none of
     * ~!@#$%^&*={}|[]:";<>? and is at most mInteger250 characters long. "Asha Rao" passes;
     * "Asha#Rao" fails.
     */
    @OnTextChanged(R.id.et_programRegistration_name)
    fun onTextChangedName() {
        nameValid = PresentationUtility.hasText(mEtName.text.toString())
                && mEtName.text!!.matches(Regex("[^~!@#\$%^&*={}|\\[\\]\\:\";<>?]+"))
                && mEtName.text!!.length <= mInteger250
        mTilName.isErrorEnabled = !nameValid
        // An empty error string together with isErrorEnabled false clears the shown error.
        mTilName.error = if (nameValid) "" else mStringNameError
        updateSubmitButton()
    }

    /**
     * Valid only for exactly ten digits with a non-zero first digit: "9876543210" passes, while
     * "0876543210" and "987654321" fail. An empty field also shows the error.
     */
    @OnTextChanged(R.id.et_programRegistration_mobileNumber)
    fun onTextChangedMobileNumber() {
        mobileValid = PresentationUtility.hasText(mEtMobileNumber.text.toString()) && mEtMobileNumber.text!!.matches(
            Regex("^[1-9]\\d{9}$")
        )
        mTvMobileError.visibility = if (mobileValid) View.GONE else View.VISIBLE
        updateSubmitButton()
    }

    @OnTextChanged(R.id.et_programRegistration_email)
    fun onTextChangedEmail() {
        emailValid = if (mEtEmail.text != null && mEtEmail.text?.length == 0) true
        else Patterns.EMAIL_ADDRESS.matcher(mEtEmail.text.toString()).matches()
        mTilEmail.isErrorEnabled = !emailValid
        mTilEmail.error = if (emailValid) "" else mStringEmailError
        updateSubmitButton()
    }

    /**
     * The chooser's options lead to checkPermissionsAndPickImage.
     */
    @OnClick(R.id.btn_userForm_upload)
    fun onClickUploadImage() {
        imageChooserSheet?.show()
    }

    /**
     * Clears both the local path and the uploaded URL, so the next submit sends no photo. The
     * photo is not one of the submit flags, so the button is unaffected.
     */
    @OnClick(R.id.tv_programRegistration_avatarRemove)
    fun onClickAvatarRemove() {
        mTvAvatarRemove.visibility = View.INVISIBLE
        mIvAvatar.visibility = View.INVISIBLE
        mBtnPhotoUpload.visibility = View.VISIBLE
        localImagePath = null
        photoUrl = null
    }

    /**
     * The picker opens on maxDate, the moment initViews ran, rather than on a chosen date, and it
     * cannot go past that moment. Nothing is shown when hostContext is null.
     */
    @OnClick(R.id.et_programRegistration_dob)
    fun onClickDob() {
        SystemUtil.setSoftInputAlwaysHidden(hostContext)
        maxDate?.let {
            DatePickerDialog(
                hostContext ?: return,
                dateSetListener,
                it[Calendar.YEAR],
                it[Calendar.MONTH],
                it[Calendar.DAY_OF_MONTH]
            ).apply {
                datePicker.maxDate = it.timeInMillis
                show()
            }
        }
    }

    /**
     * Builds a fresh dialog over EdDataConstant.indianStatesWithLadakh and passes the current
     * choice. The selection comes back through stateListener.
     */
    @OnClick(R.id.et_programRegistration_state)
    fun onClickState() {
        stateDialog = AdditionalInfoBottomSheetDialog(
            hostContext,
            EdDataConstant.indianStatesWithLadakh,
            mStringStatesTitle,
            selectedState,
            stateListener
        )
        stateDialog?.show()
    }

    /**
     * The button is disabled first, so it cannot be tapped again until onRegistrationSuccess or
     * onSubmitFailed enables it.
     */
    @OnClick(R.id.btn_userForm_submit)
    fun onClickSubmitButton() {
        mSubmitButton.isEnabled = false
        showLoading()
        submitForm()
    }

    /**
     * Re-enables the button and shows a thank-you alert whose OK button finishes the host
     * activity.
     */
    override fun onRegistrationSuccess(programRegistration: ProgramRegistration?) {
        hideLoading()
        mSubmitButton.isEnabled = true
        DialogBuilderUtil.showAlertDialog(
            hostContext,
            null,
            mStringThankYouForRegister,
            mStringOk,
            null,
            DialogInterface.OnClickListener { _, _ -> activity?.finish() },
            null,
            false,
            user?.organizationId ?: 0
        )
    }

    /**
     * Re-enables the button so the user can retry after the error message.
     */
    override fun onSubmitFailed() {
        hideLoading()
        mSubmitButton.isEnabled = true
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Builds a new registration from the current view state. The mobile number gets the "+91-"
     * prefix that prefill strips, and the date is written as MM-dd-yyyy, for example "03-15-1990".
     * The gender is 0 or 1, or else 2. Because submit needs genderSelected, 2 stands for the
     * transgender button. An empty email is sent as "", and photo may be null.
     */
    private fun submitForm() {
        ProgramRegistration().apply {
            aadhaarInformation = AadhaarInformation().apply {
                name = mEtName.text.toString()
                mobile = "+91-${mEtMobileNumber.text}"
                email = mEtEmail.text.toString()
                selectedDate?.time?.let {
                    dob = SimpleDateFormat("MM-dd-yyyy", Locale.US).format(it)
                }
                state = selectedState
                gender =
                    if (mRadioButtonMale.isChecked) 0 else if (mRadioButtonFemale.isChecked) 1 else 2
                photo = photoUrl
                // Always true here, because the submit button is enabled only while the
                // confirmation checkbox is checked.
                certified = true
            }
            if (hasPresenter()) mPresenter.submitRegistration(this)
        }
    }

    override fun onVideoUploaded(
        s3BucketConfiguration: S3BucketConfiguration?,
        uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?
    ) {
        if (s3BucketConfiguration != null && uploadVideoToS3BucketResponse != null) photoUrl =
            if ("Private".equals(
                    s3BucketConfiguration.acl,
                    ignoreCase = true
                )
            ) "https://" + s3BucketConfiguration.AWSCDNHost + "/" + uploadVideoToS3BucketResponse.key
            else uploadVideoToS3BucketResponse.location
    }

    /**
     * Only shows a message; the avatar and its spinner are left as they are.
     */
    override fun onUploadFailed() {
        showMessage(mStringImageUploadFailed)
    }

    override fun showAvatarLoading() {
        // Half opacity dims the preview while the spinner shows over it.
        mIvAvatar.alpha = 0.5F
        mPbAvatarProgress.visibility = View.VISIBLE
    }

    override fun hideAvatarLoading() {
        mIvAvatar.alpha = 1.0F
        mPbAvatarProgress.visibility = View.GONE
    }

    fun checkPermissionsAndPickImage() {
        // On API 33 and above, all four permissions are requested together under code 2 when any
        // of video, images or audio is missing. The picker opens only when those three media
        // permissions are granted, and also the camera permission when the camera is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Check if the Android version is 33 or above
            val imagePermissionsTiramisu = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), imagePermissionsTiramisu, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), imagePermissionsTiramisu, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), imagePermissionsTiramisu, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (useCamera && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                launchImagePicker()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hostContext?.let {
                when {
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED -> {
                        requestCameraPermission()
                        return
                    }

                    ContextCompat.checkSelfPermission(
                        hostContext!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED -> {
                        requestStoragePermission()
                        return
                    }

                    else -> {
                        launchImagePicker()
                    }
                }
            } ?: launchImagePicker()
        } else {
            // Below API 23, permissions are granted at install time, so the picker opens directly.
            launchImagePicker()
        }
    }

    /**
     * Delegates to SystemUtil with the camera request code and the denial texts, using
     * organization id 0 when there is no user.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(
            hostContext,
            activity,
            Manifest.permission.CAMERA,
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mCameraPermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * Same flow as requestCameraPermission, but for READ_EXTERNAL_STORAGE under the storage
     * request code.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(
            hostContext,
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    private fun launchImagePicker() {
        if (useCamera) {
            CameraDataUtil.openCamera(hostContext)
        } else {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            activity?.startActivityForResult(
                Intent.createChooser(intent, mStringImageChooserTitle), 200
            )
        }
    }

    /**
     * Wraps one selection in the list that UploadService takes, and a null selection does nothing.
     * The Filestack client is initialized from hostContext and user before each upload. Exceptions
     * are logged only when enableFlag is set.
     */
    private fun uploadSelection(selection: Selection?) {
        try {
            selection?.let {
                val client = FilestackUtil.getConfig(hostContext, user)
                Util.initializeClient(client, null)
                val selections = arrayListOf<Selection>()
                selections.add(selection)
                if (selections.isNotEmpty()) startUploadService(selections)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in uploadItem : ${e.message}")
        }
    }

    /**
     * Passes the list under "selectionList"; completion is reported back through uploadReceiver.
     */
    private fun startUploadService(selections: java.util.ArrayList<Selection>) {
        hostContext?.let { context ->
            val intent = Intent(context, UploadService::class.java).apply {
                putExtra("selectionList", selections)
            }
            context.startService(intent)
        }
    }

    /**
     * Enables the button only when all seven flags are true. Enabled, it gets a primaryColor
     * background and stroke with white text. Otherwise it gets a white background,
     * mDisabledButtonTextColor text and stroke, and is disabled. Both styles use the same stroke
     * width.
     */
    private fun updateSubmitButton() {
        val defaultColor = primaryColor
        val defaultDisabledColor: Int = Color.WHITE
        val defaultColorStateList = ColorStateList.valueOf(defaultColor)
        val defaultDisabledColorStateList =
            ColorStateList.valueOf(mDisabledButtonTextColor)
        if (nameValid && mobileValid && emailValid && dobValid && stateValid && genderSelected && confirmed) {
            mSubmitButton.setBackgroundTintList(defaultColorStateList)
            mSubmitButton.setTextColor(defaultDisabledColor)
            mSubmitButton.setStrokeColor(defaultColorStateList)
            mSubmitButton.setEnabled(true)
            mSubmitButton.strokeWidth = mDimen1Dp
        } else {
            mSubmitButton.setBackgroundTintList(ColorStateList.valueOf(defaultDisabledColor))
            mSubmitButton.setTextColor(mDisabledButtonTextColor)
            mSubmitButton.setStrokeColor(defaultDisabledColorStateList)
            mSubmitButton.setEnabled(false)
            mSubmitButton.strokeWidth = mDimen1Dp
        }
    }

    /**
     * Holds the factory for the fragment.
     */
    companion object {

        /**
         * Sets user, primaryColor and programRegistration directly on the new instance, and
         * setupForm reads them later in onActivityCreated.
         */
        fun newInstance(
            user: User?, primaryColor: Int, programRegistration: ProgramRegistration?
        ): ProgramRegistrationUserFormFragment {
            val fragment = ProgramRegistrationUserFormFragment()
            fragment.user = user
            fragment.primaryColor = primaryColor
            fragment.programRegistration = programRegistration
            return fragment
        }
    }
}
