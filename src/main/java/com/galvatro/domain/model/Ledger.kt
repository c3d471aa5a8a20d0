/*
 * Serializable ledger entry with status, price, dates, incentive and rejection details. Three
 * fields hold further Ledger objects, so one entry can group linked course, diagnostic and
 * assessment entries.
 */
package com.galvatro.domain.model

import java.io.Serializable

class Ledger : Serializable {

    /**
     * These self-typed fields nest, and Java serialization writes each nested Ledger along with
     * its parent.
     */
    var course:Ledger ?= null
    var competencyDiagnostic:Ledger ?= null
    var assessment:Ledger?= null

    var status:String?= null
    var price:Int = 0
    var id: Int = 0
    var canApplyForIncentive:Boolean = false
    var creditDate:String? = null
    var completionDate:String?= null
    var title:String ?= null
    var category: String ?= null
    var incentiveAmount: String ?= null
    var courseType: String?= null
    var requestId: String?= null
    var rejectionReason: String?= null
    var url: String? = null
}
