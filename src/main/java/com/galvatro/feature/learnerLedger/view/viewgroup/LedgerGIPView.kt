package com.galvatro.feature.learnerLedger.view.viewgroup

import com.galvatro.domain.model.LedgerIncentiveModel

/**
 * The GIP tab: the list of incentives.
 */
interface LedgerGIPView {

    fun showLoading()

    fun hideLoading()

    fun showLedgers(ledgers: List<LedgerIncentiveModel>?)

    fun showMessage(message: String?)
}
