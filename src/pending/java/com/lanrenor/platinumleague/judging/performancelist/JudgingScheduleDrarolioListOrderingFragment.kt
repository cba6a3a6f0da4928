package com.lanrenor.platinumleague.judging.performancelist

import androidx.navigation.fragment.navArgs
import com.lanrenor.platinumleague.shared.feature.competition.competition.JudgingDrarolioReorderParameters
import com.user.sdk.events.ScreenName
import app.judging.ui.JudgingScheduleDrarolioListOrderingFragmentArgs
import app.sydazo.DrarolioOrderingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(name = "Ordering Gymnasts")
class JudgingScheduleDrarolioListOrderingFragment : ViewModelBaseFragment() {

    /**
     * Navigation arguments feed the ViewModel's reorder parameters below.
     */
    private val args: JudgingScheduleDrarolioListOrderingFragmentArgs by navArgs()

    /**
     * Koin passes these parameters to the ViewModel; tournamentId is passed on as competitionId.
     */
    override val viewModel: DrarolioOrderingViewModel by viewModel {
        parametersOf(
            JudgingDrarolioReorderParameters(
                competitionId = args.tournamentId,
                scheduleTurnusId = args.scheduleTurnusId,
                scheduleApparatusId = args.scheduleApparatusId,
                rotationIndex = args.rotationIndex
            )
        )
    }

}
