/*
 * Shows the gymnasts of one apparatus start list in a drag-to-reorder list and saves the chosen
 * order. onViewCreated sets up the toolbar, the adapter and its drag helper, and the done button
 * before it starts observing the view model, so the adapter already exists when results arrive.
 * Each incoming result is passed to mergeGymnasts together with the adapter's current items, and
 * the merged list is shown. The adapter starts drags through onStartDrag. The done button saves
 * the adapter's items and navigates up on success, or just navigates up when the list is empty.
 */
package com.lanrenor.platinumleague.gymnastlist.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.DragStartListener
import app.ui.OrderingTouchCallback
import app.ui.binding.FragmentDrarolioListOrderingBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import androidx.navigation.ui.NavigationUI
import com.lanrenor.utils.hideKeyboard
import result.handleResult
import app.attrs.AppFragmentComponent
import home.HiltFragment

/**
 * The annotation and getScreenName hold the same literal, so renaming the screen means changing
 * both.
 */
@ScreenName(name = "Ordering Gymnasts")
class DrarolioListOrderingFragment : HiltFragment(), DragStartListener {

    override fun inject(component: AppFragmentComponent) = component.injectDrarolioListOrdering(this)

    private lateinit var binding: FragmentDrarolioListOrderingBinding
    lateinit var adapter: DrarolioListOrderingAdapter
    /**
     * Stays null until setupUi creates it, so an onStartDrag call before then does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private val viewModel: DrarolioListOrderingViewModel by viewModels()

    override fun getScreenName(): String {
        return "Ordering Gymnasts"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDrarolioListOrderingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.results.observe(viewLifecycleOwner) { item ->
            if (::adapter.isInitialized) {
                val mergedItems = viewModel.mergeGymnasts(adapter.items, item.gymnasts)
                // An empty merge hides the list and subtitle and shows the empty-state text
                // instead; a non-empty one does the reverse.
                showIf(binding.drarolioListRV, mergedItems.isNotEmpty())
                showIf(binding.startListSubtitleTv, mergedItems.isNotEmpty())
                showIf(binding.noGymnastsAdded, mergedItems.isEmpty())
                adapter.submitList(mergedItems)
                // Number of gymnasts that are already recorded
                adapter.setMinPosition(item.gymnasts.count { it.isRecorded })
                // Rebinds every row after the minimum position has changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupListeners() {
        binding.doneActionButton.setOnClickListener {
            refreshOrdering()
            // Moving focus to the root after hiding the keyboard takes focus off any order field
            // still being edited.
            binding.root.requestFocus()
            if (adapter.items.isNotEmpty()) {
                // A new observation is made per click; while loading, the toolbar progress circle
                // replaces the done button, and an error with a message is shown while the screen
                // stays open.
                viewModel.saveStartList(adapter.items).observe(viewLifecycleOwner) { result ->
                    result.handleResult(
                        this,
                        { isLoading ->
                            showIf(binding.doneActionButton, !isLoading)
                            showIf(binding.toolbarProgressCircle, isLoading)

                        },
                        onSuccess = {
                            findNavController().navigateUp()
                        },
                        onError = {
                            it.message?.let(::showMessage)
                        }
                    )
                }
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupToolbar() {
        NavigationUI.setupWithNavController(binding.drarolioListOrderingToolbar, findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.drarolioListOrderingToolbar)
            supportActionBar?.title = getString(R.string.start_list_for, viewModel.apparatusName)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
        }
    }

    private fun setupUi() {
        setupToolbar()
        adapter = DrarolioListOrderingAdapter(this)
        adapter.setHideKeyboardAction {
            refreshOrdering()
            binding.root.requestFocus()
        }
        adapter.setOnDragEndedAction {
            // Drag-end work runs only when the RecyclerView is neither laying out nor scrolling,
            // because notifyDataSetChanged during layout throws; otherwise that drag end is
            // ignored.
            if (!binding.drarolioListRV.isComputingLayout) {
                if (binding.drarolioListRV.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged()
                    refreshOrdering()
                    binding.root.requestFocus()
                }
            }
        }
        binding.drarolioListRV.adapter = adapter
        val callback = OrderingTouchCallback(adapter)
        // This is the same helper that onStartDrag uses, so drags started by the adapter go
        // through the callback built on that adapter.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.drarolioListRV)
    }

    // Hides the keyboard that an order field opened.
    private fun refreshOrdering() {
        activity?.currentFocus?.hideKeyboard()
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null) {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }
}
