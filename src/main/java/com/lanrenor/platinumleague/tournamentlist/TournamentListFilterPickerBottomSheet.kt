/*
 * A bottom sheet that lets the user pick a tournament list filter and posts the choice to its
 * parent as a fragment result. The current filter from the navigation arguments decides which row
 * starts checked. A tap on a predefined row checks it, posts that filter and dismisses the sheet.
 * The custom row opens a Material date range picker instead, and the sheet is dismissed only when
 * the picker's positive button posts a DateRange. The view binding lives only between onCreateView
 * and onDestroyView.
 */
package com.lanrenor.platinumleague.tournamentlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.common.util.BaseBottomSheetFragment
import app.shared.flow.localDateFromEpochMillis
import app.shared.flow.toEpochMillis
import app.tournamentlist.TournamentListFilterPickerBottomSheetArgs
import app.ui.binding.BottomSheetTournamentListFilterPickerBinding
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import com.elevien.R
import com.google.android.material.datepicker.MaterialDatePicker

class TournamentListFilterPickerBottomSheet : BaseBottomSheetFragment() {
    private val args: TournamentListFilterPickerBottomSheetArgs by navArgs()

    private var binding: BottomSheetTournamentListFilterPickerBinding? = null

    /**
     * The picker is found by tag in the parent fragment manager, which is the manager that
     * showDateRangePicker uses.
     */
    private val isDateRangePickerShown get() = parentFragmentManager.findFragmentByTag(DATE_RANGE_PICKER_TAG) != null


    private val upcomingClickListener = View.OnClickListener {
        selectAndDismiss(it as? Checkable, TournamentListFilter.Predefined.Upcoming)
    }

    private val pastMonthClickListener = View.OnClickListener {
        selectAndDismiss(it as? Checkable, TournamentListFilter.Predefined.PastMonth)
    }

    private val pastSixMonthsClickListener = View.OnClickListener {
        selectAndDismiss(it as? Checkable, TournamentListFilter.Predefined.PastSixMonths)
    }

    private val pastYearClickListener = View.OnClickListener {
        selectAndDismiss(it as? Checkable, TournamentListFilter.Predefined.PastYear)
    }

    private val dateRangeClickListener = View.OnClickListener {
        showDateRangePicker()
    }

    /**
     * The row is checked before the result is sent. The other rows are not unchecked because the
     * sheet closes right away.
     */
    private fun selectAndDismiss(checkable: Checkable?, filter: TournamentListFilter) {
        checkable?.toggle()
        setFilterResult(filter)
        dismiss()
    }


    private fun setFilterResult(filter: TournamentListFilter) {
        // Listeners read the chosen filter from the "filter" key under the "filter-request"
        // request key.
        setFragmentResult("filter-request", bundleOf("filter" to filter))
    }

    private val cancelClickListener = View.OnClickListener { dismiss() }

    private fun applySelection(
        builder: MaterialDatePicker.Builder<Pair<Long, Long>>,
        filter: TournamentListFilter?
    ): MaterialDatePicker.Builder<Pair<Long, Long>> {
        // Only a DateRange preselects days in the picker, as its start and end converted to epoch
        // millis. Every predefined filter, and null, leaves the builder untouched, so the picker
        // opens with no selection.
        return when (filter) {
            is TournamentListFilter.Predefined.Upcoming,
            is TournamentListFilter.Predefined.PastMonth,
            is TournamentListFilter.Predefined.PastSixMonths,
            is TournamentListFilter.Predefined.PastYear,
            is TournamentListFilter.Predefined.Other,
            null -> builder
            is TournamentListFilter.DateRange -> {
                builder.setSelection(Pair(filter.start.toEpochMillis(), filter.end.toEpochMillis()))
            }
        }
    }

    private fun createDateRangePickerDialog(filter: TournamentListFilter?): MaterialDatePicker<Pair<Long, Long>> {
        val materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.DateRangePickerDialog)

        val builtPicker = applySelection(materialDatePicker, filter).build()

        // The picker returns the chosen range as a pair of epoch millis, first for the start day
        // and second for the end day. Both are turned back into local dates, and the bottom sheet
        // itself is then dismissed.
        builtPicker.addOnPositiveButtonClickListener {
            val start = localDateFromEpochMillis(it.first)
            val end = localDateFromEpochMillis(it.second)
            val dateRangeFilter = TournamentListFilter.DateRange(start, end)
            setFilterResult(dateRangeFilter)
            dismiss()
        }

        return builtPicker
    }

    private fun bindOptions(binding: BottomSheetTournamentListFilterPickerBinding) {
        // Exactly one row is checked for a known filter. Other and null leave every row unchecked.
        when (args.filter) {
            is TournamentListFilter.Predefined.Upcoming -> binding.upcomingFilter.toggle()
            is TournamentListFilter.Predefined.PastMonth -> binding.pastMonthFilter.toggle()
            is TournamentListFilter.Predefined.PastSixMonths -> binding.pastSixMonthsFilter.toggle()
            is TournamentListFilter.Predefined.PastYear -> binding.pastYearFilter.toggle()
            is TournamentListFilter.DateRange -> binding.customFilter.toggle()
            is TournamentListFilter.Predefined.Other -> Unit   // do nothing here
            null -> Unit    // no filter set, nothing is checked
        }

        binding.upcomingFilter.setOnClickListener(upcomingClickListener)
        binding.pastMonthFilter.setOnClickListener(pastMonthClickListener)
        binding.pastSixMonthsFilter.setOnClickListener(pastSixMonthsClickListener)
        binding.pastYearFilter.setOnClickListener(pastYearClickListener)
        // Unlike the predefined rows, the custom row is not toggled when tapped. It counts as
        // chosen only once the picker confirms a range.
        binding.customFilter.setOnClickListener(dateRangeClickListener)
        binding.closeBtn.setOnClickListener(cancelClickListener)
    }

    private fun showDateRangePicker() {
        // Stops a second picker from opening when the custom row is tapped again while one is
        // already showing.
        if (isDateRangePickerShown) return
        createDateRangePickerDialog(args.filter).show(parentFragmentManager, DATE_RANGE_PICKER_TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetTournamentListFilterPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed keeps the fragment from holding on to
        // dead views. onViewCreated reads it only while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindOptions(it) }
    }

    companion object {
        private const val DATE_RANGE_PICKER_TAG = "DateRangePickerBottomSheet"
    }

}
