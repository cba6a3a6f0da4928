package model

/** One attribute of the app's user as the survey conditions read it, e.g. user_id or a custom attribute. */
data class Visitor(@JvmField val name: String, @JvmField val value: String?)
