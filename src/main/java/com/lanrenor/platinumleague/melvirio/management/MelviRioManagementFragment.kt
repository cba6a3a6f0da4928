/*
 * Shows a screen that stacks, for each event, every apparatus title followed by its judge slots in
 * one RecyclerView, using a top-level ConcatAdapter that holds one child ConcatAdapter per event.
 * JudgeJuryManagementViewModel drives it: bindViewModel collects its flows, updateAdapterGroups
 * and populateAdapter reshape the adapters in place, and clicks on titles or slots call the view
 * model or open navigation, dialogs or an invite link. Adding a judge starts with a
 * NavigateToAddNewJudge action and goes through the contacts picker, after which recent contacts
 * are added directly and the rest go to the profile screen. copyOnBoarding is set before contacts
 * are picked, so the next list update scrolls back to the slot and shows the copy balloon. The
 * binding exists only between onCreateView and onDestroyView, so work posted to the RecyclerView
 * checks it before use.
 */
package com.lanrenor.platinumleague.melvirio.management

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.contacts.list.ContactsListFragment
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.melvirio.MelviRioAdapter
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import com.lanrenor.platinumleague.shared.feature.melvirio.management.MelviRioForEvent
import com.lanrenor.platinumleague.shared.feature.melvirio.management.MelneTroAction
import com.lanrenor.platinumleague.shared.feature.melvirio.management.RemoveType
import com.lanrenor.platinumleague.updateprofile.UpdateProfileAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragmentArgs
import com.lanrenor.utils.BalloonTooltipsUtils
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.FragmentMelviRioManagementBinding
import app.judge.notifyResult
import app.judge.showError
import cytevel.startsWithS
import app.ui.DialogHelper
import app.ui.splitPhoneNumber
import app.ui.toDataUri
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.lanrenor.common.mvvm.ui.BaseFragment
import home.HiltFragment
import app.attrs.AppFragmentComponent
import app.melvirio.args.MelviRioManagementFragmentArgs
import app.session.SharedPreferencesSession
import tooltip.showBalloon
import event.model.IxviRelJuryOnBoarding
import viewmodel.JudgeJuryManagementViewModel
import event.model.SelectedEvent

/**
 * The annotation and getScreenName carry the same screen name string.
 */
@ScreenName(name = "Manage Judge Jury")
class MelviRioManagementFragment : HiltFragment() {

    override fun inject(component: AppFragmentComponent) = component.injectMelviRioManagement(this)

    /**
     * It has no initializer here, so it must be assigned before viewModel or copyBalloon is first
     * used; both read it, and an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var session: SharedPreferencesSession

    private val navArgs: MelviRioManagementFragmentArgs by navArgs()
    private var binding: FragmentMelviRioManagementBinding? = null

    /**
     * The parameter lambda runs only when the view model is created, so the onboarding flag is
     * read at that moment and later changes to it are not passed in again. The five values are
     * positional, so their order must match what the view model expects.
     */
    private val viewModel: JudgeJuryManagementViewModel by viewModel {
        parametersOf(
            navArgs.tournamentId,
            navArgs.disciplineId,
            navArgs.programId,
            navArgs.scrollToEventId,
            session.isFlagSet("copy_judge_jury_on_boarding" + navArgs.tournamentId),
        )
    }

    /**
     * This stable id mode requires every child adapter to report stable ids. With
     * SHARED_STABLE_IDS the children's ids are passed through unchanged, so ids must not collide
     * across all events and apparatuses.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            .build()
    )

    /**
     * Maps an event id to that event's child ConcatAdapter, so that each new emission updates
     * existing groups in place instead of rebuilding them; entries are only added, in
     * updateAdapterGroups.
     */
    private val adapterMap = HashMap<String, ConcatAdapter>()
    /**
     * It is built on first use, so requireContext is called only once the balloon is needed. The
     * callback stores the flag under the same key prefix that the view model's fifth parameter
     * reads, then sets isWagSelected.
     */
    private val copyBalloon by lazy {
        BalloonTooltipsUtils.buildMelviRioBalloon(requireContext(), this) {
            session.setFlag(
                "copy_judge_jury_on_boarding" + viewModel.tournamentId,
                true
            )
            viewModel.isWagSelected = true
        }
    }

    //region Overrides

