package com.galvatro.feature.secret.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReleaseTree
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Displays various aspects related to this application.
 * <p>
 * A fragment to show the version name and code associated with this application.
 * <br> Provides a mechanism to enable/disable logs capturing
 * </p>
 */
class SecretFragment : BaseFragment()
{
    // <editor-fold desc="Field(s)">
    private var context: Context? = null
    private var listener: SecretFragmentListener? = null
    private var user: User? = null

    // ButterKnife unbinder
    private var unbinder: Unbinder? = null

    // Setting preference
    private var preferenceUtil: PreferenceUtil? = null

    // Log flag control
    @BindView(R.id.enable_log_value)
    lateinit var mEnableValue: SwitchCompat

    // Build info
    @BindView(R.id.vesion_value)
    lateinit var mVersionValue: AppCompatTextView

    @BindView(R.id.vesion_code_value)
    lateinit var mVersionCodeValue: AppCompatTextView

    @BindView(R.id.build_value)
    lateinit var mBuildValue: AppCompatTextView

    @BindView(R.id.branch_value)
    lateinit var mBranchValue: AppCompatTextView

    @BindView(R.id.rest_api_endpoint_value)
    lateinit var mEndPointValue: AppCompatTextView

    @BindView(R.id.android_sdk_version_value)
    lateinit var mAndroidSdkVersionValue: AppCompatTextView

    @BindView(R.id.android_api_version_value)
    lateinit var mAndroidApiVersionValue: AppCompatTextView

    @BindView(R.id.environment_radio_group)
    lateinit var mSwitchEnvironmentRadioGroup: RadioGroup

    @BindView(R.id.switch_environment_container)
    lateinit var mSwitchEnvironmentContainer: RelativeLayout
    // </editor-fold>

    // <editor-fold desc="Interface Definition">
    interface SecretFragmentListener
    {
        /**
         * Get the current user object.
         */
        fun getUser(): User?

        fun getRestApiServiceRequest(): RestApiServiceRequest

        fun getCurrentScreen(): String?
    }
    // </editor-fold>

    // <editor-fold desc="Lifecycle callbacks">

    // <editor-fold desc="Fragment">
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Store the context
        context = activity
        // The listener is set only when the host activity implements SecretFragmentListener.
        // Otherwise user stays null.
        if (context is SecretFragmentListener)
        {
            listener = context as SecretFragmentListener
        }
        if (listener.isNotNull())
        {
            user = listener?.getUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflate the fragment view hierarchy
        val view = inflater.inflate(R.layout.secret_fragment, container, false)
        // Bind the views using ButterKnife
        unbinder = ButterKnife.bind(this, view)

        // Must be set before the init calls below, which read and write preferences through it.
        preferenceUtil = PreferenceUtil.getInstance(context)
        // The organization id falls back to 0 when no user is available.
        val color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        PresentationUtility.tintSwitchColors(context, mEnableValue, color)

        bindBuildInfo()
        // Views are bound before this call. Setting isChecked to true fires onSwitchLogs through
        // the bound listener, which plants a DebugTree. Leaving it false on a fresh switch fires
        // nothing.
        initLogSettings()
        initEnvironmentState()

        return view
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The bound view fields belong to the destroyed view and must not be used after this.
        unbinder?.unbind()
    }

    private fun resetRestApiServiceRequest()
    {
        try
        {
            // Updating the API end point as per the environment selection.
            val restAPIServiceParameters = RestAPIServiceParameters()
            restAPIServiceParameters.endpoint = EdDataUtility.getApiEndPoint(context, "www")

            // Nothing runs when listener is null. The result and any error are ignored.
            listener?.getRestApiServiceRequest()?.executeSingle(object : SingleSubscriber<Boolean?>()
            {
                override fun onSuccess(isServiceInitialized: Boolean?)
                {
                    // nothing to do
                }

                override fun onError(e: Throwable)
                {
                    // nothing to do
                }

            }, restAPIServiceParameters)
        }
        catch (exception: Exception)
        {
            // Failures while building or starting the request are logged only when logging is
            // enabled.
            if (EdDataConstant.enableFlag)
            {
                Timber.e("Exception caught in resetRestApiServiceRequest ==>> %s", exception.message)
            }
        }
    }

    // <editor-fold desc="Auxillary method(s)">
    /**
     * Apply the environment option.
     * @param environmentOption Environment option.
     */
    private fun applyEnvironmentOption(environmentOption: Int)
    {
        // environmentOption is a view id from checkedRadioButtonId. It is -1 when nothing is
        // checked, which falls into the else branch.
        when (environmentOption)
        {
            R.id.development_radio_btn ->
            {
                if (mSwitchEnvironmentRadioGroup.isNotNull())
                {
                    mSwitchEnvironmentRadioGroup.check(R.id.development_radio_btn)
                    EdDomainConstant.selectedTabIndex = 0
                }
            }
            R.id.production_radio_btn ->
            {
                if (mSwitchEnvironmentRadioGroup.isNotNull())
                {
                    mSwitchEnvironmentRadioGroup.check(R.id.production_radio_btn)
                    EdDomainConstant.selectedTabIndex = 1
                }
            }
            else ->
            {
                if (mSwitchEnvironmentRadioGroup.isNotNull())
                {
                    mSwitchEnvironmentRadioGroup.clearCheck()
                    // By default no environment selected.
                    EdDomainConstant.selectedTabIndex = -1
                }
            }
        }
        // The stored values are 0 for development, 1 for production and -1 for none.
        // restoreEnvironmentSelection maps these back to radio buttons.
        preferenceUtil?.putInt("environment_selected", EdDomainConstant.selectedTabIndex)
    }

