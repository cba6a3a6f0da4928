/*
 * Runs a multi-step competition-creation flow inside a nav host and drives it from a toolbar
 * action item that either advances to discipline setup or creates the competition. The shared view
 * model's state stream sets the toolbar title and the action item's label and enabled flag. A tap
 * on the item is routed by its current title to nextDiscipline or onComplete, whose success
 * callbacks send an analytics event and then navigate. Back presses step the view model back one
 * discipline and pop the nav stack, and the activity closes once nothing is left to pop. onCreate
 * must inflate the binding before setupToolbar and observeState run, because both read it.
 */
package com.lanrenor.platinumleague.create_competition

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.navigation.ActivityNavigator
import androidx.navigation.Navigation
import app.competition2.CompetitionFragmentArgs
import createcompetition.CreateCompetitionViewModel
import createcompetition.StepState
import app.ui.binding.CreateCompetitionBinding
import app.ui.findNavController
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.model.usercom_events.ButtonPressCreateCompetitionBack
import com.lanrenor.platinumleague.model.usercom_events.ButtonPressCreateCompetitionCreated
import com.lanrenor.platinumleague.model.usercom_events.ButtonPressCreateCompetitionNext
import com.elevien.R
import com.user.sdk.UserCom
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateCompetitionActivity : HiltCreateCompetitionActivity(), MenuProvider {

    private val viewModel: CreateCompetitionViewModel by viewModel()

    lateinit var binding: CreateCompetitionBinding

    /**
     * A negative currentDisciplineIndex means no discipline is being configured yet, so the
     * generic title is shown. Otherwise the title embeds the current discipline's short name, e.g.
     * index 0 shows the first discipline's shortName.
     */
    private fun observeState() = viewModel.stateFlow.collectFlow { state ->
        val title = if (state.currentDisciplineIndex < 0) {
            getText(R.string.new_competition)
        } else {
            getString(R.string.discipline_setup_title, state.currentDiscipline?.shortName)
        }
        binding.toolbar.title = title
        // Every state emission re-applies the action item's label and enabled flag, so it follows
        // the step state without separate bookkeeping.
        updateNextButton(state.stepState)
    }

    private fun openDisciplineSetup(disciplines: List<String?>, tournamentName: String) {
        // The event carries only the non-null discipline names, plus the loaded user's phone
        // number, or an empty string when no user is loaded.
        UserCom.getInstance()
            .sendEvent(ButtonPressCreateCompetitionNext(disciplines.filterNotNull(), tournamentName, session.loadUser()?.fullPhoneNumber ?: ""))
        Navigation.findNavController(this, R.id.navHostFragment).navigate(R.id.openDisciplineSetup)
    }

    private fun openCompetition(eventId: String?, tournamentId: String?, tournamentName: String?, disciplines: List<String?>) {
        UserCom.getInstance()
            .sendEvent(ButtonPressCreateCompetitionCreated(disciplines.filterNotNull(), tournamentName.orEmpty(), session.loadUser()?.fullPhoneNumber ?: ""))
        // Because this activity is finished, backing out of CompetitionActivity does not return to
        // the creation flow.
        finish()
        startActivity(Intent(this, CompetitionActivity::class.java).apply {
            // The competition screen receives only the event and tournament ids, packed through
            // its generated navigation args.
            putExtras(CompetitionFragmentArgs(eventId, tournamentId).toBundle())
        })
    }

    /**
     * A null step shows the "next" label and leaves the item disabled.
     */
    private fun disableNextButton() = updateNextButton(stepState = null)

    private fun updateNextButton(stepState: StepState?) {
        // This returns without doing anything if the menu has no such item, for instance when it
        // runs before the menu provider has inflated the menu.
        val item = binding.toolbar.menu.findItem(R.id.next) ?: return
        item.setTitle(
            when (stepState) {
                is StepState.Create -> R.string.create
                is StepState.Next, null -> R.string.next
            }
        )
        // A missing step state counts as disabled.
        item.isEnabled = stepState?.isEnabled() ?: false
    }

    private fun setupBackPressHandler() =
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                UserCom.getInstance()
                    .sendEvent(ButtonPressCreateCompetitionBack(session.loadUser()?.fullPhoneNumber ?: ""))
                // The view model moves back one discipline before the navigation pop, so the title
                // and step state change together with the screen.
                viewModel.previousDiscipline()
                onSupportNavigateUp()
            }
        })

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_button)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        disableNextButton()
        // Passing this activity as the lifecycle owner removes the provider automatically when the
        // activity is destroyed.
        addMenuProvider(this, this)

    }

    // Closes the activity once the nav host has no more destinations to pop.
    override fun onSupportNavigateUp(): Boolean {
        return if (findNavController(R.id.navHostFragment).popBackStack()) {
            super.onSupportNavigateUp()
        } else {
            finishAfterTransition()
            true
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
            // Routing compares the item's title with localized strings, so it relies on
            // updateNextButton having set one of those two titles. Any other item returns false
            // and is left for other handlers.
            return when (item.title) {
                getString(R.string.next) -> {
                    viewModel.nextDiscipline(onSuccess = ::openDisciplineSetup)
                    true
                }
                getString(R.string.create) -> {
                    viewModel.onComplete(onSuccess = ::openCompetition)
                    true
                }
                else -> {
                    false
                }
            }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_create_competition, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CreateCompetitionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupBackPressHandler()
        observeState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up button goes through the back dispatcher, so it triggers the same
                // analytics event, view model step and nav pop as the system back button. After
                // that, the pop transition animations are applied.
                this.onBackPressed()
                ActivityNavigator.applyPopAnimationsToPendingTransition(this)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
