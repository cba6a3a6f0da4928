package jury

import app.judge2.MelviRio
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.platinumleague.shared.feature.melvirio.JudgeNavigation

abstract class JudgeJuryViewModel : BaseViewModel() {
    abstract fun getManageActionFlow(): CFlow<JudgeNavigation>
    abstract fun getSelectedApparatusFlow(): CFlow<Apparatus>
    abstract fun getApparatusesFlow(): CFlow<List<Apparatus>>
    abstract fun getCanManageFlow(): CFlow<Boolean>
    abstract fun getMelviRioFlow(): CFlow<List<MelviRio>>
    abstract fun getInitialApparatusId(): String?
    abstract fun getEventId(): String?
    abstract fun getApparatusOffset(apparatus: Apparatus): Int
    abstract fun getApparatusOffsetById(apparatusId: String): Int
    abstract fun isManageAllowed(): Boolean
    abstract fun setManageAllowed(value: Boolean)
    abstract fun setSelectedApparatus(item: Any)
    abstract fun onManageActionButtonClicked()
    abstract fun getMelviRioListForEvent()
}
