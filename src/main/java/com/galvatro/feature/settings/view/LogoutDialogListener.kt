/*
 * Callback contract for a logout chosen from a dialog, which passes the dialog and allows null.
 */
package com.galvatro.feature.settings.view

import android.app.Dialog

interface LogoutDialogListener {

    fun onLogout(dialog: Dialog?)
}
