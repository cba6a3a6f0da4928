/*
 * Bottom-sheet dialog for choosing one event from several programs and reporting the choice to an
 * OnCategoryPickedListener. show() packs the selected id, contestant fields and programs into the
 * arguments. onViewCreated then loads those into the view model, fills a ConcatAdapter with a
 * title adapter and an event adapter per program, and wires the buttons. Tapping an event stores
 * its id in viewModel.categoryKey and pushes it to every event adapter, so only one radio is
 * checked across all programs. onCreateDialog moves the buttons out of the scrolling content so
 * they sit pinned below the sheet.
 */
package com.lanrenor.platinumleague.gymnastlist.management.categorypicker

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.categorypicker.di.CategoryPickerHiltFragment
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.model.TournamentManage
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.utils.dpToPx
import com.elevien.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogFragmentCategoryPickerBinding
import app.drarolio.ui.Drarolio

class CategoryPickerDialogFragment : CategoryPickerHiltFragment() {

    /**
     * Set in onCreateView. The b getter force-unwraps it, so b may only be used after onCreateView
     * has run.
     */
    private var binding: DialogFragmentCategoryPickerBinding? = null
    private val viewModel by viewModels<CategoryPickerViewModel>()
    /**
     * Holds its children in pairs: index 2n is program n's title and 2n+1 is its events.
     */
    private val concatAdapter = ConcatAdapter()

    /**
     * Assigned directly in show() and not stored in the arguments, so it is not restored if the
     * system recreates the fragment. The ?. call then skips it.
     */
    var listener: OnCategoryPickedListener? = null

    private val b: DialogFragmentCategoryPickerBinding
        get() = binding!!

    private fun setPrograms(programs: List<TournamentManage.DisciplineDetails.Program>) {
        // each program uses two adapters: a title and its events
        if (concatAdapter.adapters.size > programs.size * 2) {
            // This simplifies to programs.size * 2. With 8 adapters and 2 programs, it is 8 - (8 -
            // 4) = 4, and the loop removes indexes 7 down to 4, going backwards so the indexes
            // stay valid.
            val removeStartIndex =
                concatAdapter.adapters.size - (concatAdapter.adapters.size - programs.size * 2)
            val removeEndIndex = concatAdapter.adapters.size - 1
            for (i in removeEndIndex downTo removeStartIndex) {
                concatAdapter.removeAdapter(concatAdapter.adapters[i])
            }
        }

        // Checked after trimming, so an empty list still leaves no stale children behind.
        if (programs.isEmpty()) return

        programs.forEachIndexed { index, program ->
            if (concatAdapter.adapters.size < (index + 1) * 2) {
                concatAdapter.addAdapter(
                    TitleAdapter(
                        leftPadding = dpToPx(16f),
                        rightPadding = dpToPx(16f),
                    ).also {
                        it.setHasStableIds(true)
                    }
                )

                concatAdapter.addAdapter(
                    CategoryPickerAdapter().also {
                        // The selection is shared by all programs. Every event adapter gets the
                        // same id, so a pick in one program unchecks rows in the others.
                        // notifyDataSetChanged is needed because changing selectedEventId does not
                        // notify.
                        it.onEventClickListener = { event ->
                            viewModel.categoryKey = event.id

                            concatAdapter.adapters.forEach { adapter ->
                                if (adapter is CategoryPickerAdapter) {
                                    adapter.selectedEventId = viewModel.categoryKey
                                }
                            }

                            concatAdapter.notifyDataSetChanged()
                        }
                    }
                )
            }

            for (i in 0 until 2) {
                // Looks at both adapters of this program's pair and tells them apart by type.
                val adapter = concatAdapter.adapters[(index * 2) + i]
                if (adapter is TitleAdapter) {
                    adapter.setItems(
                        listOf(
                            Apparatus(
                                id = "",
                                name = program.name,
                            )
                        )
                    )
                } else if (adapter is CategoryPickerAdapter) {
                    adapter.setItems(
                        program.events.map {
                            CategoryPickerAdapter.EventItem(
                                id = it.eventId,
                                title = it.name,
                            )
                        }
                    )

                    // Re-applies the current pick each time the events are refilled.
                    adapter.selectedEventId = viewModel.categoryKey
                }
            }
        }
    }

