package zenrifen

/**
 * Data model containing a list of score inputs, DNF and DNS status.
 */
data class ContainerZenriFen(
    val zenriFenByUser: List<ScoreInputByUser> = emptyList(),
    val didNotFinish: Boolean = false,
    val didNotStart: Boolean = false
)
