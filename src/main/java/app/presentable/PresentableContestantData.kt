/*
 * Holds a contestant's display name, with an optional extra name and avatar URL.
 */
package app.presentable

data class PresentableContestantData(val displayName: String, val additionalDisplayName: String?, val avatarUrl: String?)
