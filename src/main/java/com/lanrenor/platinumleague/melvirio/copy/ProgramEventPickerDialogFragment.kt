/*
 * Shows a bottom-sheet picker for choosing programs and their events within one apparatus, using a
 * view model it shares with the parent fragment. The apparatus name passed to show() goes through
 * the arguments to the view model, and the view model's programs flow then drives setPrograms.
 * setPrograms keeps a ConcatAdapter made of one select-all header followed by a pair of adapters
 * per program. Click callbacks toggle selection on the model objects in place, recompute the
 * counts and redraw the whole list. The confirm button is moved out of the content into the sheet
 * container so it stays pinned at the bottom.
 */
package com.lanrenor.platinumleague.melvirio.copy

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.BaseBottomSheetFragment
import com.lanrenor.platinumleague.event.adapters.ProgramSelectionAdapter
import com.lanrenor.platinumleague.event.adapters.SelectAllHeaderAdapter
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.elevien.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ProgramEventPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.programs.viewmodel.ProgramsViewModel2

class ProgramEventPickerDialogFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; until then getBinding() throws.
     */
    private var binding: ProgramEventPickerDialog? = null

    /**
     * Layout of child adapters: the header sits at index 0, and program i has its
     * ProgramSelectionAdapter at 2i+1 and its ProgramEventPickerAdapter at 2i+2. For example, 3
     * programs give 7 adapters.
     */
    private val concatAdapter = ConcatAdapter()

    /**
     * Holds the latest emission. Click callbacks read this at click time, so adapters created for
     * an earlier emission act on the current data.
     */
    private lateinit var currentApparatus: IxviRelJury.Apparatus

    /**
     * Owned by the parent fragment, so the fragmentManager given to show() must be a fragment's
     * child manager; otherwise requireParentFragment throws.
     */
    private val viewModel: ProgramsViewModel2 by viewModel(ownerProducer = { requireParentFragment() })

    companion object {
        private const val ARG_APPARATUS = "arg_apparatus"

        // The apparatus name is kept in the arguments so it survives recreation; applyArguments
        // reads it back.
        fun show(selectedApparatus: String, fragmentManager: FragmentManager) {
            ProgramEventPickerDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_APPARATUS, selectedApparatus)
                    }
                }
                .show(fragmentManager, "Program and category Picker")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the sheet is shown, when both the sheet's own layouts and the binding's views
        // exist.
        dialog.setOnShowListener { di ->
            val bottomSheet = di as BottomSheetDialog

            // Get coordinator and container layouts
            val coordinatorLayout =
                bottomSheet.findViewById<CoordinatorLayout>(R.id.coordinator)
            val containerLayout =
                bottomSheet.findViewById<FrameLayout>(R.id.container)
            val buttonView = getBinding().buttonView

            // A view that still has a parent cannot be added to another one, so it is detached
            // first.
            getBinding().contentLayout.removeView(buttonView)

            // Full width, wrapped height, pinned to the bottom
            val buttonParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            buttonView.layoutParams = buttonParams

            // Add the buttonView to the containerLayout
            containerLayout?.addView(buttonView)

            // Reserve room below the sheet content for the buttons
            buttonView.post {
                // Posted so this runs after the current layout pass. Measuring with UNSPECIFIED
                // gives the button's natural height, which becomes the coordinator's bottom margin
                // so the list is not covered by the pinned button.
                val coordinatorParams = coordinatorLayout
                    ?.layoutParams as ViewGroup.MarginLayoutParams
                // Measure buttonView to get its actual size
                buttonView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                coordinatorParams.bottomMargin = buttonView.measuredHeight
                containerLayout?.requestLayout()
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgramEventPickerDialog.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before the flow starts delivering programs.
        setupRecyclerView()
        setupCloseButton()

        applyArguments()

        observeChanges()
    }

    /**
     * Throws if called before onCreateView.
     */
    private fun getBinding() = binding!!

    private fun observeChanges() {
        viewModel.getProgramsFlow().collectFlow { apparatus ->
            setPrograms(apparatus)
        }
    }

    private fun updateCategoryCount(apparatus: IxviRelJury.Apparatus) {
        getBinding().numberOfCategoriesSelected.text = getString(
            R.string.number_of_categories_selected,
            apparatus.numberOfSelectedEvents
        )
    }

    /**
     * Reuses the existing child adapters and only adds or removes adapters to match the program
     * count, then resubmits data to each one.
     */
    private fun setPrograms(apparatus: IxviRelJury.Apparatus) {
        currentApparatus = apparatus
        updateCategoryCount(apparatus)

        // The header is created only on the first emission; later emissions just resubmit to it.
        if (concatAdapter.adapters.getOrNull(0) !is SelectAllHeaderAdapter) {
            concatAdapter.addAdapter(
                0,
                SelectAllHeaderAdapter().apply {
                    setHasStableIds(true)
                    // The lambda parameter shadows the outer apparatus, so the toggle acts on the
                    // item the header holds.
                    onSelectAllClick = { apparatus ->
                        apparatus.toggleAllSelected()
                        updateCategoryCount(apparatus)
                        concatAdapter.notifyDataSetChanged()
                    }
                }
            )
        }

        (concatAdapter.adapters[0] as SelectAllHeaderAdapter)
            .submitList(listOf(apparatus))

        // Header plus two adapters per program; drop the surplus ones
        if (concatAdapter.adapters.size > apparatus.programs.size * 2 + 1) {
            // Example: 2 programs need 5 adapters; if only 1 program arrives, 5 > 3, itemsToRemove
            // is 2, and the loop removes indices 4 then 3, counting from the end so the remaining
            // indices stay valid.
            val itemsToRemove = concatAdapter.adapters.size - (apparatus.programs.size * 2 + 1)
            for (i in concatAdapter.adapters.size - 1 downTo concatAdapter.adapters.size - itemsToRemove) {
                val item = concatAdapter.adapters[i]
                concatAdapter.removeAdapter(item)
            }
        }

        // With no programs, only the header remains.
        if (apparatus.programs.isEmpty()) return

        apparatus.programs.forEachIndexed { programIdx, program ->
            if (concatAdapter.adapters.size < (programIdx + 1) * 2 + 1) {
                // The pair is added only when missing; for programIdx 1, an adapter list smaller
                // than 5 gets indices 3 and 4 appended.
                concatAdapter.addAdapter(
                    ProgramSelectionAdapter().apply {
                        setHasStableIds(true)
                        // Toggling a program changes its events, so the apparatus count and
                        // selection state are recomputed before the redraw.
                        onSelectProgramClick = { program ->
                            val apparatus = currentApparatus
                            program.toggleSelection()

                            apparatus.updateSelectedEventCount()
                            apparatus.updateSelectionState()

                            updateCategoryCount(apparatus)
                            concatAdapter.notifyDataSetChanged()
                        }
                    }
                )

                concatAdapter.addAdapter(
                    ProgramEventPickerAdapter().apply {
                        // programIdx is fixed when the adapter is created, which matches the
                        // adapter's fixed position; the program itself is re-read from
                        // currentApparatus.
                        onEventClick = { event ->
                            val apparatus = currentApparatus
                            val program = apparatus.programs[programIdx]
                            event.toggleSelection()

                            program.updateSelectionState()

                            apparatus.updateSelectedEventCount()
                            apparatus.updateSelectionState()

                            updateCategoryCount(apparatus)
                            concatAdapter.notifyDataSetChanged()
                        }
                    }
                )
            }

            // i = 0 targets the selection adapter and i = 1 the event adapter; for programIdx 2
            // these are indices 5 and 6.
            for (i in 0..1) {
                when (val adapterI =
                    concatAdapter.adapters[programIdx * 2 + i + 1]) {
                    is ProgramSelectionAdapter -> {
                        adapterI.submitList(listOf(program))
                    }
                    is ProgramEventPickerAdapter -> {
                        adapterI.submitList(program.events)
                    }
                }
            }
        }
    }

    private fun applyArguments() {
        // The value passed is null when there are no arguments.
        viewModel.selectProgram(arguments?.getString(ARG_APPARATUS))
    }

    private fun setupCloseButton() {
        getBinding().btnConfirm.setOnClickListener {
            // Confirms before dismissing, so the shared view model receives the selection while
            // this fragment is still attached.
            viewModel.confirmPrograms()
            dismiss()
        }
    }

    private fun setupRecyclerView() {
        getBinding().categoryListRv.adapter = concatAdapter
        getBinding().categoryListRv.layoutManager = LinearLayoutManager(requireContext())
    }

}
