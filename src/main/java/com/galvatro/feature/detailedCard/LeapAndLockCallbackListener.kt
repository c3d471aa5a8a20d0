/*
 * Callback contract that passes a possibly null dialog to its handler.
 */
package com.galvatro.feature.detailedCard

import android.app.Dialog

interface LeapAndLockCallbackListener {
    fun onDialogAction(dialog: Dialog?)
}
