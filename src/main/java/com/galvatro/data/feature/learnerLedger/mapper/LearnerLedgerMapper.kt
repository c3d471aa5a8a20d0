/*
 * Converts ledger objects from com.galvatro.model into their domain-model counterparts by copying
 * fields one by one. mapLedgerList builds a domain Ledger for each list entry and fills its
 * assessment, course and competencyDiagnostic slots through mapLedger, so the same domain Ledger
 * type serves both as a list row and as its nested items. A null input, and for
 * mapLedgerIncentives an empty list, yields null rather than an empty result.
 */
package com.galvatro.data.feature.learnerLedger.mapper

import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.model.LedgerIncentive
import com.galvatro.model.LedgerList

object LearnerLedgerMapper {

    /**
     * Returns null only when ledgerListEntity is null; an entity whose ledgers list is empty
     * yields an empty list. Example: with two entries where the second has course null, the result
     * holds two Ledgers, and the second one's course is left null by mapLedger.
     */
    fun mapLedgerList(ledgerListEntity: LedgerList?):List<Ledger>?{
        var ledgerList:ArrayList<Ledger>? = null
        if (ledgerListEntity != null){
            ledgerList = arrayListOf()
            for (entity in ledgerListEntity.ledgers){
                var ledger = Ledger()
                ledger.category = entity.category
                ledger.canApplyForIncentive = entity.canApplyForIncentive
                ledger.assessment = mapLedger(entity.assessment)
                ledger.course = mapLedger(entity.course)
                ledger.competencyDiagnostic = mapLedger(entity.competencyDiagnostic)
                ledgerList.add(ledger)
            }
        }

        return ledgerList
    }


    /**
     * Copies twelve fields onto a fresh domain Ledger. A null entity gives null, which is how
     * absent nested items stay null in mapLedgerList.
     */
    fun mapLedger(ledgerEntitiy: com.galvatro.model.Ledger?):Ledger?{
        var ledger:Ledger? = null
        if (ledgerEntitiy != null){
            ledger = Ledger()
            ledger.id = ledgerEntitiy.id
            ledger.title = ledgerEntitiy.title
            ledger.courseType = ledgerEntitiy.courseType
            ledger.category = ledgerEntitiy.category
            ledger.completionDate = ledgerEntitiy.completionDate
            ledger.creditDate = ledgerEntitiy.creditDate
            ledger.requestId = ledgerEntitiy.requestId
            ledger.status = ledgerEntitiy.status
            ledger.incentiveAmount = ledgerEntitiy.incentiveAmount
            ledger.canApplyForIncentive = ledgerEntitiy.canApplyForIncentive
            ledger.price = ledgerEntitiy.price
            ledger.rejectionReason = ledgerEntitiy.rejectionReason
        }

        return ledger
    }

    /**
     * An empty input returns null, not an empty list, so callers must handle null even though the
     * parameter itself is non-null. Otherwise the result holds one model per input element, in
     * input order.
     */
    fun mapLedgerIncentives(ledgerIncentivelist: List<LedgerIncentive>) : List<LedgerIncentiveModel>?{
        var ledgerIncentiveList:ArrayList<LedgerIncentiveModel>? = null
        if (ledgerIncentivelist.isNotEmpty()){
            ledgerIncentiveList = arrayListOf()
            ledgerIncentivelist.forEach {ledgerIncentive:LedgerIncentive ->
                var ledgerIncentiveModel = LedgerIncentiveModel()
                ledgerIncentiveModel.category = ledgerIncentive.category
                ledgerIncentiveModel.course = ledgerIncentive.course
                ledgerIncentiveModel.assessment = ledgerIncentive.assessment
                ledgerIncentiveList.add(ledgerIncentiveModel)
            }
        }
        return ledgerIncentiveList
    }

    /**
     * Copies the seven amount, ledger id, message and terms fields; a null input gives null.
     */
    fun mapLedgerIncentiveAmount(ledgerIncentiveModelEntitiy: com.galvatro.model.LedgerIncentiveAmount?) : LedgerIncentiveAmount?{
            var ledgerIncentiveAmount:LedgerIncentiveAmount? = null
            if (ledgerIncentiveModelEntitiy != null){
                ledgerIncentiveAmount = LedgerIncentiveAmount()
                ledgerIncentiveAmount?.assessmentAmount = ledgerIncentiveModelEntitiy.assessmentAmount
                ledgerIncentiveAmount?.courseAmount = ledgerIncentiveModelEntitiy.courseAmount
                ledgerIncentiveAmount?.ledgerId = ledgerIncentiveModelEntitiy.ledgerId
                ledgerIncentiveAmount?.courseLedgerId = ledgerIncentiveModelEntitiy.courseLedgerId
                ledgerIncentiveAmount?.assessmentLedgerId = ledgerIncentiveModelEntitiy.assessmentLedgerId
                ledgerIncentiveAmount?.message = ledgerIncentiveModelEntitiy.message
                ledgerIncentiveAmount?.latestGtcAccepted = ledgerIncentiveModelEntitiy.latestGtcAccepted
            }
        return ledgerIncentiveAmount
    }
}
