/*
 * Groups two SummaryType values, replaceable nullable individual and team stats, and a fixed team
 * count.
 */
package com.galvatro.domain.model

data class ManagerDashboardSummaryAdapterItem (
        val layoutType: SummaryType,
        val summaryType: SummaryType,
        var mdIndividualStats: MDIndividualStats?,
        var mdTeamStats: MDTeamStats?,
        val totalTeamCount: Int
)
