/*
 * Shows a dialog for editing a team's minimum and additional member counts. Each typed value goes
 * to EditTeamFormatViewModel, and the view model's teamConfig flows back to redraw the fields, the
 * total and the Save button. Save asks the view model to continue. It answers either with a
 * members warning, which opens a confirmation alert, or with a validation result that can close
 * the dialog. Errors on liveData are shown as messages.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.brararel.EditTeamFormatDialogFragmentBase
import app.brararel.TeamCompetitionConfig
import app.ui.binding.EditTeamFormatDialogBinding
import app.common.util.EventObserver
import app.judge.setTextIfChanged
import result.handleResult
import ui.toText
import app.ui.DialogHelper
import app.ui.TextWatcherAdapter

@ScreenName(name = "Manage Teams")
class EditTeamFormatDialogFragment : EditTeamFormatDialogFragmentBase() {

    /**
     * Scoped to this fragment, so the form state is held for the fragment's lifetime.
     */
    private val viewModel by viewModels<EditTeamFormatViewModel>()
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: EditTeamFormatDialogBinding

    override val screenName = "Change Team Format"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EditTeamFormatDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        bindEditTextListeners()
        observeViewModel()
    }

    private fun setupButtons() {
        with(binding) {
            teamFormatLayout.teamFormatTitle.isVisible = false
            closeButton.setOnClickListener(::onCancelClick)
            saveButton.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        submitFormat()
    }

    private fun bindEditTextListeners() = with(binding.teamFormatLayout) {
        tilTeamFormatMinMembers.editText?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is not a whole number, including empty text, is sent as null: "12"
                // sends 12, while "" or "3a" sends null.
                viewModel.setMinMembers(s?.toString()?.toIntOrNull())
            }
        })

        tilTeamFormatAdditionalMembers.editText?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setAdditionalMembers(s?.toString()?.toIntOrNull())
            }
        })
    }

    private fun observeViewModel() = with(viewModel) {
        // Errors are converted to text with this fragment's context before being shown.
        liveData.observe(viewLifecycleOwner, EventObserver { result ->
            result.handleResult(
                this@EditTeamFormatDialogFragment,
                onError = { showMessage(it.toText(requireContext())) }
            )
        })

        teamConfig.observe(viewLifecycleOwner) { updateFormatFields(it) }
        validationResult.observe(viewLifecycleOwner, EventObserver { dismissIfNeeded(it) })
        membersWarning.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showConfirmationDialog()
            }
        })
    }

    /**
     * Missing counts count as 0 only for the total: minimum 3 with additional null shows a total
     * of 3, while Save stays disabled.
     */
    private fun updateFormatFields(teamCompetitionConfig: TeamCompetitionConfig) =
        with(binding.teamFormatLayout) {

            val minMembers = teamCompetitionConfig.minMembers ?: 0
            val additionalMembers = teamCompetitionConfig.additionalMembers ?: 0
            val totalMembers = minMembers + additionalMembers

            tilTeamFormatMinMembers.editText?.setTextIfChanged(teamCompetitionConfig.minMembers?.toString())
            tilTeamFormatAdditionalMembers.editText?.setTextIfChanged(teamCompetitionConfig.additionalMembers?.toString())
            // The total field has no listener and is overwritten on every config update.
            tilTeamFormatSumMembers.editText?.setText(totalMembers.toString())

            // Save is enabled only when both counts are present, not when they are merely
            // non-zero.
            binding.saveButton.isEnabled = (
                    teamCompetitionConfig.minMembers != null &&
                            teamCompetitionConfig.additionalMembers != null
                    )
        }

    private fun showConfirmationDialog() {
        // The title shows the minimum and additional counts, with 0 for any that are missing. The
        // body is pluralised by missingMembers.
        val minMembers = viewModel.teamConfig.value?.minMembers ?: 0
        val maxMembers = viewModel.teamConfig.value?.additionalMembers ?: 0

        // Confirm applies the format through the view model. Cancel closes the whole dialog, not
        // just this alert.
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(
                R.string.change_team_format_to_d_d,
                minMembers,
                maxMembers
            ),
            resources.getQuantityString(
                R.plurals.change_team_format_confirmation_body,
                viewModel.missingMembers,
                viewModel.missingMembers
            ),
            getString(R.string.confirm),
            getString(R.string.cancel),
            { viewModel.onTeamFormatChanged() },
            { dismiss() },
        ).show()
    }

    private fun dismissIfNeeded(dismiss: Boolean) {
        // A false event leaves the dialog open.
        if (dismiss) {
            dismiss()
        }
    }

    /**
     * Does not close the dialog itself. Closing waits for a validationResult of true or for cancel
     * in the confirmation alert.
     */
    private fun submitFormat() {
        viewModel.onContinueClicked()
    }
}
