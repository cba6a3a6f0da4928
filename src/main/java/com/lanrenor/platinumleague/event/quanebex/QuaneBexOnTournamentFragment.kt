/*
 * Lets the user search contestants within one tournament and open a contestant's performance
 * screen. Pressing the keyboard search action or the search button shows the loader and passes the
 * typed text to the view model. The view model's searchResults updates the adapter, switches
 * between the list and the empty-state view, and hides the loader. Tapping a contestant navigates
 * using the tournament id that the view model reads from the navigation arguments.
 */
package com.lanrenor.platinumleague.event.quanebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.quanebex.ui.BaseQuaneBexFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.ContestantSearch
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.smartlook.android.core.api.extension.setSensitive
import com.user.sdk.events.ScreenName
import app.ui.binding.SearchGymnastsFragment
import app.common.util.EventObserver
import result.handleResult
import androidx.navigation.ui.setupWithNavController

@ScreenName(name = "Search Contestants On Tournament")
class QuaneBexOnTournamentFragment : BaseQuaneBexFragment() {

    override fun getScreenName() = "Search Contestants On Tournament"

    private val viewModel: QuaneBexViewModel by viewModels()

    private lateinit var binding: SearchGymnastsFragment

    /**
     * The adapter lives as long as the fragment, not its view, so onDestroyView detaches it from
     * the RecyclerView.
     */
    private val contestantsAdapter = ContestantsSearchAdapter {
        navigateToPerformance(it)
    }

    private fun navigateToPerformance(contestant: ContestantSearch.Contestant) {
        findNavController().navigate(
            OpenPerformanceSingleFragmentDirections.openPerformanceSingle(
                contestant.contestantSlotId, viewModel.tournamentId, contestant.eventId, contestant.userId, contestant.apparatusTrackName
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit and assigned only here, so any view access before onCreateView
        // throws.
        binding = SearchGymnastsFragment.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observers are registered after the adapter is attached, so a result that LiveData
        // re-delivers on view recreation fills a list that is already set up.
        observeViewModel()
    }

    override fun onDestroyView() {
        // RecyclerView registers an observer on its adapter; clearing the adapter stops the
        // longer-lived adapter from referencing the destroyed view.
        binding.gymnastsRV.adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        binding.searchGymnastsToolbar.apply {
            setupWithNavController(findNavController())

            val host = requireActivity()
            // The action bar and up indicator are set only when the host is a BaseActivity;
            // otherwise the toolbar is only wired to the nav controller.
            if (host is BaseActivity) {
                host.setSupportActionBar(binding.searchGymnastsToolbar)
                host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                host.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
                setHasOptionsMenu(true)
            }
        }
    }

    private fun setupViews() {
        setupToolbar()

        binding.loader.setGone()
        binding.searchIb.show()
        binding.searchGymnastsEt.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.searchGymnastsEt.setSensitive(false)
        binding.gymnastsRV.adapter = contestantsAdapter

        binding.searchGymnastsEt.setOnEditorActionListener(TextView.OnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search()
                // Returning true consumes the search action, while other actions return false and
                // keep their default handling.
                return@OnEditorActionListener true
            }
            false
        })
        binding.searchIb.setOnClickListener {
            search()
        }

        binding.searchGymnastsEt.apply {
            requestFocus()
            showKeyboard()
        }
    }

    private fun search() {
        binding.loader.show()
        // Null text becomes an empty string, so an empty query is still sent to the view model.
        val query = binding.searchGymnastsEt.text?.toString() ?: ""
        viewModel.setDrarolioQuery(query)
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver {
            it.handleResult(this) {
            }
        })

        viewModel.searchResults.observe(viewLifecycleOwner) {
            // When results is null, the adapter keeps its previous list, but the list is hidden
            // because null counts as empty.
            it.results?.let { contestants ->
                contestantsAdapter.submitList(contestants)
            }
            binding.gymnastsRV.setVisible(!it.results.isNullOrEmpty())
            binding.noGymnastsFound.setVisible(it.results.isNullOrEmpty())
            // The loader is hidden only when results are emitted, so it stays visible if the view
            // model publishes nothing for a query.
            binding.loader.setGone()
        }
    }
}
