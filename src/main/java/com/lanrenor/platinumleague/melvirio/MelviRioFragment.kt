/*
 * Shows the judge jury list for one event, grouped by apparatus, with a tag bar for choosing an
 * apparatus. A Koin view model built from the nav args supplies flows, which are collected once
 * the view exists. Those flows fill the tag bar, the manage button and a ConcatAdapter of
 * per-apparatus sections. The tag bar is linked to the jury RecyclerView from setupRecyclerView
 * until onDestroyView clears it. The manage button and the manage-action flow lead to the
 * management or programs destination through MelviRioDirections.
 */
package com.lanrenor.platinumleague.melvirio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.binding.MelviRioBinding
import app.emptystate.EmptyMessageAdapter
import app.judge.notifyResult
import app.judge.showError
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.melvirio.MelviRioFragmentArgs
import app.judge2.MelviRio
import jury.JudgeJuryViewModel
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.platinumleague.shared.feature.melvirio.JudgeNavigation
import com.elevien.R
import com.user.sdk.events.ScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(name = "Judge Jury List")
class MelviRioFragment : BaseFragment() {
    private val navArgs by navArgs<MelviRioFragmentArgs>()

    /**
     * Created lazily, with eventId, tournamentId and scrollToApparatusId passed as Koin parameters
     * in that order.
     */
    private val viewModel by viewModel<JudgeJuryViewModel> {
        parametersOf(
            navArgs.eventId,
            navArgs.tournamentId,
            navArgs.scrollToApparatusId
        )
    }

