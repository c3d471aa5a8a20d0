package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date
import java.util.Locale

/**
 * Shows the user's learning plan. loadContent picks its request from the first entry of
 * statusFilters: "shared", "bookmarked", "completed" with the all-contents filter, or anything
 * else.
 */
class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView,
    AssignmentView {
    /**
     * Supplied by the host. It gives the default tab, opens cards and video streams, and provides
     * the user, organization and session manager.
     */
    interface MyLearningPlanFragmentListener {
        fun getDefaultTab(): String?
        fun openCard(
            card: Card?,
            screenType: String
        )
        fun openCardAt(card: Card?, position: Int)
        fun getSourceScreen(): String?
        fun playVideoStream(videoStreamCard: Card?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

    /**
     * Sent with currentPage on every list request, so each page holds up to 20 items.
     */
    private val pageSize = 20
    private var contentLayout1: ConstraintLayout? = null
    private var contentLayout2: ConstraintLayout? = null

    private var categoryFilter: String? = null
    private var countTextView: AppCompatTextView? = null
    private var selectedYear: String? = null
    private var selectedQuarter: String? = null
    private var hasLoaded: Boolean = false
    private var statusFilters: ArrayList<String>? = null
    private var searchQueryFilter: String? = null

    private var isRefreshing: Boolean = false
    private var mFilterText: String? = null

    private var defaultOrder: String? = null
    private var sortBy: String? = null
    private var isLoading: Boolean = false
    private var currentPage: Int = 0
    private var adapter: UserProfileV2MyLearningPlanAdapter? = null
    private var assignmentTypeFilters: ArrayList<String>? = null
    private var bigCardAdapter: BigCardAdapter? = null
    private var searchQuery: String? = null
    private var isLoadingMore2: Boolean = false
    private var filterE: String? = null
    private var departmentName: String? = null
    private var dueFilter: String? = null
    private var filterTagD: String? = null
    private var courseName: String? = null
    private var assigneeName: String? = null
    private var filterG: String? = null
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var filterTeamId: String? = null
    private var filterGroupId: String? = null
    private var filterBy: String? = null
    private var categoryName: String? = null
    private var countText: AppCompatTextView? = null
    private var subtitleView: AppCompatTextView? = null
    private var listener: MyLearningPlanFragmentListener? = null
    private var priorityContainer: ConstraintLayout? = null
    private  var filterTextView: AppCompatTextView? = null
    private  var context: Context? = null
    private var organization: Organization? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var arrowImage: AppCompatImageView? = null
    private var bookmarkGroup: Group? = null
    private var defaultGroup: Group? = null
    private var optionalRadio: AppCompatRadioButton? = null
    private var user: User? = null
    private lateinit var filterOptions: Array<String>
    private var durationRadio: AppCompatRadioButton? = null
    private var assignedOnRadio: AppCompatRadioButton? = null
    private var bookmarkedOnRadio: AppCompatRadioButton? = null
    private var quarterTwoRadio: AppCompatRadioButton? = null
    private var dueOnRadio: AppCompatRadioButton? = null
    private var allContentRadio: AppCompatRadioButton? = null
    private var allContentsRadio: AppCompatRadioButton? = null
    private var sessionManager: SessionManagerService? = null
    private  var initialTab: String? = null

    private val animDuration = 200

    /**
     * Does nothing while statusFilters is null. For an assigned, shared or bookmarked first
     * status, the pending sort key and the checked radio's tag become sortBy and defaultOrder, and
     * hasLoaded is cleared. Otherwise the pending category filter becomes filterBy instead. The
     * year spinner is refreshed for every status except bookmarked. Then the list reloads and the
     * sheet is hidden rather than dismissed.
     */
    private fun onFilterApplyClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        val US = fragment.statusFilters
        if (US != null) {
            if (US.size > 0 && ("assigned" == US[0] || "shared" == US[0] || "bookmarked" == US[0])) {
                fragment.hasLoaded = false
                fragment.sortBy = fragment.searchQueryFilter
                fragment.defaultOrder = fragment.mFilterText
            } else {
                fragment.sortBy = fragment.searchQueryFilter
                fragment.filterBy = fragment.categoryFilter
            }
            if (US.size > 0 && "bookmarked" != US[0]) {
                fragment.updateYearSpinner()
            }
            fragment.resetAndReload()
            val bottomSheet = fragment.bottomSheetDialog
            bottomSheet?.hide()
        }
    }

    /**
     * Bookmarked lists use their own title sort key. The checked radio's tag is kept in
     * mFilterText, which becomes defaultOrder on apply. The other sort radios are unchecked so
     * only one stays selected.
     */
    private fun onSortByTitleClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (fragment.statusFilters != null && fragment.statusFilters!!.size > 0 && "bookmarked" == fragment.statusFilters?.get(
                0
            )
        ) {
            fragment.searchQueryFilter = Assignment.SORT_BY_BOOKMARKED_TITLE
        } else {
            fragment.searchQueryFilter = Assignment.SORT_BY_TITLE
        }
        fragment.mFilterText = "${fragment.optionalRadio?.tag}"
        fragment.setRadioButtonChecked(fragment.durationRadio, false)
        fragment.setRadioButtonChecked(fragment.assignedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.quarterTwoRadio, false)
        fragment.setRadioButtonChecked(fragment.dueOnRadio, false)
        fragment.setRadioButtonChecked(fragment.bookmarkedOnRadio, false)
        fragment.updateApplyButton()
    }

    /**
     * Assigned lists sort by the card's duration, and other lists use the general duration key.
     */
    private fun onSortByDurationClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (fragment.statusFilters != null && fragment.statusFilters!!.size > 0 && "assigned" == fragment.statusFilters?.get(
                0
            )
        ) {
            fragment.searchQueryFilter = Assignment.SORT_BY_CARD_DURATION
        } else {
            fragment.searchQueryFilter = Assignment.SORT_BY_DURATION
        }
        fragment.mFilterText = "${fragment.durationRadio?.tag}"
        fragment.setRadioButtonChecked(fragment.optionalRadio, false)
        fragment.setRadioButtonChecked(fragment.assignedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.quarterTwoRadio, false)
        fragment.setRadioButtonChecked(fragment.dueOnRadio, false)
        fragment.setRadioButtonChecked(fragment.bookmarkedOnRadio, false)
        fragment.updateApplyButton()
    }

    /**
     * Bookmarked items have no assignment date, so their creation date is used instead.
     */
    private fun onSortByAssignedClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (fragment.statusFilters != null && fragment.statusFilters!!.size > 0 && "bookmarked" == fragment.statusFilters?.get(
                0
            )
        ) {
            fragment.searchQueryFilter = Assignment.SORT_BY_CREATED_AT
        } else {
            fragment.searchQueryFilter = Assignment.SORT_BY_ASSIGNED
        }
        fragment.mFilterText = "${fragment.assignedOnRadio?.tag}"
        fragment.setRadioButtonChecked(fragment.durationRadio, false)
        fragment.setRadioButtonChecked(fragment.optionalRadio, false)
        fragment.setRadioButtonChecked(fragment.quarterTwoRadio, false)
        fragment.setRadioButtonChecked(fragment.dueOnRadio, false)
        fragment.setRadioButtonChecked(fragment.bookmarkedOnRadio, false)
        fragment.updateApplyButton()
    }

    private fun onDismissClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        val bottomSheet = fragment.bottomSheetDialog
        bottomSheet?.dismiss()
    }

    /**
     * Hides the content-specific options and turns the arrow to -90 degrees over animDuration
     * milliseconds.
     */
    private fun onAllContentsSelected(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        fragment.categoryFilter = Assignment.FILTER_BY_ALL_CONTENTS
        fragment.setRadioButtonChecked(fragment.allContentsRadio, false)
        fragment.contentLayout1?.visibility = View.GONE
        fragment.contentLayout2?.visibility = View.GONE
        fragment.arrowImage?.animate()?.setDuration(fragment.animDuration.toLong())?.rotation(-(90).toFloat())
        fragment.defaultGroup?.visibility = View.GONE
        fragment.bookmarkGroup?.visibility = View.GONE
    }

    private fun onApplyClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        fragment.clearFilters()
        fragment.updateApplyButton()
    }

    /**
     * Shows the content-specific options again and turns the arrow back to 0 degrees. The bookmark
     * group stays hidden.
     */
    private fun onMyContentsSelected(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        fragment.categoryFilter = Assignment.FILTER_BY_MY_CONTENTS
        fragment.setRadioButtonChecked(fragment.allContentRadio, false)
        fragment.contentLayout1?.visibility = View.VISIBLE
        fragment.contentLayout2?.visibility = View.VISIBLE
        fragment.arrowImage?.animate()?.setDuration(fragment.animDuration.toLong())?.rotation(0f)
        fragment.defaultGroup?.visibility = View.VISIBLE
        fragment.bookmarkGroup?.visibility = View.GONE
    }

    /**
     * The container shows only when VISIBLE is requested and the priority flag is on. It is hidden
     * again only if all three labels are explicitly not visible. A missing label or label set
     * compares unequal to false, so the container stays shown.
     */
    private fun updatePriorityFilterVisibility(visible: Int) {
        if (visible == View.VISIBLE) {
            if (LaunchDarklyManager.isAssignmentPriorityEnabled(context, user)) {
                priorityContainer?.visibility = View.VISIBLE
                val org = organization
                // The priority filter is hidden when the org hides every priority label
                if (org?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == false) {
                    if (org?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == false) {
                        if (org?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.visible == false) {
                            priorityContainer?.visibility = View.GONE
                        }
                    }
                }
            } else {
                priorityContainer?.visibility = View.GONE
            }
        } else {
            priorityContainer?.visibility = View.GONE
        }
    }

    /**
     * Injection must come first because the presenters come from the component. Both presenters
     * are attached before loadContent issues requests. initialTab is applied after the first load.
     */
    private fun setupPresenters() {
        getComponent(UserProfileV2Component::class.java).injectLearningPlanFragment(this)
        getMyLearningPlanPresenter().attachView(this)
        getAssignmentPresenter().attachView(this)
        resetState()
        buildPriorityLabels()
        loadContent()
        if(this.initialTab != null){
            this.initialTab?.let { onTabSelected(it) }
        }
    }

    /**
     * Nothing is requested unless isRefreshing is set.
     */
    private fun loadContent() {
        hideEmptyViews()

        if (isRefreshing) {
            adapter?.setLoading(true)

            // A fresh load clears the lists, a next page only appends a progress item
            if (isLoading || currentPage == 0) {
                getAssignmentCountTv().visibility = View.GONE
                adapter?.clearAssignments()
                adapter = null
                bigCardAdapter?.clearCards()
                setupRecyclerView()
            } else {
                adapter?.addProgressItem()
            }


            // Shared cards appear in the assignment list, and the quarter selector is hidden.
            if ("shared" == statusFilters?.get(0)) {
                getAssigmentListRv().visibility = View.VISIBLE
                getContentListRV().visibility = View.GONE
                getQuartersGroup().visibility = View.GONE
                var searchSelectedYear: String? = null
                // searchSelectedYear stays null when the all label is selected, and the request
                // below is made only when it is set. Other years are sent lowercased in the
                // default locale.
                if (getAllLabel() == selectedYear) {
                    Assignment.UNTIMED
                } else {
                    searchSelectedYear = selectedYear?.lowercase(Locale.getDefault())
                }

                if (searchSelectedYear != null) {
                    getMyLearningPlanPresenter().getSharedCards(
                        pageSize,
                        currentPage,
                        isLoading,
                        "user_team_share",
                        searchSelectedYear,
                        searchQuery,
                        defaultOrder,
                        sortBy
                    )
                }
            } else if ("bookmarked" == statusFilters?.get(0)) {
                getAssigmentListRv().visibility = View.GONE
                getContentListRV().visibility = View.VISIBLE
                getQuartersGroup().visibility = View.GONE
                countText?.tag = getBookmarkedStr()

                if (countTextView != null) {
                    countTextView?.text = getBookmarkedStr()
                }

                // A progress row is added only when appending a later page. A forced load or the
                // first page removes it instead.
                if (!isLoading && currentPage != 0) {
                    bigCardAdapter?.addProgressItem()
                } else {
                    bigCardAdapter?.removeProgressItem()
                }

                // Same year handling as the shared branch: no request is made while the all label
                // is selected.
                var searchSelectedYear: String? = null
                if (getAllLabel() == selectedYear) {
                    Assignment.UNTIMED
                } else {
                    searchSelectedYear = selectedYear?.lowercase(Locale.getDefault())
                }

                if (searchSelectedYear != null) {
                    getMyLearningPlanPresenter().getBookmarkList(
                        pageSize,
                        currentPage,
                        isLoading,
                        null,
                        searchSelectedYear,
                        searchQuery,
                        defaultOrder,
                        sortBy,
                        courseName,
                        assigneeName,
                        dueFilter,
                        filterTagD
                    )
                }
            }else if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy && "completed" == statusFilters?.get(0)) {
                getAssigmentListRv().visibility = View.VISIBLE
                getContentListRV().visibility = View.GONE
                getQuartersGroup().visibility = View.GONE

                countText?.tag = getCompletedStr()

                if (countTextView != null) {
                    countTextView?.text = getCompletedStr()
                }

                // Completed items in all contents are always ordered by id, descending, whatever
                // sort the sheet chose.
                var order: String? = Assignment.ORDER_BY_DESCENDING
                var sort: String? = Assignment.SORT_BY_ID
                // Empty text filters are sent as null so they are left out of the query. The
                // multi-assignment flag is false when no organization is set.
                getMyLearningPlanPresenter().getCompletedAssignmentList(
                    pageSize,
                    currentPage,
                    isLoading,
                    Assignment.TYPE_COMPLETED.lowercase(Locale.getDefault()),
                    if (getAllLabel() == selectedYear) {
                        // Unlike the shared and bookmarked branches, the all label here is sent as
                        // UNTIMED rather than skipping the request.
                        Assignment.UNTIMED
                    } else {
                        selectedYear?.lowercase(Locale.getDefault())
                    },
                    if (searchQuery != "") searchQuery else null,
                    assignmentTypeFilters,
                    if (filterE != "") filterE else null,
                    if (departmentName != "") departmentName else null,
                    if (dueFilter != "") dueFilter else null,
                    if (filterTagD != "") filterTagD else null,
                    if (filterG != "") filterG else null,
                    if (filterTeamId != "") filterTeamId else null,
                    if (filterGroupId != "") filterGroupId else null,
                    if (categoryName != "") categoryName else null,
                    organization != null && (organization as Organization).isMultiAssignmentsFlowEnabled,order, sort
                )
            } else {
                getAssigmentListRv().visibility = View.VISIBLE
                getContentListRV().visibility = View.GONE
                getQuartersGroup().visibility = View.GONE
                getQuartersGroup().visibility = View.VISIBLE

                // The count label's tag and text follow the status: "completed" or due.
                if ("completed" ==  statusFilters?.get(0)) {
                    countText?.tag = getCompletedStr()
                    if (countTextView != null) {
                        countTextView?.text = getCompletedStr()
                    }
                } else {
                    countText?.tag = getDueStr()
                    if (countTextView != null) {
                        countTextView?.text = getDueStr()
                    }
                }

                // Receives the whole statusFilters list. The year, query and filters are passed as
                // stored, with no lowercasing or empty-to-null mapping.
                if ("shared" !=  statusFilters?.get(0) && "bookmarked" != statusFilters?.get(0)) {
                    getMyLearningPlanPresenter().getAssignmentList(
                        pageSize,
                        currentPage,
                        isLoading,
                        statusFilters,
                        selectedYear,
                        searchQuery,
                        defaultOrder,
                        sortBy,
                        selectedQuarter,
                        assignmentTypeFilters,
                        isLoadingMore2,
                        filterE,
                        departmentName,
                        dueFilter,
                        filterTagD,
                        filterG,
                        filterTeamId,
                        filterGroupId,
                        categoryName,
                        organization != null && (organization as Organization).isMultiAssignmentsFlowEnabled
                    )
                }
            }
        }
    }
}
