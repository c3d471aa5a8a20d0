package com.galvatro.feature.userProfileV2.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyLearningPlanPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmptyList
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView, AssignmentView {

    /**
     * Both loading flags are one-shot switches. isLoadingMore is cleared the first time
     * showAssignmentList reaches its no-count branch.
     */
    private var isLoadingMore2: Boolean = false
    private var isLoadingMore: Boolean = false
    private var mFilterQuarter: String? = null
    private var initialTab: String? = null
    private var unbinder: Unbinder? = null

    @BindView(R.id.mlp_assignmentCount_tv)
    lateinit var mAssignmentCountTv: AppCompatTextView
    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String
    @BindView(R.id.mlp_bookmarkList_rv)
    lateinit var mContentListRV: CustomBigCardRecyclerView
    @BindView(R.id.coordinatorLayout_mlp)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindString(R.string.promotion_course_start_date)
    lateinit var mStartDateStr: String
    @BindString(R.string.bookmarked_date_desc)
    lateinit var mBookmarkedDateStr: String
    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String
    @BindString(R.string.all_label)
    lateinit var mAllLabel: String
    @BindView(R.id.mlp_assignmentList_rv)
    lateinit var mAssigmentListRv: RecyclerView
    @BindString(R.string.assigned_date_desc)
    lateinit var mAssignedDateStr: String
    @BindString(R.string.assigned_title)
    lateinit var mAssignedStr: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.content_does_not_exist)
    lateinit var mContentDoesNotExist: String
    @BindString(R.string.current_label)
    lateinit var mCurrentStr: String
    @BindString(R.string.minus_sign)
    lateinit var mDashString: String
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    @BindView(R.id.mlp_quarterThree_Button)
    lateinit var mQuarterThreeButton: MaterialButton
    @BindView(R.id.mlp_quarterTwo_Button)
    lateinit var mQuarterTwoButton: MaterialButton
    @BindView(R.id.mlp_untimed_Button)
    lateinit var mQuarterUntimedButton: MaterialButton
    @BindView(R.id.mlp_quarters_group)
    lateinit var mQuartersGroup: Group
    @BindString(R.string.assignment_type_recommended_label)
    lateinit var mRecommendedRadioStr: String
    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String
    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable
    @BindView(R.id.mlp_yearFilter_Button)
    lateinit var mYearFilterButton: MaterialButton

    @Inject
    lateinit var myLearningPlanPresenter: UserProfileV2MyLearningPlanPresenter
    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter
    @Inject
    lateinit var mEventBus: EventBus

    private var activityContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: MyLearningPlanFragmentListener? = null
    private var accentColor: Int = 0
    private var selectedTextColor: Int = 0
    private var selectedBackground: Int = 0
    private var currentPage: Int = 0
    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false
    private var adapter: UserProfileV2MyLearningPlanAdapter? = null
    private var bigCardAdapter: BigCardAdapter? = null
    private var assignmentTypeFilters: ArrayList<String>? = null
    private var searchQuery: String? = null


    /**
     * currentPage counts items received, not pages. With pageSize 10, two full pages give 20. A
     * null list only removes the progress item and refreshes the empty state.
     */
    override fun showBookmarkList(bookmarkList: List<Card>?) {
        try {
            bigCardAdapter?.removeProgressItem()

            if (bookmarkList != null) {
                // The first page replaces whatever the adapter already holds, so a reload from
                // offset 0 never duplicates cards.
                if (currentPage == 0) {
                    bigCardAdapter?.clearCards()
                }
                if (bookmarkList != null && bookmarkList.isNotEmptyList()) {
                    bigCardAdapter?.resetLoadMoreRequested()
                    currentPage += bookmarkList.size
                    // More pages are expected only when a full page came back. A shorter page
                    // stops further loading.
                    isRefreshing = bookmarkList.size >= pageSize

                    // The same resolved list goes to both the adapter and the recycler view so the
                    // two stay in step.
                    val fileStackUrlUpdatedList = PresentationUtility.resolveCardList(activityContext, bookmarkList, user)
                    bigCardAdapter?.addCards(fileStackUrlUpdatedList)


                    if (bookmarkList.isNotNull() && bookmarkList.isNotEmptyList()) {
                        mContentListRV.setCardList(fileStackUrlUpdatedList)
                    }
                } else {
                    isRefreshing = false
                }
            }
            updateCardEmptyState()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("exception caught in onSuccessMyContentData ==>> %s", e.message)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener fields are read before super.onCreate. The host activity must implement
        // MyLearningPlanFragmentListener, or the cast throws ClassCastException.
        activityContext = activity
        listener = activityContext as MyLearningPlanFragmentListener
        user = listener?.user
        organization = listener?.organization
        // This is false when the organization or its value is null. The match ignores case.
        isLoadingMore2 = "notAllContentType".equals(organization?.mlpCardContentTypeValue, ignoreCase = true)
        sessionManager = listener?.sessionManager
        mFilterQuarter = listener?.defaultTab
        initialTab = listener?.sourceScreen
        // Color.parseColor throws IllegalArgumentException for a malformed colour string. A
        // missing user falls back to id 0.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activityContext, user?.id ?: 0))
        selectedBackground = PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)
        // Black or white text is picked so it stays readable on the organization background.
        selectedTextColor = if (ActionBarUtil.isLightColor(selectedBackground)) Color.BLACK else Color.WHITE

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_user_profile_learning_plan, container, false)
        unbinder = ButterKnife.bind(this, root)
        setHasOptionsMenu(true)
        setupSwipeRefresh()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The isInitialized checks avoid UninitializedPropertyAccessException if injection
            // never ran.
            if (this::myLearningPlanPresenter.isInitialized) {
                myLearningPlanPresenter.unsubscribeAll()
            }
            if (this::mAssignmentPresenter.isInitialized) {
                mAssignmentPresenter.unsubscribeAll()
            }
            if (unbinder != null) {
                unbinder?.unbind()
            }
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Registration happens in onStart. The isRegistered check keeps unregister from being
            // called for a subscriber that is not registered.
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }

    }

    /**
     * EventBus calls methods with this name on the main thread. A null event is ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (event == null)
            return

        // These state changes trigger a reload after 500 ms. The card update below still runs at
        // once for any event that carries a card.
        if (event.updateState == UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT || event.updateState == UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT || event.updateState == UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT || event.updateState == UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT || event.updateState == UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT || event.updateState == UpdateCardEvent.CardUpdateState.DELETE_EVENT || event.updateState == UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT) {
            val fragment = this
            // Handler() binds to the current looper, which is the main thread here, so the delayed
            // call runs on the UI thread.
            Handler().postDelayed({ onEventMainThreadDelayed(fragment) }, 500)
        }

        if (event.card != null) {
            bigCardAdapter?.updateCardInList(event.card)
            updateCardInCache(event.card)

            // A card that is no longer bookmarked leaves the bookmark list
            if (!event.card.isBookmarked) {
                bigCardAdapter?.removeCardById(event.card.id, "")
                mContentListRV?.removeCard(event.card.id)
                updateCardEmptyState()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home navigates back, but the result of super is still returned, so the item is not
            // reported as consumed here.
            android.R.id.home -> {
                val activity = activityContext as? Activity
                if (activity != null)
                    activity.onBackPressed()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Greenrobot EventBus rejects registering the same subscriber twice, so repeated
            // onStart calls must check first. Higher priority subscribers receive an event before
            // lower ones.
            if (!mEventBus.isRegistered(this)) {
                // Subscribe with priority 10
                mEventBus.register(this, 10)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }

    }

    override fun showAssignmentList(assignmentCollection: AssignmentCollection?) {
        if (assignmentCollection != null) {
            // The count text is filled only when there are assignments and searchQuery is exactly
            // empty. A null query takes the else branch. Both branches hide the view.
            if (assignmentCollection.assignmentCount > 0 && "" == (searchQuery)) {
                mAssignmentCountTv.visibility = View.GONE
                mAssignmentCountTv.text = String.format(totalLabel, assignmentCollection.assignmentCount)
            } else {
                mAssignmentCountTv.visibility = View.GONE
                // When there is no count, or a search is active, the type filters are dropped and
                // content reloads once, because the flag is cleared first.
                if (isLoadingMore) {
                    isLoadingMore = false
                    this.assignmentTypeFilters?.clear()
                    loadContent()
                }
            }
            adapter?.setLoading(false)
            // Later pages are appended after removing the progress row. The first load, or one
            // made while isLoading is set, replaces the list.
            if (!isLoading && currentPage != 0) {
                adapter?.removeProgressItem()
            } else {
                adapter?.clearAssignments()
            }
            adapter?.addAssignments(assignmentCollection.assignments)
            // Unlike the bookmark list, only an exactly full page keeps paging on.
            isRefreshing = assignmentCollection.assignments != null && assignmentCollection.assignments.size == pageSize
            // The next offset is the adapter's item count. For example, two pages of 10 give 20.
            currentPage = adapter?.itemCount ?: 0
            onRefreshDone()
        }
        // The empty state is refreshed even when the collection is null.
        updateSearchEmptyState()
    }

    interface MyLearningPlanFragmentListener {
        fun playVideoStream(videoStreamCard: Card?)

        fun openCard(card: Card?, screenType: String)
        val defaultTab: String?
        val sourceScreen : String?
        fun openCardAt(card: Card?, position: Int)

        val user: User?

        val organization: Organization?
        val sessionManager: SessionManagerService?

    }


}
