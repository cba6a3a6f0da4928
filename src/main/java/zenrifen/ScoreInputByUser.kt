package zenrifen

/**
 * Data model containing a score field name and a score value provided by user.
 */
data class ScoreInputByUser(
    val scoreFieldName: String,
    val score: String
)
