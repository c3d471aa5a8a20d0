/*
 * Wires a course-event row's child views, colors, one dimension and strings into the fields of
 * MKPCourseDetailAdapterViewHolder, and later drops the view references again. ButterKnife.bind,
 * called from the holder's init, finds this class by its name and runs its constructor with the
 * holder and the inflated row. The constructor looks up every view by id and reads every resource
 * from the row's context, so the adapter's bind code can use the fields right after. unbind may
 * run only once: it nulls the view fields and forgets the holder, but leaves the colors and
 * strings in place.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.google.android.material.button.MaterialButton

/**
 * The name must be the holder's JVM binary name (outer class, dollar sign, inner class) plus
 * _ViewBinding, because ButterKnife.bind loads the binding class by that name and looks for a
 * constructor taking the holder type and a View; renaming it or moving it out of this package
 * makes binding fail at runtime.
 */
class `MKPCourseDetailAdapter$MKPCourseDetailAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder,
    source: View
) : Unbinder {

    /**
     * Holds the holder until unbind; null afterwards marks the bindings as cleared, so a second
     * unbind can be detected.
     */
    private var target: MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder? = target

    init {
        // Inside apply, this is the holder, so each assignment writes a holder property; the
        // non-null constructor parameter is used here rather than the nullable field, so no null
        // check is needed.
        target.apply {
            // findRequiredViewAsType throws an IllegalStateException if the id is missing from the
            // row or the view is not of the given class; the quoted field text is only used in
            // that error message.
            this.mTvCourseLanguage = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_language,
                "field 'mTvCourseLanguage'",
                AppCompatTextView::class.java
            )
            this.mTvCourseLanguageValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_languageValue,
                "field 'mTvCourseLanguageValue'",
                AppCompatTextView::class.java
            )
            this.mTvCourseDate = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_date,
                "field 'mTvCourseDate'",
                AppCompatTextView::class.java
            )
            this.mTvCourseDateValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_dateValue,
                "field 'mTvCourseDateValue'",
                AppCompatTextView::class.java
            )
            this.mTvCourseStartTime = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_startTime,
                "field 'mTvCourseStartTime'",
                AppCompatTextView::class.java
            )
            this.mTvCourseEndTime = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_endTime,
                "field 'mTvCourseEndTime'",
                AppCompatTextView::class.java
            )
            this.mTvCourseStartTimeValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_startTimeValue,
                "field 'mTvCourseStartTimeValue'",
                AppCompatTextView::class.java
            )
            this.mTvCourseEndTimeValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_endTimeValue,
                "field 'mTvCourseEndTimeValue'",
                AppCompatTextView::class.java
            )
            this.mTvAvailableSeats = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_seatsValue,
                "field 'mTvAvailableSeats'",
                AppCompatTextView::class.java
            )
            this.mTvCoursePrice = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_priceValue,
                "field 'mTvCoursePrice'",
                AppCompatTextView::class.java
            )
            // A ConstraintLayout Group, so setting its visibility in the adapter shows or hides
            // all the seat and price views it references together.
            this.mGroupSeatsAndPrice = Utils.findRequiredViewAsType(
                source,
                R.id.group_courseEvent_seatPrice,
                "field 'mGroupSeatsAndPrice'",
                Group::class.java
            )
            this.mBtnEnrollCourse = Utils.findRequiredViewAsType(
                source,
                R.id.btn_courseEvent_enroll,
                "field 'mBtnEnrollCourse'",
                MaterialButton::class.java
            )
            this.mBtnGoToCourse = Utils.findRequiredViewAsType(
                source,
                R.id.btn_courseEvent_goToCourse,
                "field 'mBtnGoToCourse'",
                MaterialButton::class.java
            )
            this.mTvRescheduleAssessmentStatus = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_rescheduleStatus,
                "field 'mTvRescheduleAssessmentStatus'",
                AppCompatTextView::class.java
            )
            this.mTvEnrollmentStatus = Utils.findRequiredViewAsType(
                source,
                R.id.tv_courseEvent_enrollmentStatus,
                "field 'mTvEnrollmentStatus'",
                AppCompatTextView::class.java
            )
            // Colors and strings are resolved through the row view's own context, so they follow
            // that context's theme and configuration.
            val view = source
            val context = view.context
            val res = context.resources
            this.mDisableStrokeColor =
                ContextCompat.getColor(context, R.color.live_event_create)
            this.mDisableTextColor = ContextCompat.getColor(
                context,
                R.color.enroll_button_disable_text_color
            )
            this.mEnrollmentRejectionColor =
                ContextCompat.getColor(context, R.color.accentColor)
            this.mEnrollmentPendingColor = ContextCompat.getColor(
                context,
                R.color.enroll_status_pending_color
            )
            // getDimensionPixelSize rounds to whole pixels and keeps a non-zero size at least one
            // pixel, so the 1dp stroke never vanishes on low-density screens.
            this.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp)
            this.mPendingApprovalLabel = res.getString(R.string.pending_approval_label)
            this.mRegistrationDenied = res.getString(R.string.registration_denied_text)
            this.mRegistrationClosed = res.getString(R.string.registration_closed)
            this.mBookAssessment = res.getString(R.string.book_assessment_label)
            this.mOpenAssessment = res.getString(R.string.open_assessment_label)
            this.mRescheduleAssessment = res.getString(R.string.reschedule_assessment_label)
            this.mRescheduleAssessmentDescription = res.getString(R.string.reschedule_assessment_description_label)
            this.mOKLabel = res.getString(R.string.ok)
            this.mAssessmentDate = res.getString(R.string.sp_assessment_date_label)
            this.mLanguageLabel = res.getString(R.string.setting_language_label)
            this.mRebookLabel = res.getString(R.string.rebook_label)
        }
    }

    /**
     * Call at most once: the first call clears the holder's view fields, and a second call finds
     * target null and throws.
     */
    override fun unbind() {
        target?.run {
            // Nulling the reference first is what sends any later call into the throwing branch
            // below.
            target = null
            // lateinit properties cannot be set to null from Kotlin, so their public backing fields are cleared directly
            val holderClass = MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder::class.java
            // Only the fifteen view fields are nulled; the color, dimension and string fields keep
            // their values because they hold no reference to the view tree.
            holderClass.getField("mTvCourseLanguage").set(this, null)
            holderClass.getField("mTvCourseLanguageValue").set(this, null)
            holderClass.getField("mTvCourseDate").set(this, null)
            holderClass.getField("mTvCourseDateValue").set(this, null)
            holderClass.getField("mTvCourseStartTime").set(this, null)
            holderClass.getField("mTvCourseEndTime").set(this, null)
            holderClass.getField("mTvCourseStartTimeValue").set(this, null)
            holderClass.getField("mTvCourseEndTimeValue").set(this, null)
            holderClass.getField("mTvAvailableSeats").set(this, null)
            holderClass.getField("mTvCoursePrice").set(this, null)
            holderClass.getField("mGroupSeatsAndPrice").set(this, null)
            holderClass.getField("mBtnEnrollCourse").set(this, null)
            holderClass.getField("mBtnGoToCourse").set(this, null)
            holderClass.getField("mTvRescheduleAssessmentStatus").set(this, null)
            holderClass.getField("mTvEnrollmentStatus").set(this, null)
        } ?: throw IllegalStateException("Bindings already cleared.")

    }
}
