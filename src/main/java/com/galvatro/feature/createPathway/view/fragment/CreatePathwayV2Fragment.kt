/*
 * Drives a screen for creating or editing a pathway card with a title, a rich-text description, an
 * optional cover image and a choice of manual or automatic completion. The host activity supplies
 * user, organization, request type, card query and session service through
 * CreatePathwayV2FragmentListener in onCreate. onActivityCreated then injects the presenter,
 * registers a local upload receiver and wires the views. In edit mode it asks the presenter for
 * the existing card, whose result is handled by showPathwayDetail. The Next button is re-checked
 * on every title, description, focus or radio change, and pressing it either uploads a picked
 * image first or opens the card settings screen with a PostInsight built from the form.
 */
package com.galvatro.feature.createPathway.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.createPathway.helper.OnStartDragListener
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter
import com.galvatro.feature.createPathway.view.CreatePathwayView
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.kotlinExtensions.addAfterTextChangedListener
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.util.ArrayList
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Implements CreatePathwayView so initPresenter can attach it to the presenter,
 * OnStartDragListener, and the upload popup's listener, so a tapped upload option comes back
 * through onUploadOptionClick.
 */
@Instrumented
class CreatePathwayV2Fragment : LoadDataFragment(), CreatePathwayView, OnStartDragListener, UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * Organization primary color parsed in onCreate; it stays 0 when the host does not implement
     * the listener. It tints the enabled Next button, the checked radio buttons and the URL-length
     * dialog.
     */
    private var organizationColor: Int = 0
    /**
     * Holds EdDataConstant.manuallyLabel or automaticallyLabel once a radio button is checked or a
     * loaded card is applied. While it is null, isSelectionValid fails whenever the provider group
     * is visible, which keeps Next disabled.
     */
    private var selectedOption: String? = null
    /**
     * Written by isDescriptionInvalid: reset to empty when a description is mandatory, then set to
     * the description label when the editor has no text.
     */
    private var descriptionErrorText: String? = null
    /**
     * Files handed to UploadService when Next is pressed. onImageSelected replaces the contents,
     * so at most one image is pending, and removeOnAttachment empties the list.
     */
    private var selections = ArrayList<Selection>()
    /**
     * Card fetched by loadCard on the add-to-pathway screen; buildPostInsight passes it on. It
     * stays null in other modes or when the fetch returns no card.
     */
    private var addToPathwayCard: Card? = null
    /**
     * Handles local upload broadcasts; it is registered in initPresenter and unregistered in
     * onDestroyView.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only broadcasts without an uploadingType extra are handled; any other broadcast is
            // ignored entirely, including the hideLoading call at the end.
            if (intent.getStringExtra("uploadingType") == null) {

                val status = intent.getStringExtra("status")
                val selection = intent.getParcelableExtra<Selection>("selection")
                // The as? cast yields null instead of throwing when the extra is missing or of
                // another type, which skips the Filestack branch below.
                val fileLink = intent.getSerializableExtra("fileLink") as? FileLink

                if (fileLink.isNotNull) {
                    val uploadedFilestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                    // The uploaded file is marked as the card's cover image.
                    uploadedFilestack.isCoverImage = true;
                    // URLs of up to 2048 characters are kept. A 2049-character URL takes the else
                    // branch, which shows the limit dialog and drops the attachment.
                    if(uploadedFilestack.url.length <= 2048) {
                        // Replaces the pending Filestack; showFilestack copies a metadata key onto
                        // this object, and buildPostInsight sends it.
                        filestack = uploadedFilestack
                        // Metadata is requested only when FilestackUtil returns a non-empty URL
                        // for the file link's handle.
                        val handle = FilestackUtil.getFileUrl(hostContext, fileLink?.handle, user)
                        if (handle.isNotNullOrEmpty()) {
                            mCreatePathwayPresenter.loadFileStackMetaData(handle, fileLink?.handle);
                        }
                    }else{
                        // The dialog's only action dismisses it; the attachment is removed right
                        // away, without waiting for the dialog to close.
                        DialogBuilderUtil.showFspEligibleInfoDialog(
                                hostContext, mSupportOnly2048Characters,
                                "", organizationColor
                        ) {
                            it?.dismiss()
                        }
                        removeOnAttachment()
                        isAttachmentPresent = false
                    }
                }

                // Runs independently of the branch above. A missing status, or any value other
                // than complete (ignoring case), reports failure and clears the attachment, even
                // when a file link arrived.
                if (!status.isNotNull || !status.equals("complete", ignoreCase = true)) {
                    showMessage(mUploadFailureMessage)
                    removeOnAttachment()
                    isAttachmentPresent = false
                }

                // Ends the loading indicator shown by postPathwayToServerClick for every handled
                // broadcast, whether it succeeded or failed.
                hideLoading()
            }
        }
    }

    /**
     * Sets the title to the edit or create label, so isEditMode must already be set. It also
     * styles the action bar, the header background and the header texts for the user's
     * organization, using id 0 when no user is known.
     */
    private fun refreshHeader() {
        mCreatePathwayTextView.text = if (isEditMode) mEditPathwayLabel else mCreatePathwayLabel
        ActionBarUtil.setupActionBar(hostContext, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(hostContext, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mCreatePathwayTextView.setTextColor(ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
        mCardCancelTv.setTextColor(ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
    }

    /**
     * Shows a remote cover image in the attachment slot together with its remove button; a null
     * URL leaves all three views unchanged.
     */
    private fun showCardImage(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mRemoveImageAttachment.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(
                hostContext, imageCardUrl,
                mUploadAttachment, false, user
            )
        }
    }

    /**
     * Looks up the rich-text options child fragment declared in the layout and hands it the
     * description editor and the organization color. If the fragment is absent, the show and hide
     * helpers do nothing.
     */
    private fun initRtOptionFragment() {
        rtOptionFragment = childFragmentManager
            .findFragmentById(R.id.fragment_pathwayCreation_rtOptionList) as PathwayCreationRTOptionFragment?
        rtOptionFragment?.richEditor = mAddDescriptionEditTextView
        rtOptionFragment?.primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, organization?.id ?: 0))
    }

    /**
     * Each global layout pass of the main container re-runs the keyboard check, so the options
     * panel follows the soft keyboard as it opens and closes.
     */
    private fun registerKeyboardListener() {
        mMainContainer.viewTreeObserver.addOnGlobalLayoutListener {
            handleKeyboardVisibility()
        }
    }

    /**
     * Estimates keyboard height as the root height minus the bottom of the visible window frame,
     * and treats more than 15% of the root as an open keyboard. For a 2000 px root with a visible
     * bottom at 1200, 800 exceeds the 300 threshold and the panel shows. With the bottom at 1900,
     * 100 falls short and the panel hides. The panel also stays hidden while isEditorFocused is
     * true, which onTitleFocusChanged sets while the title has focus.
     */
    private fun handleKeyboardVisibility() {
        val rectangle = Rect()
        mMainContainer.getWindowVisibleDisplayFrame(rectangle)
        val screenHeight: Int = mMainContainer.rootView.height
        val keyboardHeight = screenHeight - rectangle.bottom
        val threshold = screenHeight * 0.15
        val isKeyboardOpen = keyboardHeight > threshold
        if (isKeyboardOpen && mAddDescriptionEditTextView.isFocusable && !isEditorFocused) {
            showRtOptionFragment()
        } else {
            hideRtOptionFragment()
        }
    }

    /**
     * Configures the RichEditor description field. The label gets a star when the organization
     * makes pathway tags mandatory, and the editor gets its placeholder, height and padding from
     * integer resources. Backgrounds are made transparent, web view settings are applied, and then
     * text and focus callbacks are attached.
     */
    private fun setupDescriptionEditor() {
        mDescriptionLabelTV.text =
            if (OrganizationUtil.isPathwayTagsMandatory(organization)) mDescriptionStarLabel else mDescriptionText
        mAddDescriptionEditTextView.setPlaceholder(mAddDescriptionText)
        mAddDescriptionEditTextView.setEditorHeight(integerTwenty)
        mAddDescriptionEditTextView.setInputEnabled(true)
        mAddDescriptionEditTextView.setPadding(
            integerFive,
            integerFive,
            integerFive,
            integerFive
        )
        mAddDescriptionEditTextView.setEditorBackgroundColor(Color.TRANSPARENT)
        mAddDescriptionEditTextView.setBackgroundColor(Color.TRANSPARENT)
        BrowserUtility.configureWebView(hostContext, mAddDescriptionEditTextView)
        // Every edit re-checks the Next button, because the description may be mandatory.
        mAddDescriptionEditTextView.setOnTextChangeListener { text: String -> onDescriptionTextChanged(text) }
        mAddDescriptionEditTextView.setOnFocusChangeListener { v: View?, hasFocus: Boolean -> onDescriptionFocusChanged(v, hasFocus) }
    }

    /**
     * Restores the placeholder once the text is cleared, then recomputes Next using the current
     * isDescriptionInvalid.
     */
    private fun onDescriptionTextChanged(text: String) {
        if (text.isEmpty()) mAddDescriptionEditTextView.setPlaceholder(mAddDescriptionText)
        updateNextButtonState(isDescriptionInvalid)
    }

    /**
     * Clears isEditorFocused on any focus change, so the keyboard check can show the options panel
     * again. On gaining focus it moves focus into the editor content and shows the panel at once.
     */
    private fun onDescriptionFocusChanged(v: View?, hasFocus: Boolean) {
        isEditorFocused = false
        if (hasFocus) {
            mAddDescriptionEditTextView.focusEditor()
            showRtOptionFragment()
        }
    }

    /**
     * Copies a loaded card into the form. A non-empty title goes to the title field and sets
     * isTitleFilled. The trimmed message goes into the description editor as HTML when a title
     * exists, or into the title field otherwise. Then the profile image, the first attached
     * Filestack and the completion choice are applied.
     */
    private fun applyCardDetails() {
        if (pathwayCard.isNotNull) {
            // Fills cardCreationSetting from the card before the form is touched; this only has an
            // effect in edit mode.
            prepareCardCreationSetting()
            var cardTitle = pathwayCard?.title
            if (cardTitle != null && cardTitle.isNotEmpty()) {
                isTitleFilled = true
                mAddTitleEditTextView.setText(
                    cardTitle
                )
            }
            val cardDescription = pathwayCard?.message
            if (cardDescription.isNotNull) {
                // The message reuses the cardTitle variable; which field it lands in depends on
                // the isTitleFilled value set just above.
                cardTitle = trimSpaces(cardDescription!!)
                if (isTitleFilled) {
                    mAddDescriptionEditTextView.setHtml(cardTitle)
                } else {
                    mAddTitleEditTextView.setText(cardTitle)
                }
            }
            showCardImage(ImageUtil.getCardProfileImageUrl(pathwayCard))
            val filestackList = pathwayCard?.filestackCopy
            // Only the first Filestack is kept as the pending one.
            if (filestackList.isNotNull && filestackList.isNotEmpty()) {
                filestack = filestackList?.get(0)
            }
            // Radio child 1 is the automatic option and child 0 the manual one, so selectedOption
            // is set to match the checked button. A null autoComplete counts as manual.
            if (pathwayCard?.autoComplete == true) {
                (mMarkAsCompleteRadioGroup.getChildAt(1) as RadioButton).isChecked = true
                selectedOption = EdDataConstant.automaticallyLabel
            } else {
                (mMarkAsCompleteRadioGroup.getChildAt(0) as RadioButton).isChecked = true
                selectedOption = EdDataConstant.manuallyLabel
            }
        }
    }

    /**
     * Applies the organization-colored tint to both completion options; see tintRadioButton.
     */
    private fun tintRadioButtons() {
        mManuallyRadioButton.tintRadioButton()
        mAutomaticallyRadioButton.tintRadioButton()
    }

    /**
     * Wires the form once views are bound. Edit mode asks the presenter for the pathway identified
     * by cardQuery; the add-to-pathway screen type shows loading and fetches the card to add. The
     * completion radio group maps each button id to a label, and every change recomputes Next.
     * Next is also evaluated once at the end, so the button starts in the correct state.
     */
    private fun setupUI() {
        // INVISIBLE hides the settings icon but keeps its space in the header layout.
        mCardSettingIcon.visibility = View.INVISIBLE

        setupDescriptionEditor()
        updateMarkAsCompleteVisibility()

        mAddTitleEditTextView.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onTitleFocusChanged(v, hasFocus)
        }

        mAddTitleEditTextView.addAfterTextChangedListener {
            updateNextButtonState(isDescriptionInvalid)
        }

        mCardCancelTv.text = mCancelText
        if (isEditMode) mCreatePathwayPresenter.loadPathwayDetail(cardQuery, true)
        else if ("add_to_pathway_screen_type".equals(requestType, ignoreCase = true)
        ) {
            showLoading()
            loadCard()
        }

        // mMandatoryFieldConverter is a format string applied to the completion label text.
        mMarkAsCompleteLabel.text = String.format(
            mMandatoryFieldConverter,
            mMarkAsCompleteString
        )
        mMarkAsCompleteRadioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.manually_radio_btn -> selectedOption = EdDataConstant.manuallyLabel
                R.id.automatically_radio_btn -> selectedOption = EdDataConstant.automaticallyLabel
            }
            updateNextButtonState(isDescriptionInvalid)
        }
        tintRadioButtons()
        updateNextButtonState(isDescriptionInvalid)
    }

    /**
     * Records title focus in isEditorFocused. Gaining focus hides the options panel and clears
     * focus from both the description view and its editor content, so the keyboard check does not
     * reopen the panel.
     */
    private fun onTitleFocusChanged(v: View?, hasFocus: Boolean) {
        isEditorFocused = hasFocus
        if (hasFocus) {
            hideRtOptionFragment()
            mAddDescriptionEditTextView.clearFocus()
            mAddDescriptionEditTextView.clearFocusEditor()
            updateNextButtonState(isDescriptionInvalid)
        }
    }

    /**
     * The completion group is shown only when OrganizationUtil reports the provider as visible.
     * isSelectionValid uses the same test, so a hidden group never blocks Next.
     */
    private fun updateMarkAsCompleteVisibility() {
        if (OrganizationUtil.isProviderVisible(organization)) showView(mMarkAsCompleteGroupView)
        else hideView(mMarkAsCompleteGroupView)
    }

    /**
     * Does nothing until the options fragment has a view.
     */
    private fun showRtOptionFragment() {
        val view = rtOptionFragment?.view
        if (view != null) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates the upload popup into a three-column grid inside a bottom sheet. A new adapter and
     * a new dialog are created on each call, using the current popupTitles and popupIcons.
     */
    private fun showAttachmentPopup() {
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
        val rv = view.findViewById<RecyclerView>(R.id.popup_rv)
        rv.layoutManager = GridLayoutManager(requireContext(), 3)
        uploadPopupAdapter = UploadPopupAdapter(requireContext(), popupTitles, popupIcons)
        uploadPopupAdapter?.setListener(this)
        rv.adapter = uploadPopupAdapter
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
    }

    /**
     * Sends the selection list to UploadService as the selectionList extra.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        val serviceIntent = Intent(hostContext, UploadService::class.java)
        serviceIntent.putExtra("selectionList", selections)
        requireContext().startService(serviceIntent)
    }

    /**
     * Next is enabled only when the description is not invalid, the title has text after trimming,
     * and a completion option is chosen whenever one is required. A title of three spaces trims to
     * empty, so the button gets the inactive drawable and the secondary text color and is
     * disabled. Any exception is only logged, and only when EdDataConstant.enableFlag is on,
     * leaving the button as it was.
     */
    private fun updateNextButtonState(isDescriptionInvalid: Boolean) {
        try {
            if (!isDescriptionInvalid && mAddTitleEditTextView.isNotNull && mAddTitleEditTextView.text.isNotNull
                && mAddTitleEditTextView.text.toString().trim().isNotEmpty()
                && isSelectionValid
            ) {
                mNextBtn.isEnabled = true
                // The active drawable is tinted with the organization color each time the button
                // is enabled.
                mNextBtn.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, organizationColor)
                mNextBtn.setTextColor(mColorWhite)
            } else {
                mNextBtn.background = mDrawableDeavtiveButtonBackground
                mNextBtn.setTextColor(mColorTextSecondary)
                mNextBtn.isEnabled = false
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in verifyNextButtonStatus : " + e.message)
        }
    }

    /**
     * Acts only in edit mode with a loaded card. It creates an empty CardCreationSetting if none
     * exists and lets CardCreateExtensionUtil populate it from the card.
     */
    private fun prepareCardCreationSetting() {
        val pathCard = pathwayCard
        if (pathCard != null && isEditMode) {
            if (cardCreationSetting == null) cardCreationSetting = CardCreationSetting()
            CardCreateExtensionUtil.populateCreationSetting(
                hostContext, pathCard,
                cardCreationSetting, isEditMode
            )
        }
    }

    /**
     * Finishes the host activity with custom enter and exit animations; hostContext must be an
     * Activity, as set in onCreate.
     */
    private fun finishWithTransition() {
        if (hostContext.isNotNull) {
            (hostContext as Activity).finish()
            (hostContext as Activity).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    /**
     * Resolves the autoComplete flag of the PostInsight. An organization completion state of
     * creatorNotChoose forces true and disabledNext forces false, both compared ignoring case. Any
     * other state, or no state, yields true only when cardCreationSetting exists and
     * selectedOption equals the automatically_label string resource, ignoring case.
     */
    private fun shouldAutoComplete(): Boolean {
        if (organization.isNotNull && organization?.pathwayCompletionState.isNotNull
            && "creatorNotChoose".equals(organization?.pathwayCompletionState?.state, ignoreCase = true)
        ) {
            return true
        }
        return if (organization.isNotNull && organization?.pathwayCompletionState.isNotNull
            && "disabledNext".equals(organization?.pathwayCompletionState?.state, ignoreCase = true)
        ) {
            false
        } else cardCreationSetting.isNotNull && mAutomaticallyLabel.equals(selectedOption, ignoreCase = true)
    }

    /**
     * Fetches the card identified by cardQuery through the host's SessionManagerService; no
     * request is made when the service is null. Both callbacks end the loading shown in setupUI.
     * Success stores a non-null card for buildPostInsight, and failure shows the error message.
     */
    private fun loadCard() {
        sessionManagerService?.fetchByHandle(object : SingleSubscriber<Card?>() {
            override fun onSuccess(card: Card?) {
                hideLoading()
                if (card != null) {
                    addToPathwayCard = card
                }
            }

            override fun onError(error: Throwable) {
                hideLoading()
                if (EdDataConstant.enableFlag) Timber.e("executed onError of the getCard %s", error.message)
                showMessage(error.message)
            }
        }, cardQuery)
    }

    /**
     * Hides the options panel and recomputes Next; nothing happens until the options fragment has
     * a view.
     */
    private fun hideRtOptionFragment() {
        val view = rtOptionFragment?.view
        if (view != null) {
            view.visibility = View.GONE
            updateNextButtonState(isDescriptionInvalid)
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app's process with this
     * action reach uploadReceiver.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(
            requireContext()
        ).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Must run before anything touches mCreatePathwayPresenter or mEventBus. It injects
     * dependencies, attaches this view to the presenter, creates and fills the popup lists, and
     * registers the upload receiver.
     */
    private fun initPresenter() {
        getComponent(CreatePathwayComponents::class.java).inject(this)
        mCreatePathwayPresenter.setView(this)
        // The lists are created before populatePopupOptions, whose null-checked calls would
        // otherwise add nothing.
        popupTitles = ArrayList()
        popupIcons = ArrayList()
        populatePopupOptions()
        registerUploadReceiver()
    }

    /**
     * Uses the same organization check that decides the starred description label.
     */
    private val isDescriptionMandatory: Boolean
        get() = OrganizationUtil.isPathwayTagsMandatory(organization)
    /**
     * When the completion group is hidden, any selection is accepted, including none.
     */
    private val isSelectionValid: Boolean
        get() = if (OrganizationUtil.isProviderVisible(organization)) selectedOption.isNotNullOrEmpty() else true
    /**
     * Returns true when the description is required but missing; when tags are not mandatory it is
     * always false. Otherwise the editor's HTML is read, and a null value or one without text per
     * PresentationUtility.hasText marks it invalid and sets descriptionErrorText to the
     * description label. The local isDescriptionValid holds this invalid result.
     */
    private val isDescriptionInvalid: Boolean
        get() {
            val isDescriptionMandatory = isDescriptionMandatory
            var isDescriptionValid = false
            if (isDescriptionMandatory) {
                descriptionErrorText = ""
                if (OrganizationUtil.isPathwayTagsMandatory(organization)) {
                    val description = mAddDescriptionEditTextView.html
                    if (!description.isNotNull || !PresentationUtility.hasText(description.toString())) {
                        isDescriptionValid = true
                        descriptionErrorText = mDescriptionText
                    }
                }
            }
            return isDescriptionValid
        }

    /**
     * Builds the payload for the settings screen: type pack, the trimmed title, the trimmed
     * description HTML, and the completion flag from shouldAutoComplete. With a pending
     * attachment, the filestack list holds that single Filestack, or is empty if none was built.
     * Without one, edit mode keeps the card's existing filestack and create mode leaves it unset.
     */
    private fun buildPostInsight(): PostInsight {
        val insight = PostInsight()
        insight.cardType = "pack"
        insight.title = mAddTitleEditTextView.text?.toString()?.let { trimSpaces(it) }
        insight.message = mAddDescriptionEditTextView.html?.let { trimSpaces(it) }
        if (isAttachmentPresent) {
            val filestackList: MutableList<Filestack> = ArrayList()
            filestack?.let { filestackList.add(it) }
            insight.filestack = filestackList
        } else if (isEditMode) {
            insight.filestack = pathwayCard?.filestack
        }
        insight.addToPathwayCard = addToPathwayCard
        insight.autoComplete = shouldAutoComplete()
        return insight
    }

    /**
     * Clears both lists before adding, so repeated taps do not duplicate entries. Position 0 is
     * camera and position 1 is gallery, and onUploadOptionClick reads titles by these positions.
     * The adapter is refreshed only if one already exists.
     */
    private fun populatePopupOptions() {
        popupTitles?.clear()
        popupIcons?.clear()
        popupTitles?.add(mCameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_option_camera)
        popupTitles?.add(mGalleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_option_photo_video)
        uploadPopupAdapter?.updateItems(popupTitles, popupIcons)
    }

    /**
     * The host activity, captured in onCreate and cast to Activity when finishing.
     */
    private var hostContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Host contract. It stays null when the activity does not implement it, which leaves all
     * host-supplied fields null.
     */
    private var listener: CreatePathwayV2FragmentListener? = null
    /**
     * onStartDrag starts a drag only when this helper is set.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Compared, ignoring case, with edit_pathway_request in onActivityCreated and with
     * add_to_pathway_screen_type in setupUI.
     */
    private var requestType: String? = null
    private var pathwayCard: Card? = null
    private var isDragging = false
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Identifier of the card to load, used by the presenter in edit mode and by loadCard on the
     * add-to-pathway screen.
     */
    private var cardQuery: String? = null
    private var isEditMode = false
    /**
     * Set once a loaded card has a non-empty title; it decides where applyCardDetails puts the
     * message.
     */
    private var isTitleFilled = false
    private var cardCreationSetting: CardCreationSetting? = null
    /**
     * True when a picked image still needs uploading; Next then uploads first instead of opening
     * the settings screen directly.
     */
    private var isAttachmentPresent = false
    /**
     * True while the title field has focus; it suppresses the options panel in
     * handleKeyboardVisibility.
     */
    private var isEditorFocused = false

    /**
     * ButterKnife fills the bound strings, colors, dimensions, drawables and views below in
     * onCreateView, so none of them can be read before that.
     */
    @BindString(R.string.create_pathway_label)
    lateinit var mCreatePathwayLabel: String

    @BindString(R.string.edit_pathway_screen_title)
    lateinit var mEditPathwayLabel: String

    @BindString(R.string.alert)
    lateinit var mStringAlertTitle: String

    @BindString(R.string.yes)
    lateinit var mStringYesMessage: String

    @BindString(R.string.no)
    lateinit var mStringNoMessage: String

    /**
     * Integer resources used as the editor height and padding in setupDescriptionEditor.
     */
    @BindInt(R.integer.integer_20)
    @JvmField
    var integerTwenty = 0

    @BindInt(R.integer.integer_5)
    @JvmField
    var integerFive = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0

    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mGreenShadeColor = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor = 0

    @BindColor(R.color.white_shade_gainsboro)
    @JvmField
    var mDoneInactiveColor = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    @BindDimen(R.dimen.dimen_88dp)
    @JvmField
    var mSpaceEightyEightMargin = 0

    @BindView(R.id.card_creation_cancel_tv)
    lateinit var mCardCancelTv: AppCompatTextView

    @BindView(R.id.card_create_screen_title)
    lateinit var mCreatePathwayTextView: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindDrawable(R.drawable.organization_background)
    lateinit var mTransparentBlackBackround: Drawable

    @BindDrawable(R.drawable.ic_pathway_placeholder)
    lateinit var mIcPathwayPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_podcast_add)
    lateinit var mIcAddImage: Drawable

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    lateinit var mSettingDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_sample_add_badge)
    lateinit var mSampleBadgeImageIcon: Drawable

    @BindDrawable(R.drawable.ic_gallery)
    lateinit var mIcGallery: Drawable

    @BindView(R.id.card_create_top_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.card_creation_setting_iv)
    lateinit var mCardSettingIcon: AppCompatImageView

    /**
     * Rich-text description editor; its HTML becomes the PostInsight message.
     */
    @BindView(R.id.rd_pathwayCreation_view)
    lateinit var mAddDescriptionEditTextView: RichEditor

    @BindView(R.id.et_add_title)
    lateinit var mAddTitleEditTextView: AppCompatEditText

    @BindView(R.id.pathway_description_label)
    lateinit var mDescriptionLabelTV: AppCompatTextView

    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    /**
     * Next button, styled by updateNextButtonState and handled by postPathwayToServerClick.
     */
    @BindView(R.id.btn_add_update)
    lateinit var mNextBtn: AppCompatButton

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    @BindView(R.id.cl_pathwayCreation_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.group_markAsComplete_idsList)
    lateinit var mMarkAsCompleteGroupView: Group

    /**
     * Its child order matters: applyCardDetails checks child 0 for manual and child 1 for
     * automatic.
     */
    @BindView(R.id.mark_as_complete_radio_group)
    lateinit var mMarkAsCompleteRadioGroup: RadioGroup

    @BindView(R.id.mark_as_complete_label)
    lateinit var mMarkAsCompleteLabel: AppCompatTextView

    @BindView(R.id.automatically_radio_btn)
    lateinit var mAutomaticallyRadioButton: AppCompatRadioButton

    @BindView(R.id.manually_radio_btn)
    lateinit var mManuallyRadioButton: AppCompatRadioButton

    @BindString(R.string.description_label)
    lateinit var mDescriptionText: String

    @BindString(R.string.description_star_label)
    lateinit var mDescriptionStarLabel: String

    @BindString(R.string.title_star_label)
    lateinit var mTitleHintText: String

    @BindString(R.string.pathway_description_hint_label)
    lateinit var mAddDescriptionText: String

    @BindString(R.string.pathway_title_mandatory)
    lateinit var mPathwayTitleMandatoryMessage: String

    @BindString(R.string.add_tags_label)
    lateinit var mAddTagsLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.done)
    lateinit var mDoneText: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelText: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.automatically_label)
    lateinit var mAutomaticallyLabel: String

    @BindString(R.string.add_badge_name_text)
    lateinit var mAddBadgeNameText: String

    @BindString(R.string.select_badge_text)
    lateinit var mSelectAddBadgeText: String

    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFieldConverter: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteString: String

    @BindString(R.string.remove)
    lateinit var mRemoveLabel: String

    @BindString(R.string.ok)
    lateinit var mOkLabel: String

    @BindString(R.string.badge_title_length_err_message)
    lateinit var mBadgeTitleLengthErrorMessage: String

    /**
     * Message for the dialog shown when an uploaded file URL exceeds 2048 characters.
     */
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    var alertDialog: AlertDialog? = null

    /**
     * Injected in initPresenter; any use before onActivityCreated would hit an uninitialized
     * lateinit.
     */
    @Inject
    lateinit var mCreatePathwayPresenter: CreatePathwayPresenter

    /**
     * Injected bus that delivers CardCreationSettingEvent. Registration is guarded by
     * isInitialized checks in onStart and onDestroyView.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Child fragment with rich-text options, shown while the description is being edited with the
     * keyboard open.
     */
    private var rtOptionFragment: PathwayCreationRTOptionFragment? = null
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private var butterKnifeUnbinder: Unbinder? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var popupTitles: MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null
    /**
     * The pending uploaded file, or the first file of a loaded card; cleared by
     * removeOnAttachment.
     */
    private var filestack: Filestack? = null

    /**
     * newInstance takes no arguments; all configuration comes from the host listener in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance() = CreatePathwayV2Fragment()
    }

    /**
     * Reads configuration from the host before any views exist. The organization color uses the
     * user's organization id, falling back to 0 when there is no user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hostContext = activity
        if (activity is CreatePathwayV2FragmentListener)
            listener = activity as CreatePathwayV2FragmentListener
        listener?.run {
            requestType = getRequestType()
            cardQuery = getCardQuery()
            sessionManagerService = getSessionManagerService()
            user = getUser()
            organization = getOrganization()
            organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0))
        }
        showSkillLimit(user?.organizationId ?: 0)
    }


    /**
     * Inflates the layout and binds the ButterKnife fields; the unbinder is kept for
     * onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.create_pathway_fragment_v2, container, false)
        butterKnifeUnbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Tears down what setup created: presenter subscriptions end, bindings are released, the
     * upload receiver is removed, and the event bus registration is dropped if present.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCreatePathwayPresenter.unsubscribe()
        butterKnifeUnbinder?.unbind()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(uploadReceiver)
        if(this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * The order matters. isEditMode must be known before refreshHeader and setupUI branch on it,
     * and injection must precede setupUI's presenter call. The options fragment must be found
     * before the editor callbacks try to show or hide it. A default CardCreationSetting is created
     * when none exists yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isEditMode = "edit_pathway_request".equals(requestType, ignoreCase = true)
        initPresenter()
        refreshHeader()
        if(cardCreationSetting == null){
            cardCreationSetting = CardCreationSetting()
        }
        initRtOptionFragment()
        setupUI()
        registerKeyboardListener()
    }

    /**
     * Registers for EventBus events while the fragment is started; the checks skip registration
     * before injection and avoid registering twice.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> " + e.message)
        }
    }

    /**
     * greenrobot EventBus finds this handler by its method name and calls it on the main thread. A
     * non-null setting in the event replaces the current one.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        cardCreationSettingEvent?.cardCreationSetting?.run {
            if (isNotNull) {
                this@CreatePathwayV2Fragment.cardCreationSetting = this
            }
        }
    }

    /**
     * Only results that have extras and request code 115 are read. The create_card_settings extra
     * replaces cardCreationSetting, which becomes null if that extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data.isNotNull) {
            val extras = data?.extras
            if (extras.isNotNull && requestCode == 115) {
                cardCreationSetting = extras?.getSerializable("create_card_settings") as CardCreationSetting?
            }
        }
    }

    /**
     * 2097152 bytes is 2 * 1024 * 1024, or 2 MiB. Files of that size or larger are rejected.
     * Accepted images are previewed and replace the pending upload selection.
     */
    fun onImageSelected(imagePath: String?) {
        // File.length() returns 0 for a file that does not exist, which passes the size check
        // below.
        val selectedImageFile = File(imagePath)
        if (selectedImageFile.length() < 2097152) {
            val imageSelection = ImageUtil.getSelectionFromFile(File(imagePath))
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            // Decodes the whole file into a bitmap for the preview before any upload starts.
            mUploadAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(selectedImageFile.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mRemoveImageAttachment.visibility = View.VISIBLE
            isAttachmentPresent = true
            // Clearing first keeps only the newest image pending.
            selections.clear()
            imageSelection?.let { selections.add(it) }
        } else {
            isAttachmentPresent = false
            showMessage(mMaxSizeCrossedMessage)
        }
    }

    /**
     * Dismisses the sheet, then passes the tapped option's title, not its position, to the host
     * through onSelectOption.
     */
    override fun onUploadOptionClick(position: Int) {
        if (bottomSheetDialog.isNotNull && bottomSheetDialog?.isShowing == true) {
            bottomSheetDialog?.dismiss()
        }
        popupTitles?.run {
            val selectedOption = this[position]
            listener?.onSelectOption(selectedOption)
        }
    }

    /**
     * Copies the key from the returned Filestack onto the pending one when both exist. It then
     * builds the PostInsight and opens the settings screen with the pack type and the create or
     * edit request name.
     */
    override fun showFilestack(filestack: Filestack?, fsHandler: String?) {
        filestack?.run {
            this@CreatePathwayV2Fragment.filestack?.key = key
        }
        val postInsight = buildPostInsight()
        val requestName = if (isEditMode) "edit_pathway_request" else "create_pathway_request"
        CardNavigator.openCardCreationSettingsWithSelection(
                hostContext,
                "pack",
                pathwayCard,
                isEditMode,
                cardCreationSetting,
                postInsight,
                null,
                user, null, requestName
        )
    }

    /**
     * Marks a drag as active and hands the holder to itemTouchHelper.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (itemTouchHelper.isNotNull) {
            isDragging = true
            itemTouchHelper?.startDrag(viewHolder)
        }
    }

    /**
     * With a pending image, it configures the Filestack client from the user's settings, starts
     * the upload and shows loading; uploadReceiver handles the resulting broadcast. Without one,
     * it opens the settings screen at once with the current form as a PostInsight.
     */
    @OnClick(R.id.btn_add_update)
    fun postPathwayToServerClick() {
        if (isAttachmentPresent) {
            Util.initializeClient(FilestackUtil.getConfig(hostContext, user), null)
            startUploadService(selections)
            showLoading()
        } else {
            val requestName = if (isEditMode) "edit_pathway_request" else "create_pathway_request"
            CardNavigator.openCardCreationSettingsWithSelection(
                    hostContext,
                    "pack",
                    pathwayCard,
                    isEditMode,
                    cardCreationSetting,
                    buildPostInsight(),
                    null,
                    user, null, requestName
            )
        }
    }

    /**
     * Empties the attachment slot and all pending upload state. uploadReceiver also calls it when
     * an upload fails or the URL is too long.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        filestack = null
        isAttachmentPresent = false
        selections.clear()
    }

    /**
     * Rebuilds the option lists before showing the popup, so its adapter gets fresh camera and
     * gallery entries.
     */
    @OnClick(R.id.upload_attachment)
    fun tapOnAttachment() {
        populatePopupOptions()
        showAttachmentPopup()
    }

    /**
     * Leaves the screen through the host's onCancel.
     */
    @OnClick(R.id.card_creation_cancel_tv)
    fun cancelPathwayClick() {
       listener?.onCancel()
    }

    override fun showNoCards() {
        showMessage(mSomethingWentWrong)
    }

    /**
     * Stores a non-null card and fills the form from it; a null result changes nothing.
     */
    override fun showPathwayDetail(pathwayDetailCard: Card?) {
        if (pathwayDetailCard.isNotNull) {
            pathwayCard = pathwayDetailCard
            applyCardDetails()
        }
    }

    /**
     * Clears the attachment flag, so the click handler that follows opens the settings screen
     * instead of uploading again.
     */
    override fun showPathwayCreated() {
        isAttachmentPresent = false
        postPathwayToServerClick()
    }

    /**
     * Contract the host activity implements: getters that onCreate reads once, plus callbacks, of
     * which this fragment calls onCancel and onSelectOption.
     */
    interface CreatePathwayV2FragmentListener {
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getCardQuery(): String?
        fun getRequestType(): String?
        fun getSessionManagerService(): SessionManagerService?
        fun onCardsSelected(cardIdCollection: ArrayList<String>?)
        fun onOptionSelected(selectOption: String?)
        fun onSmartBitesSelected(smartBites: List<Card>?, selectedItemPosition: Int)
        fun onCancel()
        fun onSelectOption(selectOption: String?)
    }

    /**
     * True while the attachment bottom sheet from showAttachmentPopup is showing.
     */
    val isRtOptionShowing: Boolean
        get() = bottomSheetDialog.isNotNull && bottomSheetDialog?.isShowing == true

    /**
     * Builds a two-state tint: unchecked buttons use the secondary text color and checked buttons
     * the organization color, and the first matching state set wins. SRC_IN paints the tint within
     * the button drawable's shape, and invalidate redraws the button.
     */
    fun RadioButton.tintRadioButton(){
        buttonTintList =
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    mColorTextSecondary,
                    organizationColor
                )
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use the new API for Android 10 (API level 29) and later
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            // Use the tint mode on earlier Android versions
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    /**
     * Wraps a local file in a device Selection with a file Uri, its byte length, a MIME type
     * guessed from the name, and the file name. A null file or any exception yields null.
     */
    fun createSelection(file: File?): Selection? {
        var selection: Selection? = null
        try {
            file?.run {
                val fileName = name
                // toInt keeps only the low 32 bits, so lengths above Int.MAX_VALUE bytes wrap
                // around.
                val length = length().toInt()
                // Null when the file extension is not recognized.
                val mime = URLConnection.guessContentTypeFromName(name)
                selection = Selection("device", Uri.fromFile(this), length, mime, fileName)
            }
        } catch (ignored: Exception) {

        }
        return selection
    }

    // Strips leading and trailing whitespace and control characters
    private fun trimSpaces(value: CharSequence): String {
        // Returns a new String; whitespace inside the value, such as line breaks between HTML
        // tags, is kept.
        return value.trim().toString()
    }

}