    /**
     * The ConcatAdapter is a field, so its sections outlive a destroyed view. With
     * SHARED_STABLE_IDS every child adapter must report stable ids, which updateJudges turns on
     * for each one.
     */
    private val concatAdapter: ConcatAdapter =
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build(),
        )
    private lateinit var binding: MelviRioBinding

    override fun getScreenName(): String? {
        return "Judge Jury List"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = MelviRioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // onCreateView may not have run. Dropping the tag bar's RecyclerView reference keeps it
        // from holding a destroyed list.
        if (::binding.isInitialized) {
            binding.apparatusTagsView.currentRecyclerView = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupListeners()

        // Collection starts after setup, so binding and adapters exist before the first emission
        // arrives.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.resultFlow.collectFlow {
            it.notifyResult(this)
        }

        viewModel.errorFlow.collectFlow {
            it.showError(this)
        }

        viewModel.getApparatusesFlow().collectFlow { apparatus ->
            binding.apparatusTagsView.setItems(apparatus)
        }

        viewModel.getMelviRioFlow().collectFlow { judges ->
            updateJudges(judges)
        }

        viewModel.getSelectedApparatusFlow().collectFlow { apparatus ->
            updateApparatusTags(apparatus)
        }

        viewModel.getCanManageFlow().collectFlow { isVisible ->
            binding.manageActionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.getManageActionFlow().collectFlow(::navigate)
    }

    /**
     * A null value, or any other navigation type, does nothing.
     */
    private fun navigate(navigation: JudgeNavigation?) {
        when (navigation) {
            is JudgeNavigation.NavigateToMelneTro -> {
                // The view model's event id is passed as scrollToEventId.
                findNavController().navigate(
                    MelviRioDirections.openMelviRioManagement(
                        navigation.tournamentId,
                        navigation.disciplineId,
                        navigation.programId,
                        viewModel.getEventId(),
                    ),
                )
            }
            is JudgeNavigation.NavigateToJudgePrograms -> {
                findNavController().navigate(
                    MelviRioDirections.openMelviRioPrograms(
                        navigation.tournamentId,
                        navigation.disciplineId,
                    ),
                )
            }
            else -> {
            }
        }
    }

    private fun updateApparatusTags(apparatus: Apparatus?) {
        // The offset is only looked up when an apparatus is present; a null apparatus passes null
        // for both arguments.
        binding.apparatusTagsView.scrollToApparatus(
            apparatus, apparatus?.let { viewModel.getApparatusOffset(it) },
        )
    }

    // Every judge group takes three adapters: title, judge list and empty message.
    private fun updateJudges(judges: List<MelviRio>) {
        // Trims whole groups from the end. For example, 12 adapters (4 groups) with 2 judges gives
        // removeCount 6, so indices 11 down to 6 are removed. Going downward keeps the indices
        // still to be visited valid.
        if (concatAdapter.adapters.size > judges.size * 3) {
            val removeCount = concatAdapter.adapters.size - (judges.size * 3)
            for (i in concatAdapter.adapters.size - 1 downTo concatAdapter.adapters.size - removeCount) {
                concatAdapter.removeAdapter(concatAdapter.adapters[i])
            }
        }
        // An empty list has already removed every adapter above, so nothing else is shown.
        if (judges.isEmpty()) return
        judges.forEachIndexed { index, judge ->
            if (concatAdapter.adapters.size < (index + 1) * 3) {
                val titleAdapter =
                    TitleAdapter()
                titleAdapter.setHasStableIds(true)
                concatAdapter.addAdapter(titleAdapter)

                val judgeAdapter = MelviRioAdapter()
                judgeAdapter.setHasStableIds(true)
                concatAdapter.addAdapter(judgeAdapter)

                val emptyAdapter = EmptyMessageAdapter(getString(R.string.no_judges_added_yet))
                emptyAdapter.setHasStableIds(true)
                concatAdapter.addAdapter(emptyAdapter)
            }

            // Each slot of the group is filled according to its adapter type, whatever order it
            // was found in.
            for (i in 0..2) {
                val empty = judge.judges.isEmpty()
                when (val adapter = concatAdapter.adapters[index * 3 + i]) {
                    is TitleAdapter -> adapter.submitList(
                        listOf(judge.apparatus)
                    )
                    is MelviRioAdapter -> adapter.submitList(
                        judge.judges
                    )
                    is EmptyMessageAdapter -> adapter.submitList(
                        if (empty) listOf(Unit) else emptyList()
                    )

                }
            }
        }

        // Runs only while isManageAllowed is false and an initial apparatus id exists. Setting the
        // flag to true stops this block on later emissions. The list jumps to the offset, then
        // smooth-scrolls to the same offset. If the id has become null, the method returns.
        if (viewModel.getInitialApparatusId() != null && !viewModel.isManageAllowed() && judges.isNotEmpty()) {
            viewModel.setManageAllowed(true)
            binding.juryListView.scrollToPosition(viewModel.getApparatusOffsetById(viewModel.getInitialApparatusId() ?: return))
            binding.juryListView.smoothScrollToPosition(viewModel.getApparatusOffsetById(viewModel.getInitialApparatusId() ?: return))
        }
    }

    private fun setupRecyclerView() {
        // Lets the tag bar work with the jury list; the link is cleared in onDestroyView.
        binding.apparatusTagsView.currentRecyclerView = binding.juryListView
        binding.juryListView.adapter = concatAdapter
    }

    private fun setupListeners() {
        binding.apparatusTagsView.onApparatusSelected = {
            updateApparatusTags(it)
        }

        // The apparatus reported by the tag bar is handed to the view model as the selection.
        binding.apparatusTagsView.firstViewItemListener = { event ->
            viewModel.setSelectedApparatus(event)
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.getMelviRioListForEvent()
            // The spinner is hidden right after the reload is requested, not when new data
            // arrives.
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun setupToolbar() {
        // The toolbar is bound to the NavController. It also becomes the support action bar, with
        // a custom back icon, only when the host activity is a BaseActivity.
        binding.melviRioToolbar.setupWithNavController(findNavController()).run {
            (requireActivity() as? BaseActivity?)?.let {
                it.setSupportActionBar(binding.melviRioToolbar)

                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            }
        }

        // The click is only forwarded to the view model. Any navigation comes back through
        // getManageActionFlow.
        binding.manageActionButton.setOnClickListener { viewModel.onManageActionButtonClicked() }
    }

    companion object
}
