package com.galvatro.feature.learnerLedger.view.viewgroup

import com.galvatro.domain.model.Ledger

/**
 * The My Activities tab: the user's ledgers.
 */
interface LedgerMyActivitiesView {

    fun showLoading()

    fun hideLoading()

    fun showLedgers(ledgers: List<Ledger>?)

    fun showMessage(message: String?)
}
