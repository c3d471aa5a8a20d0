package com.galvatro.feature.quiz.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.google.android.material.button.MaterialButton

/**
 * The report part of a quiz card's detail screen: once the quiz card is set it offers the report
 * download, which the hosting detail fragment ([MultiQuestionQuizReportFragmentListener], the
 * parent fragment) carries out.
 */
class MultiQuestionQuizReportFragment : Fragment() {

    private var card: Card? = null
    private var downloadButton: MaterialButton? = null

    interface MultiQuestionQuizReportFragmentListener {
        fun onDownloadReportClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_multi_question_quiz_report, container, false)
        downloadButton = view.findViewById(R.id.btn_multiQuestionQuizReport_download)
        downloadButton?.setOnClickListener {
            (parentFragment as? MultiQuestionQuizReportFragmentListener)?.onDownloadReportClick()
        }
        bindCard()
        return view
    }

    /**
     * The download is offered only when the card's quiz allows its report to be downloaded.
     */
    fun setCard(card: Card?) {
        this.card = card
        bindCard()
    }

    private fun bindCard() {
        downloadButton?.visibility = if (card?.quiz?.canDownloadReport == true) View.VISIBLE else View.GONE
    }
}
