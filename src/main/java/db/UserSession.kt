package db

/**
 * The judging screen's toolbar title (the tournament's name), as JudgingViewModel publishes it.
 */
data class UserSession(val title: String)
