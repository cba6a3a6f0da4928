/*
 * Hosts an event's screens behind a bottom navigation bar that has one navigation graph per tab,
 * and adapts that bar to the permissions the detail view model emits. onCreate wires the view
 * model observers, builds the tabs from the tournament and event ids, registers back handling and
 * attaches the upload banner adapter. Each NavController the tab setup publishes gets a single
 * destination listener, which hides the bar and restyles the status bar for certain screens. The
 * record tab never navigates: it starts the recording launcher, and a user who can only record is
 * sent straight to recording while this screen finishes.
 */
package com.lanrenor.platinumleague.event

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.lanrenor.platinumleague.detailed_scores.VelteVelFragmentArgs
import com.lanrenor.platinumleague.record_performance.RecordPerformanceActivity
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.getActivityColor
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setLightStatusBar
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setWindowFlag
import com.lanrenor.utils.show
import com.elevien.R
import app.competition2.CompetitionActivityArgs
import app.competition2.CompetitionFragmentArgs
import app.sydazo.CompetitionDetailViewModel
import app.ui.binding.CompetitionBinding
import app.competition.CompetitionNavigation
import app.judge.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import app.competition2.HiltCompetitionActivity
import app.judge.showError
import javax.inject.Inject
import app.judging.JudgingListFragmentArgs
import app.manageevent.ManageEventFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerAdapter
import videoupload.banner.VideoUploadBannerData

internal class CompetitionActivity : HiltCompetitionActivity() {

    @Inject
    lateinit var uploadManager: UploadManager

    private val binding by lazy { CompetitionBinding.inflate(layoutInflater) }
    private val navArgs by navArgs<CompetitionActivityArgs>()
    /**
     * The Koin view model receives the tournament and event ids from this activity's nav args as
     * parameters.
     */
    private val competitionDetailViewModel: CompetitionDetailViewModel by viewModel {
        parametersOf(navArgs.tournamentId, navArgs.eventId)
    }
    private val competitionVideosViewModel: CompetitionVideosViewModel by viewModels()

    /**
     * Emits the upload manager's current banner list whenever either the banners or the videos
     * view model state change, so the observer re-applies the refreshing flag to that list.
     */
    private val combinedLiveData = MediatorLiveData<List<VideoUploadBannerData>>()
    private val uploadBannerAdapter = VideoUploadBannerAdapter()

