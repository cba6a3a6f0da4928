/*
 * Lets a user pick a country from a searchable list and hands it back to the caller as a fragment
 * result. A caller awaits requestCountry, which registers a result listener on the caller's
 * fragment and then navigates here. Typing updates the view model's query, the filtered list flows
 * into the adapter, and a tap puts the Country in a Bundle, publishes it under the request key and
 * pops back. If the screen is removed without a pick, onDestroy publishes an empty Bundle so the
 * waiting caller resumes with null.
 */
package com.lanrenor.platinumleague.phone_number_picker

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.adapter.PhoneCodePickerHiltFragment
import app.ui.binding.PhoneCodePickerBinding
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.showKeyboard
import com.user.sdk.events.ScreenName
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@ScreenName(name = "Phone code Select")
class PhoneCodePickerFragment : PhoneCodePickerHiltFragment() {

    companion object {
        private const val REQUEST_COUNTRY = "request_country"
        private const val COUNTRY_RESULT = "country_result"

        // Opens the picker and suspends until a country is chosen or the picker is closed.
        suspend fun requestCountry(fragment: Fragment, id: Int): Country? =
            suspendCoroutine<Country?> {
                // The listener is registered before navigating so that the picker's result is
                // caught. On API 33 and later the typed getParcelable is used, and older versions
                // fall back to the deprecated call. The empty Bundle sent from onDestroy has no
                // COUNTRY_RESULT entry, so result is null.
                fragment.setFragmentResultListener(REQUEST_COUNTRY) { key, bundle ->
                    if (key == REQUEST_COUNTRY) {
                        val result =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getParcelable(COUNTRY_RESULT, Country::class.java)
                            } else {
                                @Suppress("DEPRECATION") bundle.getParcelable(COUNTRY_RESULT)
                            }
                        it.resume(result)
                    }
                }
                fragment.findNavController().navigate(id)
            }
    }

    private val viewModel: PhoneCodePickerViewModel by viewModels()
    private var binding: PhoneCodePickerBinding? = null
    /**
     * Set once a country has been published, so onDestroy does not follow it with an empty result.
     */
    private var resultSent = false

    private val adapter = PhoneCodePickerAdapter { country ->
        onPrepareActivity()
        returnResult(country)
    }

    private fun returnResult(country: Country) = Bundle().apply {
        putParcelable(COUNTRY_RESULT, country)
        // Set before publishing and navigating up, because navigating up leads to this fragment's
        // destruction and the check in onDestroy.
        resultSent = true
        setFragmentResult(REQUEST_COUNTRY, this)
        findNavController().navigateUp()
    }

    override fun getScreenName() = "Phone code Select"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PhoneCodePickerBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onDestroy() {
        // isRemoving is false during a configuration change, so the empty result is sent only when
        // the screen is really leaving without a pick.
        if (isRemoving && !resultSent) setFragmentResult(REQUEST_COUNTRY, Bundle())
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let(::setupUI)
        bind()
    }

    private fun bind() {
        // Collecting in the view's lifecycle scope stops the collection when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.countries.collect { adapter.submitList(it) }
        }
    }

    private fun setupUI(binding: PhoneCodePickerBinding) = binding.apply {
        with(searchCountryEt) {
            requestFocus()
            showKeyboard()
        }

        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )

        countriesRv.adapter = adapter
        searchCountryEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateQuery(editable?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
