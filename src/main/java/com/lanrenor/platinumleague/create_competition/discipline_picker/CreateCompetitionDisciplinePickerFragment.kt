/*
 * Shows a tournament-name field and a two-column grid of disciplines, and writes the selection and
 * the name into the view model scoped to the host activity. Each state emission pushes the name
 * and the discipline list back into the views, and the result and error streams are rendered
 * through notifyResult and showError. The binding exists only between onCreateView and
 * onDestroyView, and setupUI runs only while it is non-null.
 */
package com.lanrenor.platinumleague.create_competition.discipline_picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import createcompetition.CreateCompetitionViewModel
import app.createcompetition.state.Discipline
import app.judge.notifyResult
import app.judge.setTextIfChanged
import app.judge.showError
import app.recyclerview.GridSpacingDecoration
import app.ui.binding.FragmentDisciplinePickerBinding
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.user.sdk.events.ScreenName
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@ScreenName(name = "Create Competition")
class CreateCompetitionDisciplinePickerFragment : BaseFragment() {

    companion object {}

    override fun getScreenName(): String = "Create Competition"

    /**
     * Non-null only while the view exists; onDestroyView resets it.
     */
    private var binding: FragmentDisciplinePickerBinding? = null
    /**
     * The view model is scoped to the activity, so the instance is shared with
     * CreateCompetitionActivity and selections made here change its toolbar state.
     */
    private val viewModel: CreateCompetitionViewModel by activityViewModel()
    private val adapter = DisciplinePickerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDisciplinePickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let(::setupUI)
        observeViewModel()
    }

    private fun observeViewModel() {
        collectFlow(viewModel.resultFlow) { it.notifyResult(this) }
        collectFlow(viewModel.errorFlow) { it.showError(this) }
        collectFlow(viewModel.stateFlow) { state ->
            setEnabled(false)
            binding?.nameInput?.editText?.setTextIfChanged(state.name)
            adapter.setItems(state.disciplines)
        }
    }

    private fun setupUI(binding: FragmentDisciplinePickerBinding) = with(binding) {
        adapter.setOnSelectedItemsChanged { selected ->
            val selectedIds = selected.map(Discipline::id)
            viewModel.selectDisciplines(selectedIds)
            onPrepareActivity()
        }
        disciplineRv.adapter = adapter
        disciplineRv.layoutManager = GridLayoutManager(requireContext(), 2)
        // The span count of 2 matches the grid layout manager's column count.
        disciplineRv.addItemDecoration(GridSpacingDecoration(8f, 8f, 2, false))
        tournamentNameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is pushed after every edit, and a null Editable is sent
                // as an empty string.
                viewModel.setName(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }
}
