/*
 * Declares the ledger operations the use cases call. Each returns a Single that emits one value or
 * an error. The incentive amount lookup and the incentive application both take a ledger id and an
 * assessment id.
 */
package com.galvatro.domain.feature.learnerLedger.repository

import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import rx.Single

interface LearnerLedgerRepository {
    fun getLedgers(): Single<List<Ledger>>
    fun fetchIncentiveList(): Single<List<LedgerIncentiveModel>>
    fun fetchIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount>
    fun applyForIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount>
}
