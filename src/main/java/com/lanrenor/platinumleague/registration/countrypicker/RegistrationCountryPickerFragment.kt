/*
 * Lets the user pick a country during registration. Text typed in the search field goes to this
 * screen's view model as a query, and its countries LiveData feeds the adapter. Tapping a row
 * stores the country in the activity-scoped registration view model, publishes it as a fragment
 * result under REQUEST_KEY and navigates up. If the fragment is removed without a pick, an empty
 * result is published, so a listener on REQUEST_KEY also hears back after a cancel.
 */
package com.lanrenor.platinumleague.registration.countrypicker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import state.wrapper.RegistrationCountryPickerFragmentBase
import app.ui.binding.FragmentRegistrationCountryPickerBinding
import com.lanrenor.platinumleague.registration.RegistrationCountryPickerViewModel
import com.lanrenor.platinumleague.registration.RegistrationViewModel
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.showKeyboard
import com.user.sdk.events.ScreenName

@ScreenName(name = "Country Select")
class RegistrationCountryPickerFragment: RegistrationCountryPickerFragmentBase() {

    companion object {
        /**
         * Callers listen on REQUEST_KEY and read the Country under REQUEST_RESULT_KEY; a result
         * bundle without that key means nothing was picked.
         */
        const val REQUEST_KEY = "request_country"
        const val REQUEST_RESULT_KEY = "country_result"
    }

    private val activityViewModel by activityViewModels<RegistrationViewModel>()
    private val viewModel by viewModels<RegistrationCountryPickerViewModel>()

    private val adapter = CountryPickerAdapter()
    /**
     * Set before the pick is published so that onDestroy does not send a second, empty result for
     * the same request.
     */
    private var resultSent = false

    private var _binding: FragmentRegistrationCountryPickerBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    override fun getScreenName(): String = "Country Select"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        observeCountries()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // isRemoving is false when the fragment is destroyed only to be recreated, such as on a
        // configuration change, so no cancel result is sent then.
        if (isRemoving && !resultSent) setFragmentResult(REQUEST_KEY, Bundle())
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegistrationCountryPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun observeCountries() {
        // viewLifecycleOwner ends the observation at onDestroyView, so recreating the view does
        // not stack observers.
        viewModel.countries.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    private fun setResultAndPop(country: Country) {
        resultSent = true
        setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_RESULT_KEY to country))
        findNavController().navigateUp()
    }

    private fun setupUI() {
        binding.searchCountryEt.requestFocus()
        binding.searchCountryEt.showKeyboard()
        val appBarConfiguration = AppBarConfiguration
            .Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        binding.countriesRv.adapter = adapter
        adapter.setOnItemClickListener {
            // Runs before the country is stored and the result is published.
            onPrepareActivity()
            activityViewModel.setSelectedCountry(it)
            setResultAndPop(it)
        }
        binding.searchCountryEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query.
                viewModel.setQuery(s?.toString() ?: "")
            }
        })
    }
}
