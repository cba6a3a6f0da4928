/*
 * Screen for entering a score for a contestant slot. Koin builds its PrisaVioViewModel with two
 * navigation arguments. parametersOf is positional, so the order contestantSlotId then
 * prefillDeduction must match how the definition reads them.
 */
package com.lanrenor.platinumleague.judging.prisavio

import androidx.navigation.fragment.navArgs
import com.user.sdk.events.ScreenName
import prisavio.navargs.PrisaVioFragmentArgs
import prisavio.navargs.PrisaVioFragmentHiltBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.component.KoinComponent
import app.lanrilix.PrisaVioViewModel

@ScreenName(name = "Judging Enter Score")
class PrisaVioFragment :
    PrisaVioFragmentHiltBase(),
    KoinComponent {
    private val navArgs: PrisaVioFragmentArgs by navArgs()
    override val viewModel: PrisaVioViewModel by viewModel {
        parametersOf(navArgs.contestantSlotId, navArgs.prefillDeduction)
    }

    override fun getScreenName(): String {
        return "Judging Enter Score"
    }
}
