/*
 * Shows a user's image in an overlay dialog, with the given title and an underlined view-profile
 * link coloured from the organization's primary colour. show() inflates the layout and builds the
 * AlertDialog, and setupViews then binds the views with ButterKnife, loads the image and wires
 * both ripples before the dialog appears. Each ripple calls a companion function that acts on the
 * dialog instance and then dismisses it. The image ripple opens the full image viewer, and the
 * link hands off to UserOnClickListener.
 */
package com.galvatro.feature.imageViewer.view.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

class UserImageDialog(
    private val mContext: Context, private val mImageUrl: String, private val mActionBarTitle: String,
    private val mUser: User?, private val mLoggedInUser: User, private val mSessionManagerService: SessionManagerService,
    private val mScreenType: String,
) {
    @BindView(R.id.dialog_user_image)
    lateinit var mDialogUserImage: AppCompatImageView

    @BindView(R.id.user_image_ripple_effect)
    lateinit var mImageRipple: RippleView

    @BindView(R.id.user_name)
    lateinit var mUserTitle: AppCompatTextView

    @BindString(R.string.view_profile)
    lateinit var mViewProfile: String

    @BindView(R.id.view_profile_ripple_effect)
    lateinit var mViewProfileRipple: RippleView

    @BindView(R.id.view_profile)
    lateinit var mViewProfileText: AppCompatTextView
    /**
     * Set in show() before setupViews runs, so the click handlers find it non-null.
     */
    private var alertDialog: AlertDialog? = null
    private var dialogView: View? = null
    private var textColor: Int = 0

    /**
     * Binding happens only when show() has already set dialogView; if binding is skipped, the
     * lateinit views below throw on first access.
     */
    private fun setupViews(view: View?) {
        dialogView?.let {
            ButterKnife.bind(this, it)
        }
        // ORs the underline flag into the existing paint flags, so flags already set are kept.
        mViewProfileText.paintFlags = mViewProfileText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The link takes the organization's primary colour. Color.parseColor throws on an
        // unparsable string, and show() catches and logs that, so no dialog appears.
        textColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext, mUser?.organizationId ?: 0
            )
        )
        mViewProfileText.setTextColor(textColor)
        mViewProfileText.text = mViewProfile
        mUserTitle.text = mActionBarTitle
        val imageUtil = ImageUtil.getInstance()
        // Takes its context from the passed view; a null view throws here, and show() logs the
        // failure.
        imageUtil.loadOverlayDialogImage(view!!.context, mImageUrl, mDialogUserImage, mUser)
        // Both listeners call companion functions and pass this dialog explicitly.
        mImageRipple.setOnRippleCompleteListener { onImageRippleClick(this@UserImageDialog, it) }
        mViewProfileRipple.setOnRippleCompleteListener {
            onViewProfileClick(this@UserImageDialog, it)
        }
        view.visibility = View.VISIBLE
    }

    /**
     * This is used for show user profile image.
     */
    fun show() {
        // Any failure while building or showing ends here, is logged, and the dialog is not shown.
        try {
            val inflater = LayoutInflater.from(mContext)
            // Inflated with no parent because AlertDialog.Builder attaches it through setView.
            dialogView = inflater.inflate(R.layout.layout_user_image_overlay_dialog, null)
            val builder = AlertDialog.Builder(mContext)
            builder.setView(dialogView)
            alertDialog = builder.create()
            // Without a window the dialog is neither set up nor shown, and nothing is logged.
            if (isNotNull(alertDialog?.window)) {
                alertDialog?.window?.attributes?.let {
                    // Applies the DialogTheme window animation before the dialog is shown.
                    it.windowAnimations = R.style.DialogTheme
                }
                setupViews(dialogView)
                alertDialog?.show()
            }
        } catch (e: Exception) {
            Log.e("UserImageDialog", "Unable to show user image dialog", e)
        }
    }

    companion object {
        /**
         * Opens the image viewer with the same url, title and user, along with the flags true and
         * false, then closes this overlay.
         */
        private fun onImageRippleClick(dialog: UserImageDialog, view: RippleView) {
            BaseNavigator.navigateToImageViewer(
                dialog.mContext, dialog.mImageUrl, dialog.mActionBarTitle, dialog.mUser, true, false
            )
            dialog.alertDialog?.dismiss()
        }

        private fun onViewProfileClick(dialog: UserImageDialog, view: RippleView) {
            // Builds a new UserOnClickListener from the dialog's stored session data, clicks it
            // with the ripple as the view, then dismisses the overlay.
            UserOnClickListener(
                dialog.mContext, dialog.mSessionManagerService, dialog.mUser, dialog.mLoggedInUser,
                dialog.mScreenType
            ).onClick(view)
            dialog.alertDialog!!.dismiss()
        }
    }
}
