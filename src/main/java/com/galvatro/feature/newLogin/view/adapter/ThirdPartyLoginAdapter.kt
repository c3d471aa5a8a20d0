/*
 * Shows a list of SingleSignOns entries as login buttons in a RecyclerView, each with a label and
 * a logo, and reports taps to a listener. onCreateViewHolder inflates a row and builds a
 * ThirdPartyViewHolder, whose init has ButterKnife fill its views, colors, drawables and strings.
 * onBindViewHolder then has bindSsoItem choose the text and icon for the entry at that position
 * and attach a click handler. The listener is read at click time, not bind time, so it may be set
 * after rows are bound. A null list shows no rows.
 */
package com.galvatro.feature.newLogin.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.SingleSignOns
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotNull

class ThirdPartyLoginAdapter(var mContext: Context, var mSingleSignOns: List<SingleSignOns>?, private val mScreenType: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Can be set directly or through setThirdPartyLoginAdapterListener; both write this same
     * property.
     */
    var listener: ThirdPartyLoginAdapterListener? = null

    /**
     * Every lateinit field here is assigned by the generated binding during init, so none may be
     * read before ButterKnife.bind returns.
     */
    class ThirdPartyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.name_view)
        lateinit var mNameView: AppCompatTextView

        @BindView(R.id.logo_view)
        lateinit var mLogoView: AppCompatImageView

        @BindView(R.id.layout_btn_view)
        lateinit var mLayoutView: ConstraintLayout

        @BindDrawable(R.drawable.ic_email_dark)
        lateinit var mIcEmail: Drawable

        @BindDrawable(R.drawable.ic_google_logo)
        lateinit var mIcGoogle : Drawable

        @BindDrawable(R.drawable.ic_facebook_light)
        lateinit var mIcFacebook : Drawable

        @BindDrawable(R.drawable.ic_linkedin_light)
        lateinit var mIcLinkedin : Drawable

        @BindDrawable(R.drawable.ic_apple_logo_black)
        lateinit var mDrawableAppleLogo : Drawable

        @BindDrawable(R.drawable.ic_sso_generic_icon)
        lateinit var mDrawableSSOGenericLogo : Drawable

        @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
        lateinit var mGoogleLabel: String

        @BindString(R.string.login_and_signup_message_socialauth_apple_button_text)
        lateinit var mStringSignInWithApple : String

        @BindString(R.string.login_message_signinwith)
        lateinit var mStringSignInWith: String

        @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
        lateinit var mLinkdinLabel: String

        @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
        lateinit var mFacebookLabel: String

        @BindString(R.string.onboarding_api_failure_msg)
        lateinit var mSomeThingWentWrong: String

        @BindString(R.string.single_sign_on_sso)
        lateinit var mSingleSignOnDefaultLabel: String

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mSocialLoginIconcolor: Int = 0

        @BindColor(R.color.secondary_btn_active_state_text_color)
        @JvmField
        var mBtnActiveStateColor: Int = 0

        @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
        lateinit var mStringEmail: String


        init {
            ButterKnife.bind(this, itemView)
        }

    }

    fun setThirdPartyLoginAdapterListener(thirdPartyLoginAdapterListener: ThirdPartyLoginAdapterListener?) {
        listener = thirdPartyLoginAdapterListener
    }

    /**
     * Label choice, in order: a labelName containing "apple" in any case gets the Apple text, a
     * labelName equal to "email" ignoring case gets the email text, any other non-empty labelName
     * is passed through capitalize, and an empty one gets the default SSO label.
     */
    private fun bindSsoItem(nameViewHolder: ThirdPartyViewHolder, position: Int) {
        if (mSingleSignOns != null) {
            // Set on each bind because a recycled holder still has whatever state its previous row
            // left.
            nameViewHolder.mLayoutView.isEnabled = true
            nameViewHolder.mNameView.setTextColor(nameViewHolder.mBtnActiveStateColor)
            val singleSignOns: SingleSignOns = mSingleSignOns!![position]
            if (singleSignOns.labelName.lowercase().contains("apple")){
                nameViewHolder.mNameView.text = nameViewHolder.mStringSignInWithApple
            }
           else if(PresentationUtility.hasText(singleSignOns.labelName) && "email".equals(singleSignOns.labelName,true))
                nameViewHolder.mNameView.text = nameViewHolder.mStringEmail
            else
             nameViewHolder.mNameView.text = if(PresentationUtility.hasText(singleSignOns.labelName)) capitalize(singleSignOns.labelName) else nameViewHolder.mSingleSignOnDefaultLabel

            // Icon choice: ssoName or name is compared, ignoring case, with the Google, email,
            // Facebook and LinkedIn labels in that order; then Apple matches on a labelName
            // containing "apple" or a name exactly "apple"; anything else gets the generic logo.
            // For example, ssoName "GOOGLE" matches when mGoogleLabel is "Google".
            var drawable : Drawable? = null
             if (nameViewHolder.mGoogleLabel.equals(singleSignOns.ssoName, true) or nameViewHolder.mGoogleLabel.equals(singleSignOns.name, true)) {
                 drawable = nameViewHolder.mIcGoogle
             }else if (nameViewHolder.mStringEmail.equals(singleSignOns.ssoName, true) or nameViewHolder.mStringEmail.equals(singleSignOns.name, true)) {
                 drawable = nameViewHolder.mIcEmail
             }else if (nameViewHolder.mFacebookLabel.equals(singleSignOns.ssoName, true) or nameViewHolder.mFacebookLabel.equals(singleSignOns.name, true)) {
                 drawable = nameViewHolder.mIcFacebook
             }
             else if (nameViewHolder.mLinkdinLabel.equals(singleSignOns.ssoName, true) or nameViewHolder.mLinkdinLabel.equals(singleSignOns.name, true)) {
                 drawable = nameViewHolder.mIcLinkedin
             }
            else if (singleSignOns.labelName.lowercase().contains("apple") || singleSignOns.name.equals("apple")){
                 drawable = nameViewHolder.mDrawableAppleLogo
             }
            else {
                drawable = nameViewHolder.mDrawableSSOGenericLogo
            }

            if (isNotNull(drawable)) {
                // In dark theme the icon is tinted with the theme icon color, with SRC_ATOP
                // keeping its shape but replacing its color; only ssoName, not name, exempts the
                // Google icon.
                if (ThemeHelper.isDarkTheme(mContext) && !nameViewHolder.mGoogleLabel.equals(singleSignOns.ssoName, true))
                    drawable?.setColorFilter(nameViewHolder.mSocialLoginIconcolor, PorterDuff.Mode.SRC_ATOP)
                // Applied as the view's background, not its image source.
                nameViewHolder.mLogoView.background = drawable
            }else{
                nameViewHolder.mLogoView.visibility = View.GONE
            }
            // The lambda captures this row's entry, and a later bind replaces it, so a tap always
            // reports the entry last bound to this holder.
            nameViewHolder.mLayoutView.setOnClickListener { onItemClick(singleSignOns, nameViewHolder, it) }
        }
    }

    /**
     * Sends the tapped entry to the listener; the view argument is not read here.
     */
    private fun onItemClick(singleSignOns: SingleSignOns, nameViewHolder: ThirdPartyViewHolder, view: View) {
        if (isNotNull(listener))
            listener?.onSingleSignOnSelected(singleSignOns)
        else {
            listener?.onLoginError(nameViewHolder.mSomeThingWentWrong)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is not called while the list is null.
        return if (mSingleSignOns == null) 0 else mSingleSignOns!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ThirdPartyViewHolder, whatever
        // the viewType.
        bindSsoItem(holder as ThirdPartyViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the adapter's context, so the row inflates with that context's
        // theme and resources.
        val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the RecyclerView adds the row itself once the holder is
        // returned.
        val view: View = mInflater.inflate(R.layout.third_party_login_layout, parent, false)
        return ThirdPartyViewHolder(view)
    }

    /**
     * Implemented by whoever hosts the list; onSingleSignOnSelected receives the tapped entry
     * unchanged.
     */
    interface ThirdPartyLoginAdapterListener {
        fun onSingleSignOnSelected(singleSignOns: SingleSignOns?)
        fun onLoginError(message : String?)
    }
}
