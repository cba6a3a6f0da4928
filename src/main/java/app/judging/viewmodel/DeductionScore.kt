/*
 * Four singleton score choices, closed for exhaustive when-matching.
 */
package app.judging.viewmodel

sealed class DeductionScore {
    data object Score01: DeductionScore()
    data object Score03: DeductionScore()
    data object Score05: DeductionScore()
    data object Score10: DeductionScore()
}
