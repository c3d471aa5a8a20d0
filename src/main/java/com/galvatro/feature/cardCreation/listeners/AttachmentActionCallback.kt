/*
 * Callback that reports which attachment option was picked, by name.
 */
package com.galvatro.feature.cardCreation.listeners

interface AttachmentActionCallback {
    fun onOptionSelected(optionName: String?);
}
