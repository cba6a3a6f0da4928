/*
 * Holds FloatValue markers and a stored totalDeduction not computed from them.
 */
package scoring.model

data class RealtimeDeductionWithoutVideoState(
    val markers: List<FloatValue>,
    val totalDeduction: Double
)
