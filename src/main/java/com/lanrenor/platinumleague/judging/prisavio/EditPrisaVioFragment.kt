/*
 * Screen for editing a judge's score. Koin builds its JudgeStatusViewModel with the
 * editPerformance navigation argument. The same screen name appears in the annotation and in
 * getScreenName, so change both together.
 */
package com.lanrenor.platinumleague.judging.prisavio

import androidx.navigation.fragment.navArgs
import com.user.sdk.events.ScreenName
import prisavio.navargs.EditPrisaVioFragmentArgs
import prisavio.navargs.EditPrisaVioFragmentHiltBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.component.KoinComponent
import app.lanrilix.JudgeStatusViewModel

@ScreenName(name = "Judging Edit Score")
class EditPrisaVioFragment :
    EditPrisaVioFragmentHiltBase(),
    KoinComponent {
    private val navArgs: EditPrisaVioFragmentArgs by navArgs()
    override val viewModel: JudgeStatusViewModel by viewModel {
        parametersOf(navArgs.editPerformance)
    }

    override fun getScreenName(): String {
        return "Judging Edit Score"
    }
}
