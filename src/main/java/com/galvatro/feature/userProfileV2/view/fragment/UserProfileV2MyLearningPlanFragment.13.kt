package com.galvatro.feature.userProfileV2.view.fragment

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.LoadDataFragment
import kotlin.jvm.JvmStatic

class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView, AssignmentView {
    @BindView(R.id.swipeRefreshLayout_mlp)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    lateinit var contentListRV: CustomBigCardRecyclerView
    private var isRefreshing = false
    private var bigCardAdapter: BigCardAdapter? = null

    @BindString(R.string.due_label)
    lateinit var mDueStr: String

    @BindString(R.string.user_assign_started)
    lateinit var mStartedStr: String

    @BindString(R.string.bookmarked_on_label)
    lateinit var mBookmarkedStr: String

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @JvmField
    @BindString(R.string.assignedon_sort)
    var assignedOnSort: String? = null

    @JvmField
    @BindString(R.string.duedate_sort)
    var dueDateSort: String? = null

    @JvmField
    @BindString(R.string.name_sort)
    var nameSort: String? = null
    private var backIcon: AppCompatImageView? = null
    private var bookmarkedOnDescIcon: AppCompatImageView? = null
    private var assignmentTypeContainer: ConstraintLayout? = null
    private var countText: AppCompatTextView? = null
    private lateinit var filterOptions: Array<String>
    private var organization: Organization? = null

    companion object {
        private const val PROGRESS_KEY = "progress_key"
        private const val SORT_KEY = "sort_key"
        private const val ASSIGNEDON_KEY = "assignedon_key"
        private const val DUEDATE_KEY = "duedate_key"
        private const val NAME_KEY = "name_key"


        @JvmStatic
        fun newInstance(): UserProfileV2MyLearningPlanFragment {
            return UserProfileV2MyLearningPlanFragment()
        }

        /**
         * These companion fields are shared by every instance of this fragment and outlive any
         * single one; they start on the progress tab with assigned-on sorting.
         */
        var fragmentName = PROGRESS_KEY
        var sortName = ASSIGNEDON_KEY
    }

    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        // Only insight deletions are handled, matched case-insensitively; other smart bite types
        // leave the list unchanged.
        if (EdDataConstant.insightType.equals(event.type, ignoreCase = true)) {
            // The adapter stays null until cards are shown, but the card is still removed from the
            // recycler view.
            if (bigCardAdapter != null)
                bigCardAdapter!!.removeCardById(event.cardId, "")

            contentListRV.removeCard(event.cardId)
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // Null events and any status other than 2 are ignored; only status 2 triggers a refresh.
        if (cardActionDataEvent != null && cardActionDataEvent.status == 2) {
            val fragment = this
            // Handler() binds to the calling thread's looper, so the refresh runs on that thread
            // 500 ms later rather than inside this event callback.
            Handler().postDelayed({ refreshAfterPost(fragment) }, 500L)
        }
    }

    override fun showCards(cardList: List<Card>?, insightType: String, customTabConfig: CustomTabConfig?) {}
    override fun showBookmarks(cardList: List<Card>?, isBookmark: Boolean) {}
    override fun showError6(errorMessage: String?) {}
    override fun clearList() {}

    /**
     * Callbacks the host supplies for user, session, organization and card navigation.
     */
    interface MyLearningPlanFragmentListener {
        fun getUser(): User?

        fun getSessionManager(): SessionManagerService?

        fun playVideoStream(videoStreamCard: Card?)

        fun openCard(card: Card?, screenType: String)

        fun getSourceScreen(): String?

        fun getDefaultTab(): String?

        fun openCardAt(card: Card?, position: Int)

        fun getOrganization(): Organization?

    }
}
