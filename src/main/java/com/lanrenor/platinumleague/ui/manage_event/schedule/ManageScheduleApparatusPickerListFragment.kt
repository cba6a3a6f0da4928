/*
 * Shows the apparatuses of one discipline's schedule as a list and opens the schedule of the
 * apparatus the user taps. Navigation arguments supply the tournament, discipline and display
 * name, which drive both the load in onResume and the toolbar title. The view model is scoped to
 * the activity, so its state is shared with the other screens that activity hosts. A tap goes from
 * the adapter to openApparatusSchedule on the view model, which emits an effect on the items flow,
 * and handleCompetitionEffect turns that effect into navigation. The apparatus flow feeds the
 * adapter, and binding must be inflated in onCreateView before onViewCreated runs the setup steps.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.ManageScheduleApparatusPickerBinding
import app.competition.ScheduleApparatuses
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.schedule.ui.HiltApparatusPickerListFragment
import app.schedule.ui.ManageScheduleApparatusPickerListFragmentArgs
import app.sydazo.CompetitionFormViewModel

@ScreenName(name = "Manage Schedule - Apparatus Picker")
class ManageScheduleApparatusPickerListFragment :
    HiltApparatusPickerListFragment() {

    override fun getScreenName(): String = "Manage Schedule - Apparatus Picker"

    /**
     * Assigned in onCreateView; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ManageScheduleApparatusPickerBinding

    private val args: ManageScheduleApparatusPickerListFragmentArgs by navArgs()

    // Shared with the hosting activity
    private val viewModel: CompetitionFormViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Built once per fragment instance, so it outlives each view hierarchy; onDestroyView detaches
     * it for that reason.
     */
    private val adapter = ManageScheduleApparatusPickerListAdapter(
        onApparatusClick = {onApparatusClick(it)}
    )

    /**
     * Only OpenScheduleForApparatus acts here; every other effect on the shared flow is ignored by
     * this screen.
     */
    private fun handleCompetitionEffect(competitionEffect: CompetitionEffect) {
        when (competitionEffect) {
            is CompetitionEffect.OpenScheduleForApparatus -> {
                findNavController().navigate(
                    ApparatusScheduleNavigation.createAction()
                )
            }
            else -> {}
        }
    }

    private fun observeViewModel() {
        // Here itemsFlow carries effects and apparatusesFlow carries the apparatus list.
        observe(viewModel.getItemsFlow()) { handleCompetitionEffect(it) }
        // Each emission replaces the whole adapter list, and the adapter diffs it against the
        // previous one.
        observe(viewModel.getApparatusesFlow()) { showApparatuses(it) }
    }

    private fun onApparatusClick(apparatus: ScheduleApparatuses.ScheduleApparatus) {
        viewModel.openApparatusSchedule(apparatus)
    }

    private fun showApparatuses(apparatuses: ScheduleApparatuses) {
        adapter.submitList(apparatuses.apparatuses)
    }

    private fun setupToolbar() {
        binding.manageScheduleToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.manageScheduleToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            // The title is the discipline name followed by the delimiter string and the schedule
            // string, joined with single spaces.
            supportActionBar?.title =
                "${args.disciplineName} ${getString(R.string.dot_delimiter_smaller)} ${getString(R.string.schedule)}"
        }
    }

    private fun setupAdapter() {
        binding.apparatusListRv.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ManageScheduleApparatusPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, so the list is reloaded when the user comes back from an apparatus
     * schedule.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadApparatuses(tournamentId = args.tournamentId,
            disciplineId = args.disciplineId,
            disciplineName = args.disciplineName)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupAdapter()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Clearing the adapter before super lets the RecyclerView release it, so the long-lived
        // adapter no longer refers to the destroyed views.
        binding.apparatusListRv.adapter = null
        super.onDestroyView()
    }

}
