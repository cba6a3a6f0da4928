/*
 * Shows a discipline's programs as one scrolling list and opens a different screen for a tapped
 * event depending on the program type. Once the view exists, setupViews attaches the toolbar and a
 * shared ConcatAdapter. Then bindObservers passes view-model results to handleResult, and on each
 * non-null discipline update it sets the toolbar title and rebuilds the adapters through
 * applyPrograms. The binding exists only between onCreateView and onDestroyView, while the adapter
 * and currentPrograms last as long as the fragment.
 */
package com.lanrenor.platinumleague.gymnastlist.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.attrs.AppFragmentComponent
import home.HiltFragment
import app.ui.binding.ProgramsBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.melvirio.programs.adapter.MelviRioProgramAdapter
import com.lanrenor.platinumleague.model.TournamentManage
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.platinumleague.ui.manage_event.ManageEventActions
import com.lanrenor.utils.dpToPx
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.common.util.EventObserver
import melnetro.JudgeSlotManageListForTournament
import result.handleResult

@ScreenName(name = "Drarolio Programs")
class ProgramsFragment : HiltFragment() {

    override fun inject(component: AppFragmentComponent) = component.injectPrograms(this)

    private val viewModelDelegate = viewModels<ProgramsViewModel>()
    private val viewModel: ProgramsViewModel get() = viewModelDelegate.value
    /**
     * Kept as a field, so it survives view recreation and is attached to each new RecyclerView
     * with its adapters already filled.
     */
    private val concatAdapter = ConcatAdapter()
    /**
     * Click handlers look program names up here when tapped, so reused adapters always see the
     * latest list.
     */
    private var currentPrograms = emptyList<TournamentManage.DisciplineDetails.Program>()
    private var binding: ProgramsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared the binding.
     */
    private val requireBinding get() = binding!!
    override fun getScreenName(): String = "Drarolio Programs"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProgramsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops view references, since the fragment can outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindObservers()
    }

    private fun setupViews() {
        setupToolbar()
        requireBinding.programList.adapter = concatAdapter
    }

    private fun bindObservers() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver {
            it.handleResult(this)
        })

        viewModel.disciplineDetailsData.observe(viewLifecycleOwner) { disciplineDetails ->
            if (disciplineDetails != null) {
                // For example, discipline "Vault" with the Teams label gives "Vault", the dot
                // delimiter, then "Teams". A null or blank discipline name leaves only the label.
                requireBinding.programsToolbar.title = listOfNotNull(disciplineDetails.disciplineName, getProgramTypeLabel())
                        .filterNot { it.isBlank() }
                        .joinToString(requireContext().getString(R.string.dot_delimiter_smaller))

                applyPrograms(disciplineDetails.programs)
            }
        }
    }

    private fun setupToolbar() {
        requireBinding.programsToolbar.apply {
            setupWithNavController(findNavController())

            // If the activity isn't a BaseActivity, the action-bar calls are skipped, but the
            // nav-controller setup above still applies.
            val baseActivity = requireActivity() as? BaseActivity

            baseActivity?.setSupportActionBar(this)
            baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun getProgramTypeLabel(): String {
        // The when is used as a value, so adding a ProgramType constant won't compile until it
        // gets a branch here.
        return when (viewModel.args.programsType) {
            ProgramType.DrarolioList -> requireContext().getString(R.string.drarolio_list)
            ProgramType.Teams -> requireContext().getString(R.string.teams)
        }
    }

    /**
     * Keeps exactly two adapters per program: a TitleAdapter at index 2n and a
     * MelviRioProgramAdapter at 2n+1. Existing adapters are reused and refilled. For example,
     * going from 4 programs (8 adapters) to 3 removes indices 7 and 6.
     */
    private fun applyPrograms(programList: List<TournamentManage.DisciplineDetails.Program>) {
        currentPrograms = programList
        // Extra adapters are trimmed first so the 2n/2n+1 pairing matches the new list before
        // refilling.
        if (concatAdapter.adapters.size > programList.size * 2) {
            val itemCountToRemove = concatAdapter.adapters.size - programList.size * 2

            // Counts down so each removal leaves the lower indices still to be visited unchanged.
            for (i in concatAdapter.adapters.size - 1 downTo (concatAdapter.adapters.size - itemCountToRemove)) {
                concatAdapter.removeAdapter(concatAdapter.adapters[i])
            }
        }

        // An empty list ends here with every adapter already removed by the trim above.
        if (programList.isEmpty()) return

        for ((programIndex, program) in programList.withIndex()) {
            // A pair is created only when this index has none. For example, with 2 adapters and
            // programIndex 1, 2 < 4, so the new pair lands at indices 2 and 3.
            if (concatAdapter.adapters.size < (programIndex + 1) * 2) {
                concatAdapter.addAdapter(TitleAdapter(16f.dpToPx()).apply { setHasStableIds(true) })
                concatAdapter.addAdapter(MelviRioProgramAdapter().apply {
                    onEventClick = { event ->
                        when (viewModel.args.programsType) {
                            // programIndex is fixed when the pair is created. Reading
                            // currentPrograms at tap time gives the name of whichever program now
                            // fills that slot.
                            ProgramType.DrarolioList -> navigateToProgramDetails(event.eventId, event.name, currentPrograms[programIndex].name)
                            // Team events go to the manage-teams screen with isCategory set to
                            // true.
                            ProgramType.Teams -> navigateToManageEvent(event.eventId, true)
                        }
                    }
                })
            }

            // Refills both adapters of the pair. The type check relies on the title adapter always
            // sitting before the event adapter.
            for (i in 0 until 2) {
                val index = programIndex * 2 + i
                val current = concatAdapter.adapters[index]

                when (current) {
                    is TitleAdapter -> {
                        // The title row is a single Apparatus whose name is the program name.
                        current.submitList(listOf(Apparatus("", name = program.name)))
                    }
                    is MelviRioProgramAdapter -> {
                        // Only the event id and name are carried over; the other two Event fields
                        // are given null and an empty list.
                        current.submitList(program.events.map { JudgeSlotManageListForTournament.Event(
                                it.eventId,
                                it.name,
                                null,
                                emptyList()
                        ) })
                    }
                }
            }
        }
    }

    private fun navigateToProgramDetails(eventId: String, eventName: String, programName: String) {
        // The tournament id comes from the screen's own arguments, not from the tapped event.
        findNavController().navigate(
                ProgramsFragmentDirections.actionOpenDrarolioListManagement(
                        tournamentId = viewModel.args.tournamentId,
                        eventId = eventId,
                        eventName = eventName,
                        programName = programName
                )
        )
    }
    private fun navigateToManageEvent(eventId: String, isTeam: Boolean) {
        findNavController().navigate(ManageEventActions.openManageTeams(
            eventId = eventId,
            isCategory = isTeam
        ))
    }

    companion object
}
