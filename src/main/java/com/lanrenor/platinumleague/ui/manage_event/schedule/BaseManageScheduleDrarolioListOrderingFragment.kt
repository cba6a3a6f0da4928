/*
 * Lets the user reorder a rotation's contestant slots by dragging rows, then hands the new order
 * to a view model that subclasses supply. onViewCreated sets up the toolbar, the adapter with its
 * drag helper, the done button and the view-model collectors. The adapter's current items are what
 * gets passed to the view model on done, back or toolbar home. Effects from the view model then
 * close the screen, ask for confirmation or show an error toast.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.sydazo.DrarolioOrderingViewModel
import app.sydazo.PresentableScheduleTurnusWithApparatus
import app.schedule.ui.HiltDrarolioListOrderingFragment
import app.ui.DialogHelper
import app.ui.DragStartListener
import app.ui.OrderingTouchCallback
import app.ui.binding.ManageScheduleDrarolioListOrderingBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.lanrenor.platinumleague.shared.feature.competition.competition.PresentableManageScheduleContestantSlot
import com.lanrenor.utils.hideKeyboard
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName

@ScreenName(name = "Ordering Gymnasts")
abstract class BaseManageScheduleDrarolioListOrderingFragment :
    HiltDrarolioListOrderingFragment(), DragStartListener {

    private lateinit var binding: ManageScheduleDrarolioListOrderingBinding
    /**
     * Created in setupRecyclerView; until then onStartDrag does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    abstract val viewModel: DrarolioOrderingViewModel
    override fun getScreenName(): String = "Ordering Gymnasts"

    /**
     * Read by the back callback and the done button; updateDrarolioList checks isInitialized
     * before using it.
     */
    lateinit var adapter: ManageScheduleDrarolioListOrderingAdapter

    /**
     * Enabled from creation, so it takes every back press while registered and passes the
     * adapter's current order to onCloseOrBack instead of leaving the screen directly.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onCloseOrBack(adapter.items)
        }
    }

    /**
     * setupRecyclerView runs first so the adapter exists before the done button or any collector
     * can read it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupRecyclerView()
        setupDoneButton()
        observeViewModel()
    }

    private fun setupDoneButton() {
        binding.doneActionButton.setOnClickListener {
            // Clearing focus from any focused input dismisses the keyboard before the order is
            // read.
            binding.root.hideKeyboard()
            binding.root.requestFocus()
            // With no slots there is nothing to save, so the screen closes at once; otherwise
            // closing waits for the view model's effects.
            if (adapter.items.isNotEmpty()) {
                viewModel.updateStartListForRotation(adapter.items)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.apply {
                setupWithNavController(findNavController())
                // If the activity is not a BaseActivity, the toolbar is not installed as the
                // action bar and updateToolbarTitle also sets nothing.
                with((requireActivity() as? BaseActivity)) {
                    this?.setSupportActionBar(toolbar)
                    this?.supportActionBar?.apply {
                        setDisplayHomeAsUpEnabled(true)
                        // A close icon replaces the up arrow, and the title stays blank until
                        // updateToolbarTitle fills it.
                        setHomeAsUpIndicator(R.drawable.ic_close_primary)
                        setTitle("")
                    }
                }
                // Tied to viewLifecycleOwner, so the callback is removed when the view is
                // destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
                // The provider is active only while resumed; it consumes the home item and routes
                // it through the back callback, so both exits reach onCloseOrBack.
                requireActivity().addMenuProvider(object : MenuProvider {
                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                        android.R.id.home -> true.also {
                            backPressCallback.handleOnBackPressed()
                        }

                        else -> false
                    }

                    // No menu items are added.
                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit
                }, viewLifecycleOwner, Lifecycle.State.RESUMED)
            }
        }
    }

    private fun setupRecyclerView() {
        // The toolbar is configured here, as part of the recycler setup.
        setupToolbar()
        adapter = ManageScheduleDrarolioListOrderingAdapter(this).apply {
            hideKeyboardAction = {
                binding.root.hideKeyboard()
                binding.root.requestFocus()
            }
            onDragEndedAction = {
                // Apply the new order only once the list is idle
                if (!binding.contestantSlotsRv.isComputingLayout && binding.contestantSlotsRv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Notifying while the RecyclerView is computing layout can throw; if the list
                    // is not idle, this refresh is skipped for that drag.
                    notifyDataSetChanged()
                    binding.root.hideKeyboard()
                    binding.root.requestFocus()
                }
            }
        }
        binding.contestantSlotsRv.adapter = adapter

        // OrderingTouchCallback moves items within the adapter, and drags start when the adapter
        // calls onStartDrag on this fragment, which it received as its DragStartListener.
        itemTouchHelper = ItemTouchHelper(OrderingTouchCallback(adapter))
        itemTouchHelper?.attachToRecyclerView(binding.contestantSlotsRv)
    }

    /**
     * Only confirming calls confirmClose; cancel does nothing, so the screen and the unsaved order
     * stay.
     */
    private fun showConfirmCloseDialog() {
        with(requireContext()) {
            DialogHelper.showAlertDialog(
                context = this,
                title = getString(R.string.manage_schedule_close_dialog_title),
                bodyText = getString(R.string.manage_schedule_close_dialog_info),
                confirmCallback = { viewModel.confirmClose() },
                cancelCallback = {},
                buttonConfirmText = getString(R.string.manage_schedule_close_dialog_confirm),
                buttonCancelText = getString(R.string.cancel),
                iconId = R.drawable.ic_alert_no_bg
            ).show()
        }
    }

    /**
     * Any other effect type is ignored.
     */
    private fun handleCompetitionEvent(effect: CompetitionEffect) {
        when (effect) {
            is CompetitionEffect.CloseRotationOrdering -> {
                findNavController().navigateUp()
            }

            is CompetitionEffect.ShowConfirmCloseDialog -> {
                showConfirmCloseDialog()
            }

            is CompetitionEffect.ShowErrorMessage -> {
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    private fun observeViewModel() {
        // The done button shows only when the state is Loaded and the progress circle only when it
        // is Loading, so any other state hides both.
        collectFlow(viewModel.resultFlow) { state ->
            binding.doneActionButton.setVisible(state == LoadState.Loaded)
            binding.toolbarProgressCircle.setVisible(state == LoadState.Loading)
        }
        collectFlow(viewModel.getItemsFlow(), ::handleCompetitionEvent)
        collectFlow(viewModel.getSelectedTurnusFlow(), ::updateToolbarTitle)
        // The rotation flow (the slot list) is collected only after a 200 ms delay on the root view, and null
        // emissions leave the current list unchanged.
        binding.root.postDelayed({
            collectFlow(viewModel.getRotationFlow()) { list ->
                if (list != null) {
                    updateDrarolioList(list)
                }
            }
        }, 200)
    }

    private fun updateDrarolioList(list: List<PresentableManageScheduleContestantSlot>) {
        // Guards against a list arriving before setupRecyclerView has created the adapter.
        if (this::adapter.isInitialized) {
            // An empty list hides the slots and the subtitle and shows the no-gymnasts message
            // instead.
            binding.contestantSlotsRv.setVisible(list.isNotEmpty())
            binding.startListSubtitleTv.setVisible(list.isNotEmpty())
            binding.noGymnastsAdded.setVisible(list.isEmpty())
            adapter.submitList(list)
        }
    }

    /**
     * Builds "apparatus, delimiter, turnus, delimiter, R plus rotation index"; for example
     * apparatus "Vault", turnus "T1" and index "2" give "Vault · T1 · R2" if the delimiter string
     * is "·".
     */
    private fun updateToolbarTitle(presentable: PresentableScheduleTurnusWithApparatus) {
        (requireActivity() as? BaseActivity)?.let { baseActivity ->
            baseActivity.supportActionBar?.setTitle(
                "${presentable.apparatus.apparatusName} " +
                        "${baseActivity.getString(R.string.dot_delimiter_smaller)} " +
                        "${presentable.turnus.turnusName} " +
                        "${baseActivity.getString(R.string.dot_delimiter_smaller)} " +
                        "R${viewModel.rotationIndexString}"
            )
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null holder, or a drag requested before the helper exists, is ignored.
        viewHolder?.let { itemTouchHelper?.startDrag(viewHolder) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching because the fragment manager adds the returned root; binding
        // is lateinit, so any access before this throws.
        binding = ManageScheduleDrarolioListOrderingBinding.inflate(inflater, container, false)
        return binding.root
    }
}
