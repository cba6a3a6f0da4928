/*
 * Shows a date as day, month and year wheels and keeps the chosen date in calendar.
 * applyColorScheme gives each wheel its adapter, so it must run before setup; until then the
 * wheels ignore data and values. setup fills the wheels from calendar and makes each wheel shift
 * calendar by the gap to the picked value. A month or year change refills the day wheel, since the
 * month's length may change.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import colors.ColorOpacity as TeamFormatArgs
import com.elevien.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MicroDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0) :
    FrameLayout(context, attrs, defAttrs) {

    /**
     * Standalone full month name pattern in the device locale, so the wheel matches the user's
     * language.
     */
    private val monthFormat = SimpleDateFormat("LLLL", Locale.getDefault())
    /**
     * Starts at January 1, so the twelve formats below begin at January, and adding months from
     * day 1 never clamps the day.
     */
    private val baseCalendar: Calendar = Calendar.getInstance().also { it.set(2020, 0, 1) }

    // Localized month names, January through December
    private val months: List<String> =
        (1..12).map { monthFormat.format(baseCalendar.time).also { baseCalendar.add(Calendar.MONTH, 1) } }

    /**
     * Holds the picked date. It starts at the current time, setup replaces it when a date is
     * given, and every wheel change is applied to it.
     */
    val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

    private val dayWheel: MicroWheelPickerView
    private val monthWheel: MicroWheelPickerView
    private val yearWheel: MicroWheelPickerView
    private val overlayView: View

    init {
        val view = inflate(context, R.layout.view_micro_date, this)
        dayWheel = view.findViewById(R.id.view_micro_date_day_wheel)
        monthWheel = view.findViewById(R.id.view_micro_date_month_wheel)
        yearWheel = view.findViewById(R.id.view_micro_date_year_wheel)
        overlayView = view.findViewById(R.id.view_micro_date_overlay)
    }

    private fun populateDayWheel() {
        // Refills the days for the calendar's current month, e.g. 1..29 for February 2024, then
        // reselects the day, which Calendar may have clamped.
        dayWheel.setWheelData((1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).map { it.toString() })
        dayWheel.setNewValue(calendar[Calendar.DAY_OF_MONTH].toString())
    }

    private fun addCalendarField(current: Int, target: Int, field: Int) {
        // Adds the difference rather than setting the field, so Calendar adjusts the rest: from
        // Jan 31, picking February runs add(MONTH, 1) and gives Feb 28 or 29.
        calendar.add(field, target - current)
    }

    private fun setupDayWheel(onValueChanged: (String) -> Unit) {
        dayWheel.setWheelData((1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).map { it.toString() })
        dayWheel.setNewValue(calendar[Calendar.DAY_OF_MONTH].toString())
        dayWheel.onValueChanged = onValueChanged
    }

    private fun setupMonthWheel(onValueChanged: (String) -> Unit) {
        monthWheel.setWheelData(months)
        monthWheel.setNewValue(months[calendar[Calendar.MONTH]])
        monthWheel.onValueChanged = onValueChanged
    }

    private fun setupYearWheel(onValueChanged: (String) -> Unit) {
        // The range is fixed around today's year, 80 back and 20 forward (101 entries), whatever
        // the selected date is.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val yearsRange = (currentYear - 80..currentYear + 20).map { it.toString() }
        yearWheel.setWheelData(yearsRange)
        yearWheel.setNewValue(calendar[Calendar.YEAR].toString())
        yearWheel.onValueChanged = onValueChanged
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        // SRC_IN tints the overlay drawable with the answer color at the date picker overlay
        // opacity.
        overlayView.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                TeamFormatArgs.colorWithOpacity(
                    colorScheme.answer,
                    MicroColorControlOpacity.DatePickerOverlay.opacityValue
                ),
                BlendModeCompat.SRC_IN
            )
        dayWheel.setupView(colorScheme)
        monthWheel.setupView(colorScheme)
        yearWheel.setupView(colorScheme)
    }

    fun setup(date: Date?) {
        date?.let { calendar.time = it }

        setupDayWheel {
            addCalendarField(calendar[Calendar.DAY_OF_MONTH], it.toInt(), Calendar.DAY_OF_MONTH)
        }
        setupMonthWheel {
            // The index 0..11 lines up with Calendar.MONTH because months starts at January.
            val monthToSwitch = months.indexOf(it)
            addCalendarField(calendar[Calendar.MONTH], monthToSwitch, Calendar.MONTH)
            populateDayWheel()
        }
        setupYearWheel {
            addCalendarField(calendar[Calendar.YEAR], it.toInt(), Calendar.YEAR)
            populateDayWheel()
        }
    }
}
