package com.galvatro.feature.pollQuizDetailV2

import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.feature.card.CardDetailCommonView

/**
 * The quiz detail screen as its presenter sees it: besides the common card detail callbacks, the
 * outcome of submitting an answer and of downloading the quiz report.
 */
interface QuizDetailV2View : CardDetailCommonView {
    /**
     * The answer was taken; multiQuizCard carries the updated card and its completion.
     */
    fun showMultiQuizCard(multiQuizCard: MultiQuizCard)

    /**
     * The answer could not be taken (or came back without a card).
     */
    fun onSubmitQuizFailed()

    /**
     * The report was downloaded.
     */
    fun onReportDownloaded()

    fun showReportDownloadError(message: String?)
}
