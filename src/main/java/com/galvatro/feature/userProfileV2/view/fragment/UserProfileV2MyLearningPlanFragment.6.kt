package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ErrorResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionCallback
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import kotlin.jvm.JvmField

/**
 * Profile tab that lists the user's learning plan and owns the filter and sort bottom sheet. The
 * sheet's views stay null until that sheet is first built.
 */
class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView, AssignmentView {
    private var context: Context? = null
    private var sessionManager: SessionManagerService? = null
    private var user: User? = null
    private var listener: MyLearningPlanFragmentListener? = null
    private var isLoading: Boolean = false
    private var hasLoaded: Boolean = false

    /**-----------------New Filter Dailog-----------------*/
    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0
    @JvmField
    @BindColor(R.color.live_event_create)
    var mDisableButtonTextColor: Int = 0
    private var startedDateField: AppCompatTextView? = null
    private var applyButton: AppCompatButton? = null
    private var assignedDateField: AppCompatTextView? = null
    private var countText: AppCompatTextView? = null
    private var countTextView: AppCompatTextView? = null
    private var dateRangeContainer: ConstraintLayout? = null
    private var clearIconIv: AppCompatImageView? = null
    private var contentLayout: ConstraintLayout? = null
    private var contentLayout2: ConstraintLayout? = null
    private var contentLayout1: ConstraintLayout? = null
    private var arrowImage: AppCompatImageView? = null
    private var bookmarkedOnRadio: AppCompatRadioButton? = null
    private var optionalRadio: AppCompatRadioButton? = null
    private var assignedOnRadio: AppCompatRadioButton? = null
    private var quarterTwoRadio: AppCompatRadioButton? = null
    private var dueOnRadio: AppCompatRadioButton? = null
    private var allContentRadio: AppCompatRadioButton? = null
    private var allContentsRadio: AppCompatRadioButton? = null
    private var durationRadio: AppCompatRadioButton? = null
    /**
     * The first entry decides which filter layout and apply-button rule are used.
     */
    private var statusFilters: ArrayList<String>? = null
    private var filterBy: String? = null
    private var filterTagD: String? = null
    private var sortBy: String? = null
    private var assignedGroup: Group? = null
    private var sharedGroup: Group? = null
    private var defaultGroup: Group? = null
    private var bookmarkGroup: Group? = null
    private var dueDateGroup: Group? = null
    private var assignedDateGroup: Group? = null
    private var groupF: Group? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * In milliseconds, as passed to the view animators for the arrow and clear icon.
     */
    private val animDuration = 200
    private var emptyStateLayout: ConstraintLayout? = null
    private var yearSpinner: AppCompatSpinner? = null
    /**
     * Tint for the apply button when it is active.
     */
    private var accentColor: Int = 0

    companion object {
        /**
         * Key name for progress data; nothing in this class reads it.
         */
        private var progressKey: String = "progress"
    }

    /**
     * Host callbacks the fragment relies on for the user, organization, session and navigation.
     * Every call goes through a nullable reference, so nothing happens while it is detached.
     */
    interface MyLearningPlanFragmentListener {
        fun getUser(): User?
        fun openCard(card: Card?, screenType: String)
        fun openCardAt(card: Card?, position: Int)
        fun getSourceScreen(): String?
        fun playVideoStream(videoStreamCard: Card?)
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getDefaultTab(): String?
    }

    private fun handleVideoStreamClick(card: Card) {
        // With no connection the tap does nothing and no message is shown.
        if (SystemUtil.hasInternetConnection(context)) {
            // Status is compared case-insensitively. A null status matches none of the named cases
            // and lands in the generic error.
            when {
                "upcoming".equals(card.videoStream.status, true) -> {
                    showErrorMessage(notificationVideoStreamScheduledStream)
                }
                "past".equals(card.videoStream.status, true) -> {
                    // A past stream is played only if a recording exists and has an HLS location;
                    // otherwise the recording error is shown.
                    val recording = card.videoStream.recording
                    if (recording != null) {
                        if (recording.hlsLocation != null) {
                            listener?.playVideoStream(card)
                        } else {
                            showErrorMessage(videoStreamResourceRecordingErrorMessage)
                        }
                    } else {
                        showErrorMessage(videoStreamResourceRecordingErrorMessage)
                    }
                }
                "live".equals(card.videoStream.status, true) -> {
                    listener?.playVideoStream(card)
                }
                else -> {
                    showErrorMessage(getVideoStreamErrorMessage())
                }
            }
        }
    }

