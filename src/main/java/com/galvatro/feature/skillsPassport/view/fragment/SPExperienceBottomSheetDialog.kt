/*
 * Shows a bottom sheet with a years picker and a months picker, positions them by parsing the
 * incoming experience text, and reports one string to the listener when Done is pressed.
 * showDialog fills the pickers with labels from DialogBuilderUtil but keeps parallel arrays from
 * resources, so picked indices are turned back into resource strings before they reach the
 * listener. The local lessThanMonthOrYear is shared by the picker callbacks and the Done handler
 * and holds the fallback text. The dialog is created only after the views are wired, and
 * setupBottomSheet runs after setContentView because it reads the sheet's parent container.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import java.util.Locale

/**
 * context must be an Activity, because setupBottomSheet casts it to one; primaryColor is passed to
 * DrawableUtil.tintDrawable for the Done button background.
 */
class SPExperienceBottomSheetDialog(
    private var context: Context?,
    private val selectedValue: String?,
    private var listener: SpExperienceBottomSheetDialogListener?,
    private var primaryColor: Int = 0
) {

    /**
     * Called once per Done press, after the dialog has been dismissed.
     */
    interface SpExperienceBottomSheetDialogListener {
        fun onSelected(selectedText: String)
    }

    /**
     * Stays null until showDialog builds it, so dismissDialog and the cancel handler do nothing
     * before then.
     */
    private var dialog: BottomSheetDialog? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Turns the hidden state, reached by dragging the sheet fully down, into a dismissDialog call.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissDialog()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * sheetView.parent is the container that BottomSheetDialog wraps around the content, so this
     * works only after setContentView; with no parent, the cast throws.
     */
    private fun setupBottomSheet(sheetView: View) {

        val coordinatorCompat = sheetView.parent as View
        val layoutParams = coordinatorCompat.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        // The same callback is registered on the container's behavior here and again further down.
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        val parent = sheetView.parent as View
        parent.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // measure(0, 0) passes MeasureSpec UNSPECIFIED for both dimensions, letting the view size
        // itself freely.
        sheetView.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        // Reads the metrics through the Activity's display on API 30 and up, and through the
        // deprecated defaultDisplay on older versions; a non-Activity context throws
        // ClassCastException here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (context as Activity).display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // getDimension returns pixels already scaled for density; a null context throws here
        // because of the !! operator.
        val sheetHeight = context?.resources?.getDimension(R.dimen.dimen_300dp)!!
        val maxHeight = sheetHeight.toInt()
        val calculatedHeight = sheetHeight
        bottomSheetBehavior?.setPeekHeight(calculatedHeight.toInt())
       if (layoutParams.behavior is BottomSheetBehavior<*>) {
           val wholerentBottomSheetBehavior =layoutParams.behavior as BottomSheetBehavior<*>
           wholerentBottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
       }
        // The container height is fixed to the same pixel value as the peek height, so the sheet
        // opens at that height.
        layoutParams.height = maxHeight
        parent.layoutParams = layoutParams
    }

    /**
     * Sets isEnabled and also recolours each EditText child, which is where the picker shows its
     * value. If context is null, no colour resolves and the text colour is left unchanged.
     */
    private fun setPickerEnabled(numberPicker: NumberPicker, isEnable: Boolean) {
        numberPicker.isEnabled = isEnable
        val enableColor: Int? = context?.let { ContextCompat.getColor(it, R.color.text_primary_v2) }
        val disableColor: Int? = context?.let { ContextCompat.getColor(it, R.color.color_description) }

        val count = numberPicker.childCount

        if (count > 0) {
            for (i in 0 until count) {
                val child = numberPicker.getChildAt(i)

                if (child is EditText) {
                    if (isEnable) {
                        if (enableColor != null) {
                            child.setTextColor(enableColor)
                        }
                    } else {
                        if (disableColor != null) {
                            child.setTextColor(disableColor)
                        }
                    }
                }
            }
        }
        numberPicker.invalidate()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * With no listener, nothing is inflated and no dialog appears.
     */
    fun showDialog() {
        if (listener != null) {

            val view = View.inflate(
                context,
                R.layout.skills_experience_bottomsheet, null
            )

            // Starts empty. It is changed by the null-value default and the "less than a year"
            // branch, and by the picker listeners at index 0, and the Done handler falls back to
            // it.
            var lessThanMonthOrYear = ""

            val tvCancel = view.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
            val tvDone = view.findViewById<AppCompatButton>(R.id.tv_commonFilter_done)

            val doneUnSelectBackground = ContextCompat.getDrawable(context!!, R.drawable.button_common_solid_rounded_corner)
            tvDone.background = DrawableUtil.tintDrawable(doneUnSelectBackground, primaryColor)
            tvDone.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )

            val yearPicker = view.findViewById<NumberPicker>(R.id.picker_year)
            val monthPicker = view.findViewById<NumberPicker>(R.id.picker_month)

            // The listener receives strings from these arrays, looked up by picker index. Each
            // must be at least as long as the matching list built below, or Done can index past
            // its end.
            val displayEnglishYearsValues = context!!.resources.getStringArray(R.array.skill_experience_years_list)
            val displayEnglishMonthValues = context!!.resources.getStringArray(R.array.skill_experience_month_list)

            val displayYearsValues = DialogBuilderUtil.buildYearOptions(context)
            val displayMonthValues = DialogBuilderUtil.buildMonthOptions(context)

            yearPicker.wrapSelectorWheel = true
            monthPicker.wrapSelectorWheel = true

            // Index range 0..size-1 gives each picker position exactly one label.
            yearPicker.maxValue = displayYearsValues.size - 1
            yearPicker.minValue = 0
            yearPicker.displayedValues = displayYearsValues

            monthPicker.maxValue = displayMonthValues.size - 1
            monthPicker.minValue = 0
            monthPicker.displayedValues = displayMonthValues
            try {
                // Only the literals are lowercased, so selectedValue must already be lowercase to
                // match. The two fixed phrases are checked first because both also contain "year".
                selectedValue?.let { safeExperience ->
                    when {
                        safeExperience.contains("over 5 years".lowercase(Locale.US)) -> {
                            if (displayEnglishYearsValues.isNotEmpty()) {
                                yearPicker.value = displayEnglishYearsValues.size - 1
                            }
                            monthPicker.value = 0
                            setPickerEnabled(monthPicker, false)
                        }
                        safeExperience.contains("less than a year".lowercase(Locale.US)) -> {
                            yearPicker.value = 0
                            monthPicker.value = 0
                            if (displayEnglishYearsValues.isNotEmpty()) {
                                lessThanMonthOrYear = displayEnglishYearsValues[0]
                            }
                            setPickerEnabled(monthPicker, false)
                        }
                        safeExperience.contains("Year".lowercase(Locale.US)) -> {
                            // Example: "2 years 3 months" splits on "year" into ["2 ", "s 3
                            // months"], so "2 " is passed as the year text.
                            val splitSelectedValues = safeExperience.lowercase(Locale.US).split("Year".lowercase(Locale.US).toRegex()).toTypedArray()
                            val selectedYear = splitSelectedValues[0]
                            DialogBuilderUtil.setNumberPickerValue(yearPicker, displayEnglishYearsValues, splitSelectedValues, selectedYear)
                            // Falls back to the whole text when nothing follows "year".
                            val selectedMonthPart = if (splitSelectedValues.size > 1) {
                                splitSelectedValues[1]
                            } else {
                                safeExperience
                            }
                            // Continuing the example, "s 3 months" splits on "month" into ["s 3 ",
                            // "s"]; removing every "s" leaves " 3 " as the month text.
                            val monthSplit = selectedMonthPart.lowercase(Locale.US).split("Month".lowercase(Locale.US).toRegex()).toTypedArray()
                            val selectedMonth = monthSplit[0]
                            DialogBuilderUtil.setNumberPickerValue(monthPicker, displayEnglishMonthValues, monthSplit, selectedMonth.replace("s", ""))
                        }
                        safeExperience.contains("Month".lowercase(Locale.US)) -> {
                            // Months-only text such as "4 months" splits into ["4 ", "s"], so "4 "
                            // is looked up and the year picker stays at 0.
                            val selectedMonthSplit = safeExperience.lowercase(Locale.US).split("Month".lowercase(Locale.US).toRegex()).toTypedArray()
                            val selectedMonth = selectedMonthSplit[0]
                            DialogBuilderUtil.setNumberPickerValue(monthPicker, displayEnglishMonthValues, selectedMonthSplit, selectedMonth.replace("s", ""))
                        }
                    }
                } ?: run {
                    // With no previous value, both pickers start at index 0, the month picker is
                    // disabled, and the fallback becomes the first year entry.
                    yearPicker.value = 0
                    monthPicker.value = 0
                    if (displayEnglishYearsValues.isNotEmpty()) {
                        lessThanMonthOrYear = displayEnglishYearsValues[0]
                    }
                    setPickerEnabled(monthPicker, false)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception during set month & Year value %s", e.message)
                }
            }

            // Year indexes 0 and 6 disable the month picker and every other index enables it. At
            // index 0 the fallback is reset to the first year entry.
            yearPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                // Check if the new value is "less than a year"
                if (yearPicker.value == 0) {
                    lessThanMonthOrYear = displayEnglishYearsValues[0]
                }
                when (yearPicker.value) {
                    6, 0 -> {
                        setPickerEnabled(monthPicker, false)
                    }

                    else -> {
                        setPickerEnabled(monthPicker, true)
                    }
                }
            }
            monthPicker?.setOnValueChangedListener { picker, oldVal, newVal ->
                if (monthPicker.value == 0) {
                    lessThanMonthOrYear = displayEnglishYearsValues[0]
                }
            }
            tvCancel.setOnClickListener {
                dialog?.dismiss()
            }

            // The result is built from the picker indexes after the dialog is dismissed, and is
            // never taken from the displayed labels.
            tvDone.setOnClickListener {
                dialog?.dismiss()

                var selectedYearMonth = ""
                if (yearPicker?.value == 0 && monthPicker?.value == 0) {
                    selectedYearMonth =
                        if ("less than a year".equals(lessThanMonthOrYear, ignoreCase = true)) {
                            displayYearsValues[0]
                        } else {
                            displayMonthValues[0]
                        }
                    selectedYearMonth = lessThanMonthOrYear
                }
                // Any year index above 0 starts the result with that year's resource string.
                if (yearPicker?.value!! > 0) selectedYearMonth = displayEnglishYearsValues[yearPicker.value]
                // monthPicker.value is never negative, so any year above 0 gets a space and the
                // month string appended, even month index 0. Example: year 2, month 3 gives
                // years[2] + " " + months[3].
                if (yearPicker.value > 0 && monthPicker?.value!! >= 0) {
                    selectedYearMonth += (" "+displayEnglishMonthValues[monthPicker.value])
                } else if (yearPicker.value == 0) {
                    selectedYearMonth =
                        if ("less than a year".equals(lessThanMonthOrYear, ignoreCase = true)) {
                            displayYearsValues[0]
                        } else {
                            displayMonthValues[0]
                        }
                    // A months-only value leaves the month picker enabled at year index 0.
                    selectedYearMonth = if (monthPicker.isEnabled && monthPicker.value > 0) {
                        displayEnglishMonthValues[monthPicker.value]
                    } else {
                        lessThanMonthOrYear
                    }
                }
                // Year indexes above 5 replace the whole result with the last year entry alone and
                // drop the month part.
                if (yearPicker.value > 5) selectedYearMonth = displayEnglishYearsValues[displayEnglishYearsValues.size - 1]
                listener?.onSelected(selectedYearMonth)
            }
            // Built only after all listeners are set; setContentView has to come before
            // setupBottomSheet so that the view has its sheet parent.
            dialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
            dialog?.setContentView(view)
            // design_bottom_sheet is the Material container that holds the content; its background
            // is replaced with the app drawable.
            dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            setupBottomSheet(view)
            dialog?.show()
        }
    }
}
