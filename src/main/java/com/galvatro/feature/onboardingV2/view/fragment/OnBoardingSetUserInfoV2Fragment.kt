/*
 * Drives the onboarding step where a user confirms their first and last name, may set a new
 * password, may accept the terms, and can upload a profile picture. In onCreate the host activity
 * is cast to the nested listener interface. It supplies the user and organization and takes over
 * navigation. The injected presenter loads data and reports back through view callbacks such as
 * showInitialData, showUser and onUserInfoUpdated. Text and checkbox handlers store per-field
 * validity flags, which updateNextButtonState combines to enable Next. Picked images are uploaded
 * by a started service whose result returns as a local broadcast to uploadReceiver; the stored
 * Filestack record or picture URL is later sent by updateProfile.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSetUserInfoV2View
import com.galvatro.util.CompatUtils
import com.galvatro.util.CryptoUtility
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink

import java.io.File

import javax.inject.Inject

import timber.log.Timber

class OnBoardingSetUserInfoV2Fragment : LoadDataFragment(), OnBoardingSetUserInfoV2View {
    companion object {
        /**
         * Takes no arguments because every piece of state is read from the host activity in
         * onCreate or loaded by the presenter.
         */
        fun createInstance(): OnBoardingSetUserInfoV2Fragment {
            return OnBoardingSetUserInfoV2Fragment()
        }
    }

    @Inject
    lateinit var mPresenter: OnBoardingSetUserInfoV2Presenter
    /**
     * Set in onCreate by casting the host activity, so it is non-null from then on. Its safe-call
     * uses still guard each call.
     */
    private var listener: OnBoardingSetUserInfoV2FragmentListener? = null
    @JvmField
    @BindColor(R.color.border_color)
    var mBoarderColor: Int = 0
    @BindView(R.id.btn_onBoardingV2UserInfo_next)
    lateinit var mBtnNext: AppCompatButton
    @BindView(R.id.pb_onBoardingV2UserInfo_nextProgress)
    lateinit var mProgressNextButton: ProgressBar
    @BindView(R.id.card_onBoardingV2UserInfo_userAcceptanceParent)
    lateinit var mCardUserAcceptanceParent: CardView
    @BindView(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    lateinit var mCbUserAcceptance: AppCompatCheckBox
    @JvmField
    @BindColor(R.color.red)
    var mColorErrorState: Int = 0
    @JvmField
    @BindColor(R.color.color_divider_v2)
    var mColorNormalState: Int = 0
    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0
    @BindDrawable(R.drawable.default_theme_btn_style)
    lateinit var mDrawableButtonBackground: Drawable
    @BindDrawable(R.drawable.ic_default_user)
    lateinit var mDrawableDefaultUser: Drawable
    @BindDrawable(R.drawable.ic_password_eye_hide)
    lateinit var mDrawableEyeClosed: Drawable
    @BindDrawable(R.drawable.ic_password_eye_open)
    lateinit var mDrawableEyeOpen: Drawable
    @BindView(R.id.etv_onBoardingV2UserInfo_firstName)
    lateinit var mEtvFirstName: AppCompatEditText
    @BindView(R.id.etv_onBoardingV2UserInfo_lastName)
    lateinit var mEtvLastName: AppCompatEditText
    @BindView(R.id.etv_onBoardingV2UserInfo_password)
    lateinit var mEtvPassword: AppCompatEditText
    @BindView(R.id.group_onBoardingV2UserInfo_password)
    lateinit var mGroupPassword: Group
    @BindView(R.id.iv_onBoardingV2UserInfo_passwordToggle)
    lateinit var mIvPasswordToggle: AppCompatImageView
    @BindView(R.id.iv_onBoardingV2UserInfo_userImage)
    lateinit var mIvUserImage: AppCompatImageView
    @BindView(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    lateinit var mIvUserImageEdit: AppCompatImageView
    @BindView(R.id.pb_onBoardingV2UserInfo_userImageProgress)
    lateinit var mProgressUserImage: ProgressBar
    @JvmField
    @BindString(R.string.some_thing_wrong_message)
    var mUploadFailureMessage: String? = null
    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    @BindString(R.string.grant)
    lateinit var mGrant: String
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String
    @BindView(R.id.scrollview_onBoardingV2UserInfo_parent)
    lateinit var mScrollView: ScrollView
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String
    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameError)
    lateinit var mTvFnameError: TextView
    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameError)
    lateinit var mTvLnameError: TextView
    @BindView(R.id.tv_onBoardingV2UserInfo_passwordValidationMessage)
    lateinit var mTvPasswordValidation: AppCompatTextView
    @BindView(R.id.tv_onBoardingV2UserInfo_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView
    @BindView(R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage)
    lateinit var mTvUserAcceptanceMessage: AppCompatTextView
    /**
     * The name, password and acceptance flags all start false, so Next stays disabled until the
     * text handlers and bindOnBoardingData have run.
     */
    private var firstNameValid: Boolean = false
    private var lastNameValid: Boolean = false
    private var organization: Organization? = null
    /**
     * Set by updateUserAcceptanceVisibility from the organization config. When true, the
     * acceptance checkbox must be checked before Next enables, and updateProfile sends
     * tacAccepted.
     */
    private var acceptanceRequired: Boolean = false

    /**
     * True only when every password rule passes, or when no password reset is required (set in
     * bindOnBoardingData).
     */
    private var passwordValid: Boolean = false
    /**
     * Tracks whether the password field currently shows plain text; onPasswordToggleClick flips it
     * after swapping the input type.
     */
    private var passwordVisible: Boolean = false
    /**
     * The same spannable instance is recoloured on each password change and then reassigned to
     * mTvPasswordValidation so the new spans are shown.
     */
    private var passwordSpannable: SpannableString? = null

    // User Attributes
    private var expertTopics: List<Topic>? = null
    /**
     * Both topic lists are filled only by updateTopics and are copied unchanged into the profile
     * attributes by updateProfile; they stay null if updateTopics never runs.
     */
    private var learningTopics: List<Topic>? = null

    /**
     * Comes from the loaded user. It controls whether the password group is shown and whether
     * updateProfile sends an encrypted password.
     */
    private var passwordResetRequired: Boolean = false
    /**
     * Written by uploadReceiver and onVideoUploaded. updateProfile sends it only when no Filestack
     * record is stored.
     */
    private var pictureUrl: String? = null
    private var user: User? = null
    /**
     * The host activity, stored in onCreate and used as the Context for resources, broadcasts and
     * utility calls.
     */
    var hostContext: Context? = null
    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String
    @BindString(R.string.one_number)
    lateinit var mStrOneNumber: String
    @BindString(R.string.one_symbol)
    lateinit var mStrOneSymbol: String
    @BindString(R.string.one_uper_case_letter)
    lateinit var mStrOneUpperCaseLetter: String
    @BindString(R.string.onBoaring_fname_lName_error)
    lateinit var mStringNameError: String
    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String
    @BindString(R.string.onBoarding_image_upload_failed)
    lateinit var mStringImageUploadFail: String
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWong: String
    private var unbinder: Unbinder? = null
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0
    /**
     * Organization primary colour parsed once in onCreate; used for the Next button colours and
     * the length-limit dialog.
     */
    private var themeColor: Int = 0
    /**
     * Non-null while a picked image has not yet been confirmed as uploaded. onNextClicked uses
     * this to decide between re-uploading and updating the profile.
     */
    private var selectedImageUri: Uri? = null
    /**
     * The Filestack record from the last completed upload; onFilestackUploaded later copies a key
     * onto it, and updateProfile sends it in place of pictureUrl.
     */
    private var filestack: Filestack? = null

    /**
     * Receives the upload service's local broadcast, registered in onCreate and unregistered in
     * onDestroyView. A "complete" status with a link stores the result; any other status shows the
     * failure message and restores the avatar.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // The status comparison ignores case; any value other than "complete", including a
                // missing extra, takes the failure branch.
                if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                    val intentSelection = intent.getParcelableExtra<Selection>("selection")
                    // The cast throws if the extra is missing or of another type; the surrounding
                    // catch only logs, so the image stays in its progress state.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    if (fileLink.isNotNull()) {
                        val fileStackUrl: String
                        val filestackLocal = CardCreateExtensionUtil.buildFilestack(intentSelection, fileLink)
                        val url = filestackLocal.url
                        // A built URL of exactly 2048 characters is accepted, while one of 2049
                        // characters shows the limit dialog and stores nothing.
                        if (url.length <= 2048) {
                            // The stored picture URL is built from the CDN base and the link
                            // handle, not from the longer URL that was length-checked.
                            fileStackUrl = "https://cdn.filestackcontent.com/" + fileLink.handle
                            val filestack = PresentationUtility.toFilestack(fileLink, intentSelection)
                            this@OnBoardingSetUserInfoV2Fragment.filestack = filestack
                            pictureUrl = fileStackUrl
                            // Clearing the pending URI makes the next onNextClicked go straight to
                            // updateProfile instead of uploading again.
                            selectedImageUri = null
                            onUploadResult(true)
                            if (PresentationUtility.hasText(fileStackUrl)) {
                                // Posts metadata for the uploaded handle through the presenter;
                                // the metadata URL is derived from the host context, the handle
                                // and the current user.
                                mPresenter.uploadFileStackMetaData(FilestackUtil.getMetadataUrl(hostContext, fileLink.handle, user), fileLink.handle)
                            }
                        } else {
                            // The dialog only dismisses itself; the upload result is dropped and
                            // no onUploadResult call is made.
                            DialogBuilderUtil.showFspEligibleInfoDialog(hostContext, mSupportOnly2048Characters, "", themeColor) { alertDialog -> alertDialog.dismiss() }
                        }
                    } else {
                        onUploadResult(false)
                    }
                } else {
                    // The failure branch hides the spinner and falls back to the default avatar
                    // through onUploadResult(false).
                    showMessage(mUploadFailureMessage)
                    mProgressUserImage.visibility = View.GONE
                    onUploadResult(false)
                }
            } catch (e: Exception) {
                // Exceptions are logged only when the debug flag is on; otherwise they are
                // swallowed silently.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
                }
            }
        }
    }

    /**
     * Runs from onActivityCreated after views are bound and organization is set in onCreate. It
     * prepares the password hint, the nested scrolling, the step counter and the button colours.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {

        // Set password validation view
        passwordSpannable = SpannableString(mPasswordConditionsStr)
        // The hint starts uncoloured; onTextChangedPassword adds spans to this same object as
        // rules are met.
        mTvPasswordValidation.text = passwordSpannable
        // With all flags still false at this point, this disables Next until validation runs.
        updateNextButtonState()

        // Allow scrolling of user acceptance message
        mScrollView.setOnTouchListener { _, _ ->
            mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(false)
            // Returning false lets the scroll view handle the touch normally after it has
            // re-allowed interception.
            false
        }
        mTvUserAcceptanceMessage.setOnTouchListener { _, _ ->
            mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(true)
            // Asking the parent not to intercept lets the acceptance text scroll on its own inside
            // the outer scroll view.
            false
        }

        // Set screen sequence
        if (organization != null) {
            val onBoardingOptions = organization!!.onBoardingOptions
            if (onBoardingOptions != null) {
                // Fills the sequence string with the current step number (profileSetup) and the
                // total step count derived from the organization.
                mTvScreenSequence.text = String.format(mStringScreenSequence, onBoardingOptions.profileSetup, PresentationUtility.countOnBoardingSteps(organization))
            }
        }

        // Set Color
        CompatUtils.setButtonColors(hostContext, mBtnNext, CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor), CompatUtils.createColorStateList(themeColor, mBoarderColor))
        // Text colours come from a colour state list, so enabled and disabled Next look different;
        // updateNextButtonState applies the same list again.
        mBtnNext.setTextColor(hostContext?.let { ContextCompat.getColorStateList(it, R.color.topics_chip_text_color) })
    }

    private fun updateNextButtonState() {
        // For example, with both names valid, no password reset (passwordValid true), and
        // acceptance required but unchecked, Next is disabled; checking the box enables it.
        mBtnNext.isEnabled = firstNameValid && lastNameValid && passwordValid && (!acceptanceRequired || mCbUserAcceptance.isChecked)
        mBtnNext.setTextColor(hostContext?.let { ContextCompat.getColorStateList(it, R.color.topics_chip_text_color) })
    }

    private fun updateUserAcceptanceVisibility() {
        // The config check decides both whether the acceptance card is visible and whether Next
        // requires the checkbox.
        val enabled = OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING, organization)
        if (enabled) {
            mCardUserAcceptanceParent.visibility = View.VISIBLE
            acceptanceRequired = true
            if (organization != null && organization?.configs != null) {
                val configs = organization!!.configs
                for (config in configs) {
                    if (config != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equals(config.name, ignoreCase = true)) {
                        MarkDownToHtmlUtil.setMarkdownText(hostContext, mTvUserAcceptanceMessage, PresentationUtility.getAcceptanceMessage(hostContext, organization?.acceptanceMessagesOptions), null, organization?.id ?: 0)
                        // When a message config is found, the markdown message is set and the
                        // method returns early, so the movement method below is applied only when
                        // no such config exists.
                        return
                    }
                }
            }
            // Makes the plain acceptance text scrollable inside its bounded view.
            mTvUserAcceptanceMessage.movementMethod = ScrollingMovementMethod()
        } else {
            // With the card hidden, acceptanceRequired false removes the checkbox term from
            // updateNextButtonState.
            mCardUserAcceptanceParent.visibility = View.GONE
            acceptanceRequired = false
        }

    }

    private fun registerUploadReceiver() {
        val context = hostContext
        if (context != null) {
            // Must match the action the upload service broadcasts on, or uploadReceiver never
            // fires.
            val receiverFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            // Uses the local broadcast manager, so only broadcasts sent inside this app process
            // reach the receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, receiverFilter)
        }
    }

    private fun bindOnBoardingData(onBoardingInitialData: OnBoardingInitialData?) {
        // A null payload is ignored; the presenter reports load failures separately through
        // showInitialDataError.
        onBoardingInitialData?.let {
            try {
                // An already finished onboarding hands control to the host and binds nothing.
                if (onBoardingInitialData.onBoardingCompleted) {
                    listener?.onOnBoardingCompleted()
                } else {
                    val currentUser = onBoardingInitialData.user
                    currentUser?.let {
                        passwordResetRequired = it.passwordResetRequired
                        // The password fields show only when a reset is required; otherwise
                        // passwordValid is forced true so the password does not block Next.
                        mGroupPassword.visibility = if (passwordResetRequired) View.VISIBLE else View.GONE
                        passwordValid = !passwordResetRequired

                        // Load user profile picture
                        ImageUtil.getInstance().loadImage(hostContext, ImageUtil.getUserAvatarUrl(currentUser), mIvUserImage, true, user)
                        // Setting text fires the OnTextChanged handlers, which validate the names
                        // and refresh Next.
                        mEtvFirstName.setText(it.firstName)
                        mEtvLastName.setText(it.lastName)
                        // Names already present are locked unless a password reset is required;
                        // missing names keep both fields editable.
                        if (PresentationUtility.hasText(it.firstName) && PresentationUtility.hasText(it.lastName)) {
                            if (!passwordResetRequired) {
                                mEtvFirstName.isEnabled = false
                                mEtvLastName.isEnabled = false
                            }
                        } else {
                            mEtvFirstName.isFocusable = true
                            mEtvFirstName.isEnabled = true
                            mEtvLastName.isEnabled = true
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while binding is logged only when the debug flag is on; the screen
                // keeps whatever state it reached.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught setUserInfo  ==>> " + e.message)
                }
            }

        }
    }

    private fun injectDependencies() {
        // The component comes from the hosting activity through LoadDataFragment; when it is null,
        // injection and attachment are skipped.
        val mOnBoardingComponent = getComponent(OnBoardingV2Component::class.java)
        if (mOnBoardingComponent != null) {
            mOnBoardingComponent.injectSetUserInfo(this)
            // The presenter must be attached before fetchCurrentUser so its result can reach
            // showUser.
            mPresenter.attachView(this)
        }
        // Show current user
        mPresenter.fetchCurrentUser()
    }

    private fun updateProfileImageVisibility() {
        // The edit icon is hidden when the organization hosts profile images itself; it is also
        // shown when the organization or its configs are null.
        mIvUserImageEdit.visibility = if (organization != null && organization?.configs != null && PresentationUtility.isOrgConfigEnabled(organization!!.configs, "customer_hosted_profile_image")) View.GONE else View.VISIBLE
    }

    private fun loadUserProfile() {
        // Results arrive asynchronously through showInitialData or showInitialDataError.
        mPresenter.loadOnBoardingData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: the presenter must exist before initViews and loadUserProfile use it, and
        // views are already bound by onCreateView.
        injectDependencies()
        initViews()
        loadUserProfile()
        updateProfileImageVisibility()
        // Runs after initViews, so the acceptance requirement it sets is only applied to Next on
        // the next checkbox or text change.
        updateUserAcceptanceVisibility()
    }

    @OnCheckedChanged(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    fun onCheckChangedUserAcceptance() {
        // Checking or unchecking the acceptance box re-evaluates whether Next is enabled.
        updateNextButtonState()
    }

    @OnClick(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    fun onClickImageEdit() {
        // Permissions are checked first; the picker opens only once they are all granted.
        pickImageWithPermissions()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = activity
        // The host activity must be a Context and must implement the listener interface; each cast
        // throws otherwise.
        hostContext = context as Context
        val activity = context as OnBoardingSetUserInfoV2FragmentListener
        listener = activity
        this.user = activity.getCurrentUser()
        this.organization = activity.getCurrentOrganization()
        // Passes the user's organization id, or 0 when no user is available.
        showSkillLimit(user?.organizationId ?: 0)
        // The colour string from PresentationUtility must be parseable by Color.parseColor, which
        // throws on invalid input.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, organization?.id ?: 0))

        // Registering in onCreate means upload results are received even before the view exists;
        // onDestroyView unregisters.
        registerUploadReceiver()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val rootLayout = layoutInflater.inflate(R.layout.fragment_on_boarding_set_user_info_v2, viewGroup, false)
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootLayout)
        // Touches outside input fields on this layout hide the soft keyboard.
        SystemUtil.setupHideKeyboardOnTouch(rootLayout, activity)
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops presenter work before the views it updates are unbound.
        mPresenter.unsubscribe()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
        // Pairs with registerUploadReceiver; without this the receiver would keep a reference to a
        // destroyed view.
        hostContext?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
    }

    @OnClick(R.id.btn_onBoardingV2UserInfo_next)
    fun onNextClicked() {
        // A pending picked image is uploaded again and the profile update is not sent in this
        // branch; a later press, after the receiver clears selectedImageUri, sends it.
        selectedImageUri?.path?.run {
            uploadSelection(ImageUtil.getSelectionFromFile(File(this)))
        } ?: updateProfile()

        // The analytics event is logged on every press, whichever branch ran.
        FirebaseAnalyticsService.logEvent("sign_up_tellus_next_clicked", "action", "Clicked Tell Us Next")
    }

    @OnClick(R.id.iv_onBoardingV2UserInfo_passwordToggle)
    fun onPasswordToggleClick() {
        // When visible, the field is switched back to a password input type and its typeface is
        // reset to default; when hidden, it becomes plain text.
        if (passwordVisible) {
            mIvPasswordToggle.setImageDrawable(mDrawableEyeClosed)
            mEtvPassword.invalidate()
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mEtvPassword.typeface = Typeface.DEFAULT
        } else {
            mIvPasswordToggle.setImageDrawable(mDrawableEyeOpen)
            mEtvPassword.invalidate()
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        // The flag flips only after the input type change, so it always names the state now shown.
        passwordVisible = !passwordVisible
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_firstName)
    fun onTextChangedFirstName() {
        // Trimmed text is validated, so a name made only of spaces counts as empty.
        var firstName = mEtvFirstName.text.toString().trim()

        if (PresentationUtility.hasText(firstName)) {
            // The whole name must avoid the listed symbols. For example, "Anne-Marie" passes
            // because the hyphen is allowed, while "Jo;hn" fails on the semicolon.
            firstNameValid = Regex("[^~!@#\$%^&*={}|\\[\\]\\:\";<>?]+").matches(firstName)
            mTvFnameError.text = if (firstNameValid) "" else mStringNameError

            if (firstNameValid)
                setNormalTint(mEtvFirstName)
            else
                setErrorTint(mEtvFirstName)
        } else {
            // An empty name disables Next but shows no error text or error tint.
            firstNameValid = false
            mTvFnameError.text = ""
            setNormalTint(mEtvFirstName)
        }

        updateNextButtonState()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_lastName)
    fun onTextChangedLastName() {
        var lastName = mEtvLastName.text.toString().trim()

        if (PresentationUtility.hasText(lastName)) {
            // Uses the same character rule as the first name.
            lastNameValid = Regex("[^~!@#\$%^&*={}|\\[\\]\\:\";<>?]+").matches(lastName)
            mTvLnameError.text = if (lastNameValid) "" else mStringNameError
            if (lastNameValid)
                setNormalTint(mEtvLastName)
            else
                setErrorTint(mEtvLastName)
        } else {
            lastNameValid = false
            mTvLnameError.text = ""
            setNormalTint(mEtvLastName)
        }

        updateNextButtonState()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_password)
    fun onTextChangedPassword() {
        // Starts as valid, and each failed rule below clears the flag, so all four rules must
        // pass.
        passwordValid = true

        if (passwordSpannable != null) {
            // First resets the whole hint to the secondary colour so that rules no longer met lose
            // their highlight.
            val color = ContextCompat.getColor(hostContext!!, R.color.text_secondary_v2)
            passwordSpannable!!.setSpan(ForegroundColorSpan(color), 0, mPasswordConditionsStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (mEtvPassword.text != null) {
            var highlightStart: Int
            // Length is checked on the untrimmed text, while the other rules use trimmed text. For
            // example, "Abcdefg1" meets the length, upper-case and digit rules, so those phrases
            // are highlighted, but with no symbol it leaves passwordValid false.
            if (mEtvPassword.text.toString().length >= 8) {
                highlightStart = mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters)
                if (highlightStart > -1 && passwordSpannable != null)
                    passwordSpannable!!.setSpan(ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                            highlightStart,
                            highlightStart + mStrAtLeastEightCharacters.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else
                passwordValid = false

            // Each highlight is applied only if the rule phrase is found inside the hint string; a
            // missing phrase still lets the rule count toward validity.
            if (PresentationUtility.indexOfUpperCase(mEtvPassword.text.toString().trim()) >= 0) {
                highlightStart = mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter)
                if (highlightStart > -1 && passwordSpannable != null)
                    passwordSpannable!!.setSpan(ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                            highlightStart,
                            highlightStart + mStrOneUpperCaseLetter.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else
                passwordValid = false

            // Symbol presence is decided by PresentationUtility.indexOfSpecialChar, which returns
            // an index of at least zero when a symbol is found.
            if (PresentationUtility.indexOfSpecialChar(mEtvPassword.text.toString().trim()) >= 0) {
                highlightStart = mPasswordConditionsStr.indexOf(mStrOneSymbol)
                if (highlightStart > -1 && passwordSpannable != null)
                    passwordSpannable!!.setSpan(ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                            highlightStart, highlightStart + mStrOneSymbol.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else
                passwordValid = false

            // The digit rule works the same way as the others: met rules highlight their phrase,
            // and an unmet rule clears passwordValid.
            if (PresentationUtility.indexOfDigit(mEtvPassword.text.toString().trim()) >= 0) {
                highlightStart = mPasswordConditionsStr.indexOf(mStrOneNumber)
                if (highlightStart > -1 && passwordSpannable != null)
                    passwordSpannable!!.setSpan(ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                            highlightStart,
                            highlightStart + mStrOneNumber.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else
                passwordValid = false
        }
        // Reassigning the same spannable makes the TextView draw the updated spans.
        mTvPasswordValidation.text = passwordSpannable

        updateNextButtonState()
    }


    /**
     * Puts Next into its busy state: disabled, no label, spinner shown. hideNextButtonLoader reverses
     * this.
     */
    override fun showNextButtonLoader() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun onUploadResult(isUploadSuccess: Boolean) {
        // Reverses showImageUploadProgress on both success and failure.
        mIvUserImage.alpha = 1f
        mProgressUserImage.visibility = View.GONE
        mIvUserImageEdit.isEnabled = true
        // Fall back to the default avatar when the upload failed
        if (!isUploadSuccess)
            mIvUserImage.setImageDrawable(mDrawableDefaultUser)
    }

    override fun showInitialDataError() {
        // Initial data failures only show a message; the fields stay as they were.
        showMessage(mStringSomethingWentWong)
    }

    override fun showImageUploadProgress() {
        // Dims the avatar and disables the edit icon so no second pick starts during an upload;
        // onUploadResult restores both.
        mIvUserImage.alpha = 0.25f
        mProgressUserImage.visibility = View.VISIBLE
        mIvUserImageEdit.isEnabled = false
    }

    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {
        filestack?.let {
            // Only the key is copied, and only when both an upload record and a stored Filestack
            // record exist.
            this.filestack?.key = it.key
        }
    }

    override fun navigateToNext() {
        // Navigation is delegated entirely to the host activity.
        listener?.navigateToNextScreen()
    }

    override fun onUserInfoUpdated() {
        // The update succeeded: the flow moves on to the next step, then Next is reset.
        listener?.navigateToNextScreen()
        hideNextButtonLoader()
    }

    /**
     * The S3 path sets pictureUrl from the response location; a null response is treated as a
     * failed upload.
     */
    override fun onVideoUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?) {
        uploadVideoToS3BucketResponse?.let {
            pictureUrl = uploadVideoToS3BucketResponse.location
            selectedImageUri = null
            onUploadResult(true)
        } ?: onUploadResult(false)
    }

    private fun requestCameraPermission() {
        // Uses the shared rationale helper with its own request code; the result is handled
        // outside this fragment.
        SystemUtil.requestPermissionWithRationale(hostContext, activity, Manifest.permission.CAMERA,
                3, mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun requestStoragePermission() {
        // Storage permission uses request code 2, the same code used for the media permissions on
        // newer platforms.
        SystemUtil.requestPermissionWithRationale(hostContext, activity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                2,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun startUploadService(selections: ArrayList<Selection>) {
        hostContext?.let { context ->
            val intent = Intent(context, UploadService::class.java)
            // The selection list is passed to UploadService as an extra, and the service reports
            // back through the local broadcast.
            intent.putExtra("selectionList", selections)
            context.startService(intent)
        }
    }

    private fun uploadSelection(selection: Selection?) {
        if (selection != null) {
            try {
                // The Filestack client is initialised from the user's config before every upload,
                // so showUser's stored keys must already be in place.
                val metadata = FilestackUtil.getFilestackConfig(hostContext, user)
                Util.initializeClient(metadata, null)
                val selections = ArrayList<Selection>().apply {
                    add(selection)
                }
                if (selections.size > 0) {
                    startUploadService(selections)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : " + e.message)
                }
            }

        }
    }

    private fun pickImageWithPermissions() {
        // On Android 13 and later, media read permissions replace storage; a missing video, image
        // or audio permission requests all four, including camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)

            // Checks run in order and the first missing permission triggers the request; the
            // picker is not opened during that call.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2)
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2)
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2)
            } else {
                // The picker receives the avatar view, and the chosen image comes back through
                // loadSelectedImage.
                listener?.openImagePicker(mIvUserImage)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Between Marshmallow and Android 13, camera is checked before storage, each through
            // its rationale helper.
            if (ContextCompat.checkSelfPermission(hostContext!!, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(hostContext!!, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                listener?.openImagePicker(mIvUserImage)
            }
        } else {
            // Below Marshmallow, permissions are granted at install, so the picker opens directly.
            listener?.openImagePicker(mIvUserImage)
        }
    }

    private fun updateProfile() {
        // Without an organization or onboarding options, nothing is sent and Next gives no
        // feedback.
        if (organization != null) {
            val onBoardingOptions = organization!!.onBoardingOptions
            if (onBoardingOptions != null) {
                val parameters = UpdateProfileParameters()
                // The shared user object is updated locally with the trimmed names before the
                // request is built.
                user?.firstName = mEtvFirstName.text.toString().trim()
                user?.lastName = mEtvLastName.text.toString().trim()

                // Form JSON
                parameters.firstName = mEtvFirstName.text.toString().trim()
                parameters.lastName = mEtvLastName.text.toString().trim()
                if (passwordResetRequired) {
                    // The password is sent encrypted, and only when a reset is required; the raw
                    // text is not trimmed.
                    parameters.password = CryptoUtility.encrypt(mEtvPassword.text.toString())
                }
                parameters.profileAttributes = ProfileAttributes()
                if (acceptanceRequired)
                    // The acceptance flag is sent as the string "true" and only when acceptance
                    // was required, which Next already enforced.
                    parameters.profileAttributes.tacAccepted = "true"
                parameters.profileAttributes.learningTopics = learningTopics
                parameters.profileAttributes.expertTopics = expertTopics
                // The device's current language is sent only when the user has no profile
                // language, so an existing choice is kept.
                if (!(user.isNotNull() && user?.profile.isNotNull() && PresentationUtility.hasText(user?.profile?.language))) {
                    parameters.profileAttributes.language = TranslationUtil.getCurrentLanguage(hostContext)
                }

                // Either the Filestack record list or pictureUrl is sent, never both; a stored
                // record takes precedence.
                if (filestack.isNotNull()) {
                    val filestackList = mutableListOf<Filestack>()
                    filestack?.let {
                        filestackList.add(it)
                        parameters.filestack = filestackList
                    }
                } else parameters.pictureUrl = pictureUrl

                // clearAvatar is set to true on every request.
                parameters.clearAvatar = true
                // The step value is the organization's profileSetup number, the same one shown in
                // the screen sequence.
                parameters.step = onBoardingOptions.profileSetup
                // Without a listener there is no user or organization id, so no request is made.
                listener?.let { setUserInfoListener ->
                    mPresenter.updateUserInfo(parameters, setUserInfoListener.getUserId(), setUserInfoListener.getOrganizationId())
                }
            }
        }
    }

    /**
     * Re-enables Next unconditionally, without rechecking the validation flags through
     * updateNextButtonState.
     */
    override fun hideNextButtonLoader() {
        mBtnNext.isEnabled = true
        mBtnNext.text = mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    fun updateTopics(event: User?) {
        // A null user or profile leaves the previous topic lists unchanged.
        event?.run {
            this.profile?.apply {
                this@OnBoardingSetUserInfoV2Fragment.learningTopics = this.learningTopics
                this@OnBoardingSetUserInfoV2Fragment.expertTopics = this.expertTopics
            }
        }
    }

    private fun setErrorTint(edTv: AppCompatEditText) {
        // SRC_IN replaces the background's colour with the error colour while keeping its shape.
        edTv.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColorErrorState, BlendModeCompat.SRC_IN)
    }

    private fun setNormalTint(edTv: AppCompatEditText) {
        // Restores the divider colour with the same blend mode used by setErrorTint.
        edTv.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColorNormalState, BlendModeCompat.SRC_IN)
    }

    override fun showImageUploadError() {
        // Clearing the pending URI stops onNextClicked from retrying the failed image.
        showMessage(mStringImageUploadFail)
        selectedImageUri = null
        onUploadResult(false)
    }

    override fun showUserInfoUpdateError() {
        // Update failures reset Next so the user can press it again.
        showMessage(mStringSomethingWentWong)
        hideNextButtonLoader()
    }

    override fun showUser(user: User?) {
        val context = hostContext
        if (context != null && user != null) {
            if (PresentationUtility.hasText(user.fileStackApiKey))
                // Each Filestack setting is saved only when it has text, so missing values keep
                // what is already stored.
                SecuredSharePreferenceUtil.putString(EdDataConstant.PREF_FILE_STACK_KEY, user.fileStackApiKey)
            if (PresentationUtility.hasText(user.filestackAppV2))
                // App configs are saved under the current user's organization id, or 0 when none
                // is known.
                SecuredSharePreferenceUtil.saveFilestackAppV2(context, user.filestackAppV2, this.user?.organizationId ?: 0)
            if (PresentationUtility.hasText(user.filestackApp))
                SecuredSharePreferenceUtil.saveFilestackApp(context, user.filestackApp, this.user?.organizationId ?: 0)
        }
    }

    fun loadSelectedImage(selectedImageUri: Uri?) {
        try {
            selectedImageUri?.run {
                // Only URIs with a path are used, because both the preview and the upload file are
                // built from that path.
                if (this.path != null) {
                    this@OnBoardingSetUserInfoV2Fragment.selectedImageUri = this
                    // The preview is shown immediately while the upload starts in the background.
                    ImageUtil.getInstance().loadImageFromUri(hostContext, this, mIvUserImage, true)
                    this.path?.let {
                        val file = File(it)
                        uploadSelection(ImageUtil.getSelectionFromFile(file))
                    }
                }
            }
        } catch (e: OutOfMemoryError) {
            // Only OutOfMemoryError is caught here; the pending URI may already be set when it is
            // thrown.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> " + e.message)
            }
        }
    }

    override fun showInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        // Delegates directly to bindOnBoardingData, which handles a null payload.
        bindOnBoardingData(onBoardingInitialData)
    }

    /**
     * Contract the host activity must fulfil. The fragment reads the user and organization in
     * onCreate and the ids in updateProfile, and hands off completion, next-screen navigation and
     * image picking.
     */
    interface OnBoardingSetUserInfoV2FragmentListener {
        fun onOnBoardingCompleted()
        fun getOrganizationId(): Int
        fun getCurrentUser(): User?
        fun getCurrentOrganization(): Organization?
        fun getUserId(): Int
        fun navigateToNextScreen()
        fun openImagePicker(imageView: AppCompatImageView?)
    }
}
