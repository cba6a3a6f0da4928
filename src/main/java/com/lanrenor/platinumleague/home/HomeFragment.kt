/*
 * Shows the competition home screen: a RecyclerView of tournament sections, a
 * previous-competitions button, a create FAB, a profile button and pull-to-refresh. Most taps are
 * forwarded to HomeViewModel, which emits HomeAction values on its navigation flow, and
 * observeViewModel turns them back into navigation, sharing or competition creation. The binding
 * exists only between onCreateView and onDestroyView, and homeBinding fails outside that window.
 * onViewCreated installs the adapter before subscribing, so section emissions find an adapter in
 * place. Data is refreshed on every resume, and a set-password prompt is offered at most once,
 * tracked through the session.
 */
package com.lanrenor.platinumleague.home

import app.attrs.AppFragmentComponent
import home.HiltFragment
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.competition2.CompetitionFragmentArgs
import app.judge.notifyResult
import app.judge.showError
import app.recyclerview.VerticalSpacingDecoration
import app.session.SharedPreferencesSession
import app.tournamentlist.TournamentListFragmentArgs
import app.ui.DialogHelper
import app.ui.binding.HomeBinding
import app.ui.getScreenWidth
import com.lanrenor.platinumleague.model.usercom_events.ButtonPressCreateCompetition
import com.lanrenor.platinumleague.model.usercom_events.ShareLinkTappedEvent
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.home.HomeAction
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Section
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentsAndEvents
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.UserCom
import com.user.sdk.events.ScreenName
import viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@ScreenName(name = "Competition List")
class HomeFragment : HiltFragment() {

    override fun inject(component: AppFragmentComponent) = component.injectHome(this)

    private val viewModel: HomeViewModel by viewModel()

    private var binding: HomeBinding? = null

    /**
     * Non-null accessor over binding; it throws if read before onCreateView or after
     * onDestroyView, so view code must only run while the view exists.
     */
    private val homeBinding
        get() = binding!!

    /**
     * Nothing in this class assigns session, so it must be set before
     * showSetPasswordDialogIfNeeded or createCompetition reads it, or lateinit access throws.
     */
    lateinit var session: SharedPreferencesSession

