package com.galvatro.feature.learnerLedger.view.viewgroup

import com.galvatro.domain.model.LedgerIncentiveAmount

/**
 * The ledger detail screen: the incentive amount of a ledger and the result of applying for it.
 */
interface LedgerDetailView {

    fun showLoading()

    fun hideLoading()

    fun onIncentiveAmountLoaded(ledgerAmount: LedgerIncentiveAmount?)

    fun showIncentiveError(message: String?)

    fun onApplyResult(ledgerIncentiveAmount: LedgerIncentiveAmount?)

    fun showApplyFailure(message: String?)
}
