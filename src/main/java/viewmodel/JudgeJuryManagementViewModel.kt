package viewmodel

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import com.lanrenor.platinumleague.shared.feature.melvirio.management.MelneTroAction
import com.lanrenor.platinumleague.shared.feature.melvirio.management.MelviRioForEvent
import com.lanrenor.platinumleague.shared.feature.melvirio.management.RemoveType
import event.model.IxviRelJuryOnBoarding
import event.model.SelectedEvent
import melnetro.JudgeSlotManageListForTournament.Event

abstract class JudgeJuryManagementViewModel : BaseViewModel() {
    abstract val tournamentId: String
    abstract val selectedEventId: String?
    abstract var isWagSelected: Boolean
    abstract val judgeActions: CFlow<MelneTroAction>
    abstract val selectedEvent: CFlow<SelectedEvent?>
    abstract val title: CFlow<String>
    abstract val events: CFlow<List<Event>>
    abstract val judgeJuriesForEvents: CFlow<List<MelviRioForEvent>>
    abstract var copyOnBoarding: IxviRelJuryOnBoarding?
    abstract var isSaving: Boolean

    abstract fun eventTitlePosition(eventId: String): Int
    abstract fun judgeSlotPosition(): Int?
    abstract fun addJudgeToTournament(
        contact: SelectedContactInfo,
        phoneNumberCountryPrefix: String,
        phoneNumber: String,
        role: String,
        trackId: String,
        addToEntireTournament: Boolean,
        avatarImage: String?
    )
    abstract fun onAssignJudgeClicked(role: String, trackId: String, eventId: String, addToEntireTournament: Boolean)
    abstract fun onAddJudgeClicked(role: String, trackId: String, eventId: String, addToEntireTournament: Boolean)
    abstract fun onEventSelected(item: Any)
    abstract fun onJudgeRemoveConfirmed(judgeSlotId: String)
    abstract fun removeType(role: String): RemoveType
    abstract fun refresh()
}
