package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.RejectOption

/**
 * Hands the reject reason the curator picked back to the card that asked for it.
 */
interface RejectReasonCallback {

    fun onRejectReasonSelected(rejectOption: RejectOption)
}
