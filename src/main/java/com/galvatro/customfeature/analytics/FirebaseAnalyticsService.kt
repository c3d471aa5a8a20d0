/*
 * Accepts analytics events and discards them, because logEvent does nothing.
 */
package com.galvatro.customfeature.analytics

class FirebaseAnalyticsService {

    companion object {
        fun logEvent(event: String, param: String, value: String) {
            // No-op.
        }
    }
}
