package com.galvatro.feature.pollQuizDetailV2

import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.feature.card.CardDetailCommonView

/**
 * The poll detail screen as its presenter sees it: besides the common card detail callbacks, the
 * outcome of voting.
 */
interface PollDetailV2View : CardDetailCommonView {
    /**
     * The vote was taken; markAsComplete (possibly null) is the card's new completion.
     */
    fun showMarkAsComplete(markAsComplete: MarkAsComplete?)

    /**
     * The vote failed; the poll is loaded again.
     */
    fun refreshPoll()
}
