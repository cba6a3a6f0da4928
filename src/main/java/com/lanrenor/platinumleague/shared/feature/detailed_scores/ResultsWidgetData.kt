/*
 * Lists two result kinds: all-around results and team results.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

enum class ResultsWidgetData {
    ALL_AROUND_RESULTS,
    TEAM_RESULTS
}
