package app.competition

/** An address the app opens, e.g. the authenticated web link. */
data class SimpleModel(val url: String)
