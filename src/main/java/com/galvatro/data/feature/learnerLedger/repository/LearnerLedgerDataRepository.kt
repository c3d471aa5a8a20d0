/*
 * Implements LearnerLedgerRepository by asking LearnerLedgerDataStoreFactory for a data store on
 * every call and adapting that store's nullable results to the non-null types the domain interface
 * promises.
 */
package com.galvatro.data.feature.learnerLedger.repository

import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import javax.inject.Inject
import javax.inject.Singleton
import rx.Single

@Singleton
class LearnerLedgerDataRepository @Inject constructor(private val mLearnerLedgerDataStoreFactory: LearnerLedgerDataStoreFactory)
    : LearnerLedgerRepository {
    override fun getLedgers(): Single<List<Ledger>> {
        // A null list becomes an empty list and null entries are dropped, so subscribers never see
        // nulls.
        return mLearnerLedgerDataStoreFactory.create().getLedgers().map { it?.filterNotNull() ?: emptyList() }
    }

    override fun fetchIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount> {
        // requireNotNull throws IllegalArgumentException on a null result, which the map operator
        // delivers to the subscriber as an error instead of a value.
        return mLearnerLedgerDataStoreFactory.create().getIncentiveAmount(ledgerId,assessmentId).map { requireNotNull(it) }
    }

    override fun fetchIncentiveList(): Single<List<LedgerIncentiveModel>> {
        return mLearnerLedgerDataStoreFactory.create().getIncentiveModels().map { it.filterNotNull() }
    }

    override fun applyForIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount> {
        return mLearnerLedgerDataStoreFactory.create().applyIncentive(ledgerId, assessmentId).map { requireNotNull(it) }
    }

}
