package com.galvatro.feature.publishVideoStreaming.view.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Hosts a date picker whose range depends on the options set before it is shown: future-only, or
 * capped at today minus a number of years.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    var listener: OnDateSetListener? = null
    var showFutureDate: Boolean = false

    var backSelectedYear: Int = 0

    fun setPickerOptions(listener: OnDateSetListener?, isNeedToShowFutureDate: Boolean, backSelectedYear:Int) {
        this.listener = listener
        this.showFutureDate = isNeedToShowFutureDate
        this.backSelectedYear = backSelectedYear
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date, moved back by the selected number of years, as the default date in the picker
        val c = Calendar.getInstance()
        // Default year is moved back by backSelectedYear, e.g. 2 gives the same day two years ago.
        val year = c.get(Calendar.YEAR) - backSelectedYear
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Each time the dialog is built, the listener is told that no schedule time is set yet.
        listener?.onScheduleTimeSet(false)

        // Create a new instance of DatePickerDialog and return it
        val mDatePicker = DatePickerDialog(requireContext(), this, year, month, day)

        // either hide past dates, or hide dates after today minus the selected number of years
        if (showFutureDate) {
            // One second before now keeps today selectable, since the default date is today.
            mDatePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        } else {
            if(backSelectedYear > 0){
                // Years become days with a leap day every four years, e.g. 18 gives 18*365 + 4 =
                // 6574 days. toLong() comes before the millisecond multiply because 6574 *
                // 86400000 overflows Int.
                mDatePicker.datePicker.maxDate = System.currentTimeMillis() - (backSelectedYear * 365 + backSelectedYear / 4).toLong() * 24 * 60 * 60 * 1000
            } else {
                mDatePicker.datePicker.maxDate = System.currentTimeMillis()
            }
        }
        return mDatePicker
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener?.onDateSet(view, year, monthOfYear, dayOfMonth)
    }

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
        fun onScheduleTimeSet(isScheduleTimeSet: Boolean)
    }
}
