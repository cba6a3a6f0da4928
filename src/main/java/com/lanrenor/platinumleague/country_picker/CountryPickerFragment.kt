/*
 * Shows a searchable country list and hands the chosen country back to the fragment that opened
 * it. Search text goes to CountryPickerViewModel as the query, and each list it emits is pushed
 * into the adapter. A tapped row is posted as a fragment result under "request_country" before the
 * screen pops back. Callers use requestCountry, which registers the result listener, then
 * navigates and suspends until the bundle arrives.
 */
package com.lanrenor.platinumleague.country_picker

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.ui.binding.FragmentCountryPickerBinding
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.showKeyboard
import com.user.sdk.events.ScreenName
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import state.function.CountryPickerFragmentBase

@ScreenName(name = "Country Select")
class CountryPickerFragment : CountryPickerFragmentBase() {

    override fun getScreenName() = "Country Select"

    /**
     * Nullable so the view hierarchy is released in onDestroyView while the fragment instance may
     * outlive it; setupUI only runs while it is set.
     */
    private var binding: FragmentCountryPickerBinding? = null
    private val viewModel: CountryPickerViewModel by viewModels()
    private val adapter = CountryPickerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentCountryPickerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { setupUI(it) }
        observeCountries()
    }

    private fun setupUI(binding: FragmentCountryPickerBinding) {
        binding.searchCountryEt.requestFocus()
        binding.searchCountryEt.showKeyboard()

        // Only the graph's start destination counts as top level, so the toolbar shows an up arrow
        // on every other screen; the lambda returning false means nothing else happens when the
        // nav controller cannot go up.
        val appBarConfiguration = AppBarConfiguration(findNavController().graph) { false }
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)

        binding.countriesRv.adapter = adapter
        adapter.onItemClickListener = { country ->
            onPrepareActivity()
            returnCountryResult(country)
        }

        binding.searchCountryEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query; every keystroke sets a new query.
                viewModel.setQuery(s?.toString() ?: "")
            }
        })
    }

    private fun observeCountries() {
        lifecycleScope.launch {
            viewModel.countries.collect { countries ->
                adapter.submitList(countries)
            }
        }
    }

    private fun returnCountryResult(country: Country) {
        // The listener set by requestCountry only receives this if both fragments share the same
        // parent fragment manager; the result is stored there until that listener's lifecycle is
        // started again.
        setFragmentResult(
            "request_country", bundleOf("country_result" to country)
        )
        findNavController().navigateUp()
    }

    companion object {
        /** Opens the picker and suspends until a country is returned as a fragment result. */
        suspend fun Fragment.requestCountry(id: Int): Country? =
            suspendCoroutine { cont ->
                setFragmentResultListener("request_country") { requestKey, bundle ->
                    if (requestKey == "request_country") {
                        // API 33 and later use the typed getParcelable, and older releases use the
                        // deprecated untyped call; a missing entry gives null, which becomes the
                        // return value.
                        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable("country_result", Country::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable("country_result")
                        }
                        cont.resume(country)
                    }
                }

                // Navigation comes after registration, so the result cannot arrive before anything
                // is listening.
                findNavController().navigate(id)
            }
    }
}
