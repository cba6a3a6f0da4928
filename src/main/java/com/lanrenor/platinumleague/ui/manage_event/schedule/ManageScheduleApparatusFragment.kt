/*
 * Shows the schedule of the apparatus currently selected in the activity-shared
 * CompetitionFormViewModel. Each emission of the selected-apparatus flow rewrites the action bar
 * title, the icon, the name and the day list. Tapping a turnus in that list goes back to the view
 * model through openTurnusSchedule, and when the items flow emits OpenScheduleForTurnus the
 * fragment navigates to the turnus schedule. onViewCreated installs the toolbar and attaches the
 * adapter before it starts collecting. That way the first emission finds both in place.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.schedule.ui.HiltApparatusFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus
import com.lanrenor.utils.setDrawableRes
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.ManageScheduleApparatusBinding
import app.competition.ScheduleApparatuses
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.ui.setupWithNavController
import app.sydazo.CompetitionFormViewModel

@ScreenName(name = "Manage Schedule - Apparatus Schedule")
class ManageScheduleApparatusFragment : HiltApparatusFragment() {

    private lateinit var binding: ManageScheduleApparatusBinding

    // Scoped to the hosting activity so the schedule state is shared
    private val viewModel: CompetitionFormViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Only OpenScheduleForTurnus triggers navigation; any other effect from the items flow is
     * ignored here.
     */
    private fun onCompetitionChanged(c: CompetitionEffect) {
        if (c is CompetitionEffect.OpenScheduleForTurnus)
            findNavController().navigate(TurnusScheduleNavigation.createAction())
    }

    /**
     * Created with the fragment rather than the view, so it outlives each view; onDestroyView
     * detaches it from the list for that reason.
     */
    private val daysAdapter = ManageScheduleDaysListAdapter(::onApparatusSelected)

    private fun observeViewModel() {
        viewModel.getItemsFlow().collectFlow(::onCompetitionChanged)
        viewModel.getSelectedApparatusFlow().collectFlow(::bindSchedule)
    }

    /**
     * Called by the day list with the tapped turnus; navigation happens later, when the view model
     * answers with an OpenScheduleForTurnus effect.
     */
    private fun onApparatusSelected(turnus: ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus ) {
        viewModel.openTurnusSchedule(turnus)
    }

    private fun bindSchedule(schedule: ScheduleApparatuses.ScheduleApparatus) {
        (requireActivity() as? BaseActivity)?.let {
            // The title is the schedule string, a space, the delimiter string, a space and the
            // apparatus name. It only applies once setupToolbar has made this fragment's toolbar
            // the support action bar.
            it.supportActionBar?.title = it.getString(R.string.schedule) + " " +
                    it.getString(R.string.dot_delimiter_smaller) + " " +
                    schedule.apparatusName
        }
        // Both vault variants share one icon, as do both floor variants. Any other apparatus
        // yields null, so setDrawableRes is skipped and the icon view keeps what it already shows.
        when (schedule.apparatus) {
            Apparatus.ParallelBars -> {
                R.drawable.ic_parallel_bars_1
            }
            Apparatus.UnevenBars -> {
                R.drawable.ic_uneven_bars_2
            }
            Apparatus.HorizontalBar -> {
                R.drawable.ic_horizontal_bar_3
            }
            Apparatus.BalanceBeam -> {
                R.drawable.ic_balance_beam_4
            }
            Apparatus.VaultWAG, Apparatus.VaultMAG -> {
                R.drawable.ic_vault_5_6

            }
            Apparatus.FloorWAG, Apparatus.FloorMAG -> {
                R.drawable.ic_floor_7_8
            }
            Apparatus.PommelHorse -> {
                R.drawable.ic_pommel_horse_9

            }
            Apparatus.Rings -> {
                R.drawable.ic_rings_10
            }
            else -> null
        }?.let {
            binding.apparatusIconIv.setDrawableRes(it)
        }
        binding.apparatusName.text = schedule.apparatusName
        // Replaces the whole day list with the days of the newly selected apparatus on every
        // emission.
        daysAdapter.setItems(schedule.days)
    }

    private fun setupToolbar() {
        binding.manageScheduleToolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.run {
            // Runs after setupWithNavController, so the toolbar is both nav-wired and the
            // activity's action bar, which bindSchedule writes its title to.
            setSupportActionBar(binding.manageScheduleToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            scheduleList.adapter = daysAdapter
        }
    }

    override fun getScreenName(): String = "Manage Schedule - Apparatus Schedule"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageScheduleApparatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // RecyclerView registers an observer on its adapter. Since the adapter outlives the view,
        // clearing it unregisters that observer and stops the adapter holding on to the destroyed
        // list.
        binding.scheduleList.adapter = null
        super.onDestroyView()
    }

}
