package app.presence

/** The presence statuses of a set of users, as one emission of the presences flow. */
data class UserPresences(val statuses: List<UserStatus>)
