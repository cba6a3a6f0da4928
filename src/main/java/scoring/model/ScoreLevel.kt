/*
 * Four singleton score levels in a sealed hierarchy, so a when over them can be exhaustive.
 */
package scoring.model

sealed class ScoreLevel {
    data object Score10: ScoreLevel()
    data object Score05: ScoreLevel()
    data object Score03: ScoreLevel()
    data object Score01: ScoreLevel()
}
