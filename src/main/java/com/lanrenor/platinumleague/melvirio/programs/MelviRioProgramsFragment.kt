/*
 * Shows a discipline's judge programs as a list and sends the user on to management. Koin builds
 * the view model from the navigation arguments. Once the view exists, the toolbar and list are set
 * up, and then the view model's result, error and events flows are observed. Each events update
 * either retitles the toolbar and refills the list, or, when there are no programs, navigates
 * straight to management. Tapping an event that has a program id opens management for that program
 * and event.
 */
package com.lanrenor.platinumleague.melvirio.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.melvirio.programs.adapter.MelviRioProgramAdapter
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.utils.dpToPx
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.MelviRioProgramsBinding
import app.judge.notifyResult
import app.judge.showError
import com.lanrenor.common.mvvm.ui.BaseFragment
import melvirio.MelviRioProgramsFragmentArgs
import melnetro.JudgeSlotManageListForTournament
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.base.FlowViewModel

@ScreenName(name = "Judge Jury Programs")
class MelviRioProgramsFragment : BaseFragment() {
  private val args: MelviRioProgramsFragmentArgs by navArgs()

  private var _binding: MelviRioProgramsBinding? = null
  /**
   * Valid only after onCreateView and before onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!

  /**
   * Koin receives tournamentId and then disciplineId as positional parameters, in this order.
   */
  private val viewModel: FlowViewModel by viewModel {
    parametersOf(args.tournamentId, args.disciplineId)
  }

  /**
   * The fragment holds this adapter, not the view, so the adapter and its title/program pairs
   * survive view recreation and are reattached in setupViews.
   */
  private val concatAdapter = ConcatAdapter()

  override fun getScreenName(): String = "Judge Jury Programs"

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = MelviRioProgramsBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    bind()
  }

  private fun bind() {
    with(viewModel) {
      observe(resultFlow) {
        it.notifyResult(this@MelviRioProgramsFragment)
      }

      observe(errorFlow) {
        it.showError(this@MelviRioProgramsFragment)
      }

      observe(events) { melviRioEvents ->
        if (melviRioEvents.hasPrograms) {
          // Joins the non-blank parts with the delimiter; for example, a null discipline name
          // leaves just the judge jury text.
          binding.melviRioToolbar.title = listOf(
            melviRioEvents.disciplineName,
            requireContext().getString(R.string.judge_jury),
          )
            .filter { !it.isNullOrBlank() }
            .joinToString(requireContext().getString(R.string.dot_delimiter_smaller))
          setPrograms(melviRioEvents.programs)
        } else {
          // With no programs there is nothing to list, so the user goes straight to management
          // without a program id.
          navigateToPrograms(null, null)
        }
      }
    }
  }

  private fun navigateToPrograms(
    programId: String?,
    eventId: String?,
  ) {
    // Both branches pass viewModel.message as tournamentId and viewModel.title as disciplineId; an
    // empty programId is handled like null.
    if (!programId.isNullOrEmpty()) {
      findNavController()
        .navigate(
          MelviRioProgramsDirections
            .createOpenMelviRioManagementWithProgram(
              viewModel.message,
              viewModel.title,
              programId,
              eventId,
            ),
        )
    } else {
      findNavController()
        .navigate(
          MelviRioProgramsDirections.createOpenMelviRioManagement(viewModel.message, viewModel.title, null, null),
        )
    }
  }

  /**
   * Keeps two adapters per program, a TitleAdapter at position 2i and a MelviRioProgramAdapter at
   * 2i+1. Existing pairs are reused, and adapters are only added or removed at the end.
   */
  private fun setPrograms(list: List<JudgeSlotManageListForTournament.Program>) {
    // drop the title/program adapter pairs of programs that are gone
    if (concatAdapter.adapters.size > list.size * 2) {
      val count = concatAdapter.adapters.size - list.size * 2

      // Removing from the highest index down keeps the remaining indices valid; for example, 6
      // adapters and 1 program give count 4, so indices 5 down to 2 are removed.
      for (index in (concatAdapter.adapters.size - 1) downTo (concatAdapter.adapters.size - count)) {
        concatAdapter.removeAdapter(concatAdapter.adapters[index])
      }
    }

    // For an empty list the trimming above has already removed every adapter, so the list shows
    // nothing.
    if (list.isEmpty()) return
    list.forEachIndexed { index, program ->
      if (concatAdapter.adapters.size < 2 * (index + 1)) {
        concatAdapter.addAdapter(TitleAdapter(16f.dpToPx()).apply { setHasStableIds(true) })

        concatAdapter.addAdapter(MelviRioProgramAdapter().apply {
          onEventClick = { event ->
            val programId = event.programId
            if (programId != null) {
              navigateToPrograms(programId, event.eventId)
            }
          }
        })
      }

      repeat(2) {
        when (val adapter = concatAdapter.adapters[index * 2 + it]) {
          is TitleAdapter -> {
            adapter.submitList(
              listOf(
                Apparatus(
                  program.programId,
                  program.programName.orEmpty(),
                ),
              ),
            )
          }

          is MelviRioProgramAdapter -> {
            adapter.submitList(program.events)
          }
        }
      }
    }
  }

  private fun setupToolbar() {
    binding.melviRioToolbar.setupWithNavController(
      findNavController(),
    )

    // setup base activity functionality
    (requireActivity() as? BaseActivity)?.run {
      setSupportActionBar(binding.melviRioToolbar)

      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
    }
  }

  private fun setupViews() {
    setupToolbar()

    binding.programList.adapter = concatAdapter
  }

  companion object
}
