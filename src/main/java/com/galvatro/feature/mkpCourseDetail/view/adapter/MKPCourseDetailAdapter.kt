/*
 * Shows a course's events as a RecyclerView list in one of two modes, chosen by the type string of
 * the held MKPCourseEventStructure: enrolled events, with status text and a go-to-course button,
 * or scheduled events, with seats, price and an enroll button. getItemCount and each bind read the
 * list that matches the type. The card template type proctored_assessment swaps in assessment
 * labels and allows a reschedule hint, which shows only after setRebook(true). Button clicks look
 * the event up again at the holder's current position before calling the listener, and every
 * setter redraws the whole list.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.google.android.material.button.MaterialButton
import kotlin.jvm.JvmField

/**
 * mPrimaryColor is a resolved color int used for the enabled enroll button; mCardTemplateType is
 * compared case-sensitively against proctored_assessment, with null counting as no match;
 * mOrganizationId is only passed on to the reschedule dialog.
 */
class MKPCourseDetailAdapter(
    private val mContext: Context,
    private val mPrimaryColor: Int,
    private val mCardTemplateType: String?,
    private val mOrganizationId: Int,
    private var mMKPCourseEventStructure: MKPCourseEventStructure?
) : RecyclerView.Adapter<MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder>() {

    /**
     * Null until setListener is called; before that, button clicks are silently ignored.
     */
    private var listener: MKPCourseDetailAdapterListener? = null
    /**
     * Shared by every row: when true, proctored enrolled rows show the reschedule hint; it changes
     * only through setRebook, which rebinds all rows.
     */
    private var rebook = false

    /**
     * Holds every view and resource the bind code touches; all lateinit fields are set in init
     * before any bind can read them, and because the row is recycled for other positions, each
     * bind must reset every view state it changes.
     */
    inner class MKPCourseDetailAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_courseEvent_language)
        lateinit var mTvCourseLanguage: AppCompatTextView

        @BindView(R.id.tv_courseEvent_languageValue)
        lateinit var mTvCourseLanguageValue: AppCompatTextView

        @BindView(R.id.tv_courseEvent_date)
        lateinit var mTvCourseDate: AppCompatTextView

        @BindView(R.id.tv_courseEvent_dateValue)
        lateinit var mTvCourseDateValue: AppCompatTextView

        @BindView(R.id.tv_courseEvent_startTime)
        lateinit var mTvCourseStartTime: AppCompatTextView

        @BindView(R.id.tv_courseEvent_endTime)
        lateinit var mTvCourseEndTime: AppCompatTextView

        @BindView(R.id.tv_courseEvent_startTimeValue)
        lateinit var mTvCourseStartTimeValue: AppCompatTextView

        @BindView(R.id.tv_courseEvent_endTimeValue)
        lateinit var mTvCourseEndTimeValue: AppCompatTextView

        @BindView(R.id.tv_courseEvent_seatsValue)
        lateinit var mTvAvailableSeats: AppCompatTextView

        @BindView(R.id.tv_courseEvent_priceValue)
        lateinit var mTvCoursePrice: AppCompatTextView

        @BindView(R.id.group_courseEvent_seatPrice)
        lateinit var mGroupSeatsAndPrice: Group

        @BindView(R.id.btn_courseEvent_enroll)
        lateinit var mBtnEnrollCourse: MaterialButton

        @BindView(R.id.btn_courseEvent_goToCourse)
        lateinit var mBtnGoToCourse: MaterialButton

        @BindView(R.id.tv_courseEvent_rescheduleStatus)
        lateinit var mTvRescheduleAssessmentStatus: AppCompatTextView

        @BindView(R.id.tv_courseEvent_enrollmentStatus)
        lateinit var mTvEnrollmentStatus: AppCompatTextView

        @BindColor(R.color.live_event_create)
        @JvmField
        var mDisableStrokeColor = 0

        @BindColor(R.color.enroll_button_disable_text_color)
        @JvmField
        var mDisableTextColor = 0

        @BindColor(R.color.accentColor)
        @JvmField
        var mEnrollmentRejectionColor = 0

        @BindColor(R.color.enroll_status_pending_color)
        @JvmField
        var mEnrollmentPendingColor = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp = 0

        /**
         * These strings are resolved once per holder and used as label and status texts during
         * each bind.
         */
        @BindString(R.string.pending_approval_label)
        lateinit var mPendingApprovalLabel: String

        @BindString(R.string.registration_denied_text)
        lateinit var mRegistrationDenied: String

        @BindString(R.string.registration_closed)
        lateinit var mRegistrationClosed: String

        @BindString(R.string.book_assessment_label)
        lateinit var mBookAssessment: String

        @BindString(R.string.open_assessment_label)
        lateinit var mOpenAssessment: String

        @BindString(R.string.reschedule_assessment_label)
        lateinit var mRescheduleAssessment: String

        @BindString(R.string.reschedule_assessment_description_label)
        lateinit var mRescheduleAssessmentDescription: String

        @BindString(R.string.ok)
        lateinit var mOKLabel: String

        @BindString(R.string.sp_assessment_date_label)
        lateinit var mAssessmentDate: String

        @BindString(R.string.setting_language_label)
        lateinit var mLanguageLabel: String

        @BindString(R.string.rebook_label)
        lateinit var mRebookLabel: String

        init {
            // Must complete before onCreateViewHolder returns the holder, since every bind reads
            // these fields.
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the item root's layout params apply.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_mkp_course_events_recycler_item, parent, false)
        return MKPCourseDetailAdapterViewHolder(view)
    }

    /**
     * Nothing is bound when the structure is null or its type is neither type_enrollments nor
     * type_scheduled, or when the position lies beyond the matching list; the recycled row then
     * keeps whatever state it last had.
     */
    override fun onBindViewHolder(
        holder: MKPCourseDetailAdapterViewHolder,
        position: Int
    ) {
        if (mMKPCourseEventStructure?.type == "type_enrollments") {
            // getOrNull makes an out-of-range position, for example 5 in a list of 3, skip binding
            // instead of throwing.
            val mkpCourseEvent = mMKPCourseEventStructure?.enrolledCourseEvents?.getOrNull(position)
            mkpCourseEvent?.apply {

                bindEventDetails(holder, this)

                // Enrolled rows never show the enroll button but always show seats and price; the
                // reschedule hint starts hidden and is shown again below only for proctored rows
                // with rebook set.
                holder.mBtnEnrollCourse.visibility = View.GONE
                holder.mGroupSeatsAndPrice.visibility = View.VISIBLE
                holder.mTvAvailableSeats.text = this.seatsAvailable.toString()
                holder.mTvCoursePrice.text = this.priceText
                holder.mTvRescheduleAssessmentStatus.visibility = View.GONE

                // The status key picks the row state: pending and rejected show colored status
                // text in place of the button, completed and any other value show the button, and
                // a null key falls through to the run block at the end, which binds like the
                // unrecognized-value case.
                eventStatusKey?.run {
                    when (this) {
                        "pending" -> {
                            holder.mBtnGoToCourse.visibility = View.GONE
                            holder.mTvEnrollmentStatus.visibility = View.VISIBLE
                            holder.mTvEnrollmentStatus.text = holder.mPendingApprovalLabel
                            holder.mTvEnrollmentStatus.setTextColor(holder.mEnrollmentPendingColor)
                        }

                        "rejected" -> {
                            holder.mBtnGoToCourse.visibility = View.GONE
                            holder.mTvEnrollmentStatus.visibility = View.VISIBLE
                            holder.mTvEnrollmentStatus.text = holder.mRegistrationDenied
                            holder.mTvEnrollmentStatus.setTextColor(holder.mEnrollmentRejectionColor)
                        }

                        "completed" -> {


                            // equals on a nullable receiver returns false for a null template
                            // type, and ignoreCase false means Proctored_Assessment does not
                            // match.
                            if (mCardTemplateType.equals(
                                    "proctored_assessment",
                                    ignoreCase = false
                                )
                            ) {
                                // Without a course link the button becomes INVISIBLE rather than
                                // GONE, so it still takes up its space in the row.
                                courseLink?.run {
                                    holder.mBtnGoToCourse.text = holder.mOpenAssessment
                                    holder.mBtnGoToCourse.visibility = View.VISIBLE
                                } ?: run {
                                    holder.mBtnGoToCourse.visibility = View.INVISIBLE
                                }

                                holder.mTvEnrollmentStatus.visibility = View.GONE
                                if (rebook) {
                                    holder.mTvRescheduleAssessmentStatus.visibility = View.VISIBLE
                                } else {
                                    holder.mTvRescheduleAssessmentStatus.visibility = View.GONE
                                }
                                // The listener is attached even while the hint is hidden, but a
                                // GONE view receives no clicks, so it only fires when rebook is
                                // true.
                                holder.mTvRescheduleAssessmentStatus.setOnClickListener {
                                    showRescheduleDialog(holder)
                                }
                                // The event is looked up at click time by adapterPosition rather
                                // than by the bound position, so an item that moved since binding
                                // still maps to the right event; once the row has left the adapter
                                // the position is -1, getOrNull returns null and the listener
                                // receives null.
                                holder.mBtnGoToCourse.setOnClickListener {
                                    listener?.onEnrolledEventClick(
                                        mMKPCourseEventStructure?.enrolledCourseEvents?.getOrNull(
                                            holder.adapterPosition
                                        )
                                    )
                                }
                            } else {
                                // Non-proctored completed rows show the go-to-course button with
                                // whatever text the view already holds.
                                holder.mBtnGoToCourse.visibility = View.VISIBLE
                                holder.mTvRescheduleAssessmentStatus.visibility = View.GONE
                                holder.mTvEnrollmentStatus.visibility = View.GONE
                                holder.mBtnGoToCourse.setOnClickListener {
                                    listener?.onEnrolledEventClick(
                                        mMKPCourseEventStructure?.enrolledCourseEvents?.getOrNull(
                                            holder.adapterPosition
                                        )
                                    )
                                }
                            }

                        }

                        else -> {
                            if (mCardTemplateType.equals(
                                    "proctored_assessment",
                                    ignoreCase = false
                                )
                            ) {
                                holder.mBtnGoToCourse.text = holder.mOpenAssessment
                                if (rebook) {
                                    holder.mTvRescheduleAssessmentStatus.visibility = View.VISIBLE
                                } else {
                                    holder.mTvRescheduleAssessmentStatus.visibility = View.GONE
                                }
                                holder.mTvRescheduleAssessmentStatus.setOnClickListener {
                                    showRescheduleDialog(holder)
                                }
                            } else {
                                holder.mTvRescheduleAssessmentStatus.visibility = View.GONE
                            }
                            holder.mBtnGoToCourse.visibility = View.VISIBLE
                            holder.mTvEnrollmentStatus.visibility = View.GONE
                            holder.mBtnGoToCourse.setOnClickListener {
                                listener?.onEnrolledEventClick(
                                    mMKPCourseEventStructure?.enrolledCourseEvents?.getOrNull(
                                        holder.adapterPosition
                                    )
                                )
                            }

                        }
                    }
                } ?: run {
                    if (mCardTemplateType.equals(
                            "proctored_assessment",
                            ignoreCase = false
                        )
                    ) {
                        holder.mBtnGoToCourse.text = holder.mOpenAssessment
                        if (rebook) {
                            holder.mTvRescheduleAssessmentStatus.visibility = View.VISIBLE
                        } else {
                            holder.mTvRescheduleAssessmentStatus.visibility = View.GONE
                        }
                        holder.mTvRescheduleAssessmentStatus.setOnClickListener {
                            showRescheduleDialog(holder)
                        }
                    } else {
                        holder.mTvRescheduleAssessmentStatus.visibility = View.GONE
                    }
                    holder.mBtnGoToCourse.visibility = View.VISIBLE
                    holder.mTvEnrollmentStatus.visibility = View.GONE
                    holder.mBtnGoToCourse.setOnClickListener {
                        listener?.onEnrolledEventClick(
                            mMKPCourseEventStructure?.enrolledCourseEvents?.getOrNull(
                                holder.adapterPosition
                            )
                        )
                    }

                }


            }
        }else if(mMKPCourseEventStructure?.type == "type_scheduled"){
            // Scheduled rows first reset every view state; the proctored block below may then
            // override the enroll button and the status text.
            val mkpCourseEvent = mMKPCourseEventStructure?.scheduledCourseEvents?.getOrNull(position)
            mkpCourseEvent?.run {

                holder.mGroupSeatsAndPrice.visibility = View.VISIBLE
                holder.mTvEnrollmentStatus.visibility = View.GONE
                holder.mBtnEnrollCourse.visibility = View.VISIBLE
                holder.mBtnGoToCourse.visibility = View.GONE
                holder.mTvRescheduleAssessmentStatus.visibility = View.GONE

                bindEventDetails(holder, this)

                with(holder) {
                    mTvAvailableSeats.text = seatsAvailable.toString()
                    mTvCoursePrice.text = priceText

                    // Seats decide the button style: 3 seats gives an enabled button in the
                    // primary color, while 0 seats gives a disabled white button with the disabled
                    // stroke and text colors.
                    updateEnrollButton(this@run.seatsAvailable > 0, holder)

                    if (mCardTemplateType.equals(
                            "proctored_assessment",
                            ignoreCase = false
                        )
                    ) {
                        // In proctored mode, booking also needs eventStatus to be exactly Active;
                        // for example, Active with 0 seats or Inactive with 4 seats hides the
                        // button (INVISIBLE, so it keeps its space) and shows the
                        // registration-closed text in the rejection color.
                        if (this@run.eventStatus == "Active" && this@run.seatsAvailable > 0) {
                            mBtnEnrollCourse.text = holder.mBookAssessment
                            mBtnEnrollCourse.visibility = View.VISIBLE
                            mTvEnrollmentStatus.visibility = View.GONE
                        } else {
                            mBtnEnrollCourse.visibility = View.INVISIBLE
                            mTvEnrollmentStatus.visibility = View.VISIBLE
                            mTvEnrollmentStatus.text = holder.mRegistrationClosed
                            mTvEnrollmentStatus.setTextColor(holder.mEnrollmentRejectionColor)
                        }
                    }

                    // Set on every bind, replacing the listener left by the row's previous item;
                    // the event is resolved from adapterPosition at click time, so a removed row
                    // passes null.
                    mBtnEnrollCourse.setOnClickListener {
                        listener?.onScheduledEventClick(
                            mMKPCourseEventStructure?.scheduledCourseEvents?.getOrNull(
                                holder.adapterPosition
                            )
                        )

                    }


                }

            }
        }
    }

    /**
     * A null argument is ignored and the current structure is kept; a non-null one replaces it and
     * redraws all rows, which also lets the type switch between enrolled and scheduled mode.
     */
    fun setEventStructure(mkpCourseEventStructure: MKPCourseEventStructure?) {
        mkpCourseEventStructure?.apply {
            mMKPCourseEventStructure = this
            notifyDataSetChanged()
        }
    }

    fun getEventStructure(): MKPCourseEventStructure? {
        return mMKPCourseEventStructure
    }

    /**
     * Writes the new list into the held structure object itself, so any other holder of that
     * object, such as a caller of getEventStructure, sees the change; does nothing when no
     * structure is set.
     */
    fun setScheduledEvents(scheduledCourseEvents: List<MKPCourseEvent>){
        mMKPCourseEventStructure?.apply {
            mMKPCourseEventStructure!!.scheduledCourseEvents = scheduledCourseEvents
            this@MKPCourseDetailAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Notifies even when the value is unchanged, rebinding every row.
     */
    fun setRebook(rebook: Boolean) {
        this.rebook = rebook
        notifyDataSetChanged()
    }


    /**
     * type_scheduled counts the scheduled list, and any other type, null included, counts the
     * enrolled list; a null structure or a null list gives 0.
     */
    override fun getItemCount(): Int {
        val size = if ("type_scheduled" == mMKPCourseEventStructure?.type) {
            mMKPCourseEventStructure?.scheduledCourseEvents
        } else {
            mMKPCourseEventStructure?.enrolledCourseEvents
        }?.size ?: 0
        return size
    }


    fun setListener(listener: MKPCourseDetailAdapterListener) {
        this.listener = listener
    }

    /**
     * Both callbacks may receive null when the clicked row's event can no longer be found at its
     * current position.
     */
    interface MKPCourseDetailAdapterListener {
        fun onEnrolledEventClick(mkpCourseEvent: MKPCourseEvent?)
        fun onScheduledEventClick(mkpCourseEvent: MKPCourseEvent?)
    }

    /**
     * The stroke width is set on every call so both states draw a border; ColorStateList.valueOf
     * applies one color to all button states.
     */
    private fun updateEnrollButton(enabled: Boolean, holder: MKPCourseDetailAdapterViewHolder) {
        holder.mBtnEnrollCourse.isEnabled = enabled
        holder.mBtnEnrollCourse.strokeWidth = holder.mDimen1Dp
        if (enabled) {
            val color = ColorStateList.valueOf(mPrimaryColor)
            holder.mBtnEnrollCourse.backgroundTintList = color
            holder.mBtnEnrollCourse.setTextColor(Color.WHITE)
            holder.mBtnEnrollCourse.strokeColor = color
        } else {
            holder.mBtnEnrollCourse.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            holder.mBtnEnrollCourse.setTextColor(holder.mDisableTextColor)
            holder.mBtnEnrollCourse.strokeColor =
                ColorStateList.valueOf(holder.mDisableStrokeColor)
        }
    }


    private fun bindEventDetails(
        holder: MKPCourseDetailAdapterViewHolder,
        mkpCourseEvent: MKPCourseEvent
    ) {
        // Only proctored mode overwrites the language and date labels; otherwise the texts from
        // the layout stay.
        if (mCardTemplateType.equals(
                "proctored_assessment",
                ignoreCase = false
            )
        ) {

            holder.mTvCourseLanguage.text = holder.mLanguageLabel

        }
        holder.mTvCourseLanguageValue.text = mkpCourseEvent.language
        if (mCardTemplateType.equals(
                "proctored_assessment",
                ignoreCase = false
            )
        ) {
            holder.mTvCourseDate.text = holder.mAssessmentDate
        }
        // Asterisks are stripped from the current label text on every bind; a recycled row keeps
        // the stripped text, so repeating this changes nothing (Start* becomes Start once and
        // stays that way).
        holder.mTvCourseStartTime.text =
            holder.mTvCourseStartTime.text.toString().replace("*", "")
        holder.mTvCourseEndTime.text = holder.mTvCourseEndTime.text.toString().replace("*", "")
        // The date and both times are formatted with the event's own time zone, and the start date
        // feeds both the date and the start time.
        holder.mTvCourseDateValue.text =
            DateTimeUtil.formatCourseEventDate(mkpCourseEvent.startDate, mkpCourseEvent.timeZone)
        holder.mTvCourseStartTimeValue.text =
            DateTimeUtil.formatCourseEventTime(mkpCourseEvent.startDate, mkpCourseEvent.timeZone)
        holder.mTvCourseEndTimeValue.text =
            DateTimeUtil.formatCourseEventTime(mkpCourseEvent.endDate, mkpCourseEvent.timeZone)
    }
    /**
     * Shows an alert with the reschedule title, the description and the OK label; the only click
     * handler supplied just dismisses the dialog.
     */
    private fun showRescheduleDialog(holder: MKPCourseDetailAdapterViewHolder) {
        DialogBuilderUtil.showAlertDialog(
            mContext,
            holder.mRescheduleAssessment,
            holder.mRescheduleAssessmentDescription,
            holder.mOKLabel,
            null,
            { dialog, which ->
                dialog.dismiss()
            },
            null,
            true,
            mOrganizationId
        )
    }
}
