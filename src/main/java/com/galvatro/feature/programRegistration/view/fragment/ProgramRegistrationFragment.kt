/*
 * Runs a program registration flow inside this fragment's own container. It swaps in one of three
 * child steps (option selection, user form or details), picking the step from the registration the
 * presenter loads. onCreate reads the user and the organization color from the host activity.
 * onActivityCreated injects the presenter, attaches this view and starts the fetch. The presenter
 * then calls back into onRegistrationReceived, and the edit icon is visible only while the details
 * step is shown.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AadhaarInformation
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter
import com.galvatro.feature.programRegistration.view.ProgramRegistrationView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject

class ProgramRegistrationFragment : LoadDataFragment(), ProgramRegistrationView {

    @Inject
    lateinit var mProgramRegistrationPresenter: ProgramRegistrationPresenter

    /**
     * Each field holds the last step instance created for it and is overwritten on every show
     * call; only userFormFragment is read back, to forward image picks.
     */
    private var optionSelectionFragment: ProgramRegistrationOptionSelectionFragment? = null
    private var userFormFragment: ProgramRegistrationUserFormFragment? = null
    private var detailsFragment: ProgramRegistrationDetailsFragment? = null

    @BindView(R.id.iv_programRegistration_edit)
    lateinit var mIvRegistrationEdit: AppCompatImageView

    /**
     * Replaced by a tinted copy in applyEditIconTint, so it holds the organization-colored version
     * after onActivityCreated.
     */
    @BindDrawable(R.drawable.ic_program_registration_edit)
    lateinit var mDrawableEdit: Drawable

    @BindView(R.id.group_programRegistration)
    lateinit var mContainerGroup: Group

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrong: String

    private var listener: ProgramRegistrationFragmentListener? = null
    private var unbinder: Unbinder? = null
    private var programRegistration: ProgramRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the host activity implements
        // ProgramRegistrationFragmentListener.
        val fragmentListener = activity as ProgramRegistrationFragmentListener
        listener = fragmentListener
        user = fragmentListener.getUser()
        val context = CleverTapUtil.getAppContext()
        // A missing user or organization id falls back to 0; the resulting color tints the edit
        // icon and is passed to every child step.
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_program_registration, container, false)
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val component = getComponent(ProgramRegistrationComponent::class.java)
        // If no component is found, injection is skipped, the presenter stays uninitialized, and
        // no fetch runs, so no step is ever shown.
        component?.inject(this)
        if (isPresenterInitialized()) {
            mProgramRegistrationPresenter.attachView(this)
            loadRegistration()
        }
        // Runs even without a presenter, because the views and the drawable are already bound by
        // onCreateView.
        applyEditIconTint()
    }


    override fun onRegistrationReceived(programRegistration: ProgramRegistration?) {
        applyRegistrationData(programRegistration)
    }

    override fun showErrorMessage() {
        showMessage(mStringSomethingWentWrong)
    }

    override fun showLoadingIndicator() {
        showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    @OnClick(R.id.tv_programRegistration_cancel)
    fun onClickCancel() {
        listener?.onCancelRegistration()
    }

    @OnClick(R.id.iv_programRegistration_edit)
    fun onClickEditButton() {
        showOptionSelection(true, programRegistration)
    }

    /**
     * Selects a step from the aadhaar data: category 5 goes to option selection in edit mode;
     * category 3 with a null name goes to the user form; a null category, or any category with a
     * name, goes to details. A null registration or null aadhaarInformation goes to option
     * selection in non-edit mode.
     */
    private fun applyRegistrationData(programRegistration: ProgramRegistration?) {
        this.programRegistration = programRegistration
        val registrationReceived = if (programRegistration != null) {
            val aadhaarInformation: AadhaarInformation? = programRegistration.aadhaarInformation
            // run yields true when aadhaarInformation exists and null otherwise, so
            // registrationReceived is a nullable Boolean.
            aadhaarInformation?.run {
                if (category != null && category == 5) {
                    showOptionSelection(true, this@ProgramRegistrationFragment.programRegistration)
                } else if (category != null && name == null) {
                    showUserForm(programRegistration)
                } else {
                    showDetails(this@ProgramRegistrationFragment.programRegistration)
                }
                true
            }
        } else {
            false
        }
        // Comparing with true catches both the false and the null cases.
        if (registrationReceived != true) {
            showOptionSelection(false, this.programRegistration)
        }
    }

    /**
     * The image is dropped if no user form has been created yet.
     */
    fun onImageUriSelected(imageUri: Uri?) {
        userFormFragment?.onImagePicked(imageUri)
    }

    fun refreshUserForm() {
        userFormFragment?.checkPermissionsAndPickImage()
    }

    private fun loadRegistration() {
        mProgramRegistrationPresenter.fetchProgramRegistration()
    }

    private fun applyEditIconTint() {
        mDrawableEdit = DrawableUtil.tintDrawable(mDrawableEdit, primaryColor)
        mIvRegistrationEdit.setImageDrawable(mDrawableEdit)
    }

    /**
     * isEdit is true when the user taps the edit button or when the category is 5, and false when
     * there is no usable registration.
     */
    private fun showOptionSelection(
        isEdit: Boolean,
        programRegistration: ProgramRegistration?
    ) {
        hideEditIcon()
        optionSelectionFragment = ProgramRegistrationOptionSelectionFragment.newInstance(
            user,
            primaryColor,
            isEdit,
            programRegistration
        )
        // Each call replaces whatever step currently fills fragment_container, so only one step is
        // shown at a time.
        replaceFragment(R.id.fragment_container, optionSelectionFragment)
    }

    fun showUserForm(programRegistration: ProgramRegistration?) {
        hideEditIcon()
        userFormFragment =
            ProgramRegistrationUserFormFragment.newInstance(user, primaryColor, programRegistration)
        replaceFragment(R.id.fragment_container, userFormFragment)
    }

    private fun showDetails(programRegistration: ProgramRegistration?) {
        showEditIcon()
        detailsFragment = ProgramRegistrationDetailsFragment.newInstance(user, primaryColor, programRegistration)
        replaceFragment(R.id.fragment_container, detailsFragment)
    }

    /**
     * The steps live in this fragment's own container, so they go through the child fragment
     * manager. Nothing happens once the state is saved.
     */
    private fun replaceFragment(containerViewId: Int, fragment: Fragment?) {
        if (fragment == null || childFragmentManager.isStateSaved) {
            return
        }
        childFragmentManager.beginTransaction().replace(containerViewId, fragment).commit()
    }

    private fun hideEditIcon() {
        mIvRegistrationEdit.visibility = View.GONE
    }

    private fun showEditIcon() {
        mIvRegistrationEdit.visibility = View.VISIBLE
    }

    private fun isPresenterInitialized(): Boolean {
        // Checking the lateinit field avoids UninitializedPropertyAccessException when injection
        // did not happen.
        return this::mProgramRegistrationPresenter.isInitialized
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterInitialized()) {
            // Detaching first stops presenter callbacks from reaching views that are about to be
            // unbound.
            mProgramRegistrationPresenter.detachView()
        }
        unbinder?.unbind()
    }

    /**
     * Stays 0 until onCreate parses the organization color.
     */
    private var primaryColor = 0
    private var user: User? = null

    /**
     * The host activity must implement this interface; it supplies the user and handles cancel.
     */
    interface ProgramRegistrationFragmentListener {
        fun onCancelRegistration()
        fun getUser(): User?
    }

    companion object {
        /**
         * Takes no arguments; the user comes from the host activity in onCreate.
         */
        fun newInstance(): ProgramRegistrationFragment {
            return ProgramRegistrationFragment()
        }
    }
}
