/*
 * Screen for editing the all-around ranks of one event. The view model is built from the
 * navigation arguments: the event id and the all-around items mapped to UI models. Each rank typed
 * into the list goes through the adapter callback to setContestantRank. The rankings flow refills
 * the list and the info banner. The Done menu item calls saveRankings, and the screen navigates up
 * only when the view model emits CloseScreen. Result and error flows are passed to notifyResult
 * and showError.
 */
package com.lanrenor.platinumleague.ui.edit_rank.edit_all_around_rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.shared.feature.results.edit_all_around_rank.AllAroundRankEvent
import app.presentable.allaround.EditAllAroundRankViewModel
import app.presentable.allaround.PresentableEditAllAroundRank
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.FragmentEditRankBinding
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.scores.EditAllAroundRankFragmentArgs
import app.scores.toAllAroundUi
import app.judge.notifyResult
import app.judge.showError
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(name = "Edit All Around Rank")
class EditAllAroundRankFragment : BaseFragment() {

    private val navArgs by navArgs<EditAllAroundRankFragmentArgs>()

    private lateinit var binding: FragmentEditRankBinding

    /**
     * Created lazily on first access, with the parameters passed in this order: event id, then the
     * mapped contestant list.
     */
    private val viewModel: EditAllAroundRankViewModel by viewModel {
        parametersOf(
            navArgs.eventId,
            (navArgs.allAroundItems.toList() as List<VelteVel.AllAroundItem>).map { it.toAllAroundUi() },
        )
    }

    override fun getScreenName(): String = "Edit All Around Rank"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the Done item never appears.
        setHasOptionsMenu(true)
    }

    private var doneMenuItem: MenuItem? = null
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The Done item is added in code and always shown in the bar. Its click handler returns
        // true, which consumes the click.
        doneMenuItem =
            menu.add(R.string.done).setOnMenuItemClickListener(::onDoneClicked)?.apply {
                this.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditRankBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // The adapter is attached in setupUI before observing, so the first rankings emission has
        // a list to fill.
        observeViewModel()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached here to let
        // the destroyed RecyclerView be released.
        binding.ranksRecycler.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        with(viewModel) {
            observe(resultFlow) {
                it.notifyResult(this@EditAllAroundRankFragment)
            }

            observe(errorFlow) {
                it.showError(this@EditAllAroundRankFragment)
            }

            observe(rankings, ::setAllAroundRankDetails)

            observe(events) {
                // Any other event is ignored here.
                if (it == AllAroundRankEvent.CloseScreen) {
                    navigateBack()
                }
            }
        }
    }

    private fun onDoneClicked(item: MenuItem): Boolean {
        with(viewModel) {
            // Saving does not close the screen by itself. Closing waits for the CloseScreen event.
            saveRankings()
        }
        return true
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun setAllAroundRankDetails(item: PresentableEditAllAroundRank) = with(binding) {
        divRankContestantEmptyField.setVisible(item.showEditRankInfoBanner)
        // submitList diffs the new contestants against the current ones by contestantId.
        adapter.submitList(item.contestants)
    }

    private fun setupToolbar() {
        binding.editRankToolbar.setupWithNavController(findNavController())
        val baseActivity = requireActivity()
        // The toolbar becomes the action bar, with back icon and title, only when the host is a
        // BaseActivity. Otherwise only the navigation setup applies.
        if (baseActivity is BaseActivity) {
            baseActivity.setSupportActionBar(binding.editRankToolbar)
            baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            baseActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)

            val allAround =
                baseActivity.getString(R.string.all_around).lowercase(Locale.ROOT)
            baseActivity.supportActionBar?.title =
                baseActivity.getString(R.string.edit_s_rank, allAround)
        }
    }

    private fun setupUI() {
        setupToolbar()
        binding.ranksRecycler.adapter = adapter
        (binding.ranksRecycler.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // Dismissing tells the view model and also hides the banner at once, without waiting for
        // the next rankings emission.
        binding.divRankContestantEmptyField.onDismissListener = {
            viewModel.dismissBanner()
            binding.divRankContestantEmptyField.setGone()
        }
    }

    /**
     * Built when the fragment is constructed. The callback reaches viewModel only when a rank is
     * typed, after the view exists.
     */
    private val adapter = EditAllAroundRankAdapter { contId, rank ->
        viewModel.setContestantRank(contId, rank)
    }
}
