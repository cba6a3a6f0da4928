/*
 * Pairs a score level deduction with a timestamp as an immutable value.
 */
package app.marker

import scoring.model.ScoreLevel

data class DeductionMarker(val deduction: ScoreLevel, val timestamp: Long)
