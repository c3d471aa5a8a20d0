/*
 * Implements the ledger data store on top of the Cloud client. Each method makes one Cloud request
 * and converts the network model to a domain model with LearnerLedgerMapper inside the returned
 * Single. The class keeps no state besides the Cloud instance.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.learnerLedger.mapper.LearnerLedgerMapper
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.model.LedgerApplyDBT
import com.galvatro.model.LedgerList

import rx.Single

internal class CloudLearnerLedgerDataStore(private val mCloud: Cloud) : LearnerLedgerDataStore {
    override fun getLedgers(): Single<List<Ledger?>?> {
        return mCloud.fetchLedgerList().map(::toLedgers)
    }

    override fun applyIncentive(
        ledgerId: Int,
        assessmentId: Int
    ): Single<LedgerIncentiveAmount?> {
        // The request body carries the ledger id in its courseId field. The same ledger id is also
        // passed again as the first argument of applyLedgerDebit.
        val ledgerApplyDBT = LedgerApplyDBT().apply {
            courseId = ledgerId
            this.assessmentId = assessmentId
        }

        return mCloud.applyLedgerDebit(ledgerId, ledgerApplyDBT)
            .map(::toLedgerIncentiveAmount)
    }

    override fun getIncentiveModels(): Single<List<LedgerIncentiveModel?>> {
        return mCloud.fetchLedgerIncentives()
            .map(::toLedgerIncentiveModels)
    }

    /**
     * Unlike applyIncentive, this builds no request body; both ids go straight to
     * fetchIncentiveAmount.
     */
    override fun getIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount?> {
        return mCloud.fetchIncentiveAmount(ledgerId, assessmentId)
            .map(::toLedgerIncentiveAmountResponse)
    }

    /**
     * This mapping is identical to toLedgerIncentiveAmount, and both use mapLedgerIncentiveAmount.
     * A change there therefore affects getIncentiveAmount and applyIncentive alike.
     */
    private fun toLedgerIncentiveAmountResponse(response: com.galvatro.model.LedgerIncentiveAmount?): LedgerIncentiveAmount? {
        return LearnerLedgerMapper.mapLedgerIncentiveAmount(response)
    }

    /**
     * The network incentives mapped to domain models; a missing result gives an empty list.
     */
    private fun toLedgerIncentiveModels(ledgerIncentives: List<com.galvatro.model.LedgerIncentive>): List<LedgerIncentiveModel?> {
        return LearnerLedgerMapper.mapLedgerIncentives(ledgerIncentives) ?: emptyList()
    }

    /**
     * The mapper's nullable result passes through unchanged, so getLedgers can emit null.
     * getIncentiveModels, by contrast, substitutes an empty list.
     */
    private fun toLedgers(ledgerList: LedgerList?): List<com.galvatro.domain.model.Ledger?>? {
        return LearnerLedgerMapper.mapLedgerList(ledgerList)
    }

    private fun toLedgerIncentiveAmount(ledgerIncentiveAmount: com.galvatro.model.LedgerIncentiveAmount?): LedgerIncentiveAmount? {
        return LearnerLedgerMapper.mapLedgerIncentiveAmount(ledgerIncentiveAmount)
    }
}
