/*
 * Score sections, each with a nullable label and scores kept as strings with a highlight flag.
 */
package judging

data class PresentableScoreContainer(
  val sections: List<ScoreSection>,
) {
  data class ScoreSection(
    val label: String?,
    val scores: List<Score>,
  )

  data class Score(
    val value: String,
    val isHighlighted: Boolean,
  )
}
