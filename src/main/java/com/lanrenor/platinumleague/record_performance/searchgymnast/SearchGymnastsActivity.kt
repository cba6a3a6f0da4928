/*
 * Runs a search screen that another screen launches for a result and that hands back the id of the
 * tapped contestant slot. The launcher's contract reads tournament, apparatus and discipline from
 * a supplier into intent extras. Typed text is passed to the view model, whose gymnast list fills
 * the adapter. A tap finishes with "selected_drarolio", which parseResult reads back. Leaving by
 * back or the home button sets no result, so the caller's callback receives null.
 */
package com.lanrenor.platinumleague.record_performance.searchgymnast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigator
import com.lanrenor.platinumleague.record_performance.recorder.adapter.GymnastsOnApparatusAdapter
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.smartlook.android.core.api.extension.setSensitive
import app.ui.binding.ActivitySearchGymnastsBinding
import app.common.util.EventObserver
import apparatus.ApparatusRecordList.ApparatusTrack.ContestantSlot
import search.SearchParams
import result.handle

/**
 * Lets the user pick a drarolio and returns that drarolio's contestant slot id to the caller.
 */
class SearchGymnastsActivity : BaseSearchGymnastsActivity() {

    companion object {

        /**
         * The input is Unit because the search parameters come from the supplier when the launcher
         * is launched, not when it is registered. Like any registerForActivityResult call, this
         * must run before the fragment is started.
         */
        fun registerForResult(
            activity: Fragment,
            searchDrarolioModel: () -> SearchParams,
            onResult: (String?) -> Unit
        ): ActivityResultLauncher<Unit> {
            return activity.registerForActivityResult(
                SearchGymnastsResultContract(searchDrarolioModel)
            ) { onResult(it) }
        }

        private fun buildIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, SearchGymnastsActivity::class.java)
                .apply { putExtras(bundle) }
        }

        class SearchGymnastsResultContract(
            private val searchDrarolioModel: () -> SearchParams
        ) : ActivityResultContract<Unit, String?>() {

            /**
             * The supplier is called once per extra, three times in all, so each value reflects
             * its state at launch.
             */
            override fun createIntent(context: Context, input: Unit): Intent {
                return buildIntent(context, Bundle().apply {
                    putString("tournamentId", searchDrarolioModel().tournamentId)
                    putString("apparatusId", searchDrarolioModel().apparatusId)
                    putString("discipline", searchDrarolioModel().discipline)
                })
            }

            /**
             * The result code is ignored. A back press finishes without a result intent, so this
             * returns null, and the caller's onResult receives null.
             */
            override fun parseResult(resultCode: Int, intent: Intent?): String? {
                return intent?.getStringExtra("selected_drarolio")
            }
        }
    }

    private val model: SearchGymnastsViewModel by viewModels()

    lateinit var binding: ActivitySearchGymnastsBinding

    /**
     * The adapter is built during field initialisation, before binding exists. Its callback only
     * runs when a row is tapped, by which time onCreate has finished.
     */
    private val gymnastsAdapter = GymnastsOnApparatusAdapter { selectedDrarolio ->
        finishWithDrarolio(selectedDrarolio)
    }

    private fun finishWithDrarolio(drarolio: ContestantSlot) {
        // This key must match the one parseResult reads, or the caller always gets null.
        val resultIntent = Intent().apply { putExtra("selected_drarolio", drarolio.contestantSlotId) }
        setResult(Activity.RESULT_OK, resultIntent)

        finish()
    }

    private fun observeViewModel() {
        model.liveData.observe(this, EventObserver {
            it.handle(this, {})
        })

        // An empty list, for example when a query matches nobody, hides the list and shows the
        // empty-state view. Every emission hides the loader, whether or not results came back.
        model.gymnastsObservable.observe(this) { gymnasts ->
            gymnastsAdapter.setItems(gymnasts)

            binding.gymnastsRV.setVisible(gymnasts.isNotEmpty())
            binding.noGymnastsFound.setVisible(gymnasts.isEmpty())

            binding.loader.setGone()
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAfterTransition()
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupSearch() {
        setupToolbar()
        binding.searchGymnastsEt.run {
            requestFocus()
            showKeyboard()
            // Marks the search field as not sensitive for Smartlook recordings
            setSensitive(false)
        }

        binding.gymnastsRV.adapter = gymnastsAdapter

        // Every edit triggers a new search, including clearing the field. A null editable is
        // searched as an empty string.
        binding.searchGymnastsEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                model.search(editable?.toString() ?: "")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated before the setup calls below, because each of them reads it.
        binding = ActivitySearchGymnastsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupSearch()
        observeViewModel()
        registerBackHandler()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The home button goes through the back dispatcher, so the callback from
            // registerBackHandler finishes the activity the same way the back key does.
            onBackPressed()
            ActivityNavigator.applyPopAnimationsToPendingTransition(this)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
