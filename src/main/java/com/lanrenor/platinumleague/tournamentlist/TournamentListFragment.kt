/*
 * Shows a list of tournaments that can be filtered and loaded page by page, and lets the user open
 * or share each one. onCreateView inflates the binding, and onViewCreated then sets up the toolbar
 * and the RecyclerView, starts collecting the view model's flows, and seeds the view model from
 * the navigation arguments. List emissions set the title, the filter label, the cards and the
 * empty state, while action emissions drive navigation and sharing. A filter chosen in the picker
 * comes back through the fragment result listener that onCreate registers. onDestroyView nulls the
 * binding, so the list collector reaches views only through binding?.let.
 */
package com.lanrenor.platinumleague.tournamentlist

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.competition2.CompetitionFragmentArgs
import app.judge.notifyResult
import app.judge.showError
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.tournamentlist.TournamentListFilterPickerBottomSheetArgs
import app.tournamentlist.TournamentListFragmentArgs
import app.ui.DateFormatter
import app.ui.binding.TournamentListBinding
import com.lanrenor.platinumleague.home.TournamentsLargeCardAdapter
import com.lanrenor.platinumleague.model.usercom_events.ShareLinkTappedEvent
import com.lanrenor.platinumleague.shared.feature.tournamentlist.TournamentListAction
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentList
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.user.sdk.UserCom
import com.user.sdk.events.ScreenName
import com.user.sdk.events.TrackArguments
import viewmodel.TournamentListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.spacing.VerticalSpacingDecoration
import com.elevien.R

