/*
 * Reports auth dialog button clicks; the positive button also passes a user name and password.
 */
package com.galvatro.feature.browser.view

import android.content.DialogInterface

interface AuthDialogListener {
    fun onClickPositiveButton(dialog: DialogInterface?, userName: String?, password: String?)
    fun onClickNegativeButton(dialog: DialogInterface?)
}
