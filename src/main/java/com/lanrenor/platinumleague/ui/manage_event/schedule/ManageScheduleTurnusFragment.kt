/*
 * Shows one selected turnus on one apparatus: a header with name, info, start time, duration, live
 * flag and apparatus icon, above a list of its rotations. All data comes from an activity-scoped
 * CompetitionFormViewModel through four flows. Load state drives the progress circle, and the
 * selected turnus fills the header and the action-bar title. Turnus data fills the rotation
 * adapter, and effects trigger navigation. A rotation tap goes back to the view model, and an
 * OpenRotationOrdering effect then moves to the ordering screen.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.schedule.ui.HiltTurnusFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.sydazo.CompetitionFormViewModel
import app.sydazo.PresentableScheduleTurnusWithApparatus
import app.sydazo.PresentableTurnusData
import app.ui.DateFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.ManageScheduleTurnusBinding

@ScreenName(name = "Manage Schedule - Turnus Schedule")
class ManageScheduleTurnusFragment : HiltTurnusFragment() {

    // Shared with the hosting activity
    private val viewModel: CompetitionFormViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Created once per fragment instance. A row tap passes its rotation index to the shared view
     * model, which opens that rotation's ordering.
     */
    private val rotationAdapter = ManageScheduleRotationListAdapter(::selectRotation)

    /**
     * Set in onCreateView and read by every setup and bind method; reading it before onCreateView
     * throws, and after onDestroyView it still points at the old views.
     */
    private lateinit var binding: ManageScheduleTurnusBinding

    override fun getScreenName(): String {
        return "Manage Schedule - Turnus Schedule"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ManageScheduleTurnusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar must become the support action bar before any selected-turnus emission. Otherwise
        // bindTurnusInfo would write its title to a different action bar.
        setupToolbar()

        // The adapter is attached before collecting, so the first turnus-data emission has a list to
        // fill.
        setupRecyclerView()

        observeViewModel()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so detaching it lets the destroyed
        // RecyclerView be released; the next onViewCreated attaches it again.
        binding.turnusScheduleRv.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        collectFlow(viewModel.resultFlow) {
            // Every state other than LoadState.Loading hides the circle, so it shows only while a
            // load is in progress.
            binding.toolbarProgressCircle.setVisible(it == LoadState.Loading)
        }

        collectFlow(viewModel.getItemsFlow()) {
            handleNavigation(it)
        }

        collectFlow(viewModel.getSelectedTurnusFlow()) {
            bindTurnusInfo(it)
        }

        collectFlow(viewModel.getTurnusDataFlow()) {
            // Null turnus data leaves the rotation list as it was.
            if (it == null) return@collectFlow

            bindRotationList(it)
        }
    }

    private fun handleNavigation(itemsEffect: CompetitionEffect) {
        // Only OpenRotationOrdering leads anywhere; every other effect from this flow is ignored
        // on this screen.
        when (itemsEffect) {
            is CompetitionEffect.OpenRotationOrdering -> {
                findNavController().navigate(
                    RotationOrderingNavigation.createAction()
                )
            }
            else -> {
                // no-op
            }
        }
    }

    private fun selectRotation(rotationIndex: String) {
        viewModel.openRotationOrdering(rotationIndex)
    }

    private fun bindRotationList(turnusData: PresentableTurnusData) {
        // The ordering flag is set before the new list is submitted, so it is already current when
        // the adapter handles that list.
        rotationAdapter.orderingEnabled = turnusData.canReorderGymnasts

        rotationAdapter.submitList(turnusData.rotations)
    }

    private fun bindTurnusInfo(item: PresentableScheduleTurnusWithApparatus) {
        (requireActivity() as? BaseActivity)?.run {
            // Joins the apparatus and turnus names around the delimiter string, for example Rings,
            // delimiter, Turnus 2; if the host is not a BaseActivity the title stays unchanged.
            supportActionBar?.title =
                "${item.apparatus.apparatusName} ${getString(R.string.dot_delimiter_smaller)} ${item.turnus.turnusName}"
        }

        // Vault and floor use one icon for both WAG and MAG; any other apparatus yields null,
        // which skips the update and keeps the icon shown before.
        when (item.apparatus.apparatus) {
            Apparatus.ParallelBars -> R.drawable.ic_parallel_bars_1
            Apparatus.UnevenBars -> R.drawable.ic_uneven_bars_2
            Apparatus.HorizontalBar -> R.drawable.ic_horizontal_bar_3
            Apparatus.BalanceBeam -> R.drawable.ic_balance_beam_4
            Apparatus.VaultWAG, Apparatus.VaultMAG -> R.drawable.ic_vault_5_6
            Apparatus.FloorWAG, Apparatus.FloorMAG -> R.drawable.ic_floor_7_8
            Apparatus.PommelHorse -> R.drawable.ic_pommel_horse_9
            Apparatus.Rings -> R.drawable.ic_rings_10
            else -> null
        }?.let { iconRes ->
            binding.apparatusIconIv.setDrawableRes(iconRes)
        }

        binding.turnusNameLbl.text = item.turnus.turnusName

        binding.turnusInfoLbl.text = item.turnus.turnusInfo
        binding.turnusInfoLbl.setVisible(!item.turnus.turnusInfo.isNullOrEmpty())

        // When parseDateTime returns null, startTime stays null, which hides both the start-time
        // label and its calendar icon below.
        val startTime =
            DateFormatter.parseDateTime(item.turnus.startDateTime)?.let { DateFormatter.formatTime(it) }

        binding.liveLabel.setVisible(item.turnus.isLive)

        binding.turnusStartTimeLbl.text = startTime
        binding.turnusStartTimeLbl.setVisible(!startTime.isNullOrEmpty())
        binding.turnusCalendarIcon.setVisible(!startTime.isNullOrEmpty())

        binding.turnusDurationLbl.text = item.turnus.durationLabel
        // The label and the clock icon share one rule: both hide when durationLabel is null or
        // empty.
        binding.turnusDurationLbl.setVisible(!item.turnus.durationLabel.isNullOrEmpty())
        binding.turnusTimeIcon.setVisible(!item.turnus.durationLabel.isNullOrEmpty())
    }

    private fun setupToolbar() {
        // Lets the toolbar's title and up button follow the current destination; the host then
        // adopts the toolbar as its support action bar with a custom back icon.
        binding.manageScheduleToolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.run {
            setSupportActionBar(binding.manageScheduleToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupRecyclerView() {
        binding.turnusScheduleRv.adapter = rotationAdapter
    }
}
