package com.galvatro.feature.fspregistration.view;

import androidx.appcompat.app.AlertDialog;

/**
 * The FSP eligibility dialogs' OK/confirm button. The dialog is dismissed right after this call.
 */
public interface FspEligibleDialogListener {
    void onOkClicked(AlertDialog alertDialog);
}
