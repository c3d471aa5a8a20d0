/*
 * Shows the final onboarding screen, with a Next button and an icon tinted in the organization's
 * color. In onCreate, the host activity is taken as the listener, and the token, organization,
 * user and session manager are read from it. onCreateView binds views with ButterKnife and works
 * out the primary color from the organization id. onActivityCreated then injects dependencies and
 * styles the button and icon with that color. Taps on Next go back to the host, and onDestroyView
 * releases the bindings.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.util.CompatUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import kotlin.jvm.JvmField

class OnBoardingCompletedFragmentV5 : LoadDataFragment() {

    /**
     * Holds the host activity from onCreate onward; it is null before that.
     */
    var mContext: Context? = null

    @BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.onboarding_icon)
    lateinit var mIvOnboardingCompletedIcon: AppCompatImageView

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindDrawable(R.drawable.ic_onboarding_completed)
    lateinit var mOnboardingIcon: Drawable

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    var unbinder: Unbinder? = null
    /**
     * Set in onCreateView and read by setupView, so styling must happen after the view exists.
     */
    private var primaryColor = 0
    var listener: OnBoardingCompletedFragmentV5Listener? = null
    private var token: String? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        mContext = fragmentActivity
        // Only a host that implements the listener is used; otherwise all the data fields stay
        // null and Next taps are ignored.
        if (fragmentActivity is OnBoardingCompletedFragmentV5Listener)
            listener = fragmentActivity
        // Amounts to checking that listener is not null.
        if (listener?.let { it } != null) {
            token = listener?.token
            organization = listener?.getOrganization()
            user = listener?.getUser()
            sessionManager = listener?.getSessionManager()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_completed_v5, container, false)
        unbinder = ButterKnife.bind(this, view)
        // A missing organization falls back to id 0; Color.parseColor throws
        // IllegalArgumentException if the returned string is not a valid color.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))
        return view
    }

    private fun setupView() {
        // Injection runs here, after views are bound, rather than in onCreate.
        getComponent(OnBoardingV5Component::class.java).injectCompletedFragment(this)
        mBtnNext.isEnabled = true
        // Each color state list pairs the organization color with a second bound color, which is
        // the theme default for one list and the divider color for the other.
        CompatUtils.setButtonColors(
            mContext,
            mBtnNext,
            CompatUtils.createColorStateList(primaryColor, mThemeDefaultPrimaryColor),
            CompatUtils.createColorStateList(primaryColor, mColorChipStroke)
        )
        mIvOnboardingCompletedIcon.setImageDrawable(DrawableUtil.tintDrawable(mOnboardingIcon, primaryColor))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated comes after onCreateView, so bound views and primaryColor are ready.
        setupView()
    }

    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        listener?.onNextClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // Clearing the reference prevents a second unbind on a later destroy.
        unbinder = null
    }

    /**
     * The host supplies the session data; of these members, this fragment calls every one except
     * closeActivity.
     */
    interface OnBoardingCompletedFragmentV5Listener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        val token: String?
        fun closeActivity()
        fun getSessionManager(): SessionManagerService?
        fun onNextClicked()
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the host activity.
         */
        fun newInstance(): OnBoardingCompletedFragmentV5 {
            return OnBoardingCompletedFragmentV5()
        }
    }
}
