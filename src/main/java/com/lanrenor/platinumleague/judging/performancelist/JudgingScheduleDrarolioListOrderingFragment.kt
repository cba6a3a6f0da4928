/*
 * Reads the navigation arguments for a schedule rotation and bundles them into one
 * reorder-parameters object. Koin passes that object to the ordering ViewModel that this fragment
 * supplies in place of the base fragment's abstract viewModel.
 */
package com.lanrenor.platinumleague.judging.performancelist

import androidx.navigation.fragment.navArgs
import com.lanrenor.platinumleague.shared.feature.competition.competition.JudgingDrarolioReorderParameters
import com.lanrenor.platinumleague.ui.manage_event.schedule.BaseManageScheduleDrarolioListOrderingFragment
import com.user.sdk.events.ScreenName
import app.judging.ui.JudgingScheduleDrarolioListOrderingFragmentArgs
import app.sydazo.DrarolioOrderingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(name = "Ordering Gymnasts")
class JudgingScheduleDrarolioListOrderingFragment : BaseManageScheduleDrarolioListOrderingFragment() {

    /**
     * Resolved lazily from the fragment's arguments bundle, so it can only be read once the
     * fragment has its arguments.
     */
    private val args: JudgingScheduleDrarolioListOrderingFragmentArgs by navArgs()

    /**
     * Koin passes these parameters to the ViewModel; tournamentId is passed on as is.
     */
    override val viewModel: DrarolioOrderingViewModel by viewModel {
        // The ViewModel is built lazily on first access, so args are read at that point and
        // wrapped as a single Koin parameter.
        parametersOf(
            JudgingDrarolioReorderParameters(
                tournamentId = args.tournamentId,
                scheduleTurnusId = args.scheduleTurnusId,
                scheduleApparatusId = args.scheduleApparatusId,
                rotationIndex = args.rotationIndex
            )
        )
    }

}
