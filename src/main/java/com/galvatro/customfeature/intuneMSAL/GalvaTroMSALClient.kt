/*
 * Holds MSAL client entry points whose start, stop and prepare calls all do nothing.
 */
package com.galvatro.customfeature.intuneMSAL

import android.content.Context

class GalvaTroMSALClient(context: Context) {
    fun start() {
    }

    fun stop() {
    }

    companion object {
        fun prepare() {

        }
    }
}
