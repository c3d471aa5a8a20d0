package com.galvatro.feature.quiz.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment

/**
 * One page per question of a multi-question quiz; each page is a consumption fragment taking the
 * quiz in the given pathway or journey (when there is one).
 */
class MultiQuestionQuizConsumptionPagerAdapter(
    fragmentManager: FragmentManager,
    private val questionCount: Int,
    private val contextType: String?,
    private val pathwayOrJourneyId: String?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = questionCount

    override fun getItem(position: Int): Fragment {
        return MultiQuestionQuizConsumptionFragment.newInstance(pathwayOrJourneyId, contextType)
            .apply { arguments = Bundle().apply { putInt("multi_quiz_question_index", position) } }
    }
}
