package com.galvatro.feature.agoraLiveSteamViewer.view;

import android.content.DialogInterface;

/**
 * The confirming button of a live-stream dialog (the raise-hand intro, a permission rationale).
 */
public interface AgoraDialogListener {

    void onClickPositiveButton(DialogInterface dialog);
}
