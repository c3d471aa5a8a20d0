package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.InputFilter
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import kotlin.jvm.JvmField
import timber.log.Timber

class UserProfileV2MyLearningPlanFragment :
    LoadDataFragment(),
    UserProfileV2MyLearningPlanView,
    AssignmentView {
    private var assignedDateField: AppCompatTextView? = null
    private var startedDateField: AppCompatTextView? = null
    private var countText: AppCompatTextView? = null
    private var currentPage: Int = 0
    private var isLoading: Boolean = false
    private var context: Context? = null
    private var isRefreshing = false

    companion object {
        private var progressKey: String = "progress"
    }

    private fun onStartedSortClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // Only the first entry of statusFilters picks the sort key. A null or empty list counts as
        // size 0. "bookmarked" sorts by SORT_BY_STARTED, "assigned" by SORT_BY_START_DATE_DASH,
        // and every other case by SORT_BY_START_DATE.
        if (myLearningPlanFragment.statusFilters?.size ?: 0 > 0 && "bookmarked" == myLearningPlanFragment.statusFilters?.get(0)) {
            myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_STARTED
        } else {
            if (myLearningPlanFragment.statusFilters?.size ?: 0 > 0) {
                if ("assigned" == myLearningPlanFragment.statusFilters?.get(0)) {
                    myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_START_DATE_DASH
                } else {
                    myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_START_DATE
                }
            } else {
                myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_START_DATE
            }
        }
        // The direction comes from the radio's tag, which the ascending and descending handlers
        // overwrite. It reflects the last arrow tapped for that row.
        myLearningPlanFragment.mFilterText = myLearningPlanFragment.quarterTwoRadio?.tag.toString()
        // Clears every other sort radio so only one sort option appears selected before the apply
        // button state is refreshed.
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.durationRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.assignedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.optionalRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.dueOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.bookmarkedOnRadio, false)
        myLearningPlanFragment.updateApplyButton()
    }

    private fun onDueSortClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // With "completed" as the first status, the due-date option sorts by completion time
        // instead. An empty or null status list falls back to SORT_BY_DUE.
        if (myLearningPlanFragment.statusFilters?.size ?: 0 > 0) {
            if ("completed" == myLearningPlanFragment.statusFilters?.get(0)) {
                myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_COMPLETED_AT
            } else {
                myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_DUE
            }
        } else {
            myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_DUE
        }

        // Reads the direction stored on dueOnRadio by onOrderCAscendingClick or
        // onOrderCDescendingClick.
        myLearningPlanFragment.mFilterText = myLearningPlanFragment.dueOnRadio?.tag.toString()
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.durationRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.assignedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.quarterTwoRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.optionalRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.bookmarkedOnRadio, false)
        myLearningPlanFragment.updateApplyButton()
    }

    private fun onProgressSortClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.searchQueryFilter = Assignment.SORT_BY_PROGRESS
        // The progress sort takes its direction from bookmarkedOnRadio, the radio that
        // onOrderDAscendingClick and onOrderDDescendingClick tag.
        myLearningPlanFragment.mFilterText = myLearningPlanFragment.bookmarkedOnRadio?.tag.toString()
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.durationRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.assignedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.quarterTwoRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.optionalRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.dueOnRadio, false)
        myLearningPlanFragment.updateApplyButton()
    }

    private fun onOrderAAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // Sets the direction in two places. mFilterText holds it for the pending request, and the
        // radio tag keeps it so a later sort click on this row reads it back. The chosen arrow
        // gets the accent tint and the other arrow the secondary text colour.
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.optionalRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.ivSearchClear?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.optionalDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    private fun onOrderADescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.optionalRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.ivSearchClear?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.optionalDescIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    private fun onOrderBAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.durationRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.durationAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.durationDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    // Confirmation of the delete dialog: asks the presenter to delete the card for the current user
    private fun onDeleteConfirmClick(
        message: String?,
        myLearningPlanFragment: UserProfileV2MyLearningPlanFragment,
        card: Card?,
        dialog: DialogInterface,
        which: Int,
    ) {
        // A null message sends no request. A missing card id is sent as "" and a missing user as
        // uid 0.
        if (message != null) {
            myLearningPlanFragment.myLearningPlanPresenter.deleteCard(
                card?.id ?: "",
                myLearningPlanFragment.user?.uid ?: 0,
                false,
                message,
            )
        }
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onOrderBDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.durationRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.durationAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.durationDescIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    private fun onOrderCAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.dueOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.dueOnAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.dueOnDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    private fun onOrderCDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.dueOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.dueOnAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.dueOnDescIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    private fun onOrderDAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.bookmarkedOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.backIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.bookmarkedOnDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    private fun onOrderDDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.mFilterText = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.bookmarkedOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.backIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.bookmarkedOnDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    /**
     * Resets every filter field and control. statusFilters itself is left untouched, because the
     * default sort below depends on it.
     */
    private fun clearFilters() {
        assignedDateField?.text = ""
        startedDateField?.text = ""
        countText?.text = ""

        teamId = ""
        groupId = ""
        ownerName = ""
        assigneeName = ""
        dueFilter = ""
        filterTagD = ""
        filterE = ""
        filterG = ""
        departmentName = ""
        courseName = ""
        assignmentTypeFilters?.clear()
        // sortBy and defaultOrder are blanked here but reassigned further down. Only the later
        // values take effect.
        sortBy = ""
        defaultOrder = ""
        searchQueryFilter = ""
        mFilterText = ""
        categoryFilter = ""
        defaultOrder = Assignment.ORDER_BY_ASCENDING

        // The default sort is empty when the first status is "shared" and by due date otherwise.
        // For example, statusFilters = ["shared"] gives "", while [] or ["assigned"] gives
        // SORT_BY_DUE.
        sortBy =
            if (statusFilters?.size ?: 0 <= 0) {
                Assignment.SORT_BY_DUE
            } else {
                if ("shared" == statusFilters?.get(0)) "" else Assignment.SORT_BY_DUE
            }
        filterBy = Assignment.FILTER_BY_ALL_CONTENTS
        setRadioButtonChecked(optionalRadio, false)
        setRadioButtonChecked(durationRadio, false)
        setRadioButtonChecked(quarterTwoRadio, false)
        setRadioButtonChecked(assignedOnRadio, false)
        setRadioButtonChecked(dueOnRadio, false)
        setRadioButtonChecked(bookmarkedOnRadio, false)
        setRadioButtonChecked(allContentRadio, false)
        setRadioButtonChecked(allContentsRadio, false)
        setCheckBoxChecked(assignedCheck, false)
        setCheckBoxChecked(bookmarkedCheck, false)
        setCheckBoxChecked(completedCheck, false)
    }

    private fun onTitleTabClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // Points filterTextView at the assigned-date field before the calendar dialog opens. That
        // is the field the dialog is launched for.
        myLearningPlanFragment.filterTextView = myLearningPlanFragment.assignedDateField
        myLearningPlanFragment.showCalendarDialog()
    }

    private fun onSubtitleTabClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // Same as the title tab, but targets the started-date field.
        myLearningPlanFragment.filterTextView = myLearningPlanFragment.startedDateField
        myLearningPlanFragment.showCalendarDialog()
    }

    private fun resetAndReload() {
        // Page 0 is set before loadContent so the reload starts from the first page rather than
        // appending to the current one.
        isRefreshing = true
        currentPage = 0
        loadContent()
    }

    private fun hideEmptyViews() {
        emptyResultContainer.visibility = View.GONE
        emptyTextView.visibility = View.GONE
    }

    private fun setupSearchView() {
        // Any failure while styling the SearchView's internal parts is swallowed. It is logged
        // only when EdDataConstant.enableFlag is set, and the search view then keeps its default
        // look and may have no query listener.
        try {
            val searchPlateView: View =
                mEtSearchUser.findViewById(androidx.appcompat.R.id.search_plate)
            // Uses a transparent background on the search plate to hide the default SearchView
            // underline.
            searchPlateView.setBackgroundColor(mTransparentColor)

            val searchCloseBtn: ImageView? = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_mag_icon)
            searchCloseBtn?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.text_secondary_v2),
                PorterDuff.Mode.SRC_ATOP,
            )

            val searchCloseBtn1: ImageView? = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_close_btn)
            searchCloseBtn1?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.text_secondary_v2),
                PorterDuff.Mode.SRC_ATOP,
            )

            val searchEditText: AutoCompleteTextView? =
                mEtSearchUser.findViewById<View>(androidx.appcompat.R.id.search_src_text) as? AutoCompleteTextView
            // Caps typed queries at 50 characters.
            searchEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            searchEditText?.setHintTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_secondary_v2),
            )
            searchEditText?.setTextColor(mPrimaryTextColor)

            mEtSearchUser.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(query: String): Boolean {
                        setSearchQuery(query)
                        // Returning false leaves default handling to SearchView. Typing only
                        // stores the query; nothing reloads until submit.
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Submit stores the query, reloads from page 0 and hides the keyboard.
                        // Returning true marks the submit as handled, so SearchView does no
                        // further processing.
                        setSearchQuery(query)
                        resetAndReload()
                        SystemUtil.hideSearchViewKeyboard(requireContext(), mEtSearchUser)
                        return true
                    }
                },
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> ${e.message}")
            }
        }
    }

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0

    /**
     * Used as the tint for the selected sort-direction arrow. It stays 0 unless assigned
     * elsewhere.
     */
    private var accentColor = 0
    private var user: User? = null
    private var filterTextView: AppCompatTextView? = null
    private var organization: Organization? = null
    private var sortBy: String? = null
    private var defaultOrder: String? = null
    private var filterBy: String? = null
    private var teamId: String? = null
    private var ownerName: String? = null
    private lateinit var filterOptions: Array<String>
    private var mFilterText: String? = null
    private var groupId: String? = null
    private var dueFilter: String? = null
    private var filterTagD: String? = null
    private var filterG: String? = null
    private var categoryFilter: String? = null
    private var courseName: String? = null
    private var assigneeName: String? = null
    private var selectedYear: String? = null
    private var searchQueryFilter: String? = null
    private var filterE: String? = null
    private var departmentName: String? = null

    private var optionalRadio: AppCompatRadioButton? = null
    private var allContentRadio: AppCompatRadioButton? = null
    private var allContentsRadio: AppCompatRadioButton? = null

    private var durationRadio: AppCompatRadioButton? = null
    private var assignedOnRadio: AppCompatRadioButton? = null
    private var quarterTwoRadio: AppCompatRadioButton? = null
    private var dueOnRadio: AppCompatRadioButton? = null
    private var bookmarkedOnRadio: AppCompatRadioButton? = null

    private var assignedCheck: AppCompatCheckBox? = null
    private var bookmarkedCheck: AppCompatCheckBox? = null
    private var completedCheck: AppCompatCheckBox? = null

    private var ivSearchClear: AppCompatImageView? = null
    private var optionalDescIcon: AppCompatImageView? = null
    private var durationAscIcon: AppCompatImageView? = null
    private var durationDescIcon: AppCompatImageView? = null
    private var dueOnAscIcon: AppCompatImageView? = null
    private var dueOnDescIcon: AppCompatImageView? = null
    private var backIcon: AppCompatImageView? = null
    private var bookmarkedOnDescIcon: AppCompatImageView? = null

    /**
     * The sort choices read only element 0 of this list. An empty list is treated the same as no
     * status filter.
     */
    private var statusFilters: ArrayList<String>? = ArrayList()
    private var assignmentTypeFilters: ArrayList<String>? = ArrayList()

    private fun loadContentFromFragment(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment) {
        myLearningPlanFragment.loadContent()
    }

    private fun resetAndReloadFromFragment(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment) {
        myLearningPlanFragment.resetAndReload()
    }

    private fun setSearchText(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.filterE = s
    }

    private fun setOwnerName(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.ownerName = s
    }

    private fun setDepartmentName(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.departmentName = s
    }

    private fun setCourseName(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.courseName = s
    }

    private fun setAssigneeName(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.assigneeName = s
    }

    private fun getSortOptions(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): Array<String> {
        return myLearningPlanFragment.filterOptions
    }

    private fun getProgressKey(): String {
        return progressKey
    }

    private fun getUser(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): User? {
        return myLearningPlanFragment.user
    }

    private fun getStatusFilter(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): String? {
        return myLearningPlanFragment.sortBy
    }

    private fun getSelectedFilters(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): ArrayList<String>? {
        return myLearningPlanFragment.statusFilters
    }

    private fun getLastMessage(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): String? {
        return myLearningPlanFragment.selectedYear
    }

    /**
     * The refresh indicator is cleared only when it is showing. isLoading is always reset, so a
     * later page load is not blocked.
     */
    private fun stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        isLoading = false
    }

    private fun onRefreshDone() {
        stopRefreshing()
    }
}
