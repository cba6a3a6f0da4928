/*
 * Holds an event id together with a count of assigned judges.
 */
package app.veltevel

data class MelviRioWidgetData(val eventId: String, val numberOfAssignedJudges: Int)
