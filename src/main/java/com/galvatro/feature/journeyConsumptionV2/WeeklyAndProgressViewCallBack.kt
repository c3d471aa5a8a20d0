package com.galvatro.feature.journeyConsumptionV2

/**
 * Told whether the consumption screen showed its weekly (or progressive) unlock view for a card,
 * so the card's own screen decides what to show when it did not.
 */
fun interface WeeklyAndProgressViewCallBack {
    fun onResult(isWeeklyOrProgressiveViewVisible: Boolean)
}
