package com.galvatro.feature.createInsight.view

import com.galvatro.domain.model.PollOption

/**
 * Told when the options of a poll or quiz being created change: the whole list after an add or
 * removal, the option that was removed, and that an option's text was edited.
 */
interface OnPollQuizAdapterCallbackListener {
    fun onOptionsChanged(options: List<@JvmSuppressWildcards PollOption>)
    fun onOptionRemoved(option: PollOption)
    fun onOptionEdited()
}
