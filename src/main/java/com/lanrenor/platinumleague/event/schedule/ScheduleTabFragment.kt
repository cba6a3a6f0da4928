/*
 * Lists the schedule days of one discipline, chosen by a position argument, from the
 * activity-scoped view model it shares with the parent schedule screen. Every schedule emission
 * refills the list adapter. Tapping an event asks the view model to toggle that turnus. Tapping a
 * session records the selection in the view model and navigates up.
 */
package com.lanrenor.platinumleague.event.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrenor.platinumleague.event.adapters.ScheduleDayAdapter
import com.user.sdk.events.ScreenName
import app.schedule.hilt.ScheduleTabFragmentBase
import app.sydazo.CompetitionDetailViewModel
import app.sydazo.PresentableCompetitionSchedule
import app.sydazo.PresentableCompetitionScheduleTurnus
import app.ui.binding.ScheduleTabBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@ScreenName(name = "Schedule")
class ScheduleTabFragment : ScheduleTabFragmentBase() {

    private var _binding: ScheduleTabBinding? = null
    private val binding get() = _binding!!

    // Shared with the parent schedule screen through the activity's view model store
    private val viewModel: CompetitionDetailViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun getScreenName() = "Schedule"

    /**
     * The adapter is a fragment field, so it outlives each view instance. onDestroyView detaches
     * it for that reason.
     */
    private val dayAdapter = ScheduleDayAdapter(object : ScheduleDayAdapter.ScheduleClickListener {
        override fun onEventClicked(turnus: PresentableCompetitionScheduleTurnus) {
            // The adapter does not change itself here; its items change only through
            // showDisciplineTurnus.
            viewModel.toggleCollapsibleTurnus(turnus)
        }

        override fun onSessionClicked(sessionName: String?, sessionId: String?) {
            // The selection is stored in the activity-scoped view model before navigating, so it
            // remains after this screen is popped.
            viewModel.selectEventAndContestant(sessionName, sessionId)
            findNavController().navigateUp()
        }
    })

    private fun observeViewModel() {
        collectFlow(viewModel.competitionSchedule) { schedule ->
            showDisciplineTurnus(schedule)
        }
    }

    private fun showDisciplineTurnus(schedule: PresentableCompetitionSchedule) {
        val arguments = arguments ?: return
        // getInt returns 0 when the key is absent, which falls back to the first discipline.
        val position = arguments.getInt(ARG_DISCIPLINE_POSITION)
        // An out-of-range position, or a null list, leaves the current items unchanged.
        val discipline = schedule.disciplines?.getOrNull(position) ?: return

        discipline.days?.let { dayAdapter.setItems(it) }
    }

    private fun setupRecyclerView() {
        binding.scheduleList.layoutManager = LinearLayoutManager(requireContext())
        binding.scheduleList.adapter = dayAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScheduleTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Detaching the adapter before the binding is cleared stops the long-lived dayAdapter from
        // keeping a reference to the destroyed RecyclerView.
        binding.scheduleList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_DISCIPLINE_POSITION = "ARG_DISCIPLINE_POSITION"
    }

}
