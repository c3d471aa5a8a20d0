/*
 * Holds separate course and assessment amounts with their ledger ids. latestGtcAccepted is
 * nullable but starts false.
 */
package com.galvatro.domain.model

class LedgerIncentiveAmount {
    var ledgerId:Int = 0
    var message:String? = null
    var courseAmount:Int = 0
    var assessmentAmount: Int = 0
    var assessmentLedgerId:Int = 0
    var courseLedgerId: Int = 0
    var latestGtcAccepted: Boolean? = false
}
