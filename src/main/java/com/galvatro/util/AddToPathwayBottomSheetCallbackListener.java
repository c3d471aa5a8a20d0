package com.galvatro.util;

/**
 * Told which button of the add-to-pathway bottom sheet was chosen.
 */
public interface AddToPathwayBottomSheetCallbackListener {

    void onContinue();

    void onCancel();
}
