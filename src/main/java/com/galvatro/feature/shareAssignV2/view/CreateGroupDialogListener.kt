/*
 * Receives a dialog's positive and negative button actions; every parameter is nullable, so
 * implementations must check each one.
 */
package com.galvatro.feature.shareAssignV2.view

import android.content.DialogInterface

interface CreateGroupDialogListener {
    fun onClickPositiveButton(
        dialog: DialogInterface?,
        groupName: String?,
        groupDesc: String?
    )

    fun onClickNegativeButton(dialog: DialogInterface?)
}
