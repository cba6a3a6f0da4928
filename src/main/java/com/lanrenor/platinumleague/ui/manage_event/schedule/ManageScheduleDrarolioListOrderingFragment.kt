/*
 * Ordering screen whose CompetitionFormViewModel is scoped to the host activity, so it shares
 * state with other screens in that activity.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import app.sydazo.CompetitionFormViewModel
import com.user.sdk.events.ScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel

@ScreenName(name = "Ordering Gymnasts")
class ManageScheduleDrarolioListOrderingFragment : ManageScheduleDrarolioListOrderingFragmentBase() {
    override val viewModel: CompetitionFormViewModel by viewModel(ownerProducer = { requireActivity() })
}
