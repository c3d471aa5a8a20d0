/*
 * Wraps Play services security provider installation for one activity and forwards the outcome to
 * an optional listener. installSecurityProvider starts an asynchronous install only for Play Store
 * installs and otherwise reports success at once. The class is itself the install callback:
 * success passes straight through, while failure first shows a notification and, for
 * user-resolvable errors, a dialog whose cancellation reports the failure. Caught exceptions are
 * logged only when the enable flag is set.
 */
package com.galvatro.feature.security

import android.app.Activity
import android.content.Intent

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.PresentationUtility
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

import timber.log.Timber

class SecurityProviderInstaller(
    private val mActivity: Activity, private val mListener: ProviderInstaller.ProviderInstallListener?
) : ProviderInstaller.ProviderInstallListener {

    fun installSecurityProvider() {
        try {
            if (PresentationUtility.isInstalledFromPlayStore(mActivity)) {
                // Passing this as the callback routes the result back through onProviderInstalled
                // or onProviderInstallFailed below.
                ProviderInstaller.installIfNeededAsync(mActivity, this)
            } else {
                // Builds from other sources skip installation and are treated as successful; with
                // a null listener nothing is reported.
                mListener?.onProviderInstalled()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in installSecurityProvider ==>> %s ", exception.message)
            }
        }
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        try {
            val api = GoogleApiAvailability.getInstance()
            api.showErrorNotification(mActivity, errorCode)
            if (api.isUserResolvableError(errorCode)) {
                // Report the failure once the user cancels the resolution dialog
                api.showErrorDialogFragment(mActivity, errorCode, dialogRequestCode) { _ ->
                    notifyInstallFailed(errorCode, recoveryIntent)
                }
            } else {
                notifyInstallFailed(errorCode, recoveryIntent)
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onProviderInstallFailed ==>> %s ", exception.message)
            }
            // Any exception while showing the notification or dialog still reports the failure, so
            // the listener is not left waiting.
            notifyInstallFailed(errorCode, recoveryIntent)
        }
    }

    private fun notifyInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        mListener?.onProviderInstallFailed(errorCode, recoveryIntent)
    }

    override fun onProviderInstalled() {
        mListener?.onProviderInstalled()
    }

    companion object {
        /**
         * Request code passed to showErrorDialogFragment for the resolution dialog.
         */
        const val dialogRequestCode = 1
    }
}
