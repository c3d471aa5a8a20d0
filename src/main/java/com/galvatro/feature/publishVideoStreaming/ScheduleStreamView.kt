/*
 * View contract receiving an optional Filestack and its handler string, both nullable.
 */
package com.galvatro.feature.publishVideoStreaming

import com.galvatro.domain.model.Filestack

interface ScheduleStreamView {

    fun showFileStack(fileStack: Filestack?, fsHandler: String?)
}
