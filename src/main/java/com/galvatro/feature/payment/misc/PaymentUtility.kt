/*
 * Stateless helpers for payment screens: picking a recharge's first price, showing or hiding a
 * progress bar tinted with the organization's primary color, and comparing a wallet balance with a
 * coin amount parsed from strings. The loading and comparison helpers catch any Throwable, log it
 * when EdDataConstant.enableFlag is set, and fall back to a default instead of failing.
 */
package com.galvatro.feature.payment.misc

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.Recharge
import com.galvatro.util.PresentationUtility
import timber.log.Timber

/**
 * Provides Payment Related UTILITY Methods
 */

object PaymentUtility {

    /**
     * Null-safe on the recharge and its price list, but it indexes 0 directly, so callers must
     * pass a non-empty list.
     */
    fun getFirstPrice(recharge: Recharge?): Price? {
        return recharge?.prices?.get(0)
    }

    fun showPaymentLoading(context: Context?, progressBar: ProgressBar, organizationId: Int) {
        try {
            // Visibility and indeterminate mode are set before the tint, so a color that fails to
            // parse still leaves a visible, untinted spinner.
            progressBar.visibility = View.VISIBLE
            progressBar.isIndeterminate = true
            progressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)), PorterDuff.Mode.SRC_IN)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showPaymentLoading ==>> %s ", e.message)
        }
    }

    fun hidePaymentLoading(progressBar: ProgressBar) {
        try {
            progressBar.visibility = View.GONE
            progressBar.isIndeterminate = false
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hidePaymentLoading ==>> %s ", e.message)
        }
    }

    /**
     * Returns true when the balance is at least the amount: ("30", "12") gives true and ("10",
     * "25.5") gives false. A null or non-numeric string makes Double.valueOf throw, which yields
     * false.
     */
    fun cantBuyWithSkillCoins(walletBalance: String?, skillCoinAmount: String?): Boolean {
        return try {
            java.lang.Double.valueOf(walletBalance) >= java.lang.Double.valueOf(skillCoinAmount)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cantBuyWithSkillCoins ==>> %s ", e.message)
            false
        }
    }

    /**
     * Always returns the absolute gap as a Double string, whichever value is larger: ("10",
     * "25.5") gives "15.5" and ("30", "12") gives "18.0".
     */
    fun getWalletBalanceAndSkillCoinAmountDifference(walletBalance: String?, skillCoinAmount: String?): String {
        return try {
            if (java.lang.Double.valueOf(walletBalance) >= java.lang.Double.valueOf(skillCoinAmount)) {
                (java.lang.Double.valueOf(walletBalance) - java.lang.Double.valueOf(skillCoinAmount)).toString()
            } else {
                (java.lang.Double.valueOf(skillCoinAmount) - java.lang.Double.valueOf(walletBalance)).toString()
            }
        } catch (e: Throwable) {
            // A null or unparsable input lands here and reports "0", the same text as a true zero
            // difference.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getWalletBalanceAndSkillCoinAmountDifference ==>> %s ", e.message)
            "0"
        }
    }
}
