/*
 * Supplies the pages of a pager for a list of cards, one fragment per card, chosen by card type.
 * FragmentStatePagerAdapter calls getCount to size the pager and getItem to build a page when one
 * is needed, and each page gets its card and its index. saveState keeps the adapter's own saved
 * bundle but drops the saved per-fragment states, so pages created after a restore start without
 * their earlier state.
 */
package com.galvatro.feature.pathwayConsumptionV2

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment
import com.galvatro.util.CardTypeUtil

import timber.log.Timber

class PathwayConsumptionV2ViewPagerAdapter(
    var fm: FragmentManager,
    var cardList: ArrayList<Card>?,
    var screenType: String?
) :
    FragmentStatePagerAdapter(fm) {
    private var fragments: Map<Int, Fragment>? = HashMap()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * A null list gives zero pages; otherwise positions run from 0 to size minus 1.
     */
    override fun getCount(): Int = cardList?.size ?: 0

    override fun getItem(position: Int): Fragment {
        // This is null only when the list is null; a position outside the list throws here.
        val card = cardList?.get(position)


        // Branches are tested from top to bottom and the first match wins, so a card that passes
        // several CardTypeUtil checks gets the earliest one. Every branch builds a
        // CardDetailBaseFragment subtype from the card, true and the pager position.
        val fragment: CardDetailBaseFragment = when {
            CardTypeUtil.isPathway(card) -> PathwayDetailV2Fragment.newInstance(card, true, position, "")
            CardTypeUtil.isMediaLink(card) -> ArticleDetailV2Fragment.newInstance(card, true, position)
            // Courses are split by templateType, compared ignoring case: "MKP_ILT" or "mkp_ilt"
            // gives the MKP course page, and any other value or null gives the article page.
            CardTypeUtil.isCourse(card) ->
                if ("mkp_ilt".equals(card?.templateType, true)) MKPCourseDetailFragment.newInstance(
                    card,
                    true,
                    position
                ) else ArticleDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isMediaVideo(card) -> VideoDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isSurveyPoll(card) -> PollDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isAssessmentPoll(card) -> QuizDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isQuiz(card) -> {
                // A missing quiz or question list counts as 0. For example, 3 questions open the
                // multi-question page, while 1 or 0 fall back to the single quiz page, the same
                // page used for assessment polls.
                val noOfQuestions = card?.quiz?.quizQuestions?.size ?: 0
                    if (noOfQuestions > 1) MultiQuestionQuizDetailFragment.newInstance(card, true, position) else QuizDetailV2Fragment.newInstance(card, true, position)
            }
            CardTypeUtil.isMediaText(card) -> TextAndImageDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isMediaImage(card) -> TextAndImageDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isMediaFile(card) -> FileCardDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isSimpleVideoStream(card) -> VideoStreamDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isProject(card)-> ProjectDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isViltTemplate(card)-> VILTDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isMediaAudio(card)-> PodcastDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isRolePlay(card) -> PYPDetailV2Fragment.newInstance(card, true, position)
            CardTypeUtil.isScorm(card) -> ArticleDetailV2Fragment.newInstance(card, true, position)
            else -> {
                TextAndImageDetailV2Fragment.newInstance(card, true, position)
            }
        }
        return fragment
    }

    override fun saveState(): Parcelable? {
        var saveState: Bundle? = null
        try {
            // The Bundle from super keeps the pages' saved fragment states under "states". Nulling
            // that entry keeps the rest of the bundle while those states are not carried into a
            // restored adapter.
            saveState = super.saveState() as Bundle?
            // Discard the saved fragment states
            saveState?.putParcelableArray("states", null)
        } catch (e: Exception) {
            // If super.saveState throws, null is returned. If only the put fails, the bundle from
            // super is returned as it was.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in saveState ==>> ${e.message}")
            }
        }
        return saveState
    }
}