    /**
     * The event id, tournament id and title are passed as lambdas, so they are read from the view
     * model when a recording starts, not when the launcher is built.
     */
    private val videoRecorderLauncher by lazy {
        RecordPerformanceActivity.registerVideoRecording(this,
            {competitionDetailViewModel.selectedEventId},
            {competitionDetailViewModel.tournamentId},
            {competitionDetailViewModel.tournamentTitle},
            {
            }
        )
    }
    /**
     * Set at the end of tab setup; the observer reads its current controller to remove the
     * listener before adding it again, so repeated emissions of one controller do not stack
     * listeners.
     */
    private var navControllerLiveData: LiveData<NavController>? = null
    /**
     * One listener instance is kept so the same reference can be removed and re-added.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        this@CompetitionActivity.onNavDestinationChanged(controller, destination, arguments)
    }
    private lateinit var recordVideoLauncher: ActivityResultLauncher<Unit>
    /**
     * False until the first navigation update has been handled; it is not read from or written to
     * saved state.
     */
    private var isInstanceRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The progress bar stays visible until the first navigation update arrives and hides it.
        binding.eventProgressBar.show()
        observeViewModel()
        setupBottomNavigationBar(savedInstanceState)
        registerBackHandler()
        // Reading the lazy launcher here creates it during onCreate; both fields then refer to the
        // same launcher.
        recordVideoLauncher = videoRecorderLauncher
        binding.pagerVideoUploadBanner.adapter = uploadBannerAdapter
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        })
    }

    private fun setupBottomNavigationBar(savedInstanceState: Bundle?) {
        // A null tint list keeps the menu icons' own colours.
        binding.eventBottomNav.itemIconTintList = null

        val navGraphIds = listOf(
            R.xml.nav_bottom_judging_graph,
            R.xml.nav_bottom_competition_graph,
            R.xml.nav_bottom_detailed_scores_graph,
            R.xml.nav_bottom_manage_graph,
        )
        // Each graph gets start arguments built from the view model's ids; the record item has no
        // graph here because its selection is intercepted below.
        val graphArgsMap = mapOf(
            R.xml.nav_bottom_judging_graph to JudgingListFragmentArgs(competitionDetailViewModel.tournamentId).toBundle(),
            R.xml.nav_bottom_competition_graph to CompetitionFragmentArgs(competitionDetailViewModel.selectedEventId, competitionDetailViewModel.tournamentId).toBundle(),
            R.xml.nav_bottom_detailed_scores_graph to VelteVelFragmentArgs(competitionDetailViewModel.selectedEventId, competitionDetailViewModel.tournamentId).toBundle(),
            R.xml.nav_bottom_manage_graph to ManageEventFragmentArgs(competitionDetailViewModel.selectedEventId, competitionDetailViewModel.tournamentId).toBundle(),
        )

        // The lambda decides whether a selected item should navigate: the record item starts
        // recording and returns false, so the selection stays where it was, while every other item
        // returns true.
        val liveData = binding.eventBottomNav.setupWithNavController(
            navGraphIds,
            graphArgsMap,
            this.supportFragmentManager,
            R.id.navHostFragment,
            this.intent,
            R.id.nav_bottom_competition_graph,
        ) { id ->
            if (id == R.id.nav_bottom_record_drarolio_graph) {
                startVideoRecording()
                return@setupWithNavController false
            }
            return@setupWithNavController true
        }

        // Restores the tab saved in onSaveInstanceState; any exception while selecting it is
        // discarded.
        if (savedInstanceState != null) {
            runCatching {
                binding.eventBottomNav.selectedItemId = savedInstanceState.getInt(SELECTED_ITEM_ID_KEY)
            }
        }

        liveData.observe(this) { controller ->
            navControllerLiveData?.value?.removeOnDestinationChangedListener(destinationChangedListener)
            controller.addOnDestinationChangedListener(destinationChangedListener)
        }

        navControllerLiveData = liveData
    }

    private fun startVideoRecording() {
        // Clears the videos view model's refreshing flag before the recorder is launched.
        competitionVideosViewModel.refreshing = false
        videoRecorderLauncher.launch(Unit)
    }

    /**
     * Back first tries to pop the current tab's stack; only when nothing can be popped does the
     * activity finish with its exit transition. Both branches return true and the caller ignores
     * the result.
     */
    private fun handleBackNavigation(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        val didPopDestination = navController.navigateUp()

        if (!didPopDestination) {
            finishAfterTransition()
            return true
        } else {
            return true
        }
    }

    /**
     * Lets hosted screens switch to the manage tab.
     */
    fun selectManageTab() {
        binding.eventBottomNav.selectedItemId = R.id.nav_bottom_manage_graph
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the selected tab so setupBottomNavigationBar can restore it after recreation.
        outState.putInt(SELECTED_ITEM_ID_KEY, binding.eventBottomNav.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    private fun observeViewModel() {
        combinedLiveData.addSource(uploadManager.observeBanners()) {
            combinedLiveData.value = uploadManager.observeBanners().value
        }
        combinedLiveData.addSource(competitionVideosViewModel.state) {
            combinedLiveData.value = uploadManager.observeBanners().value
        }
        // A null list is skipped. The videos state value is used as the refreshing flag, with null
        // treated as false, and true minimizes the banners.
        combinedLiveData.observe(this) { list ->
            list?.let { videos ->
                val isRefreshing = competitionVideosViewModel.state.value ?: false
                uploadBannerAdapter.setMinimized(isRefreshing)
                uploadBannerAdapter.submitList(videos)
            }
        }
        // Each error the view model emits is shown on this activity.
        competitionDetailViewModel.errorFlow.collectFlow { competitionError ->
            competitionError.showError(this)
        }

        // Every navigation update hides the progress bar and reapplies tab visibility, badge and
        // selection.
        competitionDetailViewModel.competitionNavigation.collectFlow { eventNavigation ->
            binding.eventProgressBar.setGone()
            handleEventNavigation(eventNavigation)
        }
    }

    fun setVideoBannerVisible(isVisible: Boolean) {
        binding.pagerVideoUploadBanner.setVisible(isVisible)
    }

    private fun onNavDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Any of these destinations hides the bottom bar; every other destination shows it.
        val shouldHideNav = destination.id in listOf(
            R.id.updateProfileFragment,
            R.id.prisaVioFragment,
            R.id.contactsListFragment,
            R.id.countryPickerFragment,
            R.id.phoneCodePickerFragment,
            R.id.performanceSingleFragment,
            R.id.createTeamFragment,
            R.id.quaneBexFragment,
            R.id.editPrisaVioFragment,
            R.id.scheduleFragment,
        )
        binding.eventBottomNav.setVisible(shouldHideNav.not())

        // Only the single performance screen gets a translucent black_50 status bar with light
        // status bar mode off; every other destination restores bgPrimary, clears translucency and
        // turns light mode on.
        if (destination.id in listOf(R.id.performanceSingleFragment)) {
            window.statusBarColor = getActivityColor(R.color.black_50)
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
            setLightStatusBar(false)
        } else {
            window.statusBarColor = getActivityColor(R.color.bgPrimary)
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            setLightStatusBar(true)
        }
    }

    private fun handleEventNavigation(eventNavigation: CompetitionNavigation) {
        // A record-only user, for example canRecord true with the other three false, never sees
        // the tabs: the activity finishes without animation and recording is launched.
        if (eventNavigation.canRecord && eventNavigation.canSeeResults.not() && eventNavigation.canJudge.not() && eventNavigation.canManage.not()) {
            finish()
            overridePendingTransition(0, 0)
            recordVideoLauncher.launch()
            return
        }

        // Adjust visibility of Bottom navigation items, according to user permissions.
        with (binding.eventBottomNav.menu) {
            // The results permission controls both the competition tab and the detailed scores
            // tab.
            findItem(R.id.nav_bottom_competition_graph).isVisible = eventNavigation.canSeeResults
            findItem(R.id.nav_bottom_judging_graph).isVisible = eventNavigation.canJudge
            findItem(R.id.nav_bottom_detailed_scores_graph).isVisible = eventNavigation.canSeeResults
            findItem(R.id.nav_bottom_record_drarolio_graph).isVisible = eventNavigation.canRecord
            findItem(R.id.nav_bottom_manage_graph).isVisible = eventNavigation.canManage
        }

        // Adjust badge number for "Judging" bottom navigation item.
        if (eventNavigation.numberOfUnscoredPerformances == 0) {
            binding.eventBottomNav.removeBadge(R.id.nav_bottom_judging_graph)
        } else {
            with(binding.eventBottomNav.getOrCreateBadge(R.id.nav_bottom_judging_graph)) {
                number = eventNavigation.numberOfUnscoredPerformances
                backgroundColor = getActivityColor(R.color.primaryColor)
                horizontalOffset = 3f.dpToPx
                verticalOffset = 3f.dpToPx
            }
        }

        // On the first update, select the Judging tab if the user can judge;
        // afterwards, leave the Judging or Manage tab once it is no longer available.
        if (isInstanceRestored.not()) {
            isInstanceRestored = true
            if (eventNavigation.canJudge) {
                binding.eventBottomNav.selectedItemId = R.id.nav_bottom_judging_graph
            }
        } else {
            if (eventNavigation.canJudge.not() && binding.eventBottomNav.selectedItemId == R.id.nav_bottom_judging_graph) {
                binding.eventBottomNav.selectedItemId = R.id.nav_bottom_competition_graph
            } else if (eventNavigation.canManage.not() && binding.eventBottomNav.selectedItemId == R.id.nav_bottom_manage_graph) {
                binding.eventBottomNav.selectedItemId = R.id.nav_bottom_competition_graph
            }
        }
    }

    companion object {
        /**
         * Bundle key for the selected bottom navigation item.
         */
        private const val SELECTED_ITEM_ID_KEY = "bottom_menu_last_selected_item"
    }

}