    override fun getScreenName(): String = "Manage Judge Jury"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMelviRioManagementBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Detaches the tag list and the adapter from manageJuryListRV before the binding reference is dropped.
        binding?.eventTagsRv?.currentRecyclerView = null
        binding?.manageJuryListRV?.adapter = null
        // After this, requireBinding throws, which is why the posted runnables below check binding
        // first.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews attaches concatAdapter and links the tag list before bindViewModel starts
        // collecting, so the first list emission already has a RecyclerView to fill.
        setupViews()
        setupListeners()
        bindViewModel()
    }

    //endregion

    //region Private Methods

    private fun populateAdapter(
        adapter: ConcatAdapter,
        judges: List<MelviRioForEvent.MelviRioForApparatus>
    ) {
        // Each apparatus takes two child adapters, a TitleAdapter followed by a MelviRioAdapter,
        // so this child adapter should hold exactly judges.size * 2 of them. Surplus pairs are
        // removed from the end backwards so the indexes still to be visited stay valid. For
        // example, with 6 adapters and 2 apparatuses, removeCount is 2 and indexes 5 and then 4
        // are removed.
        if (adapter.adapters.size > judges.size * 2) {
            // removeStart always equals judges.size * 2, the first index past the pairs that are
            // kept.
            val removeCount = adapter.adapters.size - judges.size * 2
            val removeEnd = adapter.adapters.size - 1
            val removeStart = adapter.adapters.size - removeCount
            for (index in removeEnd downTo removeStart) {
                adapter.removeAdapter(adapter.adapters[index])
            }
        }

        // With no apparatuses, the group is left empty after the trim and the scroll step below is
        // skipped.
        if (judges.isEmpty()) return

        // Pairs are only appended, one at a time and in index order, so after this loop the group
        // holds exactly judges.size * 2 adapters. For example, with one existing pair and three
        // apparatuses, index 0 adds nothing (2 is not below 2), index 1 grows the size to 4 and
        // index 2 grows it to 6. Existing pairs are reused and only get new lists.
        judges.forEachIndexed { index, item ->
            if (adapter.adapters.size < (index + 1) * 2) {
                // The title must be added before its judge list, because the submit step reads
                // offset 0 as the title slot and offset 1 as the judges slot. setHasStableIds is
                // called before addAdapter because the stable id mode rejects children without
                // stable ids.
                adapter.addAdapter(
                    TitleAdapter().apply {
                        setHasStableIds(true)
                        // Tapping the title's copy action opens the copy destination for that
                        // apparatus id.
                        ixviRelJuryListener = { apparatus ->
                            findNavController().navigate(
                                MelviRioManagementDirections
                                    .createOpenMelviRioCopy(apparatus.id)
                            )
                        }
                    }
                )
                adapter.addAdapter(
                    MelviRioAdapter().apply {
                        setHasStableIds(true)
                        // Roles for which startsWithS() is true get a choice dialog. The confirm
                        // button assigns for this apparatus only, and the cancel button is not a
                        // no-op here: it assigns across the whole tournament. Other roles are
                        // assigned for this apparatus only.
                        onAssignJudgeClicked = { role, trackId, eventId ->
                            if (role.startsWithS()) {
                                DialogHelper.showAlertDialog(
                                    context = requireContext(),
                                    title = null,
                                    bodyText = getString(R.string.assign_new_supervisor_to),
                                    buttonConfirmText = getString(R.string.this_apparatus_only),
                                    buttonCancelText = getString(R.string.whole_competition),
                                    confirmCallback = {
                                        viewModel.onAssignJudgeClicked(
                                            role,
                                            trackId,
                                            eventId,
                                            addToEntireTournament = false
                                        )
                                    },
                                    cancelCallback = {
                                        viewModel.onAssignJudgeClicked(
                                            role,
                                            trackId,
                                            eventId,
                                            addToEntireTournament = true
                                        )
                                    },
                                    iconId = null
                                ).show()
                            } else {
                                viewModel.onAssignJudgeClicked(
                                    role,
                                    trackId,
                                    eventId,
                                    addToEntireTournament = false
                                )
                            }
                        }
                        // Follows the same dialog rule as onAssignJudgeClicked, but routes to
                        // onAddJudgeClicked.
                        onAddJudgeClicked = { role, trackId, eventId ->
                            if (role.startsWithS()) {
                                DialogHelper.showAlertDialog(
                                    context = requireContext(),
                                    title = null,
                                    bodyText = getString(R.string.assign_new_supervisor_to),
                                    buttonConfirmText = getString(R.string.this_apparatus_only),
                                    buttonCancelText = getString(R.string.whole_competition),
                                    confirmCallback = {
                                        viewModel.onAddJudgeClicked(
                                            role,
                                            trackId,
                                            eventId,
                                            addToEntireTournament = false
                                        )
                                    },
                                    cancelCallback = {
                                        viewModel.onAddJudgeClicked(
                                            role,
                                            trackId,
                                            eventId,
                                            addToEntireTournament = true
                                        )
                                    },
                                    iconId = null
                                ).show()
                            } else {
                                viewModel.onAddJudgeClicked(
                                    role,
                                    trackId,
                                    eventId,
                                    addToEntireTournament = false
                                )
                            }
                        }
                        // Removal always passes through a confirmation dialog first.
                        onDeleteJudgeClicked = { role, judgeSlotId ->
                            showJudgeRemovalWarning(role, judgeSlotId)
                        }
                        onInviteClickListener = { phoneNumber, eventId ->
                            shareJudgeInvite(phoneNumber, eventId)
                        }
                    }
                )
            }
            (0..1).forEach { offset ->
                val adapterSU = adapter.adapters[index * 2 + offset]
                // The title adapter gets a one-item list holding the apparatus, and the judges
                // adapter gets that apparatus's judge list; any other adapter type at these slots
                // is left untouched.
                when (adapterSU) {
                    is TitleAdapter -> adapterSU.submitList(listOf(item.apparatus))
                    is MelviRioAdapter -> adapterSU.submitList(item.judges)
                }
            }
        }

        // Handle scrolling for new data (only scroll once)
        viewModel.selectedEventId?.let { eventId ->
            if (!viewModel.isSaving && judges.isNotEmpty()) {
                // This block runs for every event group on each emission, because
                // updateAdapterGroups calls populateAdapter once per event. Setting isSaving here
                // means only the first group with apparatuses triggers the scroll, and later
                // emissions skip it while isSaving stays true.
                viewModel.isSaving = true
                requireBinding().manageJuryListRV.smoothScrollToPosition(viewModel.eventTitlePosition(eventId))
                requireBinding().manageJuryListRV.scrollToPosition(viewModel.eventTitlePosition(eventId))
            }
        }
    }

    /**
     * Called from a post after each list update, so it runs once the adapter changes have been
     * queued.
     */
    private fun restoreScrollPosition() {
        // Scroll to the saved position and show the onboarding balloon (only while onboarding is pending)
        if (viewModel.copyOnBoarding != null) {
            // The onboarding balloon is shown only while ixviRelJuryOnBoarding is set and a
            // pending scroll position exists.
            viewModel.judgeSlotPosition()?.let { position ->
                requireBinding().manageJuryListRV.scrollToPosition(position)

                // Show balloon on the title's copy icon
                requireBinding().manageJuryListRV.postDelayed({
                    // Uses binding? rather than requireBinding because the view may be destroyed
                    // during the 200 ms delay. The delay gives the list time to lay out after the
                    // jump, so the holder at the position can be found. If no title holder is
                    // found, copyOnBoarding stays set and the next list update tries again.
                    val viewHolder =
                        binding?.manageJuryListRV?.findViewHolderForAdapterPosition(position)
                    if (viewHolder is TitleAdapter.TitleViewHolder) {
                        val view = viewHolder.binding.ixviRelJuryIv
                        view.showBalloon(copyBalloon)
                        viewModel.copyOnBoarding = null
                    }
                }, 200)
            }
        }
    }

    /**
     * Events are matched by eventId. A new event's group is inserted at its index in the top-level
     * adapter, so for events [A, B] where only B is new, B's group goes in at index 1, after A's.
     */
    private fun updateAdapterGroups(judgesForEvents: List<MelviRioForEvent>) {
        judgesForEvents.forEachIndexed { index, item ->
            val eventAdapter = adapterMap[item.event.eventId]
            if (eventAdapter != null) {
                populateAdapter(eventAdapter, item.judgesForApparatus) // Update existing adapter
            } else {
                val newAdapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        .build()
                )
                adapterMap[item.event.eventId] = newAdapter
                concatAdapter.addAdapter(index, newAdapter)
                populateAdapter(newAdapter, item.judgesForApparatus)
            }
        }

        // Restore scroll position after UI is updated
        requireBinding().manageJuryListRV.post {
            // The check covers the view being destroyed before the posted runnable runs.
            if (binding != null) restoreScrollPosition()
        }
    }

    /**
     * A null selection leaves the tags as they are.
     */
    private fun updateEventTags(event: SelectedEvent?) {
        event?.let {
            requireBinding().eventTagsRv.selectEvent(it.event, it.eventTitlePosition)
        }
    }

    /**
     * Null or blank parts are dropped, so a null title gives only the judge_jury text. A title
     * such as "Finals" gives "Finals", then the dot_delimiter_smaller separator, then the
     * judge_jury text.
     */
    private fun updateTitle(title: String?) {
        requireBinding().melviRioToolbar.title = listOf(
            title,
            requireContext().getString(R.string.judge_jury)
        ).filterNot { it.isNullOrBlank() }
            .joinToString(separator = requireContext().getString(R.string.dot_delimiter_smaller))
    }

    /**
     * Both eventTagsRv callbacks feed the same view model call, so either one updates the selected
     * event in the same way.
     */
    private fun setupListeners() {
        requireBinding().eventTagsRv.onEventSelected = {
            viewModel.onEventSelected(it)
        }

        requireBinding().eventTagsRv.firstViewItemListener = {
            viewModel.onEventSelected(it)
        }
    }

    /**
     * The toolbar is tied to the nav controller before it becomes the action bar. If the activity
     * is not a BaseActivity, the action bar setup is skipped but the nav controller link remains.
     */
    private fun setupToolbar() {
        requireBinding().melviRioToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(requireBinding().melviRioToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupViews() {
        setupToolbar()
        // This link is cleared again in onDestroyView.
        requireBinding().eventTagsRv.currentRecyclerView = requireBinding().manageJuryListRV
        requireBinding().manageJuryListRV.adapter = concatAdapter

        // The spinner started by this gesture stops only when the view model emits
        // RefreshFinished, which handleEvent handles.
        requireBinding().swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun showContacts(judgeItem: MelneTroAction.NavigateToAddNewJudge) {
        // Set before the contacts screen opens, so that the list update after returning makes
        // restoreScrollPosition scroll to this slot and show the copy balloon.
        viewModel.copyOnBoarding = (
            IxviRelJuryOnBoarding(
                judgeItem.eventId,
                judgeItem.trackId,
            )
        )

        // launchWhenResumed holds the block until the fragment is resumed. The current destination
        // id is passed as the anim argument.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val fromDestinationId = findNavController().currentDestination?.id
            val contacts = ContactsListFragment.requestContacts(
                fragment = this@MelviRioManagementFragment,
                anim = fromDestinationId,
                destinationId = R.id.nav_contacts_list_graph,
                trackId = judgeItem.trackId,
                tournamentId = viewModel.tournamentId,
                judgeRole = judgeItem.role,
                action = ContactsListAction.AddJudge,
                addToEntireTournament = judgeItem.addToEntireTournament,
            )
            // Contacts with isRecent true are added straight away. Each phone number is split into
            // a pair whose two parts are passed separately, and the photo's URI path is turned
            // into a data URI, or null when there is no path.
            contacts?.filter { it.isRecent == true }
                ?.forEach { contactInfo ->
                    val splitNumberPair = contactInfo.phoneNumber.splitPhoneNumber()
                    val byteArrayString = Uri.parse(contactInfo.photo)?.path
                    val imageByteString = byteArrayString?.let { it.toDataUri() }
                    viewModel.addJudgeToTournament(
                        contactInfo,
                        splitNumberPair.first,
                        splitNumberPair.second,
                        judgeItem.role,
                        judgeItem.trackId,
                        judgeItem.addToEntireTournament,
                        imageByteString
                    )
                }
            // Every other contact, with isRecent false or null, goes to the profile screen as
            // prefilled entries in a single navigation; if there are none, nothing opens. A null
            // result from requestContacts skips both steps.
            contacts?.filter { it.isRecent != true }?.let {
                if (it.isNotEmpty()) {
                    findNavController().navigate(
                        R.id.nav_update_profile_graph,
                        UpdateProfileFragmentArgs(
                            profileAction = UpdateProfileAction.AddJudge,
                            eventId = judgeItem.eventId,
                            trackId = judgeItem.trackId,
                            judgeRole = judgeItem.role,
                            prefillContacts = it.toTypedArray(),
                            addToEntireTournament = judgeItem.addToEntireTournament
                        ).toBundle()
                    )
                }
            }
        }
    }

    /**
     * The share text is the invite string formatted with the judge string, and the link carries
     * the tournament and event ids.
     */
    private fun shareJudgeInvite(phoneNumber: String, eventId: String) {
        FirebaseDynamicLinksUtils.sendCompetitionEventInviteLink(
            context = requireContext(),
            tournamentId = viewModel.tournamentId,
            eventId = eventId,
            shareText = getString(R.string.invite_admin_judge_recorder, getString(R.string.judge)),
            number = phoneNumber
        )
    }

    /**
     * The view model picks removeType from the role, and that choice sets the dialog's title and
     * body. Only the Remove button calls onJudgeRemoveConfirmed; Cancel does nothing.
     */
    private fun showJudgeRemovalWarning(role: String, judgeSlotId: String) {
        val removeType = viewModel.removeType(role)
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = removeType.getRemovalTitle(requireContext()),
            bodyText = removeType.getRemovalDescription(requireContext()),
            buttonConfirmText = getString(R.string.remove),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = {
                viewModel.onJudgeRemoveConfirmed(judgeSlotId)
            },
            iconId = R.drawable.ic_alert,
            cancelCallback = {}
        ).show()
    }

    /**
     * Each flow goes to one handler. List data goes through updateAdapterGroups, the selection
     * goes to the tags, the title goes to the toolbar, and actions go to handleEvent.
     */
    private fun bindViewModel() {
        viewModel.resultFlow.collectFlow { it.notifyResult(this@MelviRioManagementFragment) }
        viewModel.errorFlow.collectFlow { state ->
            state.showError(this@MelviRioManagementFragment)
        }
        viewModel.events.collectFlow { events ->
            requireBinding().eventTagsRv.setItems(events)
        }
        viewModel.judgeJuriesForEvents.collectFlow { events -> updateAdapterGroups(events) }
        viewModel.selectedEvent.collectFlow { event -> updateEventTags(event) }
        viewModel.title.collectFlow { title -> updateTitle(title) }
        viewModel.judgeActions.collectFlow { event ->
            handleEvent(event)
        }
    }

    private fun handleEvent(judgeItem: MelneTroAction) {
        // NavigateToAddNewJudge opens the contacts flow, and RefreshFinished stops the
        // swipe-refresh spinner.
        when (judgeItem) {
            is MelneTroAction.NavigateToAddNewJudge -> showContacts(judgeItem)
            is MelneTroAction.RefreshFinished -> {
                requireBinding().swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun requireBinding(): FragmentMelviRioManagementBinding {
        // Throws IllegalArgumentException if called before onCreateView or after onDestroyView has
        // cleared the binding.
        return requireNotNull(binding)
    }

    //endregion

    fun RemoveType.getRemovalDescription(context: Context): String {
        // The when is an expression with no else, so it compiles only while these three branches
        // cover every RemoveType; adding a value needs a branch here and in getRemovalTitle.
        return when (this) {
            RemoveType.DeleteSupervisor -> {
                context.getString(R.string.manage_judges_delete_supervisor_desc)
            }
            RemoveType.DeleteJudge -> {
                context.getString(R.string.manage_judges_delete_judge_desc)
            }
            RemoveType.DeleteRole -> {
                context.getString(R.string.manage_judges_delete_role_desc)
            }
        }
    }

    fun RemoveType.getRemovalTitle(context: Context): String {
        // Maps the same three cases as getRemovalDescription to title strings. Both are member
        // extensions, so they can be called only within this fragment's scope.
        return when (this) {
            RemoveType.DeleteSupervisor -> {
                context.getString(R.string.manage_judges_delete_supervisor_title)
            }
            RemoveType.DeleteJudge -> {
                context.getString(R.string.manage_judges_delete_judge_title)
            }
            RemoveType.DeleteRole -> {
                context.getString(R.string.manage_judges_delete_role_title)
            }
        }
    }

    companion object
}