    /**
     * Initialization of environment option.
     */
    private fun initEnvironmentState()
    {
        val currentActivity = listener?.getCurrentScreen()
        // The prefix match ignores case. A null screen name hides the environment switcher.
        if (currentActivity.isNotNull() && currentActivity!!.startsWith("launcher_screen", true))
        {
            mSwitchEnvironmentContainer.visibility = View.VISIBLE
        }
        else
        {
            mSwitchEnvironmentContainer.visibility = View.GONE
        }
        // A missing preference gives -1, which clears the selection. A null preferenceUtil gives
        // 0, which restores the development option.
        val optionChecked = preferenceUtil?.getInt("environment_selected", -1) ?: 0
        EdDomainConstant.selectedTabIndex = optionChecked
        restoreEnvironmentSelection(optionChecked)
    }

    /**
     * Method to restore the radio button state.
     */
    private fun restoreEnvironmentSelection(optionChecked: Int)
    {
        when (optionChecked)
        {
            0 ->
            {
                if (mSwitchEnvironmentRadioGroup.isNotNull())
                {
                    mSwitchEnvironmentRadioGroup.check(R.id.development_radio_btn)
                }
            }
            1 ->
            {
                if (mSwitchEnvironmentRadioGroup.isNotNull())
                {
                    mSwitchEnvironmentRadioGroup.check(R.id.production_radio_btn)
                }
            }
            else ->
            {
                if (mSwitchEnvironmentRadioGroup.isNotNull())
                {
                    mSwitchEnvironmentRadioGroup.clearCheck()
                }
            }
        }
    }

    /**
     * Binds/sets the build information on the UI.
     */
    fun bindBuildInfo()
    {
        mVersionValue.text = "2023.12"
        mVersionCodeValue.text = "263"
        mBranchValue.text = "release"
        mBuildValue.text = "16666"
        mEndPointValue.text = apiEndPoint
        mAndroidSdkVersionValue.text = Build.VERSION.RELEASE
        mAndroidApiVersionValue.text = Build.VERSION.SDK_INT.toString() + ""
    }

    /**
     * Initializes the logs settings.
     */
    fun initLogSettings()
    {
        // Determine the initial state of the switch based on a shared preference, defaulting to false if not found
        EdDataConstant.enableFlag = preferenceUtil?.getBoolean("enablelog", false) == true
        // This reads the same "enablelog" key as the line above, so both flags start equal. Both
        // are false when the key is missing or preferenceUtil is null.
        EdDomainConstant.featureEnabledByDefault = preferenceUtil?.getBoolean("enablelog", false) == true
        // Apply the determined or default state to the switch
        mEnableValue.isChecked = EdDataConstant.enableFlag
    }

    @OnCheckedChanged(R.id.enable_log_value)
    fun onSwitchLogs(isChecked: Boolean)
    {
        // Used ButterKnife for setting OnCheckedChanged event on UI and toggle Log
        // Output state of the switch for debugging purposes
        if (EdDataConstant.enableFlag)
        {
            // This uses the flag's value from before the toggle, so it prints only when logging
            // was already on.
            Timber.d("Switch State=$isChecked")
        }
        // Both flags and the "enablelog" preference always hold the same value, so the next
        // initLogSettings restores this state.
        EdDataConstant.enableFlag = isChecked
        EdDomainConstant.featureEnabledByDefault = isChecked
        preferenceUtil?.putBoolean("enablelog", isChecked)
        // Uproot all current trees to reset the logging behavior.
        Timber.uprootAll()
        // Plant a new tree based on the switch state
        if (isChecked)
        {
            if (EdDataConstant.enableFlag)
            {
                Timber.d("Debug Tree")
            }
            Timber.plant(Timber.DebugTree())
        }
        else
        {
            if (EdDataConstant.enableFlag)
            {
                Timber.d("Release Tree")
            }
            Timber.plant(ReleaseTree())
        }
    }

    @OnClick(R.id.switch_environment_apply_changes_btn)
    fun onClickSwitchEnvironmentApplyChangesBtn()
    {
        // Store the environment selection
        applyEnvironmentOption(mSwitchEnvironmentRadioGroup.checkedRadioButtonId)
        // This runs after applyEnvironmentOption, so selectedTabIndex and the stored preference
        // already hold the new choice.
        resetRestApiServiceRequest()
    }
    // </editor-fold>

    companion object
    {
        // Shared by every instance of this fragment. Each newInstance call overwrites it, and
        // bindBuildInfo reads whatever value it holds when the view is created.
        private var apiEndPoint: String? = null

        /**
         * Create a new instance of the type SecretFragment.
         * @param endPoint The REST API endpoint.
         * @return An instance of [SecretFragment]
         */
        fun newInstance(endPoint: String?): SecretFragment
        {
            val fragment = SecretFragment()
            // The endpoint goes into this static field, not the fragment arguments.
            apiEndPoint = endPoint
            return fragment
        }
    }
}