    override fun getScreenName(): String = "Competition List"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        HomeBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so the first load is started here; the progress circle
        // shown in onViewCreated stays until tournamentsAndEvents emits.
        viewModel.refreshTournaments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupUI installs the adapter and listeners before observeViewModel
        // delivers data that updateSections passes to that adapter.
        showProgress(true)
        setupUI()
        observeViewModel()
        showSetPasswordDialogIfNeeded()
    }

    fun showProgress(show: Boolean) {
        homeBinding.toolbarProgressCircle.setVisible(show)
    }

    private fun observeViewModel() {
        subscribe(viewModel.resultFlow) {
            it.notifyResult(this)
            // Only a Loaded state stops the swipe spinner; other states are left to notifyResult
            // and keep it spinning.
            if (it is LoadState.Loaded) {
                homeBinding.refreshLayout.isRefreshing = false
            }
        }
        subscribe(viewModel.errorFlow) { it.showError(this) }
        subscribe(viewModel.tournamentsAndEvents) {
            // Each emission hides the progress circle, whether or not it has any sections.
            showProgress(false)
            with(homeBinding.homeRv) {
                updateSections(this, it.sections)
            }
            bindPreviousCompetitionsButton(homeBinding, it)
        }
        subscribe(viewModel.navigation) {
            // HomeAction cases not listed here reach the empty else branch and are ignored.
            when (it) {
                is HomeAction.OpenTournament -> navigateToTournament(
                    it.defaultEventId,
                    it.tournamentId
                )
                is HomeAction.ShareTournament -> shareCompetitionLink(
                    it.tournamentName,
                    it.tournamentId,
                    it.audienceCode
                )
                // The FAB reaches createCompetition through the view model, while the adapter's
                // start-own listener calls it directly.
                HomeAction.CreateNewTournament -> createCompetition()
                HomeAction.OpenMyProfile -> navigateToUserProfile()
                is HomeAction.OpenTournamentList -> navigateToTournamentList(it.url)
                HomeAction.OpenSetPassword -> navigateToSetPassword()
                else -> { }
            }
        }
    }

    private fun navigateToUserProfile() {
        findNavController().navigate(R.id.openUserProfile)
    }

    private fun navigateToSetPassword() {
        findNavController().navigate(SetPasswordNavigation.create())
    }

    private fun navigateToTournament(defaultEventId: String?, tournamentId: String) {
        findNavController().navigate(
            R.id.openTournament,
            CompetitionFragmentArgs(
                defaultEventId,
                tournamentId
            ).toBundle()
        )
    }

    private fun navigateToTournamentList(url: TournamentListUrl) {
        val bundle = TournamentListFragmentArgs(url, null).toBundle()
        findNavController().navigate(R.id.tournamentListFragment, bundle)
    }

    /**
     * An empty list hides the whole RecyclerView. If the adapter is not a HomeSectionsAdapter, the
     * safe cast skips setItems.
     */
    private fun updateSections(view: RecyclerView, list: List<Section>) = with(view) {
        visibility = if (list.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        (adapter as? HomeSectionsAdapter)?.setItems(list)
    }

    private fun bindPreviousCompetitionsButton(
        homeBinding: HomeBinding,
        list: TournamentsAndEvents
    ) {
        val url = list.viewPreviousCompetitionsUrl
        // Visibility follows hasViewPreviousCompetitionsUrl, but the click handler depends only on
        // whether the url is non-null.
        homeBinding.previousCompetitionsBtn.visibility = if (list.hasViewPreviousCompetitionsUrl) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (url != null) {
            homeBinding.previousCompetitionsBtn.setOnClickListener {
                viewModel.openTournamentList(url)
            }
        } else {
            // Clearing the listener stops a url from an earlier emission from being opened after
            // it has disappeared.
            homeBinding.previousCompetitionsBtn.setOnClickListener(null)
        }
    }

    private fun setupUI() {
        val windowWidth = requireActivity().getScreenWidth()
        // Cards take 260/360 of the screen width
        val cardWidth = (windowWidth * 260.0 / 360.0).toInt()
        HomeSectionsAdapter(cardWidth).apply {
            setTournamentClickListener {
                viewModel.openTournament(it.defaultEventId, it.id)
            }
            setSectionClickListener {
                // Sections without a seeAllUrl ignore the tap.
                it.seeAllUrl?.let { url ->
                    viewModel.openTournamentList(url)
                }
            }
            setShareClickListener {
                viewModel.shareTournament(
                    tournamentName = it.title,
                    tournamentId = it.id,
                    audienceCode = it.audienceCode ?: ""
                )
            }
            setStartOwnListener {
                createCompetition()
            }
        }.let { adapter -> homeBinding.homeRv.adapter = adapter }

        homeBinding.homeRv.hasNestedScrollingParent()
        // Converts 24 dp to pixels for the current density; at density 2.0 that is 48 px between
        // items.
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            requireContext().resources.displayMetrics
        )

        homeBinding.homeRv.addItemDecoration(
            VerticalSpacingDecoration(margin)
        )

        homeBinding.myProfileButton.setOnClickListener { viewModel.openMyProfile() }
        homeBinding.newTournamentFab.setOnClickListener {
            viewModel.createNewTournament()
        }
        // Pull-to-refresh uses the same refresh call as onResume; the spinner stops when
        // resultFlow reports Loaded.
        homeBinding.refreshLayout.setOnRefreshListener { viewModel.refreshTournaments() }
    }

    private fun shareCompetitionLink(tournamentName: String, tournamentId: String, audienceCode: String) {
        // Builds an invite link from audienceCode with a localized message naming the tournament,
        // then records the share with name and id.
        FirebaseDynamicLinksUtils.shareAudienceInviteLink(
            requireContext(),
            audienceCode,
            getString(R.string.invite_watch_competition_s, tournamentName)
        )
        UserCom.getInstance().sendEvent(
            ShareLinkTappedEvent(tournamentName, tournamentId)
        )
    }

    private fun showSetPasswordDialogIfNeeded() {
        val user = session.loadUser()
        // Requires a loaded user who must set a password and a session flag not yet set. The flag
        // is written before the dialog is shown, so a dismissal or "no thanks" never brings the
        // prompt back.
        if (user != null && user.mustSetPassword && !session.isSetPasswordDialogShown()) {
            session.setSetPasswordDialogShown(true)
            DialogHelper.showAlertDialog(
                requireContext(),
                getString(R.string.setup_password_dialog_title),
                getString(R.string.setup_password_dialog_description),
                getString(R.string.set_password_now),
                getString(R.string.no_thanks),
                {
                    // Goes through the view model, which answers with OpenSetPassword, and that
                    // leads to navigateToSetPassword.
                    viewModel.openSetPassword()
                },
                iconId = R.drawable.ic_set_pass,
                fullLayoutIcon = true
            ).show()
        }
    }

    private fun createCompetition() {
        val userCom = UserCom.getInstance()
        val user = session.loadUser()
        // With no stored user the event is still sent, with an empty phone number, before
        // navigation.
        val phoneNumber = user?.fullPhoneNumber ?: ""
        userCom.sendEvent(
            ButtonPressCreateCompetition(
                phoneNumber = phoneNumber
            )
        )
        findNavController().navigate(R.id.openCreateCompetition)
    }

    companion object
}
