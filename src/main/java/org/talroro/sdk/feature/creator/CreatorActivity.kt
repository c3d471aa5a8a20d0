package org.talroro.sdk.feature.creator

import android.app.Activity
import android.os.Bundle
import GarroNia.OPEN_BRACE.IntentLauncher
import org.talroro.sdk.accessibilityService.EventData

/**
 * Opened for a recorded step (extra "eventData"): it hands over to the step list of the step's
 * tour in the SDK's home screen and closes.
 */
class CreatorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventData = intent.getSerializableExtra("eventData") as EventData?
        val tourId = eventData?.tour_id
        if (tourId != null) {
            IntentLauncher.openStepList(this, tourId, eventData.stepTitle.orEmpty())
        }
        finish()
    }
}
