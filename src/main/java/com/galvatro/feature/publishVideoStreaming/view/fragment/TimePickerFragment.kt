/*
 * Shows a time picker whose default is the current time plus 11 minutes, in the 12- or 24-hour
 * style set on the device. It forwards the chosen time to the listener given through setListener,
 * which should be set before the dialog is shown.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    private var listener: OnTimeSetListener? = null

    fun setListener(listener: OnTimeSetListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current time plus 11 minutes as the default values for the picker
        val c = Calendar.getInstance()
        var hour = c.get(Calendar.HOUR_OF_DAY)
        var minute = c.get(Calendar.MINUTE)
        // Adding 11 can push the minute past 59 at most once, so one carry is enough. For example,
        // 23:55 gives minute 66, so the hour wraps to 0 and the minute becomes 6. Only the hour
        // and minute change.
        minute += 11
        if (minute >= 60) {
            hour = if (hour == 23) 0 else hour + 1
            minute %= 60
        }

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(activity, this, hour, minute,
                DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        listener?.onTimeSet(timePicker, hourOfDay, minute)
    }

    interface OnTimeSetListener {
        fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int)
    }
}
