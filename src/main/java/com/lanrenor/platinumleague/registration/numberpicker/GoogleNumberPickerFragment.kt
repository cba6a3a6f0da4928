/*
 * Shows a dialog listing phone numbers and reports the tapped one back to whoever opened it. The
 * view model supplies the numbers from the fragment's arguments. setupUi, run from onViewCreated,
 * gives them to the adapter and routes the adapter's click callback to selectNumber. selectNumber
 * passes the number string to onNumberSelected and then dismisses the dialog. The binding is held
 * only between onCreateView and onDestroyView.
 */
package com.lanrenor.platinumleague.registration.numberpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ContactNumberPickerBinding
import base.BaseDialogFragment
import com.lanrenor.platinumleague.contacts.numberpicker.adapter.ContactNumberPickerAdapter
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo

class GoogleNumberPickerFragment : BaseDialogFragment() {

    private var _binding: ContactNumberPickerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    /** Set by the opener to receive the chosen number. */
    var onNumberSelected: ((String) -> Unit)? = null

    private val viewModel: GoogleNumberPickerViewModel by viewModels()
    private var adapter = ContactNumberPickerAdapter()

    private fun selectNumber(number: ContactInfo.PhoneNumber) {
        // If the opener never set the callback, the dialog still closes and the chosen number is
        // dropped.
        onNumberSelected?.invoke(number.number)
        dismiss()
    }

    private fun setupUi() {
        binding.phoneNumbersList.layoutManager = LinearLayoutManager(requireContext())
        binding.phoneNumbersList.adapter = adapter
        adapter.onNumberClicked = {
            selectNumber(it)
        }
        // Items are reloaded whenever the view is recreated, because the adapter instance outlives
        // its view.
        adapter.setItems(viewModel.phoneNumbers.toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContactNumberPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    companion object

}
