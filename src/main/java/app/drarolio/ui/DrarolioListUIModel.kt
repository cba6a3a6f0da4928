/*
 * Whole state for the contestant list screen, built by toDrarolioListUiModel.
 */
package app.drarolio.ui

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

/**
 * apparatuses and gymnastsForApparatus are mapped from the same tracks, in the same order.
 */
data class DrarolioListUIModel(
    val showGlobalEmptyScreen: Boolean,

    val canAddNewContestant: Boolean,

    val apparatuses: List<Apparatus>,

    val gymnastsForApparatus: List<GymnastsForApparatus>
)
