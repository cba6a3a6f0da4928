/*
 * Shows a dialog listing one contact's phone numbers; when a number is tapped, it hands a
 * SelectedContactInfo to the listener given to show and then closes. The contact arrives as
 * fragment arguments, which the view model reads from its SavedStateHandle. onViewCreated asks the
 * view model to load the numbers, attaches the adapter, then observes the numbers LiveData and
 * submits each list to the adapter. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lanrenor.platinumleague.contacts.numberpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrenor.platinumleague.contacts.numberpicker.adapter.ContactNumberPickerAdapter
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import app.contacts2.ContactLoader
import app.ui.binding.ContactNumberPickerBinding
import base.BaseDialogFragment
import contactpicker.ContactNumberPickerFragmentArgs

class ContactNumberPickerFragment : BaseDialogFragment() {

    private val viewModel: ContactNumberPickerViewModel by viewModels()

    private var _binding: ContactNumberPickerBinding? = null
    /**
     * Throws if it is read outside the view's lifetime.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so setupUi attaches this same adapter again when the
     * view is recreated.
     */
    private var adapter: ContactNumberPickerAdapter = ContactNumberPickerAdapter()
    /**
     * Set only through show; a fragment recreated by the system starts with it null, so a pick
     * then just dismisses.
     */
    private var listener: NumberSelectedListener? = null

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
        // LiveData keeps the last value, so the observer attached afterwards still receives these
        // numbers.
        viewModel.loadNumbers()

        setupUi()
        observeNumbers()
    }

    private fun observeNumbers() {
        // Tied to viewLifecycleOwner, so the observer stops with the view and is not duplicated
        // when the view is recreated.
        viewModel.numbers.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    private fun setupUi() {
        binding.phoneNumbersList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ContactNumberPickerFragment.adapter
        }

        adapter.onNumberClicked = {
            notifySelection(it)
        }
    }

    private fun notifySelection(number: ContactInfo.PhoneNumber) {
        // The photo is saved and the selection built only when a listener is set, because Kotlin
        // does not evaluate the argument of a safe call on null.
        listener?.onNumberSelected(
            viewModel.buildSelection(
                number,
                ContactLoader.saveContactPhoto(requireContext(), viewModel.contactInfo)
            )
        )
        // The dialog closes after a pick whether or not a listener received it.
        dismiss()
    }

    fun interface NumberSelectedListener {
        fun onNumberSelected(selectedContactInfo: SelectedContactInfo)
    }

    companion object {
        fun show(
            contactInfo: ContactInfo,
            fragmentManager: FragmentManager,
            listener: NumberSelectedListener
        ) {
            val fragment = ContactNumberPickerFragment().apply {
                this.listener = listener
                // The view model reads the contact from these arguments under the key
                // "contactInfo".
                arguments = ContactNumberPickerFragmentArgs(contactInfo).toBundle()
            }
            fragment.show(fragmentManager, "number_picker")
        }
    }
}
