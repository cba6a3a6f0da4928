/*
 * Lets the user set apparatuses, competition types and an optional start date and time for the
 * discipline chosen in a view model shared by the activity. Input from four list adapters, two
 * switches, a calendar and a time picker is forwarded to that view model. The view model's
 * selectedDisciplineFlow is observed and redraws the titles, lists and date and time widgets on
 * each emission. The binding exists only between onCreateView and onDestroyView, so every render
 * goes through binding?.let.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.createcompetition.state.DateTimeConfig
import createcompetition.CreateCompetitionViewModel
import app.ui.binding.DisciplineSetupBinding
import kotlinx.datetime.toJavaLocalDate
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.judge.notifyResult
import app.judge.showError
import java.time.ZoneId

@ScreenName(name = "Create Competition")
class CreateCompetitionDisciplineSetupFragment : BaseFragment() {

    override fun getScreenName() = "Create Competition"

    /**
     * Scoped to the host activity through Koin, so other fragments of the same activity see and
     * change the same competition state.
     */
    private val viewModel: CreateCompetitionViewModel by activityViewModel()

    private var binding: DisciplineSetupBinding? = null

    /**
     * Toggling an apparatus updates the view model, then calls the base class hook
     * onPrepareActivity.
     */
    private val apparatusPickerAdapter = ApparatusPickerAdapter { apparatusId, isSelected ->
        viewModel.selectApparatus(apparatusId, isSelected)
        onPrepareActivity()
    }
    /**
     * Option edits are only forwarded to the view model and, unlike the pickers, do not call
     * onPrepareActivity.
     */
    private val apparatusOptionsAdapter = ApparatusOptionsAdapter { apparatusId, optionName, value ->
        viewModel.setApparatusOptionValue(apparatusId, optionName, value)
    }
    private val competitionTypePickerAdapter = CompetitionTypePickerAdapter { competitionType, isSelected ->
        viewModel.selectCompetitionType(competitionType, isSelected)
        onPrepareActivity()
    }
    private val competitionTypeOptionsAdapter = CompetitionTypeOptionsAdapter { competitionTypeId, optionName, value ->
        viewModel.setCompetitionTypeOptionValue(competitionTypeId, optionName, value)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DisciplineSetupBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so that later flow emissions find a null binding and skip all view
        // work.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and adapters are attached before the observers start, so the widgets are wired
        // up before the first state is drawn.
        binding?.let { setupViews(it) }
        bindViewModel()
    }

    private fun setupViews(binding: DisciplineSetupBinding) {
        binding.apparatusesRv.adapter = apparatusPickerAdapter
        binding.apparatusOptionsRv.adapter = apparatusOptionsAdapter
        binding.competitionTypesRv.adapter = competitionTypePickerAdapter
        binding.competitionTypeOptionsRv.adapter = competitionTypeOptionsAdapter

        binding.switchDate.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setDateWidgetVisibility(isChecked)
        }
        // CalendarView reports zero-based months
        binding.calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            viewModel.setDate(year, month + 1, dayOfMonth)
        }

        binding.switchTime.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTimeWidgetVisibility(isChecked)
        }
        // Hour is in 24-hour form, as TimePicker reports it whatever display mode it uses.
        binding.timePicker.setOnTimeChangedListener { _, hour, minute ->
            viewModel.setTime(hour, minute)
        }
    }

    private fun bindViewModel() {
        observe(viewModel.resultFlow) {
            it.notifyResult(this)
        }

        observe(viewModel.errorFlow) {
            it.showError(this)
        }

        observe(viewModel.selectedDisciplineFlow) { state ->
            setEnabled(false)

            // Titles embed the discipline's short name, or an empty string when there is no state.
            binding?.let { binding ->
                bindTitles(binding, state?.shortName.orEmpty())
            }

            // A null state gives empty lists, which clears both the picker and the options
            // adapters.
            val apparatuses = state?.apparatuses.orEmpty()
            apparatusPickerAdapter.setItems(apparatuses)
            apparatusOptionsAdapter.submitApparatuses(apparatuses)

            val competitionTypes = state?.competitionTypes.orEmpty()
            competitionTypePickerAdapter.setItems(competitionTypes)
            competitionTypeOptionsAdapter.setCompetitionTypes(competitionTypes)

            binding?.let { binding ->
                bindDateSelection(binding, state?.dateTimeConfig)
            }

            binding?.let { binding ->
                bindTimeSelection(binding, state?.dateTimeConfig)
            }
        }
    }

    private fun bindTitles(binding: DisciplineSetupBinding, shortName: String) {
        binding.apparatusesTitleTv.text =
            getString(R.string.create_competition_discipline_setup_apparatuses, shortName)
        binding.competitionTypesTitleTv.text =
            getString(R.string.create_competition_discipline_setup_competition_types, shortName)
        binding.startTimeTitleTv.text =
            getString(R.string.create_competition_discipline_setup_start_time, shortName)
    }

    private fun bindDateSelection(binding: DisciplineSetupBinding, dateTimeConfig: DateTimeConfig?) {
        // With a null config, the switch is off and the calendar is hidden.
        binding.switchDate.isChecked = dateTimeConfig?.dateWidgetVisible ?: false
        binding.calendar.visibility = if (dateTimeConfig?.dateWidgetVisible == true) View.VISIBLE else View.GONE

        // Without a chosen date, the calendar keeps whatever day it already shows.
        val selectedDate = dateTimeConfig?.date ?: return
        // Converts the selected day to epoch milliseconds at local midnight, the unit CalendarView.date
        // uses.
        val selectedTimeInMillis = selectedDate.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Writes only when the value differs. In a UTC+2 zone, local midnight falls at 22:00 UTC
        // of the previous day, which is the instant CalendarView.date expects.
        if (binding.calendar.date != selectedTimeInMillis) {
            binding.calendar.date = selectedTimeInMillis
        }
    }

    private fun bindTimeSelection(binding: DisciplineSetupBinding, dateTimeConfig: DateTimeConfig?) {
        binding.switchTime.isChecked = dateTimeConfig?.timeWidgetVisible ?: false
        binding.timePicker.visibility = if (dateTimeConfig?.timeWidgetVisible == true) View.VISIBLE else View.GONE
        // Without a chosen time, the picker keeps its current hour and minute.
        val selectedTime = dateTimeConfig?.time ?: return
        // Both fields are written when either one differs, so the picker always ends up showing
        // the stored hour and minute together.
        if (binding.timePicker.getHourCompat() != selectedTime.hour || binding.timePicker.getMinuteCompat() != selectedTime.minute) {
            binding.timePicker.setHourCompat(selectedTime.hour)
            binding.timePicker.setMinuteCompat(selectedTime.minute)
        }
    }

    /**
     * The hour getter exists from API 23 (M) on. Older levels use the deprecated currentHour,
     * which returns a nullable Integer, so !! asserts that it is present.
     */
    private fun TimePicker.getHourCompat(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour
        } else {
            currentHour!!
        }
    }

    private fun TimePicker.getMinuteCompat(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            minute
        } else {
            currentMinute!!
        }
    }

    /**
     * The same API 23 split applies to the setters. Below M, the value is stored through the
     * deprecated currentHour property.
     */
    private fun TimePicker.setHourCompat(hour: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.hour = hour
        } else {
            currentHour = hour
        }
    }

    private fun TimePicker.setMinuteCompat(minute: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.minute = minute
        } else {
            currentMinute = minute
        }
    }
}
