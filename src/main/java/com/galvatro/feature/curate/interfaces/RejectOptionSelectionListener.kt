package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.RejectOption

/**
 * Told which reject reason was picked in the reason-for-rejection sheet.
 */
interface RejectOptionSelectionListener {

    fun onRejectOptionSelected(rejectOption: RejectOption)
}