@ScreenName(name = "All Competitions")
@TrackArguments(arguments = ["url", "filter"])
class TournamentListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; list updates that arrive while it is null
     * are not drawn.
     */
    private var binding: TournamentListBinding? = null
    /**
     * Internal so that ScrollEndListener can call nextPage on it.
     */
    internal val viewModel: TournamentListViewModel by viewModel()
    private val navArgs by navArgs<TournamentListFragmentArgs>()

    override fun getScreenName(): String {
        return "All Competitions"
    }

    private fun setupToolbar(binding: TournamentListBinding) {
        with(binding.toolbar) {
            setupWithNavController(findNavController())
            setNavigationIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_back_button
                )
            )
        }

        // The RecyclerView is set up from here, so it happens once per created view, and each new
        // view gets its own adapter, decoration and scroll listener.
        setupTournamentsRecyclerView(binding)

        binding.searchTv.setOnClickListener {
            viewModel.openSearch()
        }
    }

    /**
     * The audience code goes into the invite link and the name into its message; the tap event is
     * sent right after the share call is made.
     */
    private fun shareTournamentLink(
        tournamentName: String,
        tournamentId: String,
        audienceCode: String,
    ) {
        val message = getString(R.string.invite_watch_competition_s, tournamentName)
        FirebaseDynamicLinksUtils.shareAudienceInviteLink(requireContext(), audienceCode, message)
        UserCom.getInstance().sendEvent(
            ShareLinkTappedEvent(
                tournamentName,
                tournamentId,
            )
        )
    }

    private fun observeViewModel() {
        viewModel.resultFlow.collectFlow {
            it.notifyResult(
                this
            )
        }
        viewModel.errorFlow.collectFlow { it.showError(this) }

        // Every list emission hides the activity's progress indicator, whether or not a view is
        // present to show the data.
        viewModel.getTournamentListFlow().collectFlow {
            (activity as? BaseActivity)?.setProgressVisible(false)
            binding?.let { binding ->
                bindTitleAndFilter(binding, it)
                bindTournaments(binding, it)
            }
        }

        // Each emitted action becomes either a navigation or a share; the when lists three action
        // types: OpenFilter, OpenTournament and ShareTournament.
        viewModel.getActionFlow().collectFlow { action ->
            when (action) {
                is TournamentListAction.OpenFilter -> showFilterPicker(action.currentFilter)
                is TournamentListAction.OpenTournament ->
                    navigateToTournament(action.defaultEventId, action.tournamentId)
                is TournamentListAction.ShareTournament ->
                    shareTournamentLink(
                        action.tournamentName, action.tournamentId, action.audienceCode
                    )
            }
        }
    }

    /**
     * The bottom sheet starts from the current filter, and the user's choice returns under the
     * "filter-request" key handled in onCreate.
     */
    private fun showFilterPicker(filter: TournamentListFilter) {
        findNavController().navigate(
            R.id.filterPickerBottomSheet,
            TournamentListFilterPickerBottomSheetArgs(filter).toBundle()
        )
    }

    private fun navigateToTournament(eventId: String?, tournamentId: String) {
        findNavController().navigate(
            R.id.openTournament,
            CompetitionFragmentArgs(
                eventId,
                tournamentId,
            ).toBundle()
        )
    }

    /**
     * A null customSectionTitle falls back to the default title resource.
     */
    private fun bindTitleAndFilter(binding: TournamentListBinding, list: TournamentList) {
        binding.toolbar.title =
            list.customSectionTitle ?: getText(R.string.tournament_list_default_title)

        // The label's text is still set while it is hidden, and a null filter sets null text.
        binding.searchTv.visibility = if (list.hasFilter()) View.VISIBLE else View.GONE
        binding.searchTv.text = list.filter?.formatFilter(binding.searchTv.context)
    }

    /**
     * Items reach the list only if its adapter is a TournamentsLargeCardAdapter, which is the
     * adapter setupTournamentsRecyclerView installs.
     */
    private fun bindTournaments(
        binding: TournamentListBinding,
        list: TournamentList,
    ) {
        (binding.tournamentsRv.adapter as? TournamentsLargeCardAdapter)?.setItems(list.tournaments)

        // The empty message and the list swap visibility, for example an empty list shows
        // emptyStateTv and hides tournamentsRv; INVISIBLE is used rather than GONE, so the hidden
        // view keeps its space in the layout.
        binding.emptyStateTv.visibility =
            if (list.tournaments.isNotEmpty()) View.INVISIBLE else {
                View.VISIBLE
            }
        binding.tournamentsRv.visibility =
            if (list.tournaments.isNotEmpty()) View.VISIBLE else {
                View.INVISIBLE
            }
    }

    private fun setupTournamentsRecyclerView(binding: TournamentListBinding) {
        val adapter = TournamentsLargeCardAdapter().apply {
            setTournamentClickListener {
                viewModel.openTournament(it.defaultEventId, it.id)
            }
            setShareClickListener {
                // A null audience code is passed on as an empty string, because shareTournament is
                // given a non-null value.
                viewModel.shareTournament(it.title, it.id, it.audienceCode ?: "")
            }
        }
        with(binding.tournamentsRv) {
            addItemDecoration(
                VerticalSpacingDecoration(requireContext(), 16f, 1)
            )
            // The listener asks the view model for the next page when the list can no longer
            // scroll down.
            addOnScrollListener(ScrollEndListener(binding, this@TournamentListFragment))
            this.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle carries the filter under "filter". On API 33 and later the typed
        // getParcelable overload is used, and older versions use the untyped one. A bundle with no
        // filter is ignored.
        setFragmentResultListener("filter-request") { _, result ->
            val filter = if (Build.VERSION.SDK_INT >= 33) {
                result.getParcelable("filter", TournamentListFilter::class.java)
            } else {
                result.getParcelable<TournamentListFilter>("filter")
            }
            filter ?: return@setFragmentResultListener
            viewModel.applyFilter(filter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment's container adds the returned root view
        // itself.
        binding = TournamentListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and does not keep the
        // destroyed views alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            setupToolbar(it)
        }

        observeViewModel()

        // A url argument takes priority over a filter argument; when both are null the view model
        // gets neither call.
        val url = navArgs.url
        val filter = navArgs.filter
        if (url != null) {
            viewModel.updateUrl(url)
        } else if (filter != null) {
            viewModel.applyFilter(filter)
        }
    }

    companion object {

        /**
         * Predefined filters map to fixed string resources, Other shows its own range text, and
         * DateRange shows the formatted start and end dates, falling back to a generic date range
         * label when formatDateRange returns null.
         */
        fun TournamentListFilter.formatFilter(
            context: Context,
        ): CharSequence =
            when (this) {
                is TournamentListFilter.Predefined.Upcoming ->
                    context.getText(R.string.tournament_filter_predefined_upcoming)
                is TournamentListFilter.Predefined.PastMonth ->
                    context.getText(R.string.tournament_filter_predefined_past_month)
                is TournamentListFilter.Predefined.PastSixMonths ->
                    context.getText(R.string.tournament_filter_predefined_past_six_months)
                is TournamentListFilter.Predefined.PastYear ->
                    context.getText(R.string.tournament_filter_predefined_past_year)
                is TournamentListFilter.Predefined.Other ->
                    range
                is TournamentListFilter.DateRange ->
                    DateFormatter.formatDateRange(start, end)
                        ?: context.getText(R.string.tournament_filter_date_range)
            }
    }
}
