/*
 * Shows the management screen for one event of a tournament: it renders the title, the admin,
 * recorder, edit and privacy buttons, and a list of disciplines. A view model built from the
 * navigation arguments publishes state, which is redrawn on each emission, and one-off actions, of
 * which only URL opening is handled. Taps on discipline rows come back through the adapter's
 * Listener callbacks. Each callback picks a navigation target from the shape of that discipline's
 * programs and events. Most navigations first post a loading flag to an activity-scoped view
 * model, and onResume clears it again.
 */
package com.lanrenor.platinumleague.ui.manage_event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.CompetitionVideosViewModel
import com.lanrenor.platinumleague.gymnastlist.programs.ProgramType
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionAction
import com.lanrenor.platinumleague.ui.manage_event.discipline_setup.DisciplinesAdapter
import com.lanrenor.utils.setVisible
import com.user.sdk.events.ScreenName
import app.sydazo.CompetitionListViewModel
import app.sydazo.PresentableTournamentManage.PresentableDisciplineDetails
import app.ui.binding.ManageEventBinding
import com.lanrenor.platinumleague.ui.manage_event.ManageEventActions
import app.manageevent.ManageEventFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(name = "Manage Event")
class ManageEventFragment : BaseFragment(), DisciplinesAdapter.Listener {

    /**
     * Read lazily, so the arguments bundle is only touched the first time the view model or this
     * property is used.
     */
    private val navArgs by navArgs<ManageEventFragmentArgs>()
    private var adapter: DisciplinesAdapter? = null

    /**
     * Both ids are passed by position to the Koin definition that builds the view model, so their
     * order matters.
     */
    private val viewModel by viewModel<CompetitionListViewModel> {
        parametersOf(navArgs.eventId, navArgs.tournamentId)
    }

    /**
     * Scoped to the host activity, so the loading flag posted here reaches owners outside this
     * fragment; it is used for nothing else in this file.
     */
    private val videosViewModel: CompetitionVideosViewModel by activityViewModels()

