/*
 * When invoked, tells the recorder's view model to hide onboarding, without showing the
 * silhouette.
 */
package com.lanrenor.platinumleague.record_performance.recorder

internal class GuideBalloonStepTwo(private val fragment: RecorderFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.hideOnBoarding()
    }
}