    /**
     * The sheet is built only on first use and then reused; every later call just refreshes its
     * views and radios before showing it.
     */
    private fun showSortOptions() {
        if (bottomSheetDialog.isNotNull().not()) {
            showFilterSortBottomSheet()
        }

        // Labels and groups are refreshed first, so the radios checked below carry the texts for
        // the current status filter.
        updateFilterViews()
        // Once data has loaded, the sheet opens with no sort radio checked.
        if (hasLoaded) {
            //*** Set Sort Tag Selection **//
            setRadioButtonChecked(optionalRadio, false)
            setRadioButtonChecked(durationRadio, false)
            setRadioButtonChecked(assignedOnRadio, false)
            setRadioButtonChecked(quarterTwoRadio, false)
            setRadioButtonChecked(dueOnRadio, false)
            setRadioButtonChecked(bookmarkedOnRadio, false)
        } else {
            // Several sort keys share one radio. A null or unrecognized sortBy leaves every radio
            // unchecked.
            when (sortBy) {
                Assignment.SORT_BY_TITLE, Assignment.SORT_BY_BOOKMARKED_TITLE ->{
                    setRadioButtonChecked(optionalRadio, true)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(quarterTwoRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_DURATION, Assignment.SORT_BY_CARD_DURATION ->             {
                    setRadioButtonChecked(optionalRadio, false)
                    setRadioButtonChecked(durationRadio, true)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(quarterTwoRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_ASSIGNED, Assignment.SORT_BY_CREATED_AT-> {
                    setRadioButtonChecked(optionalRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, true)
                    setRadioButtonChecked(quarterTwoRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_START_AT,
                Assignment.SORT_BY_START_DATE,
                Assignment.SORT_BY_START_DATE_DASH,
                Assignment.SORT_BY_STARTED -> {
                    setRadioButtonChecked(optionalRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(quarterTwoRadio, true)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_DUE, Assignment.SORT_BY_COMPLETED_AT->                     {
                    setRadioButtonChecked(optionalRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(quarterTwoRadio, false)
                    setRadioButtonChecked(dueOnRadio, true)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_PROGRESS ->{
                    setRadioButtonChecked(optionalRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(quarterTwoRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, true)
                }
                else -> {
                    setRadioButtonChecked(optionalRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(quarterTwoRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
            }
        }
        // This must run after the radios are set, because it reads their checked state.
        updateApplyButton()
        bottomSheetDialog?.show()
    }

    private fun updateFilterViews() {
        // Only the first status filter picks the layout. An empty list falls through to the
        // default branch, and a null list leaves every view unchanged.
        statusFilters?.let {
            if (it.size > 0 && "completed" == it.get(0)) {
                assignedOnRadio?.text = assignedDateStr
                dueOnRadio?.text = completedStr
                // The tag and the visible count label both follow the mode, so later reads of the
                // tag see "completed" rather than "due".
                countText?.tag = completedStr
                countTextView?.text = completedStr

                if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy) {
                    setRadioButtonChecked(allContentRadio, true)
                    setRadioButtonChecked(allContentsRadio, false)
                    contentLayout1?.visibility = View.GONE
                    contentLayout2?.visibility = View.GONE
                    // The arrow sits at -90 degrees when the sections are collapsed and at 0 when
                    // they are expanded.
                    arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
                    defaultGroup?.visibility = View.GONE
                    bookmarkGroup?.visibility = View.GONE
                } else {
                    setRadioButtonChecked(allContentRadio, false)
                    setRadioButtonChecked(allContentsRadio, true)
                    updatePriorityLabelsVisibility(View.VISIBLE)
                    contentLayout1?.visibility = View.VISIBLE
                    contentLayout2?.visibility = View.VISIBLE
                    arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                    defaultGroup?.visibility = View.VISIBLE
                    bookmarkGroup?.visibility = View.GONE
                }
                updatePriorityLabelsVisibility(View.VISIBLE)
                contentLayout?.visibility = View.VISIBLE
                emptyStateLayout?.visibility = View.VISIBLE
                clearIconIv?.animate()?.setDuration(animDuration.toLong())?.rotation(0f) // Drop down icon
                dueDateGroup?.visibility = View.VISIBLE
                assignedDateGroup?.visibility = View.VISIBLE
                groupF?.visibility = View.GONE
                yearSpinner?.visibility = View.GONE
                dateRangeContainer?.visibility = View.VISIBLE
            } else if (it.size > 0 && "bookmarked" == it.get(0)) {
                assignedOnRadio?.text = bookmarkDateStr
                contentLayout1?.visibility = View.VISIBLE
                contentLayout2?.visibility = View.VISIBLE
                arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                defaultGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.VISIBLE
                assignedGroup?.visibility = View.GONE
                emptyStateLayout?.visibility = View.VISIBLE
                clearIconIv?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                contentLayout?.visibility = View.VISIBLE
                dueDateGroup?.visibility = View.GONE
                updatePriorityLabelsVisibility(View.GONE)
                assignedDateGroup?.visibility = View.GONE
                groupF?.visibility = View.VISIBLE
                yearSpinner?.visibility = View.INVISIBLE
                dateRangeContainer?.visibility = View.VISIBLE
            } else if (it.size > 0 && "shared" == it.get(0)) {
                contentLayout1?.visibility = View.VISIBLE
                contentLayout2?.visibility = View.VISIBLE
                defaultGroup?.visibility = View.GONE
                bookmarkGroup?.visibility = View.GONE
                assignedGroup?.visibility = View.GONE
                sharedGroup?.visibility = View.VISIBLE
                groupF?.visibility = View.GONE

                yearSpinner?.visibility = View.GONE
                arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                emptyStateLayout?.visibility = View.GONE
                clearIconIv?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
                contentLayout?.visibility = View.GONE
            } else {
                assignedOnRadio?.text = assignedDateStr
                dueOnRadio?.text = dueStr
                countText?.tag = dueStr
                countTextView?.text = dueStr
                contentLayout1?.visibility = View.VISIBLE
                contentLayout2?.visibility = View.VISIBLE
                arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                defaultGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.GONE
                contentLayout?.visibility = View.VISIBLE
                emptyStateLayout?.visibility = View.VISIBLE
                clearIconIv?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                dueDateGroup?.visibility = View.GONE
                updatePriorityLabelsVisibility(View.VISIBLE)
                assignedDateGroup?.visibility = View.VISIBLE
                groupF?.visibility = View.GONE
                yearSpinner?.visibility = View.GONE
                dateRangeContainer?.visibility = View.VISIBLE
            }
        }
    }


 private fun updateCardInCache(card: Card?) {
        // A null card sends no request. Without a user the uid falls back to 0.
        card?.let {
            // Nothing is done with the outcome of the request; every callback body is empty.
            sessionManager?.fetchCardProgress(object : SessionCallback<Card>() {
                override fun onSuccess(card: Card?) {
                }

                override fun onServerError() {
                }

                override fun onConnectionError() {
                }

                override fun onError(error: ErrorResponse) {
                }
            }, it, user?.uid ?: 0)
        }
    }

    /**
     * The listener receives both the passed user and this fragment's own user, and is always
     * tagged "profile_screen_type".
     */
    private fun buildClickListener(context: Context?, sessionManager: SessionManagerService?,user : User?, cardId: String?): UserOnClickListener =
            UserOnClickListener(context, sessionManager, user,this.user, "profile_screen_type")

private fun updateApplyButton() {

    // With a null filter list the button's look and enabled state are left as they were.
    statusFilters?.let {
        // A "completed" first filter always leaves the apply button active. Any other first value,
        // or an empty list, makes it depend on the current selection.
        if(!(it.size > 0 && "completed" == it.get(0)) ){
            // && binds tighter than ||, so each null check guards only its own radio or field. The
            // button turns active as soon as any sort radio is checked or any of the date or count
            // fields holds text.
            if (dueOnRadio.isNotNull() && dueOnRadio?.isChecked == true ||
                quarterTwoRadio.isNotNull() && quarterTwoRadio?.isChecked == true ||
                assignedOnRadio.isNotNull() && assignedOnRadio?.isChecked == true ||
                durationRadio.isNotNull() && durationRadio?.isChecked == true ||
                optionalRadio.isNotNull() && optionalRadio?.isChecked == true ||
                bookmarkedOnRadio.isNotNull() && bookmarkedOnRadio?.isChecked == true ||
                assignedDateField.isNotNull() && assignedDateField?.text.toString().length > 0 ||
                startedDateField.isNotNull() && startedDateField?.text.toString().length > 0 ||
                countText.isNotNull() && countText?.text.toString().length > 0) {
                applyButton?.background = DrawableUtil.tintDrawable(getDrawableButtonBackground(), accentColor)
                applyButton?.setTextColor(mColorWhite)
                setSubmitEnabled(true)
            }  else {
                applyButton?.background = getDrawableDeavtiveButtonBackground()
                applyButton?.setTextColor(mDisableButtonTextColor)
                setSubmitEnabled(false)
            }
        }else{
            applyButton?.background = DrawableUtil.tintDrawable(getDrawableButtonBackground(), accentColor)
            applyButton?.setTextColor(mColorWhite)
            setSubmitEnabled(true)
        }
    }
}

}