    private fun setupClickListeners() {
        b.btnMove.setOnClickListener {
            val key = viewModel.categoryKey
            val name = viewModel.categoryName

            // With a missing key or name the tap does nothing and the dialog stays open.
            if (key != null && name != null) {
                listener?.onCategoryPicked(
                    categoryKey = key,
                    categoryName = name,
                )

                dismiss()
            }
        }

        b.closeCategoryPicker.setOnClickListener {
            dismiss()
        }
    }

    private fun initializeContent() {
        // These keys match the ones show() writes. categoryName is taken from the value stored
        // under "contestantId".
        viewModel.categoryKey = arguments?.getString("eventId")
        viewModel.categoryName = arguments?.getString("contestantId")
        viewModel.categoryDescription = arguments?.getString("contestantDisplayName")

        // If this argument is absent, setPrograms is never called and the list stays empty.
        arguments?.getParcelableArrayList<TournamentManage.DisciplineDetails.Program>(
            "programsAndEvents"
        )?.let { setPrograms(it) }

        // A null description is formatted as an empty string.
        b.titleTv.text =
            getString(R.string.move_drarolio_to, viewModel.categoryDescription ?: "")

        b.categoryListRv.adapter = concatAdapter
        b.categoryListRv.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is shown, when the sheet's coordinator and container views can be
        // found.
        bottomSheetDialog.setOnShowListener { dialog ->
            // move button(s) to bottom of dialog below bottom sheet
            val dialogBottomSheet = dialog as BottomSheetDialog
            val coordinatorLayout =
                dialogBottomSheet.findViewById<CoordinatorLayout>(R.id.coordinator)
            val container =
                dialogBottomSheet.findViewById<FrameLayout>(R.id.container)
            val buttonsView = b.buttonView
            // Detached first because a view may have only one parent; adding it to the container
            // while still attached would throw.
            b.rootContainer.removeView(buttonsView)
            buttonsView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            container?.addView(buttonsView)
            // Deferred with post until after the layout pass. The buttons are measured
            // unconstrained, and their height becomes the coordinator's bottom margin so the sheet
            // content ends above them instead of behind them.
            buttonsView.post {
                val coordinatorLayoutParams =
                    coordinatorLayout?.layoutParams as ViewGroup.MarginLayoutParams
                buttonsView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                coordinatorLayoutParams.bottomMargin = buttonsView.measuredHeight
                container?.requestLayout()
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentCategoryPickerBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeContent()
        setupClickListeners()
    }

    companion object {
        /**
         * Writes arguments under the keys that initializeContent reads and sets the listener
         * directly on the new instance.
         */
        fun show(
            selectedEventId: String,
            programName: String,
            programs: List<TournamentManage.DisciplineDetails.Program>,
            drarolio: Drarolio,
            listener: OnCategoryPickedListener,
            fragmentManager: FragmentManager,
        ) {
            val dialogFragment = CategoryPickerDialogFragment()

            val arguments = Bundle()
            arguments.putString("eventId", selectedEventId)
            arguments.putString("programName", programName)
            arguments.putString("contestantId", drarolio.contestantId)
            arguments.putString("contestantDisplayName", drarolio.displayName)
            // Copied into an ArrayList because putParcelableArrayList takes only that type, which
            // also requires Program to be Parcelable.
            arguments.putParcelableArrayList("programsAndEvents", ArrayList(programs))

            dialogFragment.arguments = arguments
            dialogFragment.listener = listener

            // The tag lets callers look the dialog up later with findFragmentByTag.
            dialogFragment.show(fragmentManager, "Category Picker")
        }
    }

    /**
     * Called at most once per dialog, from the move button and just before dismiss.
     */
    interface OnCategoryPickedListener {
        fun onCategoryPicked(categoryKey: String, categoryName: String)
    }
}
