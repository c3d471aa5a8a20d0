// Stand-in for SlyCalendarView's SlyCalendarDialog (ru.slybeaver.library:slycalendarview is not
// served): a dialog fragment holding a plain android.widget.CalendarView. It opens on the start
// date it is given; in range mode the first tap picks the start and the next the end. OK hands
// the chosen dates (and the start's hour and minute) to the callback; Cancel calls onCancelled.
package ru.slybeaver.slycalendarview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CalendarView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SlyCalendarDialog extends DialogFragment {

    /** Receives the outcome of the dialog. */
    public interface Callback {
        void onCancelled();

        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }

    private boolean single = true;
    /**
     * Stored but never read in this stub, as is selectedColor, so the calendar keeps the
     * platform's default look, unlike SlyCalendarView, which applies the header and selected-day
     * colours to its own views.
     */
    private Integer headerColor;
    private Integer selectedColor;
    private Date startDate;
    private Date endDate;
    private Callback callback;
    private boolean pickingEnd;

    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setHeaderColor(Integer headerColor) {
        this.headerColor = headerColor;
        return this;
    }

    public SlyCalendarDialog setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public SlyCalendarDialog setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public SlyCalendarDialog setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CalendarView calendarView = new CalendarView(requireContext());
        if (startDate != null) {
            calendarView.setDate(startDate.getTime());
        }
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            if (single || !pickingEnd) {
                startDate = picked.getTime();
                endDate = null;
            } else if (startDate != null && picked.getTime().before(startDate)) {
                endDate = startDate;
                startDate = picked.getTime();
            } else {
                endDate = picked.getTime();
            }
            pickingEnd = !single && !pickingEnd;
        });
        return new AlertDialog.Builder(requireContext())
                .setView(calendarView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> deliver())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancelled();
        }
    }

    private void deliver() {
        if (callback == null) {
            return;
        }
        Calendar first = toCalendar(startDate);
        Calendar second = single ? null : toCalendar(endDate);
        int hours = first != null ? first.get(Calendar.HOUR_OF_DAY) : 0;
        int minutes = first != null ? first.get(Calendar.MINUTE) : 0;
        callback.onDataSelected(first, second, hours, minutes);
    }

    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