    /**
     * Held only between onCreateView and onDestroyView, which is why every later use goes through
     * a safe call.
     */
    private var binding: ManageEventBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The false argument leaves attaching the view to the fragment machinery instead of adding
        // it to container here.
        binding = ManageEventBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupRecyclerView runs, or the recycler would be given
        // null.
        setupAdapter()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Dropping the binding and adapter lets the old view tree be collected while the fragment
        // itself stays on the back stack.
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The navigation helpers set the flag to true before leaving, so returning to this screen
        // clears the indicator they left on.
        setLoading(false)
    }

    private fun observeViewModel() {
        // Only OpenUrl is acted on; every other action type falls into the empty branch and is
        // dropped.
        viewModel.actionFlow.collectFlow {
            when (val action = it) {
                is CompetitionAction.OpenUrl -> {
                    openUrl(url = action.url)
                }
                else -> {}
            }
        }
        // Every emission re-applies the title, all four buttons and the whole discipline list, so
        // click listeners are replaced each time rather than stacked.
        viewModel.stateFlow.collectFlow {
            binding?.manageEventToolbar?.title = it.tournamentName

            setupAdminsButton(it.canManageAdmins, it.numberOfAdmins)
            setupRecordersButton(it.canManageRecorders, it.numberOfRecorders)
            setupEditButton(it.canEditCompetitionDetails)
            setupPrivacyButton(it.canManagePrivacy)
            showDisciplines(it.disciplineDetails)
        }
    }

    private fun setupAdapter() {
        adapter = DisciplinesAdapter(this)
    }

    private fun setupRecyclerView() {
        setupToolbar()

        binding?.disciplineSetupRecycler?.adapter = adapter
    }

    private fun setupToolbar() {
        binding?.run {
            manageEventToolbar.apply {
                setupWithNavController(findNavController())
            }
            (requireActivity() as? BaseActivity)?.apply {
                setSupportActionBar(manageEventToolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(com.elevien.R.drawable.ic_back_button)
            }
        }
    }

    private fun setupAdminsButton(isVisible: Boolean, count: Int) {
        binding?.adminsWidgetMb?.apply {
            setVisible(isVisible)
            setCount(count)
            setOnClickListener {
                openAdminsScreen()
            }
        }
    }

    private fun showDisciplines(disciplines: List<PresentableDisciplineDetails>) {
        adapter?.setItems(disciplines)
    }

    private fun openAdminsScreen() {
        setLoading(true)
        findNavController().navigate(
            ManageEventActions.openAdminsList(
                viewModel.tournamentId,
                viewModel.eventId
            )
        )
    }

    private fun setupRecordersButton(isVisible: Boolean, count: Int) {
        binding?.recordersWidgetMb?.apply {
            setVisible(isVisible)
            setCount(count)
            setOnClickListener {
                openRecordersScreen()
            }
        }
    }

    private fun setupPrivacyButton(isVisible: Boolean) {
        binding?.managePrivacyMb?.apply {
            setVisible(isVisible)
            setOnClickListener {
                // The call's result is not read here; a URL reaches this fragment only as an
                // OpenUrl action collected in observeViewModel.
                viewModel.authenticateSettingsUrl()
            }
        }
    }

    private fun setupEditButton(isVisible: Boolean) {
        binding?.editCompetitionMb?.apply {
            setVisible(isVisible)
            setOnClickListener {
                // Same call as the privacy button, so both buttons lead to the same settings URL
                // flow.
                viewModel.authenticateSettingsUrl()
            }
        }
    }

    /**
     * Returns the same text as the ScreenName annotation on the class.
     */
    override fun getScreenName(): String = "Manage Event"

    override fun onScheduleTap(data: PresentableDisciplineDetails) {
        setLoading(true)
        findNavController().navigate(
            ManageEventActions.openManageSchedule(
                viewModel.tournamentId,
                data.disciplineId,
                data.disciplineName,
            )
        )
    }

    /**
     * With no programs, open the generic setup keyed by the view model event id with an empty program
     * name. With exactly one program holding exactly one event, go straight to that event. Any
     * other shape goes to the program list.
     */
    override fun onGymnastsTap(data: PresentableDisciplineDetails) {
        when {
            data.programs.isEmpty() -> openDisciplineSetup(
                eventCategoryId = viewModel.eventId,
                categoryName = getString(com.elevien.R.string.manage_gymnasts_toolbar_title),
                programName = ""
            )
            data.programs.size == 1 -> {
                val program = data.programs.first()
                // For example, one program with two events does not qualify and falls through to
                // the program list below.
                if (program.events.size == 1) {
                    val event = program.events.first()
                    openDisciplineSetup(
                        eventCategoryId = event.eventId,
                        categoryName = event.name.ifEmpty {
                            getString(com.elevien.R.string.manage_gymnasts_toolbar_title)
                        },
                        programName = program.name
                    )
                } else {
                    openProgramList(data.disciplineId, ProgramType.DrarolioList)
                }
            }
            else -> openProgramList(data.disciplineId, ProgramType.DrarolioList)
        }
    }

    /**
     * Follows the same branching as onGymnastsTap, but ends on team management. For example, no
     * programs opens the view model event id, and three programs opens the Teams program list.
     */
    override fun onTeamsTap(data: PresentableDisciplineDetails) {
        when {
            data.programs.isEmpty() -> openCategory(viewModel.eventId)
            data.programs.size == 1 -> {
                val program = data.programs.first()
                if (program.events.size == 1) {
                    openCategory(program.events.first().eventId)
                } else {
                    openProgramList(data.disciplineId, ProgramType.Teams)
                }
            }
            else -> openProgramList(data.disciplineId, ProgramType.Teams)
        }
    }

    override fun onEditCategoriesTap(data: PresentableDisciplineDetails) {
        // The tapped discipline is ignored; this runs the same settings-URL request as the edit
        // and privacy buttons.
        viewModel.authenticateSettingsUrl()
    }

    override fun openMelviRioPrograms(data: PresentableDisciplineDetails) {
        setLoading(true)
        findNavController().navigate(
            ManageEventActions.openMelviRioPrograms(
                viewModel.tournamentId,
                data.disciplineId
            )
        )
    }

    /**
     * eventCategoryId is either a single event id or the view model event id when the discipline has
     * no programs.
     */
    private fun openDisciplineSetup(eventCategoryId: String, categoryName: String, programName: String) {
        setLoading(true)
        findNavController().navigate(
            ManageEventActions.openDrarolioListManagement(
                eventId = eventCategoryId,
                tournamentId = viewModel.tournamentId,
                programName = programName,
                eventName = categoryName,
            )
        )
    }

    /**
     * withDivision defaults to false, and no call in this file overrides it.
     */
    private fun openCategory(categoryId: String, withDivision: Boolean = false) {
        findNavController().navigate(
            ManageEventActions.openManageTeams(categoryId, withDivision)
        )
    }

    private fun openRecordersScreen() {
        setLoading(true)
        findNavController().navigate(
            ManageEventActions.openGalbeZo(
                viewModel.tournamentId,
                viewModel.eventId
            )
        )
    }

    private fun setLoading(isLoading: Boolean) {
        // The flag goes to the activity-scoped model so that it outlives this fragment's view
        // during navigation.
        videosViewModel.postState(isLoading)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (URLUtil.isNetworkUrl(url)) {
            startActivity(intent)
        }
    }

    private fun openProgramList(disciplineId: String, programType: ProgramType) {
        // Shared by the gymnasts and teams flows; programType is the only thing telling the
        // destination which list to show.
        setLoading(true)
        findNavController().navigate(
            ManageEventActions.openPrograms(
                tournamentId = viewModel.tournamentId,
                disciplineId = disciplineId,
                programsType = programType
            )
        )
    }
}
