package app.input2

/** The apparatus whose ranking the individual rank screen edits (its title). */
data class PresentableApparatusName(val apparatusName: String)
