/*
 * Binds a ThirdPartyViewHolder to its row view and can later clear the view references.
 * Construction looks up the three views by id, then reads two colors, six drawables and eight
 * strings through the view's context and assigns them all to the holder. unbind can succeed only
 * once, because it drops its holder reference before nulling the three view fields reflectively.
 */
package com.galvatro.feature.newLogin.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding".
class `ThirdPartyLoginAdapter$ThirdPartyViewHolder_ViewBinding` @UiThread constructor(
        target: ThirdPartyLoginAdapter.ThirdPartyViewHolder,
        source: View
) : Unbinder {
    /**
     * Kept only until unbind; null means the bindings are already cleared.
     */
    private var holder: ThirdPartyLoginAdapter.ThirdPartyViewHolder? = target

    override fun unbind() {
        val target: ThirdPartyLoginAdapter.ThirdPartyViewHolder = holder
                ?: throw IllegalStateException("Bindings already cleared.")
        // Cleared before the fields, so a second unbind call reaches the exception above.
        holder = null
        // The views are lateinit, so they can only be cleared through their public backing fields.
        val holderClass = ThirdPartyLoginAdapter.ThirdPartyViewHolder::class.java
        // The field names are plain strings, so renaming a view property in the holder makes
        // getField throw NoSuchFieldException when unbind runs.
        holderClass.getField("mNameView").set(target, null)
        holderClass.getField("mLogoView").set(target, null)
        holderClass.getField("mLayoutView").set(target, null)
    }

    init {
        // findRequiredViewAsType throws if the id is absent from the row layout or the view is
        // another type; the description string goes into that error message.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView::class.java)
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'mLogoView'", AppCompatImageView::class.java)
        target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_btn_view, "field 'mLayoutView'", ConstraintLayout::class.java)
        val context = source.context
        val resources = context.resources
        target.mSocialLoginIconcolor = ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color)
        // ContextCompat.getDrawable returns a nullable Drawable, so a missing resource fails here
        // with a NullPointerException during binding.
        target.mIcEmail = ContextCompat.getDrawable(context, R.drawable.ic_email_dark)!!
        target.mIcGoogle = ContextCompat.getDrawable(context, R.drawable.ic_google_logo)!!
        target.mIcFacebook = ContextCompat.getDrawable(context, R.drawable.ic_facebook_light)!!
        target.mIcLinkedin = ContextCompat.getDrawable(context, R.drawable.ic_linkedin_light)!!
        target.mDrawableAppleLogo = ContextCompat.getDrawable(context, R.drawable.ic_apple_logo_black)!!
        target.mDrawableSSOGenericLogo = ContextCompat.getDrawable(context, R.drawable.ic_sso_generic_icon)!!
        // Read once per holder; bindSsoItem compares these localized texts with server-supplied
        // names to choose each row's icon.
        target.mGoogleLabel = resources.getString(R.string.login_and_signup_message_socialauth_google_button_text)
        target.mStringSignInWithApple = resources.getString(R.string.login_and_signup_message_socialauth_apple_button_text)
        target.mStringSignInWith = resources.getString(R.string.login_message_signinwith)
        target.mLinkdinLabel = resources.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
        target.mFacebookLabel = resources.getString(R.string.login_and_signup_message_socialauth_facebook_button_text)
        target.mSomeThingWentWrong = resources.getString(R.string.onboarding_api_failure_msg)
        target.mSingleSignOnDefaultLabel = resources.getString(R.string.single_sign_on_sso)
        target.mStringEmail = resources.getString(R.string.login_and_signup_message_socialauth_email_button_text)
    }
}
