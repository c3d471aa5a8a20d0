/*
 * Declares the ledger access contract. Every method returns an RxJava 1 Single and takes ids as
 * plain Ints. The nullable result and element types let implementations emit nulls.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore

import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel

import rx.Single

internal interface LearnerLedgerDataStore {
    fun getLedgers(): Single<List<Ledger?>?>
    fun applyIncentive(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount?>
    fun getIncentiveModels(): Single<List<LedgerIncentiveModel?>>
    fun getIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount?>
}
